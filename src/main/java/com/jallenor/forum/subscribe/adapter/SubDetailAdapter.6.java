package com.jallenor.forum.subscribe.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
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
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

/**
 * 订阅页列表 适配器
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean hasMore;

    class ViewHolderNomal extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.top_blank_view)
        View top_blank_view;

        @BindView(R.id.view_nomal_line)
        View view_nomal_line;
        @BindView(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.sub_top_old_layout)
        LinearLayout sub_top_old_layout;
        @BindView(R.id.tv_news_item_publish_time_left)
        TextView tv_news_item_publish_time_left;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        /**
         * Despite the tv prefix, this id is bound as an ImageView, so the layout must declare it
         * as an ImageView or a subclass of one.
         */
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;

        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        /**
         * The _1 fields use ids distinct from the unsuffixed ones, so setting tvCommentCount
         * leaves tvCommentCount1 unchanged, and each copy has to be updated on its own.
         */
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.newstyle_bottom_layout)
        LinearLayout newstyle_bottom_layout;
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.bottom_stick_top)//置顶标识
        TextView bottom_stick_top;
        @BindView(R.id.center_play_layout)//播放按钮
        LinearLayout center_play_layout;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;

        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;//底部的分界线
        @BindView(R.id.item_bottom)//底部的空白区域
        RelativeLayout itemBottom;

        /**
         * Both include roots are bound on the same holder. Ids are looked up from itemView, so if
         * an id occurs in both included layouts, only the first match in the view tree is bound.
         */
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;

        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.three_imgs_title)
        TypefaceTextViewNoPadding three_imgs_title;


        @BindView(R.id.bottom_stick_top2)//2右侧 置顶标识
                TextView bottom_stick_top2;
        @BindView(R.id.center_play_layout2)//视频播放按钮 2右侧
        LinearLayout center_play_layout2;
        @BindView(R.id.center_play_icon2)//视频播放 2右侧
                ImageView center_play_icon2;


        /**
         * The _11 set is also separate from the _1 and unsuffixed fields and is updated
         * independently.
         */
        @BindView(R.id.tv_comment_count_11)
        TextView tvCommentCount11;
        @BindView(R.id.img_news_item_tag_11)
        ImageView imgNewsItemTag11;
        @BindView(R.id.tv_read_count_11)
        TextView tv_read_count_11;
        @BindView(R.id.tv_news_item_publish_time_11)
        TextView tvNewsItemPublishTime11;
        @BindView(R.id.tv_news_item_tag_11)
        TextView tvNewsItemTag11;
        @BindView(R.id.tv_news_item_copyright_11)
        TextView tvNewsItemCopyright11;

        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.bottom_stick_top1)//1右侧 置顶标识
                TextView bottom_stick_top1;

        /**
         * These are not bound by ButterKnife and are null right after construction.
         */
        ViewStub viewStub;
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;

        public ViewHolderNomal(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every @BindView field is filled before the
            // holder can be used; rootView is only a plain reference to the same itemView.
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

    //正常图片
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.news_list_nomal_img_view)
        View news_list_nomal_img_view;
        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        /**
         * The same id is bound as a LinearLayout here but as a FrameLayout in ViewHolderBig, so
         * each item layout must use the container type its holder expects.
         */
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.bottom_stick_top)//标识
                TextView bottom_stick_top;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;

        /**
         * These are not bound by ButterKnife either and are null right after construction.
         */
        ViewStub viewStub;
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;


        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

    /**
     * 订阅参与排序
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        /**
         * Static nested holder: unlike the others, it holds no adapter reference. The lv1, lv2 and
         * lv3 groups each need their image, hot text, name and parent layout present in the
         * ranking layout.
         */
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;

        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;

        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;

        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static inner holder, like ViewHolderNomal, bound with the same required-view rule.
     */
    class ViewHolderBig  extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        /**
         * The field named view_nomal_line is bound to news_item_big_top_view here, not to the
         * view_nomal_line id used in ViewHolderNomal.
         */
        @BindView(R.id.news_item_big_top_view)
        View view_nomal_line;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        /**
         * This id must be a SeekBar in the big-item layout, and controller_stop_play2 must be an
         * ImageButton, or the typed binding fails.
         */
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        /**
         * Both corner labels use TypefaceTextViewInCircle, so these ids cannot be plain TextViews
         * in the layout.
         */
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;//右上角文字
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;//右上角文字
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;//左下角文字
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;
        /**
         * Here old_style_images_layout is a FrameLayout, while the other holders bind the same id
         * as a LinearLayout, so the big-item layout must use a FrameLayout for it.
         */
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        /**
         * As in ViewHolderNomal, this tv-prefixed id is bound as an ImageView.
         */
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;


        /**
         * These are left null by the constructor; nothing here binds or creates them.
         */
        ViewStub viewStub;
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;

        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }
}
