/*
 * Looks up the eight views of a tip-off list row in an inflated my_tipoffs_list_item row and
 * stores each one in the matching holder field. unbind nulls them again. The constructor does all
 * the lookups together, and each lookup fails if its id is missing or the view's type does not
 * match the field. Calling unbind a second time throws, because the holder reference is cleared on
 * the first call.
 */
package com.jallenor.forum.baoliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.NonScrollGridView;
import com.jallenor.forum.widget.TypefaceTextView;

public class MySourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, and that null is what the repeat-unbind
   * check tests.
   */
  private MySourceReplyListAdatper.ViewHolder target;

  public MySourceReplyListAdatper$ViewHolder_ViewBinding(MySourceReplyListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name shows up in the error raised when the id is absent or is not a
    // TypefaceTextView.
    target.my_tipoffs_plan_tv = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'", TypefaceTextView.class);
    target.my_tipoffs_time = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_time, "field 'my_tipoffs_time'", TypefaceTextView.class);
    target.my_tipoffs_content = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_content, "field 'my_tipoffs_content'", TypefaceTextView.class);
    target.my_tipoffs_official_content = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_official_content, "field 'my_tipoffs_official_content'", TypefaceTextView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.my_tipoffs_video_img = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_video_img, "field 'my_tipoffs_video_img'", ImageView.class);
    target.imgs_layout = Utils.findRequiredViewAsType(source, R.id.imgs_layout, "field 'imgs_layout'", RelativeLayout.class);
    target.my_tipoffs_imgs_gridview = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_imgs_gridview, "field 'my_tipoffs_imgs_gridview'", NonScrollGridView.class);
  }

  @Override
  public void unbind() {
    MySourceReplyListAdatper.ViewHolder target = this.target;
    // Stops a second unbind from running once the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_tipoffs_plan_tv = null;
    target.my_tipoffs_time = null;
    target.my_tipoffs_content = null;
    target.my_tipoffs_official_content = null;
    target.video_layout = null;
    target.my_tipoffs_video_img = null;
    target.imgs_layout = null;
    target.my_tipoffs_imgs_gridview = null;
  }
}
