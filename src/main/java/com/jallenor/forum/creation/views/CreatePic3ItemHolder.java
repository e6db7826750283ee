/*
 * Holds the views of one list row that shows three pictures, each ImageView sitting inside its own
 * RatioFrameLayout, together with the title, counts, status, draft checkbox and author block
 * shared with the other row holders. The constructor gives the row to ButterKnife, which sets all
 * twenty-two @BindView fields before the adapter can use the holder.
 */
package com.jallenor.forum.creation.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.view.RatioFrameLayout;

 public class CreatePic3ItemHolder extends RecyclerView.ViewHolder {


    public CreatePic3ItemHolder(View itemView) {
        super(itemView);
        // This relies on itemView from super(). Each id below must be present in the row layout
        // with a matching view type, or the call throws.
        ButterKnife.bind(this,itemView);
    }

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.time)
    public TextView time;

    @BindView(R.id.status)
    public TextView status;

    @BindView(R.id.readcount)
    public TextView readcount;

    @BindView(R.id.comment)
    public TextView comment;

    @BindView(R.id.like)
    public TextView like;

    @BindView(R.id.more)
    public ImageView more;

    /**
     * pic1, pic2 and pic3 are separate required fields, so the layout must provide all three ids
     * even when a row shows fewer pictures.
     */
    @BindView(R.id.pic1)
    public ImageView pic1;

    @BindView(R.id.pic2)
    public ImageView pic2;

    @BindView(R.id.pic3)
    public ImageView pic3;

    @BindView(R.id.audit_hint)
    public TextView audit_hint;

    @BindView(R.id.draft_button)
    public CheckBox draft_button;

    @BindView(R.id.count_layout)
    public LinearLayout count_layout;

    /**
     * The declared type is RatioFrameLayout, so the layout must use that class for pic_layout1 to
     * pic_layout3; a plain FrameLayout under these ids would fail the type check during binding.
     */
    @BindView(R.id.pic_layout1)
    public RatioFrameLayout pic_layout1;
    @BindView(R.id.pic_layout2)
    public RatioFrameLayout pic_layout2;
    @BindView(R.id.pic_layout3)
    public RatioFrameLayout pic_layout3;


    //用户昵称，用户图像
    @BindView(R.id.user_header)
    public ImageView user_header;

    @BindView(R.id.nick_name)
    public TextView nick_name;

    @BindView(R.id.user_publish_time)
    public TextView user_publish_time;

    //点击关注按钮
    @BindView(R.id.follow_tv)
    public TextView follow_tv;
    @BindView(R.id.follow_layout)
    public RelativeLayout follow_layout;

    @BindView(R.id.user_header_layout)
    public LinearLayout user_header_layout;
}
