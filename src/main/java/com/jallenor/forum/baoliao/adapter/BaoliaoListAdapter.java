/*
 * Binds tip-off items to two row layouts: a full row with topic, content and formatted time, or a
 * hint row holding one text. The hint layout serves both placeholder items flagged emptyData and
 * the single error row that stands in for an empty list once showErrorView was called.
 * getItemCount, getItemViewType and onBindViewHolder all check errorRow() the same way, so they
 * agree on that one-row case. Taps on full rows go to the OnItemClickListener.
 */
package com.jallenor.forum.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.home.model.TipOffListBean;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.List;

/**
 * The tip-offs of the list screen: topic (in the theme colour), text and time. A placeholder item
 * (emptyData) shows its hint instead; after showErrorView an empty list shows one error row.
 */
public class BaoliaoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * pos is the adapter position at bind time; view is the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, View view);
    }

    private static final int TYPE_TIP = 0;
    private static final int TYPE_HINT = 1;

    private final Context context;
    private final int themeColor;
    private List<TipOffListBean.TipOffList> tipOffs;
    private OnItemClickListener listener;
    /**
     * Set by showErrorView and cleared by setData; it only matters while the list is empty.
     */
    private boolean showError;

    public BaoliaoListAdapter(Context context, List<TipOffListBean.TipOffList> tipOffs, int themeColor) {
        this.context = context;
        this.tipOffs = tipOffs;
        this.themeColor = themeColor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Calls no notify method, so the rows change only when the caller redraws them.
     */
    public void setData(List<TipOffListBean.TipOffList> tipOffs) {
        this.tipOffs = tipOffs;
        showError = false;
    }

    /** The loading failed: an empty list shows one error row. */
    public void showErrorView() {
        showError = true;
        notifyDataSetChanged();
    }

    private boolean errorRow() {
        // tipOffs must not be null here, or isEmpty throws.
        return showError && tipOffs.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // The error check comes first because the list is empty then and get(position) would
        // throw.
        return errorRow() || tipOffs.get(position).emptyData ? TYPE_HINT : TYPE_TIP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HINT ? R.layout.baoliao_list_hint_item : R.layout.baoliao_list_item;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Same check as getItemCount: the single error row has no item behind it, so tipOffs is
        // not read.
        if (errorRow()) {
            ((TextView) view.findViewById(R.id.baoliao_hint_text)).setText("加载失败，请下拉刷新");
            return;
        }
        final TipOffListBean.TipOffList tip = tipOffs.get(position);
        // A placeholder item shows its own hint, or the default no-tip-offs text when that hint is
        // empty.
        if (tip.emptyData) {
            ((TextView) view.findViewById(R.id.baoliao_hint_text)).setText(
                    StringUtils.isEmpty(tip.emptyDataHint) ? "暂无报料" : tip.emptyDataHint);
            return;
        }
        TextView topic = view.findViewById(R.id.baoliao_item_topic);
        topic.setText(tip.getTopic());
        topic.setTextColor(themeColor);
        // An empty topic hides the view, so no blank coloured line is left.
        topic.setVisibility(StringUtils.isEmpty(tip.getTopic()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.baoliao_item_content)).setText(tip.getContent());
        ((TextView) view.findViewById(R.id.baoliao_item_time)).setText(
                StringUtils.isEmpty(tip.getCreateTime()) ? "" : DateUtils.formatTime(tip.getCreateTime()));
        // Captured at bind; the listener is replaced each time the row is bound again.
        final int pos = position;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(pos, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One error row stands in for the empty list; otherwise there is one row per item,
        // placeholders included.
        return errorRow() ? 1 : tipOffs.size();
    }
}
