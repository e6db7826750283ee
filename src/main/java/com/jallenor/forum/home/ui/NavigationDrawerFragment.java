/*
 * Drives a side drawer, or the same user-centre content shown as a page. It has a header with the
 * account's name, avatar, score and remuneration, and a list of entries configured from strings.
 * onCreate registers for EventBus and parses those strings into a sorted, filtered list.
 * onCreateView binds and styles the views, then installs an adapter and a click handler that picks
 * a screen by matching the tapped row's name against configured names. setUp, which the host calls
 * after the view exists, wires the DrawerLayout and toolbar toggle, and each opening of the drawer
 * refreshes the header. Event handlers and public setters update the shared drawerItems,
 * interaction and userReward, and then the adapter redraws the rows from them.
 */
package com.jallenor.forum.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.utils.ThemeGrayUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.baoliao.ui.BaoLiaoActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.reminder.ReminderManager3;
import com.jallenor.forum.creation.views.CreationUserActivity;
import com.jallenor.forum.digital.epaper.helper.PagerLauncher;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.memberCenter.ui.AboutActivity;
import com.jallenor.forum.memberCenter.ui.MyMemberCenterActivity;
import com.jallenor.forum.memberCenter.ui.SettingActivity;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.search.ui.SearchNewsActivity;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.SocialUserActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Header views bound by ButterKnife in onCreateView. They are null before that and after
     * onDestroyView unbinds them, so every method that touches them needs a live view.
     */
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.drawer_parent_layout)
    LinearLayout drawer_parent_layout;
    @BindView(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;
    @BindView(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    @BindView(R.id.name_audit_tv)
    ImageView name_audit_tv;
    @BindView(R.id.login_head_left)
    CircleImageView loginHeadLeft;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.tv_shareto_friend_new)
    ImageView tv_shareto_friend_new;
    @BindView(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;
    @BindView(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @BindView(R.id.tv_user_remuneration)
    TextView tv_user_remuneration;
    @BindView(R.id.list_left_drawer)
    ListView listLeftDrawer;
    @BindView(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;
    /**
     * refreshAccountInfo sets this once it has filled the header, and nothing in this class sets
     * it back to false. It is public, so other code can clear it to allow a refill.
     */
    public boolean accountInfoShown = false;
    /**
     * Preference key of the user's "drawer learned" flag.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Saved-state key of the selected drawer item position.
     */
    private static final String SELECTED_NAVIGATION_DRAWER_POSITION = "selected_navigation_drawer_position";
    private Context context;
    private NavigationDrawerCallbacks callbacks;
    private BaseActivity activity;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private DrawerItemAdapter adapter;
    private int selectedPosition = 0;
    private boolean userLearnedDrawer;
    /**
     * Every parsed entry, sorted by its order field, including hidden ones.
     */
    private ArrayList<DrawerItem> allItems = new ArrayList<>();
    /**
     * The visible subset of allItems in the same order. It is the adapter's data, and list
     * positions in the click handler index into it. Both lists are only appended to, so
     * buildDrawerItems must run once per instance.
     */
    private ArrayList<DrawerItem> drawerItems = new ArrayList<>();
    private boolean restoredFromState;
    private boolean unusedFlag = false;
    /**
     * The application object cast to ThemeData. Its isWiFi flag decides whether avatars are loaded
     * from the network, and themeGray == 1 turns views grey.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The last unread-interaction counts from updateInteraction. The adapter reads its total for
     * rows with a red dot, and the click handler passes it on to the active-entry screen. The
     * reset event sets it to null.
     */
    private AccountBaseInfo.InteractionEntity interaction;
    Unbinder unbinder;
    /**
     * Set by setUserReward. The remuneration click handlers read its userRewardUrl and skip
     * navigation when this is null or the URL is empty.
     */
    AccountBaseInfo.userRewardBean userReward;
    /**
     * The accent colour from ReaderApplication, read in onCreateView and again in setUp. It is
     * used for outlines, text, icon tints and the tablet row marker.
     */
    int dialogColor = 0;

    /**
     * The host must implement this. onAttach casts the parent fragment or activity to it and
     * throws if the cast fails. It declares no methods.
     */
    public static abstract interface NavigationDrawerCallbacks {

    }

    /**
     * Sizes the invite icon view to the intrinsic size of invite_btn_icon, plus 20dp on each side
     * in elder mode. For example, if 20dp converts to 40px, a 60px-wide icon is given 100px.
     */
    private void updateShareIconSize() {
        Drawable temp = getResources().getDrawable(R.drawable.invite_btn_icon);
        int width = temp.getIntrinsicWidth();
        int height = temp.getIntrinsicHeight();
        ViewGroup.LayoutParams llp = tv_shareto_friend_new.getLayoutParams();
        llp.width = ReaderApplication.getInstace().olderVersion ? width + DensityUtils.dp2px(
                getContext(), 20) : width;
        llp.height = ReaderApplication.getInstace().olderVersion ? height + DensityUtils.dp2px(
                getContext(), 20) : height;
        tv_shareto_friend_new.setLayoutParams(llp);
    }

    /**
     * setTextSize(float) uses sp. Elder mode adds 4sp to each line: 12 becomes 16, 18 becomes 22,
     * and 10 becomes 14. olderVersionSwitch calls this in both directions, so the sizes return to
     * normal when the mode is switched off.
     */
    private void updateTextSizes() {
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        header_shadow_tv.setTextSize(olderVersion ? 16f : 12f);
        titleNicknameLeft.setTextSize(olderVersion ? 22f : 18f);
        tvUserScore.setTextSize(olderVersion ? 14f : 10f);
        tv_user_remuneration.setTextSize(!olderVersion ? 10f : 14f);
    }

    /**
     * 抽屉数据
     */
    private void buildDrawerItems() {
        // Sorts ascending by order. Collections.sort is stable, so entries with equal orders keep
        // the sequence in which they were added below.
        Comparator<DrawerItem> comparator = new Comparator<DrawerItem>() {
            @Override
            public int compare(DrawerItem drawerItem, DrawerItem drawerItem2) {
                if (drawerItem.getOrder() != drawerItem2.getOrder()) {
                    return (drawerItem.getOrder() - drawerItem2.getOrder());
                } else {
                    return 0;
                }
            }
        };
        //名字
        ArrayList<String> listItemNameList = new ArrayList<>();
        // Fourteen fixed entries are always added. The jubao and block entries are added only when
        // configured, and creation is added only when a config response exists with userContribute
        // == 1.
        ConfigBean.UserCenterSettingBean.UserLeftSettingBean nameBean = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting;
        //展内信
        listItemNameList.add(nameBean.home_left_name.home_left_zhanneixin);
        //积分商城
        listItemNameList.add(nameBean.home_left_name.home_left_jifenshangcheng);

        //有赞商城
        listItemNameList.add(nameBean.home_left_name.home_left_youzanshangcheng);
        //活动
        listItemNameList.add(nameBean.home_left_name.home_left_active);
        //转积分
        listItemNameList.add(nameBean.home_left_name.home_left_zhuanjifen);
        //评论
        listItemNameList.add(nameBean.home_left_name.home_left_comment);
        //收藏
        listItemNameList.add(nameBean.home_left_name.home_left_collect);

        //搜索
        listItemNameList.add(nameBean.home_left_name.home_left_search);
        //电子报
        listItemNameList.add(nameBean.home_left_name.home_left_paper);
        /// 爆料
        listItemNameList.add(nameBean.home_left_name.home_left_baoliao);
        //设置
        listItemNameList.add(nameBean.home_left_name.home_left_setting);
        // 二维码
        listItemNameList.add(nameBean.home_left_name.home_left_qrscan);
        //关于
        listItemNameList.add(nameBean.home_left_name.home_left_about);
        //邀请好友
        listItemNameList.add(nameBean.home_left_name.home_left_yaoqing);
        String jubao = nameBean.home_left_name.home_left_jubao;
        if (jubao != null) {
            listItemNameList.add(jubao);
        }
        String block = nameBean.home_left_name.home_left_block;
        if (block != null) {
            listItemNameList.add(block);
        }


        String creation = nameBean.home_left_name.home_left_creation;
        if (ReaderApplication.getInstace().configresponse != null && creation != null &&
                ReaderApplication.getInstace().configresponse.userContribute == 1) {
            //创作中心
            listItemNameList.add(creation);
        }


        // Each string is split on commas into name, key, show flag and order. The key picks the
        // icon by substring, and the first matching branch wins. The jifen branch excludes
        // zhuanjifen, so a key such as home_left_zhuanjifen falls through to its own branch
        // further down instead of taking the mall icon. A key that matches no branch leaves the
        // icon null and iconstr empty.
        for (int i = 0; i < listItemNameList.size(); i++) {
            Drawable icon = null;
            String iconstr = "";
            //列表数据规则: 名称,标识,是否显示,排序
            String[] listStrBean = listItemNameList.get(i).split(",");
            String key = listStrBean[1];
            //展内信
            if (key.contains("zhanneixin")) {
                icon = getResources().getDrawable(R.drawable.icon_tab_zhanneixin);
                iconstr = "icon_tab_zhanneixin";
            } else if (key.contains("jifen") && !key.contains("zhuanjifen")) {
                //积分商城
                icon = getResources().getDrawable(R.drawable.icon_tab_jifen_mall);
                iconstr = "icon_tab_jifen_mall";
            } else if (key.contains("youzan")) {
                //有赞商城
                icon = getResources().getDrawable(R.drawable.icon_tab_youzan_mall);
                iconstr = "icon_tab_youzan_mall";
            } else if (key.contains("active")) {
                //活动
                icon = getResources().getDrawable(R.drawable.icon_tab_my_active);
                iconstr = "icon_tab_my_active";
            } else if (key.contains("zhuanjifen")) {
                //转积分
                icon = getResources().getDrawable(R.drawable.icon_tab_my_zhuanjifen);
                iconstr = "icon_tab_my_zhuanjifen";
            } else if (key.contains("comment")) {
                //评论
                icon = getResources().getDrawable(R.drawable.icon_tab_my_comment);
                iconstr = "icon_tab_my_comment";
            } else if (key.contains("collect")) {
                //收藏
                icon = getResources().getDrawable(R.drawable.icon_left_my_collect);
                iconstr = "icon_left_my_collect";
            }  else if (key.contains("search")) {
                //搜索
                icon = getResources().getDrawable(R.drawable.icon_tab_search);
                iconstr = "icon_tab_search";
            }  else if (key.contains("pager")) {
                //电子报
                icon = getResources().getDrawable(R.drawable.icon_tab_pager);
                iconstr = "icon_tab_pager";
            } else if (key.contains("baoliao")) {
                //爆料
                icon = getResources().getDrawable(R.drawable.icon_tab_baoliao);
                iconstr = "icon_tab_baoliao";
            } else if (key.contains("setting")) {
                //设置
                icon = getResources().getDrawable(R.drawable.icon_tab_setting);
                iconstr = "icon_tab_setting";
            } else if (key.contains("qrc_scan")) {
                //二维码
                icon = getResources().getDrawable(R.drawable.icon_tab_qrc_scan);
                iconstr = "icon_tab_qrc_scan";
            } else if (key.contains("about")) {
                //关于
                icon = getResources().getDrawable(R.drawable.icon_tab_about);
                iconstr = "icon_tab_about";
            } else if (key.contains("yaoqing")) {
                //邀请好友
                icon = getResources().getDrawable(R.drawable.icon_tab_yaoqing);
                iconstr = "icon_tab_yaoqing";
            } else if (key.contains("jubao")) {
                //举报
                icon = getResources().getDrawable(R.drawable.icon_tab_jubao);
                iconstr = "icon_tab_jubao";
            } else if (key.contains("creation")) {
                //创作中心
                icon = getResources().getDrawable(R.drawable.icon_tab_creation);
                iconstr = "icon_tab_creation";
            } else if (key.contains("block")) {
                //黑名单
                icon = getResources().getDrawable(R.drawable.icon_tab_block);
                iconstr = "icon_tab_block";
            }

            // When the name contains the configured interaction_my_soical text and a social module
            // name is set, the fixed word 圈子 in the name is replaced with socialModuleName.
            String name = listStrBean[0];
            if (name.contains(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical) && !StringUtils.isEmpty(ReaderApplication.getInstace().socialModuleName)) {
                name = name.replace("圈子", ReaderApplication.getInstace().socialModuleName);
            }
            // The entry is shown only when the third field is exactly "1", and Integer.valueOf
            // throws on a non-numeric order. For example, "Search,home_left_search,1,8" gives a
            // visible item named Search with order 8. Red dots start off.
            DrawerItem bean = new DrawerItem(name, icon, iconstr, (listStrBean[2].equals("1")), Integer.valueOf(listStrBean[3]), false);
            allItems.add(bean);
        }
        // Sorting happens before filtering, so drawerItems comes out in order and holds only
        // entries marked to show.
        Collections.sort(allItems, comparator);
        for (int j = 0; j < allItems.size(); j++) {
            if (allItems.get(j).isShow()) {
                drawerItems.add(allItems.get(j));
            }
        }
    }

    /**
     * Does nothing when the drawer is already closed, and also before setUp, because isDrawerOpen
     * reports false while drawerLayout is null.
     */
    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        }
    }


    /**
     * Fills the header only once per account (see accountInfoShown). With no account, the header
     * is reset only when AppConfig.isLogin is false, so a logged-in user whose account has not
     * loaded yet keeps the current header.
     */
    public void refreshAccountInfo() {
        Account accountInfo = activity.getAccountInfo();
        if (accountInfo == null || accountInfoShown) {
            if (accountInfo == null && !AppConfig.isLogin) {
                resetAccountInfo();
            }
        } else {
            accountInfoShown = true;
            // The score and the unit are joined with no space, so 120 with unit U shows as "120U".
            int score = accountInfo.getScores();
            tvUserScore.setText(score + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
            if (StringUtils.isBlank(accountInfo.getNickName())) {
                // A blank nickname falls back to a fixed prefix plus the last six characters of
                // the mobile number (all of it when shorter, nothing when absent). For
                // example "13800001234" gives the prefix followed by "001234".
                String phone = "示例用户"
                        + mobileSuffix(accountInfo.getMobile());
                titleNicknameLeft.setText(phone);
            } else {
                titleNicknameLeft.setText(accountInfo.getNickName());
            }
            if (AppConfig.getInstance().nameAudit) {
                name_audit_tv.setVisibility(View.VISIBLE);
            } else {
                name_audit_tv.setVisibility(View.GONE);
            }
            // When isWiFi is false, a fixed icon is shown and nothing is fetched. Otherwise the
            // face URL is loaded with DiskCacheStrategy.NONE, so Glide neither reads nor writes
            // the disk cache for it.
            if (!theme.isWiFi) {
                loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));
            } else {
                if (AppConfig.getInstance().headerShadow) {
                    header_shadow_img.setVisibility(View.VISIBLE);
                    header_shadow_tv.setVisibility(View.VISIBLE);
                } else {
                    header_shadow_img.setVisibility(View.GONE);
                    header_shadow_tv.setVisibility(View.GONE);
                }
                RequestBuilder<Drawable> builder = Glide.with(activity).load(accountInfo.getFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11);
                builder.into(loginHeadLeft);
            }
            // In the grey theme, both avatar layers are turned grey after the image is set.
            if (theme.themeGray == 1) {
                ThemeGrayUtils.applyGray(loginHeadLeft);
                ThemeGrayUtils.applyGray(loginHeadLeftBg);
            }

            // The account id is passed to AccountTracker as a string, for example uid 42 becomes
            // "42".
            AccountTracker.getInstance().setAccountId(accountInfo.getUid() + "");
        }
    }

    /**
     * Reports false before setUp has run, and when the fragment is shown as a page without a
     * DrawerLayout.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Shared by both header binders.
     */
    private static String mobileSuffix(String mobile) {
        if (mobile == null) {
            return "";
        }
        return mobile.substring(Math.max(0, mobile.length() - 6));
    }

    /**
     * 回复默认状态
     */
    public void resetAccountInfo() {
        // Puts the header into its logged-out state: the shadow and badge are hidden, the default
        // name and avatar are shown, and the score and remuneration lines show login prompts. The
        // score line uses login_left_info, unlike the null branch of bindAccountInfo, which uses
        // login_make. accountInfoShown is left as it is.
        header_shadow_img.setVisibility(View.GONE);
        header_shadow_tv.setVisibility(View.GONE);
        titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
        name_audit_tv.setVisibility(View.GONE);
        loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        tvUserScore.setText(activity.getResources().getString(R.string.login_left_info) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
        tv_user_remuneration.setText("登录赚稿酬");
    }

    public void openDrawer() {
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(drawerView);
        }
    }

    /**
     * A sticky subscription runs as soon as onCreate registers, if such an event was posted
     * earlier, which can be before onCreateView has made the adapter, so the adapter is
     * null-checked. The event is removed after handling so that it is delivered only once. When
     * reset is set, every red dot and the stored interaction are cleared.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.AskStateEvent event) {
        if (event.reset) {
            for (DrawerItem item : drawerItems) {
                item.setShowRedDot(false);
            }
            interaction = null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * With no account loaded, the invite URL is built from an empty code and a count of 0. The
     * URL, title and flags travel as extras to HomeInviteCodeWebViewActivity.
     */
    public void openInviteCodePage() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String inviteCode = "";
        int inviteNum = 0;
        if (activity.getAccountInfo() != null) {
            int uid = activity.getAccountInfo().getUid();
            inviteCode = activity.getAccountInfo().inviteCode;
            inviteNum = activity.getAccountInfo().getInviteNum();
        }
        String url = UserSession.buildInviteUrl(inviteCode, inviteNum);
        bundle.putString("url", url);
        bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
        bundle.putString("isInviteCode", "1");
        bundle.putBoolean("isMall", true);
        intent.putExtras(bundle);
        intent.setClass(context, HomeInviteCodeWebViewActivity.class);
        startActivity(intent);
    }


    /**
     * If any listed counter is non-zero (or the unread-message count is positive), a dot goes on
     * the entry whose name equals navigation_left_active. Otherwise, or when interaction is null,
     * every dot is cleared. For example, commentReply 2 with all others 0 marks only the active
     * entry, and the adapter then shows interaction.getTotalCount() on it.
     */
    public void updateInteraction(AccountBaseInfo.InteractionEntity interaction) {
        this.interaction = interaction;
        if (interaction != null) {
            //有未读互动时,互动条目显示红点
            if (interaction.getCommentReply() != 0 || interaction.getCouponReply() != 0 || interaction.getActivityReply() != 0 || interaction.getTipoffReply() != 0
                    || interaction.getPoliticsReply() != 0 || interaction.getUnRedMsgReply() > 0 || interaction.getAskPlusReply() != 0) {

                for (DrawerItem item : drawerItems) {
                    if (item.getName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                        item.setShowRedDot(true);
                    }
                }
            } else {
                for (DrawerItem item : drawerItems) {
                    item.setShowRedDot(false);
                }
            }
        } else {
            for (DrawerItem item : drawerItems) {
                item.setShowRedDot(false);
            }
        }
        // Not null-checked, so this must be called only after onCreateView has created the
        // adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike refreshAccountInfo, this always rebinds and ignores accountInfoShown. The null branch
     * resets name, avatar, badge and the score line (the remuneration line is setUserReward's).
     */
    public void bindAccountInfo(Account accountInfo) {
        if (accountInfo != null) {
            if (StringUtils.isBlank(accountInfo.getNickName())) {
                String phone = "示例用户"
                        + mobileSuffix(accountInfo.getMobile());
                titleNicknameLeft.setText(phone);
            } else {
                titleNicknameLeft.setText(accountInfo.getNickName());
            }

            if (AppConfig.getInstance().nameAudit) {
                name_audit_tv.setVisibility(View.VISIBLE);
            } else {
                name_audit_tv.setVisibility(View.GONE);
            }

            tvUserScore.setText(accountInfo.getScores() + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
            if (!theme.isWiFi) {
                loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));
            } else {
                if (AppConfig.getInstance().headerShadow) {
                    header_shadow_img.setVisibility(View.VISIBLE);
                    header_shadow_tv.setVisibility(View.VISIBLE);
                } else {
                    header_shadow_img.setVisibility(View.GONE);
                    header_shadow_tv.setVisibility(View.GONE);
                }

                //使用glide加载头像
                Glide.with(activity).load(accountInfo.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11)
                        .priority(Priority.IMMEDIATE)
                        .into(new SimpleTarget<Drawable>() {
                            // The loaded drawable is applied here. IMMEDIATE priority puts this
                            // request ahead of lower-priority Glide requests.
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                loginHeadLeft.setImageDrawable(drawable);
                            }
                        });
            }
        } else {
            header_shadow_img.setVisibility(View.GONE);
            header_shadow_tv.setVisibility(View.GONE);
            titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
            name_audit_tv.setVisibility(View.GONE);
            loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
            // This uses the login_make prompt, the same text onActivityCreated shows, unlike
            // resetAccountInfo.
            tvUserScore.setText(activity.getResources().getString(R.string.login_make) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
        }
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     */
    public void setUp(BaseActivity activity, Toolbar toolbar_id, int fragmentId, DrawerLayout drawerLayout, String navigation_drawer) {
        // Returns before assigning anything, so drawerLayout can stay null and isDrawerOpen then
        // reports false.
        if (activity.isFinishing() || activity.isDestroyed() || isRemoving() || isDetached()) {
            return;
        }
        this.activity = activity;
        context = getContext();
        dialogColor = ReaderApplication.getInstace().dialogColor;
        // dialogColor is read again here and reapplied to the score, remuneration and invite icon.
        tvUserScore.setTextColor(dialogColor);
        tv_user_remuneration.setTextColor(dialogColor);
        tv_shareto_friend_new.setColorFilter(dialogColor);
        // The host view with fragmentId is the drawer that openDrawer, closeDrawer and
        // isDrawerOpen act on.
        drawerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // The value "1" locks the drawer closed against swipe gestures. DrawerLayout still opens
        // it programmatically, so the toolbar listener below still works.
        if (navigation_drawer != null && navigation_drawer.equals("1")) {
            //改变抽屉的手势滑动状态
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // The toggle keeps the toolbar icon in step with the drawer and delivers the open and
        // close callbacks below.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar_id,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Drawer callbacks can arrive after the fragment has been detached, when
                // getContext() would return null and the header views may be gone.
                if (!isAdded()) {
                    return;
                }
                // The learned flag is saved on the first opening only. onCreate reads it back on
                // later launches.
                if (!userLearnedDrawer) {
                    //首次滑动抽屉
                    userLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NavigationDrawerFragment.this.getContext());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }
                // Each opening rebuilds the host's options menu and tries to fill the header. Once
                // the header has been filled, refreshAccountInfo returns without changes.
                activity.invalidateOptionsMenu();
                refreshAccountInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
            }
        };

        // With the indicator off, the toolbar's navigation click is handled by the listener set
        // just below, which only opens the drawer.
        drawerToggle.setDrawerIndicatorEnabled(false);
        if (toolbar_id != null) {
            toolbar_id.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationDrawerFragment.this.drawerLayout.openDrawer(NavigationDrawerFragment.this.drawerView);
                }
            });
        }
        // syncState is posted so that it runs after the DrawerLayout has settled, which lets the
        // toggle read the drawer's actual state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
        // Routes open and close events to the toggle. A later setUp call replaces this listener.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * The stored value is also what the remuneration click handlers read.
     */
    public void setUserReward(AccountBaseInfo.userRewardBean userReward) {
        this.userReward = userReward;
        if (userReward != null) {
            // The count and unit are joined with no space, for example 3 and unit U give "3U".
            tv_user_remuneration.setText(userReward.getCanApplyRewardCount() + userReward.getRewardUnit());
        } else {
            tv_user_remuneration.setText("登录赚稿酬");
        }
    }

    /**
     * Only delivered while the fragment is registered, from onCreate to onDetach. The avatar goes
     * from 82dp to 100dp and its ring from 84dp to 102dp, and the shadow image is given the ring's
     * size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = event.olderVersion;
        //更改头像的大小
        ViewGroup.LayoutParams params = null;
        params = loginHeadLeft.getLayoutParams();
        params.height = params.width = DensityUtils.dp2px(activity, olderVersion ? 100 : 82);
        loginHeadLeft.setLayoutParams(params);
        ViewGroup.LayoutParams params2  = loginHeadLeftBg.getLayoutParams();
        params2.height = params2.width = DensityUtils.dp2px(activity, olderVersion ? 102 : 84);
        loginHeadLeftBg.setLayoutParams(params2);
        ViewGroup.LayoutParams params3 = header_shadow_img.getLayoutParams();
        params3.height = params3.width = params2.width;
        header_shadow_img.setLayoutParams(params3);

        //需要适老化调整的ui都放在这里
        updateTextSizes();
        updateShareIconSize();

        // getView picks the row layout on every call, so this redraw switches the rows to the
        // elder or normal layout.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Shows the logged-out score and remuneration text until account data arrives. setUp may
        // not have run yet, hence the activity check.
        super.onActivityCreated(savedInstanceState);
        // activity is assigned in onAttach and again in setUp.
        if (activity != null && !activity.isFinishing() && !isRemoving()) {
            //回复默认值
            tvUserScore.setText(getResources().getString(R.string.login_make) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
            tv_user_remuneration.setText("登录赚稿酬");
        }
    }

    /**
     * Fails fast with a clear message when the host does not implement NavigationDrawerCallbacks.
     * The host is the parent fragment when there is one (the user centre shown as a column page,
     * ColumnPageFragmentF), else the activity. Shown as a page no setUp runs, so the activity and
     * context are taken here as well.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast lies outside the try, so a host that is not a BaseActivity fails with a plain
        // ClassCastException.
        this.activity = (BaseActivity) activity;
        context = activity;
        try {
            callbacks = (NavigationDrawerCallbacks) (getParentFragment() != null ? getParentFragment() : activity);
        } catch (ClassCastException e) {
            throw new ClassCastException("Host must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * ButterKnife attaches this to the six header ids while onCreateView binds the view. Each
     * branch ignores fast repeat taps through ClickGuard, except the remuneration branch.
     */
    @OnClick({R.id.tv_shareto_friend, R.id.login_head_left, R.id.tv_user_score, R.id.title_nickname_left, R.id.tv_user_remuneration, R.id.tv_shareto_friend_new})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // When open_remuneration is on, onCreateView sets its own click listener on this view
            // after binding, and that listener replaces this one.
            case R.id.tv_user_remuneration:
                if (userReward != null && !StringUtils.isEmpty(userReward.userRewardUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", userReward.userRewardUrl);
                    intent.putExtras(bundle);
                    intent.setClass(context, RemunerationActivity.class);
                    startActivity(intent);
                }
                break;
            // The avatar and the nickname behave the same: a login dialog when logged out,
            // otherwise the user's own profile.
            case R.id.login_head_left:
            case R.id.title_nickname_left:
                if (!ClickGuard.isFastClick()) {
                    if (AppConfig.isLogin) {
                        // A logged-in account with uType > 0 and no mobile number, when config
                        // requires a phone, gets the bind-phone dialog instead of the profile.
                        if (activity.getAccountInfo() != null && activity.getAccountInfo().getuType() > 0 &&
                                StringUtils.isBlank(activity.getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            LoginDialog loginDialog = new LoginDialog(activity, context, bundle, true);
                        } else {
                            intent.setClass(context, SocialUserActivity.class);
                            intent.putExtra("originUid", new SocialHubNavigator().getUserId());
                            intent.putExtra("listType", 4);
                            activity.startActivity(intent);
                        }

                    } else {
                        LoginDialog loginDialog = new LoginDialog(activity, getContext(), null);
                    }
                }
                break;
            case R.id.tv_user_score:
                if (ClickGuard.isFastClick()) return;

                // Both the login flag and a loaded account are needed, because the URL embeds the
                // account's uid.
                if (AppConfig.isLogin && activity.getAccountInfo() != null) {
                    Intent intent2 = new Intent();
                    Bundle bundle = new Bundle();
                    int uid = activity.getAccountInfo().getUid();
                    String url = ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=xgrb";
                    bundle.putString("url", url);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);
                    bundle.putString("columnName", "我的" + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
                    intent2.putExtras(bundle);
                    intent2.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    LoginDialog loginDialog = new LoginDialog(activity, getContext(), bundle);
                }
                break;
            // Both invite views open the same page as the yaoqing list entry.
            case R.id.tv_shareto_friend:
            case R.id.tv_shareto_friend_new:
                if (ClickGuard.isFastClick()) return;
                //邀请好友
                openInviteCodePage();
                break;
        }
    }

    /**
     * Shown as a column page (no setUp, so no drawer toggle) there is no toggle to update.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The learned flag persisted by the drawer-open callback in setUp.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        userLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);
        // A non-null state means the fragment is being recreated, and the position saved in
        // onSaveInstanceState is read back.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(SELECTED_NAVIGATION_DRAWER_POSITION);
            restoredFromState = true;
        }
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, hence the check. Registering
            // here pairs with unregister in onDetach and lets a sticky event arrive before the
            // views exist.
            EventBus.getDefault().register(this);
        }
        // The items are built here, before onCreateView creates the adapter that reads them.
        buildDrawerItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_home, container, false);
        // The unbinder is kept so that onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, view);
        dialogColor = ReaderApplication.getInstace().dialogColor;
        // Each outlined view gets its own drawable, so the state of one is not shared with
        // another. Radius and stroke are in pixels: 30px corners on the score and remuneration
        // lines, 10px on the invite button, and a 1px stroke.
        GradientDrawable shape = new GradientDrawable(); // 无参构
        shape.setCornerRadius(30); // 指点要变成圆角的大小
        shape.setStroke(1, dialogColor);//指定描边的宽度跟颜色;
        tvUserScore.setBackgroundDrawable(shape);

        GradientDrawable shape2 = new GradientDrawable(); // 无参构
        shape2.setCornerRadius(30); // 指点要变成圆角的大小
        shape2.setStroke(1, dialogColor);//指定描边的宽度跟颜色;
        tv_user_remuneration.setBackgroundDrawable(shape2);
        tvUserScore.setTextColor(dialogColor);
        tv_user_remuneration.setTextColor(dialogColor);

        GradientDrawable sharetofri = new GradientDrawable(); // 无参构
        sharetofri.setCornerRadius(10); // 指点要变成圆角的大小
        sharetofri.setStroke(1, dialogColor);//指定描边的宽度跟颜色;
        tv_shareto_friend.setBackgroundDrawable(sharetofri);
        tvShareToFriend.setTextColor(dialogColor);
        tv_shareto_friend_new.setColorFilter(dialogColor);

        //是否关闭积分功能
        if (ReaderApplication.getInstace().configBean.UserCenterSetting.close_my_integral) {
            // The score line is hidden only when config turns the integral feature off, and
            // nothing here shows it again.
            tvUserScore.setVisibility(View.GONE);
        }

        // When remuneration is on, this listener replaces the ButterKnife one. A logged-in user
        // with a non-empty reward URL opens RemunerationActivity, while a logged-out user gets the
        // login dialog with isdetail set.
        if (ReaderApplication.getInstace().configBean.FenceSetting.open_remuneration) {
            tv_user_remuneration.setVisibility(View.VISIBLE);
            tv_user_remuneration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isFastClick()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The account here is read from ReaderApplication, not from the host
                        // activity.
                        if (AppConfig.isLogin && ReaderApplication.getInstace().getAccountInfo() != null) {
                            String url = userReward != null ? userReward.userRewardUrl : "";
                            if (!"".equals(url) && url != null) {
                                bundle.putString("web_url", url);
                                intent.putExtras(bundle);
                                intent.setClass(context, RemunerationActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Bundle bundle2 = new Bundle();
                            bundle2.putBoolean("isdetail", true);
                            LoginDialog loginDialog = new LoginDialog(getActivity(), context, bundle2);
                        }
                    }
                }
            });
        } else {
            //稿酬
            tv_user_remuneration.setVisibility(View.GONE);
        }

        //侧滑栏的ui色值控制
        String leftUITextColor = ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor;
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed, which would stop view creation.
        titleNicknameLeft.setTextColor(Color.parseColor(leftUITextColor));
        // Only elder mode needs a change here, since the normal sizes come from the layout.
        if (ReaderApplication.getInstace().olderVersion) {
            updateTextSizes();
            updateShareIconSize();
        }
        drawer_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUIBg));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_share_blue);
        // The share icon is tinted with the accent colour, and the grey theme below then turns it
        // grey.
        drawable = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(dialogColor));
        ivShareToFriend.setImageDrawable(drawable);
        if (theme.themeGray == 1) {
            //设置黑白
            ThemeGrayUtils.applyGray(loginHeadLeft);
            ThemeGrayUtils.applyGray(loginHeadLeftBg);
            ThemeGrayUtils.applyGray(ivShareToFriend);
        }


        adapter = new DrawerItemAdapter();
        listLeftDrawer.setAdapter(adapter);
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index drawerItems, the adapter's data.
                DrawerItem drawerItem = drawerItems.get(position);
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // The tapped row is matched by its name against configured names, and the first
                // match wins. The creation entry matches by substring and all others by equality.
                // A name that matches nothing does nothing.
                String leftName = drawerItem.getName();
                //创作中心
                if (leftName.contains("创作中心")) {
                    // The creation centre needs login. The fast-click guard is checked only on the
                    // logged-in path.
                    if (AppConfig.isLogin && activity.getAccountInfo() != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        intent.putExtras(mBundle);
                        intent.setClass(activity, CreationUserActivity.class);
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", "创作中心");
                        activity.startActivity(intent);
                    } else {
                        LoginDialog loginDialog = new LoginDialog(activity, getContext(), null);
                    }
                    //积分
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen)) {
                    if (AppConfig.isLogin && activity.getAccountInfo() != null) {
                        Intent intent2 = new Intent();
                        Bundle bundle = new Bundle();
                        // The uid comes from ReaderApplication's account, while the check above
                        // uses the host activity's.
                        int uid = ReaderApplication.getInstace().getAccountInfo().getUid();
                        String url = ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=xgrb";
                        bundle.putString("url", url);
                        bundle.putString("isInviteCode", "1");
                        bundle.putBoolean("isMall", true);
                        bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen);
                        intent2.putExtras(bundle);
                        intent2.setClass(activity, HomeInviteCodeWebViewActivity.class);
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen);
                        activity.startActivity(intent2);
                    } else {
                        LoginDialog loginDialog = new LoginDialog(activity, getContext(), null);
                    }
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen)) {
                    //积分商城
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    // A configured custom link takes precedence and opens a web view. Otherwise
                    // CreditActivity opens unless shouldIntercept blocks it.
                    String custom_jifen_link_url = ReaderApplication.getInstace().configBean.UserCenterSetting.custom_jifen_link_url;
                    if (!StringUtils.isEmpty(custom_jifen_link_url)) {
                        Intent intent2 = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
                        bundle.putString("url", custom_jifen_link_url);
                        ColumnNavigator.openWebView(getContext(), bundle);
                    } else if (!StringUtils.shouldIntercept("home", activity, true, null)) {
                        intent.setClass(context, CreditActivity.class);
                        // The URL is empty when no config response has arrived.
                        String url = ReaderApplication.getInstace().configresponse != null ?ReaderApplication. getInstace().configresponse.duibaMallUrl : "";
                        intent.putExtra("url", url);
                        activity.startActivity(intent);
                    }
                    // This click is counted even when neither screen was opened.
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName)) {
                    //有赞商城
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Without privacy consent, only the dialog is shown. Agreeing initialises the
                    // SDKs but does not open the mall, so the user has to tap again.
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (activity instanceof BaseActivity) {
                            activity.showPrivacyDialog();
                            activity.setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isAgree) {
                                    activity.materialPrivacyDialog = null;
                                    if (isAgree) {
                                        activity.initSDKMethod();
                                    }
                                }
                            });
                        }
                        return;
                    } else {
                        //原生有赞商城
                        intent.setClass(context, YouZanBasicActivity.class);
                        activity.startActivity(intent);
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName);
                    }
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                    //活动
                    if (ClickGuard.isFastClick()) return;
                    // The interaction extra is added only when counts are known, so the target
                    // screen can receive the intent without it.
                    intent.setClass(context, MyInteractionActivity.class);
                    if (interaction != null) {
                        intent.putExtra("interaction", interaction);
                    }
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment)) {
                    //评论
                    if (AppConfig.isLogin && activity.getAccountInfo() != null) {
                        // Comments (mctype 1) need login. Collections further down use mctype 4
                        // and do not check login.
                        intent.setClass(context, MyMemberCenterActivity.class);
                        mBundle.putInt("mctype", 1);
                        intent.putExtras(mBundle);
                        activity.startActivity(intent);
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment);
                    } else {
                        LoginDialog loginDialog = new LoginDialog(activity, getContext(), null);
                    }
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect)) {
                    //收藏
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    mBundle.putInt("mctype", 4);
                    intent.putExtras(mBundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search)) {
                    //搜索
                    if (ClickGuard.isFastClick()) return;
                    // The search starts in column "0".
                    intent.putExtra("columnId", "0");
                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(mBundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager)) {
                    //电子报
                    new PagerLauncher(activity).open("0", null);
                    // The e-paper entry has no fast-click guard.
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao)) {
                    //爆料
                    if (!ReminderManager3.getInstance().hasUploading()) { //没有上传中的稿件时才允许进入
                        // Entry is refused while ReminderManager3 reports an upload in progress.
                        // The login check is asynchronous, so the captured intent and bundle are
                        // used from inside its callback.
                        if (ClickGuard.isFastClick()) return;
                        LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    intent.setClass(context, BaoLiaoActivity.class);
                                    intent.putExtra("isHomeLeft", true);
                                    intent.putExtras(mBundle);
                                    activity.startActivity(intent);
                                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                                }
                            }
                        });
                    } else {//当有“正在上传”的稿件时，弹出提示信息
                        ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                    }
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting)) {
                    //设置
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(mBundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan)) {
                    if (ClickGuard.isFastClick()) return;
                    //二维码
                    String cameraHint = getResources().getString(R.string.camera_can);
                    // The scanner opens only after the privacy and camera-permission flow reports
                    // agreement. When AR is enabled, AR type 7 with empty key and path is added.
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(activity, cameraHint, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean isAgree) {
                            if(isAgree){
                                intent.setClass(context, ScanActivity.class);
                                if (ReaderApplication.getInstace().configBean.OverallSetting.ArSDK.use_ar) {
                                    mBundle.putString("ar_key", "");
                                    mBundle.putInt("ar_type", 7);
                                    mBundle.putString("ar_path", "");
                                }
                                intent.putExtras(mBundle);
                                activity.startActivity(intent);
                                activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan);
                            }
                        }
                    },Manifest.permission.CAMERA);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about)) {
                    //关于
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, AboutActivity.class);
                    // About starts from the fragment and is counted under setting_use, as are the
                    // report, invite and block entries below.
                    startActivity(intent);
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao)) {
                    //举报
                    if (ClickGuard.isFastClick()) return;
                    // The report screen is opened with every target field set to "0".
                    mBundle.putString("target", "0");
                    mBundle.putString("targetID", "0");
                    mBundle.putString("targetType", "0");
                    intent.putExtras(mBundle);
                    intent.setClass(context, ReportActivity.class);
                    startActivity(intent);
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing)) {
                    //邀请好友
                    if (ClickGuard.isFastClick()) return;
                    openInviteCodePage();
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block)) {
                    //黑名单
                    if (ClickGuard.isFastClick()) return;
                    // The block list is opened through ColumnNavigator, which is passed the host
                    // activity.
                    ColumnNavigator.openBlockList(activity);
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the bound header views, so the header methods, updateInteraction and
        // olderVersionSwitch must not run between here and the next onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with the registration in onCreate. Once unregistered, neither event handler
        // runs.
        EventBus.getDefault().unregister(this);
        callbacks = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the fragment is recreated.
        outState.putInt(SELECTED_NAVIGATION_DRAWER_POSITION, selectedPosition);
    }

    /**
     * Serves drawerItems to the list, with the position as item id. It reads the fragment's
     * interaction, dialogColor and theme directly.
     */
    private class DrawerItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return drawerItems.size();
        }

        @Override
        public Object getItem(int position) {
            return drawerItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call rather than reusing convertView, so this layout
            // choice follows olderVersion at each refresh.
            int layoutId = ReaderApplication.getInstace().olderVersion ? R.layout.drawer_left_list_item_older : R.layout.drawer_left_list_item;
            View newConvertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
            ViewHolder myHolder = new ViewHolder(newConvertView);
            newConvertView.setTag(myHolder);
            myHolder.parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUIBg));
            // On tablets, the row's marker view is tinted with the accent colour in all four
            // states.
            if (DeviceUtils.isTablet()) {
                myHolder.leftItemV.setBackgroundTintList(BitmapUtils.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
            }
            myHolder.leftItem.setText(drawerItems.get(position).getName());
            myHolder.leftItem.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));
            Drawable drawable = drawerItems.get(position).getIcon();
            myHolder.leftMyCommentIcon.setImageDrawable(drawable);
            myHolder.leftMyCommentIcon.setColorFilter(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));
            int total = 0;
            if (drawerItems.get(position).isShowRedDot()) {
                // A row only has a dot after updateInteraction saw a non-null interaction, and the
                // reset event clears the dots together with it, so interaction is expected to be
                // set here.
                total = interaction.getTotalCount();
                myHolder.bottom_red_dot_number.setText("" + total);
                // Single digits get 0.5dp vertical padding and larger totals 1dp, with 3.5dp
                // horizontal either way. A total of 7 uses 3.5dp by 0.5dp, and 12 uses 3.5dp by
                // 1dp.
                if (total < 10) {
                    int h = DensityUtils.dp2px(context, 3.5f);
                    int v = DensityUtils.dp2px(context, 0.5f);
                    myHolder.bottom_red_dot_number.setPadding(h, v, h, v);
                } else {
                    int h = DensityUtils.dp2px(context, 3.5f);
                    int v = DensityUtils.dp2px(context, 1f);
                    myHolder.bottom_red_dot_number.setPadding(h, v, h, v);
                }
                // A round background with 10dp radius, grey in the grey theme.
                Drawable redDrawable = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 10),
                        theme.themeGray == 1 ? Color.GRAY : Color.parseColor("#D93621"),true,0);
                myHolder.bottom_red_dot_number.setBackground(redDrawable);
                myHolder.bottom_red_dot_number.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
                // dot line up.
                myHolder.bottom_red_dot_number.setVisibility(View.INVISIBLE);
            }
            ViewGroup.LayoutParams lp = myHolder.leftMyCommentIcon.getLayoutParams();
            // The icon is square, with its size in dp from config.
            lp.height = lp.width =DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.UserCenterSetting.user_center_list_icon_size);
            myHolder.leftMyCommentIcon.setLayoutParams(lp);

            if (theme.themeGray == 1) {
                ThemeGrayUtils.applyGray(myHolder.leftShowData);
                ThemeGrayUtils.applyGray(myHolder.leftMyCommentIcon);
            }
            return newConvertView;
        }
    }


    /**
     * Holds one row's views. The fields are package-visible so that the binding class in this
     * package can assign and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.left_item)
        TextView leftItem;
        @BindView(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @BindView(R.id.left_show_data)
        ImageView leftShowData;
        @BindView(R.id.left_item_v)
        View leftItemV;
        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;
        @BindView(R.id.bottom_red_dot_number)
        TextView bottom_red_dot_number;

        /**
         * Binds the six row views by id from the inflated row, and throws if any of them is
         * missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
