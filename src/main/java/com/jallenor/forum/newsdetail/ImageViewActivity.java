/*
 * Shows a picture-set article as a swipeable pager of full-screen images, each with its own
 * summary, a page counter and a bottom bar for comments, praise, collecting, sharing and saving
 * the image. Input arrives in two ways: a sticky BingPhoneEvent fills newsId, fromSource, the
 * title, the start index and a local image list, and ImageViewPresenter callbacks
 * (getImageViewData, getArticleStatCount) supply server data. Both paths write into imageEntities,
 * the single list that ImagePagerAdapter and the page-change callbacks read. initView must run
 * before initData because it registers with EventBus (which delivers the sticky event) and creates
 * the presenter that initData calls. onDestroy reverses this: it unregisters, reports view
 * analytics and detaches the presenter.
 */
package com.jallenor.forum.newsdetail;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.AdvBean;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.bean.ImageViewDetailResponse;
import com.jallenor.forum.newsdetail.bean.ImageViewDetailResponse.ImagesEntity;
import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;
import com.jallenor.forum.newsdetail.fragments.ImageViewerFragment;
import com.jallenor.forum.newsdetail.model.BingPhoneEvent;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.newsdetail.presenter.ImageViewPresenter;
import com.jallenor.forum.newsdetail.view.NewsDetailView;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.GalleryUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.ImageViewPager;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.TypefaceTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 图集详情（轮播图）
 **/
public class ImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, NewsDetailView {

