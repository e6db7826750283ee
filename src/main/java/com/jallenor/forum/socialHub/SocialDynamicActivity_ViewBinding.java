/*
 * Binds SocialDynamicActivity's views and clicks. The constructor finds each required view in the
 * source tree, assigns the three annotated fields on the target, and sends clicks from all four
 * views to target.onClick through debouncing listeners. unbind may be called only once; it nulls
 * the target's fields and detaches every listener.
 */
package com.jallenor.forum.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class SocialDynamicActivity_ViewBinding implements Unbinder {
  private SocialDynamicActivity target;

  /**
   * Kept only so unbind can clear its listener; the activity has no field for img_right_share.
   */
  private View viewImgRightShare;

  private View viewCommentPublishLayout1;

  private View viewShareTv;

  private View viewDianzanIv;

  public SocialDynamicActivity_ViewBinding(final SocialDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'onClick'");
    target.share_tv = Utils.castView(view, R.id.share_tv, "field 'share_tv'", ImageView.class);
    viewShareTv = view;
    // DebouncingOnClickListener keeps a burst of rapid taps from reaching onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_publish_layout1, "field 'comment_publish_layout1' and method 'onClick'");
    target.comment_publish_layout1 = Utils.castView(view, R.id.comment_publish_layout1, "field 'comment_publish_layout1'", RelativeLayout.class);
    viewCommentPublishLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan_iv, "field 'dianzan_iv' and method 'onClick'");
    target.dianzan_iv = Utils.castView(view, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
    viewDianzanIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click method only, since the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
    viewImgRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SocialDynamicActivity target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_tv = null;
    target.comment_publish_layout1 = null;
    target.dianzan_iv = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    viewShareTv.setOnClickListener(null);
    viewShareTv = null;
    viewCommentPublishLayout1.setOnClickListener(null);
    viewCommentPublishLayout1 = null;
    viewDianzanIv.setOnClickListener(null);
    viewDianzanIv = null;
    viewImgRightShare.setOnClickListener(null);
    viewImgRightShare = null;
  }
}
