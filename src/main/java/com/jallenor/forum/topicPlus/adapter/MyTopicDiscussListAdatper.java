/*
 * Adapts a caller-owned list of discussion entries into rows of the my_topic_discuss_list_item
 * layout. getView reuses a recycled row when given one, looks its views up again and fills text,
 * time, counts and the first attached picture, whose URL gets the size parameter of the config set
 * through setConfig. Each bind attaches a click handler that captures that row's entry and opens
 * TopicDiscussDetailFragmentActivity with its ids, title and the constructor's hasTopicDetail
 * flag. Changes to the list show only after the owner calls notifyDataSetChanged.
 */
package com.jallenor.forum.topicPlus.adapter;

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
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.util.DateUtils;

import java.util.ArrayList;

/**
 * The rows of "my discussions": text, first picture (sized by the list's picture config), time
 * and counts. A tap opens the discussion.
 */
public class MyTopicDiscussListAdatper extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is held, not copied; a null list gives an empty adapter.
     */
    private final ArrayList<TopicDetailDiscussListResponse.ListEntity> list;
    private final Account account;
    private final boolean hasTopicDetail;
    /**
     * Null until setConfig is called; getPicConfigUrl then returns picture URLs unchanged.
     */
    private TopicDetailDiscussListResponse.ConfigBean config;

    public MyTopicDiscussListAdatper(Context context, ArrayList<TopicDetailDiscussListResponse.ListEntity> list, Account account,
                                     boolean hasTopicDetail) {
        this.context = context;
        this.list = list;
        this.account = account;
        this.hasTopicDetail = hasTopicDetail;
    }

    public void setConfig(TopicDetailDiscussListResponse.ConfigBean config) {
        this.config = config;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The discussion's id serves as the row id.
        return list.get(position).getDiscussID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no view holder, the child views are looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_topic_discuss_list_item, parent, false);
        }
        final TopicDetailDiscussListResponse.ListEntity item = list.get(position);
        TextView content = convertView.findViewById(R.id.my_discuss_content);
        TextView time = convertView.findViewById(R.id.my_discuss_time);
        TextView counts = convertView.findViewById(R.id.my_discuss_counts);
        ImageView pic = convertView.findViewById(R.id.my_discuss_pic);
        // An entry without content shows its title instead.
        content.setText(TextUtils.isEmpty(item.getContent()) ? item.getTitle() : item.getContent());
        // A null or empty createTime leaves the time blank rather than passing it to DateUtils.
        time.setText(TextUtils.isEmpty(item.getCreateTime()) ? "" : DateUtils.formatTime(item.getCreateTime()));
        counts.setText("赞 " + item.getPraiseCount() + "  评论 " + item.getCommentCount());
        // A picture is shown only when attUrls, its pics list and a first element all exist;
        // otherwise the view is hidden so a reused row does not show an older picture.
        boolean hasPic = item.getAttUrls() != null && item.getAttUrls().getPics() != null && !item.getAttUrls().getPics().isEmpty();
        pic.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        if (hasPic) {
            // isOne false picks the grid size parameter: url U with img_param_size_more P gives U
            // + P, while a URL already containing "x-oss-process" is kept as it is.
            String url = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(config, item.getAttUrls().getPics().get(0).getUrl(), false);
            Glide.with(context).load(url).placeholder(R.drawable.holder_43).into(pic);
        }
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
            Bundle bundle = new Bundle();
            // The topic id goes into the extras as a string while the discussion id stays an int.
            bundle.putString("topicID", String.valueOf(item.getTopicID()));
            bundle.putInt("discussID", item.getDiscussID());
            bundle.putString("topicTitle", item.getTitle());
            bundle.putBoolean("isFromTopicDetail", hasTopicDetail);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        return convertView;
    }
}
