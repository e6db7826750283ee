/*
 * Shows one ask-bar question with its answer as the header row of a comment list, and lets the
 * user like the answer, post comments and reply to them. handleArguments reads the question id and
 * title. initView inflates the header and registers with EventBus. initData creates the
 * presenters, requests the question detail and calls loadData, which asks for hot and normal
 * comments at the same time. Each comment callback sets its own loaded flag, and the one that
 * finishes second merges both lists through mergeComments and hands the result to the adapter in
 * refreshCommentList. A local question store records whether this device already liked the answer,
 * and a signed request reports each new like.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.jallenor.forum.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.jallenor.forum.askbarPlus.bean.AskBarQuestionDetailBean;
import com.jallenor.forum.base.AskBarBaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.comment.bean.CommentDeleteMsg;
import com.jallenor.forum.comment.bean.CommentMsg;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.comment.view.CommentView;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.askbar.presenter.AskBarDetailPresenter;
import com.jallenor.forum.askbar.view.AskBarDetailView;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.discuss.presenter.CommentPresenter;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.net.http.api.ApiFactory;
import com.jallenor.forum.net.http.api.AskBarPlusApi;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.RequestSigner;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.newsdetail.fragments.DetailLivingFragment;
import com.jallenor.forum.provider.AskBarPlusQuestionStore;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenters call back through the CommentView and AskBarDetailView methods, and the comment
 * adapter calls back through the click and delete listener methods, so each result lands on the UI
 * handlers below.
 */
