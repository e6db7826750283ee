package com.jallenor.forum.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.founder.common.log.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.advert.loader.AdvLoader;
import com.jallenor.forum.advert.loader.AdvLoaderFactory;
import com.jallenor.forum.advert.request.AdvRequest;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.columns.listview.AudioPlayerView;
import com.jallenor.forum.columns.listview.HomeEventListener;
import com.jallenor.forum.columns.presenter.ChannelDataLoader;
import com.jallenor.forum.columns.presenter.ColumnNameResolver;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.digital.DataCallback;
import com.jallenor.forum.digital.util.ClickGuard;
import com.jallenor.forum.flyCard.FlyCardUtils;
import com.jallenor.forum.follow.ChannelManager;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.LocationGridAdapter;
import com.jallenor.forum.newsdetail.callback.NewsDetailCallback;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;
import com.jallenor.forum.widget.ColumnAdapter;
import com.jallenor.forum.widget.HomeLocationDialog;
import com.jallenor.forum.widget.TwoLineColumnRecyclerView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerSlide;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class NewsViewPagerFragment extends BaseFragment2 implements AudioPlayerView,
        ViewPager.OnPageChangeListener, AboveColumnAdapter.ColumnChangeListener, HomeEventListener, NewsDetailCallback {
    public int currentPage = 0;       //参数thisAttID的值
    public ArrayList<NewColumn> columns = new ArrayList<>(); //栏目主体
    public boolean columnChanged = false;
    public boolean isFirstSelect = true;
    public boolean isHomeLocation;
    public int myColumnId;
    public int currentPosition2;
    public int previousPosition;
    public NewColumn selectedColumn;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    ColumenAdvBean.ListBean advBean;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    boolean isLoading;
    boolean isLoadingExtra;
    boolean columnsLoaded = false;
    String columnTag = "";
    int currentColumnIndex;
    RefreshHandler handler;
    private int currentPosition = 0;  //代表ViewPager中选中的当前item位置
    private String parentColumnName = "";  //代表传递过来调用者的页面名称
    private ArrayList<ColumnsResponse.ChannelBean> channelBeans; //栏目下面额外栏目
    private HashMap<Integer, ArrayList<NewColumn>> columnMap; //子栏目列表
    private ChannelDataLoader audioPresenter;
    private ColumnPresenter columnPresenter2;
    private Column childColumn = new Column();      //专栏母对象
    private String showIconFlag; // 是否有icon栏目
    public NewColumn currentColumn; // 用于记录左滑固定相对应的栏目
    private ArrayList<NewColumn> subColumns = new ArrayList<>(); //获得所有子栏目
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean hasCustomColumns = false;
    private boolean defaultFound = false;

    public boolean isEmptyList = false;
    private NewColumn currentColumn2;   //当前父栏目
    private  boolean autoCheckLocation = true;// 是否自动检查位置
    private String questionStartTimeKey = "提问开始时间";
    private NewColumn adColumn;

    public void setAutoCheckLocation(boolean autoCheckLocation0) {
        // 只有状态变化时才更新
        if (autoCheckLocation0 != this.autoCheckLocation && btn_check_home_location != null) {
            if (appData.configBean.ListFunctionSetting.isAutoCheckLocationColumn == true) {
                if (autoCheckLocation0) {
                    this.autoCheckLocation = true;
                } else {
                    this.autoCheckLocation = false;
                }
            }
        }
    }
    public void showHomeLocationDialog() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        View view = (View) getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        final HomeLocationDialog dialog = new HomeLocationDialog(context, 0, 0, view,
                R.style.HomeLocationDialogTheme);
        dialog.setCancelable(true);
        dialog.show();
        TypefaceTextView dialog_title_name = (TypefaceTextView) view.findViewById(R.id.dialog_title_name);
        GridView gridView = (GridView) view.findViewById(R.id.LocationGridView);
        int nowColumnId = 0;
        if (activity instanceof HomeActivityNew) {
            nowColumnId = ColumnManager.getInstance().columns.get(((HomeActivityNew) activity).currentIndex).columnID;
        }
        // This needs selectedColumn, which is set only after a non-empty column list has loaded.
        LocationGridAdapter locationGridAdapter = new LocationGridAdapter(context, columns, selectedColumn.columnID);
        gridView.setAdapter(locationGridAdapter);
        gridView.setScrollBarSize(DensityUtils.dpToPx(context, 1));
        ViewGroup.LayoutParams params = gridView.getLayoutParams();// 取GridView当前的布局参数
        int count = 0;
        // With no columns the count is treated as 1, so the grid still gets one 50dp row instead
        // of zero height.
        if (columns.size() == 0) {
            count = 1;
        } else {
            count = columns.size();
        }

        float countFloat = 0;
        countFloat = (float) (count / 3.0); // 如果count=1,行数为1
        double rowConnt = Math.ceil(Float.valueOf(countFloat));
        Double doubleValue = new Double(rowConnt);
        int rowNow = doubleValue.intValue();
        // Each row of the grid holds three columns at 50dp per row, so up to 12 columns the dialog
        // grows in whole rows, and beyond that it stays at 200dp and the grid scrolls. For
        // example, 7 columns gives 7/3 = 2.33, which rounds up to 3 rows, or 150dp; 20 columns
        // gives 200dp.
        if (count <= 12) {
            params.height = DensityUtils.dpToPx(context, 50 * (countFloat <= 0 ? 1 : rowNow)); // 1-1.9为一行,2-2.9为2行
        } else {
            params.height = DensityUtils.dpToPx(context, 200);
        }
        gridView.setLayoutParams(params);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Grid positions match columns indexes, because the adapter is built from the same
                // list.
                setCurrentPosition(position);
                dialog.dismiss();
            }
        });
        ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);
        dialog_title_name.setText("点击" + appData.configBean.ListFunctionSetting.HomeLocationButtonName);
        btn_close
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
    }

    public void detachOtherFragments() {
        try {
            if (this.getChildFragmentManager() != null) {
                List<Fragment> fragmentList = this.getFragmentManager().getFragments();
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment recordFragment = fragmentList.get(i);
                    // The loop also matches this fragment itself, because it compares only
                    // currentPage.
                    if (recordFragment instanceof NewsViewPagerFragment) {
                        int recordPage = ((NewsViewPagerFragment) recordFragment).currentPage;
                        if (this.currentPage == recordPage) {
                            //该tab的FragmentManager
                            FragmentManager recordFragmentManager = recordFragment.getChildFragmentManager();
                            List<Fragment> childs = recordFragmentManager.getFragments();//获取 ViewPager 的二级子 Fragment
                            FragmentTransaction fragmentTransaction = recordFragmentManager.beginTransaction();
                            for (int j = 0; j < childs.size(); j++) {
                                // Detaching and then attaching each child in one transaction makes
                                // the fragment manager rebuild their views in place.
                                if (childs.get(j).isAdded() || !childs.get(j).isDetached()) {
                                    fragmentTransaction.detach(childs.get(j));
                                    fragmentTransaction.attach(childs.get(j));
                                }
                            }
                            fragmentTransaction.commit();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<NewColumn> getColumns2() {
        return columns;
    }

    public int getFragmentCount() {
        // An empty list reports zero pages even when fragments still holds old entries.
        if (isEmptyList) {
            return 0;
        } else {
            return fragments.size();
        }
    }

    @Override
    public void onColumnsLoaded(
            NewColumn column,
            ArrayList<NewColumn> columns,
            ArrayList<NewColumn> subColumns,
            ArrayList<ColumnsResponse.ChannelBean> channelBeans,
            HashMap<Integer, ArrayList<NewColumn>> columnMapNewsList,
            int channels,
            boolean hasColumn) {
        try {
            this.hasCustomColumns = hasColumn;
            currentColumn2 = column;             //当前父栏目
            this.columns = columns;               //栏目列表初始化
            this.channelBeans = channelBeans;
            this.columnMap = columnMapNewsList;    //栏目子栏目map集合
            // Except for the icon style, the custom-action column is moved to the end before the
            // later index-based steps run.
            if (!"新闻icon".equals(column.columnStyle)) {//对于新闻列表样式的把设置的栏目放在最后（除了订阅）
                this.columns = TwoLineColumnRecyclerView.ensureCustomColumnLast(this.columns);//将action为customs的放到最后面
            }
            String recSettingState = prefs.getString("recSettingState");
            // History counts as saved when the stored state is "0" or missing.
            boolean saveHis = "0".equals(recSettingState) || recSettingState == null ? true : false;
            // A missing state only sets hasRecColumn and keeps the recommend column. Any other
            // non-"0" value sets the flag and also removes the column from the list.
            if (!saveHis || recSettingState == null) {
                for (int i = 0; i < this.columns.size(); i++) {
                    if ("推荐".equalsIgnoreCase(this.columns.get(i).columnStyle)) {
                        if (recSettingState == null) {
                            appData.hasRecColumn = true;
                        } else if (!saveHis) {
                            appData.hasRecColumn = true;
                            this.columns.remove(i);
                        }
                    }
                }
            }
            // The first column marked leftSlideFixed "1" becomes currentColumn; later marked
            // columns are ignored.
            for (int i = 0; i < this.columns.size(); i++) {
                NewColumn cd = this.columns.get(i);
                if ("1".equals(cd.leftSlideFixed)) {
                    currentColumn = cd;
                    break;
                }
            }
            // By default the first column is selected; selectedColumn keeps its old value when the
            // list is empty.
            if (this.columns != null && this.columns.size() > 0) {
                selectedColumn = this.columns.get(0);
            }
            this.subColumns = subColumns;
            if (channels > 0) {
                isLoadingExtra = true;
                columnsLoaded = false;
                audioPresenter = new ChannelDataLoader(this);
                String channelsStr = channels + "";
                audioPresenter.loadChannels(channelsStr);
            }
            // When extra channels are requested, building the pages is deferred: isLoadingExtra is
            // true and columnsLoaded is false, so this branch is skipped until columnsLoaded is
            // set.
            if (!isLoadingExtra || columnsLoaded) {
                if (activity instanceof HomeActivityNew) {
                    boolean isHome = true;
                }
                refreshFragmentList(false, false);
            }
            updateCurrentColumnState();//更新被选中的栏目
            refreshNiceTabVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {//获取调用者传递过来的参数
        try {
            // Arguments are read with fixed keys. An exception, such as one from missing
            // arguments, is swallowed and leaves the field defaults in place.
            this.currentPage = getArguments().getInt("thisAttID");
            this.parentColumnName = getArguments().getString("theParentColumnName");
            this.showIconFlag = getArguments().getString("isShowIcon");
            this.currentColumnIndex = getArguments().getInt("currentIndex");
            this.isHomeLocation = getArguments().getBoolean("isHomeLocation");
            this.currentColumn2 = (NewColumn) getArguments().getSerializable("column");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Fragment getCurrentFragment() {
        // This returns null for a negative position or one past the end of the list.
        if (currentPosition < 0) return null;
        return (fragments.size() <= currentPosition ? null : (fragments.get(currentPosition)));
    }

    public String getMoreColumnsCacheKey(int flagNews) {
        // The app version name is part of the key, so entries cached by another version are not
        // read back. For example, flag 1 and page 5 give "cache_moreColumns_1_5_" followed by the
        // version name.
        return "cache_moreColumns_" + flagNews + "_" + this.currentPage + "_" + ReaderApplication.getInstace().appVersionName;
    }

    public String getMyColumnsCacheKey() {
        // Like the other key, this one includes the version name, plus myColumnId and the page.
        return "cache_myColumns_" + myColumnId + "_" + this.currentPage + "_" + ReaderApplication.getInstace().appVersionName;
    }

    @Override
    protected void initViewsAndEvents() {
        Logger.debug(logTag, logTag + "-initViewsAndEvents-");
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advBean != null) {
                    ColumnNavigator.openAdvBanner(activity, advBean);
                }
            }
        });
        btn_check_home_location.setVisibility(View.GONE);
        this.isLoading = appData.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1") ? true : false;
        // Two pages on each side of the current one stay alive, so nearby columns keep their state
        // when swiped.
        vpNews.setOffscreenPageLimit(2); //缓存页
        setSlideEnabled(true);
        if (handler == null) {
            handler = new RefreshHandler(this);
        }
    }

    public Fragment getFirstFragment() {
        if (currentPosition < 0) return null;
        // Although index 0 is returned, null is still given when currentPosition is outside the
        // list.
        return (fragments.size() <= 0 || fragments.size() <= currentPosition ? null : (fragments.get(0)));
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.debug(logTag, logTag + "-onFirstUserVisible-");
        // Columns are requested only when the fragment first becomes visible, not when it is
        // created.
        columnPresenter2 = new ColumnNameResolver(activity, sourceType, true, context, this, currentPage, appData);
        columnPresenter2.loadColumns();

    }

    @Override
    protected void onVisible() {
        refreshNiceTabVisibility();
        //右边广告
        AdvLoader advLoader = AdvLoaderFactory.create(context, activity);
        // An ad loads only when adColumn is set, no ad is loaded yet, the style qualifies, advMap
        // has no entry, and the activity permits it.
        if (adColumn != null) {
            if (!advLoader.isAdvLoaded()) {
                Boolean bLocalBean = ReaderApplication.getInstace().advMap.get(String.valueOf(adColumn.getColumnID()));
                if (AdvRequest.isAdvStyle(adColumn.columnStyle) && bLocalBean == null) {
                    if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(adColumn, currentColumn2)) {
                        advLoader.loadAdv(String.valueOf(adColumn.getColumnID()));
                    }
                }
            }
        }
    }

    public void openArticleByType(HashMap<String, String> detailMap) {
        if (isDetached()) {
            return;
        }
        if (detailMap != null && !detailMap.isEmpty()) {
            String articleType = MapUtils.getStringValue(detailMap, "articleType");
            // adColumn must be set before this call, because its id is read for every type.
            int column_id = adColumn.columnID;
            String noQuestionStartTime = detailMap.get(questionStartTimeKey);
            // Type "4" opens as a link article only when the question start time is present,
            // non-empty and not the text "null"; otherwise it falls through to the album branch
            // further down.
            if ("4".equalsIgnoreCase(articleType) && (noQuestionStartTime != null && !"null".equalsIgnoreCase(noQuestionStartTime) && noQuestionStartTime.length() > 0)) {
                ColumnNavigator.openLinkArticle(context, detailMap);
            } else if ("0".equalsIgnoreCase(articleType)) {
                ColumnNavigator.openNormalArticle(context, detailMap, column_id);
            } else if ("2".equalsIgnoreCase(articleType)) {
                ColumnNavigator.openExchangeArticle(context, detailMap, ExchangeColumnBean.exchangeNewColumn(adColumn));
            } else if ("1".equalsIgnoreCase(articleType)) {
                ColumnNavigator.openSpecialArticle(context, detailMap, column_id);
            } else if ("3".equalsIgnoreCase(articleType)) {
                ColumnNavigator.openVideoArticle(context, detailMap);
            } else if ("4".equalsIgnoreCase(articleType)) {
                ColumnNavigator.openAlbumArticle(context, detailMap, articleType, childColumn);
            } else if ("6".equalsIgnoreCase(articleType)) {
                ColumnNavigator.openLiveArticle(context, detailMap, childColumn);
            } else if ("7".equals(articleType)) {
                // Type "7" opens the same way as "0", and "8" the same way as the album type "4".
                // Unknown types open nothing.
                ColumnNavigator.openNormalArticle(context, detailMap, column_id);
            } else if ("8".equals(articleType)) {
                ColumnNavigator.openAlbumArticle(context, detailMap, articleType, childColumn);
            }
        }
    }

    public void refreshFragmentList(final boolean changed, final boolean update) {
        try {
            // A full update resets the banner scroll index and the default-found flag before the
            // rebuild runs.
            if (update) {
                appData.followBannerScrollIndex = -1;
                defaultFound = false;
            }
            // The rebuild is posted to the decor view, so it runs later on the UI thread and reads
            // the columns field as it is then, not as it was at call time. The try here covers
            // only the posting; exceptions thrown inside the runnable are not caught by it.
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    fragments = buildFragments(columns);
                    bindColumnViews(columns);
                    setFragmentAdapter(fragments);
                    // Only a changed column list is pushed into the tab strip adapter, so the tabs
                    // match the rebuilt pages.
                    if (changed) {
                        if (activity instanceof HomeActivityNew) { //更新适配后记得刷新下
                            View viewColum = ((HomeActivityNew) activity).getTabSlideLayout("" + currentPage, currentColumnIndex, fragments != null ? fragments.size() : -1);
                            if (viewColum != null && viewColum instanceof TwoLineColumnRecyclerView) {
                                ColumnAdapter ca = ((TwoLineColumnRecyclerView) viewColum).adapter;
                                if (ca != null) {
                                    ca.updateData(columns);
                                }
                            }
                        }
                    }
                    // On a fold screen the activity is cast to HomeActivityNew here without an
                    // instanceof check.
                    if (appData.isFoldScreen) {
                        ((HomeActivityNew) activity).setToolBarShowContent(((HomeActivityNew) activity).currentColumn);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(logTag, "refreshFragmentList函数catch");
        }
    }

    public void setCurrentPosition(int position) {
        // An out-of-range position is clamped to the last column. For example, with 5 columns,
        // position 7 becomes 4.
        if (position >= columns.size())
            position = columns.size()-1;
        if (previousPosition >= columns.size())
            previousPosition = columns.size()-1;
        // A fly-card column is never shown directly; selection moves to the next position.
        if (FlyCardUtils.isFlyCardStyle(columns.get(position).columnStyle))
            position = position +1;
        currentPosition = position;
        Logger.debug(logTag, logTag + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            // The pager index is used as a columns index, so pages and columns are kept in the
            // same order.
            vpNews.setCurrentItem(position, false);
        }

        NewColumn nc = columns.get(position);
        if (nc != null) {
            // The view event is tracked only on the first selection; the click event is tracked on
            // every call.
            if (isFirstSelect) {
                AnalyticsTracker.getInstance().trackColumnView(nc.columnName, parentColumnName, true);
                columnTag = nc.columnName;
                isFirstSelect = false;
            }
            AnalyticsTracker.getInstance().trackColumnClick(nc.columnName, nc.columnStyle, nc.columnID + "", false);
        }

        //右边广告
        AdvLoader advLoader = AdvLoaderFactory.create(context, activity);
        // The ad for the column loads only when no ad is loaded yet, the column has an ad style,
        // advMap has no entry for its id, and the activity permits it.
        if (!advLoader.isAdvLoaded()){
            Boolean bLocalBean = ReaderApplication.getInstace().advMap.get(String.valueOf(nc.getColumnID()));
            if (AdvRequest.isAdvStyle(nc.columnStyle)&& bLocalBean == null) {
                if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(nc, currentColumn2)) {
                    advLoader.loadAdv(String.valueOf(nc.getColumnID()));
                }
            }
        }
    }

    public void selectPosition(int position) {
        // Fly-card positions are ignored, and currentPosition is not changed.
        if (FlyCardUtils.isFlyCardStyle(columns.get(position).columnStyle))
            return;
        if (position < 0) {
            position = 0;
        }
        // The old position is kept so it can be restored later.
        previousPosition = currentPosition;
        currentPosition = position;
        currentPosition2 = position;
        selectedColumn = columns.get(position);
    }

    public void setCurrentPositionFromEpaper(boolean previous) {
        Logger.info("setCurrentPositionFromEpaper1", "" + currentPosition);
        if (previous) {
            // Stepping back stops at 0.
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition--;
            }
        } else {
            if (currentPosition >= fragments.size()) {
                currentPosition = fragments.size() - 1;
            } else {
                currentPosition++;
            }
        }
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, false);
        }
        Logger.info("setCurrentPositionFromEpaper2", "" + currentPosition);
    }

    public void refreshAfterFollowChange() {
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.isPatternTouch = false;
            ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
        }
        if (columnChanged) {
            // The flag is cleared before the rebuild, so a second call does nothing until columns
            // change again.
            columnChanged = false;
            try {
            	//订阅处理
                int selectedIndex = ((HomeActivityNew) activity).aboveAdapter.selectedIndex;
                // A selected follow column that has tags and the unfold style is replaced, at its
                // own index, by one column per followed tag. For example, with index 2 and three
                // tags, the new columns take indexes 2, 3 and 4.
                if (selectedIndex != -1 && "关注".equals(columns.get(selectedIndex).columnStyle) && columns.get(selectedIndex).getMyTags().size() > 0 && columns.get(selectedIndex).isColumnUnfoldStyle()) {
                    columns.remove(selectedIndex);
                    ArrayList<NewColumn.myTagsBean> tags = ChannelManager.getInstance().getMyTagList();
                    for (int index = 0; index < tags.size(); index++) {
                        NewColumn.myTagsBean myTagsBean = tags.get(index);
                        NewColumn column = ChannelManager.createColumnFromTag(myTagsBean, ChannelManager.getInstance().config.defaultShow);
                        columns.add(selectedIndex + index, column);
                    }
                }
                //将列表样式的设置的栏目放在最后（除了订阅）
                if (!"新闻icon".equals(currentColumn2.columnStyle)) {
                    columns = TwoLineColumnRecyclerView.ensureCustomColumnLast(columns);//将action为customs的放到最后面
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The rebuild passes changed=true so the tab strip adapter receives the new list.
            refreshFragmentList(true, false);
        }
        // Dragging is reset whether or not the columns changed.
        AboveColumnAdapter.isDragging = false;
    }

    /**
     * 更新当前选中栏目的状态，处理广告加载和悬浮图标显示逻辑
     */
    public void updateCurrentColumnState() {
        if (columns != null && columns.size() > currentPosition) {
            NewColumn nc = columns.get(currentPosition);
            AdvLoader advLoader = AdvLoaderFactory.create(context, activity);
            if (!advLoader.isAdvLoaded()) {
                Boolean bLocalBean = ReaderApplication.getInstace().advMap.get(String.valueOf(nc.getColumnID()));
                // 检查是否有广告
                if (AdvRequest.isAdvStyle(nc.columnStyle) && bLocalBean == null) {
                    if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(nc, currentColumn2)) {
                        advLoader.loadAdv(String.valueOf(nc.getColumnID()));
                    }
                }
                // The floating icon is hidden for any style outside the six listed news styles.
                // For those styles it is shown only once advBean exists, and otherwise its
                // visibility is left as it was.
                if (!nc.columnStyle.equals("新闻") && !nc.columnStyle.equals("新闻icon") && !nc.columnStyle.equals("直播") && !nc.columnStyle.equals("地方") && !nc.columnStyle.equals("视频") && !nc.columnStyle.equals("活动")) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                } else if (advBean != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
                AdvRequest mHomeHeadBanneAdvRequest = new AdvRequest();
                // The head banner request is keyed by the page id. Failures are ignored, so the
                // previous banner state stays.
                mHomeHeadBanneAdvRequest.requestAdv(currentPage + "", new DataCallback<String>() {
                    @Override
                    public void onSuccess(String result, String map) {
                        if (result != null) {
                            ColumenAdvBean colunmenAdvBean = ColumenAdvBean.objectFromData(result);
                            handleAdvResult(map, colunmenAdvBean);
                        }
                    }

                    @Override
                    public void onFailure(String error, String errorCode) {
                    }
                });
            }
        }
    }
}
