package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;

/**
 * Advertisement row of SubAdapter (news_list_ad_item): picture, title and the "广告" tag at the
 * bottom right that the title must not run under.
 */
public class ViewHolderAdClass$ViewHolderAd {
    @BindView(R.id.img_news_item_image)
    public ImageView imgNewsItemImage;
    @BindView(R.id.tv_news_item_title)
    public TextView tvNewsItemTitle;
    @BindView(R.id.ad_right_bottom_tag)
    public TextView ad_right_bottom_tag;

    public View itemView;

    public ViewHolderAdClass$ViewHolderAd(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