    /**
     * The pager that shows one ImageViewerFragment per entry of imageEntities; this activity is
     * also its page-change listener.
     */
    @BindView(R.id.image_viewpager)
    ImageViewPager imageViewpager;
    private String TAG = "ImageViewActivity";
    private Animation topInAnimation;
    private Animation topOutAnimation;
    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;
    /**
     * True while the page header, summary and bottom bar are showing; setButtonBarInvisible flips
     * it on each non-ad tap and hides or shows those views to match.
     */
    private boolean isBarsShown = true;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Backing list for the pager and for every page index used in this class; initData and
     * getImageViewData can replace it as a whole, and the adapter reads its size each time it is
     * asked.
     */
    private ArrayList<ImagesEntity> imageEntities = new ArrayList<ImagesEntity>();
    /**
     * Last response that carried images; until it is set, shareShow does nothing and page titles
     * fall back to defaultTitle.
     */
    private ImageViewDetailResponse imageViewDetail;
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;

    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @BindView(R.id.collect_parent_layout)
    FrameLayout collect_parent_layout;
    @BindView(R.id.share_parent_layout)
    LinearLayout share_parent_layout;
    @BindView(R.id.comment_parent_layout)
    LinearLayout comment_parent_layout;
    @BindView(R.id.img_detail_praise)
    ImageButton imgDetailPraise;
    @BindView(R.id.tv_detail_praise_num)
    TypefaceTextView tvDetailPraiseNum;
    @BindView(R.id.tv_detail_share_count_num)
    public TextView tv_detail_share_count_num;
    @BindView(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;

    public String columnFullName = "";
    /**
     * Image URL of the page now on screen, kept current by the setup methods and onPageSelected;
     * the download, share-image fallback and collect paths all read it.
     */
    private String imageUrl;
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload;
    @BindView(R.id.tv_img_detail_title)
    TypefaceTextView tvImgDetailTitle;
    @BindView(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;
    @BindView(R.id.text_image_scrollview)
    ScrollView textImageScrollview;
    @BindView(R.id.tv_page_header)
    TypefaceTextView tvPageHeade;

    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;

    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.tv_img_detail_content)
    TypefaceTextView tvImgDetailContent;

    /**
     * The application context is cast to ThemeData so that the theme colour and gray mode can be
     * read and changed here.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Only restored from saved state; nothing else in this class reads it.
     */
    private String collectIcon = "";

    /**
     * Cancelled and cleared in onDestroy when non-null.
     */
    private Call call;

    /**
     * When true, both the back buttons and the hardware back key leave through fromGetuiFinish
     * instead of finish.
     */
    private boolean isFromGetui;

    /**
     * Preferred share thumbnail; when it is empty, the current imageUrl is used instead.
     */
    private String sharePic;

    /**
     * A value of 1 from the server hides the share button and frees one layout slot, which a
     * spacer view then fills.
     */
    private int shareClosed;
    // 点赞
    private int thumbsClosed;
    /**
     * Guards handlePraiseClick so that praise is only sent once; set from the server stats, from
     * the local PraiseStore, or after a praise request.
     */
    private boolean isPraised = false;
    /**
     * Local praise count, used as the fallback when a praise response reports 0.
     */
    private int praiseCount;
    private int shareCount = 0;

    private int newsId;
    private String newsTitle;
    private String newsAbstract;
    private ImageViewPresenter presenter;
    /**
     * Created lazily in onDestroy, and only when forced view-duration reporting is switched on.
     */
    StatPresenter analyticsPresenter;
    /**
     * Start of viewing in whole seconds since the epoch; onDestroy subtracts it from the end time
     * to get the viewing duration.
     */
    long viewStartTime;

    @Override
    protected void initData() {
        // Account parameters supply "sid" for the detail request and "uid" for news analytics.
        HashMap<String, String> stringStringHashMap = UserSession.getAccountParams();
        // For "from_activity" the server detail and the stat counts are requested. "from_epaper"
        // loads nothing remote and only hides the social buttons.
        if ("from_activity".equals(fromSource)) {
            presenter.loadImageDetail(newsId, columnId, stringStringHashMap.get("sid"));
            presenter.loadArticleStatCount(String.valueOf(newsId));
        } else if ("from_epaper".equals(fromSource)) {
            hideBottomViews();
        }
        // This chain is separate from the one above. Only "from_event" skips the local build, so a
        // "from_activity" page first shows the locally passed images and is then rebuilt when
        // getImageViewData arrives.
        if ("from_event".equals(fromSource)) {
            presenter.loadImageDetail(newsId, columnId, stringStringHashMap.get("sid"));
            hideBottomViews();
        } else {
            // 8 is View.GONE, so the spinner is hidden because local images can be shown at once.
            setProgressVisible(8);
            imageEntities = new ArrayList<ImagesEntity>();
            // Every bean becomes an entity, even one with an empty URL, so that entity indexes
            // stay aligned with imageArrayBeans and initialIndex still points at the tapped
            // picture; the summary is only copied when a URL is present.
            if (imageArrayBeans != null && imageArrayBeans.size() > 0) {
                for (int i = 0; i < imageArrayBeans.size(); i++) {
                    NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = imageArrayBeans.get(i);
                    ImagesEntity imagesEntity = new ImagesEntity();
                    String imageUrl = imageArrayBeans.get(i).imageUrl;
                    String subColumn = imageArrayBeans.get(i).summary;
                    if (imageUrl != null && !imageUrl.equals("")) {
                        imagesEntity.setImageUrl(imageUrl);
                        if (subColumn != null && !subColumn.equals("")) {
                            imagesEntity.setSummary(subColumn);
                        }
                    }
                    imageEntities.add(imagesEntity);
                }
            }
            // initialIndex comes from the sticky event; for example, an index of 2 opens on the
            // third picture.
            setupPagerWithImageBeans(initialIndex);
        }
        // When ClickCheckUtil reports this news id as not yet clicked, an event is posted with a
        // null callback, so no response is handled here.
        if (!ClickCheckUtil.hasClicked(context, Integer.valueOf(newsId)))
            PraiseModel.getInstance().postEvent(newsId + "", "0", "0", "0", null);
        commitJifenUserBehavior(newsId);
        // 新闻埋点统计
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String uid = stringStringHashMap.get("uid");
            newsAnalytics = NewsAnalytics.getInstance(context);
            newsAnalytics.init(uid, "", "", "", newsId + "", buildShareUrl(), readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            newsAnalytics.start();
        }

        markReadStatus(newsId);
        // Only a positive count is written; with zero, the comment badge keeps its layout text.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Hides all content and bottom bars while the detail loads, but still decides how the comment
     * controls look.
     */
    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's slot in the bar, so the other buttons do
        // not shift when comments are closed.
        if (discussClosed == 1 || checkCloseAllComment()) {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            //评论数
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && commentCount > 0) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    /**
     * 收藏或取消收藏请求
     */
    private void sendCollectRequest(final String status) {
        PraiseModel.getInstance().postEvent(newsId + "", "0", status, "0", new ResponseCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EventResponse response) {
                boolean isSuccess = response.isSuccess();
                if ("6".equalsIgnoreCase(status)) {
                    AnalyticsTracker.getInstance().trackCollect(true, columnId + "", column != null ? column.getColumnId() + "" : "",
                            column != null ? column.getColumnName() : "", newsTitle, buildShareUrl(), 4);
                    // The collected state is shown only when the server reports success; a failed
                    // collect leaves the uncollected button visible and shows the failure toast.
                    showCollectBtn(isSuccess);
                    AnalyticsReporter.getInstance().reportCollect(newsTitle, columnFullName, buildShareUrl(), "" + newsId);
                    ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(status)) {
                    AnalyticsTracker.getInstance().trackCollect(false, columnId + "", column != null ? column.getColumnId() + "" : "",
                            column != null ? column.getColumnName() : "", newsTitle, buildShareUrl(), 4);
                    // A cancel always switches to the uncollected look, whatever isSuccess says.
                    showCollectBtn(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onFailure(EventResponse t) {
            }
        });

    }

    // 点击图片：广告则跳转，否则切换上下栏的显示
    public void setButtonBarInvisible() {
        // Ad pages are entities with imageType 1 and a non-empty advTitle. A tap on one opens the
        // ad target; any other tap, or an index beyond the list, toggles the bars.
        Logger.info("imageType:", currentPage + "");
        if (imageEntities.size() > currentPage && imageEntities.get(currentPage).imageType == 1
                && StringUtils.isNotEmpty(imageEntities.get(currentPage).advTitle)) {
            ImageViewDetailResponse.ImagesEntity imagesEntity = imageEntities.get(currentPage);
            Logger.info("imageType:", imagesEntity.advTitle);
            // Fast repeated taps are dropped so that one ad does not open twice.
            if (ClickGuard.isFastClick()) {
                return;
            }
            String contentUrl = imagesEntity.contentUrl;

            int adLinkType = imagesEntity.adLinkType;
            //先判断外链还是内投新闻
            if (adLinkType == 1) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("news_title", imagesEntity.advTitle);
                b.putString("article_type", "8");
                b.putInt("news_id", imagesEntity.advID); // 广告的ID
                String leftImageUrl = imagesEntity.getImageUrl();
                String newsImageUrl = imagesEntity.getSharePic();
                b.putString("leftImageUrl", leftImageUrl);
                b.putString("share_pic", newsImageUrl);
                intent.putExtras(b);
                if (contentUrl != null && contentUrl.toLowerCase() != null && contentUrl.contains("duiba")) {
                    Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                    if (accountInfo != null) {
                        // The uid is appended with "&", so the ad URL is expected to carry a query
                        // string already; it is added only when an account is present.
                        contentUrl = contentUrl + "&uid=" + accountInfo.getUid();
                    }
                    intent.putExtra("url", contentUrl);
                    Logger.debug("duiba url", contentUrl);

                    intent.setClass(context, CreditActivity.class);
                    context.startActivity(intent);
                } else {
                    if (!StringUtils.isEmpty(contentUrl)) {
                        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        context.startActivity(intent);
                    }
                }
            } else if (adLinkType == 2) {
                final int articleType = imagesEntity.adArticleType;
                final int articleLinkID = imagesEntity.articleLinkID;
                final int articleID = imagesEntity.articleID;
                String advTitle = imagesEntity.advTitle;
                Bundle b = new Bundle();
                b.putInt("id", articleType == 6 || articleType == 3 ? articleLinkID : articleID);
                b.putInt("aid", articleType == 20 ? articleLinkID : articleID);
                b.putString("ti", advTitle);
                b.putInt("ty", articleType);
                b.putString("link", contentUrl);
                Intent in = getActivityFromLinkType(b);
                // getActivityFromLinkType may yield no intent for an unknown type, and then the
                // tap does nothing.
                if (in != null) {
                    context.startActivity(in);
                }
            }
        } else {
            // Fresh animations are built on every toggle, and clearing the old ones first stops a
            // running slide so rapid taps do not stack.
            initAnimations();
            tvPageHeade.clearAnimation();
            contentBotom.clearAnimation();
            layoutDetailDownloadImage.clearAnimation();
            textImageScrollview.clearAnimation();
            // Hiding the bars leaves only the download bar, which slides up while the header
            // slides out at the top.
            if (isBarsShown) {
                isBarsShown = false;

                tvPageHeade.setVisibility(View.GONE);
                textImageScrollview.setVisibility(View.INVISIBLE);
                contentBotom.setVisibility(View.GONE);
                llDetailBottom.setVisibility(View.GONE);
                layoutDetailDownloadImage.setVisibility(View.VISIBLE);
                // SVG URLs hide the download button; with an empty URL, the button keeps whatever
                // visibility it had.
                if (imageUrl != null && !imageUrl.equals("")) {
                    if (imageUrl.contains(".svg") || imageUrl.contains(".SVG")) {
                        imgBtnDetailPhotoDownload.setVisibility(View.INVISIBLE);
                    } else {
                        imgBtnDetailPhotoDownload.setVisibility(View.VISIBLE);
                    }
                }
                // setAnimation only attaches the slide, which then runs when each view next draws
                // with its new visibility.
                contentBotom.setAnimation(bottomOutAnimation);
                layoutDetailDownloadImage.setAnimation(bottomInAnimation);//底部
                textImageScrollview.setAnimation(bottomOutAnimation);
                tvPageHeade.setAnimation(topOutAnimation);//顶部条
            } else {
                tvPageHeade.setVisibility(View.VISIBLE);
                textImageScrollview.setVisibility(View.VISIBLE);
                contentBotom.setVisibility(View.VISIBLE);
                // The bottom bar comes back for "from_activity", and otherwise only when the
                // toolbar is not pinned to the top, matching the choice made in initView.
                if ("from_activity".equals(fromSource)) {
                    llDetailBottom.setVisibility(View.VISIBLE);
                } else {
                    if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                        llDetailBottom.setVisibility(View.VISIBLE);
                    } else {
                        llDetailBottom.setVisibility(View.GONE);
                    }
                }
                layoutDetailDownloadImage.setVisibility(View.GONE);

                isBarsShown = true;
                contentBotom.setAnimation(bottomInAnimation);
                layoutDetailDownloadImage.setAnimation(bottomOutAnimation);
                textImageScrollview.setAnimation(bottomInAnimation);
                tvPageHeade.setAnimation(topInAnimation);

            }

        }

    }

    /**
     * 隐藏底部条
     */
    private void hideBottomViews() {
        // INVISIBLE keeps the four slots, so the bar's layout does not collapse for sources
        // without social actions.
        comment_parent_layout.setVisibility(View.INVISIBLE);
        layout_praise.setVisibility(View.INVISIBLE);
        share_parent_layout.setVisibility(View.INVISIBLE);
        collect_parent_layout.setVisibility(View.INVISIBLE);
    }

    /**
     * 按本地记录刷新收藏状态
     */
    private void refreshCollectState() {
        // Reads the device-local collect record; getArticleStatCount uses this when the user is
        // not logged in.
        showCollectBtn(CollectStore.getInstance().isCollected(newsId + ""));
    }


    private void handleCollectClick(boolean isCollect) {
        // isDestroyed is only consulted where DeviceUtils says it is supported; a destroyed
        // activity ignores the click instead of touching dead views.
        if (DeviceUtils.supportsIsDestroyed()) {
            if (isDestroyed()) {
                return;
            }
        }
        if (AppConfig.isLogin) {
            if (isCollect) {
                // When no page has set imageUrl yet, the first server image is used.
                if (imageUrl == null || imageUrl.length() <= 0) {
                    if (imageViewDetail != null && imageViewDetail.getImages() != null && imageViewDetail.getImages().size() > 0) {
                        imageUrl = ((ImagesEntity) imageViewDetail.getImages().get(0)).getImageUrl();
                    }
                }
                // A collect request goes out only when the server detail has a title, or when a
                // default title and a positive newsId exist; otherwise the tap does nothing.
                if (imageViewDetail != null && imageViewDetail.getTitle() != null) {
                    sendCollectRequest("6");
                } else if (!StringUtils.isEmpty(defaultTitle) && newsId > 0) {
                    String currentImageUrl = imageArrayBeans != null && imageViewpager.getCurrentItem() < imageArrayBeans.size() ? imageArrayBeans.get(imageViewpager.getCurrentItem()).imageUrl : null;
                    sendCollectRequest("6");
                }
            } else {
                // On cancel, the local collect record is removed at once, before the server
                // answers.
                sendCollectRequest("7");
                CollectStore.getInstance().removeCollect(newsId + "");

            }
        } else {
            // Logged-out users get the login dialog instead of any collect request.
            new LoginDialog(ImageViewActivity.this, context, null);
        }

    }

    @OnClick({R.id.layout_error, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle,
            R.id.img_detail_praise, R.id.img_detail_praise_cancle,
            R.id.img_btn_detail_share, R.id.lldetail_back, R.id.img_btn_detail_photo_download_news, R.id.left_navagation_back})
    public void onClick(View view) {
        // One shared fast-click guard covers every button handled below.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lldetail_back://返回
            case R.id.left_navagation_back:
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            // Tapping the error view reruns initData, which repeats whatever loading the current
            // fromSource calls for.
            case R.id.layout_error:
                initData();
                break;
            case R.id.img_btn_detail_photo_download_news:
                // The permission prompt text depends on whether the permission was denied before;
                // saveImage runs only when the callback reports the permissions as granted.
                String setignTip2 = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例资讯");
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(ImageViewActivity.this, setignTip2, new ReaderApplication.PermissionCallback() {
                    @Override
                    public void onResult(boolean isEnable) {
                        if (isEnable) {
                            saveImage();
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.img_btn_detail_collect:  //收藏
                handleCollectClick(true);
                break;
            case R.id.img_btn_detail_collect_cancle:  //取消收藏
                handleCollectClick(false);
                break;
            case R.id.img_btn_detail_share:   //分享
                shareShow();
                break;

            case R.id.img_detail_praise:
            case R.id.img_detail_praise_cancle:

                handlePraiseClick();
                break;
            case R.id.img_btn_commont_viewer://评论查看
                // Viewing comments needs an account unless config allows logged-out comments; the
                // bundle tells the login flow to return to the detail.
                if (getAccountInfo() == null && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    Bundle loginBundle = new Bundle();
                    loginBundle.putBoolean("isdetail", true);
                    loginBundle.putBoolean("isRedirectLogin", true);
                    new LoginDialog(ImageViewActivity.this, context, loginBundle);
                } else {
                    Intent intent = new Intent(context, CommentActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isInput", false);
                    b.putInt("newsid", newsId);
                    b.putString("topic", newsTitle);
                    b.putSerializable("Column", column);
                    b.putInt("sourceType", 0);
                    b.putInt("articleType", 1);
                    b.putString("columnFullName", columnFullName);
                    intent.putExtras(b);
                    startActivity(intent);
                }

                break;
            case R.id.img_btn_comment_publish: //评论编辑
                Intent intent = new Intent();
                // Publishing checks AppConfig.isLogin, while viewing checks getAccountInfo(); both
                // can be bypassed by the same logged-out config switch.
                if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) { //未登录
                    Bundle b = new Bundle();
                    b.putBoolean("isdetail", true);
                    b.putBoolean("isRedirectLogin", true);
                    new LoginDialog(ImageViewActivity.this, context, b);

                } else {
                    // An account with uType above 0 and no mobile number is sent to bind a phone
                    // first, when config demands a bound phone.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {

                        Bundle loginBundle = new Bundle();
                        loginBundle.putBoolean("isBingPhone", true);
                        loginBundle.putBoolean("isChangePhone", false);
                        new LoginDialog(ImageViewActivity.this, context, loginBundle, true);
                    } else {
                        intent.setClass(context, CommentActivity.class);

                        Bundle b = new Bundle();
                        // isInput true opens the comment page ready to type, while the viewer path
                        // passes false.
                        b.putBoolean("isInput", true);
                        b.putInt("newsid", newsId);
                        b.putString("topic", newsTitle);
                        b.putSerializable("Column", column);
                        b.putInt("sourceType", 0);
                        b.putInt("articleType", 1);
                        b.putString("columnFullName", columnFullName);
                        intent.putExtras(b);
                        startActivity(intent);
                    }


                }
                break;
            default:
                break;
        }
    }

    /**
     * 点赞请求
     */
    private void handlePraiseClick() {
        // Praise is one-way: there is no un-praise request, and a second tap only shows the
        // "already praised" toast.
        if (!isPraised) {
            // 发送点赞请求
            PraiseModel.getInstance().postEvent(newsId + "", "0", "2", "0", new ResponseCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse t) {
                    if (t != null && t.isSuccess()) {
                        try {
                            // isPraised takes whatever savePraise returns for this news id.
                            isPraised = PraiseStore.getInstance().savePraise(context, newsId + "");
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            AnalyticsTracker.getInstance().trackPraise(columnId + "", column != null ? column.getColumnId() + "" : "",
                                    column != null ? column.getColumnName() : "", newsTitle, buildShareUrl(), 4);

                            // The server count is shown when non-zero; otherwise the local count
                            // plus one is used, so with praiseCount 4 and a server value of 0, the
                            // label shows 5.
                            int countPraise = t.getCountPraise();
                            if (0 == countPraise) {
                                countPraise = praiseCount + 1;
                            }
                            tvDetailPraiseNum.setText(StringUtils.formatCount(countPraise));
                            if (tvDetailPraiseNum.getVisibility() != View.VISIBLE) {
                                tvDetailPraiseNum.setVisibility(View.VISIBLE);
                            }
                            showPriseBtn(true);
                            AnalyticsReporter.getInstance().reportPraise(newsTitle, columnFullName, newsId + "");
                            if (newsAnalytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                                newsAnalytics.onPraise();
                        } catch (Exception e) {
                            onFailure(null);
                        }
                    } else {
                        onFailure(null);
                    }

                }

                @Override
                public void onFailure(EventResponse t) {
                    // The failure path still stores the praise locally and raises praiseCount by
                    // one, so the button and count change whether or not the server accepted it.
                    isPraised = PraiseStore.getInstance().savePraise(context, newsId + "");
                    showPriseBtn(isPraised);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    praiseCount++;
                    tvDetailPraiseNum.setText(praiseCount + "");
                    // The count label is not made visible when praise is closed for this article.
                    if (tvDetailPraiseNum.getVisibility() != View.VISIBLE && thumbsClosed != 1) {
                        tvDetailPraiseNum.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        Logger.warn(activityName, activityName + "-downloadImage-imageUrl:" + imageUrl);
        // Nothing happens, not even a toast, when no image URL is known.
        if (imageUrl != null && !imageUrl.equals("")) {
            ToastUtils.show(getResources().getString(R.string.setting_down));
            // The saved file name is the last path segment, so an image URL ending in
            // "/a/b/pic.jpg" saves as "pic.jpg".
            String[] split = imageUrl.split("/");
            final String fileName = split[split.length - 1];
            HttpManager.getInstance().downloadFile(imageUrl, fileName, new ResponseCallback<String>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    Logger.warn(activityName, activityName + "-downloadImage-result:" + result);
                    // An empty download result ends silently, with no success or failure toast.
                    if (result != null && !result.equals("")) {

                        try {
                            File f = new File(result);
                            // On the newer storage API, the file is copied into public Pictures
                            // and then scanned; otherwise it is inserted through MediaStore and
                            // the gallery is refreshed.
                            if (DeviceUtils.isNewStorageApi()) {

                                String imageName = f.getName();
                                String localPath = f.getAbsolutePath();
                                AppPaths.copyToPublicPictures(imageName, localPath, context);
                                GalleryUtils.scanFile(context, f.getAbsolutePath());
                            } else {
                                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                        f.getAbsolutePath(), f.getName(), f.getName());
                                GalleryUtils.refreshGallery(context, f.getAbsolutePath());
                            }
                            // Toasts go through runOnUiThread so they appear whatever thread the
                            // download callback runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                }
                            });

                        } catch (FileNotFoundException e) {
                            // If the file is not found, the stack trace is printed and no toast is
                            // shown.
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(String t) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtils.show(getResources().getString(R.string.down_fail_2));
                        }
                    });

                }

            });
        }

    }

    /**
     * 新闻详情分享地址
     */
    private String buildShareUrl() {
        // The server base URL, the detail path, the news id and a fixed "_xgrb" suffix; newsId 123
        // yields ".../news_detail?newsid=123_xgrb". The same string is used for sharing and for
        // analytics.
        return ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_xgrb";
    }

    /**
     * 点赞和取消
     *
     * @param praised
     */
    public void showPriseBtn(boolean praised) {
        // Exactly one of the two praise buttons is visible at a time; the pressed icon is
        // re-tinted with dialogColor on every call.
        imgDetailPraise.setVisibility(praised ? View.GONE
                : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(praised ? View.VISIBLE
                : View.GONE);
        //按主题色为图标着色
        Bitmap pressedBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        pressedBitmap = BitmapUtils.tintBitmap(pressedBitmap, dialogColor);
        BitmapDrawable pressedDrawable = new BitmapDrawable(pressedBitmap);
        imgDetailPraiseCancle.setBackgroundDrawable(pressedDrawable);
    }

    /**
     * 收藏和取消 初始化
     *
     * @param collected 是否已收藏
     */
    public void showCollectBtn(boolean collected) {
        // Swaps the collect and cancel buttons the same way showPriseBtn swaps the praise buttons,
        // and re-tints the collected icon.
        imgBtnDetailCollect.setVisibility(collected ? View.GONE
                : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(collected ? View.VISIBLE
                : View.GONE);

        //按主题色为收藏图标着色
        Bitmap pressedBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        pressedBitmap = BitmapUtils.tintBitmap(pressedBitmap, dialogColor);
        BitmapDrawable pressedDrawable = new BitmapDrawable(pressedBitmap);
        imgBtnDetailCollectCancle.setBackgroundDrawable(pressedDrawable);

    }

    public void shareShow() {
        // Sharing needs server detail, so sources that only show local images (such as
        // "from_epaper") cannot share.
        if (imageViewDetail != null) {
            // For the mini-program option, any earlier screenshot is freed first; the window's
            // drawing cache then becomes shareBitmap.
            if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                // 截取当前页面用于分享
                distroyWxBitmap(new EventMessages.DestroyBitmapEvent(false, ""));
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(),
                        getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                rootView = getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache();
                shareBitmap = rootView.getDrawingCache();
            }
            String shareUrl = buildShareUrl();
            // The dialog is built once with the title, image and screenshot of the first share;
            // later taps reuse it unchanged.
            if (shareAlertDialog == null) {
                shareAlertDialog = new NewShareAlertDialogRecyclerview(context, imageViewDetail.getTitle(),
                        column != null ? column.columnId : -1, "", newsAbstract, "0", "0",
                        !StringUtils.isEmpty(sharePic) ? sharePic : imageUrl, shareUrl, "" + newsId, "" + newsId,
                        BitmapUtils.compressForShare(BitmapUtils.cropBitmap(shareBitmap,
                                shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
                shareAlertDialog.showShareDialog(this, false, 4);
                shareAlertDialog.setReportTargetType("0");
                if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                    shareAlertDialog.removePosterRoute();
                }
                shareAlertDialog.showDialog();
            } else {
                shareAlertDialog.showDialog();
            }
            // The same flag that created newsAnalytics in initData guards this call.
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                newsAnalytics.onShare();
            }
        }
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.tuji);
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // On re-creation, the values kept in the saved bundle are restored; a missing
        // "isNewDetailStr" falls back to "from_activity".
        if (savedInstanceState != null) {
            column = (Column) savedInstanceState.getSerializable("Column");
            columnId = savedInstanceState.getInt("column_id");
            newsId = savedInstanceState.getInt("news_id");
            newsTitle = savedInstanceState.getString("news_title");
            newsAbstract = savedInstanceState.getString("news_abstract");
            fullNodeName = savedInstanceState.getString("fullNodeName");
            parentColumnId = savedInstanceState.getInt("theParentColumnId");
            praiseCount = savedInstanceState.getInt("countPraise");
            contentUrl = savedInstanceState.getString("contentUrl");
            discussClosed = savedInstanceState.getInt("discussClosed");
            commentCount = savedInstanceState.getInt("countComment");
            columnFullName = savedInstanceState.getString("columnFullName");
            collectIcon = savedInstanceState.getString("COLLECT_ICON", "");
            isFromGetui = savedInstanceState.getBoolean("isFromGeTui", false);
            sharePic = savedInstanceState.getString("share_pic", "");
            fromSource = savedInstanceState.getString("isNewDetailStr", "from_activity");
            articleStatCount = (ArticalStatCountBean) savedInstanceState.getSerializable("articalStatCountBean");
            imageArrayBeans = (ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean>) savedInstanceState.getSerializable("detailImgBeanArray");
        }
        // Reset so that the auto-open of comments on the last page needs fresh scrolling.
        scrollCountAtEnd = 0;
        Intent intent = getIntent();
        try {
            // A non-empty "magic_window_id" extra that is not the text "null" overrides newsId; a
            // value that does not parse is caught and leaves newsId as it was.
            String magic = intent.getStringExtra("magic_window_id");
            if (magic != null && !magic.equalsIgnoreCase("null") && magic.length() > 0) {
                newsId = Integer.parseInt(magic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void distroyWxBitmap(EventMessages.DestroyBitmapEvent event) {
        // Acts only when a screenshot and its root view exist. The drawing cache is released
        // before the bitmap is recycled, and the bitmap is recycled only when not already
        // recycled. shareShow passes an empty message, so no toast appears then.
        if (event != null && rootView != null && shareBitmap != null) {
            rootView.destroyDrawingCache();
            rootView.setDrawingCacheEnabled(false);
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(event.message)) {
                ToastUtils.show(event.message);
            }
        }
    }

    @Override
    protected void initView() {
        // Guarded because EventBus rejects a second registration. Registering also delivers the
        // sticky BingPhoneEvent, so its fields are set before initData runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutDetailDownloadImage.setVisibility(View.GONE);
        // Stored in seconds to match the end time computed in onDestroy.
        viewStartTime = System.currentTimeMillis() / 1000;
        presenter = new ImageViewPresenter(this);
        try {
            // The server theme colour, when present, is copied into the app theme; any exception
            // while reading the config is caught and printed.
            String color = readApp.configresponse.theme.themeColor;
            if (color != null) {
                theme.themeColor = color;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A top-pinned toolbar shows the left back arrow. For "from_activity" only the bottom back
        // area is removed; for other sources the whole bottom bar goes.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            img_left_navagation_back.setVisibility(View.VISIBLE);
            if ("from_activity".equals(fromSource)) {
                llDetailBack.setVisibility(View.GONE);
            } else {
                llDetailBottom.setVisibility(View.GONE);
            }
        } else {
            img_left_navagation_back.setVisibility(View.GONE);
            llDetailBack.setVisibility(View.VISIBLE);
        }

        // The plain drawable fills the first slot of createSelector and a copy tinted with
        // dialogColor fills the other three, giving the comment button its themed states.
        Bitmap iconMoreComment_html = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        iconMoreComment_html = BitmapUtils.tintBitmap(iconMoreComment_html, dialogColor);
        BitmapDrawable drawableMoreComment_html = new BitmapDrawable(iconMoreComment_html);
        imgBtnCommentPublish.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawableMoreComment_html, drawableMoreComment_html, drawableMoreComment_html));

        Bitmap iconShare_html = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        iconShare_html = BitmapUtils.tintBitmap(iconShare_html, dialogColor);
        BitmapDrawable drawableShare_html = new BitmapDrawable(iconShare_html);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawableShare_html, drawableShare_html, drawableShare_html));
        tvImgDetailTitleAd.setTextColor(dialogColor);
    }

    /**
     * Used for locally passed images. A new adapter is built each time, and the offscreen limit
     * equals the image count so that every page stays alive.
     */
    private void setupPagerWithImageBeans(int index) {
        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if ((imageArrayBeans != null) && (imageArrayBeans.size() > 0)) {
            imageViewpager.setOffscreenPageLimit(imageArrayBeans.size());
        }

        imageViewpager.removeOnPageChangeListener(this);
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(index);
        // Scrolls the summary back to its top for the newly shown page.
        textImageScrollview.scrollTo(1, 1);
        if ((imageEntities != null) && (imageEntities.size() > 0)) {
            // Reads the entity at the item the pager settled on, so an index past the end leaves
            // the pager at its clamped page.
            ImagesEntity imagesEntity = imageEntities.get(imageViewpager.getCurrentItem());
            imageUrl = imagesEntity.getImageUrl();
            tvImgDetailContent.setText(imagesEntity.getSummary());
            //广告 相关
            if (imagesEntity.imageType == 1 && StringUtils.isNotEmpty(imagesEntity.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            } else {
                tvImgDetailTitle.setText(imageViewDetail != null ? imageViewDetail.getTitle() : defaultTitle);
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            // The header uses the current page; page 2 of 5 pages shows 3/5.
            tvPageHeade.setText(imageViewpager.getCurrentItem() + 1 + "/" + imageEntities.size());
        }
        // Only the "n/" part is set here; the total label is left as it is.
        tvPageHeaderSingle.setText((imageViewpager.getCurrentItem() + 1) + "/");
        scrollCountAtEnd = 0;
    }

    /**
     * Used after server data arrives; an index not below the list size leaves the pager's current
     * item as it is.
     */
    private void setupPagerWithEntities(int index) {
        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if (imageEntities.size() > 0) {
            imageViewpager.setOffscreenPageLimit(imageEntities.size());
        }

        imageViewpager.removeOnPageChangeListener(this);
        imageViewpager.addOnPageChangeListener(this);
        if (index < imageEntities.size()) {
            imageViewpager.setCurrentItem(index);
        }
        if ((imageEntities != null) && (imageEntities.size() > 0)) {
            // Page 0's summary is set first and is overwritten below when another index is chosen.
            tvImgDetailContent.setText(imageEntities.get(0).getSummary());
        }
        String indexStr = "1/";
        // Index 0 also measures the article title once. The pre-draw listener records its line
        // count into titleMaxLines, removes itself and skips that one frame.
        if (index == 0) {
            if ((imageEntities != null) && (imageEntities.size() > 0)) {
                ImagesEntity imagesEntity = imageEntities.get(0);
                tvImgDetailContent.setText(imagesEntity.getSummary());
                //广告 相关
                if (imagesEntity.imageType == 1 && StringUtils.isNotEmpty(imagesEntity.advTitle)) {
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
                    tvImgDetailTitle.setText(imagesEntity.advTitle);
                } else {
                    tvImgDetailTitle.setText(imageViewDetail != null ? imageViewDetail.getTitle() : defaultTitle);
                    tvImgDetailTitleAd.setVisibility(View.GONE);
                    tvImgDetailTitle.getViewTreeObserver() //记录标题的行数
                            .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    titleMaxLines = tvImgDetailTitle.getLineCount();
                                    tvImgDetailTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    return false; //返回false取消本次绘制
                                }
                            });
                }
            }
        } else {
            // The label is one-based: index 2 with 5 entities gives "3/" and a header of "3/5".
            indexStr = (index + 1) + "/";
            if ((imageEntities != null) && (index < imageEntities.size())) {
                ImagesEntity imagesEntity = imageEntities.get(index);
                if (imagesEntity != null) {
                    tvImgDetailContent.setText(imagesEntity.getSummary());
                    //广告 相关
                    if (imagesEntity.imageType == 1 && StringUtils.isNotEmpty(imagesEntity.advTitle)) {
                        tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                        tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
                        tvImgDetailTitle.setText(imagesEntity.advTitle);
                    } else {
                        tvImgDetailTitle.setText(imageViewDetail != null ? imageViewDetail.getTitle() : defaultTitle);
                        tvImgDetailTitleAd.setVisibility(View.GONE);
                    }
                }
            }
        }
        tvPageHeade.setText(indexStr + imageEntities.size());
        tvPageHeaderSingle.setText(indexStr);
        tvPageHeaderSum.setText(imageEntities.size() + "");
        scrollCountAtEnd = 0;
    }

    @Override
    public void getImageViewData(ImageViewDetailResponse response) {
        // Counting toward the comment auto-open restarts whenever new data arrives.
        scrollCountAtEnd = 0;

        // A response with no images can still show the first unexpired ad alone. It is appended to
        // imageEntities as it stands, which may already hold entities built in initData.
        if ((response == null) || (response.getImages() == null) || (response.getImages().size() <= 0)) {
            if (response != null) {
                List<AdvBean> adv = response.adv;
                if (adv != null && adv.size() > 0) {
                    //广告
                    for (AdvBean advBean : response.adv) {
                        if (!ArticleListParser.isNotExpired(advBean.endTime))
                            continue;
                        ImagesEntity imagesEntity = new ImagesEntity();
                        imagesEntity.setImageUrl(advBean.imgUrl);
                        imagesEntity.advTitle = advBean.title;
                        imagesEntity.advID = advBean.advID;
                        imagesEntity.contentUrl = advBean.contentUrl;
                        imagesEntity.type = advBean.type + "";
                        imagesEntity.imageType = 1;
                        imagesEntity.adSubscript = advBean.adSubscript;
                        imagesEntity.adArticleType = advBean.adArticleType;
                        imagesEntity.adLinkType = advBean.adLinkType;
                        imagesEntity.articleID = advBean.articleID;
                        imagesEntity.articleLinkID = advBean.articleLinkID;
                        imageEntities.add(imagesEntity);
                        // Only the first unexpired ad is taken on this path.
                        break;
                    }

                    // A start index outside the list falls back to page 0; nothing is set up when
                    // the list is still empty.
                    if (initialIndex != 0) {
                        if (imageEntities.size() > initialIndex) {
                            imageUrl = imageEntities.get(initialIndex).getImageUrl();
                            setupPagerWithEntities(initialIndex);
                        } else if (!imageEntities.isEmpty()) {
                            imageUrl = imageEntities.get(0).getImageUrl();
                            setupPagerWithEntities(0);
                        }
                    } else if (!imageEntities.isEmpty()) {
                        imageUrl = imageEntities.get(0).getImageUrl();
                        setupPagerWithEntities(0);
                    }

                    setProgressVisible(View.GONE);
                    layoutError.setVisibility(View.GONE);
                    contentBotom.setVisibility(View.VISIBLE);
                    llDetailBottom.setVisibility(View.VISIBLE);
                    layoutDetailDownloadImage.setVisibility(View.GONE);
                } else {
                    layoutError.setVisibility(View.GONE);
                }
            } else {
                layoutError.setVisibility(View.GONE);
            }
        } else {
            // The response's image list becomes the pager list directly; the cast requires it to
            // be an ArrayList.
            this.imageViewDetail = response;
            imageEntities = (ArrayList<ImagesEntity>) response.getImages();
            discussClosed = imageViewDetail.getDiscussClosed();
            shareClosed = imageViewDetail.getShareClosed();
            thumbsClosed = imageViewDetail.getThumbsClosed();
            // The config switch hides praise everywhere, overriding the server value.
            if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {//是否隐藏点赞
                thumbsClosed = 1;
            }
            //处理是否隐藏点赞和分享
            int closeCount = 0;
            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                closeCount++;
            }
            if (thumbsClosed == 1) {
                layout_praise.setVisibility(View.GONE);
                closeCount++;
            }
            if (closeCount == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (closeCount == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }
            List<AdvBean> adv = response.adv;
            // Every ad whose end time has not passed is a candidate, and one picked at random is
            // appended as the last page.
            if (adv != null && adv.size() > 0) {
                //判断是否过期
                ArrayList<ImagesEntity> advImages = new ArrayList<>();
                for (AdvBean advBean : response.adv) {
                    if (!ArticleListParser.isNotExpired(advBean.endTime))
                        continue;
                    ImagesEntity imagesEntity = new ImagesEntity();
                    imagesEntity.setImageUrl(advBean.imgUrl);
                    imagesEntity.advTitle = advBean.title;
                    imagesEntity.advID = advBean.advID;
                    imagesEntity.contentUrl = advBean.contentUrl;
                    imagesEntity.type = advBean.type + "";
                    imagesEntity.imageType = 1;
                    imagesEntity.adSubscript = advBean.adSubscript;
                    imagesEntity.adArticleType = advBean.adArticleType;
                    imagesEntity.adLinkType = advBean.adLinkType;
                    imagesEntity.articleID = advBean.articleID;
                    imagesEntity.articleLinkID = advBean.articleLinkID;
                    advImages.add(imagesEntity);
                }
                if (advImages.size() > 0) {
                    Random random = new Random();
                    //随机算法，生成随机下标
                    int rand = random.nextInt(advImages.size());
                    int cur_pos = rand;
                    if (cur_pos > advImages.size() - 1) {
                        cur_pos = advImages.size() - 1;
                    }
                    Logger.warn(activityName, activityName + "cur-pos:" + cur_pos);
                    ImagesEntity randomAdv = advImages.get(cur_pos);
                    imageEntities.add(randomAdv);
                }
            }
            // This branch is only reached with at least one image, so falling back to page 0
            // always has an entry to read.
            if (initialIndex != 0) {
                if (imageEntities.size() > initialIndex) {
                    imageUrl = imageEntities.get(initialIndex).getImageUrl();
                    setupPagerWithEntities(initialIndex);
                } else {
                    imageUrl = imageEntities.get(0).getImageUrl();
                    setupPagerWithEntities(0);
                }
            } else {
                imageUrl = imageEntities.get(0).getImageUrl();
                setupPagerWithEntities(0);
            }

            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            // Bottom-bar visibility follows the same source and toolbar rule as
            // setButtonBarInvisible.
            if ("from_activity".equals(fromSource)) {
                llDetailBottom.setVisibility(View.VISIBLE);
            } else {
                if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    llDetailBottom.setVisibility(View.VISIBLE);
                } else {
                    llDetailBottom.setVisibility(View.GONE);
                }
            }
            layoutDetailDownloadImage.setVisibility(View.GONE);

        }
        // The exposure analytics are reported whether or not the response held images.
        commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", false, newsTitle, 4);
    }

