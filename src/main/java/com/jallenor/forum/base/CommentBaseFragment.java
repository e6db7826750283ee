/*
 * Lets a logged-in user write and send a comment or reply from a bottom-sheet dialog.
 * showCommentDialog checks login, inflates and styles the dialog, and opens it with the keyboard.
 * ViewHolder.onClick validates the text and calls submitNewsComment or submitReplyComment. Both
 * build the request with buildCommentParams and send it through commentApi, which a subclass must
 * assign before anything is sent. The result comes back in isCommitCommentSucess: it tracks the
 * comment, shows a toast, calls onCommentSent, posts a CommentMsg on EventBus and dismisses the
 * dialog. Ids, topic and column come from readArguments for news comments and from setCommentInfo
 * for replies.
 */
package com.jallenor.forum.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.remark;
import com.jallenor.forum.comment.bean.CommentMsg;
import com.jallenor.forum.comment.ui.CommentBottomDialog;
import com.jallenor.forum.comment.view.CommentView2;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.ClickUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.JsonUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 1.主要用于提交评论
 */
public abstract class CommentBaseFragment extends BaseFragment2 implements CommentView2 {
    /**
     * 评论dialoag
     */
    public CommentBottomDialog.CommentBottomSheetDialog commentDialog;
    /**
     * Trimmed text of the last comment sent, reused in the forced event report.
     */
    String commentContent;
    /**
     * Set through setCommentInfo; a negative value makes tracking fall back to the "newsid"
     * argument.
     */
    private int rootId;
    private int newsIdValue;
    private String hintText, topic;
    /**
     * 提交评论等
     */
    public CommitCommentPresenter commentApi;
    /**
     * Created lazily, only when forced event reporting is on.
     */
    StatPresenter commentPresenter;
    public Column column;
    public long newsId;
    public boolean isReply, isSpecialType;
    /**
     * Assigned only after parseArguments returns, so it stays unset if parsing throws.
     */
    public Bundle arguments; //全局变量

    /*封装解析arguments*/
    protected abstract void parseArguments(Bundle bundle);

    protected abstract void onCommentSent(boolean isSuccess);

