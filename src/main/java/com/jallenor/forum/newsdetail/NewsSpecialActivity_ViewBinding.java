/*
 * Fills NewsSpecialActivity's view fields from the given root view and sends clicks on four image
 * buttons to the activity's single onClick, passing the clicked view so one handler can serve all
 * four. The constructor does all the work. Each required lookup throws if its id is absent from
 * the layout or the view has a different type, so the activity's layout needs every id used here.
 * The four clickable views are also kept in fields of their own, which lets unbind detach their
 * listeners before it nulls every field the constructor set.
 */
package com.jallenor.forum.newsdetail;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallenor.forum.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.androidkun.xtablayout.XTabLayout;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views and click/touch handlers that NewsSpecialActivity declares with ButterKnife annotations.
 */
public class NewsSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already released.
   */
  private NewsSpecialActivity target;

  /**
   * These four fields exist only so that unbind can remove the listeners. Each anonymous listener
   * captures the activity, so a view that still held one would keep the activity reachable.
   */
  private View viewimg_back;
  private View viewimg_share;
  private View viewimg_special_share;
  private View viewimg_special_back;

  public NewsSpecialActivity_ViewBinding(final NewsSpecialActivity target, View source) {
    this.target = target;
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgSpecialShare = Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    target.imgSpecialBack = Utils.findRequiredViewAsType(source, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    target.specialTitile = Utils.findRequiredViewAsType(source, R.id.special_titile, "field 'specialTitile'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
    target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
    // img_back was already found above as an ImageView. This second lookup only needs a plain View
    // to attach the listener, and "method" names the binding kind in the exception message if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method");
    viewimg_back = view;
    // DebouncingOnClickListener ignores a tap on any debounced view until the main thread runs the
    // re-enable task posted by the previous tap, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method");
    viewimg_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_special_share, "method");
    viewimg_special_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_special_back, "method");
    viewimg_special_back = view;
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
    // The reference is read into a local and the field is cleared first, so the nulling below can
    // still reach the activity while the binding already counts as released.
    NewsSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.contentInitProgressbar = null;
    target.imgShare = null;
    target.imgSpecialShare = null;
    target.imgSpecialBack = null;
    target.specialTitile = null;
    target.img_search = null;
    target.toolbarLayout = null;
    target.lvSpecial = null;
    target.topTabLayout = null;
    target.top_tabLayoutParent = null;
    // The listeners are removed before the fields are nulled, because these fields are the only
    // handle this class keeps on those views.
    viewimg_back.setOnClickListener(null);
    viewimg_back = null;
    viewimg_share.setOnClickListener(null);
    viewimg_share = null;
    viewimg_special_share.setOnClickListener(null);
    viewimg_special_share = null;
    viewimg_special_back.setOnClickListener(null);
    viewimg_special_back = null;
  }
}
