/*
 * Holds the views of one big-picture or video row, so the adapter can fill them or swap cover and
 * player without looking them up again. The constructor keeps the row's root view and lets
 * ButterKnife fill the annotated fields from it.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;

/**
 * Big-picture / video row of SubAdapter (item_sub_home_big). video_top_layout shows the cover and
 * the play button; player_layout takes the player once the row's video starts.
 */
public class ViewHolderBigClass$ViewHolderBig {
    @BindView(R.id.tv_news_item_title)
    public TextView tvNewsItemTitle;
    @BindView(R.id.img_news_item_big_riv_image)
    public ImageView imgNewsItemBigImageRou;
    @BindView(R.id.tv_news_item_tag)
    public TextView tvNewsItemTag;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.tv_news_item_publish_time)
    public TextView tvNewsItemPublishTime;
    @BindView(R.id.video_top_layout)
    public RelativeLayout video_top_layout;
    @BindView(R.id.player_layout)
    public RelativeLayout player_layout;
    @BindView(R.id.small_player_layout)
    public RelativeLayout small_player_layout;
    @BindView(R.id.videoplayer_title)
    public TextView videoplayer_title;
    @BindView(R.id.controller_stop_play2)
    public ImageButton controller_stop_play2;
    @BindView(R.id.bottom_progress_bar2)
    public SeekBar bottom_progress_bar2;
    @BindView(R.id.news_item_big_top_view)
    public View newsItemBigTopView;
    @BindView(R.id.news_item_big_top_view2)
    public View news_item_big_top_view2;

    public View itemView;

    public ViewHolderBigClass$ViewHolderBig(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
