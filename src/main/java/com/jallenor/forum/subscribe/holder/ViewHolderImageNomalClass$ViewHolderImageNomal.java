/*
 * Keeps references to the views of an image news row: a title bar, three image slots with their
 * rounded frames, tag, comment and read counters, publish time, source and related labels. Most
 * fields carry a view id, and ButterKnife fills them when the constructor runs. A handful have no
 * id and must be set by the code that uses the holder. The row view itself is kept in itemView so
 * callers can reach the whole row.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.util.RoundAngleFrameLayout;
import com.jallenor.forum.widget.RoundImageView;

public class ViewHolderImageNomalClass$ViewHolderImageNomal {
        @BindView(R.id.item_sub_title_lay)
         public LinearLayout layNewsNomalTitle;
        @BindView(R.id.title_bottom_splite_view)
         public View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_riv)
         public ImageView ivTitleImageNomal;
         @BindView(R.id.item_sub_title_tv)
         public TextView tvTitleImageNomal;

        @BindView(R.id.tv_news_item_title)
         public TextView tvNewsItemTitle;
        @BindView(R.id.imagelist_count)
        public TextView imagelistCount;
        @BindView(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsImageRou3;
        @BindView(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.tv_news_item_tag)
         public TextView tvNewsItemTag;
        @BindView(R.id.image_station)
        public LinearLayout imageStation;
        @BindView(R.id.img_comment_count)
         public ImageView imgCommentCount;
         @BindView(R.id.tv_comment_count)
         public TextView tvCommentCount;
         @BindView(R.id.img_read_count)
         public ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
         public TextView tvReadCount;
         @BindView(R.id.img_time_ico)
         public ImageView imgTimeIco;
         @BindView(R.id.tv_news_item_publish_time)
         public TextView tvNewsItemPublishTime;
        /**
         * Declared as a plain View, so any widget with this id can be bound without a type check.
         */
        @BindView(R.id.news_list_nomal_img_view)
        public View newsListNomalImgView;
        @BindView(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @BindView(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        /**
         * This field and the five below have no id annotation, so binding leaves them untouched
         * and they stay null until set from outside this class.
         */
        public RecyclerView imageRecyclerView;
        public ViewStub viewStubTop;
        public ViewStub viewStubBottom;
        public RoundImageView roundImage1;
        public RoundImageView roundImage2;
        public RoundImageView roundImage3;
        /**
         * Despite its text-view style name, this id must resolve to an ImageView, or binding
         * fails.
         */
        @BindView(R.id.tv_news_item_type)
         public ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_living_time)
         public TextView tvNewsItemLivingTime;
        @BindView(R.id.sub_title)
         public TextView sub_title;
        @BindView(R.id.img_news_item_tag)
         public ImageView imgNewsItemTag;
        @BindView(R.id.bottom_stick_top)
         public TextView bottom_stick_top;
        @BindView(R.id.news_list_nomal_img_par_lay)
         public LinearLayout news_list_nomal_img_par_lay;

        @BindView(R.id.tv_source)
         public TextView tv_source;

        public View itemView;

        public ViewHolderImageNomalClass$ViewHolderImageNomal (View itemView) {
        // The row is stored first. ButterKnife then looks up the class named after this one plus
        // "_ViewBinding" and fills each annotated field through it.
        this.itemView = itemView;
        ButterKnife.bind (this, itemView);
        }
        }
