/*
 * Binds SocialListAdapter.MyViewHolder fields to the views of an inflated list item and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by the holder's class
 * name and calls its constructor. The constructor looks up each view id in the item view and
 * assigns it to the same-named holder field, cast to the field's type. unbind releases those
 * references once and refuses a second call. The holder fields must stay non-private, and every id
 * must exist in both item layouts, since a missing view or mismatched type makes the lookup throw.
 */
package com.jallenor.forum.socialHub.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyRecycelView;

public class SocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private SocialListAdapter.MyViewHolder target;

    /**
     * Looks up views in source, the root passed to ButterKnife.bind; the quoted text only names
     * the field in the error thrown when a view is absent or of another type.
     */
    public SocialListAdapter$MyViewHolder_ViewBinding(SocialListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.author_tv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'author_tv'", TextView.class);
        target.right_more_img = Utils.findRequiredViewAsType(source, R.id.right_more_img, "field 'right_more_img'", ImageView.class);
        target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
        target.dianzan_layout = Utils.findRequiredViewAsType(source, R.id.dianzan_layout, "field 'dianzan_layout'", LinearLayout.class);
        target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TextView.class);
        target.dianzan_iv = Utils.findRequiredViewAsType(source, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
        target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", LinearLayout.class);
        target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
        target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
        target.share_tv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'share_tv'", TextView.class);
        target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
        target.user_layout2 = Utils.findRequiredViewAsType(source, R.id.user_layout2, "field 'user_layout2'", LinearLayout.class);
        target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageButton.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        // The id rv_topic_discuss_image and the field rvTopicDiscussImage are spelled differently;
        // only R.id decides the lookup, so renaming the field needs a matching change here.
        target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
        target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
        target.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        // bottom_line is typed as plain View, so it is fetched without a type check.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SocialListAdapter.MyViewHolder target = this.target;
        // Calling unbind twice fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the holder drop its references to the item's views; binding data
        // into the holder afterwards would hit null fields.
        target.title = null;
        target.time = null;
        target.author_tv = null;
        target.right_more_img = null;
        target.status_tv = null;
        target.content = null;
        target.more_tv = null;
        target.dianzan_layout = null;
        target.dianzan_tv = null;
        target.dianzan_iv = null;
        target.comment_layout = null;
        target.comment_tv = null;
        target.share_layout = null;
        target.share_tv = null;
        target.header_img = null;
        target.user_layout2 = null;
        target.center_play_icon = null;
        target.image1 = null;
        target.rvTopicDiscussImage = null;
        target.ll_videoplayer = null;
        target.video_img = null;
        target.layout = null;
        target.bottom_line = null;
        target.bottom_layout = null;
        target.parent_layout = null;
    }
}
