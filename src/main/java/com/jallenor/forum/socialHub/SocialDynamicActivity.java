/*
 * Shows the detail screen of one social post. It reads the post id and flags from the launch
 * bundle and fetches the post through DynamicSocialModel. When the post arrives, it sets the
 * praise icon, attaches a SocialCommentListFragment for the comments, and hides sharing unless the
 * post's status is "1". Clicks on the comment bar, the praise icon and both share buttons all
 * reach onClick, which requires login or phone binding before commenting and sets
 * pendingLoginCommit so onResume reloads the post once the user comes back logged in. Praise state
 * lives in dynamicBean.isPraise and is mirrored into PraiseStore, so users who are not logged in
 * still see it.
 */
package com.jallenor.forum.socialHub;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.comment.ui.SocialCommentListFragment;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;
import com.jallenor.forum.socialHub.model.DynamicSocialModel;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:  新版动态
 */

public class SocialDynamicActivity extends CommentBaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Comment bar; tapping it opens the comment input, and applyDynamicData taps it in code when
     * inputFlag is set.
     */
    @BindView(R.id.comment_publish_layout1)
    RelativeLayout comment_publish_layout1;

    /**
     * Created lazily in loadData and reused on every reload.
     */
    private DynamicSocialModel dynamicPresenter;
    /**
     * Post id from bundle key "id", or "aid" when that is empty; loadData parses it with
     * Integer.valueOf when prevFlag is empty, so it must then be numeric or a
     * NumberFormatException is thrown.
     */
    private String articleId;
    /**
     * When true, applyDynamicData opens the comment input as soon as the post has loaded.
     */
    private boolean inputFlag;
    /**
     * Current post, first taken from the bundle's "header" entry and then replaced by each
     * loadDynamicDetail result.
     */
    private DynamicSocialListBean dynamicBean;
    /**
     * Bundle "isPrev" value, defaulting to ""; only an empty value triggers the one-time view
     * event, and it is passed on to loadDynamicDetail unchanged.
     */
    private String prevFlag;
    private SocialHubNavigator shareHelper;
    private String title;
    /**
     * Gates applyDynamicData in the load callback; onRefresh resets it to false before reloading.
     */
    private boolean refreshing = false;
    @BindView(R.id.dianzan_iv)
    ImageView dianzan_iv;
    /**
     * Set once a praise request succeeds; from then on onKeyDown routes Back through
     * closeActivity.
     */
    private boolean praised = false;
    CommitCommentPresenter commentPresenter;
    @BindView(R.id.share_tv)
    ImageView share_tv;
    SocialCommentListFragment commentFragment;
    private boolean pendingLoginCommit = false; // 跳转登录或绑定手机后，返回且已登录时刷新

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        if (bundle != null) {
            title = bundle.getString("title");
            prevFlag = bundle.getString("isPrev","");
            title = "";
            dynamicBean = (DynamicSocialListBean) bundle.getSerializable("header");
            articleId = bundle.getString("id");
            if (StringUtils.isEmpty(articleId)) { // 没有 id 时使用 aid
                articleId = bundle.getString("aid");
            }
            inputFlag = bundle.getBoolean("isInput");
        }
    }

    @Override
    protected String getToolbarTitleText() {
        // Returns "" rather than null when no title is set.
        return !StringUtils.isEmpty(title) ? title : "";
    }

    @Override
    protected void initCommitBundle(Bundle commitBundle) {
        // Stores the supplied bundle as the base class's commitBundle; applyDynamicData later
        // replaces it with the comment fragment's arguments.
        this.commitBundle = commitBundle;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_dynamic_activity_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return R.layout.social_dynamic_activity_layout_older;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initToolbar();
        // The share icon is tinted with the configured color string when isChangeImageColor is
        // set, otherwise gray; Color.parseColor throws IllegalArgumentException if imgColor cannot
        // be parsed.
        if(readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor){
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
        }else{
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));
        }
        img_right_share.setVisibility(View.VISIBLE);
        setLeftBackListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                closeActivity();
            }
        });
        // Loading starts only after the toolbar and icons are set up, because the load callback
        // writes to those views.
        loadData();
    }

    private void closeActivity() {
        if (praised) {
            finish();
        } else {
            finish();
        }
    }

    /**
     * Reports a view once per post id, then requests the post detail; the screen is updated in the
     * callback, not here.
     */
    private void loadData() {
        if (dynamicPresenter == null) {
            dynamicPresenter = new DynamicSocialModel(context);
        }
        if ("".equals(prevFlag)) {
            // 每条动态只上报一次
            if (!ClickCheckUtil.hasClicked(context, Integer.valueOf(articleId))) {
                // The event is sent with no callback and saveClicked runs right after, so the post
                // is marked as reported whether or not the request succeeds.
                PraiseModel.getInstance().postEvent(articleId, "11", "0", "0", null);
                ClickCheckUtil.saveClicked(context, Integer.valueOf(articleId));
            }
        }
        dynamicPresenter.loadDynamicDetail(articleId, prevFlag, new ResponseCallback<DynamicSocialListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DynamicSocialListBean bean) {
                // Stores the result even when it is null, so later clicks act on the latest
                // response.
                dynamicBean = bean;
                if (dynamicBean != null && !refreshing) {
                    applyDynamicData();
                } else if (!refreshing && dynamicBean != null) {
                    applyDynamicData();
                }
                // A null post or any status other than "1" hides both share buttons; onClick
                // refuses to share in the same case.
                if (dynamicBean != null && dynamicBean.status.equals("1")) {
                } else {
                    img_right_share.setVisibility(View.GONE);
                    share_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(DynamicSocialListBean reason) {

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
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    private void applyDynamicData() {
        // 本地点赞状态补齐
        if (dynamicBean != null && !AppConfig.isLogin && PraiseStore.getInstance().isPraised(dynamicBean.id)) {
            // For a logged-out user, a praise saved earlier in PraiseStore overrides the server
            // flag, so the post still shows as praised.
            dynamicBean.isPraise = "1";
        }
        // 处理点赞
        if (dynamicBean != null && "1".equals(dynamicBean.isPraise)) {
            // Only switches to the selected icon; a post that is not praised keeps the layout's
            // default icon.
            dianzan_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
            dianzan_iv.setColorFilter(dialogColor);
        }
        // 评论fragment
        FragmentManager fm = getSupportFragmentManager();
        // Looks in the container first, so a fragment that is already attached, for example on a
        // reload through onRefresh, is reused; the presenter and commitBundle are set only when a
        // new fragment is added.
        commentFragment = (SocialCommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentFragment == null && dynamicBean != null) {
            commentFragment = new SocialCommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            // Integer.valueOf requires dynamicBean.id to be numeric.
            bundle.putInt("newsid", Integer.valueOf(dynamicBean.id));
            bundle.putString("topic", dynamicBean.content);
            bundle.putInt("sourceType", 11);
            bundle.putString("articleType","23");
            bundle.putSerializable("header", dynamicBean);
            commentFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the commit go through even if the network callback
            // lands after the activity has saved its state.
            fm.beginTransaction().replace(R.id.comment_fragment_container, commentFragment).commitAllowingStateLoss();
            commentPresenter = new CommitCommentPresenter(this, this);
            // commitBundle now carries the same post id, source type and header as the comment
            // fragment.
            commitBundle = bundle;
        }
        // 需要直接进入输入状态
        if (inputFlag) {
            // The programmatic click goes through onClick's login checks before the input opens;
            // it runs on each successful load while inputFlag is true.
            comment_publish_layout1.performClick(); //输入框点击
        }
        // In dark mode the bar's background, cast to GradientDrawable, is recolored to the dark
        // card color.
        if (readApp.isDarkMode) {
            ((GradientDrawable)comment_publish_layout1.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
    }

    @OnClick({R.id.comment_publish_layout1, R.id.dianzan_iv, R.id.img_right_share, R.id.share_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_publish_layout1: // 评论发布
                // LoginChecker.check can stop the click before any dialog opens.
                if (!LoginChecker.check()) {
                    return;
                }
                if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) { // 未登录时跳转登录
                    pendingLoginCommit = true; // 返回后刷新
                    new LoginDialog(SocialDynamicActivity.this, context, null);
                    return;
                }
                // A user with uType above 0 and no mobile must bind a phone first when the config
                // requires it; pendingLoginCommit makes onResume reload the post after the dialog.
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new LoginDialog(SocialDynamicActivity.this, context, bundle, true);
                    pendingLoginCommit = true;
                    return;
                }
                // Prepares the comment input, then shows mMyBottomSheetDialog only if it is set.
                showCommentComit(false);
                if (mMyBottomSheetDialog != null) {
                    mMyBottomSheetDialog.showDialog();
                }
                break;
            case R.id.dianzan_iv: // 点赞
                if (dynamicBean != null) {
                    // A post already marked praised only shows a toast and sends no request.
                    if ("1".equals(dynamicBean.isPraise)) {
                        ToastUtils.show("您已经赞过了");
                    } else {
                        // The praise event is sent with action "2"; the UI changes only on a
                        // non-null response, and errors are ignored.
                        PraiseModel.getInstance().postEvent(articleId, "11", "2", "0", new ResponseCallback<EventResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(EventResponse response) {
                                if (response != null) {
                                    praised = true;
                                    dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
                                    ToastUtils.show("点赞成功");
                                    dynamicBean.isPraise = "1";
                                    dianzan_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                                    // Tells other screens through EventBus that this post's list
                                    // entry must update, then saves the praise locally so
                                    // logged-out users keep it.
                                    EventBus.getDefault().post(new EventMessages.UpdateListEvent(dynamicBean.id));
                                    PraiseStore.getInstance().savePraise(mContext, dynamicBean.id);
                                }
                            }

                            @Override
                            public void onError(EventResponse reason) {

                            }
                        });
                    }
                }
                break;
            case R.id.img_right_share: // 右侧分享
            case R.id.share_tv: // 分享
                if (shareHelper == null) {
                    shareHelper = new SocialHubNavigator();
                }
                // The share title is the author's nickname followed by "的动态"; content and title
                // both fall back to "" when there is no post.
                String shareContent = dynamicBean != null ? dynamicBean.content : "";
                String shareTitle = dynamicBean != null ? dynamicBean.userInfo.nickName + "的动态" : "";
                if (dynamicBean != null && dynamicBean.status.equals("1")) {
                    // 1 通过
                    String pic = "";
                    if (dynamicBean != null) {
                        if (dynamicBean.attachements != null) { //图片或者视频
                            if (dynamicBean.attachements.images != null || dynamicBean.attachements.videoInfo != null) {
                                // attachmentType "1" takes the first image URL, and any other type
                                // takes the video cover; pic stays "" when neither is present.
                                if (dynamicBean.attachmentType.equals("1")) { // 获取第一张图片
                                    if (dynamicBean.attachements.images.size() > 0) {
                                        pic = dynamicBean.attachements.images.get(0).url;
                                    }
                                } else {
                                    if (dynamicBean.attachements.videoInfo != null) {
                                        pic = dynamicBean.attachements.videoInfo.cover;
                                    }
                                }

                            }
                        }
                    }
                    // articleId, not dynamicBean.id, identifies the shared post.
                    shareHelper.shareDynamic(context, shareTitle, pic, articleId, "", shareContent);
                } else {
                    ToastUtils.show("未通过审核的动态不能分享");
                }
                break;
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (praised) {
                closeActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRefresh() {
        refreshing = false;
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingLoginCommit && AppConfig.isLogin) {
            pendingLoginCommit = false;
            onRefresh();
        }
    }

}
