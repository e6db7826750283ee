/*
 * Shows one day's programme list, the svaList of the entry chosen by index, in a pull-to-refresh
 * list, and passes taps to a parent TvCastDetailsFragment to start playback. Arguments are read
 * first; initViews then styles the error view, creates the switch handler and builds the adapter.
 * A refresh or a tap on the error view reloads through ProgrammeLoader, which has this fragment as
 * its TvCastView. For today's first page, scheduleNextFromList posts a delayed message at the next
 * programme's start time, and the handler then advances the adapter's current play index and
 * scrolls toward it. onPause marks a resume as pending, and onResume reschedules from the list.
 */
package com.jallenor.forum.tvcast.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallenor.forum.R;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.tvprogram.presenter.ProgrammeLoader;
import com.jallenor.forum.tvprogram.view.TvCastView;
import com.jallenor.forum.tvcast.adapter.ProgrammeAdapter;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.TypefaceTextView;
import com.founder.common.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 样本点播列表
 */
public class TvcastSavListFragment extends BaseFragment2 implements ListViewOfNews.OnRefreshListener, TvCastView {

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.sav_listview)
    ListViewOfNews sav_listview;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    private ArrayList<TvcastProgrammeBean> programmes;
    private ArrayList<TvcastProgrammeBean.SvaListBean> svaList = new ArrayList<>();
    private ProgrammeAdapter adapter;
    /**
     * Position of this page's entry in programmes; -1 means none was given, which leaves svaList
     * empty and makes loadCurrentProgramme stop without loading.
     */
    private int index = -1;

    private ProgrammeLoader loader;

    private boolean isToday;
    private String homePosterBg;
    private String homeBg;
    private String livingUrl;
    private String columnStyle;

    /**
     * Set by suspendSwitch on pause; onResume consumes it once and reschedules from the list.
     */
    private boolean pendingResume = false;
    /**
     * Set true by scheduleSwitch after a message is posted and false by suspendSwitch.
     */
    public boolean scheduled = false;

    /**
     * One-shot gate for autoScrollToNext, which clears it. It is re-read from
     * adapter.isAutoScroll() after a load, on becoming visible and on each switch, so repeated
     * onScroll callbacks start only one smooth scroll.
     */
    private boolean canAutoScroll = true;

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_sav_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Every key is optional; a missing list becomes an empty one so later size checks work.
        if (bundle.containsKey("column")) {
            programmes = bundle.getParcelableArrayList("column");
        }
        if (programmes == null) {
            programmes = new ArrayList<>();
        }
        if (bundle.containsKey("index")) {
            index = bundle.getInt("index", -1);
        }
        if (bundle.containsKey("column_style")) {
            columnStyle = bundle.getString("column_style");
        }

        if (bundle.containsKey("isToday")) {
            isToday = bundle.getBoolean("isToday");
        }
        if (bundle.containsKey("parent_homeposter_bg")) {
            homePosterBg = bundle.getString("parent_homeposter_bg");
        }
        if (bundle.containsKey("parent_homg_bg")) {
            homeBg = bundle.getString("parent_homg_bg");
        }
        if (bundle.containsKey("TodayParentLivingUrl")) {//今日直播流地址
            livingUrl = bundle.getString("TodayParentLivingUrl");
        }
        // Copies the chosen day only when index is in range: with 3 entries, index 2 passes (2 <=
        // 2) and index 3 is skipped.
        if (programmes != null   && index != -1  && index <= programmes.size() - 1){
            svaList.addAll(programmes.get(index).getSvaList());
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initViews() {
        setupErrorViews();
        createSwitchHandler();
        setupAdapter();
    }

    @Override
    protected void initListeners() {

    }

    private void setupErrorViews() {
        // Loading colour is grey when the theme's gray flag is 1, otherwise the parsed theme
        // colour; Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (themeData.themeGray == 1) {
            sav_listview.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            sav_listview.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
        ViewGroup.LayoutParams params = view_error_iv.getLayoutParams();
        // The error image starts at 200dp, but showError resizes it to 160dp each time the error
        // is shown.
        params.width = DensityUtils.dip2px(context, 200.0F);
        params.height = DensityUtils.dip2px(context, 200.0F);
        view_error_iv.setLayoutParams(params);
        view_error_tv.setTextSize(14.0F);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        textParams.setMargins(0, DensityUtils.dip2px(context, 5.0F), 0, 0);
        view_error_tv.setLayoutParams(textParams);
    }

    private void setupAdapter() {
        // Only the first page of today gets the light-scroll mode.
        boolean lightScroll =  index == 0 && isToday ;
        adapter = new ProgrammeAdapter(context, this, svaList, columnStyle, lightScroll);
        sav_listview.setAdapter(adapter);
        sav_listview.setRefreshable(true);
        sav_listview.setOnRefreshListener(this);
        // An empty starting list shows the no-data message in place of the list.
        if (svaList.size() <= 0) {
            showError(context.getResources().getString(R.string.no_program_data_content));
        } else {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }
        adapter.setOnItemClickListener(new ProgrammeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, boolean isToday, TvcastProgrammeBean.SvaListBean programme) {
                // Taps are acted on only when the parent is a TvCastDetailsFragment. Here isToday
                // is the callback's parameter, not the field. The source is livingUrl for today;
                // otherwise publishUrl for type 2 and svaAddress for other types. The poster is
                // the programme's own only when columnStyle equals "电视" and the item is not today;
                // otherwise it is homePosterBg.
                if (getParentFragment() instanceof TvCastDetailsFragment) {
                    // 更新父级栏目数据的选中状态
                    ((TvCastDetailsFragment) getParentFragment()).updateChildSelection(position);
                    // 更新播放器

                    if (columnStyle.equalsIgnoreCase("电视")) {//电视播放
                        ((TvCastDetailsFragment) getParentFragment()).loadPlayerSource(true, svaList,
                                isToday ? livingUrl : (programme.getType() == 2 ? programme.getPublishUrl() : programme.getSvaAddress()), isToday ? homePosterBg : programme.getPoster(), homeBg, programme.getTitle(), isToday);
                    } else {
                        ((TvCastDetailsFragment) getParentFragment()).loadPlayerSource(true, svaList,
                                isToday ? livingUrl : (programme.getType() == 2 ? programme.getPublishUrl() : programme.getSvaAddress()), homePosterBg, homeBg, programme.getTitle(), isToday);
                    }
                }
            }
        });
        sav_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // onScroll fires on many frames and layouts, so canAutoScroll limits this to one
                // scroll per re-arm.
                autoScrollToNext();
            }
        });
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> programmes) {
    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> svaList, int currentPlayIndexInDay) {
        // A non-empty result replaces both the local copy and the adapter's data. An empty result
        // only clears the local copy and leaves the adapter's rows and the visible views as they
        // were.
        if (svaList.size() > 0) {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
            this.svaList.clear();
            this.svaList.addAll(svaList);
            adapter.setData(svaList);
        } else {
            this.svaList.clear();
        }

        // Stops the pull-to-refresh indicator whether or not rows arrived.
        sav_listview.onRefreshComplete();

        if (adapter != null)
            canAutoScroll = adapter.isAutoScroll();
    }

    @Override
    public void emptyData() {
        sav_listview.onRefreshComplete();
        showError(context.getResources().getString(R.string.no_program_data_content));
    }


    @OnClick(R.id.layout_error)
    public void onViewClicked() {
        loadCurrentProgramme();
    }

    @Override
    public void showError(String title) {
        // Replaces the list with the error layout; tapping that layout reloads through
        // onViewClicked.
        view_error_tv.setText(title);
        layout_error.setVisibility(View.VISIBLE);
        sav_listview.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = view_error_iv.getLayoutParams();
        params.width = DensityUtils.dip2px(context, 160);
        params.height = DensityUtils.dip2px(context, 160);
        view_error_iv.setLayoutParams(params);
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, today's first page re-reads the scroll flag and scrolls toward the
        // next programme, and any visible page clears its selection by passing -1. The adapter
        // null checks cover calls made before initViews.
        super.setUserVisibleHint(isVisibleToUser);
        //isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
        if (isToday && index == 0 && isVisibleToUser) {
            if (adapter != null)
                canAutoScroll = adapter.isAutoScroll();
            autoScrollToNext();
        }

        if (isVisibleToUser && adapter != null) {
            adapter.setSelectedPosition(-1);
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRefresh() {
        loadCurrentProgramme();
    }

    private void loadCurrentProgramme() {
        // An out-of-range index still ends the refresh so the spinner stops, but nothing is
        // loaded.
        if (index < 0 || index > programmes.size() - 1) {
            sav_listview.onRefreshComplete();
            return;
        }

        TvcastProgrammeBean programme = programmes.get(index);
        // The loader is created once, on first use, and reused by later refreshes.
        if (loader == null) {
            loader = new ProgrammeLoader(context, this, 0, readApp);
        }
        loader.loadSavList(programme.getFileId(), 0, "");
    }


    @Override
    public void onResume() {
        // Rescheduling happens at most once per pause.
        super.onResume();
        // 恢复切换节目单，如果没有挂起的切换则不需要处理
        if (pendingResume) {
            pendingResume = false;
            scheduleNextFromList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 仅仅挂起切换，具体是否需要切换，在下次回到前台后再进行判断
        suspendSwitch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued switch messages and nulls the handler, so later scheduleSwitch and
        // scheduleNextFromList calls do nothing.
        Handler handler = switchHandler;
        if (handler != null) {
            handler.removeMessages(1);
            switchHandler = null;
        }
    }

    //========================================【startSwitch】================================================

    private String lastSwitchTag = "";

    private SwitchHandler switchHandler = null;

    /**
     * Holds the activity only weakly, and each switch message carries its "HH:MM" tag as obj.
     */
    private class SwitchHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        SwitchHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Skips the message once the activity has been collected or the fragment is detached.
            if (activity == null || isDetached())
                return;

            switch (msg.what) {
                // Only the latest tag acts; a message whose tag was replaced by a newer schedule
                // is logged and ignored. The handler moves the current play index on by one and
                // scrolls, but does not schedule the following switch itself.
                case 1:
                    // tag相同才执行，切换后本质上是生效了一个新的切换定时器，tag会不一样，为了防止已经push在头部的旧定时器执行
                    if (msg.obj.equals(lastSwitchTag)) {
                        Logger.debug("tvcast", "切换节目单：HANDLER_SEND_TAG：" + lastSwitchTag + "===" + msg.toString());
                        adapter.setAutoSwitch(true);
                        adapter.setCurrentPlayIndex(adapter.getCurrentPlayIndex() + 1);
                        if (adapter != null)
                            canAutoScroll = adapter.isAutoScroll();
                        autoScrollToNext();
                    } else
                        Logger.debug("tvcast", "HANDLER_SEND_TAG 不一致：" + lastSwitchTag);

                    break;

            }
        }
    }

    private void createSwitchHandler() {
        switchHandler = new SwitchHandler(activity);
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public void scheduleNextFromList() {
        // Requires a next item: with 5 items, current 3 schedules item 4 (4 <= 4), while current 4
        // schedules nothing.
        if (switchHandler != null   &&  isToday && index == 0   &&  svaList != null   &&  adapter != null  && (adapter.getCurrentPlayIndex() + 1 <= svaList.size() - 1)){
            // The next item's start time is reduced to the "HH:MM" form that scheduleSwitch splits
            // on ':'.
            scheduleSwitch(DateUtils.toHourMinute(svaList.get(adapter.getCurrentPlayIndex() + 1).getStartTime()));
        }
    }

    public void suspendSwitch() {
        // 仅仅挂起切换，具体是否需要切换，在下次回到前台后再进行判断
        if (switchHandler != null) {
            // Marks a pending resume only while a handler exists, so nothing is pending after
            // onDestroy. Messages already queued stay queued.
            pendingResume = true;
            scheduled = false;
        }
    }

    public ProgrammeAdapter getAdapter() {
        return adapter;
    }


    private void autoScrollToNext() {
        // getLastVisiblePosition() >= 0 means the list has been laid out. The target is the row
        // after the current play index.
        if (sav_listview.getLastVisiblePosition() >= 0  && isToday && index == 0  && adapter != null   && canAutoScroll  && adapter.getCurrentPlayIndex() + 1 <= svaList.size()) {
                canAutoScroll = false;
                sav_listview.smoothScrollToPosition(adapter.getCurrentPlayIndex() + 1);//自动滚动到下一个直播节目的位置，实际应该先判断应该滚动到的条目进入了屏幕可视范围，才进行smoothScrollToPosition方法的调用,这里没有做判断，所以如果连续两个显示的条目（currentPlayIndexInDay+1）就有一个未显示出来，切换到这个条目就不会执行滚动，看不到滚动部分的页面效果，但不影响逻辑方法的执行
        }
    }

    public void scheduleSwitch(String timeFormatHHMM) {
        if (StringUtils.isEmpty(timeFormatHHMM)) return;
        // The input must be "H:M"; Integer.valueOf throws NumberFormatException on a non-numeric
        // part.
        String[] split = timeFormatHHMM.split(":");
        if(split.length>=0){
            if (switchHandler != null) {
                Long mls = millisUntilTime(Integer.valueOf(split[0]), Integer.valueOf(split[1]));

                // Delays under 100 ms, which include times already passed today, are dropped, and
                // so is a tag equal to the last one, so a resume never queues a duplicate. At
                // 20:10, "20:30" gives 1,200,000 ms, while "19:00" is negative and returns.
                if (mls < 100 || lastSwitchTag.equalsIgnoreCase(timeFormatHHMM)) return;
                Logger.debug("tvcast", "距离下一个节目单的时间差：" + mls);
                lastSwitchTag = timeFormatHHMM;
                Message msg = switchHandler.obtainMessage(1, timeFormatHHMM);
                switchHandler.sendMessageDelayed(msg, mls);
                scheduled = true;
            }
        }

    }

    /**
     * Counts toward the given time on the current day only, with no rollover to tomorrow, so a
     * time already passed gives a negative result.
     */
    public Long millisUntilTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);//设置倒计时截至的小时
        calendar.set(Calendar.MINUTE, minute);//设置倒计时截至的分钟
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long time = calendar.getTimeInMillis() - System.currentTimeMillis();
        return time;
    }

    //========================================【endSwitch】================================================


}
