/*
 * Builds its whole view in code: a scrolling vertical list whose first child is a status text,
 * followed by one section per category. One ColumnPresenter2 loads the column's sub-columns
 * through this fragment's showColumns. Each visible sub-column then gets its own presenter, whose
 * answer goes through CategoryLoader to showCategoryEntries. Sections are tagged with their
 * columnID and inserted by the category's position in categories, so they keep server order
 * whatever order the answers arrive in. Every presenter is kept in presenters and released in
 * onDestroyView.
 */
package com.jallenor.forum.home.ui.service;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.core.presenter.ColumnPresenter2;
import com.jallenor.forum.core.view.HomeServiceView;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

/**
 * The service categories column ("服务分类"): each sub-column of the column is a category, shown
 * as its name above a grid of its own sub-columns; tapping an entry opens that column.
 */
public class ServiceCategoryFragment extends Fragment implements HomeServiceView {

    /**
     * Cells per grid row; it also divides the usable screen width to give each cell its width.
     */
    private static final int GRID_COLUMNS = 4;

    private LinearLayout content;
    private TextView stateText;
    private Column column;
    /**
     * Taken from the "thisAttID" argument, falling back to column.columnId; it stays 0 when there
     * are no arguments or no column.
     */
    private int columnId;
    /** Categories in server order; their entries arrive one answer each. */
    private final ArrayList<NewColumn> categories = new ArrayList<>();
    /**
     * Index 0 is the column's own loader, which the retry in showError reuses; the rest are one
     * loader per category.
     */
    private final ArrayList<ColumnPresenter2> presenters = new ArrayList<>();

    // Home views handed in when the page scrolls the home header and bottom bar away.
    private Toolbar toolbar;
    private LinearLayout bottomBar;
    private View headerView;
    private LinearLayout headerLayout;
    private View bottomDivider;
    private int columnIndex;
    private View headerView2;

    /**
     * The framework recreates fragments through a public no-argument constructor; on that path the
     * home views stay null.
     */
    public ServiceCategoryFragment() {
    }

    public ServiceCategoryFragment(Toolbar toolbar, LinearLayout bottomBar, View headerView, LinearLayout headerLayout,
                                   View bottomDivider, int columnIndex, View headerView2) {
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.headerView = headerView;
        this.headerLayout = headerLayout;
        this.bottomDivider = bottomDivider;
        this.columnIndex = columnIndex;
        this.headerView2 = headerView2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            column = (Column) getArguments().getSerializable("Column");
            // A missing "thisAttID" falls back to the serialized column's id.
            columnId = getArguments().getInt("thisAttID", column != null ? column.columnId : 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 12dp on each side, which is why the cell width later subtracts 24dp from the screen
        // width.
        int padding = DensityUtils.dp2px(inflater.getContext(), 12);
        content.setPadding(padding, padding, padding, padding);
        stateText = new TextView(inflater.getContext());
        stateText.setGravity(Gravity.CENTER);
        stateText.setPadding(0, padding * 4, 0, 0);
        content.addView(stateText);
        scrollView.addView(content);
        // A restricted column shows the hint and creates no presenter, so presenters stays empty
        // and nothing is loaded.
        if (column != null && column.accessType != 0 && getActivity() instanceof BaseActivity
                && !((BaseActivity) getActivity()).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID)) {
            stateText.setText(com.jallenor.forum.R.string.column_restrict_hint);
            return scrollView;
        }
        // This presenter must be added first so that presenters.get(0) in showError is always the
        // column loader.
        ColumnPresenter2 presenter = new ColumnPresenter2(this);
        presenters.add(presenter);
        presenter.loadColumns(columnId);
        return scrollView;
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
        stateText.setText("加载失败，点击重试");
        stateText.setVisibility(View.VISIBLE);
        // The listener removes itself before reloading, so a second tap during the retry does not
        // start another load.
        stateText.setOnClickListener(v -> {
            stateText.setOnClickListener(null);
            presenters.get(0).loadColumns(columnId);
        });
    }

    @Override
    public void showNetError() {
        showError(null);
    }

    /** The column's categories first, then each category's entries. */
    @Override
    public void showColumns(ColumnsResponse response) {
        // Answers that arrive after the fragment has detached have no context to build views with,
        // so they are dropped.
        if (getContext() == null || response.columns == null) {
            return;
        }
        for (NewColumn category : response.columns) {
            // Hidden categories get no entry in categories and no loader, so they never produce a
            // section.
            if (category.isHide != 0) {
                continue;
            }
            // Categories are appended in server order, and that index is what decides where the
            // category's section is placed.
            categories.add(category);
            // The category answer carries the category itself as response.column and its entries
            // as response.columns.
            ColumnPresenter2 presenter = new ColumnPresenter2(new CategoryLoader());
            presenters.add(presenter);
            presenter.loadColumns(category.columnID);
        }
    }

    private void showCategoryEntries(NewColumn category, ArrayList<NewColumn> entries) {
        LinearLayout section = new LinearLayout(getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        // The Integer tag lets later sections find this one; stateText has no tag, so placement
        // skips it.
        section.setTag(category.columnID);
        TextView title = new TextView(getContext());
        title.setText(category.columnName);
        title.setTextSize(16);
        title.setTextColor(ReaderApplication.getInstace().dialogColor);
        section.addView(title);
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(GRID_COLUMNS);
        // For example, with a 1080 px screen and 24dp equal to 72 px, each cell is (1080 - 72) / 4
        // = 252 px wide.
        int cellWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 24)) / GRID_COLUMNS;
        for (final NewColumn entry : entries) {
            if (entry.isHide != 0) {
                continue;
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = DensityUtils.dp2px(getContext(), 8);
            cell.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            int size = DensityUtils.dp2px(getContext(), 40);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            if (!StringUtils.isEmpty(entry.imgUrl)) {
                // When there is no image URL the icon is left blank but still keeps its 40dp
                // square.
                Glide.with(this).load(entry.imgUrl).into(icon);
            }
            TextView name = new TextView(getContext());
            name.setText(entry.columnName);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            cell.setOnClickListener(v -> ColumnNavigator.openColumn(getActivity(), getContext(), entry));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellWidth;
            grid.addView(cell, params);
        }
        section.addView(grid);
        // Sections keep the categories' order, whichever answer comes first.
        int position = indexOfCategory(category.columnID);
        // The default is the end of the list, used when no later category's section is present
        // yet.
        int index = content.getChildCount();
        for (int i = 0; i < content.getChildCount(); i++) {
            Object tag = content.getChildAt(i).getTag();
            if (tag instanceof Integer && indexOfCategory((Integer) tag) > position) {
                index = i;
                break;
            }
        }
        content.addView(section, index);
    }

    /**
     * Linear search over categories; returns -1 when the id is not there.
     */
    private int indexOfCategory(int id) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).columnID == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroyView() {
        // Every loader is released, including the category ones. Categories is cleared so a
        // recreated view starts from a fresh load.
        for (ColumnPresenter2 presenter : presenters) {
            presenter.release();
        }
        presenters.clear();
        categories.clear();
        super.onDestroyView();
    }

    /** Answers of the categories' entry lists go to their sections. */
    private class CategoryLoader implements HomeServiceView {
        /**
         * Per-category loads show no loading or error state; a category whose load fails simply
         * gets no section.
         */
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
        public void showColumns(ColumnsResponse response) {
            // Both the parent category, which supplies the section title, and its entry list are
            // required before a section is built.
            if (getContext() != null && response.column != null && response.columns != null) {
                showCategoryEntries(response.column, response.columns);
            }
        }
    }
}
