package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;

/**
 * Plain article row of SubAdapter (item_sub_home_nomal): title, one picture, and the bottom line
 * of account name, tag, read count, publish time, copyright and living time. The two blank views
 * beside the publish time and read count tell SubAdapter's layout listeners how much room is left.
 */
public class ViewHolderNomalClass$ViewHolderNomal {
    @BindView(R.id.news_list_nomal_par_lay)
    public LinearLayout layNewsNomalContext;
    @BindView(R.id.tv_news_item_title)
    public TextView tvNewsItemTitle;
    @BindView(R.id.fl_news_list_nomal_left_image)
    public FrameLayout flNewsListNomalLeftImage;
    @BindView(R.id.sa_img_news_image_rou)
    public ImageView saImgNewsImageRou;
    @BindView(R.id.center_play_icon)
    public ImageView center_play_icon;
    @BindView(R.id.sub_title)
    public TextView sub_title;
    @BindView(R.id.tv_news_item_tag)
    public TextView tvNewsItemTag;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.read_count_blank)
    public View read_count_blank;
    @BindView(R.id.tv_news_item_publish_time)
    public TextView tvNewsItemPublishTime;
    @BindView(R.id.news_item_publish_time_blank)
    public View news_item_publish_time_blank;
    @BindView(R.id.tv_news_item_copyright)
    public TextView tvNewsItemCopyright;
    /** Bound as an ImageView despite the tv prefix, as in the other row holders. */
    @BindView(R.id.tv_news_item_type)
    public ImageView tvNewsItemType;
    @BindView(R.id.tv_news_item_living_time)
    public TextView tvNewsItemLivingTime;
    @BindView(R.id.activites_right_tag)
    public TextView activites_right_tag;
    @BindView(R.id.view_nomal_line)
    public View view_nomal_line;

    public View itemView;

    public ViewHolderNomalClass$ViewHolderNomal(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
