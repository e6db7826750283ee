/*
 * Shows a live-broadcast message list in a RecyclerView, with one TextView per
 * LivingResponse.MainEntity. onBindViewHolder builds each row from the speaker's name, an optional
 * role label in full-width brackets, a full-width colon and the formatted message. It greys the
 * speaker part and gives the row a rounded background from LivingPortDetailActivity's static
 * radius and colour. Taps are forwarded to an OnItemClickListener by position, and getUserLabel
 * maps the numeric user type to a label string.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.newsdetail.LivingPortDetailActivity;
import com.jallenor.forum.newsdetail.bean.LivingResponse;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.widget.ContentFormatter;

import java.util.ArrayList;

public class LivePortListRecyclerAdapter extends RecyclerView.Adapter<LivePortListRecyclerAdapter.MyViewHolder> {
    Context context;
    /**
     * Package-private and never set in this class; while it is null, taps on a row are ignored.
     */
    OnItemClickListener itemClickListener;
    /**
     * The caller's list is kept by reference, so later changes to it appear after a notify call.
     */
    ArrayList<LivingResponse.MainEntity> entities;

    public LivePortListRecyclerAdapter(Context context, ArrayList<LivingResponse.MainEntity> mainEntities) {
        this.context = context;
        this.entities = mainEntities;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        View myView = inflater.inflate(R.layout.live_port_list_item_layout, null);
        MyViewHolder myViewHolder = new MyViewHolder(myView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (holder != null) {
            LivingResponse.MainEntity item = entities.get(position);
            // 直播服务信息(发言人+类型  ：发言内容)
            String userTip = item.getUserName();
            String dialogTxt = ContentFormatter.formatContent(item.getContent());

            // 用户类型不为-2时在姓名后加上角色
            if (item.getUserType() != -2) {
                userTip += "（" + getUserLabel(item) + "）";
            }
            // 发言人部分显示为灰色
            SpannableStringBuilder ssb = new SpannableStringBuilder(userTip + "：" + dialogTxt);
            // The span runs from 0 to userTip.length() + 1, so the colon is grey as well. For user
            // "Li" with type -2 the text is "Li：hello", and characters 0–2, "Li：", are grey.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, userTip.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(ssb);

            int borderRadius = DensityUtils.dip2px(context, LivingPortDetailActivity.borderRadius);
            // Color.parseColor throws IllegalArgumentException if iconBgColor is not a valid
            // colour string.
            GradientDrawable tagBackgroundDrawable = DrawableUtils.createRoundDrawable(borderRadius, Color.parseColor (LivingPortDetailActivity.iconBgColor), true, 0);
            holder.content.setBackground(tagBackgroundDrawable);

            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // position is the value captured at bind time, not the holder's current
                        // adapter position.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return entities == null ? 0 : entities.size();
    }

    /**
     * 获取用户角色显示
     */
    private String getUserLabel(LivingResponse.MainEntity tag) {
        String userType = "";
        switch (tag.getUserType()) {
            case 1://主持人
                userType = context.getString(R.string.detail_zhuchiren);
                break;
            case 2:
                userType = context.getString(R.string.detail_wang);
                break;

            case 3: //自定义直播来源
                userType = tag.getCustomizeLiveSource() + "：";
                break;

            case 0:
                userType = context.getString(R.string.detail_jiabing);
                break;
            default:
                break;
        }
        // Removes every full-width and ASCII colon, so neither the colon appended for type 3 nor
        // any colon inside a label reaches the brackets.
        return userType.replace("：", "").replace(":", "");
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.content)
        TextView content;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