    /**
     * Sticky so that the event posted before this activity existed is still delivered on
     * registration; it is removed afterwards so that a later instance does not read stale data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(BingPhoneEvent imgDetailData) {
        newsId = imgDetailData.getNewsId();
        fromSource = imgDetailData.getFromSource();
        defaultTitle = imgDetailData.getTitle();
        initialIndex = imgDetailData.getIndex();
        imageArrayBeans = imgDetailData.getImageList();
        columnId = imgDetailData.columnId;
        EventBus.getDefault().removeStickyEvent(imgDetailData);
    }

    /**
     * 获取点赞、收藏、分享状态
     *
     * @param reponse
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean reponse) {
        // The first stats bean wins, whether restored from saved state or from an earlier
        // response; later responses are replaced by it.
        if (articleStatCount != null) {
            reponse = articleStatCount;
        } else {
            articleStatCount = reponse;
        }
        if (reponse != null) {
            isPraised = reponse.getIsPraise() == 1 ? true : false;
            showCollectBtn(reponse.getIsCollect() == 1);
            shareCount = reponse.getCountShare();
            //只显示点赞的人数
            praiseCount = reponse.getCountPraise();
            // A local praise record makes the button show as praised. With a server count of 0 the
            // count becomes 1; with a non-zero count and no login it goes up by one, so 7 becomes
            // 8.
            boolean isPraiseContain = PraiseStore.getInstance().isPraised(newsId + "");
            if (isPraiseContain) {
                isPraised = true;
                if (praiseCount == 0) {
                    praiseCount = 1;
                } else if (0 != praiseCount && !AppConfig.isLogin) {
                    praiseCount = praiseCount + 1;
                }
            }
            showPriseBtn(isPraised);

            // Comments are closed either by the server flag or by the app-wide check, and both
            // hide the controls while keeping their slots.
            if (discussClosed == 1 || checkCloseAllComment()) { //服务端返回是否 权限关闭评论
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                imgBtnCommentPublish.setVisibility(View.VISIBLE);

                //评论数
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && reponse.getCountDiscuss() > 0) {
                    commentNumTV.setText(StringUtils.formatCount((float) reponse.getCountDiscuss()));
                    commentNumTV.setVisibility(View.VISIBLE);
                    DrawableUtils.tintCountBackground(commentNumTV);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // The share badge needs both the config switch and a positive count; it is never
            // hidden here once shown.
            if (readApp.configBean.DetailsSetting.news_details_show_share_count) {
                if (shareCount > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount((float) shareCount));
                    DrawableUtils.tintCountBackground(tv_detail_share_count_num);
                }
            }

            //点赞人数
            tvDetailPraiseNum.setVisibility(reponse.getCountPraise() <= 0 ? View.GONE : View.VISIBLE);
            tvDetailPraiseNum.setText(String.valueOf(reponse.getCountPraise()));
            DrawableUtils.tintCountBackground(tvDetailPraiseNum);
            // Only an unpraised article with existing praise gets the tinted praise icon selector;
            // the foreground image is cleared so that the background shows.
            if (!isPraised && reponse.getCountPraise() > 0) {
                //按主题色为点赞图标着色
                Bitmap iconPraise = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                iconPraise = BitmapUtils.tintBitmap(iconPraise, dialogColor);
                BitmapDrawable drawablePraise = new BitmapDrawable(iconPraise);
                imgDetailPraise.setImageDrawable(null);
                imgDetailPraise.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), drawablePraise, drawablePraise, drawablePraise));
            }
            // Logged-out users get the collect state from the local store, overriding the server
            // flag set above.
            if (!AppConfig.isLogin) {  //未登录时按本地记录刷新收藏状态
                refreshCollectState();
            }
        }
    }


    @Override
    public void showError(String message) {
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        // In gray theme mode, a saturation of 0 turns the error icon into grayscale.
        if (theme.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(filter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_activity;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.ImageViewThemeDark;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }


    /**
     * 设置进度条是否显示
     *
     * @param visibility
     */
    public void setProgressVisible(int visibility) {
        // The bar is tinted gray in gray mode and with the theme colour otherwise. With no theme
        // or no theme colour, the method returns without changing visibility at all.
        if (theme != null) {
            String themeColor = theme.themeColor;
            if (themeColor != null) {
                if (theme.themeGray == 1) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    // Color.parseColor throws IllegalArgumentException if the stored theme colour
                    // is not a valid colour string.
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                }
            } else {
                return;
            }
        } else {
            return;
        }
        contentInitProgressbar.setVisibility(visibility);
    }
    //动画

    private void initAnimations() {
        // All four slides last 300 ms and move by a view's own height: the top bar enters from -1
        // to 0 and leaves from 0 to -1, while the bottom parts enter from 1 to 0 and leave from 0
        // to 1.
        topInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        topInAnimation.setDuration(300);

        topOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        topOutAnimation.setDuration(300);

        bottomInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        bottomInAnimation.setDuration(300);

        bottomOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        bottomOutAnimation.setDuration(300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销事件订阅
        EventBus.getDefault().unregister(this);
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            newsAnalytics.end();
        }
        commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", true, newsTitle, 4);
        //上报浏览时长
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new StatPresenter();
            }
            long viewDurationEnd = System.currentTimeMillis() / 1000;
            analyticsPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" +
                    viewStartTime + "\",\"news_view_duration_end\":\"" + viewDurationEnd + "\",\"news_view_duration\":\"" + (viewDurationEnd - viewStartTime) + "\"}");
        }
        if (call != null) {
            call.cancel();
            call = null;
        }
        commitDataBackAnalysis(columnFullName, newsId + "");
        // Detaching the presenter stops its callbacks from reaching this activity once it is
        // destroyed.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only for the isFromGetui entry; every other key
        // goes to the default handling.
        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * adapters
     **/
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Built on the activity's fragment manager; each page is a new ImageViewerFragment holding
         * its entity as the "imgEntity" argument.
         */
        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // Read live from imageEntities, so the pager follows whichever list is current when it
            // asks.
            return imageEntities.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageViewerFragment imGalleryFragment = new ImageViewerFragment();
            Bundle b = new Bundle();
            // The cast requires every ImagesEntity to be Serializable for the argument bundle.
            b.putSerializable("imgEntity", (Serializable) imageEntities.get(position));
            imGalleryFragment.setArguments(b);
            return imGalleryFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            Fragment fragment = (Fragment) object;
            // Returning POSITION_NONE for attached fragments makes a data change rebuild every
            // visible page instead of keeping old content.
            if (fragment.isAdded()) {
                return POSITION_NONE; // 强制重建
            }
            return super.getItemPosition(object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.debug("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);
        // Each scroll callback while the last page is the current position adds one. Once the
        // count has reached 3 and comments are open, the comment page opens, which turns pulling
        // past the last image into a way to reach comments.
        if ((imageEntities != null) && (position == imageEntities.size() - 1)) {  //判断是否滚到了最后一张
            if (scrollCountAtEnd >= 3 && discussClosed != 1 && !checkCloseAllComment()) {
                //打开评论
                Intent intent = new Intent(context, CommentActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isInput", false);
                b.putInt("newsid", newsId);
                b.putString("topic", newsTitle);
                b.putSerializable("Column", column);
                b.putInt("sourceType", 0);
                b.putInt("articleType", 1);
                intent.putExtras(b);
                startActivity(intent);
            }
            scrollCountAtEnd++;
        }
        // currentPage is how setButtonBarInvisible knows which entity was tapped.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        Logger.debug("onPageScrollStateChanged", state + " :  : ");
    }

    @Override
    public void onPageSelected(int position) {
        // The header is one-based: position 0 of 4 shows "1/4".
        tvPageHeade.setText(position + 1 + "/" + imageEntities.size());
        int indexImg = position + 1;
        tvPageHeaderSingle.setText(indexImg + "/");
        ImagesEntity imagesEntity = imageEntities.get(position);
        tvImgDetailContent.setText(imagesEntity.getSummary());
        //广告 相关
        if (imagesEntity.imageType == 1 && StringUtils.isNotEmpty(imagesEntity.advTitle)) {
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
            tvImgDetailTitle.setText(imagesEntity.advTitle);
            tvImgDetailTitle.setMaxLines(1);
        } else {
            tvImgDetailTitle.setText(imageViewDetail != null ? imageViewDetail.getTitle() : defaultTitle);
            tvImgDetailTitleAd.setVisibility(View.GONE);
            tvImgDetailTitle.setMaxLines(titleMaxLines);
        }
        // imageUrl follows the selected page, so download, collect and share use the image on
        // screen.
        imageUrl = imageEntities.get(position).getImageUrl();
        textImageScrollview.scrollTo(1, 1);
        // The download button is hidden for SVG images and shown for others; it is left unchanged
        // when the URL is empty.
        if (imageUrl != null && !imageUrl.equals("")) {
            if (imageUrl.contains(".svg") || imageUrl.contains(".SVG")) {
                imgBtnDetailPhotoDownload.setVisibility(View.INVISIBLE);
            } else {
                imgBtnDetailPhotoDownload.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 滑到最后一张后的滑动次数，>=3 时跳转到评论页面
     */
    private int scrollCountAtEnd;

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the read progress as 1.0 whenever the activity pauses.
        AnalyticsTracker.getInstance().trackReadProgress(columnId + "", column != null ? column.getColumnId() + "" : "",
                column != null ? column.getColumnName() + "" : "", newsTitle, "", 1.0f);
    }

    /**
     * Cached stats bean that getArticleStatCount prefers over newer responses; it is also restored
     * from saved state.
     */
    private ArticalStatCountBean articleStatCount;
    /**
     * Null unless the news analytics switch is on, since only initData creates it.
     */
    private NewsAnalytics newsAnalytics;
    private int parentColumnId;// 专题的父栏目ID
    /**
     * Column used for the detail request and for analytics; set from the sticky event or from
     * saved state.
     */
    private int columnId;
    private String fullNodeName;
    private String contentUrl;
    /**
     * Article title from the sticky event, shown when no server detail is loaded and needed for
     * collecting without one.
     */
    private String defaultTitle;
    /**
     * Page to open first; an index out of range falls back to 0 in getImageViewData.
     */
    private int initialIndex = 0;
    /**
     * Comment count restored from saved state; only a positive value is written to the badge in
     * initData.
     */
    private int commentCount = 0;
    Column column;
    @BindView(R.id.blank_view1)
    View blank_view1;
    @BindView(R.id.blank_view2)
    View blank_view2;
    // 新闻分享截屏
    private Bitmap shareBitmap;
    /**
     * The view whose drawing cache produced shareBitmap, kept so that the cache can be released
     * later.
     */
    private View rootView;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    /**
     * Index of the page last reported by onPageScrolled.
     */
    private int currentPage = 0;
    /**
     * Maximum title lines for non-ad pages; 20 until the title is measured.
     */
    private int titleMaxLines = 20;

    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;

    /**
     * Selects the loading path in initData and the bottom-bar rules; it defaults to
     * "from_activity" and is overwritten by the sticky event or saved state.
     */
    private String fromSource = "from_activity";

    /**
     * Images passed in with the sticky event; each one becomes a pager entry for the local
     * sources.
     */
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageArrayBeans;

    // 评论界面
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;
    @BindView(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @BindView(R.id.left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    /**
     * A value of 1 from the server closes comments, hiding the comment controls and disabling the
     * auto-open on the last page.
     */
    private int discussClosed = 0;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.layout_error)
    View layoutError;
}
