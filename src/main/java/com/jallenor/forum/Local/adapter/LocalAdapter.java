/*
 * Feeds a RecyclerView with rows built from a list of column groups, one row per inner list. The
 * first column of each group decides the row type: isShowRaw 0 gives a row with a grid of every
 * column in the group, in spanCount columns, and any other value gives a single full-width image
 * card for that first column. Tapping a column opens the column list screen when it has no
 * sub-columns, and otherwise the detail screen, which ClickGuard protects against rapid repeat
 * taps. Full-row items also report their position to the listener when one is set.
 */
package com.jallenor.forum.Local.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.Local.LocalDetailActivity;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.SelfadaptionImageView;
import com.jallenor.forum.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each inner list is one row, and getItemViewType reads its first element, so every inner list
     * must be non-empty.
     */
    List<ArrayList<NewColumn>> columns;
    Context context;
    /**
     * Number of grid columns used for normal rows.
     */
    int spanCount;
    /**
     * Passed to the detail screen as columnName for every column opened from this adapter.
     */
    String parentColumnName;
    /**
     * Receives the adapter position of a tapped full-row item; it stays null unless assigned, and
     * it is checked for null before use.
     */
    OnPositionClickListener listener;


    public LocalAdapter(Context context, List<ArrayList<NewColumn>> columns, String parentColumnName, int spanCount){
        this.columns =columns;
        this.context =context;
        this.parentColumnName = parentColumnName;
        this.spanCount = spanCount;

    }
    @Override
    public int getItemViewType(int position) {

        // For example, a group whose first column has isShowRaw 1 is drawn as a full-row card even
        // if the group holds more columns; only that first column is shown.
        if(  columns.get(position).get(0).isShowRaw == 0){//普通样式
            return 0;

        }else {//整行显示
            return 1;

        }

    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated with no parent, so their root layout parameters are not taken
        // from the RecyclerView.
        if(viewType == 0 ){
            return new LocalViewHolder(LayoutInflater.from(context).inflate(R.layout.local_grid,null));
        }else {
            return new LocalRawViewHolder(LayoutInflater.from(context).inflate(R.layout.local_home_img_item,null));
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if(getItemViewType(position) == 0){
            ArrayList<NewColumn> columnList = columns.get(position);
            LocalViewHolder mholder = (LocalViewHolder) holder;
            // A new grid adapter is built on every bind, so a recycled holder always shows the
            // current group.
            LocalHomeGridAdapter adapter = new LocalHomeGridAdapter(context, columnList);
            mholder.scrollGrid.setNumColumns(spanCount);
            mholder.scrollGrid.setAdapter(adapter);
            mholder.scrollGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the index within the grid, and it shadows the row position.
                    NewColumn column = columnList.get(position);

                    // With hasSubColumn 0, a converted ExchangeColumnBean goes to the column list
                    // screen; with any other value, the NewColumn itself goes to the detail screen
                    // together with the names and background.
                    if (column.hasSubColumn == 0) {//打开专题频道
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    } else {//打开详情
                        // Only the detail branch checks ClickGuard; the column list branch opens
                        // on every tap.
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent(context, LocalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", column);
                            bundle.putString("columnName", parentColumnName);
                            bundle.putString("columnDetailName", column.columnName);
                            bundle.putString("colLifeBg", column.colLifeBg);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                }
            });

        }else {
            LocalRawViewHolder mholder = (LocalRawViewHolder)holder;
            // A tap on the whole item only forwards the row position; the card's FrameLayout has
            // its own handler below that opens screens.
            mholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onPositionClick(position);//传位置
                    }

                }
            });
            NewColumn  newColumn = columns.get(position).get(0);
             // A null first column leaves the holder's earlier image, text and sizes in place.
             if(newColumn == null){
                 return;
             }
             mholder.localImg.setRatio(3f);

             // A blank URL shows the placeholder drawable directly instead of starting a Glide
             // load.
             if(!StringUtils.isBlank(newColumn.imgUrl)){

                 Glide.with(context)
                         .load(newColumn.imgUrl)
                         .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                         .placeholder(R.drawable.holder_big_169)
                         .centerCrop()
                         .into(mholder.localImg);
             }else {
                 mholder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
             }
             // When isOneKeyGray is set on the application instance, GrayUtils is applied to the
             // image view after the load is requested.
             if(ReaderApplication.getInstace().isOneKeyGray){
                 GrayUtils.applyGray(mholder.localImg);
             }

             mholder.localName.setText(newColumn.columnName);
             WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
             // Integer math, evaluated left to right: the screen width minus 40 dp, divided by 3,
             // times 1, divided by 3. For a 1080 px width where 40 dp is 120 px: (1080 - 120) / 3
             // = 320, then 320 * 1 = 320, then 320 / 3 = 106.
             int width = (wm.getDefaultDisplay().getWidth() - DensityUtils.dpToPx(context, 40)) / 3 *1/3;
             // These casts require the parent layout to give the views MarginLayoutParams;
             // otherwise a ClassCastException is thrown.
             ViewGroup.MarginLayoutParams  lp = (ViewGroup.MarginLayoutParams)mholder.viewBg.getLayoutParams();
             lp.leftMargin  = DensityUtils.dpToPx(context, 10) ;
             lp.rightMargin  = DensityUtils.dpToPx(context, 10) ;
             lp.height = width  ;
             mholder.viewBg.setLayoutParams(lp);

             ViewGroup.MarginLayoutParams  lpImg = (ViewGroup.MarginLayoutParams)mholder.localImg.getLayoutParams();
             lpImg.leftMargin  = DensityUtils.dpToPx(context, 10) ;
             lpImg.rightMargin  = DensityUtils.dpToPx(context, 10) ;
             lpImg.topMargin  = DensityUtils.dpToPx(context, 10) ;
             mholder.localImg.setLayoutParams(lpImg);


             mholder.localLayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                     NewColumn  newColumn = columns.get(position).get(0);
                     // Same rule as the grid rows: hasSubColumn 0 opens the column list, and any
                     // other value opens the detail screen when ClickGuard allows.
                     if(newColumn.hasSubColumn == 0 ){//打开专题频道
                         Intent intent = new Intent();
                         Bundle bundle = new Bundle();
                         bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                         intent.putExtras(bundle);
                         intent.setClass(context, NewsColumnListActivity.class);
                         context.startActivity(intent);
                     }else{//打开详情
                         if (!ClickGuard.isFastClick()) {
                             Intent  intent = new Intent(context,LocalDetailActivity.class);
                             Bundle  bundle = new Bundle();
                             bundle.putSerializable("column",newColumn);
                             bundle.putString("columnName", parentColumnName);
                             bundle.putString("columnDetailName",newColumn.columnName);
                             bundle.putString("colLifeBg", newColumn.colLifeBg);
                             intent.putExtras(bundle);
                             context.startActivity(intent);
                         }
                     }

                 }
             });
        }

    }

    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;

        public LocalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for a full-row card; all four fields are bound from the item view by id when the
     * holder is constructed.
     */
    class LocalRawViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.local_layout)
        FrameLayout localLayout;

        public LocalRawViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Implemented by the host to learn which row was tapped; it is called from a click handler on
     * the UI thread.
     */
    public interface OnPositionClickListener {
        void onPositionClick(int position);//点击回调
    }


}
