/*
 * Hosts TopicPlusColumnDetailRvFragment for a column passed in the bundle given to
 * handleArguments. handleArguments reads the detail type (default 2), the column, and a topic id
 * taken from the column's keyword JSON. initData then passes the converted column, the column's
 * own id as text and the detail type to a new fragment, and places it in the R.id.topic container.
 */
package com.jallenor.forum.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

public class TopicPlusColumnDetailActivity extends BaseActivity {

    private NewColumn column;
    private String topicId;

    private TopicPlusColumnDetailRvFragment detailFragment;
    /**
     * Passed unchanged to the fragment; 2 is used when the bundle has no topicDetailType.
     */
    int detailType = 2;

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        detailType = savedInstanceState.getInt("topicDetailType", 2);
        // This default is always replaced below, either by the value from the keyword or by null.
        topicId = savedInstanceState.getString("topicID", "0");
        try {
            column = (NewColumn) (savedInstanceState.getSerializable("column"));
            if (column != null) {
                String keyword = column.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    // Example: a keyword of {"topicDetailID":"15"} gives "15"; text that is not
                    // JSON, or a failed cast of column, lands in the catch and leaves topicId
                    // null.
                    topicId = new JSONObject(keyword).optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
    }

    @Override
    protected void initView() {
        tv_title.setText("");
    }

    @Override
    protected void initData() {

        applyStatusBarColor();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();

        detailFragment = new TopicPlusColumnDetailRvFragment();
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        // The fragment gets the column's own id as a string under topicID, not the topicId read
        // from the keyword.
        bundle.putString("topicID", "" + column.columnID);
        bundle.putInt("topicDetailType", detailType);
        detailFragment.setArguments(bundle);
        transaction.replace(R.id.topic, detailFragment);

        // commit schedules the replace, so the fragment is attached later on the main thread
        // rather than during this call.
        transaction.commit();
    }


    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