    @Override
    protected void readArguments(Bundle bundle) {
        try {
            parseArguments(bundle);
            arguments = bundle;
            if (bundle.containsKey("Column")) {
                column = (Column) arguments.getSerializable("Column");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论提交结果
     */
    @Override
    public void isCommitCommentSucess(String rc, String info, boolean isSuccess, int state) {
        if (isSuccess) {

            try {
                int sourceType= 0;
                if (arguments!=null){
                    // sourceType stays 0 when no arguments were stored.
                    sourceType = arguments.getInt("sourceType");
                }
                // Tracking failures are caught so the toast, callback and event below still run.
                AnalyticsTracker.getInstance().trackComment(rc,
                        AnalyticsTracker.getInstance().getSourceName(sourceType)+"",
                        true,
                        rootId<0?arguments.getInt("newsid")+"":rootId+"",
                        column!=null?column.getColumnId()+"":"",
                        column!=null?column.getColumnName():"",
                        topic,
                        ""
                );// 采集评论行为数据
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only state 1 shows the no-audit text; -1 and any other state show commit_success.
            // For example, state 0 gives commit_success.
            ToastUtils.show(state == -1 ? getResources().getString(R.string.commit_success) :
                    state == 1 ? getResources().getString(R.string.commit_success_noAudit) : getResources().getString(R.string.commit_success));
            onCommentSent(true);
            // Other subscribers receive the server info and state of the new comment.
            EventBus.getDefault().post(new CommentMsg(info, state));

            // Recorded only when tracking is enabled and an account is signed in, using
            // newsIdValue from setCommentInfo.
            if (AppConfig.trackEnabled && getAccountInfo() != null) {
                AccountTracker.getInstance().record("3", newsIdValue + "");
            }

            // When forced reporting is configured, the comment is sent as a "news_comment" event
            // with a JSON body of news_id and comment text.
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){// 强制使用的时候
                if (commentPresenter == null) {
                    commentPresenter = new StatPresenter();
                }
                remark commentrem = new remark();
                commentrem.news_id = newsIdValue + "";
                commentrem.comment = commentContent;
                String comment = JsonUtils.toJson(commentrem);
                long curTime = System.currentTimeMillis() / 1000;
                commentPresenter.reportEvent("news_comment", comment);
            }
        } else {
            ToastUtils.show(StringUtils.isEmpty(info) ? getResources().getString(R.string.commit_fail) : info);
        }
        // Runs on both success and failure; commentDialog must already exist from
        // showCommentDialog.
        commentDialog.dismiss(); //提交后关闭评论框
    }

    //提交"新闻"的评论
    private void submitNewsComment(String commentText) {
        // Defaults to user id "-1" with the comment_niming name; a signed-in account replaces both
        // with its uid and nickname.
        String userID = "-1";
        String userName = getString(R.string.comment_niming);
        if (getAccountInfo() != null) {
            userID = getAccountInfo().getUid() + "";
            userName = AppConfig.getInstance().nickName;
        }
        // All ids come from arguments; missing keys read as 0. This local rootId shadows the field
        // and is taken from "newsid".
        int parentID = arguments.getInt("parentID");
        int sourceType = arguments.getInt("sourceType");
        int articleType = arguments.getInt("articleType");
        int rootId = arguments.getInt("newsid");
        // Falls back to "news_title" when "topic" is absent; the topic field is updated because
        // buildCommentParams reads it.
        if (arguments.getString("topic") != null) {
            topic = arguments.getString("topic");
        } else {
            topic = arguments.getString("news_title");
        }

        HashMap map = buildCommentParams(parentID, rootId, commentText, sourceType, articleType, userID, userName);
        commentApi.commitComment(map);
    }
    //提交"评论"以及"回复"
    private void submitReplyComment(String commentText, int rootID, int newsIdValue) {
        // Replies default to the comment_mobile name instead, and the account lookup is also
        // stored in account.
        String userID = "-1";
        String userName = getString(R.string.comment_mobile);
        if ((account = getAccountInfo())!=null) {
            userID = getAccountInfo().getUid() + "";
            userName = AppConfig.getInstance().nickName;
        }
        // The reply's parent is the rootID passed in and its root is newsIdValue. articleType
        // becomes 2 for a reply, 6 for a non-reply special type, and otherwise keeps the argument
        // value. For example, isReply false with isSpecialType true gives 6.
        int parentID = rootID;
        int sourceType = arguments.getInt("sourceType");
        int articleType = arguments.getInt("articleType");
        if (isReply) {
            articleType = 2;
        }else {
            if (isSpecialType){
                articleType = 6;
            }
        }
        HashMap map = buildCommentParams(parentID, newsIdValue, commentText, sourceType, articleType, userID, userName);
        commentApi.commitComment(map);

    }

    /**
     * 构造评论提交的参数
     */
    public HashMap buildCommentParams(int parentID, int rootID, String comment, int sourceType, int articleType, String userID, String userName) {
        // Every value is sent as a string. parentID above 0 is kept; anything else becomes "-1",
        // so parentID 0 is sent as "-1".
        HashMap map = new HashMap();
        map.put("sid", "xgrb");
        map.put("rootID", rootID + "");
        if (parentID > 0) {
            map.put("parentID", String.valueOf(parentID));
        } else {
            map.put("parentID", "-1");
        }
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType +"");
        // Uses the topic field, so news comments send the title from arguments and replies send
        // what setCommentInfo stored; null becomes empty.
        map.put("topic", StringUtils.nullToEmpty(topic)); // topic
        map.put("content", comment);
        map.put("userID", userID);
        map.put("userName", userName);
        Logger.info(TAG,TAG+"-map-"+map);
        return map;
    }

    /**
     * 设置评论参数
     */
    public void setCommentInfo(int rootId, int newsId, String topic, String hintText, Column column) {
        // Must run before a reply is sent, since submitReplyComment uses rootId and newsIdValue.
        this.rootId = rootId;
        this.newsIdValue = newsId;
        this.topic = topic;
        this.hintText = hintText;
        this.column = column;
    }

    public void showCommentDialog(boolean replyed) {
        // Login is checked asynchronously; only the logged-in branch builds a new dialog.
        LoginChecker.getInstance().checkLogin(context
                , new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLoggedIn) {
                        if (isLoggedIn) {
                            LinearLayout bottom_sheet_dialog_layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
                            // Binding through ViewHolder fills its fields from the inflated layout
                            // and wires its clicks.
                            ViewHolder holder = new ViewHolder(bottom_sheet_dialog_layout, replyed);
                            ViewUtils.setCursorColor(holder.commentInitEdit, themeColor);
                            // Dark mode swaps the header and edit area to the dark card color and
                            // removes the button backgrounds.
                            if (readApp.isDarkMode) {
                                holder.CommentHeader.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                                holder.edit_parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                                holder.commentBtnLeft.setBackground(null);
                                holder.commentBtnRight.setBackground(null);
                            }
                            // The edit box gets a stroke background sized from 4dp and 0.5dp,
                            // filled white or item_bg_color_dark and outlined with gray_999999.
                            GradientDrawable drawable = DrawableUtils.createStrokeDrawable(
                                    DensityUtils.dp2px(context, 4),
                                    readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark)
                                            : Color.WHITE,
                                    getResources().getColor(R.color.gray_999999),
                                    DensityUtils.dp2px(context, 0.5f));
                            holder.commentInitEdit.setBackground(drawable);
                            holder.commentInitEdit.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The send button turns the theme color once any text is typed
                                    // and back to gray when the box is emptied.
                                    if (s.length() > 0) {
                                        holder.commentBtnRight.setTextColor(themeColor);
                                    } else {
                                        holder.commentBtnRight.setTextColor(getResources().getColor(R.color.text_color_666));

                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            // The hint from setCommentInfo is shown only for replies.
                            if (replyed) {
                                holder.commentInitEdit.setHint(hintText);
                            }
                            //显示评论，并显示键盘
                            SoftInputManager softInput = SoftInputManager.with(holder.commentInitEdit);


                            commentDialog = new CommentBottomDialog.CommentBottomSheetDialog(context, bottom_sheet_dialog_layout, holder.bottom_sheet_dialog_layout);
                            // On devices that need it, focus and keyboard are posted to run after
                            // the edit view is attached, since an immediate request may not take
                            // effect there.
                            if (DeviceUtils.needsDelayedFocus()) {
                                holder.commentInitEdit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.commentInitEdit.requestFocus();
                                        softInput.show();
                                    }
                                });
                            } else {
                                holder.commentInitEdit.requestFocus();
                                softInput.show();
                            }


                            // Shown only while the activity is alive and the dialog is not already
                            // open.
                            if (commentDialog != null && activity != null && !activity.isFinishing()) {
                                if (!commentDialog.isShowing()) {
                                    commentDialog.show();
                                }
                            }

                        } else {
                            // Without login no dialog is built; an existing one from an earlier
                            // call is re-shown instead.
                            if (commentDialog != null && activity != null && !activity.isFinishing()) {
                                if (!commentDialog.isShowing()) {
                                    commentDialog.show();
                                }
                            }
                        }
                    }
                });


    }

    /**
     * Non-static, so clicks can reach the fragment's dialog, ids and submit methods.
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
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.edit_parent_layout)
        LinearLayout edit_parent_layout;

        /**
         * Chooses between the news and reply submit paths; the fragment's own isReply separately
         * sets articleType.
         */
        boolean isReply = false;


        ViewHolder(View view, boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text, R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // The left button only closes the dialog, without sending.
                    commentDialog.dismiss();
                    break;
                case R.id.comment_title_text:
                    break;
                case R.id.comment_btn_right: //发布评论
                    // ClickUtils.canClick gates repeated sends from quick taps.
                    if (ClickUtils.canClick()) {
                        // Text that is blank after trimming is refused with a toast, and the
                        // dialog stays open.
                        if (commentInitEdit.getText().toString().trim().equals("")) {
                            ToastUtils.show(getString(R.string.comment_not_null));
                        } else {

                            // For example, a limit of 5 and input "  ab  " gives length 2, so a
                            // toast is shown and the return keeps the dialog open.
                            if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit){
                                // The minimum is checked against the trimmed length, the text
                                // that is sent.
                                if (commentInitEdit.getText().toString().trim().length()< readApp.configBean.DetailsSetting.openCommitMinLimitSize){
                                    ToastUtils.show("评论字数不能少于"+readApp.configBean.DetailsSetting.openCommitMinLimitSize+"个字符");
                                    return;
                                }

                            }
                            // Stored before sending so the event report in isCommitCommentSucess
                            // has the text.
                            commentContent = commentInitEdit.getText().toString().trim();
                            if (!isReply) {
                                submitNewsComment(commentInitEdit.getText().toString().trim());
                            } else {
                                // Replies use the rootId and newsIdValue set by setCommentInfo;
                                // the dialog stays open until the result callback dismisses it.
                                submitReplyComment(commentInitEdit.getText().toString().trim(), rootId, newsIdValue);
                            }
                            //隐藏软键盘
                            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

}
