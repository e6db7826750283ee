/*
 * Binds rows of topics whose list and wording config are looked up in the shared dataMap under
 * "topiclist" and "topicconfig" on every call, so a value of the wrong type counts as missing. The
 * adapter has two fixed modes chosen at construction. In select mode both the row and its button
 * report the topic to the OnTopicSelectListener and the button marks the topic whose id equals
 * selectedTopicId. Otherwise the button asks the OnTopicActionListener to follow or unfollow,
 * after a login check, and a row tap opens TopicDetailActivity. Where the config lacks a word,
 * string resources are used instead.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.topicPlus.bean.TopicListBean;
import com.jallenor.forum.topicPlus.ui.TopicDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * The rows of a topic (话题+) list: picture, title, introduction, follower and discussion counts
 * and the follow button. The list and the column's words are read from dataMap ("topiclist",
 * "topicconfig") at each bind, so the owner's later changes show. A tap opens the topic, or, in
 * select mode, picks it.
 */
public class TopicColumnListAdapter extends BaseAdapter {

    /** The owner follows (1) or unfollows (0) a topic for its follow button. */
    public interface OnTopicActionListener {
        /**
         * isFollow is the state requested, the opposite of the topic's current isFollow: 1 to
         * follow, 0 to unfollow.
         */
        void followTopic(int topicID, int isFollow);
    }

    /** In select mode: the topic picked. */
    public interface OnTopicSelectListener {
        void onTopicSelected(int id, String name);
    }

    private final Column column;
    private final boolean isSelectMode;
    /**
     * Compared with each topic's id in select mode to choose the button's label.
     */
    private final long selectedTopicId;
    /**
     * Used for the login dialog and, when not null, to start the detail screen; context is used
     * otherwise and for inflating, strings and Glide.
     */
    private final Activity activity;
    private final Context context;
    private final OnTopicActionListener actionListener;
    /**
     * Held, not copied, so the owner can swap the list or config and call notifyDataSetChanged.
     */
    private final HashMap<String, Object> dataMap;
    private final String columnName;
    /**
     * A negative value keeps it out of the detail screen's extras.
     */
    private final int topicDetailType;
    private OnTopicSelectListener selectListener;

    public TopicColumnListAdapter(Column column, boolean isSelectMode, long selectedTopicId, Activity activity, Context context,
                                  OnTopicActionListener actionListener, HashMap<String, Object> dataMap, String columnName,
                                  int topicDetailType) {
        this.column = column;
        this.isSelectMode = isSelectMode;
        this.selectedTopicId = selectedTopicId;
        this.activity = activity;
        this.context = context;
        this.actionListener = actionListener;
        this.dataMap = dataMap;
        this.columnName = columnName;
        this.topicDetailType = topicDetailType;
    }

    public void setOnTopicSelectListener(OnTopicSelectListener listener) {
        this.selectListener = listener;
    }

    @SuppressWarnings("unchecked")
    private List<TopicListBean.ListBean> topics() {
        Object list = dataMap.get("topiclist");
        // The cast does not check the element type; any List is accepted, anything else or a
        // missing key gives null.
        return list instanceof List ? (List<TopicListBean.ListBean>) list : null;
    }

    private TopicListBean.ConfigBean config() {
        Object config = dataMap.get("topicconfig");
        return config instanceof TopicListBean.ConfigBean ? (TopicListBean.ConfigBean) config : null;
    }

    @Override
    public int getCount() {
        List<TopicListBean.ListBean> topics = topics();
        // A missing list shows no rows instead of failing.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics().get(position);
    }

    @Override
    public long getItemId(int position) {
        return topics().get(position).getTopicID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_column_list_item, parent, false);
        }
        final TopicListBean.ListBean topic = topics().get(position);
        TopicListBean.ConfigBean config = config();
        // Each word falls back to its string resource when the config is missing or the word is
        // empty.
        String attention = config == null || TextUtils.isEmpty(config.getAttention()) ? context.getString(R.string.topic_follow) : config.getAttention();
        String followed = config == null || TextUtils.isEmpty(config.getHasAttention()) ? context.getString(R.string.topic_followed) : config.getHasAttention();
        ImageView image = convertView.findViewById(R.id.topic_item_img);
        TextView title = convertView.findViewById(R.id.topic_item_title);
        TextView description = convertView.findViewById(R.id.topic_item_des);
        TextView counts = convertView.findViewById(R.id.topic_item_counts);
        TextView follow = convertView.findViewById(R.id.topic_item_follow);
        title.setText("#" + topic.getTitle() + "#");
        description.setText(topic.getDescription());
        // With 12 followers, attention word A, 3 discussions and participate word B the text is
        // "12A  3B"; without a participate word it is "12A  3".
        counts.setText(topic.getInterestCount() + attention + "  " + topic.getDiscussCount()
                + (config == null || TextUtils.isEmpty(config.getParticipate()) ? "" : config.getParticipate()));
        if (!TextUtils.isEmpty(topic.getImgUrl())) {
            Glide.with(context).load(topic.getImgUrl()).placeholder(R.drawable.holder_169).into(image);
        } else {
            image.setImageResource(R.drawable.holder_169);
        }
        // isSelectMode is fixed for the adapter, so rows never mix the two kinds of button.
        if (isSelectMode) {
            follow.setText(topic.getTopicID() == selectedTopicId ? "已选" : "选择");
            follow.setOnClickListener(v -> select(topic));
        } else {
            // Without an action listener there is nothing to send a follow to, so the button is
            // hidden.
            follow.setVisibility(actionListener == null ? View.GONE : View.VISIBLE);
            // isFollow 1 shows the followed word; any other value shows "+" with the follow word.
            follow.setText(topic.getIsFollow() == 1 ? followed : "+" + attention);
            follow.setOnClickListener(v -> {
                // A user who is not logged in gets the login dialog and no follow request is made.
                if (!AppConfig.isLogin) {
                    new LoginDialog(activity, context, null);
                } else if (actionListener != null) {
                    // The adapter does not change the topic's isFollow itself; the label changes
                    // only when the data in dataMap changes and the list is redrawn.
                    actionListener.followTopic(topic.getTopicID(), topic.getIsFollow() == 1 ? 0 : 1);
                }
            });
        }
        convertView.setOnClickListener(v -> {
            if (isSelectMode) {
                select(topic);
            } else {
                open(topic);
            }
        });
        return convertView;
    }

    private void select(TopicListBean.ListBean topic) {
        // Without a select listener a pick does nothing.
        if (selectListener != null) {
            selectListener.onTopicSelected(topic.getTopicID(), topic.getTitle());
        }
    }

    private void open(TopicListBean.ListBean topic) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", topic.getTopicID());
        bundle.putString("news_title", topic.getTitle());
        bundle.putString("columnFullName", columnName);
        bundle.putString("imageTopPathUrl", topic.getImgUrl());
        // Only zero or more is passed on.
        if (topicDetailType >= 0) {
            bundle.putInt("topicDetailType", topicDetailType);
        }
        // The column extras are added only when a column was given; columnID carries its id as a
        // string.
        if (column != null) {
            bundle.putSerializable("column", column);
            bundle.putString("columnID", String.valueOf(column.columnId));
        }
        intent.putExtras(bundle);
        (activity != null ? activity : context).startActivity(intent);
    }
}