public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity implements DetailAskBarPlusQuestionCommentListAdapter.ItemClickListener
        , CommentView, AskBarDetailView, DetailAskBarPlusQuestionCommentListAdapter.CommentDeleteListener {
    @BindView(R.id.lldetail_back)
    LinearLayout lldetailBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @BindView(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.comment_list)
    ListView lvAskbarQuestionComment;
    /* 头部 的组件*/
    CircleImageView askFaceImage;
    /**
     * These header widgets are not bound with BindView because they live in the separately
     * inflated header layout. initView looks each one up with findViewById before the header is
     * added to the list.
     */
    TextView askNameText;
    TextView askDateText;
    TypefaceTextViewInCircle askContentText;
    CircleImageView answerFaceImage;
    TextView answerNameText;
    TextView answerDateText;
    LinearLayout praiseLayout;
    TypefaceTextViewInCircle praiseCountText;
    TypefaceTextViewInCircle praiseAnimText;
    LinearLayout answerLayout;
    TypefaceTextViewInCircle answerContentText;
    ImageView praiseImage, praisedImage;
    View dividerLine;
    TextView emptyDataText;
    @BindView(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout llAskbarPlusDetailBottom;
    @BindView(R.id.edt_askbar_plus_input_comment)
    TextView edtAskbarPlusInputComment;
    @BindView(R.id.edt_askbar_plus_input_ask)
    TypefaceTextViewInCircle edtAskbarPlusInputAsk;
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskbarPlusTitle;
    @BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;
    private View headerView;
    private FooterView footerView;
    /**
     * Holds the question from the detail callback. It stays null until getAskBarPlusQuestionDetail
     * runs, and refreshPraiseState and the like click handler both read and update it.
     */
    private AskBarPlusQuestListResponse.ListEntity questionEntity;
    private String questionId;
    private String questionTitle;
    /**
     * Starts as an empty entity and is replaced by the serialized question from the launch bundle
     * when one is present. refreshPraiseState takes its praise count first.
     */
    private AskBarPlusQuestListResponse.ListEntity detailQuestionEntity = new AskBarPlusQuestListResponse.ListEntity();
    /**
     * Created in refreshPraiseState. A stored record for a qid means this device has already liked
     * that answer.
     */
    private AskBarPlusQuestionStore questionStore;
    /**
     * Both are rebuilt on every like click, inside the base-URL success callback.
     */
    private Call praiseCall;
    private AskBarPlusApi praiseApi;
    private String topImageUrl;
    /**
     * Taken from the detail bean and passed to the comment adapter together with the question qid.
     */
    private int answerId;
    private CommentPresenter commentPresenter = null;//评论列表
    /**
     * The list the adapter shows. mergeComments replaces it with a new list, so refreshCommentList
     * has to hand the new reference to the adapter again.
     */
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList<>();//评论数据
    /**
     * Running totals for each comment kind. mergeComments reads them, and they are cleared when a
     * refresh or the first load returns new data.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    private DetailAskBarPlusQuestionCommentListAdapter commentAdapter;
    private AskBarDetailPresenter detailPresenter;
    /**
     * Each flag is set by its own comment callback, and whichever callback finds the other flag
     * already set does the merge. mergeComments, refreshCommentList and both refresh listeners
     * reset them to false.
     */
    private boolean hotCommentsLoaded = false;
    private boolean normalCommentsLoaded = false;
    /**
     * Set by setHasMoretData. When false, onLoadMore only stops the footer spinner and sends no
     * request.
     */
    private boolean hasMore = false;
    /**
     * Paging cursor for normal comments. loadData resets it to "0" to start from the top, and
     * setHasMoretData moves it forward only for a non-blank value other than "0".
     */
    private String lastFileId = "0";
    /**
     * isRefreshing makes the callbacks clear old lists before adding new ones, and it keeps
     * showLoading from showing the centre spinner. isLoadingMore sends normal comments down the
     * append path. isFirstLoad also clears the lists and keeps the list hidden until the first
     * merge.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean isFirstLoad = true;
    /**
     * Upper bound on the number of hot comments shown ahead of the normal ones.
     */
    private static final int MAX_HOT_COMMENT_COUNT = 3;
    /**
     * Number of hot comments shown ahead of the normal ones. mergeComments sets it to the number
     * actually received, at most MAX_HOT_COMMENT_COUNT.
     */
    private int hotCommentCount = MAX_HOT_COMMENT_COUNT;
    /**
     * Offset sent with each normal-comment request. setHasMoretData updates it, and loadData
     * resets it to 0.
     */
    private int normalOffset = 0;
    /**
     * Page size used for both the hot and the normal comment requests.
     */
    private int pageSize = 4;

    /**
     * Ends a load cycle by clearing both loaded flags, hiding the centre spinner, showing the list
     * the first time and stopping the refresh and load-more animations. It then builds a new list
     * with the hot entries first. For example, 5 hot and 4 normal comments give hotCommentCount 3
     * and a merged list of 3 flagged hot entries followed by 4 normal ones, 7 in all. With no hot
     * comments the count becomes 0 and only the normal ones are returned.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotDataList, ArrayList<NewsComment.ListEntity> normalDataList) {
        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "AAA-getCommentData-0-" + commentData.size());
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        avLoadingIndicatorView.setVisibility(View.GONE);
        if (isFirstLoad) {
            lvAskbarQuestionComment.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ArrayList<NewsComment.ListEntity> mergedData = new ArrayList();
        if (hotDataList != null && hotDataList.size() > 0) {
            // Takes the smaller of the cap and the number received, so 2 hot comments give a count
            // of 2 and 10 give a count of 3.
            hotCommentCount = MAX_HOT_COMMENT_COUNT <= hotDataList.size() ? MAX_HOT_COMMENT_COUNT : hotDataList.size();
            for (int i = 0; i < hotCommentCount; i++) {
                // Marks the entry object itself, so the adapter can tell the leading hot rows
                // apart from the normal ones.
                hotDataList.get(i).setIsHotComment(true);
                mergedData.add(hotDataList.get(i));
            }
        } else {
            hotCommentCount = 0;
        }
        if (normalDataList != null && normalDataList.size() > 0) {
            mergedData.addAll(normalDataList);
        }
        return mergedData;
    }

    /**
     * Sends no cursor, so it always asks for the first pageSize hot comments.
     */
    private void requestHotComments() {
        commentPresenter.getHotComments(questionId, pageSize);
    }

    /**
     * Sends the current lastFileId and normalOffset as the cursor, so the same call serves both a
     * fresh load and a load-more page.
     */
    private void requestNormalComments() {
        commentPresenter.getNormalComments(questionId, pageSize, lastFileId, normalOffset, 0, false, null);
    }

    /**
     * Runs after a comment is submitted. It clears the static pending flag shared with
     * DetailLivingFragment and reloads both comment lists from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        DetailLivingFragment.isCommentPending = false;
        loadData();
    }

    /**
     * Shows the success text or the server message from the delete result, then clears the shared
     * pending flag and reloads the lists in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        if (msg.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(msg.msg);
        }
        DetailLivingFragment.isCommentPending = false;
        loadData();
    }

    /**
     * EventBus delivers this on a background thread, so every view change is posted with
     * runOnUiThread. The bitmap is also stored in mCache under a key built from aid, and
     * getAskBarPlusQuestionDetail checks that key first on a later visit instead of downloading
     * the image again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(EventMessages.TopImageBlurEvent blurSetEvent) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting saturation to 0 removes all colour, which keeps the top image in line
                // with the gray theme.
                if (themeData.themeGray == 1) {
                    //处理成灰色
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(f);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(blurSetEvent.bitmap);
            }
        });
        Bitmap bimapResult = blurSetEvent.bitmap;
        // Written on the delivering thread. The key must match the lookup in
        // getAskBarPlusQuestionDetail, or the cached image is never found.
        mCache.putBitmap("askbar_top_img_bitmap_" + aid, bimapResult);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (themeData.themeGray == 1) {
                    //处理成灰色
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(f);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(bimapResult);
            }
        });
    }

    /**
     * Reads the title and qid and adds the fixed source and article type values, the numeric news
     * id and the topic to commitBundle, which the comment submission uses later. All of it sits
     * inside one try block, so a failure at any step skips the steps after it.
     */
    @Override
    protected void handleArguments(Bundle commitBundle) {
        try {
            initCommitBundle(commitBundle);
            this.commitBundle = commitBundle;
            questionTitle = commitBundle.getString("askbar_title");
            questionId = commitBundle.getString("askbar_question_qid");
            this.commitBundle.putInt("sourceType", 4);
            this.commitBundle.putInt("articleType", 102);
            // If the qid is missing or not numeric, Integer.valueOf throws NumberFormatException.
            // The catch then skips the topic and the serialized question, and detailQuestionEntity
            // keeps its empty default.
            this.commitBundle.putInt("newsid", Integer.valueOf(questionId));
            this.commitBundle.putString("topic", questionTitle);
            if (commitBundle.containsKey("askbar_question")) {
                detailQuestionEntity = (AskBarPlusQuestListResponse.ListEntity) commitBundle.getSerializable("askbar_question");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to EventBus only when not already registered, because EventBus throws if the same
     * subscriber registers twice. It then inflates the question header and looks up its widgets.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_question_top, null);
        initFooterView();
        askFaceImage = headerView.findViewById(R.id.img_askbar_plus_ask_face);
        askNameText = headerView.findViewById(R.id.tv_askbar_plus_ask_name);
        askDateText = headerView.findViewById(R.id.tv_askbar_plus_ask_date);
        askContentText = headerView.findViewById(R.id.tv_askbar_plus_ask_content);
        answerFaceImage = headerView.findViewById(R.id.img_askbar_plus_answer_face);
        answerNameText = headerView.findViewById(R.id.tv_askbar_plus_answer_name);
        answerDateText = headerView.findViewById(R.id.tv_askbar_plus_answer_date);
        praiseLayout = headerView.findViewById(R.id.ll_askbar_plus_answer_great);
        praiseCountText = headerView.findViewById(R.id.tv_askbar_plus_answer_great_count);
        praiseAnimText = headerView.findViewById(R.id.tv_askbar_anwser_dianzan_1);
        praiseImage = headerView.findViewById(R.id.img_askbar_anwser_great_image);
        praisedImage = headerView.findViewById(R.id.img_askbar_anwser_cancel_image);
        answerContentText = headerView.findViewById(R.id.tv_askbar_plus_answer_content);
        dividerLine = headerView.findViewById(R.id.view_askbar_plus_line);
        answerLayout = headerView.findViewById(R.id.ll_askbar_plus_answer);
        emptyDataText = headerView.findViewById(R.id.tv_no_data);

        // A config switch chooses between the floating back icon and the back button in the top
        // bar. Only one of them is shown.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            img_left_navagation_back.setVisibility(View.VISIBLE);
            lldetailBack.setVisibility(View.GONE);
            img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            img_left_navagation_back.setVisibility(View.GONE);
            lldetailBack.setVisibility(View.VISIBLE);
        }

        // The header is added before getAskBarPlusQuestionDetail sets the adapter. The question
        // block therefore sits at list position 0, which the top-image tap scrolls back to.
        lvAskbarQuestionComment.addHeaderView(headerView);
        edtAskbarPlusInputAsk.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the space of the input box in the bottom bar when
        // comments are closed.
        edtAskbarPlusInputComment.setVisibility(checkCloseAllComment() ? View.INVISIBLE : View.VISIBLE);
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);
        askNameText.setTextColor(dialogColor);
        answerNameText.setTextColor(dialogColor);
        praiseAnimText.setTextColor(dialogColor);
        // The liked icon is turned into a bitmap and tinted with dialogColor. The gray drawable is
        // used instead when the gray theme is on.
        Drawable rawDrawable = context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button_new);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(rawDrawable);
        bitmap = BitmapUtils.tintBitmap(bitmap, dialogColor);
        Drawable drawable = new BitmapDrawable(bitmap);
        praisedImage.setImageDrawable(drawable);
    }

    /**
     * Does nothing unless both the entity and the bean are non-null. It sets aid, which feeds the
     * image cache key, and creates the adapter with whatever comments are already merged, so
     * comments that arrived earlier are not lost. It then fills the header, loads the top image
     * and finally sets the like state.
     */
    @Override
    public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity questionEntity, AskBarQuestionDetailBean questionBean) {
        if (questionBean != null && questionEntity != null) {
            this.questionEntity = questionEntity;
            topImageUrl = questionBean.getImgUrl();
            aid = questionBean.getAskbarID() + "";
            answerId = questionBean.getAnswerID();
            // Built with the current commentData and hotCommentCount. Comment callbacks that run
            // before this point skip their adapter calls because commentAdapter is still null.
            commentAdapter = new DetailAskBarPlusQuestionCommentListAdapter(context, commentData, hotCommentCount, questionEntity.getQid(), answerId, this, this);
            lvAskbarQuestionComment.setAdapter(commentAdapter);
            if (!StringUtils.isEmpty(questionTitle)) {
                tvAskbarPlusTitle.setText(questionTitle);
            }
            String askName = questionEntity.getAskUserName();
            // A blank asker name is shown as the deregistered-user text, and the answerer name
            // below gets the same fallback.
            askNameText.setText(StringUtils.isBlank(askName) ? "注销用户" : askName);
            String askDate = questionEntity.getCreateTime();
            String answerDate = questionEntity.getAnswerTime();
            if (!StringUtils.isEmpty(askDate)) {
                String areaFrom = questionEntity.getIpLocation();
                // The formatted date and the IP location string are joined directly, with no
                // separator between them.
                askDateText.setText(DateUtils.formatTime(askDate) + areaFrom);
            }
            if (!StringUtils.isEmpty(answerDate)) {
                String fromArea = questionEntity.getAnswerIpLocation();
                answerDateText.setText(DateUtils.formatTime(answerDate) + fromArea);
            }
            if (!StringUtils.isEmpty(questionEntity.getContent())) {
                StringUtils.setRichText(context, askContentText, questionEntity.getContent());
            }
            if (!StringUtils.isEmpty(questionEntity.getAnswerName())) {
                answerNameText.setText(questionEntity.getAnswerName());
            } else {
                answerNameText.setText("注销用户");
            }
            // With no answer content, the whole answer block is hidden instead of showing an empty
            // box.
            if (!StringUtils.isEmpty(questionEntity.getAnswerContent())) {
                answerLayout.setVisibility(View.VISIBLE);
                answerContentText.setVisibility(View.VISIBLE);
                StringUtils.setRichText(context, answerContentText, questionEntity.getAnswerContent());
            } else {
                answerLayout.setVisibility(View.GONE);
                answerContentText.setVisibility(View.GONE);
            }
            // An avatar is only loaded for a non-empty URL that passes isValidUrl. Otherwise the
            // image the layout sets stays in place.
            if (!StringUtils.isEmpty(questionEntity.getAskFaceUrl()) && StringUtils.isValidUrl(questionEntity.getAskFaceUrl()))
                Glide.with(context)
                        .load(questionEntity.getAskFaceUrl())
                        .into(askFaceImage);
            // Opens the asker's home page only when the uid is positive. For any other uid, taps
            // do nothing.
            askFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (questionEntity.getUid() > 0) {
                        String uid = questionEntity.getUid() + "";
                        SocialHubNavigator.openUserHomePage(context, uid, 4, 0);
                    }
                }
            });
            if (!StringUtils.isEmpty(questionEntity.getAnswerFaceUrl()) && StringUtils.isValidUrl(questionEntity.getAnswerFaceUrl()))
                Glide.with(context)
                        .load(questionEntity.getAnswerFaceUrl())
                        .into(answerFaceImage);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(askFaceImage);
                GrayUtils.setGray(answerFaceImage);
            }
            praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
            // The cached top image takes priority. The network is only used when nothing is cached
            // and topImageUrl is a valid URL.
            Bitmap bitmap = mCache.getBitmap("askbar_top_img_bitmap_" + aid);
            if (bitmap != null) {
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(f);
                }
                Drawable drawable = new BitmapDrawable(this.getResources(), bitmap);
                imgAskbarPlusDetailTopImg.setImageDrawable(drawable);
            } else if (!StringUtils.isEmpty(topImageUrl) && StringUtils.isValidUrl(topImageUrl)) {
                String TAG_LOG;
                // Adds an image-processing query to the URL before loading. The log lines that
                // follow only record values.
                String imageUrl = topImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,1";
                TAG_LOG = imageUrl;
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",topImageHeight:" + topImageHeight);
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",topImageHeightPx:" + topImageHeightPx);
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",TAG_LOG:" + TAG_LOG);
                if (themeData.themeGray == 1) {//处理成灰色
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(f);
                }
                // Reads the text after the last dot, so a URL ending in ".GIF" matches "gif" and
                // is loaded straight into the view, where it can animate. Any other ending goes
                // through the SimpleTarget, whose bitmap is posted as a TopImageBlurEvent.
                // FastBlur then caches and shows it.
                String[] ppt = topImageUrl.split("\\.");
                if (ppt[ppt.length - 1].toString().toLowerCase().equals("gif")) {
                    Glide.with(context)
                            .load(TAG_LOG)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(imgAskbarPlusDetailTopImg);
                } else {
                    Glide.with(context)
                            .load(TAG_LOG)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(drawable);
                                    // This activity's FastBlur subscriber receives the event, so
                                    // the image is shown only after that round trip through
                                    // EventBus.
                                    EventMessages.TopImageBlurEvent blurSetEvent = new EventMessages.TopImageBlurEvent(null, true, bitmap);
                                    EventBus.getDefault().post(blurSetEvent);
                                }
                            });
                }
            }
            // Runs last because it reads questionEntity, which is only assigned at the top of this
            // method.
            refreshPraiseState();
        }
    }

    /**
     * For example, during a refresh the hot result with 2 entries arrives first. Both lists are
     * cleared, the 2 entries are added, and since normalCommentsLoaded is still false nothing more
     * happens. When the normal callback later brings 4 entries, it performs the merge and shows 6
     * rows.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> commentDatas) {
        hotCommentsLoaded = true;
        if (commentDatas != null && commentDatas.size() > 0) {
            // Clears on a refresh or the first load so earlier hot entries do not pile up. An
            // empty result clears the lists only during a refresh, so an empty first load keeps
            // whatever is already there.
            if (isRefreshing || isFirstLoad) {
                hotComments.clear();
                commentData.clear();
            }
            hotComments.addAll(commentDatas);
        } else {
            if (isRefreshing) {
                hotComments.clear();
                commentData.clear();
            }
        }
        if (normalCommentsLoaded) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "AAA-getHotCommentsData-0-" + commentData.size());
            commentData = mergeComments(hotComments, normalComments);
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "AAA-getHotCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    /**
     * On a load-more, onLoadMore has reset hotCommentsLoaded and requested only normal comments.
     * The merge below therefore does not run, and the new page reaches the screen only through
     * addComments. On a full load, this callback merges if the hot result is already in.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> commentDatas, String lastFileId) {
        normalCommentsLoaded = true;
        if (commentDatas != null && commentDatas.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                normalComments.clear();
                commentData.clear();
            }
            normalComments.addAll(commentDatas);
            if (isLoadingMore) {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                // commentData is also the merged list held by the adapter, so the page is appended
                // to it as well. That keeps it in step for the next setComments.
                commentData.addAll(commentDatas);
                if (commentAdapter != null) commentAdapter.addComments(commentDatas);//加载下一页
            }
        } else {
            if (isRefreshing) {
                normalComments.clear();
                commentData.clear();
            }
        }
        // Stops both animations here as well, because on the load-more path mergeComments, which
        // normally stops them, is not called.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (hotCommentsLoaded) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "AAA-getNomalCommentsData-0-" + commentData.size());
            commentData = mergeComments(hotComments, normalComments);
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "AAA-getNomalCommentsData-1-" + commentData.size());
            refreshCommentList();
        }
    }

    /**
     * The real-time comment feed is not used on this screen, so its results are ignored.
     */
    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> resultList) {
    }

    /**
     * Builds the signed parameter map with the fixed site id entry and the qid. The click handler
     * later adds the device, source, uid and signature entries to it.
     */
    private HashMap buildPraiseParams(String question_qid) {
        HashMap params_sign = new HashMap();
        try {
            params_sign.put("sid", "YOUR_SITE_ID");
            params_sign.put("qid", question_qid + "");
        } catch (Exception e) {
        }
        return params_sign;
    }

    /**
     * Fixed endpoint for the like submission. Its path is the same one passed to buildSignKey when
     * the signature is made.
     */
    private String getSubmitUrl() {
        return "https://h5.service.example/api/submitAskPlusQuestionEventDy";
    }

    /**
     * Shows the liked icon when the store has a record for this qid, and the not-liked icon
     * otherwise. The count comes from detailQuestionEntity, which is only null if the bundle's
     * question entry was null. The click handler adds the like locally at once, then reports it to
     * the server and shows the count the server returns.
     */
    private void refreshPraiseState() {
        questionStore = new AskBarPlusQuestionStore(context);
        AskBarPlusQuestListResponse.ListEntity entity = questionStore.getQuestion(questionEntity.getQid());
        if (entity != null) {
            praiseImage.setVisibility(View.GONE);
            praisedImage.setVisibility(View.VISIBLE);
            int praiseCount = 0;
            if (detailQuestionEntity != null)
                praiseCount = detailQuestionEntity.getPraiseCount();
            else praiseCount = entity.getPraiseCount();
            praiseCountText.setText(String.valueOf(praiseCount));
        } else {
            praiseImage.setVisibility(View.VISIBLE);
            praisedImage.setVisibility(View.GONE);
            int praiseCount = 0;
            if (detailQuestionEntity != null) {
                praiseCount = detailQuestionEntity.getPraiseCount();
            } else {
                praiseCount = questionEntity.getPraiseCount();
            }
            praiseCountText.setText(String.valueOf(praiseCount));
        }
        praiseAnimText.setVisibility(View.GONE);
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible liked icon means this answer is already liked, so the tap only shows a
                // notice and sends nothing.
                if (praisedImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    return;
                }
                if (praiseCountText != null) {
                    praiseImage.setVisibility(View.GONE);
                    praisedImage.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Animation callbacks run on a later frame, after the increment below,
                            // so this shows the new count. For example, 7 is shown as 8.
                            praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
                            praiseAnimText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            praiseAnimText.setVisibility(View.GONE);
                            praiseAnimText.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }
                    });
                    praiseAnimText.startAnimation(animation);
                }
                // Saved to the store before the server replies. A failed request still leaves this
                // device showing the answer as liked.
                questionEntity.setPraiseCount(questionEntity.getPraiseCount() + 1);
                questionStore.saveQuestion(questionEntity);
                HttpManager.getInstance().requestBaseUrl(new ResponseCallback<String>() {
                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtils.show(context.getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String baseUrl) {
                        // uid, deviceID, source, nonce, timestamp and the version fields all come
                        // from one UserSession map, so the signature and the headers use the same
                        // values.
                        HashMap configMap = UserSession.getSignParams();
                        String uid = (String) configMap.get("uid");
                        try {
                            HashMap params_sign = buildPraiseParams(questionId + "");
                            String deviceID = (String) configMap.get("deviceID");
                            String source = (String) configMap.get("source");
                            params_sign.put("deviceID", configMap.get("deviceID"));
                            params_sign.put("source", configMap.get("source"));
                            params_sign.put("uid", uid);
                            String nonce = (String) configMap.get("nonce");
                            String timeStamp = (String) configMap.get("timeStamp");
                            String version = (String) configMap.get("version");
                            String appVersion = (String) configMap.get("appVersion");
                            String tenant = (String) configMap.get("tenant");
                            String UserAgent = (String) configMap.get("UserAgent");
                            String resVersion = (String) configMap.get("resVersion");
                            // The signature covers these values joined in exactly this order. qid,
                            // uid, deviceID and source also go into the parameters, and the
                            // tenant, timestamp, nonce and version values are sent again as
                            // separate arguments.
                            String originalStr = tenant + nonce + timeStamp + version + appVersion + resVersion + questionId + uid + deviceID + source;
                            // The key is derived from the base URL and the endpoint path. If
                            // signing throws GeneralSecurityException, the catch below logs it and
                            // no request is sent.
                            String sign = RequestSigner.sign(StringUtils.buildSignKey(baseUrl, "/api/submitAskPlusQuestionEventDy"), originalStr);
                            params_sign.put("sign", sign);
                            praiseApi = ApiFactory.create(AskBarPlusApi.class);
                            String url = getSubmitUrl();
                            String queryString = StringUtils.buildQueryString(null, params_sign);
                            praiseCall = praiseApi.submitAskPlusQuestionEvent(queryString, url, params_sign, tenant, baseUrl, timeStamp, nonce, version, UserAgent);
                            praiseCall.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    ToastUtils.show(context.getString(R.string.base_operator_fail));
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    if (response != null) {
                                        // The body is parsed as JSON holding praiseCount and qid.
                                        // Only a count above 0 updates the label and the store and
                                        // is posted as a sticky CommentPraiseEvent, so screens
                                        // that subscribe later still receive it.
                                        if (response.isSuccessful() && !StringUtils.isEmpty(response.body().toString())) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                                int praiseCount = jsonObject.getInt("praiseCount");
                                                String qid = jsonObject.getString("qid");
                                                if (praiseCount > 0) {
                                                    praiseCountText.setText(String.valueOf(praiseCount));
                                                    questionStore.updatePraiseCount(Integer.parseInt(qid), praiseCount);
                                                    EventBus.getDefault().postSticky(new EventMessages.CommentPraiseEvent(praiseCount, qid));
                                                    Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                                }
                                            } catch (JSONException e) {
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        });
    }

    /**
     * Order matters here: the presenters must exist before loadData runs at the end, because it
     * calls commentPresenter right away. commitCommentPresenterIml is the presenter later used for
     * deletes.
     */
    @Override
    protected void initData() {
        detailPresenter = new AskBarDetailPresenter(this);
        detailPresenter.loadQuestionDetail(questionId);
        commitCommentPresenterIml = new CommitCommentPresenter(this, this);
        commentPresenter = new CommentPresenter(this);
        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Commenting needs a login unless config allows anonymous comments. A user with a
                // uType above 0 and no mobile number gets the phone-binding dialog instead when
                // config makes phone binding mandatory.
                if ((AppConfig.isLogin || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment)) {
                    if ((getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone)) {
                        Bundle bundle = new Bundle();
                        //参数:是否绑定手机号
                        bundle.putBoolean("isBingPhone", true);
                        //参数:是否更改手机号
                        bundle.putBoolean("isChangePhone", false);
                        new LoginDialog(AskBarPlusQuestionDetailActivity.this, context, bundle, true);
                    } else {
                        // Sets up a new comment with zero ids and the speak_more hint, then opens
                        // the bottom sheet if it exists.
                        setCommitData(0, 0, "", context.getResources().getString(R.string.speak_more));
                        showCommentComit(false);
                        if (mMyBottomSheetDialog != null)
                            mMyBottomSheetDialog.show();
                    }
                } else {//没有登录
                    new LoginDialog(AskBarPlusQuestionDetailActivity.this, context, null);
                }
            }
        });
        // Position 0 is the question header, so tapping the top image scrolls back to the
        // question.
        imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvAskbarQuestionComment != null) {
                    lvAskbarQuestionComment.smoothScrollToPosition(0);
                }
            }
        });
        header_view.setAccentColor(dialogColor);
        // 刷新
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                //上拉加载
                isRefreshing = false;
                isLoadingMore = true;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                if (hasMore) {
                    requestNormalComments();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }

            //下拉刷新
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads both lists from the first page, and the callbacks then
                // clear the old data.
                isRefreshing = true;
                isLoadingMore = false;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                loadData();
            }
        });
        loadData();
    }

    /**
     * Builds a centered footer showing the loading text.
     */
    public void initFooterView() {
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * Resets the cursor and offset and sets isRefreshing so the callbacks replace the old lists.
     * It then sends both requests; the loaded flags make the result the same whichever request
     * finishes first.
     */
    public void loadData() {
        isRefreshing = true;
        isLoadingMore = false;
        lastFileId = "0";
        normalOffset = 0;
        requestHotComments();
        requestNormalComments();
    }

    /**
     * Ends the cycle by clearing the flags and isRefreshing. A non-empty list goes to the adapter
     * together with the current hot count. An empty one clears the adapter and shows the no-data
     * text inside the header.
     */
    private void refreshCommentList() {
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        isRefreshing = false;
        if (commentData.size() > 0) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ":mCommentData:" + commentData.size());
            emptyDataText.setVisibility(View.GONE);
            if (commentAdapter != null) commentAdapter.setComments(commentData, hotCommentCount);
        } else {
            if (commentAdapter != null) commentAdapter.clearComments();
            emptyDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a reply to the tapped comment, with a hint made of the reply prefix and the decoded
     * user name. It does nothing when comments are closed. Integer.valueOf throws if questionId is
     * not numeric.
     */
    @Override
    public void onItemClick(Object data) {
        if (!checkCloseAllComment()) {
            NewsComment.ListEntity entity = (NewsComment.ListEntity) data;
            String replyHint = getResources().getString(R.string.base_replay) + UrlUtils.decode(entity.getUserName());
            setCommitData(entity.getCommentID(), Integer.valueOf(questionId), askbarTitle, replyHint);
            showCommentComit(true);
            if (mMyBottomSheetDialog != null)
                mMyBottomSheetDialog.show();
        }
    }

    /**
     * Passes the adapter's delete parameter map to the commit presenter without changing it.
     */
    @Override
    public void onCommentItemDelete(HashMap hashMap) {
        commitCommentPresenterIml.deleteComment(hashMap);
    }

    /**
     * The centre spinner appears only for loads that are not pull-refreshes, because the refresh
     * header already shows progress there. mergeComments hides it again.
     */
    @Override
    public void showLoading() {
        if (!isRefreshing) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * For example, hasMore true, lastFileId "123" and post_start 0 with 4 normal comments held
     * give the cursor "123" and offset 4. A returned "0" or a blank id keeps the previous cursor,
     * and a positive post_start is used as the offset directly. Load-more is switched on or off to
     * match hasMore.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId, int post_start) {
        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + this.lastFileId);
        this.hasMore = hasMore;
        if (!"0".equals(lastFileId) && !StringUtils.isBlank(lastFileId)) {
            this.lastFileId = lastFileId;
        }
        if (post_start > 0) {
            normalOffset = post_start;
        } else {
            normalOffset = normalComments.size();
        }
        refreshLayout.setEnableLoadMore(hasMore);
    }

    /**
     * Hides the soft keyboard after the usual back handling, if the input manager exists.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (null != softInputManagerAskBar) {
            softInputManagerAskBar.hideSoftInput();//隐藏输入法
        }
    }

    // 网络切换变化监听
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_question_detail;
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
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeAskBarDark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected void initCommitBundle(Bundle commentBundle) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets the paging and load flags, detaches and drops the detail presenter and unsubscribes
     * from EventBus. It then posts a sticky CommentStateEvent so the comment state is reset for
     * whatever screen reads it next.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hotCommentsLoaded = false;
        normalCommentsLoaded = false;
        hasMore = false;
        lastFileId = "0";
        isRefreshing = false;
        isLoadingMore = false;
        isFirstLoad = true;
        if (detailPresenter != null) {
            detailPresenter.detachView();
            detailPresenter = null;
        }
        EventBus.getDefault().unregister(this);//解绑
        EventBus.getDefault().postSticky(new EventMessages.CommentStateEvent(true, false,0));//状态回收
    }

    /**
     * On devices that allow a status bar colour, the status bar is made transparent and the
     * content is laid out behind it. This is done before super inflates the layout, so the top
     * image reaches under the status bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (DeviceUtils.canSetStatusBarColor()) {
            Window window = getWindow();
            //绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);// calling setStatusBarColor(int) requires API level 21
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(layoutResID);
    }
}
