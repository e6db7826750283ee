/*
 * Looks up the activity's five bound views in the inflated layout and assigns them to its fields,
 * then sets those fields back to null on unbind. Every lookup is required and typed, so a missing
 * or wrongly typed view fails at bind time rather than at first use.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jallenor.forum.R;
import com.jallenor.forum.widget.ViewPagerSlide;

public class ViewPagerListActivity_ViewBinding implements Unbinder {
  private ViewPagerListActivity target;

  public ViewPagerListActivity_ViewBinding(ViewPagerListActivity target, View source) {
    this.target = target;

    target.myTipoffsFrameLayout = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'", FrameLayout.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.left_back = Utils.findRequiredViewAsType(source, 2131297870, "field 'left_back'", ImageView.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    ViewPagerListActivity target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTipoffsFrameLayout = null;
    target.xTablayout = null;
    target.toorbar_back_lay = null;
    target.left_back = null;
    target.vpNews = null;
  }
}
