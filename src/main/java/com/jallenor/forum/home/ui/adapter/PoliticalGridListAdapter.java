/*
 * RecyclerView adapter that shows a grid of cards from a list of string maps, one map per row.
 * Each map's "column" entry is parsed into a NewColumn on bind. Filling the card's name, job and
 * head views and handling its click are passed to one PoliticalItemBinder, which is built in the
 * constructor and shared by all rows. The style string switches a display flag that bindItem
 * receives, and dark mode swaps the card background.
 */
package com.jallenor.forum.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.ui.political.PoliticalItemBinder;
import com.jallenor.forum.widget.shadowLayout.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class PoliticalGridListAdapter extends RecyclerView.Adapter<PoliticalGridListAdapter.MyViewHolder> {


    /**
     * May be null, in which case getItemCount reports zero and RecyclerView never calls
     * onBindViewHolder.
     */
    private ArrayList<HashMap<String, String>> items;
    private Context context;

    private PoliticalItemBinder helper;
    /**
     * The constructor always overwrites this default. Only the value "1" changes how rows are
     * bound.
     */
    public String style = "0";

    /**
     * 自定义的Adapter的构造器
     */
    public PoliticalGridListAdapter(ArrayList<HashMap<String, String>> items, Context context, String style) {
        this.items = items;
        this.context = context;
        this.style = style;
        // One binder serves every row, so it must not keep per-row state between bindItem calls.
        helper = new PoliticalItemBinder(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item the grid's layout params without
        // adding it to the parent, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.political_grid_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Indexing items without a null check is valid here because a null list makes getItemCount
        // return zero.
        final HashMap<String, String> item = (items.get(position));
        final NewColumn column = NewColumn.objectFromData(item.get("column"));
        // The last argument is true only for style "1" in any case. For example, "0" or null gives
        // false.
        helper.bindItem(context, null, column, item,
                holder.tvHomePoliName, holder.tvHomePoliJob, holder.imgHomePoliticalItemHead, holder.itemView, "1".equalsIgnoreCase(style));
        // There is no else branch, so in light mode the card keeps the background its layout gives
        // it.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.shadow_layout.setLayoutBackground(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        // A fresh listener is set on every bind and captures this position's item and column, so a
        // recycled holder opens the row it currently shows.
        holder.shadow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onItemClick(context, item, null, column);
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView, and onBindViewHolder depends on them
            // being non-null.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ItemListener {
    }

    private ItemListener itemListener = null;
}
