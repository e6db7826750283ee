/*
 * Connects a LinkAndAdvDetailService.LinkNewsDetailActivity to its layout. The constructor finds
 * thirty-one required views under the given root and stores them in the activity's fields. It then
 * gives eleven views debounced click listeners, and all of them call the activity's onClick(View).
 * Several ids, such as the share, praise, collect and back views, are looked up once for a field
 * and again for a listener. The binding keeps the eleven listener views so unbind can detach them
 * after nulling the activity's fields, and unbind may run only after the constructor has returned.
 */
package com.jallenor.forum.newsdetail;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallenor.forum.R;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views and click/touch handlers that LinkAndAdvDetailService.LinkNewsDetailActivity declares with ButterKnife annotations.
 */
public class LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second call can be detected.
   */
  private LinkAndAdvDetailService.LinkNewsDetailActivity target;

  /**
   * Listener views kept apart from the activity's fields, because unbind clears those fields first
   * and still needs these to detach the listeners.
   */
  private View viewlayout_error;
  private View viewimg_close;
  private View viewimg_detail_praise;
  private View viewimg_detail_praise_cancle;
  private View viewimg_btn_detail_share;
  private View viewimg_btn_detail_collect;
  private View viewimg_btn_detail_collect_cancle;
  private View viewimg_btn_comment_publish;
  private View viewimg_btn_commont_viewer;
  private View viewimg_left;
  private View viewlldetail_back;

  /**
   * Any failing required lookup throws IllegalStateException at that line. Fields assigned before
   * it stay set, and listeners after it are never attached.
   */
  public LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding(final LinkAndAdvDetailService.LinkNewsDetailActivity target, View source) {
    this.target = target;
    View view;
    // mLayoutNewDetal is bound to the fl_web_view id and must be a FrameLayout, or the cast inside
    // findRequiredViewAsType fails.
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    target.praiseBtn = Utils.findRequiredViewAsType(source, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    target.praiseCancleBtn = Utils.findRequiredViewAsType(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    target.collectCancleBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    target.commontBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    target.imgBtnCommontViewer = Utils.findRequiredViewAsType(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    // No class argument is given, so blank_view1 and blank_view2 receive the view as a plain View
    // with no cast.
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'top_parent_layout'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    // Also bound without a type: vLinkAndAdvDetailContent, like topToolbar below, takes whatever
    // view carries the id.
    target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.mLeftIv = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mLeftIv'", ImageView.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    // layoutError must be a LinearLayout here, and errorIv is bound to the img_error id.
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'errorIv'", ImageView.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // A second lookup of layout_error, this time for its listener. The same root and id give the
    // view already stored in layoutError.
    view = Utils.findRequiredView(source, R.id.layout_error, "method");
    viewlayout_error = view;
    // The debounced listener ignores any click, on this or any other debounced view, that arrives
    // before the main thread re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onClick on the captured constructor parameter, not on this.target. Nulling the
        // field in unbind does not stop it; only removing the listener does.
        target.onClick(v);
      }
    });
    // img_close is both a field above and a click source; onClick tells the sources apart by id.
    view = Utils.findRequiredView(source, R.id.img_close, "method");
    viewimg_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Praise, praise-cancel, share, collect and collect-cancel each reuse an id already bound to a
    // field, so one view serves both roles.
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "method");
    viewimg_detail_praise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "method");
    viewimg_detail_praise_cancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "method");
    viewimg_btn_detail_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "method");
    viewimg_btn_detail_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "method");
    viewimg_btn_detail_collect_cancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Comment-publish and comment-viewer clicks reach the same onClick under different ids.
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "method");
    viewimg_btn_comment_publish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "method");
    viewimg_btn_commont_viewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_left is also the mLeftIv field, and lldetail_back below is also the backBtn field.
    view = Utils.findRequiredView(source, R.id.img_left, "method");
    viewimg_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lldetail_back, "method");
    viewlldetail_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /** Can run once; a second call throws. */
  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below once this.target is null.
    LinkAndAdvDetailService.LinkNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any other work, so a repeated call throws at the check without touching
    // the activity.
    this.target = null;

    // Nulls each of the thirty-one fields the constructor set. Afterwards, any activity code that
    // reads them gets null.
    target.mLayoutNewDetal = null;
    target.shareBtn = null;
    target.commentNumTV = null;
    target.praiseNumTV = null;
    target.tv_detail_share_count_num = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.top_parent_layout = null;
    target.layoutBottom = null;
    target.share_parent_layout = null;
    target.layout_content = null;
    target.vLinkAndAdvDetailContent = null;
    target.layout_praise = null;
    target.backBtn = null;
    target.img_close = null;
    target.fullVieoLayout = null;
    target.content_botom = null;
    target.collect_parent_layout = null;
    target.topToolbar = null;
    target.mLeftIv = null;
    target.tv_home_title = null;
    target.tvHomeImg = null;
    target.layoutError = null;
    target.errorIv = null;
    target.nfProgressBar = null;
    // Removes each listener, so the view no longer holds the anonymous listener or the activity it
    // captured, then clears the binding's own reference. This needs all eleven fields to be set,
    // which is true once the constructor has returned.
    viewlayout_error.setOnClickListener(null);
    viewlayout_error = null;
    viewimg_close.setOnClickListener(null);
    viewimg_close = null;
    viewimg_detail_praise.setOnClickListener(null);
    viewimg_detail_praise = null;
    viewimg_detail_praise_cancle.setOnClickListener(null);
    viewimg_detail_praise_cancle = null;
    viewimg_btn_detail_share.setOnClickListener(null);
    viewimg_btn_detail_share = null;
    viewimg_btn_detail_collect.setOnClickListener(null);
    viewimg_btn_detail_collect = null;
    viewimg_btn_detail_collect_cancle.setOnClickListener(null);
    viewimg_btn_detail_collect_cancle = null;
    viewimg_btn_comment_publish.setOnClickListener(null);
    viewimg_btn_comment_publish = null;
    viewimg_btn_commont_viewer.setOnClickListener(null);
    viewimg_btn_commont_viewer = null;
    viewimg_left.setOnClickListener(null);
    viewimg_left = null;
    viewlldetail_back.setOnClickListener(null);
    // From here on the binding references nothing and cannot be reused.
    viewlldetail_back = null;
  }
}
