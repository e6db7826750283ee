/*
 * Connects fifteen views of an activity's layout to fields on that activity. The constructor looks
 * up each view by resource id and checks its class. None of these views gets a click listener
 * here, so unbind only has to null the fields. A missing id or a view of the wrong class makes the
 * constructor throw. unbind can succeed only once per binding.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class AskBarPlusQuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private AskBarPlusQuestionDetailActivity target;

  /**
   * source must contain every id below. Lookups run in order, so a failure partway through leaves
   * the earlier fields on the activity already assigned.
   */
  public AskBarPlusQuestionDetailActivity_ViewBinding(AskBarPlusQuestionDetailActivity target,
      View source) {
    this.target = target;

    target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", ImageView.class);
    target.tvAskbarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.lldetailBack = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'lldetailBack'", LinearLayout.class);
    // Bound as a plain TextView, so the layout only has to provide a TextView with this id, not an
    // editable field.
    target.edtAskbarPlusInputComment = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'", TextView.class);
    target.imgBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
    target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    // The layout view with this id must be an instance of TypefaceTextViewInCircle.
    target.edtAskbarPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'", TypefaceTextViewInCircle.class);
    target.llAskbarPlusDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'", LinearLayout.class);
    target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    // The field lvAskbarQuestionComment is filled from the id comment_list, not from an id
    // matching its own name.
    target.lvAskbarQuestionComment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvAskbarQuestionComment'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  /**
   * Drops the activity's references to its views. Calling it a second time throws.
   */
  @Override
  public void unbind() {
    AskBarPlusQuestionDetailActivity target = this.target;
    // The target field is checked and then cleared before the activity's fields are nulled, so a
    // repeated call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskbarPlusTitle = null;
    target.imgBack = null;
    target.lldetailBack = null;
    target.edtAskbarPlusInputComment = null;
    target.imgBtnDetailShare = null;
    target.llBtnDetailShare = null;
    target.avLoadingIndicatorView = null;
    target.edtAskbarPlusInputAsk = null;
    target.llAskbarPlusDetailBottom = null;
    target.contentBotom = null;
    target.lvAskbarQuestionComment = null;
    target.refreshLayout = null;
    target.header_view = null;
    target.img_left_navagation_back = null;
  }
}
