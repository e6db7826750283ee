/*
 * Connects a ViewHolderQuick to the views of one inflated list item and disconnects it again,
 * following the butterknife Unbinder contract. The constructor resolves twenty views by id from
 * source and writes them into the holder. unbind marks the binding as spent, then nulls the same
 * twenty fields. Views for both the marquee item and the normal three-row item are looked up, so
 * the layout given as source has to hold both sets.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.home.ui.adapter.NewsAdapter.ViewHolderQuick;
import com.jallenor.forum.widget.MarqueeView;
import com.jallenor.forum.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by the first unbind.
   */
  private ViewHolderQuick target;

  public NewsAdapter$ViewHolderQuick_ViewBinding(ViewHolderQuick target, View source) {
    this.target = target;

    // findRequiredView returns a plain View without a type check, so these two ids may be any view
    // type. A missing id still throws IllegalStateException naming the field.
    target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    // Rows 1 to 3 each need a layout, a context text and a tag text, tied together by the suffix
    // number. Row 2, for example, is news_quick_item_lay2, news_quick_item_context_tv2 and
    // news_quick_item_tag_tv2.
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    // Field and id names differ here: imgQuickMarquee comes from R.id.imgQuick and quickMarquee
    // from R.id.quickMarqueeView. The error text for a missing view quotes the field name, not the
    // id.
    target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    // MarqueeView is a project widget, so the view at this id must be that class or a subclass of
    // it for the type check to pass.
    target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // Reading the holder into a local and clearing this.target first means a repeated unbind finds
    // null and throws IllegalStateException.
    ViewHolderQuick target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, in the same order, so the holder stops
    // referencing the item's views.
    target.vQuickTop = null;
    target.vQuickTitle = null;
    target.tvQuickTitle = null;
    target.layQuickMore = null;
    target.layQuickItem1 = null;
    target.layQuickItem2 = null;
    target.layQuickItem3 = null;
    target.tvQuickItem1 = null;
    target.tvQuickItem2 = null;
    target.tvQuickItem3 = null;
    target.tvQuickTag1 = null;
    target.tvQuickTag2 = null;
    target.tvQuickTag3 = null;
    target.imgQuickMarquee = null;
    target.imgQuickParent = null;
    target.quickMarquee = null;
    target.newsListQuickMarqueeItem = null;
    target.newsListQuickNormalItem = null;
    target.txtMoreQuick = null;
    target.txt_more = null;
  }
}
