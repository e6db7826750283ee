/*
 * Base activity that shows a bottom-sheet dialog for typing an ask-bar question and submits it
 * through a presenter. showAskBarQuestionCommit stores the title, publish status, aid, uid and
 * result view in fields, then inflates the sheet, binds a ViewHolder, and creates the soft-input
 * manager and the dialog. The holder's click handler reads those same fields. Its right button
 * validates the text and calls submitAskBarQuestion, which sends it and closes the sheet on a
 * success callback. A subclass must assign detailAskBarPlusPresenterIml before a submit, because
 * that call has no null check.
 */
package com.jallenor.forum.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.askbar.presenter.AskBarPresenter;
import com.jallenor.forum.comment.ui.CommentBottomDialog.CommentBottomSheetDialog;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.view.DetailAskBarView;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;

import org.json.JSONObject;

public abstract class AskBarBaseActivity extends CommentBaseActivity {

    public AskBarPresenter detailAskBarPlusPresenterIml;
    public DetailAskBarView detailAskBarPlusView;

    /**
     * Replaced on each showAskBarQuestionCommit call; both the cancel button and the submit
     * callback dismiss whichever dialog is current.
     */
    public CommentBottomSheetDialog mAskBarMyBottomSheetDialog;
    public String askbarTitle;
    public String publishStatus;
    public String aid;
    public String uid;

    //键盘事件
    public SoftInputManager softInputManagerAskBar;

    public Account account = null;

    @Override
    public abstract void showLoading();

    @Override
    public abstract void showNetError();

    @Override
    public abstract void showException(String message);

    @Override
    public abstract void showError(String msg);

    @Override
    public abstract void hideLoading();

    /**
     * Inner, not static, so its click handler can read the activity's fields, presenter and config
     * directly.
     */
    class ViewHolder {
        @BindView(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @BindView(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @BindView(R.id.comment_bottom)
        LinearLayout commentBottom;
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.bottom_sheet_dialog_layout_askbar_question)
        LinearLayout bottomSheetDialogLayoutAskbarQuestion;
        @BindView(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @BindView(R.id.edit_askbar_question_content)
        TypefaceEditText editAskbarQuestionContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // softInputManagerAskBar is assigned in showAskBarQuestionCommit before the
                    // dialog is built, so it is set whenever this button can be clicked.
                    softInputManagerAskBar.hideSoftInput();  //关闭键盘
                    if (mAskBarMyBottomSheetDialog != null) {
                        mAskBarMyBottomSheetDialog.dismiss();
                    }
                    break;
                case R.id.comment_title_text:
                    break;
                case R.id.comment_btn_right:
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // shows the not-null toast instead of being sent.
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
                        // Applies only when the config turns the limit on; with a limit of 5,
                        // "abc" trims to 3 characters, so a toast naming the limit is shown and
                        // nothing is sent.
                        if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit && editAskbarQuestionContent.getText().toString().trim().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize){
                            ToastUtils.show("评论字数不能少于"+readApp.configBean.DetailsSetting.openCommitMinLimitSize+"个字符");
                            return;
                        }
                        // The trimmed text is passed on, so leading and trailing spaces are never
                        // submitted.
                        submitAskBarQuestion(editAskbarQuestionContent.getText().toString().trim(), uid, publishStatus, aid);
                    } else {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    }
                    break;
            }
        }
    }

    /**
     * The values are stored in fields rather than passed around, because the click handler and the
     * submit callback read them later.
     */
    public void showAskBarQuestionCommit(String title, String publishStatus, String aid, String uid, DetailAskBarView detailAskBarPlusView) {
        this.askbarTitle = title;
        this.publishStatus = publishStatus;
        this.aid = aid;
        this.uid = uid;
        this.detailAskBarPlusView = detailAskBarPlusView;

        // Inflated with no parent; the dialog constructed below receives sheetView as its content.
        final LinearLayout sheetView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        ViewHolder holder = new ViewHolder(sheetView);
        // 把头部按照样式自定义 开始
        if (!StringUtils.isEmpty(title)) {
            holder.tvAskbarTitle.setText(title);
            holder.tvAskbarTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvAskbarTitle.setVisibility(View.GONE);
        }

        // dialogColor comes from the base class and tints both the title and the input cursor.
        holder.tvAskbarTitle.setTextColor(dialogColor);

        ViewUtils.setCursorColor(holder.editAskbarQuestionContent, dialogColor);
        softInputManagerAskBar = SoftInputManager.of(holder.editAskbarQuestionContent);

        mAskBarMyBottomSheetDialog = new CommentBottomSheetDialog(context, sheetView, holder.bottomSheetDialogLayoutAskbarQuestion);

        // Only on tablets: 500 ms after posting, the input is made focusable, given focus, and the
        // keyboard is shown.
        if (DeviceUtils.isTablet()) { //如果是平板再使用此方法
            holder.editAskbarQuestionContent.postDelayed(new Runnable() {  //设置对话框打开时，弹出输入法
                @Override
                public void run() {
                    holder.editAskbarQuestionContent.setFocusableInTouchMode(true);
                    holder.editAskbarQuestionContent.setFocusable(true);
                    holder.editAskbarQuestionContent.requestFocus();
                    holder.editAskbarQuestionContent.findFocus();

                    // The field is read when the runnable runs, so it uses whichever manager is
                    // current at that time.
                    if (softInputManagerAskBar != null) {
                        softInputManagerAskBar.showSoftInput();
                    }
                }
            }, 500);
        }

    }

    /**
     * The uid parameter is not forwarded; the presenter receives only the content, publish status
     * and aid.
     */
    private void submitAskBarQuestion(String content, String uid, String publishStatus, String aid) {
        detailAskBarPlusPresenterIml.submitQuestion(content, publishStatus, aid, new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                // On error only the keyboard is hidden; the dialog stays open and keeps the typed
                // text.
                softInputManagerAskBar.hideSoftInput();
            }

            @Override
            public void onSuccess(String response) {
                // An empty response skips parsing but still reaches the hide and dismiss at the
                // end.
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // optBoolean and optInt return false and 0 for missing keys, so a reply
                        // without these fields is handled as not successful.
                        boolean success = jobj.optBoolean("success");
                        int questionStatus = jobj.optInt("questionStatus");
                        if (success) {
                            detailAskBarPlusView.commitAnswerSucess();
                            // A value of 1 shows the submitted toast; any other value, including 0
                            // from a missing key, shows the awaiting-review toast.
                            if (questionStatus == 1) {
                                ToastUtils.show("问题提交成功");
                            } else {
                                ToastUtils.show("您的提问已经提交，请等待审核");
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // Runs for every success callback, whether or not the reply reported success, so
                // the sheet closes in every such case.
                softInputManagerAskBar.hideSoftInput();
                mAskBarMyBottomSheetDialog.dismiss();
            }
        });
    }
}
