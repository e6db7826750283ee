/*
 * Finds the views of the activity's layout, stores them in the activity's fields, and sends clicks
 * on four of them to the activity's single onClick handler. Those four views are the search
 * layout, the search field, the search icon and the right submit image. They are also kept in this
 * binding's own fields so that unbind can detach their listeners; the other views are only
 * assigned. Construction must happen on the inflated content view before the activity uses its
 * fields. unbind clears everything once and throws if called a second time.
 */
package com.jallenor.forum.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class SubMoreActivity_ViewBinding implements Unbinder {
  private SubMoreActivity target;

  /**
   * Each clickable view is held here as well as in the activity's field, so unbind can still reach
   * it to remove the listener after the activity's fields are nulled.
   */
  private View subMoreSearchLayView;

  private View subMoreSearchEtView;

  private View subMoreSearchIvView;

  private View imgRightSubmitView;

  public SubMoreActivity_ViewBinding(final SubMoreActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are split so the untyped view can be stored and given a listener. The
    // description names both the field and the method, and appears in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
    target.subMoreSearchLay = Utils.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'", LinearLayout.class);
    subMoreSearchLayView = view;
    // The debouncing listener drops a click that comes before the previous debounced click has
    // been re-enabled on the main thread. Rapid taps therefore reach target.onClick once, and the
    // activity tells the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The EditText is wired for clicks too, so tapping the search field runs the same onClick as
    // the layout and icon around it.
    view = Utils.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
    target.subMoreSearchEt = Utils.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'", EditText.class);
    subMoreSearchEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
    target.subMoreSearchIv = Utils.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'", ImageView.class);
    subMoreSearchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views up to img_right_submit are only assigned, with no listener, so unbind
    // needs nothing beyond nulling them.
    target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
    target.subMoreSortLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'", LinearLayout.class);
    target.subSortLeftLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'", LinearLayout.class);
    target.subSortLeftSv = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'", ScrollView.class);
    target.subSortRightVp = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'", ViewPager.class);
    target.subErrorLay = Utils.findRequiredViewAsType(source, R.id.sub_more_error_lay, "field 'subErrorLay'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.subErrorTv = Utils.findRequiredViewAsType(source, R.id.sub_more_error_tv, "field 'subErrorTv'", TextView.class);
    // The field is named loadingBar, but the layout must contain the view under the shared id
    // avloadingprogressbar.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'loadingBar'", AVLoadingIndicatorView.class);
    // The fourth clickable view follows the same pattern as the search views: cast, keep the raw
    // view, and route its clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
    target.img_right_submit = Utils.castView(view, R.id.img_right_submit, "field 'img_right_submit'", ImageView.class);
    imgRightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sub_more_search_par_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_search_par_lay, "field 'sub_more_search_par_lay'", LinearLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubMoreActivity target = this.target;
    // Calling unbind twice throws rather than detaching listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMoreSearchLay = null;
    target.subMoreSearchEt = null;
    target.subMoreSearchIv = null;
    target.subMoreLv = null;
    target.subMoreSortLay = null;
    target.subSortLeftLay = null;
    target.subSortLeftSv = null;
    target.subSortRightVp = null;
    target.subErrorLay = null;
    target.errorIv = null;
    target.subErrorTv = null;
    target.loadingBar = null;
    target.img_right_submit = null;
    target.sub_more_search_par_lay = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Listeners are cleared before the references are dropped, so the views, which can outlive
    // this binding, stop calling into the activity.
    subMoreSearchLayView.setOnClickListener(null);
    subMoreSearchLayView = null;
    subMoreSearchEtView.setOnClickListener(null);
    subMoreSearchEtView = null;
    subMoreSearchIvView.setOnClickListener(null);
    subMoreSearchIvView = null;
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
  }
}
