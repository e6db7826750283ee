/*
 * Binds the invite-code web view activity's views and click handlers to its fields, and later
 * undoes that binding. The constructor finds each view by id under the given root, stores it in
 * the activity's field, and sets a click listener on the clickable ones. Every listener sends the
 * clicked view to the activity's single onClick. This class also keeps its own reference to each
 * clickable view. unbind must come after the constructor and may run only once: it nulls the
 * activity's fields and removes every listener it set.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeInviteCodeWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. Its null value marks the bindings as cleared, and
     * that is what makes a second unbind throw.
     */
    private HomeInviteCodeWebViewActivity target;

    /**
     * Each of these fields keeps a view that got a click listener. unbind can then detach the
     * listener even for views the activity has no field for, such as the detail back view and the
     * comment viewer.
     */
    private View viewImgRightSubmit;
    private View viewPraise;
    private View viewPraiseCancel;
    private View viewShare;
    private View viewCollect;
    private View viewCollectCancel;
    private View viewLayoutError;
    private View viewCommentPublish;
    private View viewAskPlusBack;
    private View viewAskPlusShare;
    private View viewAskPlusCommitComment;
    private View viewDetailBack;
    private View viewCommentViewer;

    /**
     * Does all lookups in one pass. findRequiredView throws IllegalStateException, naming the
     * quoted field or method, when an id is missing. castView throws when the view is not of the
     * expected class. So a layout that lacks any of these ids fails here, during binding, rather
     * than on first use.
     */
    public HomeInviteCodeWebViewActivity_ViewBinding(final HomeInviteCodeWebViewActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and onClick, so one error message covers a failure
        // of either binding.
        view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        viewImgRightSubmit = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until a runnable
        // posted to the main thread re-enables them, so a fast double tap reaches onClick once.
        // The clicked View itself is passed on, and that view is how the one onClick can tell all
        // these sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that need no click handling are found and type-checked in a single call.
        target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
        viewPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The praise and praise-cancel buttons are separate views with separate listener fields,
        // so each one can be detached on its own. Both forward to the same onClick.
        view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
        viewPraiseCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
        viewCollectCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The whole error layout is clickable, so a tap anywhere on it reaches onClick.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        viewLayoutError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
        target.home_service_activity_toobar = Utils.findRequiredViewAsType(source, R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'", RelativeLayout.class);
        target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
        viewCommentPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two are looked up without a class, so the activity's fields get a plain View and
        // no type is checked.
        target.llDetailBottom = Utils.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        target.layoutAskPlusDetailBottom = Utils.findRequiredView(source, R.id.layout_ask_plus_detail_bottom, "field 'layoutAskPlusDetailBottom'");
        view = Utils.findRequiredView(source, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack' and method 'onClick'");
        target.imgAskPlusDetailBack = Utils.castView(view, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack'", ImageView.class);
        viewAskPlusBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.editAskPlusDetailComment = Utils.findRequiredViewAsType(source, R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare' and method 'onClick'");
        target.imgAskPlusDetailShare = Utils.castView(view, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare'", ImageView.class);
        viewAskPlusShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment' and method 'onClick'");
        target.imgAskPlusDetailCommitComment = Utils.castView(view, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment'", ImageView.class);
        viewAskPlusCommitComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two views from here on have only a click binding and no activity field. The listener
        // fields are the only references this class holds to them.
        view = Utils.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
        viewDetailBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
        viewCommentViewer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target once, then clears this.target before any other step. A repeated call
        // therefore hits the IllegalStateException instead of nulling everything a second time.
        HomeInviteCodeWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field that the constructor filled, so the activity stops holding views
        // from this layout.
        target.imgRightSubmit = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.layoutError = null;
        target.errorIv = null;
        target.content_botom = null;
        target.home_service_activity_toobar = null;
        target.commentNumTV = null;
        target.commontBtn = null;
        target.llDetailBottom = null;
        target.layoutAskPlusDetailBottom = null;
        target.imgAskPlusDetailBack = null;
        target.editAskPlusDetailComment = null;
        target.imgAskPlusDetailShare = null;
        target.imgAskPlusDetailCommitComment = null;

        // Each anonymous listener captured the target, so removing it also breaks the path from
        // the view back to the activity. The listener fields are used here because the activity's
        // own fields have just been nulled, and two of these views never had one.
        viewImgRightSubmit.setOnClickListener(null);
        viewImgRightSubmit = null;
        viewPraise.setOnClickListener(null);
        viewPraise = null;
        viewPraiseCancel.setOnClickListener(null);
        viewPraiseCancel = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewCollectCancel.setOnClickListener(null);
        viewCollectCancel = null;
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
        viewCommentPublish.setOnClickListener(null);
        viewCommentPublish = null;
        viewAskPlusBack.setOnClickListener(null);
        viewAskPlusBack = null;
        viewAskPlusShare.setOnClickListener(null);
        viewAskPlusShare = null;
        viewAskPlusCommitComment.setOnClickListener(null);
        viewAskPlusCommitComment = null;
        viewDetailBack.setOnClickListener(null);
        viewDetailBack = null;
        viewCommentViewer.setOnClickListener(null);
        viewCommentViewer = null;
    }
}
