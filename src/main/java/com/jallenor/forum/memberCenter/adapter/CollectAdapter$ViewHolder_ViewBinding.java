/*
 * Fills the seven view fields of CollectAdapter.ViewHolder from one inflated row and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name, CollectAdapter$ViewHolder, plus the _ViewBinding suffix, which is why the dollar
 * sign is part of the class name. The holder's fields are package-private, so this class must stay
 * in the same package.
 */
package com.jallenor.forum.memberCenter.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

public class CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CollectAdapter.ViewHolder target;

    public CollectAdapter$ViewHolder_ViewBinding(CollectAdapter.ViewHolder target, View source) {
        this.target = target;

        // The left image field is bound to the view with id img_mycollent_item_icon, not an id
        // named after the field. Each lookup throws if its view is missing or is of another type.
        target.sa_img_news_image_left_rou = Utils.findRequiredViewAsType(source, R.id.img_mycollent_item_icon, "field 'sa_img_news_image_left_rou'", RoundImageView.class);
        target.sa_img_news_image_right_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'sa_img_news_image_right_rou'", RoundImageView.class);
        target.tvMycollentItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'", TextView.class);
        target.tv_news_item_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'", TypefaceTextViewInCircle.class);
        target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
        target.fl_news_list_nomal_right_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'fl_news_list_nomal_right_image'", FrameLayout.class);
        target.small_video_icon = Utils.findRequiredViewAsType(source, R.id.small_video_icon, "field 'small_video_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CollectAdapter.ViewHolder target = this.target;
        // Guards against a second unbind, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sa_img_news_image_left_rou = null;
        target.sa_img_news_image_right_rou = null;
        target.tvMycollentItemTitle = null;
        target.tv_news_item_publish_time = null;
        target.fl_news_list_nomal_left_image = null;
        target.fl_news_list_nomal_right_image = null;
        target.small_video_icon = null;
    }
}
