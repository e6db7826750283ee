package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jallenor.forum.view.RatioFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

/**
 * Binds the views of a SubDetailAdapter.ViewHolderAd row (its @BindView fields), and clears them on unbind.
 */
public class SubDetailAdapter$ViewHolderAd_ViewBinding implements Unbinder {
    private SubDetailAdapter.ViewHolderAd target;

    public SubDetailAdapter$ViewHolderAd_ViewBinding(SubDetailAdapter.ViewHolderAd target, View source) {
        this.target = target;

        target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
        target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
        target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
        target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
        target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
        target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
        target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderAd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ad_title_parent_layout = null;
        target.hide_title_left_tag = null;
        target.imgNewsItemImage = null;
        target.imgNewsItemImageRou = null;
        target.layoutAdRatio = null;
        target.news_list_ad_par_lay = null;
        target.tvNewsItemTitle = null;
        target.tv_news_item_title_ad = null;
        target.vNewsItem = null;
    }
}
