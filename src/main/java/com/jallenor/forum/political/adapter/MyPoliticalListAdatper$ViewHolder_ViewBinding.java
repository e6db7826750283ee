/*
 * Looks up the six views of one row of the political list layout and stores them in the matching
 * fields of a MyPoliticalListAdatper.ViewHolder. unbind clears those fields again. The constructor
 * must receive a row view that contains every id it asks for, and unbind may be called only once.
 */
package com.jallenor.forum.political.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

public class MyPoliticalListAdatper$ViewHolder_ViewBinding implements Unbinder {
  private MyPoliticalListAdatper.ViewHolder target;

  public MyPoliticalListAdatper$ViewHolder_ViewBinding(MyPoliticalListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, or the view found is not of the
    // given class, findRequiredViewAsType throws, and the quoted field name appears in its
    // message.
    target.my_political_plan_tv = Utils.findRequiredViewAsType(source, R.id.my_political_plan_tv, "field 'my_political_plan_tv'", TypefaceTextView.class);
    target.my_political_time = Utils.findRequiredViewAsType(source, R.id.my_political_time, "field 'my_political_time'", TypefaceTextView.class);
    target.my_political_title = Utils.findRequiredViewAsType(source, R.id.my_political_title, "field 'my_political_title'", TypefaceTextView.class);
    target.my_political_content = Utils.findRequiredViewAsType(source, R.id.my_political_content, "field 'my_political_content'", TypefaceTextViewNoPadding.class);
    target.my_political_official_content = Utils.findRequiredViewAsType(source, R.id.my_political_official_content, "field 'my_political_official_content'", TypefaceTextView.class);
    target.my_content_layout = Utils.findRequiredViewAsType(source, R.id.my_content_layout, "field 'my_content_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyPoliticalListAdatper.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_political_plan_tv = null;
    target.my_political_time = null;
    target.my_political_title = null;
    target.my_political_content = null;
    target.my_political_official_content = null;
    target.my_content_layout = null;
  }
}
