/*
 * Fetches the sub columns of one column and shows them as HomePoliticalFragment pages in a
 * ViewPager. When the parent column's politicalColumnType is "1", a scrollable row of radio-button
 * tabs is shown as well; otherwise the column's own content is shown as one page with no tabs.
 * readArguments stores the column id and name, and initViewsAndEvents creates the page and title
 * lists and calls requestColumns. The success callback of requestColumns passes the parsed data to
 * applyColumns, which builds the tabs and pages and then calls setupViewPager. Tabs and pages stay
 * in step by index: a tab's view id equals its page position, a tab click calls
 * setCurrentPosition, and a swipe triggers onPageSelected, which clicks the tab at the same index.
 */
package com.jallenor.forum.home.ui.political;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.SocialPagerAdapter;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

import retrofit2.Call;

public class HomePoliticalTabFragment extends BaseFragment3 implements ViewPager.OnPageChangeListener {

    /**
     * These four view fields are filled by HomePoliticalTabFragment_ViewBinding from the layout
     * ids named in the annotations.
     */
    @BindView(R.id.vp_news)
    ViewPager viewPager;
    @BindView(R.id.political_line_view)
    View politicalLineView;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;

    /**
     * Holds the response last passed to applyColumns; createTabLayoutParams reads its
     * column.subColumnAlign.
     */
    public ColumnsResponse columnsResponse;
    /**
     * Holds the visible sub columns (isHide == 0) in server order, so index i here is both the
     * page position and the tab id.
     */
    public ArrayList<NewColumn> newColumns;
    private int tabMinWidth = 100;
    /**
     * Sets the right margin of every tab in dp; createTabLayoutParams converts it to pixels with
     * DensityUtils.dp2px.
     */
    private int tabMarginDp = 14;
    private String parentColumnName;
    /**
     * Holds the calls returned by HttpManager.getColumns; onDestroy cancels the first entry and
     * drops the array.
     */
    private Call[] requestCalls;

    /**
     * Holds the pages, while columnNames holds their titles; applyColumns appends to both in the
     * same order, so index i matches in each. Both lists are created in initViewsAndEvents before
     * the request starts.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> columnNames;
    private int columnId;
    /**
     * Stores the id of the tab the click handler last acted on. The value -1 means none yet, so
     * the first click on any tab, including tab 0, passes the early-return check.
     */
    private int selectedTabId = -1;
    /**
     * Stores the page to show; setCurrentPosition saves it even before the pager has an adapter,
     * and setupViewPager applies it once the pages exist.
     */
    private int currentPosition;
   
    /**
     * Holds the parsed column data. buildArguments dereferences columnsData.column, so this must
     * be assigned before any page arguments are built; applyColumns sets it first.
     */
    private ColumnsResponse columnsData;
    /**
     * Builds the arguments for a child political fragment.
     * @param thisAttID column ID
     * @param theParentColumnName parent column name
     * @return the arguments bundle
     */
    private Bundle buildArguments(int thisAttID,String theParentColumnName){
        // The three political fields come from the parent column (columnsData.column), so every
        // page gets the same values; only the id and the name differ per page.
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", thisAttID);
        bundle.putString("theParentColumnName", theParentColumnName);
        bundle.putString("politicalColumnType", columnsData.column.politicalColumnType);
        bundle.putString("politicalListType", columnsData.column.politicalListType);
        bundle.putString("importantPeNum", columnsData.column.importantPeNum);
        return bundle;
    }

