/*
 * Shows the location columns from ColumnManager in a grid and reports the user's choice through an
 * event before closing. initData builds the adapter from those columns and passes it the current
 * column's id. Tapping a different column posts a SwitchLocationEvent carrying that column
 * converted to a NewColumn. Tapping the current column just closes the screen.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.adapter.ColumnGridAdapter2;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SwitchLocationActivity extends BaseActivity {
    /**
     * @return the layout file id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.switch_location_activity_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * @return toolbar title text
     */
    @Override
    protected String getToolbarTitleText() {
        return "区县频道";
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void handleArguments(Bundle b) {

    }

    @BindView(R.id.LocationGridView)
    GridView locationGridview;

    @Override
    protected void initView() {
        applyStatusBarColor();
    }

    @Override
    protected void initData() {
        // The list is raw-typed, and its items are cast to ColumnsBean on tap, so it must hold
        // only that type.
        ArrayList columns = ColumnManager.getInstance().getLocationColumns();
        NewColumn currentLocationColumn = ColumnManager.getInstance().currentColumn;
        // Without a current column, no adapter or click listener is set and the grid stays empty.
        if (currentLocationColumn != null) {
            ColumnGridAdapter2 columnGridAdapter = new ColumnGridAdapter2(context, columns, currentLocationColumn.columnID);
            locationGridview.setAdapter(columnGridAdapter);
            locationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Fast repeated taps are ignored, so only one event is posted and finish runs
                    // once.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    ColumnClassifyResponse.ColumnsBean data = (ColumnClassifyResponse.ColumnsBean) columns.get(position);
                    // Choosing the column that is already current posts nothing; the screen closes
                    // in both cases.
                    if (data.getColumnID() != currentLocationColumn.columnID) {
                        EventBus.getDefault().post(new EventMessages.SwitchLocationEvent(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(data)));
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
