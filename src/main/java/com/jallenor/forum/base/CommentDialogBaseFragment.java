/*
 * Shows a bottom-sheet comment dialog, sends a new comment or a reply through
 * CommitCommentPresenter, and handles the presenter's result. readArguments stores the argument
 * bundle as mBundle, and later steps read newsid, sourceType, articleType, topic and Column from
 * it. For a reply, setCommentInfo must run before showCommentDialog(true), since a reply uses its
 * parentId, newsId, topic and hint. The dialog's right button checks the text and picks
 * submitNewsComment or submitReplyComment. The presenter then calls isCommitCommentSucess, which
 * reports analytics, shows a toast, notifies the subclass and EventBus subscribers, and dismisses
 * the dialog.
 */
package com.jallenor.forum.base;

import android.content.Context;
import android.os.Bundle;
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
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.comment.bean.CommentMsg;
import com.jallenor.forum.comment.ui.CommentBottomDialog.CommentBottomSheetDialog;
import com.jallenor.forum.comment.view.CommentView2;
import com.jallenor.forum.common.AccountTracker;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public abstract class CommentDialogBaseFragment extends BaseFragment implements CommentView2 {
    private String topic;
    private int newsId;                        //资讯id
    private int parentId;               //父级评论id
    public CommentBottomSheetDialog commentDialog;
    public CommitCommentPresenter commentPresenter;
    private String hint;//提示
    private int dialogColor;
    public Bundle mBundle;
    public Column column;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Called only with true, after a successful submit. The failure path of isCommitCommentSucess
     * shows a toast and dismisses without calling it.
     */
    protected abstract void onSubmitResult(boolean isSuccess);

    /**
     * Runs before mBundle is assigned in readArguments, so implementations must read from the
     * parameter rather than from mBundle.
     */
    protected abstract void initFromBundle(Bundle bundle);

    @Override
    public void isCommitCommentSucess(final String commentID, final String dialogTip, boolean isSucess, int isAuitMobileComment) {
        // The analytics block sits in a try, so any exception there is printed and skipped. The
        // toast, subclass callback, event post and dismiss still run.
        if (isSucess) {
            try {
                // A Column in the bundle replaces any column given to setCommentInfo before the
                // success report.
                if (mBundle.containsKey("Column"))
                {
                    column=(Column)mBundle.getSerializable("Column");
                }

                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    String userId = UserSession.getUserInfoMap().get("uid");
                    // With newsId 42 and no column, this builds "<base>/detailsvd/42_0_xgrb.html".
                    String columnUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "detailsvd/" + newsId + "_" + (column == null ? 0 : column.columnId) +"_"+"xgrb"+".html";
                    NewsAnalytics mNewsAnalytics = NewsAnalytics.getInstance(context);
                    mNewsAnalytics.setCommentInfo(userId, "", "", "",""+newsId, StringUtils.isBlank(columnUrl) ? "" : columnUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id, "",commentID);
                    mNewsAnalytics.send();
                }
                int sourceType = 0;
                if (null != mBundle) {
                    sourceType = mBundle.getInt("sourceType");
                }
                String newsIdString = "";
                // Only a negative parentId selects the bundle's newsid. A parentId of 0 or above
                // is reported as the id itself, so parentId 57 gives "57".
                if (parentId < 0) {
                    newsIdString = mBundle.getInt("newsid") + "";
                } else {
                    newsIdString = parentId + "";
                }
                String columnIDString = "";
                if (null != column) {
                    columnIDString = column.getColumnId() + "";
                }
                AnalyticsTracker.getInstance().trackComment(commentID,
                        AnalyticsTracker.getInstance().getSourceType(sourceType) + "",
                        true,
                        newsIdString,
                        columnIDString,
                        null == column ? "" : column.getColumnName(),
                        topic, "");

            } catch (Exception e) {
                e.printStackTrace();
            }



            // Only the value 1 picks the no-audit success message. -1, 0 or any other value shows
            // the plain success text.
            if (isAuitMobileComment != -1 && isAuitMobileComment == 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success));
           }

            onSubmitResult(true);
            // Posts the new comment id and audit flag so EventBus subscribers elsewhere can react
            // to the submit.
            EventBus.getDefault().post(new CommentMsg(commentID, isAuitMobileComment));
            // newsId here is the value from the last submitNewsComment or setCommentInfo. The
            // report is sent only when tracking is on and an account is present.
            if (AppConfig.trackEnabled && getAccountInfo() != null) {
                AccountTracker.getInstance().reportAction("3", "" + newsId);
            }
        } else {
            // Shows the server's tip when it is not blank, otherwise the generic failure text.
            ToastUtils.show(StringUtils.isBlank(dialogTip) ? getResources().getString(R.string.commit_fail) : dialogTip);
        }
        // Dismisses on both outcomes, so showCommentDialog must have created commentDialog before
        // any result arrives.
        commentDialog.dismiss();
    }

    /**
     * Parameters for a reply. The topic comes from the field set by setCommentInfo or the last
     * submitNewsComment, not from an argument. The map is also logged.
     */
    public HashMap buildLoggedCommentParams(int parentId, int rootId, String content, int sourceType, int articleType, String userid, String userName) {
        HashMap map = new HashMap();
        map.put("sid", "xgrb");
        map.put("rootID", rootId + "");
        // Only a positive parentId is sent as itself. 0 and negative values become "-1", so 0
        // gives "-1" and 57 gives "57".
        if (parentId > 0) {
            map.put("parentID", String.valueOf(parentId));
        } else {
            map.put("parentID", "-1");
        }
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + ""); //平台评论参数
        map.put("topic", StringUtils.formatParam(topic));
        map.put("content", content);
        map.put("userID", userid);
        map.put("userName", userName);
        Logger.d(TAG, TAG + "-map-" + map);
        return map;
    }

    /**
     * Builds the same keys as buildLoggedCommentParams but takes the topic as an argument and does
     * not log. It leaves the topic field unchanged.
     */
    public HashMap buildCommentParams(int parentId, int rootId, String topic, String content, int sourceType, int articleType, String userid, String userName) {
        HashMap map = new HashMap();
        map.put("sid", "xgrb");
        map.put("rootID", rootId + "");
        if (parentId > 0) {
            map.put("parentID", String.valueOf(parentId));
        } else {
            map.put("parentID", "-1");
        }
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + ""); //平台评论参数
        // Only the topic goes through formatParam; the content is placed in the map as given.
        map.put("topic", StringUtils.formatParam(topic));
        map.put("content", content);
        map.put("userID", userid);
        map.put("userName", userName);
        return map;
    }


    /**
     * Builds a top-level comment on the article. It also overwrites the newsId and topic fields,
     * which the success handler later reads.
     */
    private void submitNewsComment(String commitMsg) {
        String userId;
        String userName;
        // Also stores the account in the inherited account field as a side effect. With no
        // account, the user id is "-2", unlike "-1" in submitReplyComment.
        if ((account = getAccountInfo()) != null) {
            userId = getAccountInfo().getUid() + "";
            userName = AppConfig.getInstance().userName;
        } else {
            userId = "-2";
            userName = getString(R.string.base_mobile_user);

        }
        // Bundle.getInt returns 0 for a missing key, so a bundle without these keys sends "0"
        // values.
        int sourceType = mBundle.getInt("sourceType");
        int articleType = mBundle.getInt("articleType");
        newsId = mBundle.getInt("newsid");

        // A "topic" string takes priority; otherwise the article title under "news_title" is used.
        if (mBundle.getString("topic") != null)
            topic = mBundle.getString("topic");
        else topic = mBundle.getString("news_title");
        // The article id is sent as rootID, and the parentId field (0 unless setCommentInfo ran)
        // becomes parentID.
        HashMap commentMap = buildCommentParams(parentId, newsId, topic, commitMsg, sourceType, articleType, userId, userName);
        commentPresenter.commitComment(commentMap);
    }

    /**
     * Sends a reply. The parentId and newsId arguments shadow the fields, and the topic comes from
     * the field.
     */
    private void submitReplyComment(String commitMsg, int parentId, int newsId) {
        String userId;
        String userName;
        if ((account = getAccountInfo()) != null) {
            userId = getAccountInfo().getUid() + "";
            userName = AppConfig.getInstance().userName;
        } else {
            userId = "-1";
            userName = getString(R.string.comment_mobile);
        }

        int sourceType = mBundle.getInt("sourceType");
        int articleType = mBundle.getInt("articleType");


        // The map is built and logged through buildLoggedCommentParams before the presenter sends
        // it.
        commentPresenter.commitComment(buildLoggedCommentParams(parentId, newsId, commitMsg, sourceType, articleType, userId, userName));

    }

    @Override
    protected void readArguments(final Bundle args) {
        try {
            // initFromBundle runs before mBundle is set. If it throws, mBundle is not assigned and
            // the exception is only printed.
            initFromBundle(args);
            mBundle = args;
            if (mBundle.containsKey("Column"))
            {
                column=(Column)mBundle.getSerializable("Column");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The comment a reply answers (parentId), its article (newsId), topic, hint and column; call
     * before showCommentDialog(true).
     */
    public void setCommentInfo(int parentId, int newsId, String topic, String hint, Column column) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.hint = hint;
        this.column = column;
    }

    // 传递评论框 主客
    public void showCommentDialog(boolean isReply) {
        // Each call creates a new presenter and a new dialog, replacing the previous ones held in
        // the fields.
        commentPresenter = new CommitCommentPresenter(this);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
        ViewHolder holder = new ViewHolder(view, isReply);
        dialogColor = readApp.dialogColor;
        ViewUtils.tintEditText(holder.commentInitEdit, this.dialogColor);
        // The hint set by setCommentInfo is shown only for replies.
        if (isReply) {
            holder.commentInitEdit.setHint(hint);
        }
        final SoftInputManager softInputManager = SoftInputManager.with(holder.commentInitEdit);
        commentDialog = new CommentBottomSheetDialog(context, view, holder.bottom_sheet_dialog_layout);
        // Posting defers the focus request and the soft keyboard until the edit view's queued work
        // runs, instead of doing both during construction. This happens only when DeviceUtils
        // allows it.
        if (DeviceUtils.shouldShowKeyboard()) {
            holder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    holder.commentInitEdit.requestFocus();
                    softInputManager.showSoftInput();
                }
            });
        }
    }

    /**
     * Holds the dialog's views. Its isReply flag decides whether the right button sends a new
     * comment or a reply.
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
        boolean isReply = false;

        ViewHolder(View rawForm, boolean isReply) {
            // Must run before any field is used, because the binding fills every field and
            // attaches the click listeners.
            ButterKnife.bind(this, rawForm);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text, R.id.comment_init_edit})
        public void onClick(View view) {
            // Only the left and right buttons have cases. Clicks on the title or the edit field
            // pass through and do nothing.
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // Closes the dialog without sending anything.
                    commentDialog.dismiss();
                    break;
                case R.id.comment_btn_right:
                    // If the user is not logged in, the lambda returns with nothing sent and the
                    // dialog left open.
                    LoginChecker.getInstance().checkLogin(context, isLoggedIn -> {
                        if (!isLoggedIn) {
                            return;
                        }
                        // The blank check and the minimum-length check both use trimmed text.
                        // "  ab " counts as 2 characters.
                        if (!commentInitEdit.getText().toString().trim().equals("")) {
                            // The minimum length applies only when the config flag is on. With a
                            // limit of 5, "abcd" shows the toast and returns without submitting,
                            // and the dialog stays open.
                            if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit) {
                                if (commentInitEdit.getText().toString().trim().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                                    ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                                    return;
                                }
                            }
                            if (!isReply) {
                                submitNewsComment(commentInitEdit.getText().toString().trim());
                            } else {
                                submitReplyComment(commentInitEdit.getText().toString().trim(), parentId, newsId);
                            }
                            // Hides the keyboard right after the request is sent. The dialog
                            // itself stays open until the presenter's result dismisses it.
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            //强制隐藏键盘
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        } else {
                            ToastUtils.show(getString(R.string.comment_not_null));
                        }
                    });
                    break;
            }
        }
    }
}