    /**
     * Creates a tab button and adds it to the tab group.
     * @param id
     * @param text
     * @param columnIdText
     * @param count
     */
    private RadioButton createTabButton(final int id, String text, String columnIdText, int count) {
        // The id is both the view id and the index of the page this tab opens, because
        // applyColumns passes the loop index.
        final RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setTextSize(13);
        // Maps checked to the theme color and every other state to a dark-mode or light gray
        // resource. The empty state array must come last because ColorStateList uses the first
        // matching state set.
        int[]colors=new int[] { Color.parseColor(themeData.themeColor),readApp.isDarkMode?getResources().getColor(R.color.title_text_color_dark): getResources().getColor(R.color.gray_999_light)};
        int[][]states= new int[][] { new int[] {android.R.attr.state_checked}, new int[] {}};
        ColorStateList colorStateList=new ColorStateList(states,colors);
        button.setTextColor(colorStateList);
        // Removing the button drawable hides the radio circle, so the button shows only as
        // centered text on its background.
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        int horizontalPadding = DensityUtils.dp2px(context, 6);
        int verticalPadding = DensityUtils.dp2px(context, 2);
        button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        RadioGroup.LayoutParams lp = createTabLayoutParams(id, count);
        button.setLayoutParams(lp);
        button.setMinWidth(DensityUtils.dp2px(context, 65));
        // Gives the background a rounded drawable in the theme color if this id was the selected
        // tab when the button was created, and a fixed color otherwise.
        button.setBackgroundDrawable(DrawableUtils.createRoundedDrawable(selectedTabId == id ? ReaderApplication.getInstace().getThemeColor(true) : Color.parseColor("#FFDDDDDD"), 0, context, 20));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here when the selected tab is clicked again, or when onPageSelected clicks
                // the tab for the page already selected, so nothing is scrolled or set again.
                if (selectedTabId == button.getId()) {
                    return;
                }
                int screenWidth = readApp.screenWidth;
                // Looks the tab up by position using its id; this works because tabs are added in
                // order 0..n-1 with ids equal to their positions.
                View childView = political_group_layout.getChildAt(id);
                if (childView != null) {
                    int width = childView.getWidth();
                    int childLeft = childView.getLeft();
                    // scroll so that the clicked tab is centered
                    int distance2Rollto = childLeft - (screenWidth / 2 - width / 2 - DensityUtils.dp2px(context, 15f));
                    // HorizontalScrollView clamps the target to its scroll range, so a negative
                    // result for a tab near the start scrolls to 0.
                    top_scroll_view.smoothScrollTo(distance2Rollto, 0);

                    // The selection is recorded only when the tab view was found; both branches
                    // below pass the tab's position to the pager.
                    selectedTabId = button.getId();
                    if (button.getId() == 0) {
                        setCurrentPosition(0, false);
                    } else {
                        setCurrentPosition(id, false);
                    }
                }
            }
        });
        // Checks the first tab added, so the row starts with a selection that matches the default
        // page 0.
        if (political_group_layout.getChildCount() == 0) {
            button.setChecked(true);
        }
        political_group_layout.addView(button, lp);
        return button;
    }

    private RadioGroup.LayoutParams createTabLayoutParams(int columnPosition, int columnSize) {
        // Every tab gets a WRAP_CONTENT width, a 25 dp height and a right margin of tabMarginDp.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
        if(columnsResponse != null && "1".equals(columnsResponse.column.subColumnAlign)){
            int lastPosition = columnSize - 1;
            lp.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
        }else{
            lp.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
        }
        return lp;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void onResumeHook() {

    }

    protected void onPauseHook() {

    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    protected void onViewCreatedHook() {

    }

    /**
     * Requests the sub columns of this column.
     */
    private void requestColumns() {
        // Starts the request for the sub columns of columnId and keeps the returned calls so
        // onDestroy can cancel them.
        requestCalls = HttpManager.getInstance().getColumns(String.valueOf(columnId), "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Hands the parsed result to applyColumns, which substitutes an empty response if
                // this is null, giving a single untabbed page.
                columnsData = ColumnsResponse.objectFromData(response);
                applyColumns(columnsData);
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * viewpager
     * @param fragments
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {
        // Creates the adapter with the page list and columnNames as titles, so the two lists must
        // be in the same order.
        SocialPagerAdapter mAdapter = new SocialPagerAdapter(getChildFragmentManager(), fragments, columnNames);
        viewPager.setAdapter(mAdapter);
        // Registers this fragment for page changes so that swipes reach onPageSelected and move
        // the tab selection.
        viewPager.addOnPageChangeListener(this);
        // Lowers a saved position that lies past the end to the last index; for example, position
        // 5 with 3 pages becomes 2.
        if (currentPosition>fragments.size()){
            currentPosition=fragments.size()-1;
        }
        setCurrentPosition(currentPosition, false);
    }

    /**
     * Can be called before the pager is bound: the position is still stored and is applied by the
     * next setupViewPager.
     */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        Logger.d(TAG, TAG + "-setCurrentPosition-" + position);
        if(viewPager != null){
            viewPager.setCurrentItem(position, smoothScroll);
        }
        currentPosition = position;
    }

    /**
     * Builds the tabs and pages from the column data.
     * @param columnsResponse
     */
    private void applyColumns(ColumnsResponse columnsResponse){
        // Replaces a null response with an empty one so the code below needs no null checks; its
        // null politicalColumnType then leads to the single-page branch.
        if (columnsResponse == null){
            columnsResponse = new ColumnsResponse();
            columnsResponse.column = new NewColumn();
            columnsResponse.columns = new ArrayList<>();
        }
        this.columnsResponse = columnsResponse;
        columnsData = columnsResponse;
        // newColumns is rebuilt on each call, but fragmentList and columnNames are only appended
        // to, so a second call adds pages after the first set.
        this.newColumns = new ArrayList<>();

        for (int i = 0; i < columnsResponse.columns.size(); i++) {
            // Hidden columns get neither a page nor a tab, so positions count only visible
            // columns; with A hidden and then B and C, B becomes tab and page 0.
            if (columnsResponse.columns.get(i).isHide == 0) {
                newColumns.add(columnsResponse.columns.get(i));
            }
        }
        String politicalColumnType = columnsResponse.column.politicalColumnType;
        // Only "1" selects the tabbed layout; any other value, including null, gives one page for
        // this fragment's own column.
        if("1".equals(politicalColumnType)){
            for (int i = 0; i < newColumns.size(); i++) {
                HomePoliticalFragment fragment = new HomePoliticalFragment();
                fragment.setArguments(buildArguments(newColumns.get(i).columnID, newColumns.get(i).columnName));
                fragmentList.add(fragment);
                columnNames.add(newColumns.get(i).columnName);
                // The loop index i becomes the tab id, which ties tab i to page i.
                createTabButton(i, newColumns.get(i).getColumnName(), newColumns.get(i).getColumnID() + "", newColumns.size());
            }
            top_scroll_view.setVisibility(View.VISIBLE);
            setupViewPager(fragmentList);
            politicalLineView.setVisibility(View.VISIBLE);
        }else{
            // single page without tabs
            top_scroll_view.setVisibility(View.GONE);
            HomePoliticalFragment fragment = new HomePoliticalFragment();
            // Gives the single page this fragment's own column id and name instead of a sub
            // column's.
            fragment.setArguments(buildArguments(columnId, parentColumnName));
            fragmentList.add(fragment);
            columnNames.add(parentColumnName);
            setupViewPager(fragmentList);
            politicalLineView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.political_tab_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Reads the same keys that buildArguments writes, so a bundle built there has the format
        // this fragment expects.
        columnId = bundle.getInt("thisAttID");
        parentColumnName = bundle.getString("theParentColumnName");
    }

    @Override
    protected void initViewsAndEvents() {
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        // Creates the lists before the request so that applyColumns can append to them.
        fragmentList = new ArrayList<>();
        columnNames = new ArrayList<>();

        requestColumns();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Mirrors a swipe onto the tab row by clicking the tab at the same index; the click handler
     * then checks and scrolls that tab and sets the pager to the page already shown.
     */
    @Override
    public void onPageSelected(int position) {
        if(political_group_layout != null){
            View childView = political_group_layout.getChildAt(position);
            if(childView != null){
                childView.performClick();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the first stored call, then drops the array so a later onDestroy skips this
        // block.
        if(requestCalls != null && requestCalls.length>0){
            requestCalls[0].cancel();
            requestCalls = null;
        }
    }
}
