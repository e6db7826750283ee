package com.jallenor.forum.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * One person (a leader's column) of the politics lists: the sub-columns of a politics column with
 * their latest articles (/api/getColumnsArticles: {list[{column, list}]}), a row showing the
 * person's name, post and photo, and opening the person: a column whose keyword has
 * showSubPolicy 1 opens its own list of people, any other its detail page.
 */
public class PoliticalItemBinder {

    /** 1 when the rows show the person's latest article under the post, 0 otherwise. */
    public int displayStyle = 0;

    /** context is the screen the rows are shown on; each call gets the one it needs. */
    public PoliticalItemBinder(Context context) {
    }

    /** The sub-columns of column columnId, each with its latest articles. */
    public void load(int columnId, ResponseCallback<String> callback) {
        HttpManager.getInstance().get("/api/getColumnsArticles?sid=xgrb&cid=" + columnId, callback);
    }

    /**
     * Fills a row: the name, the post (or the title of latestArticle when one is given, which sets
     * displayStyle 1) and the photo; big rows take the photo at its own size. A tap on the row opens
     * the person.
     */
    public void bindItem(final Context context, HashMap<String, String> latestArticle, final NewColumn column, final HashMap<String, String> item,
                         TextView name, TextView job, ImageView head, View itemView, boolean big) {
        if (column == null) {
            return;
        }
        name.setText(column.columnName == null ? "" : column.columnName);
        if (latestArticle != null && !StringUtils.isEmpty(latestArticle.get("title"))) {
            displayStyle = 1;
            job.setText(latestArticle.get("title"));
        } else {
            job.setText(column.description == null ? "" : column.description);
        }
        if (StringUtils.isEmpty(column.imgUrl)) {
            head.setImageResource(R.drawable.new_home_political_head);
        } else if (big) {
            Glide.with(context).load(column.imgUrl).placeholder(R.drawable.new_home_political_head).into(head);
        } else {
            Glide.with(context).load(column.imgUrl).placeholder(R.drawable.new_home_political_head).centerCrop().into(head);
        }
        itemView.setTag(item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(context, item, v, column);
            }
        });
    }

    /** Opens the person of a row (item is the row's data, clicked the view tapped, if any). */
    public void onItemClick(Context context, HashMap<String, String> item, View clicked, NewColumn column) {
        if (column == null) {
            return;
        }
        Intent intent;
        Bundle bundle = new Bundle();
        if (showsSubPolicy(column)) {
            intent = new Intent(context, HomePoliticalListActivity.class);
            bundle.putInt("thisAttID", column.columnID);
            bundle.putSerializable("political_column_list", column);
        } else {
            intent = new Intent(context, HomePoliticalDetailActivity.class);
            bundle.putSerializable("political_column", column);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static boolean showsSubPolicy(NewColumn column) {
        if (StringUtils.isEmpty(column.keyword)) {
            return false;
        }
        try {
            return new JSONObject(column.keyword).optInt("showSubPolicy") == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
