/*
 * ButterKnife view binding for CommentActivity. The constructor finds each required view in the
 * source view, casts it and writes it into the activity's fields. It routes the back, comment and
 * close views to onClick through debouncing listeners, and keeps those three views so their
 * listeners can be removed later. unbind clears everything and works only once.
 */
package com.jallenor.forum.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View imgBackView;

  private View imgBtnCommentView;

  private View topCloseImgView;

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error message.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops repeat taps that arrive before the current click has been
    // handled, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
    target.imgBtnComment = Utils.castView(view, R.id.img_btn_comment, "field 'imgBtnComment'", TextView.class);
    imgBtnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast and no click listener.
    target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    view = Utils.findRequiredView(source, R.id.top_close_img, "field 'top_close_img' and method 'onClick'");
    target.top_close_img = Utils.castView(view, R.id.top_close_img, "field 'top_close_img'", ImageView.class);
    topCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.top_close_layout = Utils.findRequiredViewAsType(source, R.id.top_close_layout, "field 'top_close_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind call fails here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentInitProgressbar = null;
    target.imgBack = null;
    target.imgBtnComment = null;
    target.vCommentContent = null;
    target.top_close_img = null;
    target.top_close_layout = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBtnCommentView.setOnClickListener(null);
    imgBtnCommentView = null;
    topCloseImgView.setOnClickListener(null);
    topCloseImgView = null;
  }
}
