/*
 * Links each view field of the adapter's ViewHolder to its view in an inflated row and later
 * clears those links. The constructor runs when the ViewHolder binds itself. It looks up every
 * field by resource id under the given root view and casts it to the field's declared type. unbind
 * sets the same fields back to null and works only once for each binding object.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.MoreTextView2;
import com.jallenor.forum.widget.MyRecycelView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

/**
 * Keeps the target holder only from construction until unbind; a null target means the links have
 * already been cleared.
 */
public class TopicColumnDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicColumnDetailRvAdapter.ViewHolder target;

  /**
   * Each typed lookup fails with an exception naming the field when the id is missing under source
   * or the view has another type. The layout ids and the field types must therefore match, and a
   * layout missing any one of these ids cannot be bound at all.
   */
  public TopicColumnDetailRvAdapter$ViewHolder_ViewBinding(TopicColumnDetailRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.topic_item_tv_top = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_top, "field 'topic_item_tv_top'", TextView.class);
    target.img_news_item_big_riv_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    // Video block views; the adapter's releasePlayer shows small_player_layout and
    // video_top_layout and hides player_layout and bottom_progress_bar2 to return a row to its
    // cover state.
    target.llVideoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    // The avatar view is also the tap target that the adapter uses to open the author's home page.
    target.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
    target.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
    target.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
    // Bound with the untyped lookup because the field is a plain View, so no type check is made.
    // The field name differs from the id it reads.
    target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    // Like and comment counter views; the adapter shows either the great image or the tinted
    // cancel image, depending on whether the praise store holds a positive count for the
    // discussion.
    target.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
    target.more_img = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'more_img'", ImageView.class);
    target.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
    target.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
    target.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
    target.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
    target.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
    target.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
    // Picture area: the grid is used for two or more pictures and the single view for exactly one.
    // In every branch of the adapter's bind, the two-picture row is set to hidden.
    target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
    target.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
    target.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
    target.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
    target.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
    target.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
    // Content text views: moreTv is used when four lines are allowed and can show the separate
    // more hint, while moreTv2 is used for the shorter, ellipsized text shown when pictures are
    // present.
    target.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
    target.moreTv2 = Utils.findRequiredViewAsType(source, R.id.moreTv2, "field 'moreTv2'", TextView.class);
    // Footer views shown only for creation articles, holding the first picture and the article
    // title.
    target.creation_bottom_layout = Utils.findRequiredViewAsType(source, R.id.creation_bottom_layout, "field 'creation_bottom_layout'", LinearLayout.class);
    target.creation_left_icon = Utils.findRequiredViewAsType(source, R.id.creation_left_icon, "field 'creation_left_icon'", ImageView.class);
    target.creation_title = Utils.findRequiredViewAsType(source, R.id.creation_title, "field 'creation_title'", TextView.class);
    // Pop-up menu views. The adapter compares more_dialog_layout by identity with its
    // currentMoreDialog field to decide whether a tap opens or closes the menu.
    target.more_dialog_layout = Utils.findRequiredViewAsType(source, R.id.more_dialog_layout, "field 'more_dialog_layout'", LinearLayout.class);
    target.dialog_bg = Utils.findRequiredViewAsType(source, R.id.dialog_bg, "field 'dialog_bg'", LinearLayout.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
  }

  /**
   * Drops every view reference held by the holder; a second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    TopicColumnDetailRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call finds null and throws instead of
    // clearing the fields twice.
    this.target = null;

    // The fields listed here must match those bound in the constructor, so a field added to one
    // list needs to be added to the other.
    target.topic_item_tv_top = null;
    target.img_news_item_big_riv_image = null;
    target.rflNewsItemBigImage = null;
    target.llVideoplayer = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.imgTopicDiscussFace = null;
    target.tvTopicDicussName = null;
    target.tvTopicDiscussDate = null;
    target.viewAskbarPlusLine = null;
    target.llTopicDiscussGreat = null;
    target.more_img = null;
    target.tvTopicDiscussGreatCount = null;
    target.tvTopicDiscussDianzan1 = null;
    target.imgTopicDiscussGreatImage = null;
    target.imgTopicDiscussCancelImage = null;
    target.tvTopicDiscussCommentCount = null;
    target.imgTopicDiscussCommentImage = null;
    target.rvTopicDiscussImage = null;
    target.llTopicDiscussImages = null;
    target.imgTopicDiscussOnePic = null;
    target.llTopicDiscussTwo = null;
    target.imgTopicDiscussTow1Pic = null;
    target.imgTopicDiscussTow2Pic = null;
    target.tvTopicContentMore = null;
    target.moreTv = null;
    target.moreTv2 = null;
    target.creation_bottom_layout = null;
    target.creation_left_icon = null;
    target.creation_title = null;
    target.more_dialog_layout = null;
    target.dialog_bg = null;
    target.like_tv = null;
    target.comment_tv = null;
  }
}
