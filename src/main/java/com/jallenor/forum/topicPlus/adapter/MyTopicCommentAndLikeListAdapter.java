/*
 * Lists the user's topic comment or like notifications, one row per MyTopicCommentBean; the
 * viewType given to the constructor fixes which mode is shown. onCreateViewHolder inflates an
 * older or current row layout depending on an application flag. onBindViewHolder fills the time,
 * names, texts and avatar from the bean and sets two click targets: the topic box opens the topic,
 * and the rest of the row opens the discussion. setItems replaces the list and addItems appends to
 * it, and both redraw every row.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.topicPlus.bean.MyTopicCommentBean;
import com.jallenor.forum.topicPlus.ui.TopicDetailActivity;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

public class MyTopicCommentAndLikeListAdapter extends RecyclerView.Adapter<MyTopicCommentAndLikeListAdapter.MyViewHolder> {

    private ArrayList<MyTopicCommentBean> items;//数据源
    private int viewType;//数据类型 0：评论、1：赞
    private int listType;
    private Context context;
    private OnTopicItemListener listener = null;

    public interface OnTopicItemListener {
    }

    public MyTopicCommentAndLikeListAdapter(int viewType, ArrayList<MyTopicCommentBean> items, int listType, Context context){
        this.viewType = viewType;
        this.items = items;
        this.listType = listType;
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, so later addItems calls append into the caller's
     * list; a null list shows as empty through getItemCount.
     */
    public void setItems(ArrayList<MyTopicCommentBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null current list, since addAll is called on it directly.
     */
    public void addItems(ArrayList<MyTopicCommentBean> myItems){
        items.addAll(myItems);
        notifyDataSetChanged();
    }


    /**
     * The viewType parameter here is RecyclerView's row type and shadows the mode field; it is not
     * read, and the layout depends only on the older-version flag.
     */
    @Override
    public MyTopicCommentAndLikeListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        if(ReaderApplication.getInstace().olderVersion){
            view = LayoutInflater.from(context).inflate(R.layout.my_topic_comment_like_list_item_layout_older, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.my_topic_comment_like_list_item_layout, parent, false);
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyTopicCommentAndLikeListAdapter.MyViewHolder holder, int position) {
        final MyTopicCommentBean bean = items.get(position);

        if (bean != null) {
            // The rounded background is rebuilt on each bind from a 4dp size and a white shade
            // picked by dark mode.
            GradientDrawable TopicLayoutShape = DrawableUtils.createShape(DensityUtils.dp2px(context, 4.0F), context.getResources().getColor(ReaderApplication.getInstace().isDarkMode? R.color.white_dark:R.color.white_light), true, 0);
            holder.topic_layout.setBackground(TopicLayoutShape);

            boolean isUnifyTime = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String complexTime = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            String timeAfter=bean.createTime;

            // Null or empty times are shown as they are. With the unified format on, an ISO string
            // that contains T and ends in Z goes through formatIsoTime, and anything else goes
            // through formatTime, both with the configured pattern; otherwise formatDisplayTime
            // produces the text.
            if(timeAfter!=null&&!timeAfter.equals("")) {
                if (isUnifyTime){
                    if (timeAfter.contains("T")&&timeAfter.endsWith("Z")){
                        timeAfter= DateUtils.formatIsoTime(timeAfter,complexTime);
                    }else{
                        timeAfter= DateUtils.formatTime(timeAfter,complexTime);
                    }
                }else {
                    timeAfter= DateUtils.formatDisplayTime(bean.createTime);
                }

            }

            holder.time.setText(timeAfter);
            // Only like mode overwrites the title; comment mode keeps the layout's own text, which
            // holds because the mode never changes for one adapter.
            if(viewType==1){
                holder.replace_title.setText("赞了你的评论:");
            }

            // Concatenating with an empty string shows a null name as the text null rather than
            // failing.
            holder.comment_user_name.setText(""+(viewType==0 ? bean.commentUserName : bean.praiseUserName));
            // In comment mode selfContent goes to comment_content and commentContent to
            // me_comment_content; in like mode comment_content is hidden and selfContent moves to
            // me_comment_content.
            if(viewType==0){
                holder.comment_content.setVisibility(View.VISIBLE);
                holder.comment_content.setText(""+bean.selfContent);
            }else{
                holder.comment_content.setVisibility(View.GONE);
            }

            holder.me_comment_content.setText(""+(viewType==0 ? bean.commentContent : bean.selfContent));

            holder.topic_content.setText(""+bean.topicTitle);

            Glide.with(context)
                    .load(bean.avatar)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .centerCrop()
                    .into(holder.comment_user_header);

            if(ReaderApplication.getInstace().isOneKeyGray){
                GrayUtils.setGray(holder.comment_user_header);
                GrayUtils.setGray(holder.topic_icon);
            }

            // A tap inside the topic box is taken by this listener rather than the row's. The
            // topic id is sent as an int under news_id, and cid is added only when the column id
            // is not blank.
            holder.topic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, TopicDetailActivity.class);
                    bundle.putInt("news_id", bean.topicID);
                    if (!StringUtils.isBlank(bean.columnID)) {
                        bundle.putString("cid", bean.columnID);
                    }
                    bundle.putInt("topicDetailType", 2);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // Here the topic id is passed as a string, unlike the int sent to the topic screen,
            // and the title strings are fixed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", bean.topicTitle);
                    bundle.putString("topicID",""+ bean.topicID);
                    bundle.putInt("discussID", bean.discussID);
                    bundle.putString("newsTitle", "话题");
                    bundle.putString("columnFullName", "话题");
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items ==null ? 0 : items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.comment_user_header)
        ImageView comment_user_header;
        @BindView(R.id.topic_icon)
        ImageView topic_icon;
        @BindView(R.id.comment_user_name)
        TextView comment_user_name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.comment_content)
        TextView comment_content;
        @BindView(R.id.me_comment_content)
        TextView me_comment_content;
        @BindView(R.id.topic_layout)
        LinearLayout topic_layout;
        @BindView(R.id.topic_content)
        TextView topic_content;
        @BindView(R.id.replace_title)
        TextView replace_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
