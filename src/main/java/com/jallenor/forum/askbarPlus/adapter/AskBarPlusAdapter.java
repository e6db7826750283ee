/*
 * Shows Q&A columns from the caller's list in a ListView and routes taps. The follow button either
 * opens the sign-in dialog or asks the listener to switch the follow state. A row tap starts
 * AskBarPlusDetailActivity with the column's aid, title, column name and picture. The adapter
 * never changes an item's follow state itself, so the screen must update the item and refresh the
 * list for the button to change.
 */
package com.jallenor.forum.askbarPlus.adapter;

import android.app.Activity;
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
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.home.model.AskBarListResponse;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

/**
 * The Q&A (问答+) columns of a column list: picture, title, guest, counts and a follow button. A
 * row opens the column's page; the button follows or unfollows through the listener (signing in
 * first when needed).
 */
public class AskBarPlusAdapter extends BaseAdapter {

    /** The screen that sends a follow (mode 1) or unfollow (mode 0) of the column aid. */
    public interface AskBarAdapterListener {
        /**
         * mode is the state wanted: 0 when the item shows isFollow 1, otherwise 1. position is the
         * tapped row.
         */
        void onAskBarFollow(int aid, int position, int mode);
    }

    private final Activity activity;
    private final Context context;
    private final AskBarAdapterListener listener;
    /**
     * The caller's list is held by reference; getCount and getView read it on each call.
     */
    private final ArrayList<AskBarListResponse.ListEntity> items;
    /**
     * Passed on to the column's page under columnFullName.
     */
    private final String columnName;

    public AskBarPlusAdapter(Activity activity, Context context, AskBarAdapterListener listener,
                             ArrayList<AskBarListResponse.ListEntity> items, String columnName) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.columnName = columnName;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every view below is set on each call and a recycled row shows
        // nothing from its previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_plus_list_item, parent, false);
        }
        final AskBarListResponse.ListEntity item = items.get(position);
        ImageView image = convertView.findViewById(R.id.askbar_item_image);
        TextView title = convertView.findViewById(R.id.askbar_item_title);
        TextView author = convertView.findViewById(R.id.askbar_item_author);
        TextView counts = convertView.findViewById(R.id.askbar_item_counts);
        TextView follow = convertView.findViewById(R.id.askbar_item_follow);
        title.setText(item.getTitle());
        // The guest line reads "name · title", or just the name when the title is empty.
        author.setText(StringUtils.isEmpty(item.getAuthorTitle()) ? item.getAuthorName()
                : item.getAuthorName() + " · " + item.getAuthorTitle());
        counts.setText(item.getInterestCount() + "人关注 · " + item.getAskCount() + "个提问");
        follow.setText(item.getIsFollow() == 1 ? "已关注" : "+关注");
        // The selected state matches the text, so the button's style follows isFollow 1.
        follow.setSelected(item.getIsFollow() == 1);
        if (!StringUtils.isEmpty(item.getImgUrl())) {
            Glide.with(context).load(item.getImgUrl()).into(image);
        } else {
            // Cleared so a recycled row keeps no earlier picture.
            image.setImageDrawable(null);
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed out: only the sign-in dialog opens, and no follow is sent.
                if (!AppConfig.isLogin) {
                    new LoginDialog(activity, context, new Bundle());
                    return;
                }
                // Any isFollow other than 1 counts as not followed and asks for a follow.
                listener.onAskBarFollow(item.getAid(), position, item.getIsFollow() == 1 ? 0 : 1);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The column's aid travels under the key news_id.
                bundle.putInt("news_id", item.getAid());
                bundle.putString("news_title", item.getTitle());
                bundle.putString("columnFullName", columnName);
                bundle.putString("imageTopPathUrl", item.getImgUrl());
                Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
