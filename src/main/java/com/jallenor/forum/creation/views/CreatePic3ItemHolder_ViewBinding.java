/*
 * Performs the view lookups for CreatePic3ItemHolder. The constructor resolves twenty-two views
 * from the row, three pictures and their three RatioFrameLayout containers among them, and writes
 * them into the holder's public fields. unbind() writes null into the same twenty-two fields once,
 * then throws on any later call. Each field is handled in both methods, in the same order as the
 * holder declares them, so adding or removing a view in the holder means editing both lists here.
 * The view imports only serve the class arguments passed to the lookups.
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
import com.jallenor.forum.view.RatioFrameLayout;

public class CreatePic3ItemHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. It stays set until unbind() and is the only state this class
   * keeps.
   */
  private CreatePic3ItemHolder target;

  public CreatePic3ItemHolder_ViewBinding(CreatePic3ItemHolder target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. If the id is
    // absent or the type differs, it throws an IllegalStateException that names the quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.readcount = Utils.findRequiredViewAsType(source, R.id.readcount, "field 'readcount'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", ImageView.class);
    target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3'", ImageView.class);
    target.audit_hint = Utils.findRequiredViewAsType(source, R.id.audit_hint, "field 'audit_hint'", TextView.class);
    target.draft_button = Utils.findRequiredViewAsType(source, R.id.draft_button, "field 'draft_button'", CheckBox.class);
    target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);
    // The container lookups use RatioFrameLayout.class, so a layout that declares another class
    // for pic_layout1, pic_layout2 or pic_layout3 fails here.
    target.pic_layout1 = Utils.findRequiredViewAsType(source, R.id.pic_layout1, "field 'pic_layout1'", RatioFrameLayout.class);
    target.pic_layout2 = Utils.findRequiredViewAsType(source, R.id.pic_layout2, "field 'pic_layout2'", RatioFrameLayout.class);
    target.pic_layout3 = Utils.findRequiredViewAsType(source, R.id.pic_layout3, "field 'pic_layout3'", RatioFrameLayout.class);
    target.user_header = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'user_header'", ImageView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.user_publish_time = Utils.findRequiredViewAsType(source, R.id.user_publish_time, "field 'user_publish_time'", TextView.class);
    target.follow_tv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'follow_tv'", TextView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);
    target.user_header_layout = Utils.findRequiredViewAsType(source, R.id.user_header_layout, "field 'user_header_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreatePic3ItemHolder target = this.target;
    // target is null only after an earlier unbind(), so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binding keeps no reference to the holder, and the check
    // above catches any later call.
    this.target = null;

    target.title = null;
    target.time = null;
    target.status = null;
    target.readcount = null;
    target.comment = null;
    target.like = null;
    target.more = null;
    // The picture views are nulled along with every other field, so code that reads pic1 to pic3
    // after unbind() gets null.
    target.pic1 = null;
    target.pic2 = null;
    target.pic3 = null;
    target.audit_hint = null;
    target.draft_button = null;
    target.count_layout = null;
    target.pic_layout1 = null;
    target.pic_layout2 = null;
    target.pic_layout3 = null;
    target.user_header = null;
    target.nick_name = null;
    target.user_publish_time = null;
    target.follow_tv = null;
    target.follow_layout = null;
    target.user_header_layout = null;
  }
}
