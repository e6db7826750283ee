package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.jallenor.forum.R;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.ItemListDialog;
import com.jallenor.forum.widget.MarqueeView;
import com.jallenor.forum.widget.MyGridView;
import com.jallenor.forum.widget.NewHeaderView;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;
import com.jallenor.forum.widget.XMarqueeView;
import com.youth.banner.Banner;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubscribeAdapter.OnItemActionListener {
    /**
     * Final, so it is fixed once the adapter is built.
     */
    private final int viewType;

    /**
     * Static, so it keeps no reference to the adapter. It holds the banner, marquee and quick-news
     * rows of one item.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        /**
         * Bound fields must stay non-private and non-static, or ButterKnife's generated binder
         * cannot assign them.
         */
        @BindView(R.id.banner)
        public Banner banner;

        @BindView(R.id.xmarqueeView)
        public XMarqueeView xmarqueeView;

        @BindView(R.id.quick_layout)
        public LinearLayout quickLayout;

        @BindView(R.id.blendView)
        public LinearLayout blendView;

        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;

        @BindView(R.id.hot_icon1)
        public ImageView hot_icon1;

        @BindView(R.id.hot_icon2)
        public ImageView hot_icon2;

        @BindView(R.id.hot_icon3)
        public ImageView hot_icon3;

        @BindView(R.id.v1_view)
        public View v1_view;

        @BindView(R.id.v2_view)
        public View v2_view;

        @BindView(R.id.v3_view)
        public View v3_view;

        @BindView(R.id.topLine)
        public RelativeLayout topLine;

        @BindView(R.id.column_name)
        public TextView quickColumnName;

        @BindView(R.id.banner_right_hot_tag)
        public ImageView banner_right_hot_tag;

        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        //跑马灯
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;


        /**
         * Not bound by ButterKnife; it stays null after construction until something assigns it.
         */
        public ItemListDialog helper;

        ViewHolderQuick(View view) {
            super(view);
            // ButterKnife looks up every @BindView id of this holder inside this view. A required
            // id that is missing from the inflated layout throws at bind time, so the quick layout
            // must contain all of them.
            ButterKnife.bind(this, view);
        }
    }

    //ViewHolder
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        /**
         * The same id is used in several holders. Each lookup is scoped to its own item view, so
         * they do not clash.
         */
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.v_neworold)
        View vNeworold;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;

        public ViewHolderAd(View itemView) {
            super(itemView);
            // The ad layout must contain every id bound above, or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }

    //headview
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView header;

        /**
         * Nothing is bound here; header is the whole item view itself.
         */
        public HeaderViewHolder(View headerView) {
            super(headerView);
            // The caller must pass a NewHeaderView; any other view fails this cast with
            // ClassCastException.
            header = (NewHeaderView) headerView;
        }
    }

    //ViewHolder
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            // Only the gallery container is bound; its children are not looked up here.
            ButterKnife.bind(this, view);
        }
    }

    //ViewHolder
    static class ViewHolderRec extends RecyclerView.ViewHolder {

        /**
         * MyGridView here and a plain GridView below; each must match the view type its id has in
         * the layout.
         */
        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;

        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;

        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;

        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;

        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not static, so each instance keeps a reference to the enclosing RvNewsAdapter and can only
     * be created through one.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        /**
         * Despite the tv name this is an ImageView. The view with this id must be an ImageView or
         * a subclass, or the binding cast fails.
         */
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;

        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;

        //视频模块
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;


        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;

        //小视频播放器

        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;

        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;

        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;

        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;

        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;

        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;

        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;

        /**
         * Bound as FrameLayout here, but the same id is a LinearLayout in ViewHolderImageNomal.
         * The two holders therefore need separate layouts whose types match.
         */
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;


        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;//角标

        @BindView(R.id.hide_title_View)
        View hide_title_View;

        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;

        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;

        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;

        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;

        /**
         * The stub and the three round images are not bound and stay null after construction.
         */
        ViewStub viewStub;
        RoundImageView roundImage1, roundImage2, roundImage3;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Same reference as itemView, set after binding.
            rootView = view;
        }
    }

    /**
     * Not static; like ViewHolderBig it holds the enclosing adapter.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;


        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @BindView(R.id.tv_news_item_title2)
        TextView tv_news_item_title2;

        @BindView(R.id.imagelist_count)
        TextView imagelistCount;//图集

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.top_title_layout)
        RelativeLayout top_title_layout;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;//角标

        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;


        /**
         * Not bound; null until assigned outside the constructor.
         */
        ViewStub viewStub;

        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;

        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;

        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        /**
         * Plain fields, separate from the three bound sa_img images above; they stay null here.
         */
        RoundImageView roundImage1, roundImage2, roundImage3;

        /**
         * LinearLayout here, FrameLayout in ViewHolderBig for the same id.
         */
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        @BindView(R.id.image_station)
        LinearLayout imageStation;

        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;


        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
