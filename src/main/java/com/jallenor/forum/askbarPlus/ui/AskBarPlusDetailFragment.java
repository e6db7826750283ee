/*
 * Shows one ask bar's detail page: a collapsing header with cover image and author photo, an
 * author info block added as the list header, and a paged list of questions with follow, share and
 * ask actions. parseArguments fills the ids and image paths, and initViewsAndEvents builds the
 * views, wires refresh and load-more, and checks column access before loadData asks the presenter
 * for the first page. The view callbacks getAskBarPlusBaseInfo, getAskBarPlusQuestionListData,
 * followResult and priaseResult then fill the header, the list and the follow buttons. pageIndex,
 * pullDownRefresh and questionList are shared by refresh, load-more and the list callback: a
 * refresh resets pageIndex to 0 and sets pullDownRefresh, so the next result replaces the items
 * instead of appending. EventBus subscribers set the blurred cover, update praise counts and
 * trigger reloads; registration happens in initViewsAndEvents and is undone in onDestroy.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.jallenor.forum.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.jallenor.forum.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.jallenor.forum.base.AskBarBaseFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.askbar.presenter.AskBarPresenter;
import com.jallenor.forum.newsdetail.view.DetailAskBarView;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.SelfadaptionImageView;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to app bar offsets to fade the title and follow button, and implements the presenter's
 * view callbacks. detailAskBarPlusPresenterIml, mCache, themeColor, hasColumnAccess, context,
 * activity and readApp are not declared here, so they are inherited fields.
 */
public class AskBarPlusDetailFragment extends AskBarBaseFragment implements AppBarLayout.OnOffsetChangedListener, DetailAskBarView, BaseView {


