/*
 * Binds and unbinds the six view fields of MoreSocialListAdapter.MyViewHolder. The constructor
 * looks each field up by id under source with Utils.findRequiredViewAsType, which fails if a view
 * is missing or has another type. unbind can run only once: it clears target first, so a second
 * call throws IllegalStateException, and then nulls every field. The ids and field names must stay
 * in step with the @BindView annotations in MyViewHolder.
 */
package com.jallenor.forum.socialHub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class MoreSocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreSocialListAdapter.MyViewHolder target;

  public MoreSocialListAdapter$MyViewHolder_ViewBinding(MoreSocialListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.right_more_img = Utils.findRequiredViewAsType(source, R.id.right_more_img, "field 'right_more_img'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreSocialListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_img = null;
    target.title = null;
    target.content = null;
    target.join_tv = null;
    target.right_more_img = null;
    target.status_tv = null;
  }
}
