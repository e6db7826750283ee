/*
 * Shows one list screen chosen by its launch arguments: a bookcase for a column, a reading-history
 * list, or the default column news list. handleArguments copies the bundle into fields and takes
 * the toolbar title from the column name. initView styles the status bar and sets up the toolbar.
 * initData builds the chosen fragment with its own argument bundle and commits it into the content
 * frame. A right move event closes the screen.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bookcase.ui.HomeServiceBookCaseFragment;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListFragment;
import com.jallenor.forum.memberCenter.ui.fragments.ReadHistoryFragment;
import com.jallenor.forum.util.NetworkUtils;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;

    /**
     * Read from key "column". It is passed to the default list and supplies the toolbar title.
     */
    private Column column;
    /**
     * Read from key "NewColumn" only when present. The bookcase branch needs it non-null.
     */
    private NewColumn newColumn;
    private boolean isBookCase;
    private boolean isReadHistory;
    /**
     * Read only when isReadHistory is true, with an empty-string default, so it stays null
     * otherwise.
     */
    private String historyType;
    private boolean fromLabelList; // 用于判断是否是从最新频道中打开分类列表，传递给栏目分类列表判断是否显示广播

    /**
     * Starts empty so the toolbar title is not null when no column was passed.
     */
    private String columnName = "";


    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected String getToolbarTitleText() {

        return columnName;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {

        // Without a bundle every field keeps its default, so initData falls through to the column
        // list with a null column.
        if (savedInstanceState != null) {
            try {
                column = (Column) savedInstanceState.getSerializable("column");
                // The inner try lets a bad "NewColumn" value be logged without skipping the reads
                // below it.
                try {
                    if (savedInstanceState.getSerializable("NewColumn") != null) {
                        newColumn = (NewColumn) savedInstanceState.getSerializable("NewColumn");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                isBookCase = savedInstanceState.getBoolean("isBookCase", false);
                if (column != null) {
                    columnName = column.getColumnName();
                }
                isReadHistory = savedInstanceState.getBoolean("isReadHistoryClassBook", false);
                if (isReadHistory) {
                    historyType = savedInstanceState.getString("historyType", "");
                }
                fromLabelList = savedInstanceState.getBoolean("fromLabelList", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void initView() {
        if (DeviceUtils.supportsStatusBarTint()) {
            Window window = getWindow();
            //transparent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }

        initToolbar();
    }

    @Override
    protected void initData() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment;

        // The bookcase takes priority: with both the bookcase and history flags set and a non-null
        // newColumn, the bookcase is shown.
        if (isBookCase && newColumn != null) {
            fragment = new HomeServiceBookCaseFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("NewColumn", newColumn);
            fragment.setArguments(bundle);

            transaction.replace(R.id.layout_newslist_content, fragment);
        } else if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && isReadHistory) {

            fragment = new ReadHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("historyType", historyType);
            fragment.setArguments(bundle);
            // Uses add rather than replace, so any fragment already in the frame stays beneath
            // this one.
            transaction.add(R.id.layout_newslist_content, fragment);

        } else {
            fragment = new NewsColumnListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", column);
            // audioList is always the inverse of fromLabelList. Opening from a label list gives
            // audioList false; any other opening gives true.
            bundle.putBoolean("audioList", !fromLabelList);
            bundle.putBoolean("fromLabelList", fromLabelList);
            fragment.setArguments(bundle);
            transaction.replace(R.id.layout_newslist_content, fragment);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved. The cost is that this transaction can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right move closes the screen, while a left move is ignored.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

}
