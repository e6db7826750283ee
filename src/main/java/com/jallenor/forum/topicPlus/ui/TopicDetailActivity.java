/*
 * Shows one discussion topic: a collapsing header with image, title, follow count and end time, an
 * optional column ad banner, and a paged list of posts that SmartRefreshLayout refreshes and
 * extends. handleArguments reads the layout mode topicTop from the launch bundle, and that mode
 * then drives the view setup in initView, the ad sizing in initData and the header fading in
 * onOffsetChanged. initData asks TopicDetailPresenter for the post list and the column ads. The
 * TopicDetailView callbacks setTopicDetailBaseInfo and setTopicDetailDiscussListData receive the
 * results: the first stores mainInfo, the second grows discussList and advances pageNum.
 * toggleFollow sets isFollowing before calling followPresenter.follow, and followResult clears it,
 * while EventBus events from other screens patch counts in discussList or reload it.
 */
package com.jallenor.forum.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.base.BaseFragment;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.topic.presenter.DiscussPraiseModel;
import com.jallenor.forum.topic.presenter.TopicDetailPresenter;
import com.jallenor.forum.topic.view.NetworkListener;
import com.jallenor.forum.topic.view.TopicDetailView;
import com.jallenor.forum.topicPlus.adapter.AdvBannerAdapter;
import com.jallenor.forum.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicDetailMainInfoResponse;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.ScrollFloatinigButton;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1：专题模式   直接为特殊专题类型   最上面为图片
 * 0：话题模式   最上面为滚动新闻
 * 2：话题模式   最上面为图片
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailView, NetworkListener, BaseView, ShowCommitDiscussDialogView.CommitListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Header mode, overwritten from the "topicDetailType" extra in handleArguments, where the
     * default is 2, so this initializer only matters before that runs. 0 hides the app bar and
     * uses the plain toolbar, 1 enlarges the collapsing header and keeps the follow info in it,
     * and any other value shows the compact bottom info row and the abstract.
     */
    public int topicTop = 1;

    /**
     * Whether to request column ads; the "showTopicAdv" extra defaults to true, and the ad
     * callback clears it when nothing is shown. In mode 1, onOffsetChanged reads it to keep
     * rlyTopicBottom hidden while the ad bottom row stands in its place.
     */
    private boolean showTopicAdv;
    /**
     * Column id for ads and the share link when no Column object was passed; filled from
     * "columnID", with "cid" as the fallback.
     */
    private String columnId;
    /**
     * Share image from the topic info; shareShowTopicPlus prefers it over the topic's main image
     * whenever it is non-empty.
     */
    String shareImgUrl;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;

    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    @BindView(R.id.left_error_back)
    ImageView left_error_back;
    @BindView(R.id.left_back)
    ImageView leftBack;

    /**
     * advLayout and advBanner are looked up in initView instead of bound, because mode 0 uses a
     * different pair of views from the other modes.
     */
    FrameLayout advLayout;
    Banner advBanner;
    private AdvBannerAdapter advAdapter;
    @BindView(R.id.ll_topic_img_bottom)
    ImageView llTopicimgBottom;
    @BindView(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;
    @BindView(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;
    @BindView(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @BindView(R.id.tv_topic_detail_title_bottom)
    TextView tvTopicDetailTitleBottom;
    @BindView(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @BindView(R.id.tv_topic_follow_count_bottom)
    TypefaceTextViewInCircle tvTopicFollowCountBottom;

    @BindView(R.id.tv_topic_follow_count_bottom2)
    TextView tv_topic_follow_count_bottom2;
    @BindView(R.id.tv_topic_start_end_time_bottom2)
    TextView tv_topic_start_end_time_bottom2;

    @BindView(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;
    @BindView(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;
    @BindView(R.id.join_tv)
    TextView joinTv;
    @BindView(R.id.comment_list)
    XRecyclerView lvTopicDiscussList;
    @BindView(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @BindView(R.id.ll_topic_discuss_top_info_bottom)
    RelativeLayout llTopicDiscussTopInfoBottom;

    @BindView(R.id.topic_adv_bottom_info)
    RelativeLayout topic_adv_bottom_info;

    @BindView(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;
    @BindView(R.id.tv_topic_start_end_time_bottom)
    TypefaceTextViewInCircle tvTopicStartEndTimeBottom;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;
    @BindView(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;// 头部

    /**
     * Starts null, so the first onOffsetChanged call at offset 0 runs the EXPANDED setup once.
     */
    private CollapsingToolbarLayoutState collapseState;

    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.topic_toolbar_layout)
    RelativeLayout topicToolbarlayout;
    @BindView(R.id.error_bottom_back)
    LinearLayout error_bottom_back;

    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.error_bottom_layout)
    RelativeLayout error_bottom_layout;

    @BindView(R.id.history_topic_layout)
    FrameLayout history_topic_layout;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    //The LinearLayout imgSwitch layout for image layout
    LinearLayout imgSwitchLayout;
    //The ImageView imgSwitch for image switch
    ImageView imgSwitch;
    /**
     * A separately inflated layout holding the abstract, its expand toggle and the empty-list
     * view; it becomes a list header only when topicTop is not 0, but its child views are looked
     * up in every mode.
     */
    View topicItemView;
    //The FrameLayout abstractLayout for abstract layout
    FrameLayout abstractLayout;
    //The TypefaceTextView abstractText for abstract text
    TypefaceTextView abstractText;

    private LinearLayoutManager layoutManager;
    Column column;
    private View emptyView;
    /**
     * topImageUrl starts from the "imageTopPathUrl" extra and is replaced by the server image in
     * setTopicDetailBaseInfo; setTopicDetailDiscussListData loads it into the header image.
     */
    private String columnFullName, topImageUrl, topicId;

    private String topicTitle;

    private DiscussPraiseModel followPresenter;
    private TopicDetailPresenter discussPresenter;
    private TopicColumnDetailRvAdapter discussAdapter;
    /**
     * Created in onDestroy only when the page-view statistic is reported.
     */
    StatPresenter analyticsPresenter;// 数据统计
    /**
     * Seconds since the epoch, taken in initView; onDestroy subtracts it from the end time to
     * report how long the page was open.
     */
    long viewStartTime;
    /**
     * Uid as text, refreshed in onResume and toggleFollow; load-more requests send it, while first
     * loads and refreshes read the account directly.
     */
    private String userId;
    /**
     * From the "isFromGeTui" extra; when true, back navigation goes through fromGetuiFinish
     * instead of finish.
     */
    private boolean isFromGetui;

    View topicItemContainer;

    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.right_share)
    ImageView rightShare;
    @BindView(R.id.right_flow_btn_bottom)
    TextView rightFlowBtnBottom;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;

    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;

    /**
     * Ads that passed the type and topic filter in the ad callback; the banner adapter and its
     * page listener index this list, not the raw server list.
     */
    private ArrayList<ColumenAdvBean.ListBean> adBeans = new ArrayList<>();
    /**
     * Whether the abstract is expanded; both toggle listeners in bindAbstract flip it after each
     * tap.
     */
    public boolean isAbstractShow = false;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * 是否是下拉刷新  true  下拉刷新，false  加载更多
     */
    private boolean isRefreshing = false, isLoadingMore = false;
    /**
     * 提问是否第一次加载
     */
    private boolean isFirstLoad = true;

    /**
     * Next page to request, counted from 0. It rises only when a page with items arrives, a
     * refresh resets it to 0, and an empty page leaves it unchanged. Example: the first page
     * arrives and pageNum becomes 1, so the next load-more asks for page "1".
     */
    private int pageNum = 0;
    /**
     * Set from the end time in setTopicDetailBaseInfo; if the end time is missing it keeps its
     * previous value, false at first, and the post input stays hidden.
     */
    private boolean isDiscussOpen = false;// 话题是否开放
    /**
     * The instance passed to the adapter's constructor; it is only mutated in place (clear,
     * addAll, field updates), each time followed by notifyDataSetChanged.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * Set when the restrict panel sends the user to log in, so that onResume rechecks access and
     * loads the list after a login.
     */
    private boolean needReloadOnResume;
    /**
     * Null until setTopicDetailBaseInfo receives topic info; toggleFollow does nothing while it is
     * null, and followResult, sharing and the publish intent read its config.
     */
    private TopicDetailMainInfoResponse mainInfo;
    /**
     * Mirrors the server follow state and decides whether toggleFollow sends 1 (follow) or 0
     * (unfollow).
     */
    private boolean isFollowed = false;
    /**
     * Blocks a second follow request while one is in flight; set in toggleFollow and cleared at
     * the end of followResult.
     */
    private boolean isFollowing = false;

    /**
     * Last expanded state of the floating share button, so that its background is rebuilt only
     * when the direction really changes.
     */
    boolean isShareFloatingExpanded = true;

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeAskBarDark;
    }

    /**
     * Routes bound clicks: the join and input views lead to the publish screen, the back icons
     * close the page, and the follow buttons and share icons defer to toggleFollow and
     * shareShowTopicPlus.
     */
    @OnClick({R.id.right_share, R.id.collapsing_right_share, R.id.tv_topic_detail_i_take, R.id.edt_topic_input_topic, R.id.left_error_back, R.id.right_flow_btn, R.id.right_flow_btn_bottom, R.id.collapsing_left_back, R.id.left_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_topic_detail_i_take:
            case R.id.edt_topic_input_topic:
                // When not logged in, only a LoginDialog is constructed and the method returns;
                // the publish screen needs another tap after login.
                if (!AppConfig.isLogin) {
                    LoginDialog dialog = new LoginDialog(this, context, null);
                    return;
                }
                // LoginChecker answers through a callback; the publish screen opens only on
                // success, and the config extras are added only once mainInfo and its config are
                // loaded, so an early tap sends just the topic id.
                LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            Intent intent = new Intent();
                            intent.setClass(context, TopicPublishActivity.class);
                            intent.putExtra("topicid", topicId);
                            if (mainInfo != null && mainInfo.getConfig() != null) {
                                intent.putExtra("talkAbout", mainInfo.getConfig().getTalkAbout());
                                intent.putExtra("hintWord", mainInfo.getConfig().getHintWord());
                                intent.putExtra("description", mainInfo.getConfig().getDescription());
                            }
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.collapsing_left_back:
            case R.id.left_back:
            case R.id.left_error_back:
                finish();
                break;
            case R.id.right_flow_btn:
            case R.id.right_flow_btn_bottom:
                toggleFollow();
                break;
            case R.id.collapsing_right_share:
            case R.id.right_share:
                shareShowTopicPlus();
                break;
        }
    }

    /**
     * 拥有相应的权限后，可以进行图片选择
     */
    @Override
    public void checkPemission() {
        // The prompt depends on the isAuthorityDenied setting: the plain storage string when it is
        // set, otherwise the storage_denied template filled with a name argument.
        String prompt = readApp.configBean.OverallSetting.isAuthorityDenied ?
                context.getResources().getString(R.string.storage) :
                String.format(context.getResources().getString(R.string.storage_denied), "示例新闻");
        // CAMERA and WRITE_EXTERNAL_STORAGE are requested in one call, and the callback gets a
        // single allowed flag for both.
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, prompt, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean allowed) {
                // Granted: the commit dialog is asked to pick images with no preset list. Denied:
                // it receives onError. Without a dialog's callback there is no one to tell.
                if (commitDialogCallback == null) {
                    return;
                }
                if (allowed) {
                    commitDialogCallback.onSelectImages(null);
                } else {
                    commitDialogCallback.onError();
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Sticky subscriber in the default posting thread mode, so it runs on the posting thread.
     * followResult posts this event type after a successful follow, so a follow made here also
     * reloads page 0 of the list.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.RefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            Logger.debug(activityName, activityName + "CCCCCCCCCc-2");
            updateMyFollow(refreshEvent.refresh);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 carries a "dataList" extra with a list of strings, which is forwarded
        // to the commit dialog's callback; a null data intent skips this.
        if (requestCode == 200 && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<String> photos = (ArrayList<String>) data.getExtras().getSerializable("dataList");
            Logger.debug(activityName, activityName + ",photos:" + photos.toString());
            commitDialogCallback.onSelectImages(photos);
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Both the "Column" key and the lower-case "column" key are accepted; a value that fails
        // the cast only prints a stack trace and leaves column unset.
        if (bundle.containsKey("Column")) {
            try {
                column = (Column) bundle.getSerializable("Column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bundle.containsKey("column")) {// 推送
            try {
                column = (Column) bundle.getSerializable("column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing extras fall back to mode 2, an empty title and ads on.
        topicTop = bundle.getInt("topicDetailType", 2);
        // The id arrives as an int and is kept as text; an absent "news_id" gives "0".
        topicId = bundle.getInt("news_id", 0) + "";
        topicTitle = bundle.getString("news_title", "");
        columnFullName = bundle.getString("columnFullName");
        topImageUrl = bundle.getString("imageTopPathUrl");
        showTopicAdv = bundle.getBoolean("showTopicAdv", true);

        isFromGetui = bundle.getBoolean("isFromGeTui", false);//是否来自个推
        columnId = bundle.getString("columnID", "");

        // An empty "columnID" falls back to "cid", the same name shareShowTopicPlus writes as the
        // query parameter of its link.
        if (StringUtils.isNullOrEmpty(columnId)) {
            columnId = bundle.getString("cid", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        // Mode 1 sizes the collapsing header to a 16:9 image plus 25dp. Example: a 1080 px screen
        // at density 3 gives 1080 / 16 = 67 by integer division, times 9 = 603, plus 75 = 678 px.
        if (topicTop == 1) {
            ViewGroup.LayoutParams layoutParams = collapsingTopic.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 25) + DensityUtils.getScreenWidth(context) / 16 * 9;
            collapsingTopic.setLayoutParams(layoutParams);
        }
        // Mode 0 has its own banner pair in the normal layout; every other mode uses the pair
        // inside the collapsing header.
        if (topicTop == 0) {
            advLayout = findViewById(R.id.topic_adv_layout_normal);
            advBanner = findViewById(R.id.adv_banner_normal);
        } else {
            advLayout = findViewById(R.id.topic_adv_layout);
            advBanner = findViewById(R.id.adv_banner);
        }
        viewStartTime = System.currentTimeMillis() / 1000;
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSwipeBackEnable(false);
        // Eight radii are the x and y values of the four corners, giving the join button a pill
        // shape filled with dialogColor.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(dialogColor);
        drawable.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});

        tvTopicDetailITake.setBackgroundDrawable(drawable);

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(dialogColor);
        drawable2.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(drawable2);

        // The collapsing header icons sit over the header image and are tinted white; the toolbar
        // copies are tinted gray and appear as the toolbar fades in on collapse.
        collapsingLeftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.white)));

        collapsingRightshare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));
        leftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));


        topicItemView = LayoutInflater.from(context).inflate(R.layout.topic_item, null);
        topicItemContainer = topicItemView.findViewById(R.id.topic_item_view);
        abstractLayout = (FrameLayout) topicItemView.findViewById(R.id.topic_abstract_layout);
        abstractText = (TypefaceTextView) topicItemView.findViewById(R.id.tv_special_abstract);
        imgSwitchLayout = (LinearLayout) topicItemView.findViewById(R.id.img_switch_layout);
        imgSwitch = (ImageView) topicItemView.findViewById(R.id.topic_img_switch);

        // In mode 0 the item view is not added to the list, so its abstract and empty view never
        // show, although the fields still point at its children.
        if (topicTop != 0) {// 去掉下面为话题条的样式
            lvTopicDiscussList.addHeaderView(topicItemView);
        }

        // mainInfo is still null here; setTopicDetailBaseInfo hands it to the adapter later
        // through setMainInfo.
        discussAdapter = new TopicColumnDetailRvAdapter(BaseFragment.getSizes(lvTopicDiscussList), this, context, this, mainInfo, discussList, columnFullName, true, topicTop);

        lvTopicDiscussList.setAdapter(discussAdapter);

        // Dragging the list hides any open per-item more dialog that the adapter keeps in
        // currentMoreDialog.
        lvTopicDiscussList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (discussAdapter.currentMoreDialog != null) {
                        discussAdapter.currentMoreDialog.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Change animations are turned off so that an item updated in place, such as a new praise
        // count, is redrawn without a crossfade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) lvTopicDiscussList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        lvTopicDiscussList.setRefreshProgressStyle(22);
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);
        layoutManager = new LinearLayoutManager(this);
        lvTopicDiscussList.setLayoutManager(layoutManager);

        //让两个嵌套滑动的控件同步滑动
        lvTopicDiscussList.setNestedScrollingEnabled(true);

        // Every app bar offset comes back through onOffsetChanged, which drives all the header
        // fading.
        appbarLayoutTopic.addOnOffsetChangedListener(this);


        // Placeholder listeners: the toolbar's is replaced in initData by the scroll-to-top
        // handler, while the layout's stays and only consumes taps.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        topicToolbarlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Mode 0 drops the app bar; because setContentView made the status bar transparent, the
        // toolbar layout is padded by the status bar height so its content is not drawn beneath
        // it.
        if (topicTop == 0) {
            // 0：滚动新闻模式
            appbarLayoutTopic.setVisibility(View.GONE);
            toorbar_back_lay.setVisibility(View.VISIBLE);
            int statusBarHeight2 = ScreenUtils.getStatusBarHeight(context);
            toorbar_back_lay.setPadding(0, statusBarHeight2, 0, 0);
            tv_title.setText(column != null ? column.columnName : "话题详情");
            applyStatusBarColor();
        } else if (topicTop == 1) {
            rlyTopicBottom.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfo.setVisibility(View.VISIBLE);
            tvTopicIsFollow.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
            topicItemContainer.setVisibility(View.GONE);
        } else {
            rlyTopicBottom.setVisibility(View.GONE);
            llTopicDiscussTopInfo.setVisibility(View.GONE);
            tvTopicIsFollow.setVisibility(View.GONE);
            llTopicDiscussTopInfoBottom.setVisibility(View.VISIBLE);
            abstractLayout.setVisibility(View.VISIBLE);
            topicItemContainer.setVisibility(View.VISIBLE);
        }
        if (readApp.isDarkMode) {
            rlyTopicBottom.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    @Override
    protected void initData() {
        initOSS();
        discussPresenter = new TopicDetailPresenter(this);
        followPresenter = new DiscussPraiseModel(this);
        // columnRestrict is recomputed only when a Column was passed; true lets the list load,
        // false shows the restrict panel instead.
        if (column != null) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (columnRestrict) {
            discussPresenter.loadDiscussList(topicId, (getAccountInfo() != null ? "" + getAccountInfo().getUid() : ""), "" + pageNum);
            if (column != null || !StringUtils.isNullOrEmpty(columnId)) {
                if (showTopicAdv) {
                    // The ad request's column id prefers the Column object and falls back to the
                    // columnId extra; with neither, no ad request is made.
                    discussPresenter.loadColumnAdv((column != null ? "" + column.columnId : columnId), new ResponseCallback<List<ColumenAdvBean.ListBean>>() {
                        @Override
                        public void onFailure(List<ColumenAdvBean.ListBean> listBeans) {
                            advLayout.setVisibility(View.GONE);
                            showTopicAdv = false;
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<ColumenAdvBean.ListBean> advList) {
                            if (advList != null && advList.size() > 0) {
                                if (advList.size() > 0) {
                                    // Only ads of type 12 or 8 that target this topic go into
                                    // adBeans: adTopicType 1 matches every topic, otherwise
                                    // namesTopic must find this topic id in adTopicIDs.
                                    for (int i = 0; i < advList.size(); i++) {
                                        ColumenAdvBean.ListBean listBean = advList.get(i);
                                        Integer type = listBean.getType();
                                        if (type == 12 || type == 8) {
                                            Integer adTopicType = listBean.getAdTopicType();
                                            String adTopicIDs = listBean.getAdTopicIDs();
                                            boolean isTopicAdv = adTopicType == 1;// 全部
                                            if (!isTopicAdv) {
                                                isTopicAdv = namesTopic(adTopicIDs, topicId);
                                            }
                                            if (isTopicAdv) {
                                                adBeans.add(listBean);
                                            }
                                        }
                                    }
                                    if (advList.size() > 0) {
                                        showTopicAdv = true;
                                        // With ads present, modes 0 and 2 hide the bottom info
                                        // row.
                                        if (topicTop == 0 || topicTop == 2) {
                                            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
                                        }
                                        // Visibility and the first height are decided by
                                        // advList.get(0), the first server entry, using the same
                                        // topic test as the filter above.
                                        ColumenAdvBean.ListBean listBean = advList.get(0);
                                        Integer adTopicType = listBean.getAdTopicType();
                                        String adTopicIDs = listBean.getAdTopicIDs();
                                        boolean isTopicAdv = adTopicType == 1;// 全部
                                        if (!isTopicAdv) {
                                            isTopicAdv = namesTopic(adTopicIDs, topicId);
                                        }
                                        if (isTopicAdv) {
                                            advLayout.setVisibility(View.VISIBLE);
                                            // The area's height is the screen width divided by
                                            // sizeScale. Example: width 1080 and sizeScale 4 give
                                            // 270 px.
                                            Integer sizeScale = advList.get(0).getSizeScale();
                                            ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
                                            layoutParams.height = readApp.screenWidth / sizeScale;
                                            advLayout.setLayoutParams(layoutParams);

                                            // Mode 1 grows the header to hold the ad: 25dp + ad
                                            // height + 25dp + the 16:9 image. With 1080 px,
                                            // density 3 and a 270 px ad this is 75 + 270 + 75 +
                                            // 603 = 1023 px.
                                            if (topicTop == 1) {
                                                ViewGroup.LayoutParams params = collapsingTopic.getLayoutParams();
                                                params.height = DensityUtils.dp2px(context, 25) + layoutParams.height + DensityUtils.dp2px(context, 25) + DensityUtils.getScreenWidth(context) / 16 * 9;
                                                collapsingTopic.setLayoutParams(params);
                                            }
                                            // In modes 1 and 2 the ad bottom info row takes the
                                            // place of rlyTopicBottom.
                                            if (topicTop == 1 || topicTop == 2) {
                                                topic_adv_bottom_info.setVisibility(View.VISIBLE);
                                                rlyTopicBottom.setVisibility(View.GONE);
                                            }
                                            advAdapter = new AdvBannerAdapter(TopicDetailActivity.this.context, adBeans);
                                            advBanner.setAdapter(advAdapter).setOrientation(Banner.HORIZONTAL);
                                            advAdapter.setOnItemClickListener(new AdvBannerAdapter.ItemClickListener() {
                                                @Override
                                                public void onItemClick(ColumenAdvBean.ListBean listBean) {
                                                    // Link type 1 opens contentUrl as a web page when it
                                                    // is non-empty; type 5 opens another topic detail
                                                    // with the same column and ads off, so the nested
                                                    // screen shows no banner; other types do nothing.
                                                    if (listBean != null) {
                                                        //adLinkType=1 外链，adLinkType=5 专题
                                                        if (listBean.getAdLinkType() == 1) {
                                                            if (!StringUtils.isNullOrEmpty(listBean.getContentUrl())) {
                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("url", listBean.getContentUrl());
                                                                ColumnNavigator.openWebPage(TopicDetailActivity.this.context, bundle);
                                                            }
                                                        } else if (listBean.getAdLinkType() == 5) {// 如果是专题跳转
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            intent.setClass(TopicDetailActivity.this.context, TopicDetailActivity.class);
                                                            bundle.putInt("news_id", listBean.getArticleID());
                                                            bundle.putSerializable("column", column);
                                                            bundle.putBoolean("showTopicAdv", false);
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }
                                            });
                                            advBanner.addOnPageChangeListener(new OnPageChangeListener() {
                                                @Override
                                                public void onPageSelected(int pos) {
                                                    if (advList != null) {
                                                        Integer sizeScale = adBeans.get(pos).getSizeScale();
                                                        ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
                                                        layoutParams.height = readApp.screenWidth / sizeScale;
                                                        advLayout.setLayoutParams(layoutParams);
                                                    }
                                                }

                                                @Override
                                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                                }

                                                @Override
                                                public void onPageScrollStateChanged(int state) {

                                                }
                                            });
                                        }
                                    } else {
                                        advLayout.setVisibility(View.GONE);
                                        showTopicAdv = false;
                                    }
                                } else {
                                    advLayout.setVisibility(View.GONE);
                                    showTopicAdv = false;
                                }
                            } else {
                                advLayout.setVisibility(View.GONE);
                                showTopicAdv = false;
                            }
                        }
                    });
                }
            }
        } else {
            updateRestrictView(true);
        }
        header_view.setAccentColor(dialogColor);
        // The XRecyclerView's own pull and load gestures are disabled so that SmartRefreshLayout
        // alone drives refresh and load-more.
        lvTopicDiscussList.setPullRefreshEnabled(false);
        lvTopicDiscussList.setLoadingMoreEnabled(false);
        /**
         * 下拉刷新，加载更多
         */
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Load-more keeps pageNum as left by the last non-empty page and sends userId from
                // onResume; the flags make setTopicDetailDiscussListData append.
                isRefreshing = false;
                isLoadingMore = true;
                discussPresenter.loadMoreDiscuss(topicId, userId, "" + pageNum);
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh restarts at page 0, and isRefreshing makes the result replace
                // discussList instead of appending to it.
                isRefreshing = true;
                isLoadingMore = false;
                pageNum = 0;
                discussPresenter.loadDiscussList(topicId, (getAccountInfo() != null ? ("" + getAccountInfo().getUid()) : ""), "" + pageNum);
            }
        });
        /**
         * 关注和取消关注
         */
        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow();
            }
        });

        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
        });
        // Replaces the empty listener set in initView: a tap on the toolbar jumps to the first row
        // and, outside mode 0, expands the app bar so the header shows again.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussList.scrollToPosition(0);
                //让AppBarLayout展开
                if (topicTop != 0){
                    appbarLayoutTopic.setExpanded(true, true);
                }
            }
        });

        // The share icon gets a state list built from the plain icon and three copies tinted with
        // dialogColor.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap tintBitmap = BitmapUtils.tintBitmap(bitmap, dialogColor);
        Drawable frontDrawable = new BitmapDrawable(tintBitmap);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), frontDrawable, frontDrawable, frontDrawable));
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShowTopicPlus();
            }
        });
        // The toolbar starts fully transparent; onOffsetChanged raises its alpha as the header
        // collapses.
        topicToolbar.setAlpha(0.0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        followPresenter.release();

        // When the isOpenForce setting is on, a news_page_view event reports start, end and their
        // difference, all in seconds. Example: start 1000 and end 1090 report a duration of 90.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new StatPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            analyticsPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + topicId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
        }

        EventBus.getDefault().unregister(this);
        // Pending Glide loads are paused once the page is finishing; where isDestroyed is
        // available, a page that is already destroyed is skipped.
        if (DeviceUtils.supportsIsDestroyed()) {
            if (isFinishing() && !isDestroyed()) {
                Glide.with(context).pauseRequests();
            }
        } else {
            if (isFinishing()) {
                Glide.with(context).pauseRequests();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses just close the page; onKeyDown takes the back key first when isFromGetui is
        // set.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so on isFromGetui pages fromGetuiFinish replaces the
        // normal back handling.
        if (isFromGetui) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private boolean isAnimatingBottom = false;
    private boolean isFirst = true;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fading uses the second half of the scroll range. Example: a range of 600 gives 300; an
        // offset of -450 yields (450 - 300) / 300 = 0.5, so the header info is half faded out and
        // the toolbar half faded in; at -600 the toolbar is opaque.
        int totalScrollRange = appBarLayout.getTotalScrollRange() / 2;
        int vo = Math.abs(verticalOffset);
        if (vo >= totalScrollRange) {// 开始渐变
            float percentage = ((float) (vo - totalScrollRange)) / ((float) totalScrollRange);
            llTopicDiscussTopInfo.setAlpha(1 - percentage);
            tvTopicIsFollow.setAlpha(1 - percentage);
            // Only mode 1 fades rlyTopicBottom, and it takes the row out of layout once the row is
            // fully transparent; the EXPANDED branch brings it back.
            if (topicTop == 1) {
                rlyTopicBottom.setAlpha(1 - percentage);
                if ((1 - percentage) <= 0) {
                    rlyTopicBottom.setVisibility(View.GONE);
                }
            }
            topic_toolbar_view.setAlpha(percentage);
            topicToolbar.setAlpha(percentage);
            imgTopicDetailBackTopImg.setAlpha((percentage));
            imgTopicDetailBackTopImg.setBackgroundColor(Color.WHITE);
            llTopicimgBottom.setAlpha(percentage);
            llTopicimgBottom.setBackgroundColor(Color.WHITE);
            Logger.debug(activityName, activityName + "-onOffsetChanged--percentage-1--percentage," + (1 - percentage));
        }
        // The state checks make each branch's setup run once per transition instead of on every
        // offset callback.
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1);
                tvTopicIsFollow.setAlpha(1);

                topicToolbar.setAlpha(0);
                imgTopicDetailBackTopImg.setAlpha(0);
                // Setting only LAYOUT_STABLE clears the light-status-bar flag, so the status bar
                // icons turn light over the header image.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                llTopicimgBottom.setAlpha(0);
                if (topicTop == 1) {
                    rlyTopicBottom.setAlpha(1);
                    // In mode 1, rlyTopicBottom comes back only when no ad is shown, because the
                    // ad callback put topic_adv_bottom_info in its place.
                    if (!showTopicAdv) {
                        rlyTopicBottom.setVisibility(View.VISIBLE);
                    }
                }
                if (DeviceUtils.isTranslucentStatusBarSupported()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20)) {
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // 中间态
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1);
                    tvTopicIsFollow.setAlpha(1);
                }
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * Header position states compared in onOffsetChanged; INTERNEDIATE covers any offset between
     * fully expanded and the collapsed threshold.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * type 1 answers a follow and 0 an unfollow, matching the value toggleFollow sends; success, a
     * false flag and an unparsable result all end by clearing isFollowing.
     */
    @Override
    public void followResult(String result, int type) {
        try {
            JSONObject jobj = new JSONObject(result);
            // On success all three follow buttons get the new label and style: unfollowed uses the
            // filled theme color, or grey when themeGray is 1, with white text, and followed uses
            // the outlined style.
            if (jobj.getBoolean("success")) {
                tvTopicIsFollow.setText(type == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));

                rightFlowBtn.setText(type == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtnBottom.setText(type == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));

                if (themeData.themeGray == 1) {
                    if (type == 0) {
                        GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                        drawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable drawable1 = (GradientDrawable) rightFlowBtn.getBackground();
                        drawable1.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                        drawable1.setColor(context.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtn.setTextColor(Color.WHITE);

                        GradientDrawable drawable2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        drawable2.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                        drawable2.setColor(context.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.white));
                        drawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));


                        GradientDrawable drawable1 = (GradientDrawable) rightFlowBtn.getBackground();
                        drawable1.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                        drawable1.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                        GradientDrawable drawable2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        drawable2.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                        drawable2.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {
                    if (type == 0) {
                        GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                        drawable.setColor(Color.parseColor(themeData.themeColor));
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable drawable1 = (GradientDrawable) rightFlowBtn.getBackground();
                        drawable1.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                        drawable1.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtn.setTextColor(Color.WHITE);

                        GradientDrawable drawable2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        drawable2.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                        drawable2.setColor(Color.parseColor(themeData.themeColor));
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                        drawable.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.white));
                        drawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));


                        GradientDrawable drawable1 = (GradientDrawable) rightFlowBtn.getBackground();
                        drawable1.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                        drawable1.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                        GradientDrawable drawable2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        drawable2.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                        drawable2.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }


                Resources resources = getResources();
                ToastUtils.show(type == 1 ? resources.getString(R.string.topic_follow_success, mainInfo.getConfig().getAttention()) : resources.getString(R.string.topic_un_follow_success, mainInfo.getConfig().getAttention()));
                Logger.debug(activityName, activityName + "--AAAA--followResult-follows-0-" + mainInfo.getInterestCount());
                // The local count changes without a reload. Example: 12 becomes 13 after a follow
                // and shows with the attention label appended in all three count views.
                mainInfo.setInterestCount(type == 1 ? mainInfo.getInterestCount() + 1 : mainInfo.getInterestCount() - 1);
                Logger.debug(activityName, activityName + "--AAAA--followResult-follows-1-" + mainInfo.getInterestCount());
                tvTopicFollowCount.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());
                tvTopicFollowCountBottom.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());
                tv_topic_follow_count_bottom2.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());
                isFollowed = type == 1;
                // The cache flag and the sticky RefreshEvent tell other screens to refresh their
                // followed-topics list; this activity's own UpdateMyDiscuss receives the event as
                // well and reloads page 0.
                mCache.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true, topicId, type));

            } else {
                //关注失败/取消失败
                Resources resources = getResources();
                // A false success flag shows the follow or unfollow failure message and leaves the
                // buttons and count unchanged; a parse error below does the same.
                ToastUtils.show(type == 1 ? resources.getString(R.string.topic_follow_fail, mainInfo.getConfig().getAttention()) : resources.getString(R.string.topic_un_follow_fail, mainInfo.getConfig().getAttention()));
            }
        } catch (Exception e) {
            //关注失败/取消失败
            Resources resources = getResources();
            ToastUtils.show(type == 1 ? resources.getString(R.string.topic_follow_fail, mainInfo.getConfig().getAttention()) : resources.getString(R.string.topic_un_follow_fail, mainInfo.getConfig().getAttention()));
        }
        isFollowing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground reports onError to a held commit dialog callback, the same call
        // made when the permission request is denied.
        if (commitDialogCallback != null) {
            commitDialogCallback.onError();
        }
        Logger.debug(activityName, activityName + "--AAAA--onPause-");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(activityName, activityName + "--AAAA--onStop-");
    }

    @Override
    public void setContentView(int layoutResID) {
        // The status bar becomes transparent before the layout is set;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on for setStatusBarColor to take effect, and
        // the header then draws behind the status bar.
        if (DeviceUtils.isTranslucentStatusBarSupported()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    /**
     * These network and view callbacks are empty, so connectivity changes and presenter error or
     * loading signals change nothing on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    /** Whether adTopicIDs holds topicId as a whole number, not as part of a longer id. */
    private static boolean namesTopic(String adTopicIDs, String topicId) {
        // The lookarounds forbid a digit on either side, and Pattern.quote makes the id literal.
        // Example: in "12,345" the id "12" matches, but "45" does not, because a 3 comes before
        // it.
        return Pattern.compile("(?<!\\d)" + Pattern.quote(topicId) + "(?!\\d)").matcher(adTopicIDs).find();
    }

    /**
     * Shows or hides the access-restricted panel together with its back icon; the click listener
     * is attached only when the panel turns visible from another state.
     */
    private void updateRestrictView(boolean isShow) {
        left_error_back.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            int hintTtile = R.string.column_restrict_hint;
            // A logged-in user with columnRestrict false gets the second hint, and tapping it does
            // nothing; every other case gets the first hint and a tap that logs in or loads.
            if (!columnRestrict && AppConfig.isLogin) {
                hintTtile = R.string.column_restrict_hint2;
            }
            restrict_error_tv.setText(getResources().getString(hintTtile));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!columnRestrict && AppConfig.isLogin) {
                        } else {
                            // Logged-in users who already have posts just hide the panel; with an
                            // account and no posts, the current page loads; otherwise a login
                            // dialog opens and onResume finishes through needReloadOnResume.
                            if (AppConfig.isLogin && discussList != null && discussList.size() > 0) {
                                updateRestrictView(false);
                            } else {
                                if (AppConfig.isLogin && getAccountInfo() != null) {
                                    updateRestrictView(false);
                                    discussPresenter.loadDiscussList(topicId, (getAccountInfo() != null ? "" + getAccountInfo().getUid() : ""), "" + pageNum);
                                } else {
                                    needReloadOnResume = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    LoginDialog dialog = new LoginDialog(TopicDetailActivity.this, context, bundle);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // userId is refreshed here, so a load-more after a login elsewhere sends the new uid.
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }
        // The recheck runs only after the restrict panel sent the user to log in, and only for
        // columns with a nonzero accessType; the list loads only if it is still empty.
        if (needReloadOnResume && AppConfig.isLogin) {
            if (column != null && column.accessType != 0) {
                columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                if (columnRestrict) {
                    if (AppConfig.isLogin) {
                        updateRestrictView(false);
                        if (discussList == null || discussList.size() <= 0) {
                            discussPresenter.loadDiscussList(topicId, (getAccountInfo() != null ? "" + getAccountInfo().getUid() : ""), "" + pageNum);
                        }
                    } else {
                        updateRestrictView(true);
                    }
                } else {
                    updateRestrictView(true);
                }
            }
        }
    }

    public void isUpdateTopicList(boolean isupdate) {
        // Starts the refresh layout's refresh, which runs the onRefresh listener and reloads page
        // 0.
        refreshLayout.autoRefresh();
    }

    @Override
    public void priaseResult(String result) {
        // An empty result is ignored and a JSON error is swallowed, leaving the counts as they
        // were; otherwise only the first entry with the matching discussID gets the new
        // praiseCount.
        if (StringUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jObject = new JSONObject(result);
            int praiseCount = jObject.getInt("praiseCount");// 点赞数
            int discussId = jObject.getInt("discussID");
            Logger.debug("prise-onSuccess", "prise-onSuccess:" + praiseCount);
            for (TopicDetailDiscussListResponse.ListEntity studyListEntity : discussList) {
                if (studyListEntity.getDiscussID() == discussId) {
                    studyListEntity.setPraiseCount(praiseCount);
                    break;
                }
            }
            discussAdapter.notifyDataSetChanged();
        } catch (JSONException e) {

        }
    }

    public void shareShowTopicPlus() {
        // The link joins the base URL, topic id, mode and column id, -1 never appearing here since
        // columnId is used without a Column. Example: topic 37, mode 2 and column 5 give
        // <base>/topicColumn/demo/37?topicDetailType=2&cid=5.
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "topicColumn/" + "demo" + "/" + topicId + "?topicDetailType=" + this.topicTop + "&cid=" + (column != null ? column.columnId : columnId);
        // No dialog opens until a title is known; it comes from the "news_title" extra or later
        // from setTopicDetailBaseInfo.
        if (!StringUtils.isEmpty(this.topicTitle)) {
            if (!StringUtils.isEmpty(shareUrl)) {
                String imgUrl = mainInfo != null ? mainInfo.getImgUrl() : "";
                String desc = mainInfo != null && mainInfo.getDescription() != null ? mainInfo.getDescription() : "";
                // The shared description is cut to its first 50 characters; without mainInfo both
                // the description and the fallback image are empty.
                if (desc.length() > 50) {
                    desc = desc.substring(0, 50);
                }
                String shareImg = StringUtils.isNullOrEmpty(shareImgUrl) ? imgUrl : shareImgUrl;
                NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, topicTitle, column != null ? column.columnId : -1, columnFullName, desc, "0", "-1", shareImg, shareUrl, "" + topicId, "" + topicId, null, null);
                dialog.showShareDialog(this, false, 10);
                dialog.setReportTargetType("104");
                dialog.setReportColumnId((column != null ? "" + column.columnId : "-1"));
                dialog.showDialog();
            }
        }
    }

    // 来自我的话题的关注
    public void updateMyFollow(boolean isupdate) {
        // A false flag does nothing; true restarts at page 0 with isRefreshing set, so the
        // reloaded page replaces the list.
        if (isupdate) {
            isRefreshing = true;
            pageNum = 0;
            discussPresenter.loadDiscussList(topicId, (getAccountInfo() != null ? "" + getAccountInfo().getUid() : ""), "" + pageNum);
        }
    }

    /**
     * Fades a view in for VISIBLE and out for any other value; setFillAfter keeps the final alpha,
     * but the view's visibility property is left as it was.
     */
    public static void startAlphaAnimation(View view, long duration, final int visibility) {
        AlphaAnimation alphaAnimation = null;
        if (visibility == View.VISIBLE) {
            alphaAnimation = new AlphaAnimation(0, 1);
        } else {
            alphaAnimation = new AlphaAnimation(1, 0);
        }
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }


    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse TopicDetailMainInfoResponse) {
        // A null result is treated as a deleted topic: the error page and its back bar take the
        // app bar's place.
        if (TopicDetailMainInfoResponse != null) {
            shareImgUrl = TopicDetailMainInfoResponse.getShareImg();
            if (layout_error.getVisibility() == View.VISIBLE) {
                layout_error.setVisibility(View.GONE);
            }
            if (error_bottom_layout.getVisibility() == View.VISIBLE) {
                error_bottom_layout.setVisibility(View.GONE);
            }
            // The app bar returns after an earlier error, except in mode 0, where initView hid it.
            if (appbarLayoutTopic.getVisibility() == View.GONE) {
                if (topicTop != 0) {
                    appbarLayoutTopic.setVisibility(View.VISIBLE);
                }
            }
            // Stored before the view work, so toggleFollow, sharing and the publish intent can use
            // it from here on.
            mainInfo = TopicDetailMainInfoResponse;
            // IsShowAllTopics equal to 1 shows a past-topics entry; in mode 1 the header grows by
            // 40dp to fit it.
            if (TopicDetailMainInfoResponse.getIsShowAllTopics() == 1) {
                if (history_topic_layout != null) {
                    history_topic_layout.setVisibility(View.VISIBLE);
                    if (readApp.isOneKeyGray) {
                        history_topic_layout.setBackgroundColor(dialogColor);
                    }
                    history_topic_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ColumnNavigator.openTopicHistory(TopicDetailActivity.this, 0L, false, "往期话题", 0);
                        }
                    });
                    if (topicTop == 1) {
                        ViewGroup.LayoutParams layoutParams = collapsingTopic.getLayoutParams();
                        layoutParams.height += DensityUtils.dp2px(context, 40);
                        collapsingTopic.setLayoutParams(layoutParams);
                    }
                }
            }

            discussAdapter.setMainInfo(TopicDetailMainInfoResponse);

            topicTitle = TopicDetailMainInfoResponse.getTitle();
            tvTopicDetailTitle.setText(TopicDetailMainInfoResponse.getTitle());
            tvTopicDetailTitleBottom.setText(TopicDetailMainInfoResponse.getTitle());
            tvTopicDetailTitleDes.setText(TopicDetailMainInfoResponse.getDescription());
            bindAbstract(TopicDetailMainInfoResponse.getDescription());
            topImageUrl = TopicDetailMainInfoResponse.getImgUrl();
            // Button labels come from the server config: hasAttention when isFollow is 1,
            // attention otherwise.
            tvTopicIsFollow.setText(TopicDetailMainInfoResponse.getIsFollow() == 1 ? TopicDetailMainInfoResponse.getConfig().getHasAttention() : TopicDetailMainInfoResponse.getConfig().getAttention());
            rightFlowBtn.setText(TopicDetailMainInfoResponse.getIsFollow() == 1 ? TopicDetailMainInfoResponse.getConfig().getHasAttention() : TopicDetailMainInfoResponse.getConfig().getAttention());
            rightFlowBtnBottom.setText(TopicDetailMainInfoResponse.getIsFollow() == 1 ? TopicDetailMainInfoResponse.getConfig().getHasAttention() : TopicDetailMainInfoResponse.getConfig().getAttention());
            String hintWord = TopicDetailMainInfoResponse.getConfig().getHintWord();
            // An empty hintWord falls back to the built-in topic_detail_i_take string.
            joinTv.setText(StringUtils.isEmpty(hintWord) ? getResources().getString(R.string.topic_detail_i_take) : hintWord);

            // Same styling as followResult: isFollow 0 gets the filled button, grey when themeGray
            // is 1 and the theme color otherwise, and 1 gets the outlined one.
            if (themeData.themeGray == 1) {
                // 按钮关注
                if (TopicDetailMainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                    drawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable drawable1 = (GradientDrawable) rightFlowBtn.getBackground();
                    drawable1.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                    drawable1.setColor(context.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtn.setTextColor(Color.WHITE);

                    GradientDrawable drawable2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    drawable2.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.one_key_grey));
                    drawable2.setColor(context.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.white));
                    drawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));


                    GradientDrawable drawable1 = (GradientDrawable) rightFlowBtn.getBackground();
                    drawable1.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                    drawable1.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                    GradientDrawable drawable2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    drawable2.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                    drawable2.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {
                // 按钮关注
                if (TopicDetailMainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                    drawable.setColor(Color.parseColor(themeData.themeColor));
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable drawable1 = (GradientDrawable) rightFlowBtn.getBackground();
                    drawable1.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                    drawable1.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);

                    GradientDrawable drawable2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    drawable2.setStroke(DensityUtils.dp2px(context, 0.5f), Color.parseColor(themeData.themeColor));
                    drawable2.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.white));
                    drawable.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));


                    GradientDrawable drawable1 = (GradientDrawable) rightFlowBtn.getBackground();
                    drawable1.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                    drawable1.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                    GradientDrawable drawable2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    drawable2.setStroke(DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.one_key_grey));
                    drawable2.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
            // Counts above 9999 are capped in the text. Example: 12345 shows "9999+" and 87 shows
            // "87", each followed by the attention label, or the topic_follow string when the
            // label is null or empty.
            if (TopicDetailMainInfoResponse.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" + (TopicDetailMainInfoResponse.getConfig() == null || TopicDetailMainInfoResponse.getConfig().getAttention() == null || TopicDetailMainInfoResponse.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : TopicDetailMainInfoResponse.getConfig().getAttention()) + "");
                tvTopicFollowCountBottom.setText("9999+" + (TopicDetailMainInfoResponse.getConfig() == null || TopicDetailMainInfoResponse.getConfig().getAttention() == null || TopicDetailMainInfoResponse.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : TopicDetailMainInfoResponse.getConfig().getAttention()) + "");
                tv_topic_follow_count_bottom2.setText("9999+" + (TopicDetailMainInfoResponse.getConfig() == null || TopicDetailMainInfoResponse.getConfig().getAttention() == null || TopicDetailMainInfoResponse.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : TopicDetailMainInfoResponse.getConfig().getAttention()) + "");
            } else {
                tvTopicFollowCount.setText(TopicDetailMainInfoResponse.getInterestCount() + (TopicDetailMainInfoResponse.getConfig() == null || TopicDetailMainInfoResponse.getConfig().getAttention() == null || TopicDetailMainInfoResponse.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : TopicDetailMainInfoResponse.getConfig().getAttention()) + "");
                tvTopicFollowCountBottom.setText(TopicDetailMainInfoResponse.getInterestCount() + (TopicDetailMainInfoResponse.getConfig() == null || TopicDetailMainInfoResponse.getConfig().getAttention() == null || TopicDetailMainInfoResponse.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : TopicDetailMainInfoResponse.getConfig().getAttention()) + "");
                tv_topic_follow_count_bottom2.setText(TopicDetailMainInfoResponse.getInterestCount() + (TopicDetailMainInfoResponse.getConfig() == null || TopicDetailMainInfoResponse.getConfig().getAttention() == null || TopicDetailMainInfoResponse.getConfig().getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : TopicDetailMainInfoResponse.getConfig().getAttention()) + "");
            }
            edtTopicInputTopic.setText(TopicDetailMainInfoResponse.getConfig().getTalkAbout());
            edtTopicInputTopic.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_bg_askbar_plus_input_ask_comment_cornner));
            // Both times are parsed with the same pattern. Before the end time the remaining time
            // shows and posting is open; after it the closed text shows and posting closes. An
            // unparsable end time, or one equal to now, changes none of this.
            Date currentTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtils.parseDate(TopicDetailMainInfoResponse.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (endTime != null) {
                if (currentTime.before(endTime)) {
                    String format = DateUtils.formatDuration(currentTime, endTime);
                    if (!StringUtils.isEmpty(format)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, format));
                        tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_end_time, format));
                        tv_topic_start_end_time_bottom2.setText(getResources().getString(R.string.topic_end_time, format));
                    }
                    isDiscussOpen = true;
                } else if (currentTime.after(endTime)) {
                    DateUtils.calculateDuration(currentTime, endTime);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_info_close));
                    tv_topic_start_end_time_bottom2.setText(getResources().getString(R.string.topic_info_close));
                    isDiscussOpen = false;
                }
            }
            // The comment input stays hidden; the post input shows only while the topic is open.
            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(isDiscussOpen ? View.VISIBLE : View.GONE);
            isFollowed = TopicDetailMainInfoResponse.getIsFollow() == 1;
            // Posted so that the height is read after layout, when it is known; the backing image
            // then matches the bottom info row's height.
            llTopicDiscussTopInfoBottom.post(new Runnable() {
                @Override
                public void run() {
                    int localHeight = llTopicDiscussTopInfoBottom.getHeight();
                    ViewGroup.LayoutParams params = llTopicimgBottom.getLayoutParams();
                    params.height = localHeight;
                    llTopicimgBottom.setLayoutParams(params);
                }
            });

            share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShowTopicPlus();
                }
            });
            // The floating button's background changes shape when it expands or collapses, each
            // time on a mutated copy so the drawable resource keeps its original color elsewhere.
            share_layout.setScrollListener(null, new ScrollFloatinigButton.ScrollDirectionListener() {
                @Override
                public void onDirectionChanged(boolean isExpanded) {
                    if (isShareFloatingExpanded == isExpanded) return;
                    GradientDrawable drawable;
                    if (isExpanded) {
                        drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                    } else {
                        drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                    }
                    // Replacing "#" with "#90" puts an alpha byte before the theme color. Example:
                    // "#1E88E5" becomes "#901E88E5", about 56% opaque (0x90 is 144 of 255). This
                    // expects a six-digit theme color.
                    drawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
                    share_layout.setBackground(drawable);
                    isShareFloatingExpanded = isExpanded;
                }
            });
            share_layout.setVisibility(View.VISIBLE);

            GradientDrawable drawable = (GradientDrawable) share_layout.getBackground();
            // The first background uses the same 0x90 alpha, in grey when the app is in one-key
            // gray mode.
            if (readApp.isOneKeyGray) {
                drawable.setColor(Color.parseColor("#90999999"));
            } else {
                drawable.setColor(Color.parseColor(themeData.themeColor.replace("#", "#90")));
            }
        } else {
            // Outside dark mode, dark status bar icons are requested where the device supports
            // them.
            if (!readApp.isDarkMode && DeviceUtils.isLightStatusBarSupported()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            layout_error.setVisibility(View.VISIBLE);
            error_bottom_layout.setVisibility(View.VISIBLE);
            appbarLayoutTopic.setVisibility(View.GONE);
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            error_bottom_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            view_error_tv.setText("话题已删除");
        }
    }

    @Override
    public void setTopicDetailDiscussListData(boolean hasMore, int pageIndex, int totalPages, TopicDetailDiscussListResponse TopicDetailDiscussListResponse) {
        // Results that arrive after the page began closing are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ArrayList<TopicDetailDiscussListResponse.ListEntity> tempList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) TopicDetailDiscussListResponse.getList();
        int size = discussList.size();
        // The top image loads each time a page arrives, from the topic info's URL; without one, a
        // dimmed black background is used.
        if (!StringUtils.isEmpty(topImageUrl)) {
            Glide.with(context).load(topImageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgTopicDetailTopImg);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imgTopicDetailTopImg.setBackgroundColor(context.getResources().getColor(R.color.black));
            imgTopicDetailTopImg.setAlpha(0.3f);
        }
        // A page with items advances pageNum, replaces the list on refresh or appends to it
        // otherwise, and removes the empty view after a refresh.
        if (tempList != null && tempList.size() > 0) {
            pageNum++;
            if (isRefreshing) {
                discussList.clear();
            }
            Logger.debug(activityName, activityName + "-isLoadMore-0-" + isLoadingMore);
            Logger.debug(activityName, activityName + "-getAskBarPlusQuestionListData-0-");
            discussList.addAll(tempList);
            isLoadingMore = false;
            if (isRefreshing) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                    lvTopicDiscussList.removeHeaderView(emptyView);
                }
            }
        } else {
            // An empty page clears the list only when refreshing or when nothing was shown yet,
            // and then shows the empty view, built once from topicItemView and stretched to screen
            // width; an empty load-more keeps the posts already shown.
            if (isRefreshing || size == 0) {
                discussList.clear();
                if (emptyView == null) {
                    emptyView = topicItemView.findViewById(R.id.layout_error);
                    ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                    layoutParams.width = DensityUtils.getScreenWidth(context);
                    emptyView.setLayoutParams(layoutParams);
                    ImageView btn_error = (ImageView) topicItemView.findViewById(R.id.img_failure);
                    TextView view_error_tv = (TypefaceTextView) topicItemView.findViewById(R.id.view_error_tv);

                    emptyView.setVisibility(View.VISIBLE);
                    btn_error.setVisibility(View.VISIBLE);
                    view_error_tv.setVisibility(View.VISIBLE);
                    view_error_tv.setText(context.getResources().getText(R.string.str_not_data));
                    btn_error.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_no_data_top_img));
                }
                emptyView.setVisibility(View.VISIBLE);
            }
            Logger.debug(activityName, activityName + "-isLoadMore-1-" + isLoadingMore);
            isLoadingMore = true;
        }
        discussAdapter.setConfigBean(TopicDetailDiscussListResponse.getConfig());
        discussAdapter.notifyDataSetChanged();
        // After an append the list scrolls to position size - 1, size being the count before the
        // new page. Example: with 20 posts shown and 10 more arriving, position 19 is the target.
        if (size > 0 && !isRefreshing) {
            lvTopicDiscussList.scrollToPosition(size - 1);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Load-more stays on only while the server reports more pages; isRefreshing is reset last,
        // so the next result appends unless a refresh sets it again.
        refreshLayout.setEnableLoadMore(hasMore);
        isRefreshing = false;
    }

    /**
     * Runs on the main thread; the event's discussId is text and is compared with each entry's id
     * as a string. The sticky event is removed after use, so later registrations do not receive it
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicPraise(EventMessages.CommentPraiseEvent event) {
        if (event != null) {
            for (TopicDetailDiscussListResponse.ListEntity studyListEntity : discussList) {
                if (("" + studyListEntity.getDiscussID()).equals(event.discussId)) {
                    studyListEntity.setPraiseCount(event.praiseCount);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(EventMessages.TopicUpdateEvent event) {
        Logger.debug(activityName, activityName + "-updateTopicData-1");
        if (event.discussId > 0) {
            for (TopicDetailDiscussListResponse.ListEntity studyListEntity : discussList) {
                if (studyListEntity.getDiscussID() == event.discussId) {
                    studyListEntity.setPraiseCount(event.praiseCount);
                    studyListEntity.setCommentCount(event.commentCount);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Callback of the commit dialog; checkPemission and onPause report to it only when it is set.
     */
    private ShowCommitDiscussDialogView.Callback commitDialogCallback;

    /**
     * Fills the abstract in the list header. Null or blank input hides both the text and its
     * layout; input that formats to an empty string hides the layout.
     */
    private void bindAbstract(String abstra) {
        if (abstra != null && !abstra.trim().equals("")) {
            abstractText.setVisibility(View.VISIBLE);
            if (!StringUtils.formatDescription(abstra, context).equals("")) {
                abstractText.setText(StringUtils.formatDescription(abstra, context));
            } else {
                abstractLayout.setVisibility(View.GONE);
            }
            final StringBuffer abstractString = new StringBuffer(StringUtils.formatDescription(abstra, context));
            ViewTreeObserver vto = abstractText.getViewTreeObserver();
            // Runs once after layout and removes itself first, because the setText below starts
            // another layout. Past three lines, the text is cut at the end of the third line minus
            // four characters and "..." is added. Example: the third line ends at index 90, so 86
            // characters and "..." remain, and the expand toggle appears.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (abstractText.getLineCount() > 3) {
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = abstractString.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        imgSwitch.setVisibility(View.VISIBLE);
                        imgSwitchLayout.setVisibility(View.VISIBLE);
                    } else {
                        imgSwitch.setVisibility(View.GONE);
                        imgSwitchLayout.setVisibility(View.GONE);
                    }
                }
            });

            // imgSwitchLayout and imgSwitch carry the same toggle logic, so a change to one must
            // be repeated in the other; ClickGuard drops rapid repeated taps.
            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick()) return;
                    if (!isAbstractShow) {
                        abstractText.setText(abstractString);
                        // Expanding measures the full text, then measures it again with two more
                        // characters; if that adds a line, a trailing newline is appended,
                        // otherwise the plain text is set. The up arrow is tinted with
                        // dialogColor.
                        int count = abstractText.getLineCount();
                        abstractText.setText(abstractString + "你好");
                        if (count < abstractText.getLineCount()) {
                            abstractText.setText(abstractString + "\n");
                        } else {
                            abstractText.setText(abstractString);
                        }

                        Drawable drawable = getResources().getDrawable(R.drawable.special_top);
                        drawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(dialogColor));
                        imgSwitch.setBackgroundDrawable(drawable);
                    } else {
                        // Collapsing cuts at the end of the third line of the expanded layout,
                        // with the same minus-four and "..." rule as the first layout.
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = abstractString.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    isAbstractShow = !isAbstractShow;
                }
            });
            imgSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick()) return;
                    if (!isAbstractShow) {
                        abstractText.setText(abstractString);
                        int count = abstractText.getLineCount();
                        abstractText.setText(abstractString + "你好");
                        if (count < abstractText.getLineCount()) {
                            abstractText.setText(abstractString + "\n");
                        } else {
                            abstractText.setText(abstractString);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.special_top);
                        drawable = BitmapUtils.tintDrawableWithStateList(drawable, ColorStateList.valueOf(dialogColor));
                        imgSwitch.setBackgroundDrawable(drawable);
                    } else {
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = abstractString.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    isAbstractShow = !isAbstractShow;
                }
            });
        } else {
            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        }
    }

    private void toggleFollow() {
        // The guards run in order: topic info must be loaded, rapid taps are dropped, and a
        // request already in flight blocks another.
        if (mainInfo == null) return;
        if (ClickGuard.isFastClick()) return;
        if (isFollowing) return;
        if (AppConfig.isLogin) {
            // Accounts with uType above 0 and no mobile number are sent to phone binding when
            // isMustBingPhone is set, and no follow request is made.
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                if (StringUtils.isEmpty(getAccountInfo().getMobile())) {//该用户没有手机号
                    if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//必须绑定手机号
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        LoginDialog loginDialog = new LoginDialog(this, context, bundle, true);
                        return;
                    }
                }
            }
            userId = "" + getAccountInfo().getUid();
            if (followPresenter != null) {
                // isFollowing is set before the request and cleared in followResult; 0 unfollows
                // when already followed, 1 follows otherwise.
                isFollowing = true;
                followPresenter.follow(userId, (topicId + ""), isFollowed ? 0 : 1);
            }
        } else {
            // Logged-out users get a login dialog flagged with isAskBarLogin in place of a
            // request.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAskBarLogin", true);
            new LoginDialog(this, context, bundle);
        }
    }
}