    /**
     * Question list. authorInfoView is added to it as a header view in initViewsAndEvents, before
     * the adapter is set.
     */
    @BindView(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;

    @BindView(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;

    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;

    @BindView(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @BindView(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @BindView(R.id.right_share)
    ImageView rightShare;


    @BindView(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @BindView(R.id.tv_askbar_plus_question_num)
    TextView tvAskbarPlusQuestionNum;
    @BindView(R.id.tv_askbar_plus_question_status)
    TextView tvAskbarPlusQuestionStatus;
    /**
     * followButton and the views down to imgSwitch sit inside the separately inflated
     * authorInfoView, so ButterKnife does not bind them; initViewsAndEvents assigns them with
     * findViewById, and they stay null until it has run.
     */
    TextView followButton;

    TextView authorNameText;
    TextView authorJobText;

    TextView abstractText;

    /**
     * Container of the author description; it is hidden when the description is blank.
     */
    FrameLayout abstractLayout;
    /**
     * Tapping either imgSwitchLayout or imgSwitch toggles the description between three truncated
     * lines and the full text.
     */
    LinearLayout imgSwitchLayout;
    ImageView imgSwitch;

    @BindView(R.id.leftBack)
    ImageView leftBack;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;

    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;

    //栏目访问控制
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Header view inflated in initViewsAndEvents; it holds the follow button, author name and job,
     * description and the empty-list notice.
     */
    private View authorInfoView;
    private LinearLayout emptyQuestionLayout;
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;

    /**
     * Set only when getAskBarPlusBaseInfo receives data with a non-null model; the ask button does
     * nothing while it is null.
     */
    private AskBarPlusMainInfoResponse mainInfo;
    //简介是否已展开
    public boolean isAbstractExpanded = false;

    private String newsTitle;
    private String columnName;
    /**
     * Cover and author photo paths come from the arguments first; getAskBarPlusBaseInfo overwrites
     * them with the server values.
     */
    private String imageTopPath;
    private String imageAuthorPath;
    /**
     * pullDownRefresh marks the next list result as a full replacement:
     * getAskBarPlusQuestionListData clears questionList before adding, then resets the flag.
     */
    private boolean pullDownRefresh = false, loadingMore = false;

    /**
     * String form of the logged-in uid. It is refreshed in onResume and again before each follow
     * or ask request.
     */
    private String accountUid;
    private String askbarTime;
    private String newsId;
    private String authorId;
    /**
     * firstOffset and offsetCount make onOffsetChanged skip its first two calls. Trace: call 1
     * raises offsetCount to 1 and does nothing; call 2 raises it to 2 and flips firstOffset to
     * false; from call 3 on the offset is handled.
     */
    private boolean firstOffset = true;
    private int offsetCount = 0;

    private boolean isFromGeTui;
    int currentIndex;
    int fragmentIndex;
    /**
     * Current follow state. It decides whether a click sends 1 (follow) or 0 (unfollow), and only
     * a successful followResult or new base info changes it.
     */
    private boolean isFollowed = false;
    private NewColumn column2;

    /**
     * Number of non-empty pages received since the last reset, sent as the page number of the next
     * request. After a refresh that returns items it is 1, so the following load-more asks for
     * page "1".
     */
    private int pageIndex = 0;

    //为true时不提示关注结果
    private boolean silentFollow = false;


    /**
     * Backing data of questionAdapter. Every change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();


    /**
     * True only while the current time lies strictly between the ask bar's begin and end times; it
     * controls the ask button's visibility.
     */
    private boolean isQuestionOpen = false;
    /**
     * The follow click handlers only send a request while this is false; followResult resets it to
     * false after every outcome.
     */
    private boolean isFollowRequesting = false;

    private int lastPosition = 0;
    private int lastOffset = 0;


    /**
     * Makes the first list result update the empty-list notice even when it is not a pull-down
     * refresh.
     */
    private boolean isFirstLoad = true;

    /**
     * States of the collapsing header, which onOffsetChanged uses to run its alpha changes only on
     * a change of state.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Starts as null, so the first offset that is handled always counts as a change of state.
     */
    private CollapsingToolbarLayoutState collapsingState;

    /**
     * The parameters are not stored, so an instance built here is the same as one built by the
     * no-argument constructor.
     */
    public AskBarPlusDetailFragment(Toolbar toolbar, LinearLayout layoutComment, View viewCommentSent, LinearLayout layoutCommentItem, View commentLine, int pageNumber, View viewShare) {
    }

    /**
     * Android needs a public no-argument constructor to recreate a fragment from saved state.
     */
    public AskBarPlusDetailFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_askbar_plus_detail;
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * 显示作者简介，超过三行时折叠
     *
     * @param content
     */
    private void setAbstractText(final String content) {

        // A null or whitespace-only description hides both the text and its container and returns
        // before any listener is attached.
        if (null == content || content.trim().equals("")) {
            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
            return;
        } else {
            abstractText.setVisibility(View.VISIBLE);
        }

        // formatText is applied to the raw content. If the formatted result is empty, only the
        // text view is hidden and the container stays visible.
        if (!StringUtils.formatText(content, context).equals(""))
            abstractText.setText(StringUtils.formatText(content, context));
        else
            abstractText.setVisibility(View.GONE);

        // finalSb holds the full formatted text. The expand path restores it, and both collapse
        // paths cut their three-line preview from it.
        StringBuffer sb = new StringBuffer(StringUtils.formatText(content, context));
        final StringBuffer finalSb = sb;
        // The line count is only known after layout, so truncation waits for the first global
        // layout pass. The listener removes itself first, so the setText below and any later
        // layouts do not truncate again.
        abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (abstractText.getLineCount() > 3) {
                    // getLineEnd(2) is the character index just past the third line. Cutting four
                    // characters before it leaves room for "...": if the third line ends at index
                    // 120, the view shows characters 0 to 115 plus "...", which is 119 characters.
                    int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                    String subString = finalSb.subSequence(0, lineEndIndex - 4) + "...";
                    abstractText.setText(subString);
                    // The down arrow and its layout are shown only when the text had to be
                    // truncated.
                    imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    imgSwitch.setVisibility(View.VISIBLE);
                    imgSwitchLayout.setVisibility(View.VISIBLE);
                } else {
                    imgSwitch.setVisibility(View.GONE);
                    imgSwitchLayout.setVisibility(View.GONE);
                }
            }
        });

        // The same toggle is attached to the layout and to the arrow, so a tap on either works.
        // Both share isAbstractExpanded.
        imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFastClick debounces rapid taps, so one gesture cannot expand and collapse at
                // once.
                if (!ClickGuard.isFastClick()) {
                    if (!isAbstractExpanded) {
                        // To expand, the full text is set and its line count is recorded. Then the
                        // two probe characters are appended: if that adds a line, the last line is
                        // already full, and the text is shown with a trailing newline, which adds
                        // one empty line; otherwise the full text is shown as is.
                        abstractText.setText(finalSb);
                        int lineCount = abstractText.getLineCount();
                        String probeText = finalSb + "你好";
                        abstractText.setText(probeText);
                        if (lineCount < abstractText.getLineCount()) {
                            abstractText.setText(finalSb + "\n");
                        } else {
                            abstractText.setText(finalSb);
                        }

                        // When expanded the arrow points up and is tinted with themeColor; when
                        // collapsed the down arrow is used untinted.
                        Drawable drawable = BitmapUtils.tintDrawableList(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(themeColor));
                        imgSwitch.setBackgroundDrawable(drawable);
                    } else {
                        // At this point the layout still holds the full text, so getLineEnd(2)
                        // gives the same cut as the first layout pass.
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String subString = finalSb.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(subString);
                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    // The flag flips only after a non-debounced tap, so it always matches the text
                    // that is shown.
                    isAbstractExpanded = !isAbstractExpanded;

                }

            }

        });

        imgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickGuard.isFastClick()) {
                    if (!isAbstractExpanded) {
                        abstractText.setText(finalSb);
                        int lineCount = abstractText.getLineCount();
                        String probeText = finalSb + "你好";
                        abstractText.setText(probeText);
                        if (lineCount < abstractText.getLineCount()) {
                            abstractText.setText(finalSb + "\n");
                        } else {
                            abstractText.setText(finalSb);
                        }

                        Drawable drawable = BitmapUtils.tintDrawableList(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(themeColor));
                        imgSwitch.setBackgroundDrawable(drawable);
                    } else {
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String subString = finalSb.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(subString);
                        imgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    isAbstractExpanded = !isAbstractExpanded;
                }
            }
        });


    }

    /**
     * 栏目访问控制
     * isShow 是否显示无权限提示信息
     */
    private void showRestrictError(boolean isShow) {
        if (isShow) {
            // The message is column_restrict_hint2 for a logged-in user without access, and
            // column_restrict_hint in every other case.
            restrict_error_tv.setText(getResources().getString(!hasColumnAccess && AppConfig.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the bar goes from hidden to visible, so
            // repeated calls update the text without stacking listeners.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //已登录但无权限时不处理
                        if (!hasColumnAccess && AppConfig.isLogin)
                            return;

                        // A logged-in user whose items are already shown only has the bar hidden.
                        if (AppConfig.isLogin && questionList != null && questionList.size() > 0) { //如果当前是登录状态，点击限制提示栏时，检测数据是否已经展示
                            showRestrictError(false);
                        } else if (AppConfig.isLogin && getAccountInfo() != null) {//已登录但条目未加载

                            // The bar is hidden before loadData, so the reload runs with the list
                            // visible.
                            showRestrictError(false);
                            //重新加载数据
                            loadData();
                        } else { //其他情况，登录。
                            // For a user who is not logged in, a login dialog opens with the
                            // isdetail flag set.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new LoginDialog(activity, context, bundle);
                        }
                    }
                });
            }
        } else {
            // Hiding is skipped when the bar is already gone, so calls on every visibility change
            // cost nothing.
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ThreadMode.ASYNC runs this subscriber on a background thread. The bitmap is written to
     * mCache there, and the view updates are posted to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(EventMessages.TopImageBlurEvent e) {

        // ImageView changes must run on the main thread, so the bitmap is set through
        // runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(e.bitmap);
            }
        });

        Bitmap blurBitmap = e.bitmap;
        // The cache key is the fixed prefix plus the news id. For newsId "42", the key is
        // askbar_top_img_bitmap42.
        mCache.putBitmap("askbar_top_img_bitmap" + newsId, blurBitmap);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(blurBitmap);
            }
        });

    }


    /**
     * ButterKnife sends taps on every listed id here: the ask button, both share icons and the
     * back icons.
     */
    @OnClick({R.id.right_share, R.id.collapsing_left_back, R.id.leftBack, R.id.collapsing_right_share, R.id.tv_topic_detail_i_take})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tv_topic_detail_i_take:

                Intent intent = new Intent();
                // The ask action needs a login. A user with uType above zero and no mobile number
                // is sent to phone binding when the config requires it.
                if (AppConfig.isLogin) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        //需要绑定手机号码
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new LoginDialog(activity, context, bundle, true);
                    } else {
                        // The question sheet opens only after base info has arrived. It receives
                        // the title, publish status and aid as strings, plus the current uid.
                        if (mainInfo != null) {
                            accountUid = "" + getAccountInfo().getUid();
                            showAskBarQuestionCommit(mainInfo.getModel().getTitle(), "" + mainInfo.getModel().getPublishStatus(), "" + mainInfo.getModel().getAid(), accountUid, this);
                            mAskBarMyBottomSheetDialog.showDialog();
                        }

                    }
                } else {

                    // A user who is not logged in gets a plain login dialog, with no bundle.
                    new LoginDialog(activity, context, null);
                }

                break;
            case R.id.left_back:
            case R.id.collapsing_left_back:
                activity.onBackPressed();
                break;
            // The share icons in the expanded header and in the collapsed toolbar open the same
            // dialog.
            case R.id.right_share:
            case R.id.collapsing_right_share:
                showShareDialog();

                break;


        }
    }


    @Override
    public void initViewsAndEvents() {
        // The status bar is made transparent only on Lollipop or later and only when the host is
        // not HomeActivityNew.
        if (!(activity instanceof HomeActivityNew) && DeviceUtils.isLollipopOrAbove()) {
            Window window = getActivity().getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // Registration is matched by the unregister in onDestroy. EventBus throws if the same
        // subscriber registers twice, so this method must run only once per instance.
        EventBus.getDefault().register(this);
        ViewGroup.LayoutParams params = collapsingAskbarPlus.getLayoutParams();
        // The header is sized from the screen width in a 17:9 ratio, with integer division first:
        // a 1080 px wide screen gives 1080 / 17 = 63, then 63 * 9 = 567 px.
        params.height = DensityUtils.getScreenWidth(context) / 17 * 9;
        collapsingAskbarPlus.setLayoutParams(params);

        AppBarLayout.LayoutParams appBarParams = (AppBarLayout.LayoutParams) collapsingAskbarPlus.getLayoutParams();
        // With only SCROLL_FLAG_SCROLL, the header scrolls away fully with the list and reappears
        // only when the list is scrolled back to the top.
        appBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        collapsingAskbarPlus.setLayoutParams(appBarParams);


        // The icons over the cover image are tinted white; the toolbar icons below are tinted
        // gray.
        collapsingLeftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton),
                context.getResources().getColor(R.color.white)));
        collapsingRightshare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                context.getResources().getColor(R.color.white)));


        leftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton),
                context.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                context.getResources().getColor(R.color.gray_888888)));

        // A pill-shaped background in themeColor; the eight values are the x and y radii of the
        // four corners, 80 px each.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(themeColor);
        gd.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gd);


        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(themeColor);
        gd2.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gd2);

        // Inflated without a parent, the header has no layout params of its own. The params of its
        // inner head_askbar layout are reused, with the width forced to the screen width so the
        // header fills the row.
        authorInfoView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        LinearLayout authorInfoLayout = (LinearLayout) authorInfoView.findViewById(R.id.head_askbar);
        ViewGroup.LayoutParams headParams = authorInfoLayout.getLayoutParams();
        headParams.width = DensityUtils.getScreenWidth(context);
        authorInfoView.setLayoutParams(headParams);


        // Looked up once here. setAbstractText, followResult and getAskBarPlusBaseInfo all rely on
        // these fields, so they must not run before this method.
        followButton = authorInfoView.findViewById(R.id.tv_askbar_plus_is_follow);
        authorNameText = authorInfoView.findViewById(R.id.tv_askbar_plus_author_name);
        authorJobText = authorInfoView.findViewById(R.id.tv_askbar_plus_author_job);

        abstractText = authorInfoView.findViewById(R.id.tv_special_abstract);
        abstractLayout = authorInfoView.findViewById(R.id.topic_abstract_layout);
        imgSwitchLayout = authorInfoView.findViewById(R.id.img_switch_layout);
        imgSwitch = authorInfoView.findViewById(R.id.topic_img_switch);

        emptyQuestionLayout = authorInfoView.findViewById(R.id.askbar_no_question);


        lvAskbarPlus1uestionList.addHeaderView(authorInfoView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);

        // The adapter is built on questionList. The list callbacks change that list and then call
        // notifyDataSetChanged.
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(context, this, questionList);
        lvAskbarPlus1uestionList.setCurrentColumnID(newsId);
        lvAskbarPlus1uestionList.setAdapter(questionAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);
        // The toolbar starts fully transparent; its offset listener handles fades from the third
        // offset event on.
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        askbarPlusToolbar.setAlpha(0);


        header_view.setAccentColor(themeColor);

        // Pull-to-refresh and load-more go through SmartRefreshLayout. XRecyclerView's own pull
        // refresh is switched off in onOffsetChanged.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current pageIndex, which counts the non-empty pages already
                // received.
                pullDownRefresh = false;
                loadingMore = true;
                detailAskBarPlusPresenterIml.loadMoreQuestionList(newsId, accountUid, pageIndex + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 0 and sets pullDownRefresh, so the result replaces
                // questionList.
                pullDownRefresh = true;
                loadingMore = false;
                pageIndex = 0;

                detailAskBarPlusPresenterIml.loadQuestionList(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");

            }
        });

        //检测访问权限
        if (column2 != null) {
            // Access is checked only when a column was passed; otherwise hasColumnAccess keeps its
            // inherited value.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column2.accessType, column2.allowUserGroupID);
        }
        // Without access the restriction bar is shown and nothing loads. With access, data loads
        // only when the parent fragment is visible; onFirstUserVisible covers the other case.
        if (!hasColumnAccess) {
            showRestrictError(true);
        } else {
            if (isParentVisible(getParentFragment())) {
                loadData();
            }
        }

    }

    public void loadData() {

        // The cover and author photo load from the argument paths first, so the header fills
        // before base info arrives.
        Logger.d(TAG, TAG + ",imageTopPath:" + imageTopPath);

        if (!StringUtils.isBlank(imageTopPath)) {
            Glide.with(context).load(imageTopPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
            // When themeGray is 1, the views are turned gray right after their images are
            // requested.
            if (readApp.themeGray == 1) {
                GrayUtils.setGray(imgAskbarPlusDetailTopImg);
            }
        }


        if (!StringUtils.isBlank(imageAuthorPath)) {
            Glide.with(context).load(imageAuthorPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgAskbarPlusPhoto);
            if (readApp.themeGray == 1) {
                GrayUtils.setGray(roungImgAskbarPlusPhoto);
            }
        }

        // The presenter is created lazily, because it may be null here: onDestroy nulls it, and
        // loadData can run before any presenter exists.
        if (detailAskBarPlusPresenterIml == null) {
            detailAskBarPlusPresenterIml = new AskBarPresenter(this);
        }

        // The request uses the current pageIndex, which is 0 on the first load and after a
        // public-column reload. The uid is sent as an empty string when no account is present.
        detailAskBarPlusPresenterIml.loadQuestionList(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");

        // The follow button sends 1 to follow when not followed, and 0 otherwise. silentFollow is
        // cleared so the result shows a toast. A user who is not logged in gets a login dialog
        // flagged isAskBarLogin.
        rightFlowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;

                if (!isFollowRequesting) {
                    if (AppConfig.isLogin) {
                        accountUid = getAccountInfo().getUid() + "";
                        silentFollow = false;
                        if (detailAskBarPlusPresenterIml != null)
                            detailAskBarPlusPresenterIml.followAskBar(accountUid, newsId + "", authorId + "", !isFollowed ? 1 : 0);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAskBarLogin", true);
                        new LoginDialog(activity, context, bundle);
                    }
                }
            }
        });

        // The follow button in the author header runs the same logic as the one in the top info
        // area.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;

                if (!isFollowRequesting) {
                    if (AppConfig.isLogin) {
                        accountUid = getAccountInfo().getUid() + "";
                        silentFollow = false;
                        if (detailAskBarPlusPresenterIml != null)
                            detailAskBarPlusPresenterIml.followAskBar(accountUid, newsId + "", authorId + "", !isFollowed ? 1 : 0);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAskBarLogin", true);
                        new LoginDialog(activity, context, bundle);
                    }
                }
            }
        });


        // Questions without an answer are ignored. Otherwise the question detail screen opens with
        // the aid, the question, and the author id, cover and title taken from mainInfo.
        questionAdapter.setItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position indexes questionList directly.
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position);
                Logger.d(TAG, TAG + "-listEntity-1-position:" + listEntity.getContent());
                if (StringUtils.isBlank(listEntity.getAnswerContent())) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("askbar_aid", newsId);
                bundle.putSerializable("askbar_question", listEntity);
                bundle.putInt("askbar_author_id", mainInfo.getModel().getAuthorID());
                bundle.putString("askbar_top_img", mainInfo.getModel().getImgUrl());
                bundle.putString("askbar_title", mainInfo.getModel().getTitle());
                bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                intent.putExtras(bundle);
                intent.setClass(context, AskBarPlusQuestionDetailActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the toolbar scrolls the list to its first item and expands the app bar with
        // animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });


    }

    public void showShareDialog() {

        // The share image is the cover path, or an empty string when the cover path is blank.
        String shareImage = "";
        if (!StringUtils.isBlank(imageTopPath)) {
            shareImage = imageTopPath;
        }
        if (!StringUtils.isBlank(imageTopPath)) {
            shareImage = imageTopPath;
        }

        // The share link is the base URL, the fixed path, the news id and a fixed suffix: for
        // newsId "42" it ends in "/askPlusColumn?newsid=42_xgrb".
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_xgrb";
        // shareUrl always contains the path, so only a blank newsTitle keeps the dialog from
        // opening.
        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(shareUrl)) {
            // When no column was passed, -1 is sent as the column id.
            NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, newsTitle, column2 != null ? column2.columnID : -1, columnName, "", "0", "-1", shareImage, shareUrl, newsId + "", newsId + "", null, null);
            newShareAlertDialogRecyclerview.showShareDialog(activity, false, 10);
            // The report type is set and the poster route removed before showDialog, so the dialog
            // opens already configured.
            newShareAlertDialogRecyclerview.setReportTargetType("102");
            newShareAlertDialogRecyclerview.removePosterRoute();
            newShareAlertDialogRecyclerview.showDialog();
        }
    }

    /**
     * 延迟加载：检查栏目访问权限后加载数据
     */
    @Override
    public void onFirstUserVisible() {
        //检测访问权限
        if (column2 != null && column2.accessType != 0) {
            // Only restricted columns, those with accessType not 0, have their access rechecked
            // here.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column2.accessType, column2.allowUserGroupID);

            // With access and a login, the bar is hidden and a reload is skipped if items are
            // already shown or the parent is hidden. With access but no login, the bar is shown.
            if (hasColumnAccess) { //有权限
                if (AppConfig.isLogin) {
                    showRestrictError(false);
                    if ((questionList != null && questionList.size() > 0) || !isParentVisible(getParentFragment())) {
                        return;
                    }
                    loadData();
                } else {
                    showRestrictError(true);
                }
            } else {//无权限
                // Without access the bar is shown and no data loads.
                showRestrictError(true);
            }
        } else {//公开访问
            // Public columns reload whenever the parent is visible, even if items are already
            // shown; the reload replaces the items.
            if (isParentVisible(getParentFragment())) {
                // Page 0 and pullDownRefresh are set before loadData, so its first-page result
                // replaces the current items.
                pageIndex = 0;
                pullDownRefresh = true;
                loadData();
            }
        }

    }

    @Override
    public void commitAnswerSucess() {
        // After a question is committed, the list is reloaded from page 0. The ask bar is also
        // followed if it was not followed yet, and silentFollow suppresses that result's toast;
        // followResult clears the flag.
        pullDownRefresh = true;
        pageIndex = 0;
        silentFollow = true;

        // Inside this branch isFollowed is false, so the request always sends 1, which means
        // follow.
        if (!isFollowed) {
            accountUid = getAccountInfo().getUid() + "";
            if (detailAskBarPlusPresenterIml != null)
                detailAskBarPlusPresenterIml.followAskBar(accountUid, newsId + "", authorId + "", !isFollowed ? 1 : 0);
        }

        if (detailAskBarPlusPresenterIml != null)
            detailAskBarPlusPresenterIml.loadQuestionList(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
    }

    @Override
    public void followResult(String result, int type) {
        try {
            // The result is JSON with a boolean "success". On success "interestCount" gives the
            // new count; on failure "msg" gives the reason. type is 1 for follow and 0 for
            // unfollow.
            JSONObject response = new JSONObject(result);
            if(response.getBoolean("success")) {
                // Both follow buttons get the same label: "followed" for type 1, "follow" for type
                // 0.
                followButton.setText(type == 1 ? getResources().getString(R.string.askbar_followed) :
                        getResources().getString(R.string.askbar_follow));
                rightFlowBtn.setText(type == 1 ? getResources().getString(R.string.askbar_followed) :
                        getResources().getString(R.string.askbar_follow));
                // The top button's background is cast to GradientDrawable and restyled in place.
                // In gray theme, an unfollowed state is filled gray with white text, and a
                // followed state is white with a gray border and gray text.
                if (readApp.themeGray == 1) {
                    if (type == 0) {
                        GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                        gradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                        rightFlowBtn.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        gradientDrawable.setColor( Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {
                    if (type == 0) {
                        GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                        // readApp.themeColor is a color string parsed with Color.parseColor, while
                        // the inherited themeColor is already an int.
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(readApp.themeColor));
                        gradientDrawable.setColor(Color.parseColor(readApp.themeColor));
                        rightFlowBtn.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        gradientDrawable.setColor( Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
                // The header follow button gets an outlined drawable: themeColor after an
                // unfollow, light gray after a follow.
                int textColor;
                if (type == 0) {
                    textColor = themeColor;
                } else {
                    textColor = Color.parseColor("#ededed");
                }
                GradientDrawable gradientDrawable = DrawableUtils.createStrokeDrawable(DensityUtils.dp2px(context, 30), textColor, false,
                        DensityUtils.dp2px(context, 1));
                followButton.setTextColor(textColor);
                followButton.setBackground(gradientDrawable);
                // The success toast is skipped for the automatic follow made after committing a
                // question.
                if (!silentFollow)
                    ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));

                // The follower count is updated only when base info exists. optInt yields 0 if
                // "interestCount" is missing.
                if (mainInfo != null)
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(response.optInt("interestCount"))));

                // The state changes only on success, so after a failure the next click sends the
                // same request again.
                isFollowed = type == 1;
                // The cache flag and a sticky FollowsRefreshEvent carrying newsId and type are
                // published only after a successful change.
                mCache.putString("is_update_my_askbar_follows_list", "1");
                EventBus.getDefault().postSticky(new EventMessages.FollowsRefreshEvent(true, newsId, type));
            } else {
                if (!silentFollow) {
                    ToastUtils.show((type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail))
                        + response.getString("msg"));
                }
            }

        } catch (Exception ex) {
            // Any exception, such as invalid JSON or a missing "success" or "msg" key, ends in the
            // failure toast with the exception message, unless silent.
            if (!silentFollow)
                ToastUtils.show((type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail))
                        + ex.getMessage());
        }

        // Both flags are reset on every path, success, failure or exception, so the follow buttons
        // work again.
        silentFollow = false;
        isFollowRequesting = false;
    }


    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse data) {

        // Null data or a null model is ignored, and the previous header state stays.
        if (data != null && data.getModel() != null) {
            mainInfo = data;
            tvAskBarPlusTitle.setText(data.getModel().getTitle());
            tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(data.getModel().getInterestCount())));
            tvAskbarPlusFollowNum.setTextColor(themeColor);
            // The current time is formatted and then parsed with the same pattern as the server
            // times, so all the dates compared below share one format.
            Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTimeString(), "yyyy-MM-dd HH:mm:ss");
            Date modelDate = DateUtils.parseDate(data.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            // askbarTime starts as the start-time text built from the difference between now and
            // the begin time.
            askbarTime = String.format(context.getResources().getString(R.string.askbar_start_time), DateUtils.getTimeDifference(nowDate, modelDate));
            // The server image paths replace the argument paths, and both images are reloaded from
            // them.
            imageTopPath = data.getModel().getImgUrl();
            imageAuthorPath = data.getModel().getAuthorFace();

            if (!StringUtils.isBlank(imageAuthorPath)) {
                Glide.with(context).load(imageAuthorPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgAskbarPlusPhoto);
                if (readApp.themeGray == 1) {
                    GrayUtils.setGray(roungImgAskbarPlusPhoto);
                }
            }

            if (!StringUtils.isBlank(imageTopPath)) {
                Glide.with(context).load(imageTopPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
                if (readApp.themeGray == 1) {
                    GrayUtils.setGray(imgAskbarPlusDetailTopImg);
                }
            }
            tvAskbarPlusFollowNum.setTextColor(themeColor);
            // The top follow button is styled by isFollow: value 0 uses the filled style (gray in
            // gray theme, theme color otherwise), and any other value uses the white style with
            // gray border and text.
            if (readApp.themeGray == 1) {
                if (data.getModel().getIsFollow() == 0) {

                    GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    gradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtn.setTextColor(Color.WHITE);

                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    gradientDrawable.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                }
            } else {

                if (data.getModel().getIsFollow() == 0) {
                    GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(readApp.themeColor));
                    gradientDrawable.setColor(Color.parseColor(readApp.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    gradientDrawable.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
            // The header follow button is outlined in themeColor when isFollow is 0, and in light
            // gray otherwise.
            if (data.getModel().getIsFollow() == 0) {
                GradientDrawable gradientDrawable = DrawableUtils.createStrokeDrawable(DensityUtils.dp2px(context, 30), themeColor, false,
                        DensityUtils.dp2px(context, 1));
                followButton.setTextColor(themeColor);
                followButton.setBackground(gradientDrawable);
            } else {
                GradientDrawable gradientDrawable = DrawableUtils.createStrokeDrawable(DensityUtils.dp2px(context, 30), Color.parseColor("#ededed"),
                        false, DensityUtils.dp2px(context, 1));
                followButton.setTextColor(Color.parseColor("#ededed"));
                followButton.setBackground(gradientDrawable);
            }
            // A blank author name or job hides its text view.
            if (!StringUtils.isBlank(data.getModel().getAuthorName())) {
                authorNameText.setText(data.getModel().getAuthorName());
            } else {
                authorNameText.setVisibility(View.GONE);
            }


            if (!StringUtils.isBlank(data.getModel().getAuthorTitle()))
                authorJobText.setText(data.getModel().getAuthorTitle());
            else
                authorJobText.setVisibility(View.GONE);

            // A non-blank description shows the container and goes through setAbstractText for the
            // three-line truncation.
            if (!StringUtils.isBlank(data.getModel().getAuthorDesc())) {
                abstractLayout.setVisibility(View.VISIBLE);
                setAbstractText(data.getModel().getAuthorDesc());
            } else {
                abstractLayout.setVisibility(View.GONE);
            }

            Logger.d(TAG, TAG + "-getAskCount:" + data.getModel().getAskCount());
            tvAskbarPlusQuestionNum.setText(getResources().getString(R.string.askbar_questions_count, data.getModel().getAskCount()));

            tvAskbarPlusQuestionNum.setTextColor(themeColor);



            // The label reads "followed" only when isFollow is exactly 1.
            followButton.setText(data.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) :
                    getResources().getString(R.string.askbar_follow));


            rightFlowBtn.setText(data.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) :
                    getResources().getString(R.string.askbar_follow));
            if (readApp.themeGray == 1) {
                if (data.getModel().getIsFollow() == 0) {

                    GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    gradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    gradientDrawable.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            } else {
                if (data.getModel().getIsFollow() == 0) {
                    GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(readApp.themeColor));
                    gradientDrawable.setColor(Color.parseColor(readApp.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable)rightFlowBtn.getBackground();
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    gradientDrawable.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }

                // Publish status 3 marks the ask bar as ended whatever the dates say, and hides
                // the ask button.
                if (data.getModel().getPublishStatus() == 3) {
                    String endGameStr = getResources().getString(R.string.askbar_question_end);
                    tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                    isQuestionOpen = false;
                    tvTopicDetailITake.setVisibility(View.GONE);


                } else {

                    // Otherwise the status comes from the begin and end times. If either fails to
                    // parse, the status text and the ask button stay as they were.
                    Date startDate = DateUtils.parseDate(data.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                    Date endDate = DateUtils.parseDate(data.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    if (startDate != null && endDate != null) {
                        // When the end is not after the start, no status text is set, but the
                        // button visibility below still follows the previous isQuestionOpen.
                        if (endDate.after(startDate)) {
                            // Before the start, the text is the not-started label plus the
                            // start-time text. For example, at 10:00 with a 12:00 begin time, it
                            // shows the time left until the start.
                            if (nowDate.before(startDate)) {
                                askbarTime = String.format(context.getResources().getString(R.string.askbar_start_time), DateUtils.getTimeDifference(nowDate, modelDate));
                                String automaticText = DateUtils.getTimeDifference(nowDate, startDate);
                                String gameStartStr = getResources().getString(R.string.askbar_question_no_start) + " , " + askbarTime;
                                tvAskbarPlusQuestionStatus.setText(gameStartStr);
                                isQuestionOpen = false;
                            } else if (nowDate.after(startDate) && nowDate.before(endDate)) {
                                askbarTime = String.format(context.getResources().getString(R.string.askbar_end_time), DateUtils.getTimeDifference(nowDate, endDate));
                                String automaticText = DateUtils.getTimeDifference(nowDate, endDate);
                                String automatic_text_ruduce = String.format(context.getResources().getString(R.string.askbar_end_time), automaticText);
                                String gameStartStr;
                                if (askbarTime != null && !askbarTime.equals("")) {
                                    gameStartStr = getResources().getString(R.string.askbar_question_staring) + " , " + askbarTime;

                                } else {
                                    gameStartStr = getResources().getString(R.string.askbar_question_staring) + " , " + automatic_text_ruduce;

                                }
                                tvAskbarPlusQuestionStatus.setText(gameStartStr);

                                isQuestionOpen = true;
                            } else if (nowDate.after(endDate)) {
                                String automaticText = DateUtils.getTimeDifference(nowDate, endDate);
                                String gameEndStr = getResources().getString(R.string.askbar_question_end);

                                tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                                isQuestionOpen = false;

                            }
                        }
                        // The ask button is visible only while questions are open.
                        tvTopicDetailITake.setVisibility(isQuestionOpen ? View.VISIBLE : View.GONE);

                    }
                }


            // isFollowed and authorId are set last; follow requests read both.
            isFollowed = data.getModel().getIsFollow() == 1;

            authorId = data.getModel().getAuthorID() + "";

        }
    }


    @Override
    public void getAskBarPlusQuestionListData(boolean isSucc, int page, int count, AskBarPlusQuestListResponse data) {
        // data must not be null; only its list may be null or empty.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> commonList = data.getList();

        // A non-empty page raises pageIndex, and on a refresh the old items are cleared first.
        // Trace: a refresh asks for page 0 and gets 10 items, so the list holds those 10 and
        // pageIndex becomes 1.
        if (commonList != null && commonList.size() > 0) {
            pageIndex++;
            if (pullDownRefresh) {
                questionList.clear();
            }
            Logger.d(TAG, TAG + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(commonList);
            loadingMore = true;
        } else {
            // An empty page clears the list only on a refresh. An empty load-more keeps the items,
            // and pageIndex stays the same.
            if (pullDownRefresh) {
                questionList.clear();
            }
            loadingMore = false;
            Logger.d(TAG, TAG + "-getAskBarPlusQuestionListData-1-");

        }
        // The empty-list notice is updated only on a refresh or the first result, so an empty
        // load-more never shows it.
        if (pullDownRefresh || isFirstLoad) {
            isFirstLoad = false;
            if (emptyQuestionLayout != null) {
                emptyQuestionLayout.setVisibility(questionList.size() > 0 ? View.GONE : View.VISIBLE);
                if (emptyQuestionLayout.getVisibility() == View.VISIBLE) {
                    // When shown, the notice gets 50 dp of top padding below the header.
                    emptyQuestionLayout.setPadding(0, DensityUtils.dp2px(context, 50), 0, 0);
                }
            }
        }

        questionAdapter.notifyDataSetChanged();
        // The flag is cleared after each result, so later results append unless a new refresh sets
        // it again.
        pullDownRefresh = false;

        // Load-more stays enabled only after a successful request. Both indicators are finished
        // whichever one started the request.
        refreshLayout.setEnableLoadMore(isSucc);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The loading and error callbacks do nothing; the refresh indicators are finished only in the
     * list callback.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and nulled, so later callbacks that check it for null skip
        // their requests, and loadData would create a new one.
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.detachView();
            detailAskBarPlusPresenterIml = null;
        }
        // Matches the registration in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCommentSent(boolean success) {

    }


    /**
     * 主页面切换Fragment的时候的展示隐藏切换
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, access is rechecked and data is loaded through
        // onFirstUserVisible.
        if (!hidden) {
            onFirstUserVisible();
        }

    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The counter is capped at 3. It only needs to reach 2, the point where firstOffset flips.
        if (offsetCount < 3) {
            offsetCount += 1;
        }

        if (!firstOffset) {

            // total is half the scroll range. With a range of 400 px, total is 200: at offset -100
            // the title alpha is (200 - 100) / 200 = 0.5, and at offset -300 the follow button
            // gets alpha 1. The percentage, 1 - 100 / 200 = 0.5, is only logged.
            int total = appBarLayout.getTotalScrollRange() / 2;
            int currentScroll = Math.abs(verticalOffset);
            if (currentScroll >= total) {
                followButton.setAlpha(1.0f);
                float percentage = 1 - (float) (currentScroll - total) / total;
                Logger.d(TAG, TAG + "-onOffsetChanged--percentage-1--percentage," + percentage);
            } else {
                tvAskBarPlusTitle.setAlpha((float) (total - currentScroll) / total);

            }
            // Offset 0 means expanded. An absolute offset of at least half the range minus 20 dp
            // means collapsed; anything else is intermediate. At a 400 px range and 60 px for 20
            // dp, collapse starts at 140 px.
            if (verticalOffset == 0) {
                if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                    followButton.setAlpha(1.0f);
                }
            } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20))) {
                if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                }

            } else {

                if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    // Coming back from collapsed to intermediate, the top info is made opaque and
                    // the title hidden.
                    if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                        //由折叠状态变为中间状态时
                        rlAskBarPlusTopInfo.setAlpha(1.0f);
                        tvAskBarPlusTitle.setAlpha(0.0f);

                    }
                    collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }


            // AppBarLayout reports 0 when fully expanded and negative values while scrolled.
            // SmartRefreshLayout's pull refresh is enabled only at 0, so a pull elsewhere scrolls
            // the header. XRecyclerView's own pull refresh stays off in both cases.
            if (verticalOffset >= 0) {
                //下拉到顶了，不可拉动状态
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
                lvAskbarPlus1uestionList.setLoadingMoreEnabled(false);
                refreshLayout.setEnableRefresh(true);

            } else {
                //拉取列表顶部
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
                refreshLayout.setEnableRefresh(false);
            }
        } else if (offsetCount == 2) {
            firstOffset = !firstOffset;
        }


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // accountUid is refreshed on resume, since the login may have changed while the fragment was
        // paused.
        if (getAccountInfo() != null) {
            accountUid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    public void parseArguments(Bundle bundle) {
        try {
            // news_id is read as an int, defaulting to 0, and stored as a string, so a missing id
            // becomes "0".
            newsId = bundle.getInt("news_id", 0) + "";
            newsTitle = bundle.getString("news_title");
            columnName = bundle.getString("columnFullName");
            askbarTime = bundle.getString("askbar_time");
            imageTopPath = bundle.getString("imageTopPathUrl");
            imageAuthorPath = bundle.getString("imageAuthorPathUrl");
            currentIndex = bundle.getInt("currentIndex", -1);
            fragmentIndex = bundle.getInt("fragmentIndex", -1);
            // column may be absent, in which case column2 stays null and the access checks are
            // skipped.
            column2 = (NewColumn) bundle.getSerializable("column");
            isFromGeTui = bundle.getBoolean("isFromGeTui", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * As a sticky subscriber on the main thread, it also receives the last CommentStateEvent
     * posted before registration. The event is not removed here, so it can be delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(EventMessages.CommentStateEvent eventMessages) {

        if (eventMessages.notifyAdapter && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        // reloadData restarts the list from page 0. If the presenter is null, the reload is
        // skipped.
        if (eventMessages.reloadData) {
            pullDownRefresh = true;
            pageIndex = 0;

            if (detailAskBarPlusPresenterIml != null)
                detailAskBarPlusPresenterIml.loadQuestionList(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(EventMessages.CommentPraiseEvent event) {
        // The question is matched by comparing its qid, as a string, with event.qid, and only the
        // first match is updated.
        if (event != null) {
            for (AskBarPlusQuestListResponse.ListEntity questionItem : questionList) {
                if ((questionItem.getQid() + "").equals(event.qid)) {
                    questionItem.setPraiseCount(event.praiseCount);
                    break;
                }

            }
            if (questionAdapter != null)
                questionAdapter.notifyDataSetChanged();

            // The sticky event is removed after use, so a later registration does not apply it
            // again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void priaseResult(String result) {

        // A blank result is ignored. Otherwise the JSON must carry "praiseCount" and "qid"; a
        // JSONException is swallowed and leaves the list unchanged.
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int praiseCount = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");

                Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                // Only the first item with a matching qid gets the new count before the adapter is
                // refreshed.
                for (AskBarPlusQuestListResponse.ListEntity item : questionList) {

                    if (item.getQid() == qid) {
                        item.setPraiseCount(praiseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }


    }

}
