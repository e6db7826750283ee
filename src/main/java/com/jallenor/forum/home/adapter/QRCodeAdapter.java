/*
 * Feeds a ListView the links of a scanned QR code; each row's one text view shows that entry's
 * URL.
 */
package com.jallenor.forum.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.bean.QRCodeBean;

import java.util.List;

/**
 * The links found in a scanned QR code, one row each, for the user to pick one.
 */
public class QRCodeAdapter extends BaseAdapter {

    private final Context context;
    private final List<QRCodeBean.ListBean> list;

    public QRCodeAdapter(Context context, List<QRCodeBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place, not its link, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; a reused row just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qrcode_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_qrcode_url)).setText(list.get(position).getUrl());
        return convertView;
    }
}
