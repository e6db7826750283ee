/*
 * Base fragment that opens a bottom-sheet dialog for an ask-bar question and sends the text
 * through a presenter. showAskBarQuestionCommit stores the question context in fields, inflates
 * the sheet with the hosting activity, binds a ViewHolder, and creates the soft-input manager and
 * the dialog. The holder's right button checks the trimmed text against the empty and
 * minimum-length rules, then calls submitAskBarQuestion. A success callback from the presenter
 * hides the keyboard and dismisses the sheet. A subclass must assign detailAskBarPlusPresenterIml
 * before a submit, because it is called without a null check.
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

public abstract class AskBarBaseFragment extends CommentBaseFragment {
    public AskBarPresenter detailAskBarPlusPresenterIml;
    public DetailAskBarView detailAskBarPlusView;

    /**
     * Recreated by each showAskBarQuestionCommit call; the cancel button and the submit callback
     * both act on the most recent dialog.
     */
    public CommentBottomSheetDialog mAskBarMyBottomSheetDialog;
    public String askbarTitle;
    public String publishStatus;
    public String aid;
    public String uid;

    //键盘事件
    public SoftInputManager softInputManagerAskBar;

    public Account account = null;

    /**
     * Not static, so its handler reaches the fragment's fields, readApp config and getString
     * directly.
     */
    class ViewHolder {
        @BindView(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @BindView(R.id.set_comment_edittext)
        TypefaceEditText setCommentEdittext;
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
                    // softInputManagerAskBar is set in showAskBarQuestionCommit before the dialog
                    // is created, so it is non-null whenever this button can be clicked.
                    softInputManagerAskBar.hideSoftInput();  //关闭键盘
                    if (mAskBarMyBottomSheetDialog != null) {
                        mAskBarMyBottomSheetDialog.dismiss();
                    }
                    break;
                case R.id.comment_title_text:
                    break;
                case R.id.comment_btn_right:
                    // Whitespace-only input trims to empty and shows the not-null toast rather
                    // than being submitted.
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
                        // Checked only when the config enables the limit; with a limit of 10, 4
                        // characters after trimming shows a toast naming the limit and returns
                        // early.
                        if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit && editAskbarQuestionContent.getText().toString().trim().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize){
                            ToastUtils.show("评论字数不能少于"+readApp.configBean.DetailsSetting.openCommitMinLimitSize+"个字符");
                            return;
                        }
                        // The trimmed text is what gets sent; uid is passed here but not forwarded
                        // to the presenter.
                        submitAskBarQuestion(editAskbarQuestionContent.getText().toString().trim(),uid,publishStatus,aid);
                    }else {
                        ToastUtils.show(getString(R.string.comment_not_null));
                    }
                    break;
            }
        }
    }

    /**
     * The arguments are stored in fields because the click handler and submit callback read them
     * later rather than receiving them.
     */
    public void showAskBarQuestionCommit(String title, String publishStatus, String aid, String uid, DetailAskBarView detailAskBarPlusView) {
        this.askbarTitle = title;
        this.publishStatus = publishStatus;
        this.aid = aid;
        this.uid = uid;
        this.detailAskBarPlusView = detailAskBarPlusView;

        // getActivity() supplies the inflater, so the fragment must be attached when this runs;
        // the view is inflated without a parent and handed to the dialog.
        final LinearLayout sheetView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        ViewHolder holder = new ViewHolder(sheetView);
        // 把头部按照样式自定义 开始
        if (!StringUtils.isEmpty(title)) {
            holder.tvAskbarTitle.setText(title);
            holder.tvAskbarTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvAskbarTitle.setVisibility(View.GONE);
        }

        // themeColor comes from the base class.
        holder.tvAskbarTitle.setTextColor(themeColor);

        ViewUtils.setCursorColor(holder.setCommentEdittext, themeColor);
        // Wraps the question input, which the submit path reads and whose keyboard the buttons and
        // callbacks hide.
        softInputManagerAskBar = SoftInputManager.of(holder.editAskbarQuestionContent);

        mAskBarMyBottomSheetDialog = new CommentBottomSheetDialog(context, sheetView,
                holder.bottomSheetDialogLayoutAskbarQuestion);

        if (DeviceUtils.isTablet()) {  //如果是平板再使用此方法
            holder.setCommentEdittext.post(new Runnable() {
                @Override
                public void run() {
                    holder.setCommentEdittext.requestFocus();
                }
            });
        }
    }

    private void submitAskBarQuestion(String content, String uid, String publishStatus,String aid) {
        detailAskBarPlusPresenterIml.submitQuestion(content, publishStatus, aid, new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                softInputManagerAskBar.hideSoftInput();
            }

            @Override
            public void onSuccess(String response) {
                // An empty body skips parsing but still falls through to the hide and dismiss
                // below.
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // With optBoolean and optInt, missing keys yield false and 0, so such a
                        // reply counts as not successful.
                        boolean success = jobj.optBoolean("success");
                        int questionStatus = jobj.optInt("questionStatus");
                        if (success){
                            detailAskBarPlusView.commitAnswerSucess();
                            // Status 1 shows the submitted toast; any other value, including 0
                            // from a missing key, shows the pending-review toast.
                            if (questionStatus == 1){
                                ToastUtils.show("问题提交成功");
                            }else {
                                ToastUtils.show("您的提问已经提交，请等待审核");
                            }
                        }
                    }catch (Exception e){

                    }
                }
                // Every success callback closes the sheet, including replies whose success flag is
                // false.
                softInputManagerAskBar.hideSoftInput();
                mAskBarMyBottomSheetDialog.dismiss();
            }
        });
    }
}
