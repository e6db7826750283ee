/*
 * Keeps its own copy of a caller-owned list of string-map rows and binds each row to the
 * item_sub_column layout. The copy, rows, is refreshed only in notifyDataSetChanged, so getView
 * and the counts read the list as it stood at the last notify. Each bound view gets two click
 * paths, both throttled by ClickGuard: the button posts a sticky EventBus event asking for the
 * opposite subscription state, and the rest of the row calls open, which picks a target activity.
 * showButton is read at bind time, so a subclass sets it in its constructor.
 */
package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubMoreActivity;
import com.jallenor.forum.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of subscription columns (maps with columnID, columnName, imgUrl, description, isSubscribed
 * "true"/"false", columnStyle, isUserSubscribe, userID, time): a tap opens the column's page (a
 * "订阅分类" row opens its sort page under the column cid); the button asks the screen, by a
 * sticky ColumnSubscribeEvent2, to subscribe or unsubscribe.
 */
public class SubColumnAdapter extends BaseAdapter {

    /**
     * Held by reference and read only in notifyDataSetChanged; changes to it appear after the next
     * notify, and a null list gives an empty adapter.
     */
    private final ArrayList<HashMap<String, String>> list;
    /** The rows shown: the list as it was when the adapter was last notified (a screen may clear its list first). */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private final Context context;
    private final Activity activity;
    /**
     * Parent column id, sent only to the sort page; SubMyAdapter passes an empty string.
     */
    private final String cid;
    /** Rows show the subscribe button (the user's own list has none: its screen takes no event). */
    protected boolean showButton = true;

    public SubColumnAdapter(ArrayList<HashMap<String, String>> list, Context context, Activity activity, String cid) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.cid = cid;
        // rows has already been created by its field initializer when the constructor body runs,
        // so this copy cannot hit a null.
        notifyDataSetChanged();   // the rows shown start as the list's
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing before copying makes rows mirror list exactly, with no duplicates; the super
        // call comes last so observers see the new count.
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view below is set on each bind, including clearing the logo, so a recycled view
        // never shows an earlier row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_column, parent, false);
        }
        final HashMap<String, String> row = rows.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.sub_col_item_logo);
        TextView name = (TextView) convertView.findViewById(R.id.sub_col_item_name);
        TextView description = (TextView) convertView.findViewById(R.id.sub_col_item_des);
        TextView button = (TextView) convertView.findViewById(R.id.sub_col_item_dy);
        name.setText(row.get("columnName"));
        // A non-empty time wins over description: time "" with description "Daily" shows "Daily".
        // The literal string "null" is shown as blank.
        String des = StringUtils.isEmpty(row.get("time")) ? row.get("description") : row.get("time");
        description.setText(StringUtils.isEmpty(des) || "null".equals(des) ? "" : des);
        String imgUrl = row.get("imgUrl");
        if (!StringUtils.isEmpty(imgUrl) && !"null".equals(imgUrl)) {
            Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(logo);
        } else {
            logo.setImageDrawable(null);
        }
        // Only the exact value "true" counts; a missing key or any other value is treated as not
        // subscribed.
        final boolean subscribed = "true".equals(row.get("isSubscribed"));
        button.setVisibility(showButton ? View.VISIBLE : View.GONE);
        button.setText(subscribed ? R.string.sub_ydy : R.string.sub_dy);
        button.setSelected(subscribed);
        // New listeners on each bind capture this row and its subscribed value, replacing those of
        // the view's previous row.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                // Sends the negated flag, so a subscribed row asks to unsubscribe. The row itself
                // is not changed here; the label only updates after the list changes and
                // notifyDataSetChanged runs. As a sticky post, EventBus keeps the event for sticky
                // subscribers that register later.
                EventBus.getDefault().postSticky(new EventMessages.ColumnSubscribeEvent2(row.get("columnID"), !subscribed,
                        row.get("isUserSubscribe"), row.get("userID"), true));
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastDoubleClick()) {
                    open(row);
                }
            }
        });
        return convertView;
    }

    private void open(HashMap<String, String> row) {
        Intent intent = new Intent();
        // A row whose columnStyle is this exact literal goes to SubMoreActivity, with the
        // adapter's cid and the row's columnID.
        if ("订阅分类".equals(row.get("columnStyle"))) {
            intent.setClass(activity, SubMoreActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("columnID", row.get("columnID"));
        } else {
            String imgUrl = StringUtils.isEmpty(row.get("imgUrl")) || "null".equals(row.get("imgUrl")) ? "" : row.get("imgUrl");
            // A Subscribe_style of 0 picks SubDetailActivityK; any other value picks
            // NewSubDetailActivityK.
            intent.setClass(activity, ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0
                    ? SubDetailActivityK.class : NewSubDetailActivityK.class);
            intent.putExtra("cid", row.get("columnID"));
            intent.putExtra("news_title", row.get("columnName"));
            intent.putExtra("columnFullName", row.get("columnName"));
            intent.putExtra("logourl", imgUrl);
            // An empty or missing isUserSubscribe is sent as "0".
            intent.putExtra("isUserSubscribe", StringUtils.isEmpty(row.get("isUserSubscribe")) ? "0" : row.get("isUserSubscribe"));
            intent.putExtra("userID", row.get("userID"));
        }
        activity.startActivity(intent);
    }
}
