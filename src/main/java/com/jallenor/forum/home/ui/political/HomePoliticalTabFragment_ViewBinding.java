/*
 * Assigns HomePoliticalTabFragment's four bound view fields from the root view by id, and sets
 * them back to null on unbind. Utils.findRequiredView and findRequiredViewAsType throw if an id is
 * missing or the view has the wrong type, so a layout change must keep these ids and types.
 */
package com.jallenor.forum.home.ui.political;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class HomePoliticalTabFragment_ViewBinding implements Unbinder {
  private HomePoliticalTabFragment target;

  public HomePoliticalTabFragment_ViewBinding(HomePoliticalTabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'viewPager'", ViewPager.class);
    target.politicalLineView = Utils.findRequiredView(source, R.id.political_line_view, "field 'politicalLineView'");
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    HomePoliticalTabFragment target = this.target;
    // unbind works once: the target is cleared first, so a second call throws instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.politicalLineView = null;
    target.top_scroll_view = null;
    target.political_group_layout = null;
  }
}
