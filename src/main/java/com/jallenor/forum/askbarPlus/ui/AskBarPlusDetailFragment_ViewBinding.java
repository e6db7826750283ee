/*
 * Connects the views of a fragment's inflated layout to fields on that fragment, and sends clicks
 * on five of them to its OnClick method. The constructor looks up each view by resource id and
 * checks that it is the expected type before assigning it. It keeps a reference to each clickable
 * view so that unbind can later remove its listener. unbind nulls every assigned field and can
 * succeed only once per binding.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.SelfadaptionImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AskBarPlusDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it back to null, which is how a second
   * unbind call is detected.
   */
  private AskBarPlusDetailFragment target;

  /**
   * Each clickable view is held here in addition to the fragment field, so unbind can clear its
   * listener even after the fragment's own field has been nulled.
   */
  private View viewCollapsingRightShare;

  private View viewCollapsingLeftBack;

  private View viewLeftBack;

  private View viewRightShare;

  private View viewTopicDetailITake;

  /**
   * source must be the root view that contains every id used below. A missing id or a view of the
   * wrong class makes the Utils lookup throw, so binding finishes completely or fails at that
   * view.
   */
  public AskBarPlusDetailFragment_ViewBinding(final AskBarPlusDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error message when the id is missing. Here it names
    // both the field and the OnClick handler that need this view.
    view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
    target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
    viewCollapsingLeftBack = view;
    // All five clickable views send their clicks to the same target.OnClick with the clicked view,
    // so OnClick must tell them apart by the view or its id. The debouncing listener ignores a
    // rapid repeated click instead of passing it on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collapsing_right_share, "field 'collapsingRightshare' and method 'OnClick'");
    target.collapsingRightshare = Utils.castView(view, R.id.collapsing_right_share, "field 'collapsingRightshare'", ImageView.class);
    viewCollapsingRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that only need to be
    // assigned and get no listener.
    target.askbarPlusToolbar = Utils.findRequiredViewAsType(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'", Toolbar.class);
    target.appbarLayoutAskbarPlus = Utils.findRequiredViewAsType(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'", AppBarLayout.class);
    target.collapsingAskbarPlus = Utils.findRequiredViewAsType(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'", CollapsingToolbarLayout.class);
    target.rlAskBarPlusTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'", RelativeLayout.class);
    target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", SelfadaptionImageView.class);
    target.tvAskBarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'", TextView.class);
    target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
    target.roungImgAskbarPlusPhoto = Utils.findRequiredViewAsType(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'OnClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Assigned as a plain View with no cast, so any view class with this id is accepted.
    target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view, "field 'topic_toolbar_view'");
    view = Utils.findRequiredView(source, R.id.right_share, "field 'rightShare' and method 'OnClick'");
    target.rightShare = Utils.castView(view, R.id.right_share, "field 'rightShare'", ImageView.class);
    viewRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rightFlowBtn = Utils.findRequiredViewAsType(source, R.id.right_flow_btn, "field 'rightFlowBtn'", TextView.class);
    target.tvAskbarPlusFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'", TextView.class);
    target.tvAskbarPlusQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_question_num, "field 'tvAskbarPlusQuestionNum'", TextView.class);
    target.tvAskbarPlusQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_question_status, "field 'tvAskbarPlusQuestionStatus'", TextView.class);
    // The view is cast to LinearLayout, so the layout must declare a LinearLayout with this id
    // even though the field name starts with tv.
    view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
    target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    viewTopicDetailITake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.lvAskbarPlus1uestionList = Utils.findRequiredViewAsType(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  /**
   * Meant to be called once, when the fragment's views are destroyed, so the fragment stops
   * holding them.
   */
  @Override
  public void unbind() {
    AskBarPlusDetailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so the instance counts as unbound even if a
    // later step throws.
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment holds no view references
    // afterward.
    target.collapsingLeftBack = null;
    target.collapsingRightshare = null;
    target.askbarPlusToolbar = null;
    target.appbarLayoutAskbarPlus = null;
    target.collapsingAskbarPlus = null;
    target.rlAskBarPlusTopInfo = null;
    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskBarPlusTitle = null;
    target.imgTopicDetailBackTopImg = null;
    target.roungImgAskbarPlusPhoto = null;
    target.leftBack = null;
    target.topic_toolbar_view = null;
    target.rightShare = null;
    target.rightFlowBtn = null;
    target.tvAskbarPlusFollowNum = null;
    target.tvAskbarPlusQuestionNum = null;
    target.tvAskbarPlusQuestionStatus = null;
    target.tvTopicDetailITake = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.lvAskbarPlus1uestionList = null;
    target.refreshLayout = null;
    target.header_view = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous click listener. The stored reference is then dropped.
    viewCollapsingLeftBack.setOnClickListener(null);
    viewCollapsingLeftBack = null;
    viewCollapsingRightShare.setOnClickListener(null);
    viewCollapsingRightShare = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewRightShare.setOnClickListener(null);
    viewRightShare = null;
    viewTopicDetailITake.setOnClickListener(null);
    viewTopicDetailITake = null;
  }
}
