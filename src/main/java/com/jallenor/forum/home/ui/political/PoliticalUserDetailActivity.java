/*
 * Fills the detail screen from the NewColumn and the description text passed as extras; initView
 * uses the fields that handleArguments sets. The activity loads nothing itself: initData and the
 * network callbacks are empty, and the toolbar title is the column name.
 */
package com.jallenor.forum.home.ui.political;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;

/**
 * The person or office behind a political column, opened from the header of
 * HomePoliticalDetailActivity: picture, name, post and the whole description ("DetailDes").
 */
public class PoliticalUserDetailActivity extends BaseActivity {

    private NewColumn column;
    private String detailDes;

    @Override
    protected void handleArguments(Bundle extras) {
        // Either extra may be absent; a missing column leaves the header fields unset, and a
        // missing DetailDes gives an empty description.
        column = (NewColumn) extras.getSerializable("column");
        detailDes = extras.getString("DetailDes");
    }

    @Override
    protected void initView() {
        initToolbar();
        ImageView head = (ImageView) findViewById(R.id.img_political_user_head);
        TextView name = (TextView) findViewById(R.id.tv_political_user_name);
        TextView job = (TextView) findViewById(R.id.tv_political_user_job);
        TextView des = (TextView) findViewById(R.id.tv_political_user_des);
        if (column != null) {
            name.setText(column.columnName);
            job.setText(column.description);
            // The post line is hidden when the column has no description, so no blank line
            // remains.
            job.setVisibility(StringUtils.isEmpty(column.description) ? View.GONE : View.VISIBLE);
            if (!StringUtils.isEmpty(column.imgUrl)) {
                // Without a picture URL the default head is shown; with one, Glide shows that
                // default as the placeholder until the image loads.
                Glide.with(this).load(column.imgUrl).centerCrop().placeholder(R.drawable.new_home_political_head).into(head);
            } else {
                head.setImageResource(R.drawable.new_home_political_head);
            }
        }
        // The description is set even when column is null.
        des.setText(detailDes);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        // Falls back to an empty title when no column was passed.
        return column != null ? column.columnName : "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_political_user_detail;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
}
