/*
 * Holds the views of one list row built around a single large picture, so an adapter can fill its
 * title, counts, status, image, draft checkbox and author block without repeated view lookups. The
 * constructor hands the row view to ButterKnife, which sets every @BindView field before the
 * holder is returned.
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

public class CreateBigItemHolder extends RecyclerView.ViewHolder {


    public CreateBigItemHolder(View itemView) {
        super(itemView);
        // This must run after super() has stored itemView. If any id below is missing from the row
        // layout, or has a different view type, this call throws and no holder is created.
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

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.audit_hint)
    public TextView audit_hint;

    @BindView(R.id.draft_button)
    public CheckBox draft_button;

    @BindView(R.id.count_layout)
    public LinearLayout count_layout;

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
