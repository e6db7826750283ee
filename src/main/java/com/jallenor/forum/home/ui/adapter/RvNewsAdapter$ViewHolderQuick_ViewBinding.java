/*
 * Connects each view field of a ViewHolderQuick to the view with the matching id inside the row's
 * root view, and later cuts those links. The constructor does every lookup at once through
 * ButterKnife's Utils and casts each view to the field's declared type. unbind then nulls the
 * holder's fields and the binding's own reference to the holder. One binding serves one holder,
 * and unbind can run only once: a second call throws.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenor.forum.widget.MarqueeView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.XMarqueeView;
import com.youth.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.RvNewsAdapter.ViewHolderQuick;

/**
 * Binds the views of a RvNewsAdapter row (ViewHolderQuick) by id. Every view is required, so a row layout
 * without one of these ids throws when the row is created.
 */
public class RvNewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ViewHolderQuick target;

  /**
   * source is the row's root view and every id below is looked up in its view tree, so all of them
   * must exist in whichever layout is inflated for this row type.
   */
  public RvNewsAdapter$ViewHolderQuick_ViewBinding(ViewHolderQuick target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view is not of the given class, so a layout change that renames or retypes a
    // view fails here at row creation.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.xmarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
    target.quickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quickLayout'", LinearLayout.class);
    target.blendView = Utils.findRequiredViewAsType(source, R.id.blendView, "field 'blendView'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.hot_icon1 = Utils.findRequiredViewAsType(source, R.id.hot_icon1, "field 'hot_icon1'", ImageView.class);
    target.hot_icon2 = Utils.findRequiredViewAsType(source, R.id.hot_icon2, "field 'hot_icon2'", ImageView.class);
    target.hot_icon3 = Utils.findRequiredViewAsType(source, R.id.hot_icon3, "field 'hot_icon3'", ImageView.class);
    // findRequiredView checks only that the view exists, not its type, so v1_view, v2_view and
    // v3_view can be any kind of View.
    target.v1_view = Utils.findRequiredView(source, R.id.v1_view, "field 'v1_view'");
    target.v2_view = Utils.findRequiredView(source, R.id.v2_view, "field 'v2_view'");
    target.v3_view = Utils.findRequiredView(source, R.id.v3_view, "field 'v3_view'");
    target.topLine = Utils.findRequiredViewAsType(source, R.id.topLine, "field 'topLine'", RelativeLayout.class);
    // The id (column_name) differs from the field name (quickColumnName); renaming the id in the
    // layout means changing the R.id reference here, not the field.
    target.quickColumnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'quickColumnName'", TextView.class);
    target.banner_right_hot_tag = Utils.findRequiredViewAsType(source, R.id.banner_right_hot_tag, "field 'banner_right_hot_tag'", ImageView.class);
    // The ids below use the news_quick_* naming while the fields use the vQuick, tvQuick and
    // layQuick names.
    target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    // quickMarquee is a MarqueeView while xmarqueeView above is an XMarqueeView; each id must hold
    // its own class or the cast check throws.
    target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    // Bound from R.id.imgQuick, not from an id named after the field.
    target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    // txtMoreQuick is a RelativeLayout despite its prefix; the text view inside is txt_more on the
    // next line.
    target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the binding's reference can be cleared before the holder's fields are.
    ViewHolderQuick target = this.target;
    // Thrown on the second unbind of the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; any use of these fields
    // after unbind gets a NullPointerException.
    target.banner = null;
    target.xmarqueeView = null;
    target.quickLayout = null;
    target.blendView = null;
    target.recyclerview = null;
    target.hot_icon1 = null;
    target.hot_icon2 = null;
    target.hot_icon3 = null;
    target.v1_view = null;
    target.v2_view = null;
    target.v3_view = null;
    target.topLine = null;
    target.quickColumnName = null;
    target.banner_right_hot_tag = null;
    target.vQuickTop = null;
    target.vQuickTitle = null;
    target.tvQuickTitle = null;
    target.layQuickItem1 = null;
    target.tvQuickItem1 = null;
    target.tvQuickTag1 = null;
    target.layQuickItem2 = null;
    target.tvQuickItem2 = null;
    target.tvQuickTag2 = null;
    target.layQuickItem3 = null;
    target.tvQuickItem3 = null;
    target.tvQuickTag3 = null;
    target.layQuickMore = null;
    target.newsListQuickNormalItem = null;
    target.quickMarquee = null;
    target.newsListQuickMarqueeItem = null;
    target.imgQuickParent = null;
    target.imgQuickMarquee = null;
    target.txtMoreQuick = null;
    target.txt_more = null;
  }
}
