/*
 * Adds a bottom-sheet comment composer, with optional voice dictation, to activities that extend
 * it. showCommentComit first checks login, then inflates the sheet, binds a ViewHolder whose
 * onClick handles the sheet's buttons, and shows the dialog. Submitting trims and validates the
 * text. submitComment then reads the article fields from commitBundle, builds the request map and
 * hands it to CommitCommentPresenter. The presenter's outcome arrives in isCommitCommentSucess,
 * which toasts, tracks, posts an EventBus event and resets the reply state. handleArguments must
 * have stored commitBundle before any submit.
 */
package com.jallenor.forum.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.remark;
import com.jallenor.forum.comment.bean.CommentMsg;
import com.jallenor.forum.comment.ui.CommentBottomDialog;
import com.jallenor.forum.comment.view.CommentView2;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.account.LoginChecker.LoginCallback;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.JsonUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ToolsHelper;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import rx.Observer;

/**
 * Subclasses supply initCommitBundle and the loading and error views; onCommitResult is an
 * optional hook that runs after a successful commit.
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommentView2, BaseView {
    /**
     * Trimmed text of the last submitted comment, kept so the success callback can put it in the
     * force report body.
     */
    String commentContent;
    public CommitCommentPresenter commitCommentPresenterIml;
    public SoftInputManager softInputManagerComment;
    public String newsTitle;
    /**
     * Set by setCommitData, overwritten from commitBundle by submitComment, and zeroed after each
     * commit result or cancel.
     */
    public int newsid;
    public long startTime;
    public Bundle commitBundle;
    public Column parentColumn;
    /**
     * Id of the comment being replied to. A value above 0 makes the request a reply; 0 or -1 means
     * a direct comment on the article. It is reset to 0 after each result or cancel.
     */
    private int commitParentId = -1;
    /**
     * Shown in the edit box only when showCommentComit is called with isOpenHint true; cleared
     * together with the other reply fields.
     */
    private String commentHint;
    /**
     * Passed to the comment tracker on success; set through setIsDetail.
     */
    boolean isDetail = false;
    /**
     * Replaced each time the sheet opens after a successful login check, so it refers to the views
     * of the latest sheet.
     */
    ViewHolder viewHolder;
    /**
     * Created on the first successful commit with the force flag on, then reused.
     */
    StatPresenter forceCommentPresenter;
    public Account account = null;
    private SpeechRecognizer speechRecognizer;
    /**
     * True between startSpeech and stopSpeech; decides whether the start-speech button starts or
     * stops dictation.
     */
    private boolean isSpeeching = false;
    /**
     * Created only when dictation is enabled in config; while it is null, the start-speech button
     * does nothing.
     */
    private RxPermissions rxPermissions;
    /**
     * The sheet from the latest open. The commit callback and the left button both dismiss it, so
     * it must exist before a commit result arrives.
     */
    public CommentBottomDialog.CommentBottomSheetDialog mMyBottomSheetDialog;

    @Override
    protected void handleArguments(Bundle bundle) {
        // initCommitBundle receives the arguments before commitBundle is assigned.
        initCommitBundle(bundle);

        this.commitBundle = bundle;
        // Column is optional. When it is absent, parentColumn stays null and tracking sends an
        // empty column id and name.
        if (bundle.containsKey("Column")) {
            parentColumn = (Column) bundle.get("Column");
        }
    }

    /**
     * Called first by handleArguments with the raw arguments bundle.
     */
    protected abstract void initCommitBundle(Bundle bundle);

    //监听输入内容控制提交按钮样式
    private TextWatcher commentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, whitespace included, gives both submit buttons the active style.
            // Submitting still rejects whitespace-only text.
            if (s.length() > 0) {
                viewHolder.commentBtnRight.setTextColor(dialogColor);
                viewHolder.right_bottom_submit.setTextColor(Color.WHITE);
                // Gray theme flag 1 picks the gray variant of the highlighted background.
                viewHolder.right_bottom_submit.setBackgroundDrawable(context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.theme_color_radius_bg_gray : R.drawable.theme_color_radius_bg));
            } else {
                // Empty text restores the idle colors and the gray rounded background.
                viewHolder.commentBtnRight.setTextColor(context.getResources().getColor(R.color.text_color_666));
                viewHolder.right_bottom_submit.setTextColor(context.getResources().getColor(R.color.gray_999999));
                viewHolder.right_bottom_submit.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gray_radius_whit_bg));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public abstract void showLoading();

    @Override
    public abstract void hideLoading();

    @Override
    public abstract void showNetError();

    @Override
    public abstract void showError(String errorMsg);

    public abstract void showException(String errorMsg);

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        // Resolves the author, reads the article fields from commitBundle and sends the map. The
        // reply target still comes from commitParentId, set earlier by setCommitData or reset to
        // 0.
        String userid;
        String userName;
        // The assignment also stores the account in the field; the success callback checks it
        // before reporting to AccountTracker.
        if ((account = getAccountInfo()) != null) {
            userid = "" + account.getUid();
            userName = AppConfig.getInstance().userName;
        } else {
            userName = getString(R.string.base_mobile_user);
            // With no account, the comment is sent as user id -2 with the localized mobile-user
            // name.
            userid = "-2";
        }
        // Bundle.getInt returns 0 for a missing key, so an absent sourceType, articleType or
        // newsid is sent as 0.
        int sourceType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        newsid = commitBundle.getInt("newsid");
        // A topic entry wins over news_title. With neither present, newsTitle is null and the map
        // gets an empty topic.
        if (commitBundle.getString("topic") != null) {
            newsTitle = commitBundle.getString("topic");
        } else {
            newsTitle = commitBundle.getString("news_title");
        }
        HashMap commentMap = getCommintCommentMap(commitParentId, newsid, newsTitle, content, sourceType, articleType, userid, userName);
        // The presenter is created on first use and reused for later comments.
        if (commitCommentPresenterIml == null) {
            commitCommentPresenterIml = new CommitCommentPresenter(this);
        }
        commitCommentPresenterIml.commitComment(commentMap);
        // When the news analytics SDK is enabled, the comment is also sent there with a URL built
        // from the server base URL and newsid.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            Account accountInfo = getAccountInfo();
            // uid is empty unless the login flag is set and account info exists.
            String uid = AppConfig.isLogin && accountInfo != null ? String.valueOf(accountInfo.getUid()) : "";
            // For newsid 42 this gives the base URL followed by /news_detail?newsid=42_xgrb.
            String newsUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsid + "_xgrb";
            NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
            newsAnalytics.setCommentInfo(uid, "", "", "", "" + newsid, StringUtils.isNull(newsUrl) ? "" : newsUrl,
                    readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id, "", content);
            newsAnalytics.submit();
        }
    }

    /**
     * Builds the request parameters with each value converted to a String and a fixed sid. For
     * parentId 17 and newsId 42, rootID is "42" and parentID is "17"; for parentId 0 or -1,
     * parentID is "-1".
     */
    public HashMap getCommintCommentMap(int parentId, int newsId, String newsTitle, String content, int sourceType, int articleType, String userid, String userName) {

        HashMap paramsMap = new HashMap();
        paramsMap.put("sid", "xgrb");
        paramsMap.put("rootID", "" + newsId);
        if (parentId > 0) {//大于零 表示回复评论
            paramsMap.put("parentID", String.valueOf(parentId));
        } else {//否则 表示直接评论文章
            paramsMap.put("parentID", "-1");
        }
        paramsMap.put("sourceType", "" + sourceType);
        paramsMap.put("articleType", "" + articleType);
        // A blank title becomes an empty topic; any other title passes through
        // StringUtils.formatText.
        paramsMap.put("topic", !StringUtils.isBlank(newsTitle) ? StringUtils.formatText(newsTitle) : "");
        paramsMap.put("content", content);
        paramsMap.put("userID", userid);
        paramsMap.put("userName", userName);

        return paramsMap;
    }

    public boolean getIsSpeeching() {
        return isSpeeching;
    }

    @Override
    public void isCommitCommentSucess(String msg, String commentId, boolean isSucess, int comment_status) {
        // Presenter callback for the commit request. On failure, commentId carries the server's
        // error text, which is toasted when present.
        if (isSucess) {
            String newsTitle;
            int sourceType;
            // Recomputes the title from commitBundle the same way submitComment does, preferring
            // topic.
            if (commitBundle.getString("topic") != null) {
                newsTitle = commitBundle.getString("topic");
            } else {
                newsTitle = commitBundle.getString("news_title");
            }
            // Tracking failures are caught and printed so they cannot stop the toast, event and
            // reset that follow.
            try {
                if (commitBundle != null) {
                    sourceType = commitBundle.getInt("sourceType");
                } else {
                    sourceType = 0;
                }
                // For a commitParentId of 0 or below the tracked target is the article id; otherwise it
                // is the parent comment id.
                AnalyticsTracker.getInstance().trackComment(msg, "" + AnalyticsTracker.getInstance().getSourceType(sourceType), this.isDetail,
                        commitParentId <= 0 ? (commitBundle.getInt("newsid") + "") : (commitParentId + ""),
                        parentColumn != null ? ("" + parentColumn.getColumnId()) : "",
                        parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Status 1 shows the message for comments published without review; any other status,
            // -1 included, shows the standard success text.
            if (comment_status != -1 && comment_status == 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            }
            // Subclass hook, called before the EventBus post.
            onCommitResult(true, comment_status);

            // Subscribers receive the new comment id and its review status.
            EventBus.getDefault().post(new CommentMsg(commentId, comment_status));
            // account holds the value stored by submitComment, so this report is skipped for
            // comments sent without an account.
            if (AppConfig.isLogin && account != null) {
                AccountTracker.getInstance().report("3", commitBundle.getInt("newsid") + "");
            }
            // With the force flag on, a JSON remark holding newsid and the submitted text is
            // reported as news_comment.
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forceCommentPresenter == null) {
                    forceCommentPresenter = new StatPresenter();
                }
                long l = System.currentTimeMillis() / 1000;
                remark remark = new remark();
                // newsid still holds the value submitComment read from the bundle; it is cleared
                // only in the Runnable below.
                remark.news_id = newsid + "";
                remark.comment = commentContent;
                String body = JsonUtils.toJson(remark);
                forceCommentPresenter.reportEvent("news_comment", body);
            }
            // Reports the title, the bundle's columnFullName and the bundle's newsid on every
            // success.
            AnalyticsReporter.getInstance().reportComment(newsTitle, commitBundle.getString("columnFullName"), commitBundle.getInt("newsid") + "");
        } else {
            if (StringUtils.isNull(commentId)) {
                // 提示用户评论失败
                ToastUtils.show(getResources().getString(R.string.commit_fail));
            } else {
                // 提示用户错误信息
                ToastUtils.show(commentId);
            }
        }
        // Runs after success and failure alike, posted through runOnUiThread so the view and
        // dialog changes happen on the main thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                stopSpeech(viewHolder.speech_bo, viewHolder.tv_start_speech);
                mMyBottomSheetDialog.dismiss();
                // Resetting to 0 makes the next comment a direct article comment unless
                // setCommitData is called again.
                commitParentId = 0;
                newsid = 0;
                newsTitle = null;
                commentHint = null;
            }
        });
    }

    public void setCommitData(int parentId, int newsId, String newsTitle, String commentHint) {
        // A parentId above 0 makes the next comment a reply to that comment. newsId and newsTitle
        // are replaced from commitBundle when the comment is actually sent.
        this.commitParentId = parentId;
        this.newsid = newsId;
        this.newsTitle = newsTitle;
        this.commentHint = commentHint;
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public void showCommentComit(final boolean isOpenHint) {
        // Opens the composer only when LoginChecker reports a login; a failed check instead
        // dismisses any sheet still showing. Each successful call inflates a new layout and
        // ViewHolder and creates a new dialog.
        LoginChecker.getInstance().checkLogin(context, new LoginCallback() {
            @Override
            public void onResult(boolean isLogin) {
                if (isLogin) {
                    // Runs before the sheet is built; the start-speech button returns early while
                    // rxPermissions is null.
                    initDictationPermission();
                    final LinearLayout view = (LinearLayout) LayoutInflater.from(CommentBaseActivity.this).inflate(R.layout.layout_bottom_sheet_dialog, null);
                    viewHolder = new ViewHolder(view);
                    ViewUtils.tintEditText(viewHolder.commentInitEdit, dialogColor);
                    // Dark mode swaps the header and edit-area backgrounds and removes the header
                    // buttons' backgrounds.
                    if (readApp.isDarkMode) {
                        viewHolder.CommentHeader.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        viewHolder.edit_parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                        viewHolder.commentBtnLeft.setBackground(null);
                        viewHolder.commentBtnRight.setBackground(null);
                    }
                    // Rounded edit box with 4dp corners, a 0.5dp gray border, and a dark or white
                    // fill.
                    GradientDrawable EditTextbg = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 4),
                            readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE,
                            getResources().getColor(R.color.gray_999999), DensityUtils.dp2px(context, 0.5f));
                    viewHolder.commentInitEdit.setBackground(EditTextbg);
                    // With dictation on, the bottom bar holding the speech and submit buttons is
                    // shown, and the edit box takes focus at once. The top-right submit button
                    // becomes INVISIBLE, which keeps its space in the header.
                    if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
                        viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
                        viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
                        viewHolder.commentInitEdit.setFocusable(true);
                        viewHolder.commentInitEdit.setFocusableInTouchMode(true);
                        viewHolder.commentInitEdit.requestFocus();
                    } else {
                        viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
                        viewHolder.commentBtnRight.setVisibility(View.VISIBLE);
                    }
                    // Without isOpenHint the layout's own hint stays.
                    if (isOpenHint) {
                        viewHolder.commentInitEdit.setHint(commentHint);
                    }
                    // Attached to each new edit box, so the button styles follow the text from the
                    // first keystroke.
                    viewHolder.commentInitEdit.addTextChangedListener(commentTextWatcher);
                    softInputManagerComment = SoftInputManager.with(viewHolder.commentInitEdit);
                    mMyBottomSheetDialog = new CommentBottomDialog.CommentBottomSheetDialog(context, view, viewHolder.bottom_sheet_dialog_layout);

                    // On devices flagged by DeviceUtils, focus and the soft keyboard are deferred
                    // with post instead of being requested right away.
                    if (DeviceUtils.shouldDelayFocus()) {
                        viewHolder.commentInitEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.commentInitEdit.requestFocus();
                                softInputManagerComment.show();
                            }
                        });
                    }
                    // The sheet is not shown while the activity is finishing, and show is skipped
                    // if the sheet is already visible.
                    if (mMyBottomSheetDialog != null && !isFinishing()) {
                        if (!mMyBottomSheetDialog.isShowing()) {
                            mMyBottomSheetDialog.show();
                        }
                    }

                } else {
                    if (mMyBottomSheetDialog != null && mMyBottomSheetDialog.isShowing()) {
                        mMyBottomSheetDialog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Empty by default; isCommitCommentSucess calls it only on success, with isSucess true and the
     * server's comment status.
     */
    protected void onCommitResult(boolean isSucess, int status) {

    }

    /**
     * ButterKnife.bind fills these fields from the inflated sheet and routes the eight listed
     * click ids to onClick.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;
        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;
        @BindView(R.id.btn_speech)
        ImageView btn_speech;
        @BindView(R.id.btn_key)
        ImageView btn_key;
        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;
        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;
        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;
        @BindView(R.id.speech_bo)
        ImageView speech_bo;
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.edit_parent_layout)
        LinearLayout edit_parent_layout;

        ViewHolder(View view) {
            // Binding throws if a required view is missing, so layout_bottom_sheet_dialog must
            // contain every bound id.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.btn_speech, R.id.btn_start_speech, R.id.btn_key, R.id.comment_init_edit,
                R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text, R.id.right_bottom_submit})
        public void onClick(View view) {
            // comment_title_text is routed here but has no case, so its clicks do nothing.
            switch (view.getId()) {
                // Cancel: the reply state is cleared, so reopening the sheet starts a direct
                // comment unless setCommitData runs again.
                case R.id.comment_btn_left:
                    //清除当前选择的评论状态
                    commitParentId = 0;
                    newsid = 0;
                    newsTitle = null;
                    commentHint = null;
                    // Dictation and the keyboard are stopped first; the dismiss then runs 200 ms
                    // later, posted on the decor view.
                    stopSpeech(speech_bo, tv_start_speech);
                    softInputManagerComment.hide();
                    getWindow().peekDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMyBottomSheetDialog.dismiss();
                        }
                    }, 200L);
                    break;
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    // ToolsHelper.isClickAllowed gates repeated submit taps; a rejected tap leaves
                    // the keyboard and text as they are.
                    if (ToolsHelper.isClickAllowed()) {
                        softInputManagerComment.hide();
                        // Whitespace-only text is refused. The minimum-length check below counts
                        // the trimmed text, which is the text sent.
                        if (!commentInitEdit.getText().toString().trim().equals("")) {
                            //输入判断
                            if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit &&
                                    commentInitEdit.getText().toString().trim().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                                // With the limit on and a minimum of 5, "  ab " trims to 2
                                // characters and is refused here. The sheet stays open with its
                                // text.
                                ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                                return;
                            }
                            // Stored for the force report in the success callback; the same
                            // trimmed text is what gets sent.
                            commentContent = commentInitEdit.getText().toString().trim();
                            submitComment(commentInitEdit.getText().toString().trim());
                        } else {
                            ToastUtils.show(getString(R.string.comment_not_null));
                        }
                    }
                    break;
                // Tapping the edit box returns to keyboard mode: dictation stops and the speech
                // panel hides.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo,tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
                // Keyboard button: hides the speech panel, focuses the edit box, asks for the soft
                // keyboard and stops dictation.
                case R.id.btn_key:
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    commentInitEdit.requestFocus();
                    ((InputMethodManager) CommentBaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo,tv_start_speech);
                    break;
                // Speech button: shows the speech panel and hides the keyboard. Under the gray
                // theme it grays the speech images. Any running dictation stops, so a session only
                // starts from the start button.
                case R.id.btn_speech:
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(speech_bo);
                        GrayUtils.setGray(btn_start_speech);
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) CommentBaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    stopSpeech(speech_bo,tv_start_speech);
                    break;
                case R.id.btn_start_speech:
                    // The same button toggles: a running session stops; otherwise a new one starts
                    // after the permission check.
                    if (isSpeeching) {
                        stopSpeech(speech_bo,tv_start_speech);
                    } else {
                        // Null when dictation is off in config; the tap is then ignored.
                        if (rxPermissions == null) {
                            return;
                        }
                        // The speech SDK is initialized on every start tap, before the permission
                        // request.
                        readApp.initXunfeiSDK();
                        // 录音
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // onNext carries the grant result. Only a grant starts
                                // recognition; a denial shows a toast.
                                if (aBoolean) {
                                    startSpeech(speech_bo, tv_start_speech, commentInitEdit);
                                } else {
                                    ToastUtils.show("录音权限被拒绝");
                                }
                            }
                        });

                    }
                    break;
            }
        }


    }

    /**
     * 开始讯飞语音
     */
    public void startSpeech(final ImageView speech_bo, final TypefaceTextView tv_start_speech, final TypefaceEditText inputview) {
        // Marks dictation active, shows speech_bo and creates a new SpeechRecognizer for each
        // session. It then sets the cloud engine, plain-text results and language before
        // listening. Results are appended to inputview; the last result, an error or an exception
        // ends the session through stopSpeech.
        isSpeeching = true;
        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");
        speechRecognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {

            @Override
            public void onInit(int i) {
                Logger.log("speech", "init : " + i);
            }
        });

        speechRecognizer.setParameter("cloud_grammar", null);

        speechRecognizer.setParameter("subject", null);
        //设置返回结果格式
        speechRecognizer.setParameter("result_type", "plain");
        //设置引擎类型
        speechRecognizer.setParameter("engine_type", "cloud");
        //设置语音语言
        String language = mCache.getAsString("cache_speech_lanauage");
        // The cached language picks zh_cn or en_us, ignoring case; a missing or other value falls
        // back to zh_cn.
        if (!StringUtils.isNull(language) && language.equalsIgnoreCase("zh_cn")) {
            speechRecognizer.setParameter("language", "zh_cn");
        } else if (!StringUtils.isNull(language) && language.equalsIgnoreCase("en_us")) {
            speechRecognizer.setParameter("language", "en_us");
        } else {
            speechRecognizer.setParameter("language", "zh_cn");
        }
        speechRecognizer.setParameter("accent", "mandarin");
        speechRecognizer.setParameter("vad_bos", "2000");
        speechRecognizer.setParameter("vad_eos", "3000");
        speechRecognizer.setParameter("asr_ptt", "1");
        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Logger.log("speech", "onVolumeChanged : " + i);
            }

            @Override
            public void onBeginOfSpeech() {
                Logger.log("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger.log("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Logger.log("speech", "onResult : boolean :" + b + "----" + recognizerResult.getResultString());
                try {
                    // Each result is appended to the trimmed current text, so trailing spaces are
                    // dropped: "hello " plus "world" becomes "helloworld".
                    inputview.setText(inputview.getText().toString().trim() + recognizerResult.getResultString());
                    // Moves the cursor to the end of the combined text.
                    inputview.setSelection(inputview.getText().toString().trim().length());
                    // b marks the last result of the session.
                    if (b) {
                        // 最后一个结果
                        stopSpeech(speech_bo,tv_start_speech);

                    }
                } catch (Exception e) {
                    // A failure while updating the box also ends the session.
                    e.printStackTrace();
                    stopSpeech(speech_bo,tv_start_speech);
                }

            }

            @Override
            public void onError(SpeechError speechError) {
                Logger.log("speech", "onError : " + speechError.toString());
                // Any recognizer error ends the session and resets the button text.
                stopSpeech(speech_bo,tv_start_speech);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger.log("speech", "onEvent");
            }
        });

    }

    /**
     * 停止,销毁讯飞语音
     */
    public void stopSpeech(ImageView speech_bo,TypefaceTextView tv_start_speech) {
        // Resets the flag, hides speech_bo and restores the start text even when no recognizer was
        // ever created. An existing recognizer is stopped and then destroyed.
        isSpeeching = false;
        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }

    }

    /**
     * //初始化听写（语音转文字权限）
     */
    private void initDictationPermission() {
        // Creates the permission helper only when dictation is enabled; the start-speech button
        // depends on it.
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
            rxPermissions = new RxPermissions(this);
        }
    }


}
