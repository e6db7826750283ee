/*
 * The whole layout is built in code: a coloured title bar, a cover picture when one is given, a
 * status line and a list. A ColumnPresenter2 then loads the sub-columns of the column named in the
 * intent extras. Answers come back through the HomeServiceView callbacks. showColumns refills the
 * list that LocalDtailAdapter reads. When a sub-column that is not a person exists, showColumns
 * starts a second presenter, and that presenter's answer becomes the adapter's grid. onDestroy
 * releases both presenters.
 */
package com.jallenor.forum.Local;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.Local.adapter.LocalDtailAdapter;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.core.presenter.ColumnPresenter2;
import com.jallenor.forum.core.view.HomeServiceView;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

/**
 * A local area (a column of the local page): its picture (colLifeBg) and name on top, then its
 * sub-columns, people (columnProperty 2) as cards and streets as a grid of the first street's
 * own sub-columns. Each entry opens its column's list.
 */
public class LocalDetailActivity extends AppCompatActivity implements HomeServiceView {

    /**
     * Comes from the "column" extra; when it is absent, onCreate loads column id 0.
     */
    private NewColumn column;
    /**
     * The adapter gets this same list object, so changes here show after notifyDataSetChanged.
     */
    private final ArrayList<NewColumn> columns = new ArrayList<>();
    private LocalDtailAdapter adapter;
    private TextView stateText;
    private ColumnPresenter2 presenter;
    /**
     * Set only by showColumns when a street is found, so it can still be null in onDestroy.
     */
    private ColumnPresenter2 streetPresenter;

    /**
     * Converts dp to whole pixels by truncation; for example 48 dp at density 2.0 gives 96 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String title = "";
        String background = null;
        if (extras != null) {
            column = (NewColumn) extras.getSerializable("column");
            // "columnDetailName" wins, then "columnName", then an empty title.
            title = extras.getString("columnDetailName", extras.getString("columnName", ""));
            background = extras.getString("colLifeBg");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        // A dialogColor of 0 means no theme colour was set, so the fixed red is used instead.
        int theme = ReaderApplication.getInstace().dialogColor;
        titleView.setBackgroundColor(theme != 0 ? theme : Color.parseColor("#D0021B"));
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        // With no colLifeBg, or an empty one, no cover view is added and the status line sits
        // right under the title.
        if (background != null && !background.isEmpty()) {
            ImageView cover = new ImageView(this);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(160)));
            Glide.with(this).load(background).into(cover);
        }
        stateText = new TextView(this);
        stateText.setGravity(Gravity.CENTER);
        stateText.setPadding(0, dp(32), 0, dp(32));
        root.addView(stateText);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalDtailAdapter(this, columns, title);
        list.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take whatever height the title, cover and status
        // line leave.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        presenter = new ColumnPresenter2(this);
        // The load starts after setContentView because its callbacks write to stateText and the
        // adapter.
        presenter.loadColumns(column != null ? column.columnID : 0);
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        if (streetPresenter != null) {
            streetPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        stateText.setText("加载中…");
        stateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        stateText.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        // The message passed in is not shown; every error shows the same fixed text.
        stateText.setText("加载失败");
        stateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        stateText.setText("网络不可用");
        stateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showColumns(ColumnsResponse response) {
        // Clearing first makes a repeated answer replace the rows instead of adding to them.
        columns.clear();
        NewColumn firstStreet = null;
        for (NewColumn sub : response.columns) {
            // Sub-columns with isHide 1 are neither listed nor able to become the first street.
            if (sub.isHide == 1) {
                continue;
            }
            columns.add(sub);
            // The first visible entry whose columnProperty is not 2 is taken. For example,
            // [person, street A, street B] picks street A.
            if (firstStreet == null && sub.columnProperty != 2) {
                firstStreet = sub;
            }
        }
        adapter.notifyDataSetChanged();
        // The status line is reused for the empty message when every sub-column was hidden or none
        // came back.
        if (columns.isEmpty()) {
            stateText.setText("暂无内容");
            stateText.setVisibility(View.VISIBLE);
        }
        if (firstStreet != null) {
            // This second view ignores loading and errors, so only a successful street answer
            // changes the screen.
            streetPresenter = new ColumnPresenter2(new HomeServiceView() {
                @Override
                public void showLoading() {
                }

                @Override
                public void hideLoading() {
                }

                @Override
                public void showError(String errorMsg) {
                }

                @Override
                public void showNetError() {
                }

                @Override
                public void showColumns(ColumnsResponse streets) {
                    adapter.setGridColumns(streets.columns);
                    adapter.notifyDataSetChanged();
                }
            });
            // Loads the street's own sub-columns, which setGridColumns hands to the adapter as its
            // grid.
            streetPresenter.loadColumns(firstStreet.columnID);
        }
    }
}
