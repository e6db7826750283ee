/*
 * A LinearLayout that shows one special-topic column: a header row, the column name and a list of
 * its articles through a NewsAdapter. The constructor inflates the layout into itself, binds its
 * views and builds the adapter from the column at the given position of the beans list. setData
 * turns the entity list into string maps by serialising it to JSON and parsing it back. It then
 * hands the rows to the adapter and shows or hides the three views.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;
import com.jallenor.forum.util.JsonUtils;
import com.jallenor.forum.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialItemView extends LinearLayout {
    @BindView(R.id.rl_news_specail_item)
    RelativeLayout rlNewsSpecailItem;
    @BindView(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @BindView(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;

    private NewsSpecialDataResponse data;
    private View view;
    private NewsAdapter adapter;
    /**
     * An empty list given to the adapter at construction. setData passes a separate local list, so
     * this one is never filled here.
     */
    private ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();


    public SpecialItemView(Context mContext, Activity context, ArrayList<NewsSpecialDataResponse> beans, int position) {
        super(mContext);
        init(mContext, context, beans, position);
    }

    private void init(Context mContext, Activity context, ArrayList<NewsSpecialDataResponse> beans, int position) {
        // Inflating with a root attaches the layout to this and returns it, so view is this
        // SpecialItemView, and the bind below fills its annotated fields.
        view = LayoutInflater.from(mContext).inflate(R.layout.news_special_item, this);
        ButterKnife.bind(view);
        // Needs position to be within beans and that entry to have a non-null column.
        NewsSpecialDataResponse.ColumnEntity columnEntity = beans.get(position).getColumn();
        adapter = new NewsAdapter(mContext, rows, 0, columnEntity.getColumnName(), ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
        mlvSubColumnList.setAdapter(adapter);
    }

    /** Hides the read counts of the column's articles. */
    public void setHideReadCount(boolean hideReadCount) {
        // Forwards the flag unchanged to the adapter's setVideoEnabled. The adapter is set in the
        // constructor, so this can be called at any time after it.
        adapter.setVideoEnabled(hideReadCount);
    }

    public void setData(NewsSpecialDataResponse bean, boolean isHome) {

        data = bean;
        List<NewsSpecialDataResponse.ListEntity> beans = bean.getList();
        if (beans != null && beans.size() > 0) {

            String list = JsonUtils.toJson(beans);
            ArrayList<HashMap<String, String>> rows = parseRows(list);
            // If the list is non-empty but no row parses, the visibility of the three views is
            // left as it was.
            if (rows.size() > 0) {
                rlNewsSpecailItem.setVisibility(View.VISIBLE);
                tvSpecialSubColumnName.setVisibility(View.VISIBLE);
                mlvSubColumnList.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setArticlesWithSource(rows, bean.getColumn().getColumnName());
                    adapter.setIsHome(isHome);
                    adapter.notifyDataSetChanged();
                }
                tvSpecialSubColumnName.setText(bean.getColumn().getColumnName());

            }

        } else {
            // A null or empty list hides the header, the name and the list.
            rlNewsSpecailItem.setVisibility(View.GONE);
            tvSpecialSubColumnName.setVisibility(View.GONE);
            mlvSubColumnList.setVisibility(View.GONE);
        }
    }

    /**
     * 返回news列表行记录
     */
    private ArrayList<HashMap<String, String>> parseRows(String context) {

        /**
         * 从字符串转成 JSON 格式
         */
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        // Any exception ends parsing and returns the rows built so far, which may be none.
        try {

            JSONArray listArray = new JSONArray(context.toString());
            if (listArray.length() > 0) {
                int len = listArray.length();
                for (int i = 0; i < len; i++) {
                    // Each element is reparsed as an object. Values go through toString, so nested
                    // arrays or objects become JSON text and a JSON null becomes the string
                    // "null".
                    JSONObject jsonObj = new JSONObject(listArray.get(i).toString());
                    HashMap<String, String> hashMap = new HashMap<String, String>();

                    Iterator it = jsonObj.keys();
                    while (it.hasNext()) {
                        String key = (String) it.next().toString();
                        String value = jsonObj.get(key).toString();
                        hashMap.put(key, value);
                    }
                    // Objects with no keys are skipped.
                    if (hashMap.size() > 0) {
                        rows.add(hashMap);
                    }
                }
            }

        } catch (Exception e) {
        }

        return rows;
    }

}
