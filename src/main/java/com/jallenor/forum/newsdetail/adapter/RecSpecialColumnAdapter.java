/*
 * Shows recommended sub-columns as cells with an image and a name, each sized so that four and a
 * half cells fit across the screen width minus 10dp. Images load through Glide only when the
 * application theme reports Wi-Fi, and they are greyed when themeGray is 1. A tap converts the
 * bean into a Column and opens it through ColumnNavigator with the application's current dialog
 * colour.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.newsdetail.bean.RecSubColumnsTypeBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.List;

public class RecSpecialColumnAdapter extends RecyclerView.Adapter<RecSpecialColumnAdapter.MyViewHolder> {
    Context context;
    private ThemeData theme;
    /**
     * 图片磁盘缓存策略
     */
    private DiskCacheStrategy diskCacheStrategy;
    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> columns;
    /**
     * Written only just before navigation; it holds the last colour read from the application.
     */
    int dialogColor;

    public RecSpecialColumnAdapter(Context context, List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubsBeans) {
        // Casts the application context, so that context must be a ThemeData. The theme flags are
        // read on every image load rather than copied.
        this.theme = ((ThemeData) ReaderApplication.applicationContext);
        this.diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        this.columns = recSubsBeans;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rec_layout_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int width = DensityUtils.getScreenWidth(context);
        ViewGroup.LayoutParams param = holder.itemView.getLayoutParams();
        // For a 1080px screen where 10dp is 30px, (1080 - 30) / 4.5 = 233.33, which is truncated
        // to 233px.
        param.width = (int) ((width - DensityUtils.dip2px(context, 10)) / 4.5);
        holder.itemView.setLayoutParams(param);
        RecSubColumnsTypeBean.RecSubListBean.RecSubsBean bean = columns.get(position);
        String imgUri = bean.getImgUrl();
        loadImage(holder.columnImg, imgUri);
        holder.columnName.setText(bean.getColumnName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Column column = ExchangeColumnBean.exchangeNewColumn(bean);
                // Read on each tap, so a colour change in the application applies to later taps
                // without rebinding.
                dialogColor = ReaderApplication.getInstace().dialogColor;
                ColumnNavigator.openColumn(context, column, dialogColor);
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns == null ? 0 : columns.size();
    }

    private void loadImage(ImageView imageView, String url) {
        // Loads only on Wi-Fi with a non-empty URL. Otherwise any pending load is cleared and the ImageView emptied.
        if (theme.isWiFi && !StringUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(imageView);
            // Only theme value 1 turns images grey; any other value leaves them in colour.
            if (theme.themeGray == 1) {
                GrayUtils.setGray(imageView);
            }
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_img)
        ImageView columnImg;
        @BindView(R.id.column_name)
        TextView columnName;
        /**
         * Shadows RecyclerView.ViewHolder's own itemView with a field that holds the same view.
         */
        View itemView;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
