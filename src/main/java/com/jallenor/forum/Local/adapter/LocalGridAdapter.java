/*
 * Supplies grid cells for a list of columns. Each cell sets ratio 1 on its image view, loads the
 * column's image and shows its name. Tapping a cell opens the column list screen for that column
 * and ignores rapid repeat taps. Cells are recycled through convertView, with the ViewHolder kept
 * in the view's tag.
 */
package com.jallenor.forum.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;
import com.jallenor.forum.view.SelfadaptionImageView;

import java.util.ArrayList;

public class LocalGridAdapter extends BaseAdapter {
     ArrayList<NewColumn> columns;
     Context context;
     String title;

     public LocalGridAdapter(Context context, ArrayList<NewColumn> columns, String title){
        this.columns =columns;
        this.context =context;
        this.title = title;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    /**
     * Returns the position itself rather than a column, so callers that need the data must index
     * columns directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder  holder ;
        // A new cell inflates the layout and stores its holder as the tag; a recycled cell reads
        // the holder back, so every view passed in must have been produced here.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.local_detail_street_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

      final NewColumn  newColumn = columns.get(position);
        // A null entry clears the reused view's image, name and click handler before returning
        // it.
        if(newColumn == null){
            Glide.with(context).clear(holder.localImg);
            holder.localImg.setImageDrawable(null);
            holder.localName.setText("");
            holder.streetLayout.setOnClickListener(null);
            return convertView;
        }
        holder.localImg.setRatio(1f);

        // The holder_big_11 placeholder shows while the load is pending.
        Glide.with(context)
                .load(newColumn.imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.holder_big_11)
                .centerCrop()
                .into(holder.localImg);
        // When isOneKeyGray is set, GrayUtils is applied to the image view after the load request.
        if(ReaderApplication.getInstace().isOneKeyGray){
            GrayUtils.applyGray(holder.localImg);
        }

        holder.localName.setText(newColumn.columnName);
        // A new listener is set on every bind, replacing the one a recycled cell carried, so each
        // tap uses this cell's current position.
        holder.streetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isFastClick()) {
                    // The column is read again at click time, from the list as it stands then.
                    NewColumn newColumn = columns.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    intent.putExtras(bundle);
                    intent.setClass(context, NewsColumnListActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    /**
     * A plain holder, not a RecyclerView one; ButterKnife binds its fields from the cell view.
     */
    class ViewHolder {

        @BindView(R.id.street_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.street_name)
        TextView localName;
        @BindView(R.id.street_layout)
        LinearLayout streetLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
