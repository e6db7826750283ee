/*
 * Performs the view lookups for CreateBigItemHolder. ButterKnife.bind creates one instance per
 * holder, and its constructor copies seventeen views from the row into the holder's public fields.
 * unbind() later sets the same seventeen fields back to null, so the holder stops referring to the
 * row's views. Both methods must stay in step with the @BindView fields of CreateBigItemHolder; a
 * field declared there but not assigned here would stay null after binding.
 */
package com.jallenor.forum.creation.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class CreateBigItemHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the holder; it is null once unbind() has run.
   */
  private CreateBigItemHolder target;

  public CreateBigItemHolder_ViewBinding(CreateBigItemHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's class. The quoted field name is
    // used only in the IllegalStateException raised when the id is absent or the view is of
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.readcount = Utils.findRequiredViewAsType(source, R.id.readcount, "field 'readcount'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.audit_hint = Utils.findRequiredViewAsType(source, R.id.audit_hint, "field 'audit_hint'", TextView.class);
    target.draft_button = Utils.findRequiredViewAsType(source, R.id.draft_button, "field 'draft_button'", CheckBox.class);
    target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);
    target.user_header = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'user_header'", ImageView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.user_publish_time = Utils.findRequiredViewAsType(source, R.id.user_publish_time, "field 'user_publish_time'", TextView.class);
    target.follow_tv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'follow_tv'", TextView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);
    target.user_header_layout = Utils.findRequiredViewAsType(source, R.id.user_header_layout, "field 'user_header_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateBigItemHolder target = this.target;
    // A second unbind() fails here rather than doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks this binding as spent, so a repeat call hits
    // the check above.
    this.target = null;

    target.title = null;
    target.time = null;
    target.status = null;
    target.readcount = null;
    target.comment = null;
    target.like = null;
    target.more = null;
    target.image = null;
    target.audit_hint = null;
    target.draft_button = null;
    target.count_layout = null;
    target.user_header = null;
    target.nick_name = null;
    target.user_publish_time = null;
    target.follow_tv = null;
    target.follow_layout = null;
    target.user_header_layout = null;
  }
}
