/*
 * Lists the user's followed Q&A columns in the same row layout as the column list. The button slot
 * shows whether the column is still running instead of a follow toggle. A row tap opens
 * AskBarPlusDetailActivity with the column's aid, title and picture. A null list shows as empty.
 */
package com.jallenor.forum.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.askbarPlus.bean.MyAskBarFollowsBean;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.util.StringUtils;

import java.util.List;

/** The Q&A (问答+) columns the user follows; a row opens the column's page. */
public class MyAskBarFollowsListAdatper extends BaseAdapter {

    private final Context context;
    private final List<MyAskBarFollowsBean.ListEntity> items;

    public MyAskBarFollowsListAdatper(Context context, List<MyAskBarFollowsBean.ListEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not called for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_plus_list_item, parent, false);
        }
        // Every view is set on each bind, since rows are recycled.
        final MyAskBarFollowsBean.ListEntity item = items.get(position);
        ImageView image = convertView.findViewById(R.id.askbar_item_image);
        ((TextView) convertView.findViewById(R.id.askbar_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.askbar_item_author)).setText(StringUtils.isEmpty(item.getAuthorTitle())
                ? item.getAuthorName() : item.getAuthorName() + " · " + item.getAuthorTitle());
        ((TextView) convertView.findViewById(R.id.askbar_item_counts)).setText(item.getInterestCount() + "人关注 · "
                + item.getAskCount() + "个提问");
        TextView status = convertView.findViewById(R.id.askbar_item_follow);
        // publishStatus 3 shows as ended; any other value, including 0 when the field is absent,
        // shows as running.
        status.setText(item.getPublishStatus() == 3 ? "已结束" : "进行中");
        if (!StringUtils.isEmpty(item.getImgUrl())) {
            Glide.with(context).load(item.getImgUrl()).into(image);
        } else {
            // Cleared so a recycled row keeps no earlier picture.
            image.setImageDrawable(null);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Same extras as the column list, without columnFullName.
                bundle.putInt("news_id", item.getAid());
                bundle.putString("news_title", item.getTitle());
                bundle.putString("imageTopPathUrl", item.getImgUrl());
                Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
