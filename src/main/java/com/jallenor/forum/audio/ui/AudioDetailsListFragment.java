/*
 * Shows one audio column's episodes in a paged list, with a play-all button, an order toggle that
 * also shows the episode count, and a no-data panel. Arguments supply the column id and display
 * flags. initData picks the theme colour, builds the adapter and asks AudioListPresenter2 for the
 * first page, and the presenter answers through getNewData, getNextData and getColumnsDetailsData.
 * The row list is handed to the AudioPlayerManager singleton as its playlist, and static fields
 * there (isEnabled, currentIndex, currentFileId, isCurrentColumn) carry order and playback state
 * across screens. Player events arrive through AudioEventManager between initData and
 * onDestroyView, and most of them just redraw the rows.
 */
package com.jallenor.forum.audio.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.media.adapter.AudioListAdapter;
import com.jallenor.forum.media.audio.AudioEventManager;
import com.jallenor.forum.media.audio.AudioPlayListener;
import com.jallenor.forum.audio.presenter.AudioColumnPresenter;
import com.jallenor.forum.media.presenter.AudioListPresenter2;
import com.jallenor.forum.player.view.AudioPlayView;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

public class AudioDetailsListFragment extends BaseFragment2 implements AudioPlayView, AudioPlayListener {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;


    private AudioListAdapter adapter;
    /**
     * Theme tint chosen in initData and shared by the loading indicator, the footer and the
     * adapter.
     */
    private int color;

