/*
 * Shows one reporter's profile page: a header with photo, name, post and fan counts and a follow
 * button, a collapsing app bar, and a pager of content for that reporter. The reporter bean
 * arrives in the starting bundle through handleArguments. initData creates the repository and
 * calls loadReporterInfo, which replaces the bean with the server copy, fills the header and
 * builds the pager, or shows the error layout. Follow, share and the tip-off button all read that
 * shared bean. The args bundle is also shared: setupViewPager and the tip-off click both write
 * into it. A login prompt sets needRefreshOnResume so that onResume reloads once.
 */
package com.jallenor.forum.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.PageInfo;
import com.jallenor.forum.baoliao.ui.BaoLiaoActivity;
import com.jallenor.forum.baoliao.ui.BaoliaoListFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.reminder.ReminderManager3;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListFragment;
import com.jallenor.forum.home.ui.m2.ReporterRepository;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens to its own pager so the tab highlight follows swipes, and to the app bar offset so the
 * compact toolbar fades in as the header collapses.
 */
public class ReporterViewPagerDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Created in initData and used for both the profile request and the follow toggle, so it must
     * exist before loadReporterInfo or a follow click runs.
     */
    private ReporterRepository reporterPresenter;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;
    @BindView(R.id.new_tv)
    TextView new_tv;
    @BindView(R.id.new_layout)
    LinearLayout new_layout;
    @BindView(R.id.new_line)
    View new_line;
    @BindView(R.id.hot_tv)
    TextView hot_tv;
    @BindView(R.id.hot_layout)
    LinearLayout hot_layout;
    @BindView(R.id.hot_line)
    View hot_line;
    @BindView(R.id.reporter_status)
    TextView reporter_status;
    @BindView(R.id.input_to_me)
    public ShadowLayout input_to_me;
    @BindView(R.id.main_slide_layout)
    LinearLayout main_slide_layout;
    /**
     * Set only when the follow button opens the login dialog; onResume clears it and reloads so
     * the header reflects the new session.
     */
    private boolean needRefreshOnResume;

    @BindView(R.id.reporter_img)
    ImageView reporter_img;
    @BindView(R.id.reporter_name)
    TextView reporter_name;
    @BindView(R.id.reporter_publish)
    TextView reporter_publish;
    @BindView(R.id.reporter_fans)
    TextView reporter_fans;
    @BindView(R.id.reporter_des)
    TextView reporter_des;
    @BindView(R.id.right_share_2)
    ImageView right_share_2;
    @BindView(R.id.left_back2)
    ImageView left_back2;

    @BindView(R.id.right_share)
    ImageView right_share;
    @BindView(R.id.left_back)
    ImageView left_back;

    @BindView(R.id.sub_detail_tb_new)
    Toolbar sub_detail_tb_new;
    @BindView(R.id.sub_detail_abl_new)
    AppBarLayout sub_detail_abl_new;
    @BindView(R.id.sub_detail_ctl_new)
    CollapsingToolbarLayout sub_detail_ctl_new;
    @BindView(R.id.sub_detail_ctl_tab_new)
    CollapsingToolbarLayout sub_detail_ctl_tab_new;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;

    @BindView(R.id.user_details_layout)
    RelativeLayout user_details_layout;
    /**
     * Holds the starting bundle, or a new empty Bundle when there was none, so later putX calls
     * never hit null; the same object goes to the column fragment and to BaoLiaoActivity.
     */
    private Bundle args;
    /**
     * Must be non-null before loadReporterInfo runs, because its id builds the request; every
     * later successful load replaces it with the server's copy.
     */
    private BaoLiaoReporterBean reporterBean;
    /**
     * Rebuilt by setupViewPager and read directly by the adapter, so its order fixes the page
     * index of each tab.
     */
    private List<PageInfo> pageList = new ArrayList<>();//上部tab集合
    /**
     * Starts true but is overwritten from the loaded bean's isTipoff flag; it decides both whether
     * the tip-off page exists and whether tipOffType 3 is sent.
     */
    private boolean isTipOff = true;//是否为报料记者
    /**
     * Nothing shown sets this true, so every successful load recomputes isTipOff and rebuilds the
     * pager.
     */
    private boolean skipTipOffCheck = false;//跳过是否报料记者的检查

    /**
     * Starts null, so the first offset callback always counts as a state change.
     */
    CollapsingToolbarLayoutState state;

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }
    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            args = bundle;
            if (bundle.containsKey("currentReporterBean")) {
                reporterBean = (BaoLiaoReporterBean) bundle.getSerializable("currentReporterBean");
            }
        }
        if (args == null) {
            args = new Bundle();
        }

    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reporter_viewpager_details_activity;
    }


    @Override
    protected void initView() {
        // Highlights the first tab before any adapter exists; setupViewPager later sets the
        // adapter.
        updateTabLayoutViews(0);//初始化板块菜单
        ScreenUtils.initStatusBar(this);
        // Pushes the app bar content below the status bar: its height plus 2dp.
        sub_detail_abl_new.setPadding(0, readApp.staBarHeight + DensityUtils.dip2px(context, 2.0F), 0, 0);

        ((AppBarLayout.LayoutParams) sub_detail_abl_new.getChildAt(0).getLayoutParams()).setScrollFlags(0);

        // Hidden until onOffsetChanged shows it once the header is half collapsed.
        sub_detail_tb_new.setVisibility(View.GONE);

        // White by default, or the dark-mode white, so back, share and header text stay readable
        // on the gradient background set below.
        int color = Color.WHITE;
        if (readApp.isDarkMode) {
            color = getResources().getColor(R.color.white_dark);
        }
        left_back.setColorFilter(color);
        right_share.setColorFilter(color);

        left_back2.setColorFilter(color);
        right_share_2.setColorFilter(color);

        reporter_name.setTextColor(color);
        reporter_publish.setTextColor(color);
        reporter_fans.setTextColor(color);
        reporter_des.setTextColor(color);

        //刷新toolbar背景渐变色
        Drawable topDrawable = !readApp.isOneKeyGray ? getResources().getDrawable(R.drawable.creation_home_top_bg) : getResources().getDrawable(R.drawable.creation_home_top_bg_gray);
        sub_detail_abl_new.setBackground(topDrawable);

        int CollapsingToolbarLayoutColor = getResources().getColor(R.color.white_light);
        if (readApp.isDarkMode) {
            CollapsingToolbarLayoutColor = getResources().getColor(R.color.white_dark);
        }
        sub_detail_ctl_tab_new.setBackgroundColor(CollapsingToolbarLayoutColor);

    }

    @Override
    protected void initData() {

        // Must be created before loadReporterInfo, which calls it at once.
        reporterPresenter = new ReporterRepository(context, null);
        loadReporterInfo();
    }

    /**
     * All listed ids share one handler; the switch sends each view to its action.
     */
    @OnClick({R.id.left_back, R.id.left_back2, R.id.new_layout, R.id.hot_layout, R.id.reporter_des, R.id.reporter_status, R.id.right_share, R.id.right_share_2, R.id.input_to_me})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_layout:
                // Index 1 exists only when the pager has two pages, which happens only when the
                // reporter takes tip-offs.
                updateTabLayoutViews(1);
                break;
            case R.id.left_back:
            case R.id.left_back2:
                onBackPressed();
                break;
            case R.id.new_layout:
                updateTabLayoutViews(0);
                break;
            case R.id.reporter_des:
                if(!ClickGuard.isFastClick()){
                    Intent detailsIntent = new Intent();
                    detailsIntent.setClass(context, ReporterDataDetailActivity.class);
                    detailsIntent.putExtra("currentReporterBean", reporterBean);
                    startActivity(detailsIntent);
                }
                break;
            case R.id.input_to_me:
                // Refuses a new tip-off while an upload is still running, before the fast-click
                // guard or login check runs.
                if (ReminderManager3.getInstance().isUploading()) {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                    return;
                }
                if(ClickGuard.isFastClick())return;
                //没有登录，先登录
                LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {

                    @Override
                    public void onResult(boolean isLogin) {
                        if (!isLogin) {
                            //未登录成功
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, BaoLiaoActivity.class);
                        // Written into the shared args, so the intent also carries anything
                        // setupViewPager already put there, such as isReporterList and column.
                        args.putSerializable("currentReporterBean", reporterBean);
                        args.putBoolean("isHomeLeft", true);
                        if (isTipOff) {
                            //填写报料类型
                            args.putInt("tipOffType", 3);
                        }
                        intent.putExtras(args);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.reporter_status:
                // Not logged in: the dialog is shown and the follow itself is not sent; the reload
                // in onResume brings back the reporter's follow state.
                if (!AppConfig.isLogin) {
                    needRefreshOnResume = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new LoginDialog(this, context, bundle);
                } else {
                    // Sends the opposite of the current state: "1" means followed, so "unfollow"
                    // is sent; any other value sends "follow".
                    String enableStatus = "1".equals(reporterBean.getIsFollow()) ? "unfollow" : "follow";
                    reporterPresenter.followReporter(enableStatus, reporterBean.getReportId() + "", new ResponseCallback<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                ToastUtils.show(StringUtils.isBlank(data) ? "操作成功" : data);
                                // Applies the toggle locally, not from a reload: e.g. followed
                                // with 12 fans becomes "0" and 11; unfollowing at 0 fans stays 0
                                // because of the clamp.
                                String isFollow = reporterBean.getIsFollow();
                                int fans = reporterBean.getFans();
                                if ("1".equals(isFollow)) {
                                    isFollow = "0";
                                    fans--;
                                    if (fans < 0) {
                                        fans = 0;
                                    }
                                } else {
                                    isFollow = "1";
                                    fans++;
                                }
                                reporterBean.setIsFollow(isFollow);
                                reporterBean.setFans(fans);
                                reporter_fans.setText("粉丝 " + reporterBean.getFans());
                                refreshFollowState();
                            } catch (Exception e) {
                                Logger.d("JSON", "JSON:" + e.getMessage());
                                // Any exception while updating the views is shown as a failure
                                // through the same onError toast.
                                onError(e.getMessage());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.show(StringUtils.isBlank(error) ? "操作失败" : error);
                        }
                    });
                }
                break;
            case R.id.right_share:
            case R.id.right_share_2:
                String id = reporterBean.getReportId() + "";
                String title = reporterBean.getReportName();
                HashMap<String, String> userMap = UserSession.getUserInfoMap();
                // Removing "api/" leaves the H5 site root, to which the reporter detail path is
                // appended, with the user's sid used for both sid and sc.
                String webUrl = "https://h5.example/api/".replace("api/", "");
                String url = webUrl + "userReporterDetail?sid=" + userMap.get("sid") + "&reporterID=" + id + "&sc=" + userMap.get("sid");
                String postImg = reporterBean.getPic();
                String summary = reporterBean.getReportName();
                String content = reporterBean.getDes();
                // The dialog opens only when both title and url pass StringUtils.isNull; the
                // report option is removed before it is shown.
                if (!StringUtils.isNull(title) && !StringUtils.isNull(url)) {
                    NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, title, -1, summary, content,  "0", "13", postImg, url,
                            id + "", id + "",
                            null, null);
                    newShareAlertDialogRecyclerview.showShareDialog(this, false, 10);
                    newShareAlertDialogRecyclerview.setReportTargetType("0");
                    newShareAlertDialogRecyclerview.removeReportFunction();
                    newShareAlertDialogRecyclerview.showDialog();
                }
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab labels and underlines in step when the user swipes instead of tapping.
     */
    @Override
    public void onPageSelected(int position) {
        updateTabLayoutViews(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Works on half the scroll range, which integer division rounds down: with a range of 400
        // the threshold is 200. Scrolling to -300 makes the toolbar visible at alpha (300-200)/200
        // = 0.5, and -400 gives 1.0.
        int totalScrollRange = appBarLayout.getTotalScrollRange() / 2;
        int abs = Math.abs(i);
        if (abs >= totalScrollRange) {
            sub_detail_tb_new.setVisibility(View.VISIBLE);
            sub_detail_tb_new.setAlpha(((float) (abs - totalScrollRange)) / totalScrollRange);
        }
        // Fully expanded: entering EXPANDED resets the toolbar alpha to 0. It stays VISIBLE, but
        // fully transparent.
        if (i == 0) {
            if (this.state != CollapsingToolbarLayoutState.EXPANDED) {
                this.state = CollapsingToolbarLayoutState.EXPANDED;
                sub_detail_tb_new.setAlpha(0.0f);
                return;
            }
            return;
        } else if (Math.abs(i) >= (appBarLayout.getTotalScrollRange() / 2) - DensityUtils.dip2px(context, 20.0F)) {
            if (this.state != CollapsingToolbarLayoutState.COLLAPSED) {
                this.state = CollapsingToolbarLayoutState.COLLAPSED;
                return;
            }
            return;
        } else {
            if (this.state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (this.state == CollapsingToolbarLayoutState.COLLAPSED) {
                }
                this.state = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            return;
        }
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Tracks which band of the app bar offset was last seen, so onOffsetChanged reacts only on a
     * change between bands.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Needs reporterBean set, since the column name is read from it. Pages are built in this
     * order: tip-off list first, when present, then the news column, so index 0 is tip-offs only
     * for tip-off reporters.
     */
    private void setupViewPager() {
        Fragment content = null;
        if (isTipOff && reporterBean != null) {
            //做是否是记者进行判断
            main_slide_layout.setVisibility(View.VISIBLE);
            // Lists this reporter's tip-offs, with tipOffType 4 and reporterID passed in the
            // fragment's own bundle.
            content = new BaoliaoListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("reporterID", reporterBean.getReportId());
            bundle.putInt("tipOffType", 4);
            content.setArguments(bundle);

            input_to_me.setVisibility(View.VISIBLE);
            input_to_me.setLayoutBackground(dialogColor);
            input_to_me.setShadowColor(dialogColor);
        } else {
            main_slide_layout.setVisibility(View.GONE);
        }
        NewsColumnListFragment columnFragment = new NewsColumnListFragment();
        NewColumn column = new NewColumn();
        column.columnStyle = "新闻";
        column.columnID = 0;
        column.reporterID = reporterBean != null ? reporterBean.getReportId() + "" : "";
        column.columnName = reporterBean.getReportName();
        column.topCount = 0;
        // The column fragment gets the shared args rather than a fresh bundle, so the starting
        // extras, including the reporter bean, reach it too.
        args.putBoolean("isReporterList", true);
        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        columnFragment.setArguments(args);

        // Cleared first, so a reload through onResume replaces pages instead of adding duplicates.
        pageList.clear();
        if (content != null) {
            pageList.add(new PageInfo("报料", content));
        }
        pageList.add(new PageInfo("稿件", columnFragment));

        final FragmentManager fm = getSupportFragmentManager();
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageList.get(position).title;
            }

            @Override
            public androidx.fragment.app.Fragment getItem(int position) {
                return pageList.get(position).fragment;
            }
        });

        // Removing before adding keeps a single registration of this listener when the pager is
        // rebuilt.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }


    private void loadReporterInfo() {
        // Needs reporterBean from the starting bundle for its id; the response then replaces the
        // bean.
        reporterPresenter.getReporterInfo(reporterBean.getReportId() + "", new ResponseCallback<BaoLiaoReporterBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaoLiaoReporterBean data) {
                reporterBean = data;
                // A null response, or a status other than "1", goes to onError. A non-null bean
                // first gets the disabled-reporter message, so the error view can show it.
                if (reporterBean == null || !"1".equals(reporterBean.getStatus())) {
                    if (reporterBean != null) {
                        reporterBean.setMsg("该记者已被停用");
                    }
                    onError(reporterBean);
                    return;
                }
                // The pager is rebuilt before the header is filled, so the tab pages exist even
                // while the image is still loading.
                if (!skipTipOffCheck) {
                    isTipOff = "1".equals(data.getIsTipoff());

                    setupViewPager();
                }


                Glide.with(context).load(data.getPic()).placeholder(R.drawable.sub_normal_icon11).into(reporter_img);

                reporter_name.setText(data.getReportName());
                reporter_des.setText(data.getDes());
                reporter_publish.setText("发布 " + data.getContributeNum());
                reporter_fans.setText("粉丝 " + data.getFans());
                // Also posts the follow event, so each successful load announces the current
                // follow state.
                refreshFollowState();
            }

            @Override
            public void onError(BaoLiaoReporterBean error) {

                // On any error sharing is hidden, since the share URL and title come from the
                // bean.
                right_share.setVisibility(View.GONE);
                right_share_2.setVisibility(View.GONE);

                layout_error.setVisibility(View.VISIBLE);
                if (error != null) {
                    String msg = error.getMsg();
                    view_error_tv.setText(msg);
                    // For the disabled-reporter case the error image is hidden and only the
                    // message stays; a null error shows the layout without text.
                    if (msg.contains("停用")) {
                        view_error_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Index 0 highlights new_tv and any other index highlights hot_tv, then moves the pager; both
     * tab pairs are always restyled.
     */
    public void updateTabLayoutViews(int index) {
        if (index == 0) {
            setTabSelected(new_tv, new_line);
            setTabUnselected(hot_tv, hot_line);
        } else {
            setTabSelected(hot_tv, hot_line);
            setTabUnselected(new_tv, new_line);
        }
        viewPager.setCurrentItem(index);
    }

    private void setTabUnselected(TextView textView, View textBottom) {
        textView.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : getResources().getColor(R.color.title_text_color_light));
        textBottom.setVisibility(View.INVISIBLE);
    }

    private void setTabSelected(TextView textView, View textBottom) {
        textView.setTextColor(dialogColor);
        textBottom.setVisibility(View.VISIBLE);
        // The underline is redrawn as an 8dp rounded rectangle in dialogColor each time a tab is
        // selected.
        textBottom.setBackground(DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(context, 8.0F), dialogColor, true, 0));
    }

    /**
     * Restyles the follow button from the bean's isFollow ("1" shows 已关注) and posts a
     * ReporterFollowEvent with that same flag on every call.
     */
    private void refreshFollowState() {
        reporter_status.setTextColor(dialogColor);
        int colorNormal = getResources().getColor(readApp.isDarkMode ? R.color.white_dark : R.color.white_light);
        GradientDrawable bgDrawable = DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(context, 20.0F), colorNormal, true, 0);
        String msg;
        if ("1".equals(reporterBean.getIsFollow())) {
            msg = "已关注";
        } else {
            msg = "关注";
        }
        reporter_status.setText(msg);
        reporter_status.setBackground(bgDrawable);

        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.ReporterFollowEvent(reporterBean.getIsFollow()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the reload happens once per login prompt, not
        // on every resume.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            loadReporterInfo();
        }
    }
}
