package com.jallenor.forum.home.ui.newsFragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.founder.common.utils.GrayUtils;
import com.founder.common.utils.Logger;
import com.google.gson.Gson;
import com.hjq.toast.m_2;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.advert.loader.AdvLoader;
import com.jallenor.forum.advert.loader.AdvLoaderFactory;
import com.jallenor.forum.advert.request.AdvRequest;
import com.jallenor.forum.ai.AiFragment;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.channel.ChannelManager;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.flyCard.FlyCardUtils;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.mvp.view.AudioPlayerView;
import com.jallenor.forum.mvp.view.HomeEventListener;
import com.jallenor.forum.newsdetail.audio.AudioPlayerManager2;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.tvcast.ui.TvCastDetailsFragment;
import com.jallenor.forum.tvcast.ui.TvCastParentFragment;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.TwoLineColumnRecyclerView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends BaseFragment2 implements AudioPlayerView, ViewPager.OnPageChangeListener, AboveColumnAdapter.ColumnChangeListener, HomeEventListener, NewsDetailCallback {
    private Intent audioIntent;
    StatPresenter columnPresenter;
    ColumenAdvBean.ListBean advBean;
    public int currentPosition2;            //选中的栏目
    public int previousPosition;            //上一个页面
    RefreshHandler handler;
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    public NewColumn selectedColumn;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    AnimationDrawable loadingAnimation;
    private NewColumn currentColumn2;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    public boolean isHomeLocation;
    private ServiceConnection audioConnection;
    private AudioService.LocalBinder audioBinder;
    public int currentPage = 0;
    private String parentColumnName = "";
    private int currentPosition = 0;//ViewPage新闻栏目选中指针
    String columnTag = "";
    private ArrayList<String> columnNames = new ArrayList<>();    //栏目名称
    //顶部滑动的多个栏目
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public boolean columnChanged = false;
    private boolean canScroll = true;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean hasNewsViewPager = false;
    private boolean bannerFollowed = false;
    public boolean isVisibleToUser = true;
    private boolean isDataLoaded = false;
    public ArrayList<HashMap<String, String>> audioMaps = new ArrayList<>();
    FrameLayout fragmentContainer;
    LinearLayout bottomBar;
    Toolbar toolbar;
    LinearLayout headerLayout;
    View headerView;
    View bottomDivider;
    int currentColumnIndex;
    View headerView2;

    public void updateColumns2(ArrayList<NewColumn> newColumns) {
        try {
            // When the top adapter has no data list yet, the new columns are taken as given, with
            // no filtering, tag expansion or caching. A failure before an assignment leaves
            // columns unchanged, for example when mActivity is not a HomeActivityNew.
            if (((HomeActivityNew) mActivity).aboveAdapter.dataList != null) {
                ArrayList<NewColumn> columnList = (ArrayList<NewColumn>) ChannelManager.filterColumns(newColumns);

                int pos = -1;
                for (int i = 0; i < columnList.size(); i++) {
                    // Only the first follow column that is unfolded and has at least one user tag
                    // is replaced. Later matches stay in the list.
                    if ("关注".equals(columnList.get(i).columnStyle) && columnList.get(i).getMyTags().size() > 0 && columnList.get(i).isColumnUnfoldStyle()) {
                        pos = i;
                        break;
                    }
                }
                // 展开的关注栏目替换为用户的关注标签
                if (pos != -1) {
                    columnList.remove(pos);
                    ArrayList<NewColumn.myTagsBean> myTagList = ChannelManager.getInstance().getMyTags();
                    for (int i = 0; i < myTagList.size(); i++) {
                        NewColumn column = ChannelManager.createColumn(myTagList.get(i), ChannelManager.getInstance().settings.defaultShow);
                        // Each tag is inserted at the same index, so later tags push earlier ones
                        // right and the tags end up reversed. Tags A, B, C inserted at index 2
                        // give ..., C, B, A, ... where the removed follow column was.
                        columnList.add(pos, column);
                    }
                }

                // For the 新闻icon style the arranged list is not assigned, and the cache below
                // stores whatever columns already holds.
                if (!"新闻icon".equals(currentColumn2.columnStyle)) {
                    this.columns = TwoLineColumnRecyclerView.arrangeColumns(columnList);
                }
                mCache.put(getMyColumnsCacheKey(), this.columns);
                return;
            }
            this.columns = newColumns;

        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    @OnClick({R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle, R.id.btn_check_home_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_layout_controller:
                // Taps do nothing until the service connects, because audioBinder is set only in
                // onServiceConnected.
                if (audioBinder != null) {
                    audioBinder.getService().stopPlayback(true);
                }
                break;
            case R.id.icon_iv_voice:
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.voice_tv_acticletitle:
                if (audioBinder != null) {
                    openArticleByType(audioBinder.getService().getAudioMapData());
                }
                break;
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service is started as well as bound, so it keeps running after this fragment
        // unbinds. The binder arrives later in onServiceConnected, and audioBinder is null until
        // then.
        audioIntent = new Intent(mContext, AudioService.class);
        mActivity.startService(audioIntent); //启动音频服务
        audioConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                audioBinder = (AudioService.LocalBinder) service;
                audioBinder.getService().addListener(NewsViewPagerFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        mActivity.bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            detachOtherFragments();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (handler != null) {
            // Removing every pending message keeps the delayed page messages 1, 2 and 3 from
            // running after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (audioConnection != null) {
            // The listener is removed and the service unbound only if a binder was delivered.
            if (audioBinder != null) {
                audioBinder.getService().removeListener(this);
                audioBinder = null;

                mActivity.unbindService(audioConnection);
            }

        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (currentColumn2 != null) {
            int accessType = currentColumn2.accessType;
            String allowUserGroupID = currentColumn2.allowUserGroupID;
            // On the home location tab, the location column's access type replaces the current
            // column's.
            if (isHomeLocation && ReaderApplication.homeLocationColumn != null) {
                ColumnClassifyResponse.ColumnBean columnBean = ReaderApplication.homeLocationColumn;
                accessType = columnBean.accessType;
                allowUserGroupID = columnBean.allowUserGroupID;
            }
            if (accessType != 0) {
                refreshNiceTabVisibility();
            }
        }

        // isHomeLocation is set only when the fragment is shown on the location tab. It is never
        // cleared here.
        if (!hidden) {
            if (mActivity instanceof HomeActivityNew) {
                int locationId = ((HomeActivityNew) mActivity).LocationColumnPos;
                int nowId = ((HomeActivityNew) mActivity).currentIndex;
                if (nowId == locationId) {
                    isHomeLocation = true;
                }
            }
        } else {
            // When the fragment is hidden, an AI page in front is paused.
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof AiFragment) {
                AiFragment aiFragment = (AiFragment) currentFragment;
                aiFragment.pauseOnHidden();
            }
        }

        if (hasNewsViewPager) {
            if (getCurrentFragment() instanceof TvCastParentFragment ||
                    getCurrentFragment() instanceof TvCastDetailsFragment) {
                int targetIndex = -1;
                if (getActivity() instanceof HomeActivityNew) {
                    targetIndex = ((HomeActivityNew) getActivity()).currentIndex;
                }
                // targetIndex stays -1 when the host is not a HomeActivityNew.
                EventBus.getDefault().post(new EventMessages.BroadcastEvent("广播电视", hidden, targetIndex, getCurrentPosition()));
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(TAG, TAG + "-onPageScrollStateChanged-");
        // On idle the scroll flag is cleared and message 1 is sent after 200 ms. onPageScrolled
        // sets the flag again while the pager moves.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isDataLoaded = false;
            if (handler != null) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message, 200);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        Logger.d(TAG, TAG + "-onPageScrolled-");
        isDataLoaded = true;
    }

    @Override
    public void onPageSelected(int position) {
        View llm2 = null;

        if (mActivity instanceof HomeActivityNew) {
            llm2 = ((HomeActivityNew) mActivity).getTabSlideLayout(currentPage + "", currentColumnIndex, fragments != null ? fragments.size() : -1);
        }

        // 飞卡栏目不切换选中位置，恢复原来的选中栏目
        if (FlyCardUtils.isFlyCardStyle(columns.get(position).columnStyle)) {
            FlyCardUtils.saveColumnId(mContext, columns.get(position).columnID + "");
            previousPosition = currentPosition2;

            currentPosition = previousPosition;
            if (llm2 != null) {
                if (llm2 instanceof TabSlideLayout || llm2 instanceof RelativeLayout) {
                    TabSlideLayout tablayout = llm2.findViewById(R.id.main_tab_layout);
                    tablayout.setCurrentTab(currentPosition, false);

                } else if (llm2 instanceof TwoLineColumnRecyclerView) {
                    ((TwoLineColumnRecyclerView) llm2).selectColumn(null, position, selectedColumn);
                }
            }

            if (handler != null) {
                Message message = new Message();
                message.what = 3;
                handler.sendMessageDelayed(message, 1000);
            }
        } else {

            currentPosition2 = position;
            Logger.d(TAG, TAG + "-onPageSelected-news-columns-position-" + position);
            if (isVisibleToUser) {
                if (mActivity instanceof HomeActivityNew) {
                    // Banner-follow handling applies only on the first home tab and when
                    // top_style_type is not 3. inIndex0Page is true only on the page at
                    // followBannerScrollIndex.
                    if (readApp.configBean.TopNewSetting.top_style_type != 3 && ((HomeActivityNew) mActivity).currentIndex == 0) {
                        ((HomeActivityNew) mActivity).inIndex0Page = position == readApp.followBannerScrollIndex ? true : false;
                        if (position == readApp.followBannerScrollIndex) {
                            bannerFollowed = false;
                            // A lastRedImgAlpha of -1 means no value yet and gives 0. Otherwise it
                            // is raised by 0.01, so 0.5 becomes 0.51.
                            if (ReaderApplication.getInstace().bannerInWindowsVisiable) {
                                ((HomeActivityNew) mActivity).setTopRedImgAlpha(((HomeActivityNew) mActivity).lastRedImgAlpha != -1 ? (((HomeActivityNew) mActivity).lastRedImgAlpha + 0.01f) : 0, true);
                            } else {
                                ((HomeActivityNew) mActivity).setTopRedImgAlpha(1, true);
                            }
                            ((HomeActivityNew) mActivity).setTopColumnsBgAlpha(1, true);
                            if (readApp.configBean.TopNewSetting.follow_banner_change) {
                                ((HomeActivityNew) mActivity).setTopBigBgImg(((HomeActivityNew) mActivity).topBigImgUrl, 0);
                            }

                        } else {
                            // bannerFollowed makes the background reset run once each time the
                            // banner page is left. Returning to that page clears it.
                            if (!bannerFollowed && readApp.configBean.TopNewSetting.follow_banner_change) {
                                bannerFollowed = true;
                                ((HomeActivityNew) mActivity).setTopBigBgImg("", position);

                            }
                            if (((HomeActivityNew) mActivity).TopBgisLoadSuccess) {
                                ((HomeActivityNew) mActivity).setTopRedImgAlpha(1, false);

                            }

                        }
                    }

                }
            }
            if (columns != null && columns.size() > currentPosition) {
                if (columns.get(currentPosition) != null) {
                    selectedColumn = columns.get(position);
                    if (selectedColumn != null) {
                        AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, true);

                        // previousPosition is the index of the last ordinary selection, so a
                        // switch is reported only when the page actually changed.
                        if (position != previousPosition) {
                            NewColumn previousColumn = columns.get(previousPosition);

                            AnalyticsReporter.getInstance().reportColumnSwitch(columns.get(position), previousColumn);
                        }
                        AnalyticsTracker.getInstance().trackColumnClick(selectedColumn.columnName, selectedColumn.columnStyle, selectedColumn.columnID + "", true);
                        AnalyticsTracker.getInstance().trackColumnClick(selectedColumn.columnName, selectedColumn.columnStyle, selectedColumn.columnID + "", false);

                        // columnTag holds the column whose visit was last opened. An empty tag
                        // means no visit is open yet; otherwise the old visit is closed before the
                        // new one is opened. Selecting the same column again records nothing here.
                        if (this.columnTag.equals("")) {
                            AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, true);
                        } else if (!this.columnTag.equals(selectedColumn.columnName)) {
                            AnalyticsTracker.getInstance().trackColumnVisit(this.columnTag, parentColumnName, false);
                            AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, true);
                        }
                        this.columnTag = selectedColumn.columnName;

                        AdvLoader advloader = AdvLoaderFactory.create(this.mContext, this.mActivity);
                        if (!advloader.isAdvShowing()) {

                            Boolean column_dialog = ReaderApplication.getInstace().advMap.get(String.valueOf(selectedColumn.getColumnID()));
                            // A null entry in advMap means this column's popup has not been shown.
                            // The popup also needs no other ad showing, an ad-capable style and
                            // the activity's permission check.
                            if (AdvRequest.isAdvColumnStyle(selectedColumn.columnStyle) && column_dialog == null) {//确保是这个栏目而且还没有弹窗广告
                                if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(selectedColumn, currentColumn2)) {
                                    advloader.showColumnAdv(String.valueOf(selectedColumn.getColumnID()));
                                }
                            }
                        }

                        if (llm2 != null) {
                            if (llm2 instanceof TwoLineColumnRecyclerView) {
                                ((TwoLineColumnRecyclerView) llm2).selectColumn(null, position, selectedColumn);
                            }
                        }
                    }

                    // The click event is posted only when the forced stat SDK is on. The presenter
                    // is created once and reused.
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (columnPresenter == null) {
                            columnPresenter = new StatPresenter();
                        }
                        //统计
                        String columnName = columns.get(position).getColumnName();
                        StringBuilder postStr = new StringBuilder();
                        postStr.append("{");
                        //点击的导航名称
                        postStr.append("\"top_tab_name\":\"" + columnName + "\",");
                        postStr.append("}");
                        columnPresenter.postEvent("click_event", postStr.toString());
                    }

                    if (columns.get(position).columnStyle.equals("新闻")
                            || columns.get(position).columnStyle.equals("新闻icon")
                            || columns.get(position).columnStyle.equals("直播")
                            || columns.get(position).columnStyle.equals("地方")
                            || columns.get(position).columnStyle.equals("视频")
                            || columns.get(position).columnStyle.equals("活动")
                    ) {
                        // For news-like styles the floating button is shown only when an ad bean
                        // exists. With no bean its visibility is left as it is.
                        if (advBean != null) {
                            imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgFloatingHomeMsg.setVisibility(View.GONE);
                    }
                    if ("问政".equalsIgnoreCase(columns.get(position).columnStyle) ||
                            "活动".equalsIgnoreCase(columns.get(position).columnStyle)) {
                        selectTodayTab();
                    }
                    if ("政情".equalsIgnoreCase(columns.get(position).columnStyle)) {
                        selectTodayTab();
                    }
                    // Message 2 is scheduled 500 ms later, and only when the page really changed.
                    if (currentPosition != position) {
                        currentPosition = position;
                        if (handler != null) {
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessageDelayed(message, 500);
                        }
                    }
                }
            }
        }

        // This runs for both branches, so the next selection is compared against the last ordinary
        // selection. After a fly card it still points at the page before it.
        previousPosition = currentPosition2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Visit tracking runs only for the default layout, where the parent column matches the
        // app's and the layout is not a sub-column layout. Pause closes the visit and resume
        // reopens it.
        if (parentColumnName.equals(readApp.theParentColumnName) && !isSubColumnLayout()) {//是默认布局，所有统计
            if (this.selectedColumn != null) {
                AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCurrentPage();
        if (parentColumnName.equals(readApp.theParentColumnName) && !isSubColumnLayout()) {//是默认布局，所有统计
            if (this.selectedColumn != null) {
                AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, true);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.ColumnSubscribeEvent event) {
        if (event != null && event.refresh) {
            if (audioMaps != null) {
                for (int i = 0; i < audioMaps.size(); i++) {
                    // Only entries carrying both recID and recSubs are synced. A subscribeStatus
                    // of "0" marks the column unsubscribed and any other value marks it
                    // subscribed. The list is then written back as JSON.
                    if (audioMaps.get(i).containsKey("recID") && audioMaps.get(i).containsKey("recSubs")) {
                        // 同步推荐订阅栏目的订阅状态
                        List recSubsBeans = AudioArticleBean.arrayRecSubsBeanFromData(audioMaps.get(i).get("recSubs").toString());
                        for (int n = 0; n < recSubsBeans.size(); n++) {
                            if (event.columnId != null && event.columnId.equals("" + ((AudioArticleBean) recSubsBeans.get(n)).getColumnID())) {
                                ((AudioArticleBean) recSubsBeans.get(n)).setIsSubscribed(!event.subscribeStatus.equals("0"));
                            }
                        }
                        audioMaps.get(i).put("recSubs", new Gson().toJson(recSubsBeans));
                    }
                }
            }
            // Only one adapter is notified, and newsAdapter takes precedence over subAdapter.
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventMessages.TabTitleEvent event) {
        // Only top_tab events change the tab title.
        if (event != null && event.type.equals("top_tab")) {
            setTabTitle(event.columnName, event.subtitle, event.imgUrl);
        }
    }

    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    @Override
    public void setPlayerPause(boolean playing) {
        AudioPlayerManager2.getInstance().setPlayState(playing);
        if (playing) {
            loadingAnimation = (AnimationDrawable) voiceImage.getDrawable();
            loadingAnimation.start();
            canScroll = true;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            loadingAnimation = (AnimationDrawable) voiceImage.getDrawable();
            loadingAnimation.stop();
            canScroll = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void showAudio(String articleTitle, String menuTitle) {
        tvTitle.setText(articleTitle);
        // 灰色主题
        if (voiceImage != null && audioProgressBar != null) {
            // The gray theme applies only when themeGray is 1 and both views are bound.
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(voiceImage);
                audioProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            }
        }
        AudioPlayerManager2.getInstance().onAudioShown();
    }

    @Override
    public void showError(final String message) {
        m_2.j(message);
    }

    @Override
    public void stopandKillAudio() {
        AudioPlayerManager2.getInstance().stopAndRelease();
        layoutVoice.setVisibility(View.GONE);//隐藏播放条
    }

    @Override
    public void refreshTopTabs(boolean refresh) {
        NewsViewPagerFragment.this.columnChanged = refresh;
        if (mActivity instanceof HomeActivityNew) {
            ((HomeActivityNew) mActivity).customGridviewAbove.refreshColumns();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.LoginInfoEvent event) {
        if (event != null) {
            // The same precedence applies here: subAdapter is notified only when newsAdapter is
            // null.
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
                return;
            }
        }
        if (event != null) {
            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }

    }

    public NewsViewPagerFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout bottomBar, View bottomDivider,
            int columnIndex, View headerView2, FrameLayout fragmentContainer, ImageView floatingImage) {
        // The views passed in belong to the host and are only stored here.
        this.fragmentContainer = fragmentContainer;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.headerView = headerView;
        this.bottomDivider = bottomDivider;
        this.currentColumnIndex = columnIndex;
        this.headerView2 = headerView2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void hideLoading() {


    }

    // 拦截播放条上的触摸事件
    @OnTouch(2131300129)
    public boolean onTouchEvent(View v) {
        // Consuming every touch keeps it from reaching the views under the player bar.
        return true;
    }
}