    /**
     * Backing list for the adapter and the player's playlist; this class only clears, refills,
     * appends to or reverses it in place and never reassigns it.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList = new ArrayList<>();
    /**
     * Sort order passed to the presenter: 0 while AudioPlayerManager.isEnabled is true (down
     * icon), 1 otherwise.
     */
    private int orderMode;
    @BindView(R.id.play_btn)
    TextView play_btn;
    @BindView(R.id.sum_count)
    TextView sum_count;
    @BindView(R.id.top_header_play_layout)
    RelativeLayout top_header_play_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    private String columnId;
    private String total;
    /**
     * Zero here means the arguments gave no value, so getColumnsDetailsData takes the column's own
     * setting instead.
     */
    private int showPubTime;
    private int showRead;
    private boolean showIndex = false;
    private int ratio;
    /**
     * The cast needs the application context to implement ThemeData, otherwise creating the
     * fragment throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private AudioListPresenter2 listPresenter;
    private AudioColumnPresenter columnPresenter;
    /**
     * Set by the order toggle after it hides the list; cleared by the next non-empty first page.
     */
    private boolean isWaitingReload = false;
    private FooterView footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.audio_details_list_fragment_layout;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Missing keys leave defaults: total becomes "0", the ints 0 and columnId null.
        if (arguments != null) {
            columnId = arguments.getString("columnID");
            total = arguments.getString("total", "0");
            ratio = arguments.getInt("ratio");
            showRead = arguments.getInt("ShowColRead");
            showPubTime = arguments.getInt("ShowColPubTime");
        }
    }

    @Override
    protected void initData() {
        // themeGray 1 forces grey, 0 uses the user's theme colour, and any other value falls back
        // to the configured colour; either string must be parseable by Color.parseColor or it
        // throws IllegalArgumentException.
        if (themeData.themeGray == 1) {//黑白灰模式
            color = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            color = Color.parseColor(themeData.themeColor);
        } else {
            color = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        loadingView.setIndicatorColor(color);
        footerView = new FooterView(context);
        footerView.setThemeColor(color, readApp.isDarkMode);
        recyclerview.setFootView(footerView);
        loadingView.setVisibility(View.VISIBLE);
        AudioEventManager.getInstance().register(this);
        // With isEnabled false the order is ascending, so orderMode is 1 with the up icon; the
        // list is still empty here, so reverseOrder only sets the icon.
        if (!AudioPlayerManager.isEnabled) {
            orderMode = 1;
            reverseOrder(AudioPlayerManager.isEnabled);
        }
        // Created before initAdapter because the item click handler reads it.
        columnPresenter=new AudioColumnPresenter(context);
        initAdapter();
        loadFirstPage();
        setupListeners();
    }


    /**
     * The adapter is built once and reused, while the layout manager and adapter are reattached on
     * every call.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new AudioListAdapter(dataList, getContext(), showIndex, color, ratio, this, showPubTime, showRead);
            adapter.setOnItemClickListener(new AudioListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean listBean) {
                    if(columnPresenter!=null){
                        // Resets the presenter's counter before each new article request.
                        columnPresenter.requestCount=0;
                        columnPresenter.loadArticle(columnId,listBean.getFileID()+"");
                    }

                }
            });
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
    }
    private void loadFirstPage() {
            // Built from the current orderMode, so it must run after the order setup in initData.
            listPresenter = new AudioListPresenter2(0, context, this, orderMode, columnId,readApp);
            listPresenter.loadData();
    }
    private void setupListeners() {
        // Pull-to-refresh is off; reloads come from the order toggle and the no-data panel, and
        // this listener serves load-more paging.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (listPresenter != null) {
                    listPresenter.refreshData(orderMode);
                }
            }

            @Override
            public void onLoadMore() {
                if (listPresenter != null) {
                    // The current orderMode is passed on every page so later pages follow a
                    // toggled order.
                    listPresenter.loadMoreData(orderMode);
                }
            }
        });
    }



    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Marks the first row whose file id, as text, matches listName ignoring case, then redraws
     * this list and also the player's own playlist adapter when it has one.
     */
    @Override
    public void articleRecall(int position, String listName) {
        if (adapter != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (listName.equalsIgnoreCase(dataList.get(i).getFileID() + "")) {
                    dataList.get(i).setRecall(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean ColumnBean) {
        // The count label always updates, but the display flags are filled in only where the
        // arguments left them 0, and the list redraws once if either changed.
        if (ColumnBean != null) {
            total = ColumnBean.getTotal();
            int noticeUpdate = 0;
            sum_count.setText("共" + total + "集" + "");
            if (showPubTime == 0) {
                showPubTime = ColumnBean.getShowColPubTime();
                adapter.setShowPubTime(showPubTime);
                noticeUpdate++;
            }
            if (showRead == 0) {
                showRead = ColumnBean.getShowColRead();
                adapter.setShowRead(showRead);
                noticeUpdate++;
            }
            if(noticeUpdate>0&&adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles a first page or a refresh: a non-empty result replaces the rows and becomes the
     * player's playlist, while an empty one swaps the list for the no-data panel.
     */
    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList) {
        loadingView.setVisibility(View.GONE);
        // The presenter must pass a non-null list; size zero selects the no-data panel.
        if (dataList.size() > 0 && adapter != null) {
            if (isWaitingReload) {
                isWaitingReload = false;
                recyclerview.setVisibility(View.VISIBLE);
            }
            top_header_play_layout.setVisibility(View.VISIBLE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
            // Clears and refills the same list object, so the reference given to the adapter and
            // the player stays current.
            this.dataList.clear();
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
            AudioPlayerManager.getInstance().setPlayList(this.dataList);
        } else {
            top_header_play_layout.setVisibility(View.GONE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = view_error_iv.getLayoutParams();
            LinearLayout.LayoutParams params2;
            // The cast requires the icon's parent to be a LinearLayout, and the same holds for the
            // text below.
            params2 = (LinearLayout.LayoutParams) params;
            // Sizes are in dp converted to pixels: a 110 by 110 icon placed 60 down, with the text
            // 10 below it at 14sp.
            params2.height = DensityUtils.dip2px(context, 110);
            params2.width = DensityUtils.dip2px(context, 110);
            params2.topMargin = DensityUtils.dip2px(context, 60);
            view_error_iv.setLayoutParams(params2);
            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_list_nodata_icon));
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params2 = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
            params2.topMargin = DensityUtils.dip2px(context, 10);
            view_error_tv.setLayoutParams(params2);
            view_error_tv.setTextSize(14);
            view_error_tv.setText(getResources().getString(R.string.audio_nodata_hint));
            return;
        }
    }

    /**
     * Appends a load-more page only while the fragment is attached, and hands the grown list to
     * the player only when this list is already the one playing.
     */
    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList) {
        if (adapter != null && dataList.size() > 0) {
            if (recyclerview != null && !isViewGone()) {
                this.dataList.addAll(dataList);
                adapter.notifyDataSetChanged();
                if (adapter.isCurrentList) {
                    AudioPlayerManager.getInstance().setPlayList(this.dataList);
                }
            }
        }
        if (recyclerview != null){
            recyclerview.loadMoreComplete();
            // An empty page ends paging; the order toggle re-enables it with setNoMore(false).
            recyclerview.setNoMore(dataList.size() > 0 ? false : true);
        }

    }

    /**
     * True once the fragment is not added, is detached or is being removed; UI updates are skipped
     * then.
     */
    public boolean isViewGone() {
        return !isAdded() || isDetached() || isRemoving();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void destory() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void playingArticleData(AudioArticleBean audioArticleBean) {
    }

    /**
     * Detaches the presenter so late responses no longer reach this view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listPresenter != null) {
            listPresenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData.
        super.onDestroyView();
        AudioEventManager.getInstance().unregister(this);
    }

    /**
     * This and the other playback callbacks that notify redraw every row, so the adapter can show
     * the current item's state.
     */
    @Override
    public void start() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stop() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pause() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playInfoListener(long infoCode) {

    }


    @Override
    public void firstFrameStart(int time) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playNext() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playLast() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void CanPlayNext(boolean flag) {

    }

    @Override
    public void CanPlayLast(boolean flag) {

    }

    @Override
    public void loadingStart() {
    }

    @Override
    public void loadingEnd() {
    }

    @Override
    public void bufferListener(long percent) {
    }

    @Override
    public void onTimingClosed() {
    }


    @Override
    public void onCompletion() {
        // Playback finished, so the button goes back to the start icon.
        updatePlayButton(false);
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noMediaSource() {
    }

    @OnClick({R.id.play_btn, R.id.sum_count, R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The no-data panel works as a retry in the current order.
            case R.id.layout_error:
                if(listPresenter!=null){
                    listPresenter.refreshData(orderMode);
                }
                break;
            case R.id.play_btn:
                // The current rows become the playlist before anything is chosen to play.
                AudioPlayerManager.getInstance().setPlayList(dataList);
                // When no file is current, takes the one at currentIndex, or row 0 when
                // currentIndex is negative; for example, currentIndex -1 with three rows picks row
                // 0.
                if (dataList.size() > 0 && AudioPlayerManager.currentFileId <= 0) {
                    AudioPlayerManager.currentFileId = dataList.get(AudioPlayerManager.currentIndex >= 0 ? AudioPlayerManager.currentIndex : 0).getFileID();
                }
                if (adapter != null) {
                    // Not yet the playing list: starts from row 0 and marks it as not the current
                    // column.
                    if (!adapter.isCurrentList) {
                        if (dataList.size() > 0) {
                            AudioPlayerManager.isCurrentColumn=false;
                            AudioPlayerManager.currentIndex = 0;
                            adapter.playItem(AudioPlayerManager.currentIndex, false);
                        }
                    } else {
                        // columnId must be a decimal integer string, because Integer.valueOf
                        // throws NumberFormatException otherwise, including on null.
                        if (AudioPlayerManager.currentColumnId==Integer.valueOf(columnId)) {
                            AudioPlayerManager.isCurrentColumn = true;
                        } else {
                            AudioPlayerManager.isCurrentColumn = false;
                        }
                        // With the floating player hidden, playback restarts through
                        // playNextOnComplete, from index 0 when playOrderMode is 1 and from -1
                        // otherwise; with it shown, the tap toggles play and pause.
                        if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                            AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderMode == 1 ? 0 : -1;
                            AudioPlayerManager.getInstance().playNextOnComplete(true);
                        } else {
                            AudioPlayerManager.getInstance().togglePlay(false);
                        }
                    }
                    // The icon follows the manager's play state right after the call.
                    updatePlayButton(AudioPlayerManager.playState== AudioPlayerManager.PlayState.Playing);
                }
                break;
            case R.id.sum_count:
                // Toggling order leaves this list as not the playing one and resets the button.
                updatePlayButton(false);
                if (adapter != null) {
                    adapter.isCurrentList = false;
                }
                AudioPlayerManager.isEnabled = !AudioPlayerManager.isEnabled;
                // For example, isEnabled false becomes true, orderMode becomes 0 and the icon
                // points down.
                orderMode = AudioPlayerManager.isEnabled ? 0 : 1;
                // Reverses the loaded rows locally for an immediate effect; the refresh below then
                // replaces them with the presenter's result in the new order.
                reverseOrder(AudioPlayerManager.isEnabled);
                if (recyclerview != null) {
                    recyclerview.smoothScrollToPosition(0);
                    // The list stays hidden until getNewData returns rows, and setNoMore(false)
                    // reopens paging that an empty page had closed.
                    recyclerview.setVisibility(View.GONE);
                    recyclerview.setNoMore(false);
                    isWaitingReload = true;
                }
                if (listPresenter != null) {
                    listPresenter.refreshData(orderMode);
                }
                break;
        }
    }

    /**
     * Sets the order icon and reverses the loaded rows in place; nothing happens once the view is
     * gone.
     */
    public void reverseOrder(boolean descending) {
        if (sum_count != null && !isViewGone()) {
            Drawable icon;
            if (descending) {//降序
                icon = getResources().getDrawable(R.drawable.audio_list_order_icon_down);
            } else {//升序
                icon = getResources().getDrawable(R.drawable.audio_list_order_icon_up);
            }
            if (dataList != null && dataList.size() > 0) {
                if (adapter != null) {
                    Collections.reverse(dataList);
                    adapter.notifyDataSetChanged();
                }
            }
            // setCompoundDrawables draws with the drawable's current bounds, so they are first set
            // to its minimum size.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            sum_count.setCompoundDrawables(icon, null, null, null);
        }

    }

    /**
     * Also republishes dataList to the player each time the icon changes.
     */
    public void updatePlayButton(boolean playing) {
        if (play_btn != null && !isViewGone()) {
            Drawable icon;
            if (playing) {//正在播放
                icon = getResources().getDrawable(R.drawable.floating_pause_icon2);
            } else {//未在播放
                icon = getResources().getDrawable(R.drawable.floating_start_icon2);
            }
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            play_btn.setCompoundDrawables(icon, null, null, null);
            AudioPlayerManager.getInstance().setPlayList(dataList);
        }
    }
}
