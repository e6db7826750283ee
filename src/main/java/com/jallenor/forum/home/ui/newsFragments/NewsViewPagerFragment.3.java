package com.jallenor.forum.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.founder.common.log.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activites.ActivitesViewPagerFragment;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.adv.bean.FloatingAdvBean;
import com.jallenor.forum.adv.bean.NoOneFloatingAdvBean;
import com.jallenor.forum.advert.loader.AdvLoaderFactory;
import com.jallenor.forum.app.AppConfig;
import com.jallenor.forum.app.listview.AudioPlayerView;
import com.jallenor.forum.app.listview.HomeEventListener;
import com.jallenor.forum.audio.ui.AudioListFragment;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.channel.ChannelManager;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.datastore.local.AppDataManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.flyCard.FlyCardUtils;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.AdapterCallback;
import com.jallenor.forum.home.ui.adapter.ColumnGridAdapter;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.newsdetail.listener.NewsDetailCallback;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CustomGridView;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.widget.TwoLineColumnRecyclerView;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends BaseFragment2 implements
        AudioPlayerView, ViewPager.OnPageChangeListener,
        AboveColumnAdapter.ColumnChangeListener, HomeEventListener, NewsDetailCallback {
    public int previousPosition;
    public int myColumnId;

    public NewColumn currentColumn;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    ColumenAdvBean.ListBean advBean;
    int pageIndex = 0;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    private ColumnPagerAdapter pagerAdapter;

    private String showIconFlag;
    public boolean isHomeLocation;
    public int currentPage = 0;
    private int currentPosition = 0;
    private ArrayList<String> columnNames = new ArrayList<>();
    public ArrayList<Integer> columnIds = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> tags = new ArrayList<>();
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> subColumns = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private boolean hasCustomColumns = false;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    public boolean columnChanged = false;

    public boolean isEmptyList = false;
    public String lastColumnName = "";

    LinearLayout headerLayout;
    Toolbar toolbar;

    LinearLayout bottomBar;

    View bottomDivider;

    View headerView2;
    private Column childColumn = new Column();

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    int currentColumnIndex;


    /**
     * Binds a grid of columns that are not on the user's list. Tapping one moves it into this
     * fragment's columns, saves both lists and refreshes the empty hint.
     */
    private void bindColumnGrid(final CustomGridView gridView, final ColumnGridAdapter adapter,
                                final ArrayList<NewColumn> columns, final TextView countView) {
        setCountVisibility(countView, columns.size());
        adapter.setData(columns);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read before the tapped item is removed, so a value is kept even if the grid list
                // ends up empty.
                int priorColumnId = (columns.get(0)).defaultShow;
                columnChanged = true;
                // When the list has more than one entry and the first has columnID -1, the grid
                // position is shifted by one. Position 0 then maps to list index 1.
                if (columns.size() > 1 && (columns.get(0)).columnID == -1) {
                    position++;
                }
                NewColumn col = columns.get(position);
                boolean found = false;
                for (NewColumn c : NewsViewPagerFragment.this.columns) {
                    if (c.columnName.equals(col)) {
                        found = true;
                    }
                    if (c.columnName.equals("测试")) {
                        NewsViewPagerFragment.this.columns.remove(c);
                    }
                }
                if (!found) {
                    // A column named like TwoLineColumnRecyclerView.tailColumnName keeps the last
                    // slot. New columns go in just before it.
                    if (TwoLineColumnRecyclerView.tailColumnName.equals(NewsViewPagerFragment.this.columns.get(NewsViewPagerFragment.
                            this.columns.size() - 1).columnName)) {
                        NewsViewPagerFragment.this.columns.add(NewsViewPagerFragment.this.columns.size() - 1, col);
                    } else {
                        NewsViewPagerFragment.this.columns.add(col);
                    }
                    priorColumnId = 0;
                }
                columns.remove(position);
                if (hostActivity instanceof HomeActivityNew) {
                    ((HomeActivityNew) hostActivity).aboveAdapter.addColumn(col);
                }
                adapter.notifyDataSetChanged();
                // The user's own list is saved first. The grid list is saved below under a key
                // chosen from its first entry.
                AppDataManager.getInstance().columnCache.saveColumns(getMyColumnsCacheKey(), NewsViewPagerFragment.this.columns);
                // If the grid list is now empty, priorColumnId keeps its earlier value. That value
                // is 0 when the column was added.
                if (columns.size() > 0) {
                    priorColumnId = (columns.get(0)).defaultShow;
                }
                //按第一个栏目的defaultShow决定写入我的栏目缓存还是更多栏目缓存
                AppDataManager.getInstance().columnCache.saveColumns(
                        priorColumnId == myColumnId ? getMyColumnsCacheKey() : getMoreColumnsCacheKey(priorColumnId), columns);
                setCountVisibility(countView, columns.size());
                readApp.followBannerScrollIndex = -1;
            }
        });
    }

    /**
     * Rebuilds four parallel lists in the same order, so index i in each refers to columns.get(i).
     * They are cleared first so repeated calls do not append duplicates.
     */
    private void fillColumnLists(ArrayList<NewColumn> columns) {
        columnNames.clear();
        columnIds.clear();
        titles.clear();
        tags.clear();
        for (NewColumn column : columns) {
            // titles takes imgUrlUncheck and tags takes imgUrl. Both are passed to the tab layout
            // as icon lists.
            titles.add(column.imgUrlUncheck);
            tags.add(column.imgUrl);
            columnNames.add(column.columnName);
            columnIds.add(column.columnID);
        }
    }

    /**
     * Slides the toolbar and bottom bar back to translationY 0 over 100 ms. Nothing happens when
     * the toolbar is not bound or the new home layout is in use.
     */
    private void animateHeaderIn() {
        if (toolbar == null || readApp.userNewHome) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar
                .getTranslationY(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The header gets background 0 (transparent) when a theme top background is set.
                // It gets white when the configured toolbar_bg parses to the same value as
                // R.color.white, and topBarColor otherwise. toolbar_bg must be a string
                // Color.parseColor accepts, or it throws.
                if (headerLayout != null)
                    headerLayout.setBackgroundColor(!StringUtils.isEmpty(themeData.themTopBg) ? 0 : (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == NewsViewPagerFragment.this.getResources().getColor(R.color.white) ? Color.WHITE : topBarColor));
                if (bottomDivider != null)
                    bottomDivider.setBackgroundColor(!StringUtils.isEmpty(themeData.themTopBg) ? 0 : (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == NewsViewPagerFragment.this.getResources().getColor(R.color.white) ? Color.WHITE : topBarColor));
                if (headerView2 != null)
                    headerView2.setVisibility(View.GONE);
                // The status bar flag is changed only when no theme top background is set.
                if (StringUtils.isEmpty(themeData.themTopBg)) {
                    if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == NewsViewPagerFragment.this.getResources().getColor(R.color.white)) {
                        //白色的背景，黑色的字体
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });
        animator.setDuration(100);
        animator.start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.
                applicationContext, android.R.interpolator.linear));

        ObjectAnimator bbanimator = ObjectAnimator.ofFloat(bottomBar, "translationY",
                bottomBar.getTranslationY(), 0);
        bbanimator.setDuration(100);
        bbanimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.
                applicationContext, android.R.interpolator.linear));
        bbanimator.start();

    }

    /**
     * Handles only entries of type 11. Such an entry is skipped only when config is loaded, its
     * adLinkType is 4, and userContribute is 0. With a null configresponse it is always used.
     */
    private void applyFloatingAdv(String key, ColumenAdvBean columenAdvBean) {
        if (columenAdvBean.getSuccess()) {
            List<ColumenAdvBean.ListBean> listBeanList = columenAdvBean.getList();
            for (int i = 0; i < listBeanList.size(); i++) {
                ColumenAdvBean.ListBean listBean = listBeanList.get(i);
                //判断投稿开关
                if (listBean.getType() == 11 && (readApp.configresponse == null
                        || listBean.getAdLinkType() != 4 || readApp.configresponse.userContribute != 0)) {
                    // The loop does not stop at the first match. With several matching entries,
                    // the last one ends up in advBean and its image is loaded last.
                    AdvLoaderFactory.loadedKeys.put(key, true);
                    advBean = listBean;
                    loadFloatingImage(listBean.getImgUrl(), imgFloatingHomeMsg, new ResponseCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer result) {
                            // The returned value is kept in pageIndex. FloatingAdv uses half of it
                            // as part of the slide distance.
                            pageIndex = result;
                        }

                        @Override
                        public void onFailure(Integer error) {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
                    // Tells every child fragment of the four supported types that a floating ad is
                    // present. Other fragment types are not told.
                    for (int j = 0; j < fragments.size(); j++) {
                        Fragment fragment = fragments.get(j);
                        if (fragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof AudioListFragment) {
                            ((AudioListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof NewsColumnRvListFragment) {
                            ((NewsColumnRvListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof ActivitesViewPagerFragment) {
                            ((ActivitesViewPagerFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        }
                    }
                }
            }
        }
    }

    /**
     * Renames every column whose style is "本地" in both column lists, then rebuilds the fragments.
     * If the "localBean" cache entry is missing, childColumn is left as it was.
     */
    private void updateLocalColumn(String columnName, String columnId, String imgUrl) {
        if (mCache.getAsObject("localBean") != null) {
            ColumnClassifyResponse classifyResponse = (ColumnClassifyResponse) mCache.getAsObject("localBean");
            for (int i = 0; i < classifyResponse.getColumns().size(); i++) {
                if (classifyResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < classifyResponse.getColumns().get(i).getColumns().size(); j++) {
                        // IDs are compared as strings. When several entries match, the last match
                        // wins.
                        if ((classifyResponse.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(columnId)) {
                            childColumn.columnStyle = classifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = classifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(classifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(classifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(classifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = classifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = classifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(classifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        for (int i = 0; i < columns.size(); i++) {
            if ("本地".equalsIgnoreCase(columns.get(i).columnStyle)) {
                columns.get(i).columnName = columnName;
                columns.get(i).imgUrl = imgUrl;
            }
        }
        for (int i = 0; i < subColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(subColumns.get(i).columnStyle)) {
                subColumns.get(i).columnName = columnName;
                subColumns.get(i).imgUrl = imgUrl;
            }
        }
        refreshFragmentList(false, false);
    }

    /**
     * Returns early when the fragment is not attached, because getChildFragmentManager throws
     * IllegalStateException in that state.
     */
    private void setupViewPager(final ArrayList<Fragment> fragmentList) {
        if (!isAdded() || isDetached()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();

        pagerAdapter = new ColumnPagerAdapter(fm, fragmentList, columnNames);

        vpNews.setFragment(this);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);

        if (currentPosition > fragmentList.size()) {
            currentPosition = fragmentList.size() - 1;
        }
        // A fly-card column is never left selected; selection moves to the next column.
        if (FlyCardUtils.isFlyCard(columns.get(currentPosition).columnStyle)) {
            currentPosition += 1;
        }
        // In home-location mode, selects the first column at or after currentPosition whose name
        // is contained in the city name. For example, city "Springfield County" matches a column
        // named "Springfield".
        if (isHomeLocation && ColumnManager.getInstance().location != null) {
            Address location = ColumnManager.getInstance().location;
            String cityName = location.getSubAdminArea();
            // Falls back to the feature name when the sub-admin area is empty.
            if (StringUtils.isEmpty(cityName)) {
                cityName = location.getFeatureName();
            }
            for (int i = currentPosition; i < columns.size(); i++) {
                NewColumn column = columns.get(i);
                if (cityName != null && cityName.contains(column.columnName)) {
                    currentPosition = i;
                    break;
                }
            }
        }
        previousPosition = currentPosition;
        setCurrentPosition(previousPosition);
        Logger.d(logTag, logTag + "--titles--" + columnNames.toString());
        // Checked again before the host activity's views are touched, since the activity may be
        // finishing by now.
        if (isDetached() || isRemoving() || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            return;
        }
        // A non-numeric showIconFlag gives icon mode 0. A gray theme (themeGray 1) passes "2" to
        // the tab layout, otherwise "0".
        int icon = StringUtils.isNumeric(showIconFlag) ? Integer.parseInt(showIconFlag) : 0;
        String theme = themeData.themeGray == 1 ? "2" : "0";
        if (hostActivity instanceof HomeActivityNew) {
            View result = ((HomeActivityNew) hostActivity).getTabSlideLayout(currentPage + "", currentColumnIndex, fragmentList.size());
            // The host may have no tab view for this page. The tabs are then left unbound.
            if (result == null) {
                return;
            }
            if (result instanceof TabSlideLayout || result instanceof RelativeLayout) {
                TabSlideLayout tabLayout = (TabSlideLayout) result.findViewById(R.id.main_tab_layout);
                tabLayout.setViewPagerWithSelectedIcons(vpNews, icon, titles, tags, theme);
                tabLayout.updateSelectedTabStyle(getCurrentPosition());
                if (currentColumn != null) {
                    tabLayout.fixedColumnThreshold = 0;
                    tabLayout.columnIds = columnIds;
                    tabLayout.fixedColumn = currentColumn;
                    ((HomeActivityNew) hostActivity).setFixedColumnListener(tabLayout);
                }
                // A single page is treated as an empty list. If no name was kept before, the first
                // column's name is stored as the custom name of this home column.
                if (fragmentList.size() == 1) {
                    if ("".equals(lastColumnName) && columnNames.size() > 0) {
                        lastColumnName = columnNames.get(0);
                    }
                    ColumnManager.getInstance().columnList.get(currentColumnIndex).customColumnName = lastColumnName;
                    isEmptyList = true;
                }
                int currentIndex = ((HomeActivityNew) hostActivity).currentIndex;
                ((HomeActivityNew) hostActivity).setShowColumns(!(isEmptyList) && fragmentList.size() > 0, currentColumnIndex);

                if (currentColumnIndex < ColumnManager.getInstance().columnList.size()) {
                    if (currentIndex == currentColumnIndex) {
                        ((HomeActivityNew) hostActivity).column_title.setText(ColumnManager.getInstance().columnList.get(currentColumnIndex).customColumnName);
                        ((HomeActivityNew) hostActivity).setCustomColumnIcon(fragmentList.size() > (isHomeLocation ? 1 : 3) || hasCustomColumns);
                    }
                }
                // The second argument is true for every home column except index 0.
                tabLayout.selectTab(currentPosition, currentColumnIndex != 0);
            } else if (result instanceof TwoLineColumnRecyclerView) {
                ((TwoLineColumnRecyclerView) result).bindColumns(columns, ((TwoLineColumnRecyclerView) result), this);
            }
        }
    }

    /**
     * Assumes hostActivity is a HomeActivityNew. The cast throws ClassCastException otherwise.
     */
    private void setupCustomFollowColumns(ArrayList<NewColumn.myTagsBean> mCustomFollowColumnData) {
        ((HomeActivityNew) hostActivity).custom_follow_column_layout.setVisibility(View.VISIBLE);
        ((HomeActivityNew) hostActivity).custom_follow_column_tv
                .setText(ChannelManager.getInstance().selectedColumn.columnName);
        ((HomeActivityNew) hostActivity).customFollowColumnAdapter = new AdapterCallback(context);
        ((HomeActivityNew) hostActivity).customFollowColumnAdapter
                .setData(mCustomFollowColumnData);
        ((HomeActivityNew) hostActivity).custom_follow_gridview
                .setAdapter(((HomeActivityNew) hostActivity).customFollowColumnAdapter);
        ((HomeActivityNew) hostActivity).custom_follow_column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens column editing for the selected column with mode 1.
                ChannelManager.getInstance().openColumnEdit(hostActivity,
                        ChannelManager.getInstance().selectedColumn.columnID, 1, AppConfig.isLoggedIn);
            }
        });
    }

    /**
     * Shows or hides the restricted-column error. In home-location mode, automatic location checks
     * are off while the error is shown.
     */
    private void updateRestrictError(boolean on) {
        if (isHomeLocation) {
            setAutoCheckLocation(!on);
        }
        if (on) {
            // hint2 is used only when the user is logged in and the restriction has not been
            // handled.
            restrict_error_tv.setText(getResources()
                    .getString(!restrictHandled && AppConfig.isLoggedIn ? R.string.column_restrict_hint2: R.string.column_restrict_hint));
            //如果当前是显示的，不重复操作
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When logged in and not yet handled, a tap does nothing. A logged-in user
                        // with a loaded profile is marked handled. Anyone else gets the login
                        // dialog.
                        if (restrictHandled || !AppConfig.isLoggedIn) {
                            if (AppConfig.isLoggedIn && getLoginUser() != null) {
                                restrictHandled = true;
                                refreshNiceTabVisibility();
                            } else {
                                //打开登录框
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(hostActivity, context, bundle);
                            }
                        }
                    }
                });
            }

        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The count view acts as an empty hint and is visible only when size is 0.
     */
    private void setCountVisibility(TextView countView, int size) {
        countView.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Slides the floating ad out to the right on start and back to 0 otherwise. The distance is
     * pageIndex / 2 in integer division plus the margin dimen; for example, pageIndex 101 gives 50
     * plus the margin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean floatingAdvBean) {
        if (floatingAdvBean.isStart()) {
            if (imgFloatingHomeMsg == null) {
                return;
            }
            String message = "==============yyyyyyyyyyy====>" + floatingAdvBean.isStart();
            // Posted so the animation runs on the view's message queue, after any pending layout.
            imgFloatingHomeMsg.post(new Runnable() {

                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, pageIndex / 2 + getResources().
                            getDimension(R.dimen.float_adv_margin_right_size));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
                }
            });

        } else {
            String message = "==============yyyyyyyyyyy====>" + floatingAdvBean.isStart();
            imgFloatingHomeMsg.post(new Runnable() {

                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", pageIndex / 2 + getResources().
                            getDimension(R.dimen.float_adv_margin_right_size), 0);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
                }
            });
        }
    }
}
