/*
 * Shows a flat list of columns in a RecyclerView, one row per column. A column with columnProperty
 * 2 becomes a person card with an image, name, description and a bordered detail label. Any other
 * column becomes a street row, which shows the separately supplied gridColumns in a grid through
 * LocalGridAdapter. Tapping any row's item view opens the column list screen for that row's own
 * column.
 */
package com.jallenor.forum.Local.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.widget.MyGridView;

import java.util.ArrayList;

public class LocalDtailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<NewColumn> columns;
    Context context;
    /**
     * Starts empty, so street rows bind an empty grid until setGridColumns supplies data.
     */
    ArrayList<NewColumn> gridColumns = new ArrayList<>();
    String name ;
    public LocalDtailAdapter(Context context, ArrayList<NewColumn> columns, String name){
        this.columns =columns;
        this.context =context;
        this.name = name;
    }

    /**
     * Stores the caller's list by reference and triggers no rebind, so street rows already bound
     * keep their old adapter until they are bound again.
     */
    public void setGridColumns(ArrayList<NewColumn> gridColumns){
        this.gridColumns = gridColumns ;
    }
    @Override
    public int getItemViewType(int position) {

        // For example, a column with columnProperty 2 gets type 0 and the person layout; 1, 3 or
        // any other value gets the street layout.
        if(  columns.get(position).columnProperty == 2){//人物
            return 0;

        }else {//街道街道适配器一个item
            return 1;

        }

    }
    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0 ){
            return new LocalViewHolder(LayoutInflater.from(context).inflate(R.layout.local_detail_p_item,null));
        }else {
            return new LocalStreetVH(LayoutInflater.from(context).inflate(R.layout.local_detail_street,null));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewColumn  column = columns.get(position);
        if(getItemViewType(position) == 0 ){
            LocalViewHolder mholder = (LocalViewHolder)holder;
            Glide.with(context)
                    .load(column.imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_169)
                    .centerCrop()
                    .into(mholder.PImg);

            mholder.PName.setText(column.columnName);
            mholder.Postion.setText(column.description);

            // Both drawables use a 4 dp corner and a 1 dp stroke in the app's dialogColor, so the
            // label looks the same in every state. The normal drawable is passed first, and the
            // second drawable fills the other three arguments to createSelector.
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setCornerRadius(DensityUtils.dpToPx(context,4));
            normalDrawable.setStroke(DensityUtils.dpToPx(context,1), ReaderApplication.getInstace().dialogColor );
            GradientDrawable selectorderDrawable = new GradientDrawable();
            selectorderDrawable.setCornerRadius(DensityUtils.dpToPx(context,4));
            selectorderDrawable.setStroke(DensityUtils.dpToPx(context,1),ReaderApplication.getInstace().dialogColor);
            mholder.Detail.setBackgroundDrawable(BitmapUtils.createSelector(context,normalDrawable,selectorderDrawable
                ,selectorderDrawable,selectorderDrawable));
            // The text color matches the stroke, so the label follows dialogColor.
            mholder.Detail.setTextColor(ReaderApplication.getInstace().dialogColor);

        }else {
            LocalStreetVH  mLocalStreetVH = (LocalStreetVH)holder;
            WindowManager  wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // The grid is made non-focusable, so it does not take focus inside the enclosing list.
            mLocalStreetVH.scrollGrid.setFocusable(false);
            // Every street row gets a new LocalGridAdapter over the same shared gridColumns, with
            // an empty title.
            LocalGridAdapter  adapter = new LocalGridAdapter(context, gridColumns ,"");
            mLocalStreetVH.scrollGrid.setAdapter(adapter);
        }

        // Set after either branch, so person rows and street rows both open the column list screen
        // for columns.get(position), converted to an ExchangeColumnBean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewColumn  column = columns.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                intent.putExtras(bundle);
                intent.setClass(context, NewsColumnListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holder for a person row; ButterKnife fills its fields from the item layout.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.P_img)
        ImageView PImg;
        @BindView(R.id.p_name)
        TextView PName;
        @BindView(R.id.p_postion)
        TextView Postion;
        @BindView(R.id.detail)
        TextView Detail;

        public LocalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Registers itself as its item view's click listener in the constructor; onBindViewHolder
     * later replaces that listener with its own.
     */
    class LocalStreetVH  extends  RecyclerView.ViewHolder  implements View.OnClickListener {//街道布局

        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;
        @BindView(R.id.grid_recycler)
        RecyclerView gridRecycler;
        public LocalStreetVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

    }

}
