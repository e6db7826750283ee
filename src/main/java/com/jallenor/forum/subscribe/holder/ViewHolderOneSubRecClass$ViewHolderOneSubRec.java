/*
 * Holds references to the views of one list row so code filling the row can reach them without
 * repeated lookups. The constructor hands the row view to ButterKnife. ButterKnife finds
 * ViewHolderOneSubRecClass$ViewHolderOneSubRec_ViewBinding by the holder's class name plus
 * _ViewBinding and runs it, which assigns every @BindView field from the row's view tree. The
 * holder then keeps the row root in itemView. The holder and the binding class must keep matching
 * names and fields.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.util.RoundAngleFrameLayout;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RippleView;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderOneSubRecClass$ViewHolderOneSubRec {

        /**
         * This field has no annotation, so binding leaves it alone. The constructor sets it right
         * after binding, so it is null only while bind runs.
         */
        public View itemView;

        /*显示新闻标题logo*/
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        public LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.sub_col_item_iv)
        public CircleImageView subColItemIv;//头像
        @BindView(R.id.sub_col_item_name_iv)
        public TypefaceTextView subColItemNameIv;//订阅号名称
        @BindView(R.id.sub_col_item_click)
        public LinearLayout subColItemClick;//包裹头像和名称
        @BindView(R.id.sub_col_item_dy_rv)
        public RippleView subColItemDyRv;//动态
        @BindView(R.id.sub_col_item_dy_iv)
        public TypefaceTextView subColItemDyIv;//动态
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        public LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.tv_news_item_title)
        public TypefaceTextView tvNewsItemTitle;

        public ViewStub viewStub;
        public RoundImageView roundImageView;
        public RoundImageView roundImageView2;
        public RoundImageView roundImageView3;
        /**
         * The annotation sits between public and the type here. Its place among the modifiers
         * makes no difference, and ButterKnife binds this field like the others.
         */
        public @BindView(R.id.sa_img_news_round_image1)
        RoundImageView saImgNewsRoundImage1;//文章图片1
        @BindView(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;//文章图片1
        @BindView(R.id.sa_img_news_round_image2)
        public RoundImageView saImgNewsRoundImage2;//文章图片2
        @BindView(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;//文章图片2
        @BindView(R.id.sa_img_news_round_image3)
        public RoundImageView saImgNewsRoundImage3;//文章图片3
        @BindView(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;//文章图片3
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        public LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        public ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.sa_img_news_raf)
        public RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.include_news_list_item_include_nomal)
        public RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.img_news_list_item_big_riv_image)
        public RoundImageView imgNewsListItemBigRivImage;
        @BindView(R.id.include_news_list_item_include_big_image)
        public RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.title_layout)
        public FrameLayout title_layout;

        @BindView(R.id.center_play_icon_small)
        public ImageView center_play_icon_small;  //小图中心播放区域
        @BindView(R.id.center_play_icon_big)
        public ImageView center_play_icon_big;  //大图中心播放区域

        /**
         * Binding runs first. If any bound id is missing from itemView, or the view there has a
         * different type, ButterKnife throws IllegalStateException naming the field. The row
         * layout and these declarations must therefore change together.
         */
        public ViewHolderOneSubRecClass$ViewHolderOneSubRec(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
}
