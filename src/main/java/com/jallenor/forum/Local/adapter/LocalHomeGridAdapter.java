/*
 * Supplies grid cells for a list of column entries, each showing the column's image and name over
 * a background view. getView reuses recycled cells through a holder stored as the view's tag. It
 * loads the image with Glide or shows a placeholder, grays it when gray mode is on, and sets the
 * background height to 16:9 of one third of the usable screen width.
 */
package com.jallenor.forum.Local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseListAdapter;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.view.SelfadaptionImageView;

import java.util.ArrayList;

public class LocalHomeGridAdapter extends BaseListAdapter {
    Context context;
    ArrayList<NewColumn> columns;

    public LocalHomeGridAdapter(Context context, ArrayList<NewColumn> columns) {
        this.columns = columns;
        this.context = context;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the column at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalHomeGridAdapter.ViewHolder viewHolder = null;
        // A new cell is inflated and its holder kept as the view's tag, and a recycled cell reads
        // that tag back. Every cell handed back here must therefore have come from this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.local_img_item, null);
            viewHolder = new LocalHomeGridAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LocalHomeGridAdapter.ViewHolder) convertView.getTag();
        }
        NewColumn column = columns.get(position);
        // A null column leaves the cell exactly as it was, so a recycled cell keeps its previous
        // content.
        if (column != null) {
            viewHolder.localImg.setRatio(1.7778F);
            // Without an image URL the placeholder is set directly, which also replaces any image
            // left over in a recycled cell.
            if (!StringUtils.isEmpty(column.imgUrl)) {
                Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_169).centerCrop().into(viewHolder.localImg);
            } else {
                viewHolder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
            }
            if( grayMode){
                GrayUtils.applyGray(viewHolder.localImg);
            }
            viewHolder.localName.setText(column.columnName);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();//得到屏幕的宽
            //设置当前屏幕的16:9高度
            int imgHeight = (width - DensityUtils.dip2px( context,40.0F))/3*9/16;
            ViewGroup.LayoutParams params = viewHolder.viewBg.getLayoutParams();
            params.height = imgHeight;
            viewHolder.viewBg.setLayoutParams(params);
        }

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
