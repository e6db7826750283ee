/*
 * Binds the caller's UserBlockListBean list by reference: avatar, nickname and creation time in
 * each row. Only the row's remove button reacts to taps. It reports the current position with the
 * user id of the bean bound to that row, and the listener is read at tap time and may be unset.
 */
package com.jallenor.forum.activites.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.activites.bean.UserBlockListBean;

import java.util.ArrayList;

/**
 * The rows of the blocked users: avatar, name and when; the "移出" button goes to the listener
 * with the user's id.
 */
public class UserBlockListAdapter extends RecyclerView.Adapter<UserBlockListAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position, String userId);
    }

    private final ArrayList<UserBlockListBean> list;
    private final Context context;
    private ItemClickListener listener;

    public UserBlockListAdapter(ArrayList<UserBlockListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_block_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the click lambda keeps this bean; the user id reported is the one bound here,
        // while the position is read at tap time.
        final UserBlockListBean bean = list.get(position);
        holder.name.setText(bean.getNickName());
        holder.time.setText(bean.getCreateTime());
        if (!TextUtils.isEmpty(bean.getFaceUrl())) {
            // A missing face URL sets the default icon directly, which replaces a recycled row's
            // old avatar.
            Glide.with(context).load(bean.getFaceUrl()).placeholder(R.drawable.sub_normal_icon11).into(holder.face);
        } else {
            holder.face.setImageResource(R.drawable.sub_normal_icon11);
        }
        // Only the button is wired; tapping elsewhere in the row does nothing.
        holder.remove.setOnClickListener(v -> {
            if (listener != null) {
                // The position can be -1 if the row was removed before the tap is handled; the
                // user id is still the bound one.
                listener.onItemClick(v, holder.getAdapterPosition(), bean.getTargetUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView face;
        final TextView name;
        final TextView time;
        final TextView remove;

        ViewHolder(View view) {
            super(view);
            face = view.findViewById(R.id.block_item_face);
            name = view.findViewById(R.id.block_item_name);
            time = view.findViewById(R.id.block_item_time);
            remove = view.findViewById(R.id.block_item_remove);
        }
    }
}
