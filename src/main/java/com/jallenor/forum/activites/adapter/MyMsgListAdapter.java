/*
 * Binds the caller's MsgListBean list by reference: title, time and text in each row, plus an
 * unread mark. Taps go to a listener that is read at click time and may be unset.
 */
package com.jallenor.forum.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.activites.bean.MsgListBean;

import java.util.ArrayList;

/**
 * The rows of the system messages: title, time and text, with a mark on the unread ones (msgStatus
 * "3"); a tap goes to the listener.
 */
public class MyMsgListAdapter extends RecyclerView.Adapter<MyMsgListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    private final ArrayList<MsgListBean> list;
    private final Context context;
    private OnItemClickListener listener;

    public MyMsgListAdapter(ArrayList<MsgListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_msg_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MsgListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getTime());
        holder.content.setText(bean.getContent());
        // Only a msgStatus of exactly "3" shows the mark; null or any other value hides it with
        // INVISIBLE, which keeps its space in the row.
        holder.unread.setVisibility("3".equals(bean.getMsgStatus()) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the position at tap time, which is -1 for a row removed before the tap is
                // handled.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView content;
        /**
         * A plain View, because it is only shown or hidden.
         */
        final View unread;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.msg_item_title);
            time = view.findViewById(R.id.msg_item_time);
            content = view.findViewById(R.id.msg_item_content);
            unread = view.findViewById(R.id.msg_item_unread);
        }
    }
}
