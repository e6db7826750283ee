/*
 * Renders appreciation entries as two-line rows of the platform's simple_list_item_2 layout. It
 * reads the list it was given by reference, so a caller that appends to that list and then calls
 * notifyDataSetChanged sees the new rows.
 */
package com.jallenor.forum.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallenor.forum.pay.PayCommentBean;

import java.util.ArrayList;

/**
 * Rows of the user's appreciations (打赏): the article, then who paid how much and when.
 */
public class MyPayListAdapter extends BaseAdapter {

    private final ArrayList<PayCommentBean.ListBean> list;
    private final Context context;

    public MyPayListAdapter(ArrayList<PayCommentBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is filled again as it is; only a missing row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PayCommentBean.ListBean item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getArticalTitle());
        // The amount is shown as given with 元 appended, and a null nickname or time becomes empty:
        // nickname null, amount 5 and time null give " 5元 ".
        String amount = item.getPayAmount() + "元";
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                (item.getNickName() == null ? "" : item.getNickName()) + " " + amount + " " + (item.getPayTime() == null ? "" : item.getPayTime()));
        return convertView;
    }
}
