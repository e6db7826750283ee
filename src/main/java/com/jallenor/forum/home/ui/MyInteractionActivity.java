package com.jallenor.forum.home.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.bean.MsgListBean;
import com.jallenor.forum.activites.view.MsgListView;
import com.jallenor.forum.askbarPlus.ui.MyAskBarPlusActivity;
import com.jallenor.forum.audio.download.DownloadActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;
import com.jallenor.forum.memberCenter.ui.MyMemberCenterActivity;
import com.jallenor.forum.pay.ui.MyPayCommentActivityK;
import com.jallenor.forum.political.ui.MyPoliticalListActivity;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.socialHub.MySocialActivity;
import com.jallenor.forum.systemMsg.SystemMsgActivity;
import com.jallenor.forum.systemMsg.presenter.SystemMsgPresenter2;
import com.jallenor.forum.topicPlus.bean.TopicDiscussContentResponse;
import com.jallenor.forum.topicPlus.ui.MyTopicPlusHomeActivity;
import com.jallenor.forum.util.JsonUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.DividerDecoration;

import org.greenrobot.eventbus.EventBus;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyInteractionActivity extends BaseActivity implements MsgListView {
    private AccountBaseInfo.InteractionEntity interactionEntity;
    private ArrayList<DrawerItem> allItems = new ArrayList<>();
    private ArrayList<DrawerItem> visibleItems = new ArrayList<>();
    private MyRecylerViewAdapter recyclerAdapter;
    private SystemMsgPresenter2 systemMsgPresenter;

    private boolean askClicked = false;
    private boolean collectClicked = false;
    private boolean activityClicked = false;
    private boolean commentClicked = false;
    private boolean socialClicked = false;
    private boolean downloadClicked = false;
    private boolean couponClicked = false;
    private boolean topicPlusClicked = false;
    private boolean tipoffClicked = false;
    private boolean politicsClicked = false;
    private boolean msgClicked = false;

    private boolean askReplyPending = false;
    private boolean askPlusReplyPending = false;
    private boolean activityReplyPending = false;
    private boolean commentReplyPending = false;
    private boolean collectReplyPending = false;
    private boolean downloadPending = false;
    private boolean couponReplyPending = false;
    private boolean topicPlusDetailPending = false;
    private boolean topicPlusReplyPending = false;
    private boolean tipoffReplyPending = false;
    private boolean politicsReplyPending = false;
    private boolean unreadMsgPending = false;

    private boolean hasTopicDetailColumn = false;
    private String myTopicTitle = "我的话题";
    @BindView(R.id.rc_view_my_interaction)
    RecyclerView rcViewMyInteraction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private boolean accountLoaded = false;
    private boolean firstResume = true;

    private void applyReplyStates() {
        for (int i = 0; i < visibleItems.size(); i++) {
            DrawerItem item = visibleItems.get(i);
            if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_activity)) {
                Logger.debug(activityName, activityName + "-has-activity");
                item.setHasNewData(activityReplyPending);
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_collect)) {
                Logger.debug(activityName, activityName + "-has-collect");
                item.setHasNewData(collectReplyPending);
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interactionmy_my_comment)) {
                Logger.debug(activityName, activityName + "-has-comment");
                item.setHasNewData(commentReplyPending);
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask)) {
                Logger.debug(activityName, activityName + "-has-ask");
                item.setHasNewData(askReplyPending);
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_duihuanquan)) {
                Logger.debug(activityName, activityName + "-has-exchange");
                item.setHasNewData(couponReplyPending);
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask_plus)) {
                Logger.debug(activityName, activityName + "-has-askbar plus");
                item.setHasNewData(askPlusReplyPending);
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)) {
                Logger.debug(activityName, activityName + "-has-topic plus");
                item.setHasNewData(topicPlusReplyPending);
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_tipoffs_detail)) {
                Logger.debug(activityName, activityName + "-has-mytipoffs");
                item.setHasNewData(tipoffReplyPending && !tipoffClicked);
                Account account = readApp.getAccountInfo();
                if (account != null && interactionEntity != null) {
                    accountLoaded = true;
                    EventBus.getDefault().post(new EventMessages.AccountInfoEvent(account.getScores(), 0, account.getInviteNum(), interactionEntity, account.getNickName(), account.getAddress(), account.getFaceUrl(), account.getUserDes(), account.getUserCover(), account.getSex(), account.getUserReward(), account.getUserSubscribe()));
                }
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus_detail)) {
                Logger.debug(activityName, activityName + "-has-mytipoffs");
                item.setHasNewData(politicsReplyPending && !politicsClicked);
                Account account = readApp.getAccountInfo();
                if (account != null && interactionEntity != null) {
                    EventBus.getDefault().post(new EventMessages.AccountInfoEvent(account.getScores(), 0, account.getInviteNum(), interactionEntity, account.getNickName(), account.getAddress(), account.getFaceUrl(), account.getUserDes(), account.getUserCover(), account.getSex(), account.getUserReward(), account.getUserSubscribe()));
                }
            } else if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg)) {
                Logger.debug(activityName, activityName + "-has-system msg");
                item.setHasNewData(unreadMsgPending);
            }
        }
    }

    private void loadInteractionItems() {
        Comparator comparator = new Comparator<DrawerItem>() {
            @Override
            public int compare(DrawerItem o1, DrawerItem o2) {
                return o1.getOrder() != o2.getOrder() ? o1.getOrder() - o2.getOrder() : 0;
            }
        };

        ArrayList<String> banners = new ArrayList<>();
        ConfigBean.UserCenterSettingBean.MyInteractionNamesBean names = readApp.configBean.UserCenterSetting.my_interaction_names;
        banners.add(names.my_activity);
        banners.add(names.my_collect);
        banners.add(names.my_comment);
        banners.add(names.my_ask);
        banners.add(names.my_duihuanquan);
        banners.add(names.my_ask_plus);
        banners.add(names.my_topic_plus);
        banners.add(names.my_pay);
        banners.add(names.icon_my_political);
        banners.add(names.icon_my_tipoff);
        banners.add(names.icon_my_msg);
        banners.add(names.icon_my_download);
        banners.add(names.icon_my_social);

        for (int i = 0; i < banners.size(); i++) {
            // each entry: title,icon,visible flag,sort order
            String nameArr[] = banners.get(i).split(",");
            String iconName = nameArr[1];
            String icon = "";
            int iconRes = 0;
            boolean isVisible = nameArr[2].equals("1");

            if (isVisible) {
                if (iconName.contains("my_activity")) {
                    icon = "icon_my_activity";
                    iconRes = R.drawable.icon_my_activity;
                } else if (iconName.contains("collect")) {
                    icon = "icon_my_collect";
                    iconRes = R.drawable.icon_my_collect;
                } else if (iconName.contains("comment")) {
                    icon = "icon_my_comment";
                    iconRes = R.drawable.icon_my_comment;
                } else if (iconName.contains("my_ask")) {
                    icon = "icon_my_ask";
                    iconRes = R.drawable.icon_my_ask;
                } else if (iconName.contains("ask_plus")) {
                    icon = "icon_my_ask_plus";
                    iconRes = R.drawable.icon_my_ask_plus;
                } else if (iconName.contains("duihuanquan")) {
                    icon = "icon_my_duihuanquan";
                    iconRes = R.drawable.icon_my_duihuanquan;
                } else if (iconName.contains("my_pay")) {
                    icon = "icon_my_pay";
                    iconRes = R.drawable.icon_my_pay;
                } else if (iconName.contains("my_political")) {
                    icon = "icon_my_political";
                    iconRes = R.drawable.icon_my_political;
                } else if (iconName.contains("topic_plus")) {
                    icon = "icon_my_topic_plus";
                    iconRes = R.drawable.icon_my_topic_plus;
                } else if (iconName.contains("my_tipoff")) {
                    icon = "icon_my_tipoff";
                    iconRes = R.drawable.icon_my_tipoff;
                } else if (iconName.contains("my_msg")) {
                    icon = "icon_my_msg";
                    iconRes = R.drawable.icon_my_msg;
                } else if (iconName.contains("my_download")) {
                    icon = "icon_my_download";
                    iconRes = R.drawable.icon_my_download;
                } else if (iconName.contains("social")) {
                    icon = "my_social";
                    iconRes = R.drawable.my_social;
                }
                String title = nameArr[0];
                if (title.contains(readApp.configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical) && !StringUtils.isEmpty(readApp.socialModuleName)) {
                    title = title.replace("圈子", readApp.socialModuleName);
                }
                DrawerItem drawerItem = new DrawerItem(title, iconRes, icon, true, Integer.valueOf(nameArr[3]), false);
                allItems.add(drawerItem);
            }
        }

        Collections.sort(allItems, comparator);
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isVisible()) {
                visibleItems.add(allItems.get(i));
            }
        }

        applyReplyStates();
        loadTopicDetailConfig();
    }

    private void loadTopicDetailConfig() {
        ArrayList<Integer> allColumnIds = new ArrayList<>();
        for (int j = 0; j < ColumnManager.getInstance().columns.size(); j++) {
            NewColumn column = ColumnManager.getInstance().columns.get(j);
            if ((column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("生活")) && column.hasSubColumn > 0) {
                allColumnIds.add(column.columnID);
            }
            if (column.columnStyle.equals("话题详情") && column.isHide == 0) {
                hasTopicDetailColumn = true;
                break;
            }
        }

        if (hasTopicDetailColumn) {
            String json = mCache.getAsString("topicDetailConfig");
            if (!StringUtils.isBlank(json)) {
                TopicDiscussContentResponse.ConfigEntity config = JsonUtils
                        .fromJson(json, TopicDiscussContentResponse.ConfigEntity.class);
                if (config != null) myTopicTitle = config.getMyTopic();
            }
        } else {
            mCache.remove("topicDetailConfig");
        }
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.my_interaction);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        try {
            interactionEntity = (AccountBaseInfo.InteractionEntity) bundle.getSerializable("interaction");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        if (DeviceUtils.isSupportImmersive()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        setSwipeBackEnable(false);
        if (interactionEntity != null) {
            askPlusReplyPending = interactionEntity.getAskPlusReply() > 0 && !askClicked;
            askReplyPending = askPlusReplyPending;
            activityReplyPending = interactionEntity.getActivityReply() > 0 && !activityClicked;
            couponReplyPending = interactionEntity.getCouponReply() > 0 && !couponClicked;
            commentReplyPending = interactionEntity.getCommentReply() > 0 && !commentClicked;
            topicPlusReplyPending = interactionEntity.getTopicPlusReply() > 0 && !topicPlusClicked;
            tipoffReplyPending = interactionEntity.getTipoffReply() > 0 && !tipoffClicked;
            politicsReplyPending = interactionEntity.getPoliticsReply() > 0 && !politicsClicked;
            unreadMsgPending = interactionEntity.getUnRedMsgReply() > 0 && !msgClicked;
        } else {
            askReplyPending = false;
            askPlusReplyPending = false;
            activityReplyPending = false;
            commentReplyPending = false;
            couponReplyPending = false;
            topicPlusReplyPending = false;
            tipoffReplyPending = false;
            politicsReplyPending = false;
            unreadMsgPending = false;
        }
        systemMsgPresenter = new SystemMsgPresenter2(context, this);
    }

    @Override
    public void getUnReadIdList(ArrayList<String> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            unreadMsgPending = true;
            applyReplyStates();
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        loadInteractionItems();
        recyclerAdapter = new MyRecylerViewAdapter();
        rcViewMyInteraction.setLayoutManager(new GridLayoutManager(MyInteractionActivity.this.context, 2));
        GradientDrawable divider = (GradientDrawable) getResources().getDrawable(R.drawable.border_my_interaction_item_bg_cornner);
        if (readApp.isDarkMode) {
            divider.setColor(getResources().getColor(R.color.item_divider_color_dark));
        }
        rcViewMyInteraction.addItemDecoration(new DividerDecoration(context, divider));
        rcViewMyInteraction.setAdapter(recyclerAdapter);
        recyclerAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DrawerItem drawerItem = visibleItems.get(position);
                if (ClickGuard.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_activity)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isdetail", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    activityClicked = true;
                    activityReplyPending = false;
                    clearNewData("activityReply");
                    intent = new Intent();
                    bundle.putInt("pageType", 1);
                    intent.putExtras(bundle);
                    intent.setClass(context, ViewPagerListActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_activity));
                } else if ((!StringUtils.isEmpty(readApp.socialModuleName) && drawerItem.getTitle().contains(readApp.socialModuleName)) ||
                        drawerItem.getTitle().equals(readApp.configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    socialClicked = true;
                    collectReplyPending = false;
                    intent.setClass(context, MySocialActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    msgClicked = true;
                    unreadMsgPending = false;
                    intent.setClass(context, SystemMsgActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_collect)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    socialClicked = true;
                    collectReplyPending = false;
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);

                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_collect);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interactionmy_my_comment)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    commentClicked = true;
                    commentReplyPending = false;
                    intent.setClass(context, ViewPagerListActivity.class);
                    bundle.putInt("pageType", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interactionmy_my_comment);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask)) {
                    askClicked = true;
                    askReplyPending = false;
                    askPlusReplyPending = false;
                    clearNewData("askPlusReply");
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isdetail", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    int uid = getAccountInfo().getUid();
                    try {
                        bundle.putString("url", "https://h5.portal.example/api/".replace("api/", "") + "my_ask?sid=YOUR_SITE_ID&sc=YOUR_SITE_ID&uid=" + uid + "&sign=" + RequestSigner.sign("YOUR_SIGN_SECRET", "YOUR_SITE_ID" + uid));
                        Logger.info("AAAAAAA:", ServerConfig.getInstance().getBaseUrl() + "/my_ask?sid=YOUR_SITE_ID&sc=YOUR_SITE_ID&uid=" + uid);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    bundle.putString("columnName", getString(R.string.my_ask));
                    intent.putExtras(bundle);
                    ColumnNavigator.openColumn(context, bundle);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_duihuanquan)) {
                    couponClicked = true;
                    couponReplyPending = false;
                    clearNewData("couponReply");
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isdetail", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    Intent intent1 = new Intent();
                    int uid = getAccountInfo().getUid();
                    try {
                        bundle.putString("url", "https://h5.portal.example/api/".replace("api/", "") + "wenjuan/myCoupon?sid=YOUR_SITE_ID&uid=" + uid + "&sign=" + RequestSigner.sign("YOUR_SIGN_SECRET", "YOUR_SITE_ID" + uid));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    bundle.putString("columnName", getString(R.string.my_duanhuanquan));
                    ColumnNavigator.openColumn(context, bundle);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_duihuanquan);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask_plus)) {
                    askClicked = true;
                    askReplyPending = false;
                    askPlusReplyPending = false;
                    clearNewData("askPlusReply");
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        tempBundle.putBoolean("isdetail", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    Intent intent1 = new Intent();
                    int uid = getAccountInfo().getUid();
                    try {
                        bundle.putString("url", "https://h5.portal.example/api/".replace("api/", "") + "myAskPlus?sid=YOUR_SITE_ID&uid=" + uid + "&sign=" + RequestSigner.sign("YOUR_SIGN_SECRET", "YOUR_SITE_ID" + uid));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    bundle.putString("columnName", getString(R.string.my_ask_plus));
                    bundle.putBoolean("isFromMyAsk", true);
                    intent1.putExtras(bundle);
                    intent1.setClass(context, MyAskBarPlusActivity.class);
                    startActivity(intent1);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask_plus);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    commentClicked = true;
                    topicPlusClicked = true;
                    commentReplyPending = false;
                    topicPlusDetailPending = false;
                    topicPlusReplyPending = false;
                    clearNewData("topicPlusReply");

                    Intent intent1 = new Intent();
                    bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus);
                    bundle.putString("myTopicTitle", myTopicTitle);
                    intent1.putExtras(bundle);
                    intent1.setClass(context, MyTopicPlusHomeActivity.class);
                    startActivity(intent1);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus_detail)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    politicsClicked = true;
                    commentClicked = false;
                    topicPlusClicked = false;
                    commentReplyPending = false;
                    topicPlusDetailPending = false;
                    topicPlusReplyPending = false;

                    clearNewData("politicsReply");
                    intent = new Intent();
                    NewColumn column = new NewColumn();
                    column.columnName = getString(R.string.my_political);
                    column.columnID = -1;

                    bundle.putString("columnName", getString(R.string.my_political));
                    bundle.putBoolean("isMyPolitical", true);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    intent.setClass(context, MyPoliticalListActivity.class);
                    startActivity(intent);

                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_political));
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_pay)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }

                    intent = new Intent();
                    intent.setClass(context, MyPayCommentActivityK.class);
                    startActivity(intent);

                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_pay);
                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_tipoffs_detail)) {
                    if (!AppConfig.isLogin || getAccountInfo() == null) {
                        Bundle tempBundle = new Bundle();
                        tempBundle.putBoolean("isRedirectLogin", true);
                        new LoginDialog(MyInteractionActivity.this, context, tempBundle);
                        return;
                    }
                    tipoffClicked = true;
                    commentClicked = false;
                    topicPlusClicked = false;
                    commentReplyPending = false;
                    topicPlusDetailPending = false;
                    topicPlusReplyPending = false;

                    clearNewData("tipOffReply");
                    intent = new Intent();

                    bundle.putString("columnName", getString(R.string.my_tipoffs));
                    bundle.putInt("pageType", 0);
                    intent.putExtras(bundle);
                    intent.setClass(context, ViewPagerListActivity.class);
                    startActivity(intent);

                    if (drawerItem.getTitle().equals(getResources().getString(R.string.my_tipoffs)))
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_tipoffs));

                } else if (drawerItem.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_download)) {
                    downloadClicked = true;
                    downloadPending = false;
                    intent.setClass(context, DownloadActivity.class);
                    bundle.putBoolean("fromInteractionActivity", true);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_download);
                }
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }

    public void showException(String s) {

    }



    @Override
    public void getMsgDetails(MsgListBean msgListBean) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (systemMsgPresenter != null) {
            systemMsgPresenter.release();
        }
        EventBus.getDefault().post(new EventMessages.AskStateEvent(askClicked));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume && AppConfig.isLogin && readApp.getAccountInfo() != null) {
            AccountTracker.getInstance().setUserId(readApp.getAccountInfo().getUid() + "");
            if (systemMsgPresenter != null) systemMsgPresenter.refresh();
        }
        firstResume = false;
        applyReplyStates();
        recyclerAdapter.notifyDataSetChanged();
    }

    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener itemClickListener = null;

        @Override
        public MyRecylerViewAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(MyInteractionActivity.this.context).inflate(R.layout.activity_my_interaction_item, parent, false);
            MyRecylerViewAdapter.MyViewHolder holder = new MyRecylerViewAdapter.MyViewHolder(rootView);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyRecylerViewAdapter.MyViewHolder holder, final int position) {
            DrawerItem item = visibleItems.get(position);
            if (item != null) {
                int iconRes = item.getIconRes();
                if (iconRes > 0) {
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(holder.viewNewData);
                        GrayUtils.setGray(holder.imgMyInteractionIcon);
                    }
                    holder.imgMyInteractionIcon.setImageResource(iconRes);
                }
                Logger.debug(activityName, activityName + "-onCreateViewHolder-is-show-new-data-" + item.getTitle() + "," + item.hasNewData());
                holder.viewNewData.setVisibility(item.hasNewData() ? View.VISIBLE : View.INVISIBLE);
                if (item.getTitle().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)
                        && hasTopicDetailColumn && !StringUtils.isBlank(myTopicTitle)) {
                    holder.tvMyInteractionName.setText(myTopicTitle);
                } else if (item.getTitle().contains("圈子")) {
                    if (!StringUtils.isEmpty(readApp.socialModuleName)) {
                        String socialName = item.getTitle();
                        socialName = socialName.replace("圈子", readApp.socialModuleName);
                        holder.tvMyInteractionName.setText(socialName);
                    } else {
                        holder.tvMyInteractionName.setText(item.getTitle());
                    }
                } else {
                    holder.tvMyInteractionName.setText(item.getTitle());
                }
            }
            if (readApp.isDarkMode) {
                holder.imgMyInteractionIcon.setColorFilter(dialogColor);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return visibleItems == null ? 0 : visibleItems.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_my_interaction_icon)
            ImageView imgMyInteractionIcon;
            @BindView(R.id.view_new_data)
            ImageView viewNewData;
            @BindView(R.id.tv_my_interaction_name)
            TextView tvMyInteractionName;
            @BindView(R.id.item_layout)
            LinearLayout item_layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public void setItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
