/*
 * Hosts the swipeable pager of column pages for one bottom tab of the home screen. It builds one
 * child fragment per column according to its columnStyle and binds the pager to the tab strip that
 * the home activity owns. Columns arrive in onColumnsLoaded from the resolver started in
 * onFirstUserVisible, and location data arrives in getSunColumnsX; refreshFragmentList then posts
 * addFragment, fillColumnLists and setupViewPager, which must run in that order. The shared state
 * is the columns list, the fragments built from it and currentPosition, which page selection,
 * editor drags, grid taps and the area picker all change, plus readApp fields such as
 * followBannerScrollIndex that the activity also reads. Around this sit the column editor grids
 * and their caches, the floating and popup adverts, restricted-column prompts, analytics, and an
 * audio bar bound to AudioService from onCreate until onDestroy.
 */
package com.jallenor.forum.home.ui.newsFragments;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;
import com.jallenor.forum.welcome.presenter.SplashPresenter;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerSlide;
import java.util.ArrayList;
import java.util.HashMap;
import android.os.Bundle;
import com.dm.mdstream.utils.StreamPageUtils;
import com.jallenor.forum.activites.ActivitesViewPagerFragment;
import com.jallenor.forum.activites.ui.SportDetailFragment;
import com.jallenor.forum.ai.AiFragment;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailFragment;
import com.jallenor.forum.audio.ui.AudioListFragment;
import com.jallenor.forum.baoliao.ui.BaoliaoListFragment;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bookcase.ui.HomeServiceBookCaseFragment;
import com.jallenor.forum.core.view.HomeEventListener;
import com.jallenor.forum.creation.fragment.CreationListFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperPageFragment;
import com.jallenor.forum.flyCard.FlyCardUtils;
import com.jallenor.forum.home.ui.BlankFragment;
import com.jallenor.forum.home.ui.ColumnPageFragmentF;
import com.jallenor.forum.home.ui.ColumnPageFragmentH;
import com.jallenor.forum.home.ui.HomeBaoliaoFragment;
import com.jallenor.forum.home.ui.HomeScoreMallFragment;
import com.jallenor.forum.home.ui.HomeWebViewFragment;
import com.jallenor.forum.home.ui.XiaoETongWebViewFragment;
import com.jallenor.forum.home.ui.political.HomePoliticalTabFragment;
import com.jallenor.forum.home.ui.service.HomeServiceFragment;
import com.jallenor.forum.home.ui.service.ServiceCategoryFragment;
import com.jallenor.forum.home.ui.trade.TradeViewPagerFragment;
import com.jallenor.forum.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.jallenor.forum.political.ui.AskPoliticalListFragment;
import com.jallenor.forum.political.ui.AskPoliticalParentFragment;
import com.jallenor.forum.smallVideo.fragment.SmallVideoFragment;
import com.jallenor.forum.socialHub.SocialHubPagerFragment;
import com.jallenor.forum.subscribe.ui.SubscribeFragment;
import com.jallenor.forum.topicPlus.fragment.TopicDiscussDetailFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListFragment;
import com.jallenor.forum.tvcast.ui.TvCastBannerFragment;
import com.jallenor.forum.tvcast.ui.TvCastParentFragment;
import com.jallenor.forum.tvcast.ui.TvCastVideoDetailsFragment;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoPlayerChecker;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.widget.TwoLineColumnRecyclerView;
import org.json.JSONObject;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.location.Address;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.jallenor.forum.adv.bean.FloatingAdvBean;
import com.jallenor.forum.adv.bean.NoOneFloatingAdvBean;
import com.jallenor.forum.advert.loader.AdvLoaderFactory;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.channel.ChannelManager;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.adapter.AdapterCallback;
import com.jallenor.forum.home.ui.adapter.ColumnGridAdapter;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.view.CustomGridView;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.ViewGroup;
import android.widget.GridView;
import androidx.fragment.app.FragmentTransaction;
import com.jallenor.forum.advert.loader.AdvLoader;
import com.jallenor.forum.core.network.AdvRequest;
import com.jallenor.forum.columns.listview.AudioPlayerView;
import com.jallenor.forum.columns.presenter.ChannelDataLoader;
import com.jallenor.forum.columns.presenter.ColumnNameResolver;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.digital.DataCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.adapter.LocationGridAdapter;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.widget.ColumnAdapter;
import com.jallenor.forum.widget.HomeLocationDialog;
import org.greenrobot.eventbus.EventBus;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.model.AudioItem;
import com.jallenor.forum.util.AddressUtil;
import com.jallenor.forum.data.cache.AppDataManager;
import com.jallenor.forum.classTag.bean.ClassTagBean;
import com.jallenor.forum.view.DragGridView;
import com.founder.common.util.Logger;
import java.util.Collections;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.Message;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.founder.common.util.GrayUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.tvcast.ui.TvCastDetailsFragment;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import android.os.Handler;
import java.lang.ref.WeakReference;

public class NewsViewPagerFragment extends BaseFragment2 implements AudioPlayerView, ViewPager.OnPageChangeListener,
        AboveColumnAdapter.ColumnChangeListener, HomeEventListener, NewsDetailCallback {
                    /**
                     * Static, so every instance of this fragment shares it. The first 新闻-family or
                     * 本地 page built while it is false claims it by setting it true, and only that
                     * page may get the pull-down search bar. getSunColumnsX sets it back to false
                     * just before it rebuilds the pages, so the rebuilt first page can claim it
                     * again.
                     */
                    private static boolean sColumnsReady;

                public static boolean sRestoring;

                /**
                 * Intent for AudioService, built in onCreate and used both to start the service
                 * and to bind to it.
                 */
                private Intent audioIntent;

                SplashPresenter welcomePresenter;

                /**
                 * The floating advert picked by applyFloatingAdv, or null while none has been
                 * picked. A click on the floating image opens it, the image is made visible for
                 * suitable column styles only while it is set, and addFragment hands each page
                 * isFloatAdv = (advBean == null) at build time.
                 */
                ColumenAdvBean.ListBean advBean;

                /**
                 * Recreated by each setupViewPager call around the current fragments list.
                 * initAudioList reads the page at currentPosition through it, so it is null until
                 * the first pager setup has run.
                 */
                private ColumnPagerAdapter pagerAdapter;

                /**
                 * Position of the last selected page that was not a fly-card column.
                 * onPageSelected falls back to it when a fly-card page is swiped to, and copies it
                 * into previousPosition at the end of each selection.
                 */
                public int currentPosition2;

                /**
                 * Position shown before the latest selection. addFragment, setupViewPager,
                 * selectPosition and onPageSelected update it, and onPageSelected passes the
                 * column at this index as the previous column when it reports a column switch.
                 */
                public int previousPosition;

                /**
                 * Ids of the channel groups of type 1 (my columns) and type 0 (more columns), read
                 * from channelBeans in setupColumnViews. myColumnId is part of the my-columns
                 * cache key and decides which cache a grid tap writes the grid list to.
                 */
                public int myColumnId;
                public int moreColumnId;

                /**
                 * Created once in initViewsAndEvents and cleared in onDestroy. It carries the
                 * delayed messages 1 (settle after a scroll), 2 (refresh the shown news list) and
                 * 3 (return from a fly-card page).
                 */
                RefreshHandler handler;

                boolean isLoading;

                /**
                 * Channel groups delivered by onColumnsLoaded. setupColumnViews reads the type 1
                 * and type 0 entries for the two main grid labels, and the entries at positions 2,
                 * 3 and 4 as up to three extra grids.
                 */
                private ArrayList<ColumnsResponse.ChannelBean> channelBeans;

                public NewsAdapter newsAdapter;

                private HashMap<Integer, ArrayList<NewColumn>> subColumnMap;

                public SubAdapter subAdapter;

                @BindView(R.id.audioProgressBar)
                ProgressBar audioProgressBar;

                /**
                 * Hidden in initViewsAndEvents. showLocationBar shows it while a child list
                 * scrolls down, and a click opens the area picker dialog.
                 */
                @BindView(R.id.btn_check_home_location)
                Button btn_check_home_location;

                /**
                 * Column the user is on: the first column after a load, then the one chosen in
                 * onPageSelected or selectPosition. Its id marks the chosen area in the location
                 * dialog, and onPause and onResume close and reopen its visit record.
                 */
                public NewColumn selectedColumn;
                public NewColumn lastColumn;

        /**
         * Floating advert image. FloatingAdv animates its horizontal offset, and its visibility
         * follows the shown column's style and whether advBean is set.
         */
        @BindView(R.id.img_Floating_home_msg)
        ImageView imgFloatingHomeMsg;

                private String columnName;

                @BindView(R.id.layout_voice)
                LinearLayout layoutVoice;

        /**
         * Overlay shown by updateRestrictError when the current column needs a user group that the
         * user lacks.
         */
        @BindView(R.id.layout_column_restrict_error)
        LinearLayout layout_column_restrict_error;

                /**
                 * Set once getSunColumnsX matches a child column by the saved tab id or by the
                 * address. Nothing shown here clears it, so after a match later calls also skip
                 * the parent-column fallback and the backward fallback loop.
                 */
                boolean columnMatched;

                private ColumnPresenter homeColumnPresenter;

                AnimationDrawable voiceAnimation;

        @BindView(R.id.restrict_error_tv)
        TextView restrict_error_tv;

                private NewColumn parentColumn;
                /**
                 * First column whose leftSlideFixed is "1". refreshNiceTabVisibility checks its
                 * access rules, and setupViewPager hands it to the tab strip as the fixed column.
                 */
                private NewColumn currentColumn;

                @BindView(R.id.voice_tv_acticletitle)
                TypefaceTextView tvTitle;

                /**
                 * Set together with columnMatched in getSunColumnsX; it keeps the backward
                 * fallback loop from overwriting childColumn.
                 */
                boolean hasTopBanner;

                @BindView(R.id.voice_btn_play_pause)
                ImageView voiceBtnPlayPause;

                @BindView(R.id.icon_iv_voice)
                ImageView voiceImage;

                @BindView(R.id.vp_news)
                ViewPagerSlide vpNews;

                /**
                 * True on the location tab. It is read from the isHomeLocation argument and also
                 * set when the fragment is shown while the activity's current tab equals its
                 * LocationColumnPos. It enables the city match in setupViewPager, the location
                 * button, and the use of the stored homeLocationColumn access rules.
                 */
                public boolean isHomeLocation;

        /**
         * Created in onCreate; its onServiceConnected stores audioBinder and registers this
         * fragment as a listener of the service.
         */
        private ServiceConnection audioConnection;

        /**
         * Null until the service connects and again after onDestroy. Each shown use checks it
         * first, so the audio controls and the playlist update do nothing before the connection.
         */
        private AudioService.LocalBinder audioBinder;

                /**
                 * Integer that loadAdImage reports on success for the floating advert. FloatingAdv
                 * slides the image by pageIndex / 2 plus the right margin; the division is
                 * integer, so 151 gives 75.
                 */
                int pageIndex = 0;

                /**
                 * Parent column id from the thisAttID argument. It names this tab in cache keys,
                 * in the activity's tab strip lookup, in each page's paentcolumnID and in the
                 * column advert request, and detachOtherFragments uses it to find other instances
                 * serving the same parent.
                 */
                public int currentPage = 0;

                /**
                 * Parent column name from the arguments. onPause and onResume compare it with
                 * readApp.theParentColumnName, and analytics receive it with each column visit.
                 */
                private String parentColumnName = "";
                private String currentTabId = "";
                /**
                 * Index of the shown page. When the editor entry is last in columns (it is moved
                 * there unless the parent style is 新闻icon) and gets no page, the same index
                 * addresses both columns and fragments.
                 */
                private int currentPosition = 0;

                /**
                 * Name of the column whose visit record is open; onPageSelected closes that record
                 * before opening the new one when the names differ.
                 */
                String columnTag = "";
                /**
                 * columnNames, columnIds, titles and tags are parallel lists rebuilt by
                 * fillColumnLists in columns order, with the editor entry included. The pager
                 * adapter gets the names, and the tab strip gets the others.
                 */
                private ArrayList<String> columnNames = new ArrayList<>();
                public ArrayList<Integer> columnIds = new ArrayList<>();
                /**
                 * Despite their names, titles holds each column's imgUrlUncheck and tags holds its
                 * imgUrl; setupViewPager passes both to the tab strip's
                 * setViewPagerWithSelectedIcons.
                 */
                private ArrayList<String> titles = new ArrayList<>();
                private ArrayList<String> tags = new ArrayList<>();
                /**
                 * Columns of this tab in display order. onColumnsLoaded, the editor callbacks,
                 * bindColumnGrid, updateColumns and updateColumns2 replace or change it, and the
                 * pager only follows once refreshFragmentList rebuilds.
                 */
                public ArrayList<NewColumn> columns = new ArrayList<>();
                private ArrayList<NewColumn> childColumns = new ArrayList<>();
                /**
                 * Pages built by addFragment for the current columns, replaced as a whole on each
                 * rebuild.
                 */
                private ArrayList<Fragment> fragments = new ArrayList<>();
                /**
                 * Whether a saved user column list exists. With it, the editor icon is offered
                 * even with three or fewer pages. refreshAfterFollowChange sets it once an edit is
                 * saved.
                 */
                private boolean hasCustomColumns = false;
                /**
                 * Set when the user adds or moves a column, or by refreshTopTabs.
                 * refreshAfterFollowChange clears it and rebuilds the pages only when it was set.
                 */
                public boolean columnChanged = false;
                /**
                 * True until the first setCurrentPosition call records its column view and sets
                 * columnTag.
                 */
                public boolean isFirstSelect = true;
                /**
                 * Latch for addFragment's search for the default page. Once the first column with
                 * defaultSwitchPostion 1 is found, later builds keep currentPosition. Only
                 * refreshFragmentList with update set clears it.
                 */
                private boolean defaultFound = false;
                /**
                 * Index of the default column found by addFragment.
                 */
                public int defaultPosition = 0;
                /**
                 * Created on first use as a StatPresenter in onPageSelected, and only when the
                 * forced statistics switch is on.
                 */
                private ColumnPresenter columnPresenter = null;

                /**
                 * Gates the first rebuild in onColumnsLoaded while extra channels load;
                 * getSunColumnsX sets it true at its end.
                 */
                boolean columnsLoaded = false;

                boolean isRefreshing = false;

                /**
                 * Keeps onPageSelected from requesting the top background image again while the
                 * user stays away from the banner-following page. It is reset when that page is
                 * selected again.
                 */
                boolean bannerFollowed = false;

                private boolean canScroll = true;

                int retryCount = 0;
                /**
                 * Child column of the location (本地) page, filled from location data by
                 * getSunColumnsX and updateLocalColumn. 本地 pages receive it as childColumn, and
                 * album and live articles are opened with it.
                 */
                private Column childColumn = new Column();

                /**
                 * The application context cast to ThemeData. Its themeGray drives gray styling of
                 * the tab strip and audio bar, and its themTopBg picks a transparent header.
                 */
                private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;

                /**
                 * True while onPageScrolled reports movement and false once scrolling goes idle;
                 * message 1 re-sets the current page only while it is still false.
                 */
                private boolean isDataLoaded = false;
                private boolean isPageSelected = true;
                /**
                 * Set when a build yields a single page. getFragmentCount then reports 0 and the
                 * activity is told to hide the column strip.
                 */
                public boolean isEmptyList = false;
                /**
                 * Name of the lone column in single-page mode. setupViewPager falls back to the
                 * first column name when it is empty and shows it as the bottom tab title.
                 */
                public String lastColumnName = "";
                /**
                 * Set when a 社圈, 活动 or 电视/广播 page is built; onHiddenChanged posts the broadcast
                 * event only after that.
                 */
                private boolean hasNewsViewPager = false;

                /**
                 * Read in onPageSelected: the top banner look is updated only while this is true.
                 */
                public boolean isVisibleToUser = true;

                private boolean isRefreshed = false;

                public ArrayList<HashMap<String, String>> readEvents = new ArrayList<>();

                private boolean isFirstResume = true;

                // "提问开始时间": question start time label
                private String askStartTimeLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";

                /**
                 * Views owned by the host and handed in by the constructor. addFragment passes
                 * them to the scroll-aware page constructors so those pages can move the shared
                 * toolbar, header and bottom bar. Only the news-family branch passes
                 * fragmentContainer as well, to NewsColumnListFragment.
                 */
                FrameLayout fragmentContainer;

            LinearLayout headerLayout;

            Toolbar toolbar;

            LinearLayout layoutBottom;

     View headerView;
     View bottomDivider;

          /**
           * Index of the bottom tab this fragment serves. It enables the scroll-aware constructors
           * (tab 0 only), picks the title slot in ColumnManager, and decides whether events such
           * as column switches concern this fragment.
           */
          int currentColumnIndex;

     View dividerView;

        /**
         * Shows or hides the home tab bar and the restriction error depending on
         * whether the current user may access the current column.
         */
        private void refreshNiceTabVisibility() {
            // Index of the tab the home activity shows, or 0 in another host. It is compared with
            // currentColumnIndex so that a tab in the background does not change the shared tab
            // container.
            int currentTabIndex = activity instanceof HomeActivityNew
                    ? ((HomeActivityNew) activity).currentIndex : 0;
            NewColumn column = currentColumn;
            if (column != null) {
                int accessType = column.accessType;
                String allowGroupId = column.allowUserGroupID;
                // On the location tab the stored home-location column's rules replace those of the
                // fixed column.
                if (isHomeLocation && ReaderApplication.homeLocationColumn != null) {
                    accessType = ReaderApplication.homeLocationColumn.accessType;
                    allowGroupId = ReaderApplication.homeLocationColumn.allowUserGroupID;
                }
                // accessType 0 means an open column, and the method changes nothing for it.
                if (accessType != 0) {
                    if(!AppConfig.isLogin){
                        // A restricted column is closed to a logged-out user without asking the
                        // activity; a logged-in user is checked against allowUserGroupID.
                        hasColumnAccess=false;
                    }else{
                        hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(accessType, allowGroupId);
                    }

                    // The shared container is updated when access is granted or when this
                    // fragment's tab is on screen. A background tab without access leaves it
                    // alone.
                    if (hasColumnAccess || currentTabIndex == currentColumnIndex) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(hasColumnAccess ? View.VISIBLE : View.GONE);
                        }
                    }
                    // The error overlay shows exactly when access is missing.
                    updateRestrictError(!hasColumnAccess);
                }
            }
        }


    /**
     * isShowIcon argument. Pages get it unchanged, and setupViewPager reads it as the tab icon
     * mode when it is numeric, else 0.
     */
    private String showIconFlag;
    LinearLayout bottomBar;
    View headerView2;
    /**
     * Column of the last page built for a 交易, 新闻-family or 本地 column. onUserVisible loads popup
     * adverts for it, and openArticleByType takes its id.
     */
    private NewColumn adColumn;

    /**
     * Builds one page per column in list order and returns them; the caller stores the result in
     * fragments. The page type comes first from the trade flag in keyword, then from columnStyle,
     * with link columns split further by URL and several styles by a sub-type. Besides the list it
     * updates currentPosition, defaultFound, defaultPosition, previousPosition, adColumn,
     * hasNewsViewPager, sColumnsReady and readApp.followBannerScrollIndex, and it may rewrite the
     * keyword of a topic link column. Each bundle carries its position under currentViewpagerIndex
     * and fragmentIndex.
     */
    private ArrayList<Fragment> addFragment(ArrayList<NewColumn> myColumns) {
        // The local list shadows the field; the caller assigns the returned list to the field.
        ArrayList<Fragment> fragments = new ArrayList<>();
            // A detached fragment or a missing context yields an empty list with none of the side
            // effects below. A null or empty column list also yields an empty list and skips the
            // detach step.
            if (isDetached()||context==null){
                return new ArrayList<>();
            }
            if (myColumns != null && myColumns.size() > 0) {
                //首先销毁掉其他的所有的页面
                detachOtherFragments();
                for (int i = 0; i < myColumns.size(); i++) {
                    NewColumn nc = myColumns.get(i);
                    // The editor entry is a strip item, not a page. Because it is moved to the end
                    // of columns, skipping it keeps page i aligned with column i for the columns
                    // before it.
                    if (nc.columnName.equals(TwoLineColumnRecyclerView.customColumnName)) {
                        continue;
                    }
                    // A single-column list records its name for the bottom tab title.
                    if (myColumns.size() == 1) {
                        lastColumnName = nc.columnName;
                    }
                    // Until a default is found, previousPosition follows i, and the first column
                    // with defaultSwitchPostion 1 that is not a fly card becomes currentPosition.
                    // Example: [A, B with 1, C] stops both at 1. With no such column,
                    // previousPosition ends at the last page's index and currentPosition keeps its
                    // old value.
                    if (!defaultFound){
                        previousPosition=i;
                        if (nc.defaultSwitchPostion == 1) {
                            if (!FlyCardUtils.isFlyCardStyle(nc.columnStyle)) {
                                currentPosition = i;
                                defaultFound = true;
                                defaultPosition=i;
                            }
                        }
                    }
                    // On bottom tab 0, a first column that is neither a news column with top items
                    // nor 新闻icon makes the top red image fully opaque, as long as top_style_type
                    // is not 3 and the activity reports its top background loaded.
                    if (i == 0 && currentColumnIndex==0
                            && !((nc.topCount > 0 && "新闻".equalsIgnoreCase(nc.columnStyle))
                                || "新闻icon".equalsIgnoreCase(nc.columnStyle))) {
                        if (activity instanceof HomeActivityNew){
                            int top_style_type = readApp.configBean.TopNewSetting.top_style_type;
                            boolean topBgLoaded = ((HomeActivityNew) activity).TopBgisLoadSuccess;
                            if (top_style_type!=3&&topBgLoaded){
                                ((HomeActivityNew)activity).setTopRedImgAlpha( 1.0f, true);
                            }
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putInt("fragmentIndex", i);

                    // keyword may hold JSON, where tradeColumn 1 marks a trade page. A keyword
                    // that is not JSON throws; the trace is printed and the value stays 0.
                    int tradeColumn = 0;
                    try {
                        if (!StringUtils.isEmpty(nc.keyword)) {
                            JSONObject object = new JSONObject(nc.keyword);
                            if (object.has("tradeColumn")) {
                                tradeColumn = object.optInt("tradeColumn");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Fragment fragment = null;
                    // The trade check comes before the style checks, so with the trade config on,
                    // a trade keyword wins over any columnStyle.
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config
                            && tradeColumn == 1) { // 【交易】栏目
                        fragment = new TradeViewPagerFragment();

                        bundle.putInt("currentIndex", i);
                        bundle.putInt("thisParentColumnId", currentPage);
                        bundle.putSerializable("column", nc);
                        fragment.setArguments(bundle);

                        adColumn = nc;
                    } else if ("会员投稿".equalsIgnoreCase(nc.columnStyle)) {

                        // 会员投稿 columns open the creation list with page_type 2, in sub-list mode,
                        // with the column under the NewColumn key.
                        fragment = new CreationListFragment();
                        bundle.putString("page_type", "2");
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("cid",nc.columnID);
                        bundle.putBoolean("isSubList", true);
                        bundle.putSerializable("NewColumn",nc);
                        fragment.setArguments(bundle);

                    } else if ("社圈".equalsIgnoreCase(nc.columnStyle)) {
                        // Pattern repeated below: scrolling must be enabled, this must be bottom
                        // tab 0, and the old top setting must show the toolbar header ("1"). Then
                        // the page gets the scroll-aware constructor with the host's toolbar,
                        // bottom bar, header views and tab index, so its scrolling can move them;
                        // otherwise it gets the no-argument constructor.
                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") ) {
                            fragment = new SocialHubPagerFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        }else{
                            fragment = new SocialHubPagerFragment();
                        }

                        // isFloatAdv is fixed at build time and is true while no floating advert
                        // has been picked. An advert picked later reaches some already built page
                        // types through applyFloatingAdv instead.
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putSerializable("column", nc);
                        bundle.putString("theParentColumnName", nc.columnName);
                        bundle.putString("isShowIcon", showIconFlag);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                        bundle.putBoolean("isNewsViewPager", true);
                        fragment.setArguments(bundle);
                        // Marks that a page of this kind exists, so onHiddenChanged may post the
                        // broadcast event.
                        hasNewsViewPager = true;
                    } else if ("活动".equalsIgnoreCase(nc.columnStyle)) {

                        if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") ) {
                            fragment = new ActivitesViewPagerFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        }else{  
                            fragment = new ActivitesViewPagerFragment();
                        }

                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putSerializable("column", nc);
                        bundle.putString("theParentColumnName", nc.columnName);
                        bundle.putString("activites_ismine", "0");
                        bundle.putString("isShowIcon", showIconFlag);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                        bundle.putBoolean("isNewsViewPager", true);
                        fragment.setArguments(bundle);
                        hasNewsViewPager = true;
                    } else if ("音频".equalsIgnoreCase(nc.columnStyle)) {

                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") ) {
                            fragment=new AudioListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        }else{
                            fragment=new AudioListFragment();
                        }

                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        // Audio pages get the column id and the parent id as strings rather than
                        // ints.
                        bundle.putString("columnID", myColumns.get(i).columnID + "");
                        bundle.putSerializable("column", nc);
                        bundle.putString("paentcolumnID", currentPage + "");
                        fragment.setArguments(bundle);
                    }else if("电视".equalsIgnoreCase(nc.columnStyle)||"广播".equalsIgnoreCase(nc.columnStyle)){
                        // TV and radio columns with columnShowStyle 3 and sub-columns get the
                        // banner page, which has no scroll-aware constructor; the rest get the
                        // parent page. Both share the bundle keys that follow.
                        if (nc.columnShowStyle == 3 && nc.hasSubColumn > 0) {

                            fragment = new TvCastBannerFragment();
                            bundle.putInt("currentIndexFragment",i);
                            if(getActivity() instanceof HomeActivityNew) {
                                bundle.putInt("currentIndexActivity", ((HomeActivityNew) getActivity()).currentIndex);
                            }
                        }else{
                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TvCastParentFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new TvCastParentFragment();
                        }
                        }

                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            bundle.putString("isShowIcon", showIconFlag);
                            if (getActivity() instanceof HomeActivityNew) {
                                bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            }
                            bundle.putBoolean("isNewsViewPager", true);
                            bundle.putSerializable("column", nc);
                            fragment.setArguments(bundle);
                            hasNewsViewPager = true;
                    } else if ("新闻".equalsIgnoreCase(nc.columnStyle) || "新闻icon".equalsIgnoreCase(nc.columnStyle)|| "推荐".equalsIgnoreCase(nc.columnStyle)) {
                        // A null keyword becomes an empty string, which JSONObject rejects, so
                        // wenzheng stays false. Only a JSON keyword whose wenzheng equals 1 turns
                        // a news-family column into an ask-political page.
                        String keyword = (nc.keyword == null) ? "" : nc.keyword;
                        boolean wenzheng = false;
                        try {
                            JSONObject object = new JSONObject(keyword);
                            if (object.has("wenzheng") && object.getInt("wenzheng") == 1) {
                                wenzheng = true;
                            }
                        } catch (Exception e) {
                            wenzheng = false;
                        }

                        if (wenzheng) {
                            if (readApp.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0
                                   &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                                fragment = new AskPoliticalParentFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                            fragment = new AskPoliticalParentFragment();
                            }
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("columnName", nc.columnName);
                            bundle.putString("isShowIcon", showIconFlag);
                            // Most branches read the activity's currentIndex; this one passes the
                            // fragment's own bottom tab index.
                            bundle.putInt("currentIndex", currentColumnIndex);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putBoolean("parentColumnIsNews", true);
                            bundle.putSerializable("column", nc);
                            fragment.setArguments(bundle);
                        } else {
                            if (readApp.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                // This constructor also receives fragmentContainer, unlike the
                                // other scroll-aware pages.
                                fragment = new NewsColumnListFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2,
                                        fragmentContainer
                                );
                            } else {
                                fragment = new NewsColumnListFragment();
                            }

                            // The first news-family or default-style page built after the default
                            // was found claims the banner-following slot, provided top_style_type
                            // is not 3 and no slot is set yet. Inside the defaultFound check the
                            // ternary yields currentPosition. Example: [A news, B news default]
                            // leaves A alone because nothing is found yet; at B it sets the slot
                            // to 1 and flags B's bundle with news_top_banner_bg.
                            if (readApp.configBean.TopNewSetting.top_style_type!=3&&readApp.followBannerScrollIndex == -1) {
                                if (defaultFound) {
                                    readApp.followBannerScrollIndex = defaultFound ? currentPosition : i;
                                    if (activity instanceof HomeActivityNew) {
                                        if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                            ((HomeActivityNew) activity).getCurrentTabSlideLayout().followColumnColorIndex = readApp.followBannerScrollIndex;
                                        } else {
                                            ((HomeActivityNew) activity).customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                                        }
                                    }
                                    bundle.putBoolean("news_top_banner_bg", true);
                                }
                            }

                            // Only the first news-family or 本地 page built while sColumnsReady is
                            // false can get the pull-down search bar, and only if it sits at index
                            // 0 and isShowPullSearchBar is "1". Later pages get false.
                            if (!sColumnsReady) {
                                sColumnsReady = true;
                                if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                    bundle.putBoolean("searchbar", true);
                                } else {
                                    bundle.putBoolean("searchbar", false);
                                }
                            }else{
                                bundle.putBoolean("searchbar", false);
                            }
                            bundle.putString("paentcolumnID", currentPage + "");
                            bundle.putBoolean("isFloatAdv", advBean == null);
                            bundle.putBoolean("isHomeScroll",true);

                            // News-family pages receive the column converted by
                            // ExchangeColumnBean, not the NewColumn itself.
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        }
                        fragment.setArguments(bundle);

                        // The column is kept as adColumn for popup adverts and for article
                        // opening.
                        adColumn = nc;
                    } else if ("外链".equalsIgnoreCase(nc.columnStyle)) {
                            // Link columns are matched in this order: ask-plus links, topic links,
                            // then the StringUtils URL checks one after another, with a plain web
                            // page as the last resort. Detail and web pages read their address
                            // under "URL" or "url", depending on the page class.
                            if (nc.linkUrl.contains("askPlusColumn")) {
                                try {
                                    String temp = nc.linkUrl;
                                    if (temp.contains("?version")) {
                                        temp = temp.split("\\?version")[0];
                                    }
                                    // Takes the id between "askPlusColumn?" and the first "_",
                                    // after dropping any "?version" tail and the "newsid=" prefix.
                                    // Example: ".../askPlusColumn?newsid=123_4?version=9" gives
                                    // "123". A missing part or a non-numeric id throws, and the
                                    // catch below shows the link as a web page.
                                    temp = temp.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                    if (readApp.configBean.FenceSetting.isScroll &&
                                            currentColumnIndex ==0 &&
                                            readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                        fragment = new AskBarPlusDetailFragment(
                                                toolbar,
                                                bottomBar,
                                                headerView,
                                                headerLayout,
                                                bottomDivider,
                                                currentColumnIndex,
                                                headerView2
                                        );
                                    } else {
                                        fragment = new AskBarPlusDetailFragment();
                                    }
                                    bundle.putBoolean("isHomeScroll",true);
                                    bundle.putBoolean("isHome", true);
                                    bundle.putSerializable("column", nc);
                                    if(getActivity() instanceof HomeActivityNew) {
                                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                                    }
                                    bundle.putInt("news_id", Integer.parseInt(temp));
                                    bundle.putString("news_title", nc.columnName);
                                    fragment.setArguments(bundle);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Fallback when the ask-plus link cannot be parsed: the link
                                    // opens as a web page.
                                    if (readApp.configBean.FenceSetting.isScroll &&
                                            currentColumnIndex ==0 &&
                                            readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                        fragment = new NewsWebViewFragment(
                                                toolbar,
                                                bottomBar,
                                                headerView,
                                                headerLayout,
                                                bottomDivider,
                                                currentColumnIndex,
                                                headerView2
                                        );
                                    } else {
                                        fragment = new NewsWebViewFragment();
                                    }
                                    bundle.putBoolean("isHomeScroll",true);
                                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    bundle.putInt("theParentColumnID", nc.columnID);
                                    bundle.putString("theParentColumnName", nc.columnName);
                                    bundle.putInt("fragmentIndex", i);
                                    bundle.putString("URL", nc.linkUrl);
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    fragment.setArguments(bundle);
                                }
                            } else if (nc.linkUrl.contains("topicColumn")) {

                                try {
                                    // topicDetailType defaults to 2 and is replaced by a
                                    // ?topicDetailType= parameter, read up to any &version.
                                    // Example: ".../topicColumn/7/42?topicDetailType=1&version=3"
                                    // gives type 1 and the path "7/42".
                                    int topicDetailType = 2;
                                    String tempUrl = nc.linkUrl;
                                    if (tempUrl.contains("?version")) {
                                        tempUrl = tempUrl.split("\\?version")[0];
                                    }

                                    if (tempUrl.contains("?topicDetailType")) {
                                        String[] urls = tempUrl.split("\\?topicDetailType=");
                                        tempUrl = urls[0];
                                        String type = urls[1];
                                        if (type.contains("&version")) {
                                            topicDetailType = Integer.parseInt(type.split("&version")[0]);
                                        } else {
                                            if (!StringUtils.isEmpty(type)) {
                                                topicDetailType = Integer.parseInt(type);
                                            }
                                        }
                                    }

                                    // link path: topicColumn/topicID/topicDetailID[/discussID]
                                    String jsonStr = "{";
                                    // Builds the keyword from the path after "topicColumn/": part
                                    // 1 becomes topicDetailID and part 2, when present, discussID,
                                    // while part 0 is not used. Example: "7/42" gives
                                    // "{topicDetailID:42}" and "7/42/9" gives
                                    // "{topicDetailID:42,discussID:9}".
                                    String[] urlParms = tempUrl.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                                    if (urlParms.length >= 3) {
                                        for (int k = 0; k < urlParms.length; k++) {
                                            if (k == 1) {
                                                // the ids must be numeric, else the web page is shown
                                                Integer.parseInt(urlParms[1]);
                                                jsonStr = jsonStr + "topicDetailID:" + urlParms[1];
                                            } else if (k == 2) {
                                                Integer.parseInt(urlParms[2]);
                                                jsonStr = jsonStr + ",discussID:" + urlParms[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int k = 0; k < urlParms.length; k++) {
                                            if (k == 1) {
                                                Integer.parseInt(urlParms[1]);
                                                jsonStr = jsonStr + "topicDetailID:" + urlParms[1] + "}";
                                            }
                                        }
                                    }

                                    // The keyword is written onto the column object held in
                                    // columns, so it stays there after the build.
                                    nc.keyword = jsonStr;

                                    // Two path parts open the topic detail list; three or more
                                    // open the discussion detail page.
                                    if (urlParms.length < 3) {
                                        if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                            fragment = new TopicPlusColumnDetailRvFragment(
                                                    toolbar,
                                                    bottomBar,
                                                    headerView,
                                                    headerLayout,
                                                    bottomDivider,
                                                    currentColumnIndex,
                                                    headerView2
                                            );
                                        } else {
                                            fragment = new TopicPlusColumnDetailRvFragment();
                                        }
                                    } else {
                                        if (readApp.configBean.FenceSetting.isScroll &&
                                                currentColumnIndex ==0 &&
                                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                            fragment = new TopicDiscussDetailFragment(
                                                    toolbar,
                                                    bottomBar,
                                                    headerView,
                                                    headerLayout,
                                                    bottomDivider,
                                                    currentColumnIndex,
                                                    headerView2
                                            );

                                        } else {
                                            fragment = new TopicDiscussDetailFragment();
                                        }
                                    }
                                    bundle.putInt("topicDetailType", topicDetailType);
                                    bundle.putBoolean("isHomeScroll",true);
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    bundle.putBoolean("isHome", true);
                                    bundle.putBoolean("isWebLink", true);
                                    bundle.putString("topicTitle", nc.fullColumn);
                                    fragment.setArguments(bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (readApp.configBean.FenceSetting.isScroll &&
                                            currentColumnIndex ==0 &&
                                            readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                        fragment = new NewsWebViewFragment(
                                                toolbar,
                                                bottomBar,
                                                headerView,
                                                headerLayout,
                                                bottomDivider,
                                                currentColumnIndex,
                                                headerView2
                                        );
                                    } else {
                                        fragment = new NewsWebViewFragment();
                                    }
                                    bundle.putBoolean("isHomeScroll",true);
                                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    bundle.putInt("theParentColumnID", nc.columnID);
                                    bundle.putString("theParentColumnName", nc.columnName);
                                    bundle.putString("URL", nc.linkUrl);
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    fragment.setArguments(bundle);
                                }
                            } else if (StringUtils.isXiaoETongUrl(nc.linkUrl, context, false)) {
                            //小e通
                            fragment = new XiaoETongWebViewFragment();
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("theParentColumnID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            bundle.putString("url", nc.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            fragment.setArguments(bundle);
                        } else if (StringUtils.isWebUrl(nc.linkUrl)) {
                                if (readApp.configBean.FenceSetting.isScroll &&
                                        currentColumnIndex ==0 &&
                                        readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment=new HomeWebViewFragment(
                                            toolbar,
                                            bottomBar,
                                            headerView,
                                            headerLayout,
                                            bottomDivider,
                                            currentColumnIndex,
                                            headerView2
                                    );
                                }else{
                                    fragment=new HomeWebViewFragment();
                                }

                                bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                                bundle.putBoolean("isHomeScroll",true);
                                bundle.putInt("theParentColumnID", nc.columnID);
                                bundle.putInt("currentIndex", currentColumnIndex);
                                bundle.putString("theParentColumnName", nc.columnName);
                                bundle.putString("url", nc.linkUrl);
                                fragment.setArguments(bundle);
                        } else if (StringUtils.isAiUrl(nc.linkUrl)) {
                            // AI links get a page with the converted column and the address under
                            // "url", without the scroll-aware constructor.
                            fragment = new AiFragment();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle.putString("url", nc.linkUrl);
                            fragment.setArguments(bundle);
                        } else if (StringUtils.isSportUrl(nc.linkUrl)) {
                            fragment = new SportDetailFragment();
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("theParentColumnID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            bundle.putString("url", nc.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            fragment.setArguments(bundle);
                        } else {
                        // Any other link falls back to NewsWebViewFragment, with the address under
                        // "URL".
                        if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment =new NewsWebViewFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                                    );

                        }else{
                            fragment = new NewsWebViewFragment();
                        }

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("theParentColumnID", nc.columnID);
                        bundle.putString("theParentColumnName", nc.columnName);
                        bundle.putString("URL", nc.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    }
                    } else if ("报料".equalsIgnoreCase(nc.columnStyle)) {

                        // Tip-off types 1 and 3 get the home tip-off page; other types get the
                        // tip-off list.
                        if (nc.getTipOffType() == 1 || nc.getTipOffType() == 3) {

                            if (readApp.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new HomeBaoliaoFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new HomeBaoliaoFragment();
                            }

                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            bundle.putSerializable("column", nc);
                            fragment.setArguments(bundle);
                        } else {
                            if (readApp.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new  BaoliaoListFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new  BaoliaoListFragment();
                            }
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            fragment.setArguments(bundle);
                        }

                    } else if ("政情".equalsIgnoreCase(nc.columnStyle)) {
                        // 政情 columns get the political tab page with only the id and name.
                        fragment = new HomePoliticalTabFragment();

                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putString("theParentColumnName", nc.columnName);

                        fragment.setArguments(bundle);

                    } else if ("视频".equalsIgnoreCase(nc.columnStyle)) {
                        // Video columns whose videoType the player can play get the details page
                        // with a ColumnBean-converted column; the rest get the list page. Both
                        // then share the keys below, with TopCount forced to 0.
                        if (VideoPlayerChecker.getInstance().canPlay(nc.videoType)) {
                            fragment = new TvCastVideoDetailsFragment();
                            bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(nc));
                        } else {
                            if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsColumnRvListFragment (
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new NewsColumnRvListFragment ();
                            }
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        }

                        bundle.putString("thisParentColumnName", parentColumnName);
                        bundle.putString("paentcolumnID", currentPage + "");
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putBoolean("videoPlayer", true);
                        bundle.putInt("TopCount", 0);
                        bundle.putInt("fragmentIndex", i);
                        fragment.setArguments(bundle);

                    } else if ("小视频".equalsIgnoreCase(nc.columnStyle)) {
                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                            readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new SmallVideoFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new SmallVideoFragment();
                        }

                        // Small-video pages run in video-player mode with TopCount 0.
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("videoPlayer", true);
                        bundle.putInt("TopCount", 0);
                        fragment.setArguments(bundle);

                    } else if ("问政".equalsIgnoreCase(nc.columnStyle)) {
                        // politicsType 0 opens the ask-political parent page. Other types open the
                        // list filtered by that type, with the ask button shown only for type 1.
                        int politicsType = nc.politicsType;
                        if (politicsType == 0) {
                            if (readApp.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new AskPoliticalParentFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new AskPoliticalParentFragment();
                            }
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("columnName", nc.columnName);
                            bundle.putString("isShowIcon", showIconFlag);
                            bundle.putInt("currentIndex", currentColumnIndex);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putSerializable("column", nc);
                            fragment.setArguments(bundle);
                        } else {
                            String politicsTypeStr = politicsType + "";
                            boolean showAskButton;
                            if (politicsType == 0) {
                                politicsTypeStr = "";
                                showAskButton = false;
                            } else if (politicsType == 1) {
                                showAskButton = true;
                            } else {
                                showAskButton = false;
                            }
                            if (readApp.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new AskPoliticalListFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new AskPoliticalListFragment();
                            }
                            // The list page gets a fresh column that carries only the id and the
                            // name.
                            NewColumn politicalColumn = new NewColumn();
                            politicalColumn.columnID = nc.columnID;
                            politicalColumn.columnName = nc.columnName;
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putSerializable("column", politicalColumn);
                            bundle.putString("columnId", "");
                            bundle.putString("politicsType", politicsTypeStr);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putBoolean("isShowAskPoliticalButton", showAskButton);
                            fragment.setArguments(bundle);
                        }

                    } else if ("专栏".equalsIgnoreCase(nc.columnStyle)
                    ) {
                        // 专栏 columns send liveAddress as fileID and the column id as linkID, with
                        // an empty title and abstract.
                        fragment = new NewSpecialColumnFragemnt();

                        String linkID = nc.getColumnID() + "";
                        String abstractStr = nc.getLiveAddress();
                        String titleImage = nc.getImgUrl();

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putString("specialTitle", "");
                        bundle.putString("abstract", "");
                        bundle.putString("linkID", linkID);
                        bundle.putString("fileID", abstractStr);
                        bundle.putString("switchStyle", nc.switchStyle);
                        bundle.putInt("columnID", nc.getColumnID());
                        bundle.putString("titleImageUrl", titleImage);
                        bundle.putString("columnFullName", nc.getColumnName());
                        bundle.putString("share_pic", nc.getImgUrl());
                        fragment.setArguments(bundle);

                    } else if ("服务".equalsIgnoreCase(nc.columnStyle)) {
                        if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeServiceFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new HomeServiceFragment();
                        }

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        fragment.setArguments(bundle);

                    } else if ("服务分类".equalsIgnoreCase(nc.columnStyle)) {
                        if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new ServiceCategoryFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new ServiceCategoryFragment();
                        }

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        fragment.setArguments(bundle);

                    } else if ("个人中心".equalsIgnoreCase(nc.columnStyle)) {
                        // bottom_user_center_style 0 picks ColumnPageFragmentF; any other value
                        // picks ColumnPageFragmentH.
                        int center_style = readApp.configBean.TopNewSetting.bottom_user_center_style;
                        if (center_style == 0) {
                            fragment = new ColumnPageFragmentF();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            fragment.setArguments(bundle);
                        } else {
                            fragment = new ColumnPageFragmentH();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            fragment.setArguments(bundle);
                        }
                    } else if ("书架".equalsIgnoreCase(nc.columnStyle)) {

                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeServiceBookCaseFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new HomeServiceBookCaseFragment();
                        }
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putSerializable("NewColumn", nc);
                        fragment.setArguments(bundle);

                    } else if ("读报".equalsIgnoreCase(nc.columnStyle)) {

                        // epaper_style 1 uses the page-view epaper; any other value uses the plain
                        // epaper page. Both get epaper 1, from_state 1 and the column id as a
                        // string.
                        if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                            if (readApp.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new EpaperPageFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new EpaperPageFragment();
                            }
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("epaper", 1);
                            bundle.putInt("from_state", 1);
                            bundle.putString("columnId", myColumns.get(i).columnID + "");
                            bundle.putSerializable("column", nc);

                            if (getActivity() instanceof HomeActivityNew) {
                                bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            }else{
                                // Outside the home activity the page gets ColumnLvPosition instead
                                // of currentIndex: "2" on bottom tab 0 and "1" elsewhere.
                                int position = 0;
                                if (currentColumnIndex==0){
                                    position=2;
                                }else{
                                    position=1;
                                }
                                bundle.putString("ColumnLvPosition", position+"");
                            }

                            fragment.setArguments(bundle);
                        } else {
                            if (readApp.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new EpaperFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new EpaperFragment();
                            }
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("epaper", 1);
                            bundle.putInt("from_state", 1);
                            bundle.putString("columnId", myColumns.get(i).columnID + "");
                            fragment.setArguments(bundle);
                        }
                    } else if ("订阅".equalsIgnoreCase(nc.columnStyle)) {

                        // Subscribe pages get the converted column.
                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new SubscribeFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new SubscribeFragment();
                        }
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    } else if ("积分商城".equalsIgnoreCase(nc.columnStyle)) {

                        // Score mall pages take the link address under "url" and the column name
                        // and id.
                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeScoreMallFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new HomeScoreMallFragment();
                        }

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putString("columnName", nc.columnName);
                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putString("url", nc.linkUrl);
                        fragment.setArguments(bundle);

                    } else if ("本地".equalsIgnoreCase(nc.columnStyle)) {

                        // 本地 columns use the news list with the location child column. Their
                        // search bar follows the same first-page rule as news, except that
                        // isShowSearchIcon "1" turns it off.
                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new NewsColumnListFragment();
                        }

                        if (!sColumnsReady) {
                            sColumnsReady = true;
                            if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                bundle.putBoolean("searchbar", true);
                            } else {
                                bundle.putBoolean("searchbar", false);
                            }
                            //判断当前页面拉动搜索栏目的开关
                            if ("1".equalsIgnoreCase(readApp.configBean.TopOldSetting.TopOldSettingList.isShowSearchIcon)) {
                                bundle.putBoolean("searchbar", false);
                            }
                        }else{
                            bundle.putBoolean("searchbar", false);
                        }
                        bundle.putString("paentcolumnID", currentPage + "");
                        // localColumnParentColumnID tells the page which column holds the location
                        // children.
                        bundle.putString("localColumnParentColumnID", nc.columnID + "");
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        // childColumn is filled by getSunColumnsX or updateLocalColumn, and
                        // updateLocalColumn rebuilds the pages after changing it.
                        bundle.putSerializable("childColumn", childColumn);
                        bundle.putString("clickFrom", "top_tab");
                        fragment.setArguments(bundle);

                        adColumn = nc;
                    } else if ("问答+".equalsIgnoreCase(nc.columnStyle)) {
                        if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskBarPlusColumnListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new AskBarPlusColumnListFragment();
                        }
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    } else if ("话题+".equalsIgnoreCase(nc.columnStyle)) {

                        if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TopicPlusColumnListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new TopicPlusColumnListFragment();
                        }
                        bundle.putBoolean("isHomeScroll",true);
                        // A topicDetailType of -1 is replaced by 2, the same default the topic
                        // link branch uses.
                        if (nc.getTopicDetailType() == -1) {
                            bundle.putInt("topicDetailType", 2);
                        } else {
                            bundle.putInt("topicDetailType", nc.getTopicDetailType());
                        }

                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    } else if ("话题详情".equalsIgnoreCase(nc.columnStyle)) {

                        if (readApp.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TopicPlusColumnDetailRvFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new TopicPlusColumnDetailRvFragment();
                        }

                        bundle.putBoolean("isHomeScroll",true);
                        if (nc.getTopicDetailType() == -1) {
                            bundle.putInt("topicDetailType", 2);
                        } else {
                            bundle.putInt("topicDetailType", nc.getTopicDetailType());
                        }

                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    } else if ("人民日报推荐".equalsIgnoreCase(nc.columnStyle)) {
                        // This style gets the stream list from StreamPageUtils only when the SDK
                        // init flag is on and the user has agreed to privacy; otherwise it gets a
                        // blank page.
                        if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
                            fragment = StreamPageUtils.createStreamListFragment(readApp.configBean.OverallSetting.ManaSDK.mana_recommend_key);
                        } else {
                            fragment = new BlankFragment();
                        }

                    } else {
                        // Any other style gets the news list; 快讯公告 columns among them get
                        // isFloatAdv false.
                        if (readApp.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new NewsColumnListFragment();
                        }

                        if ("快讯公告".equalsIgnoreCase(nc.columnStyle)) {
                        bundle.putBoolean("isFloatAdv", false);
                        }else{
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        }
                        bundle.putString("paentcolumnID", currentPage + "");
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));

                        // Same banner-following rule as the news-family branch.
                        if (readApp.configBean.TopNewSetting.top_style_type!=3&&readApp.followBannerScrollIndex == -1) {
                            if (defaultFound) {
                                readApp.followBannerScrollIndex = defaultFound ? currentPosition : i;
                                if (activity instanceof HomeActivityNew) {
                                    if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                        ((HomeActivityNew) activity).getCurrentTabSlideLayout().followColumnColorIndex = readApp.followBannerScrollIndex;
                                    } else {
                                        ((HomeActivityNew) activity).customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                                    }
                                }
                                bundle.putBoolean("news_top_banner_bg", true);
                            }
                        }
                        fragment.setArguments(bundle);
                    }

                    if (null != fragment) {
                        fragments.add(fragment);
                    }
                }
            }
            return fragments;
    }

    private ArrayList<NewColumn> subColumns = new ArrayList<>();


    /**
     * Shows a more-columns grid and handles taps on it. The tapped column moves from the grid list
     * into this tab's columns and the editor strip, and both lists are saved to the column cache.
     * countView is the empty-grid hint, shown only while the grid list is empty.
     */
    private void bindColumnGrid(final CustomGridView gridView, final ColumnGridAdapter adapter,
                                final ArrayList<NewColumn> columns, final TextView countView) {
        setCountVisibility(countView, columns.size());
        adapter.setData(columns);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // priorColumnId starts as the first grid column's defaultShow; it later selects
                // the cache key for the grid list.
                int priorColumnId = (columns.get(0)).defaultShow;
                columnChanged = true;
                // When the first entry has id -1 and more entries follow, the tap position is
                // shifted by one, so tap 0 picks the entry at index 1.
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
                // A column not found in this tab's list joins it in front of the editor entry when
                // that entry is last, and otherwise at the end.
                if (!found) {
                    if (TwoLineColumnRecyclerView.customColumnName.equals(NewsViewPagerFragment.this.columns.get(NewsViewPagerFragment.
                            this.columns.size() - 1).columnName)) {
                        NewsViewPagerFragment.this.columns.add(NewsViewPagerFragment.this.columns.size() - 1, col);
                    } else {
                        NewsViewPagerFragment.this.columns.add(col);
                    }
                    priorColumnId = 0;
                }
                // The grid list loses the column and the strip adapter gains it, so it appears in
                // one place.
                columns.remove(position);
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).aboveAdapter.addColumn(col);
                }
                adapter.notifyDataSetChanged();
                // This tab's new list goes under the my-columns key, e.g.
                // "cache_myColumns_5_30_<versionName>" for myColumnId 5 and page 30.
                AppDataManager.getInstance().columnCache.saveColumns(getMyColumnsCacheKey(), NewsViewPagerFragment.this.columns);
                // Example: grid columns with defaultShow 12 and myColumnId 5 save the grid list as
                // "cache_moreColumns_12_30_<versionName>". If the grid is now empty and the column
                // was new, priorColumnId stays 0 and the key uses 0.
                if (columns.size() > 0) {
                    priorColumnId = (columns.get(0)).defaultShow;
                }
                //按第一个栏目的defaultShow决定写入我的栏目缓存还是更多栏目缓存
                AppDataManager.getInstance().columnCache.saveColumns(
                        priorColumnId == myColumnId ? getMyColumnsCacheKey() : getMoreColumnsCacheKey(priorColumnId), columns);
                setCountVisibility(countView, columns.size());
                // Resetting the slot lets the next build choose the banner-following page again.
                readApp.followBannerScrollIndex = -1;
            }
        });
    }

    /**
     * Clears and refills the four parallel lists from columns in order. The editor entry is
     * included, unlike in the pages list.
     */
    private void fillColumnLists(ArrayList<NewColumn> columns) {
        columnNames.clear();
        columnIds.clear();
        titles.clear();
        tags.clear();
        for (NewColumn column : columns) {
            titles.add(column.imgUrlUncheck);
            tags.add(column.imgUrl);
            columnNames.add(column.columnName);
            columnIds.add(column.columnID);
        }
    }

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
                // The header gets a transparent background when a theme top background is set.
                // It gets white when the configured toolbar_bg parses to the same value as
                // R.color.white, and the theme colour otherwise. toolbar_bg must be a string
                // Color.parseColor accepts, or it throws.
                if (headerLayout != null)
                    headerLayout.setBackgroundColor(!StringUtils.isEmpty(themeData.themTopBg) ? Color.TRANSPARENT : (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == NewsViewPagerFragment.this.getResources().getColor(R.color.white) ? Color.WHITE : themeColor));
                if (bottomDivider != null)
                    bottomDivider.setBackgroundColor(!StringUtils.isEmpty(themeData.themTopBg) ? Color.TRANSPARENT : (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == NewsViewPagerFragment.this.getResources().getColor(R.color.white) ? Color.WHITE : themeColor));
                if (headerView2 != null)
                    headerView2.setVisibility(View.GONE);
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
     * Picks the floating advert from a column advert response. Entries of type 11 qualify, except
     * those with adLinkType 4 while the config says userContribute is 0. With several qualifying
     * entries, the last one stays in advBean. A response without success changes nothing.
     */
    private void applyFloatingAdv(String key, ColumenAdvBean columenAdvBean) {
        if (columenAdvBean.getSuccess()) {
            List<ColumenAdvBean.ListBean> listBeanList = columenAdvBean.getList();
            for (int i = 0; i < listBeanList.size(); i++) {
                ColumenAdvBean.ListBean listBean = listBeanList.get(i);
                //判断投稿开关
                if (listBean.getType() == 11 && (readApp.configresponse == null
                        || listBean.getAdLinkType() != 4 || readApp.configresponse.userContribute != 0)) {
                    // Marks the response key as loaded in the factory's shared map.
                    AdvLoaderFactory.loadedKeys.put(key, true);
                    advBean = listBean;
                    // The image loader's success value becomes pageIndex, the base of the slide
                    // distance in FloatingAdv.
                    loadAdImage(listBean.getImgUrl(), imgFloatingHomeMsg, new ResponseCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer result) {
                            pageIndex = result;
                        }

                        @Override
                        public void onFailure(Integer error) {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
                    // Pages already built got isFloatAdv from the state before this pick; pages of
                    // these four types are told through NoOneFloatingAdv with a true bean.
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
     * Renames the location tab. It looks up the child with columnId in the cached location
     * response to refill childColumn, renames the 本地 columns in both the strip list and the more
     * list with columnName and imgUrl, then rebuilds the pages without resetting the default. With
     * no match in the cache, childColumn keeps its old content.
     */
    private void updateLocalColumn(String columnName, String columnId, String imgUrl) {
        // localBean is the location response that getSunColumnsX caches after calling this method,
        // so a call from there reads the previous response.
        if (mCache.getAsObject("localBean") != null) {
            ColumnClassifyResponse classifyResponse = (ColumnClassifyResponse) mCache.getAsObject("localBean");
            for (int i = 0; i < classifyResponse.getColumns().size(); i++) {
                if (classifyResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < classifyResponse.getColumns().get(i).getColumns().size(); j++) {
                        // Ids are compared as strings. getSunColumnsX passes "0", which matches
                        // only a child whose id is 0.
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
        // Both lists are renamed so the strip and the editor grid show the same location name.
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
     * The selected page of a 问政, 活动 or 政情 column opens on its first (latest) tab: the first
     * pager inside the page is turned back to its first item.
     */
    private void selectTodayTab() {
        // The pager index is checked against fragments, and the page view must exist, since a page
        // whose view is not yet created has nothing to search.
        int index = vpNews.getCurrentItem();
        if (index < 0 || index >= fragments.size() || fragments.get(index).getView() == null) {
            return;
        }
        // findPager returns the first ViewPager found depth-first in child order, so in a page
        // with several pagers the earliest one is reset.
        ViewPager pager = findPager(fragments.get(index).getView());
        if (pager != null && pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0, false);
        }
    }

    /**
     * Depth-first search in child order: returns the view itself when it is a ViewPager, else the
     * first ViewPager below it, or null when there is none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Attaches a new adapter with the pages and names, picks the start page, then binds the host's
     * tab strip or two-line strip for this tab. It relies on addFragment and fillColumnLists
     * having run first for fragments and columnNames. It stops early when the fragment is not
     * added or is detached, when the host is closing once the position is set, or when the host
     * has no strip view.
     */
    private void setupViewPager(final ArrayList<Fragment> fragmentList) {
        if (!isAdded() || isDetached()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();

        // The child fragment manager ties the pages' lifecycle to this fragment.
        pagerAdapter = new ColumnPagerAdapter(fm, fragmentList, columnNames);

        vpNews.setFragment(this);
        vpNews.setAdapter(pagerAdapter);
        vpNews.removeOnPageChangeListener(this); // once per pager: a rebuild would add it again
        vpNews.addOnPageChangeListener(this);

        if (currentPosition > fragmentList.size()) {
            currentPosition = fragmentList.size() - 1;
        }
        // A fly-card column cannot be the start page, so the next column is used. Example: start
        // index 1 is a fly card, so the pager starts at 2.
        if (FlyCardUtils.isFlyCardStyle(columns.get(currentPosition).columnStyle)) {
            currentPosition += 1;
        }
        // On the location tab the city (subAdminArea, else featureName) picks the start page: the
        // first column at or after the current one whose name the city contains. Example: city
        // "North Harbour District" with columns [News, North Harbour] starts at 1, and that column
        // becomes homeLocationColumn.
        if (isHomeLocation && ColumnManager.getInstance().location != null) {
            Address location = ColumnManager.getInstance().location;
            String cityName = location.getSubAdminArea();
            if (StringUtils.isEmpty(cityName)) {
                cityName = location.getFeatureName();
            }
            for (int i = currentPosition; i < columns.size(); i++) {
                NewColumn column = columns.get(i);
                if (cityName != null && cityName.contains(column.columnName)) {
                    currentPosition = i;
                    ReaderApplication.homeLocationColumn = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                    break;
                }
            }
        }
        // setCurrentPosition also clamps the index, moves the pager without animation, and records
        // analytics and adverts.
        previousPosition = currentPosition;
        setCurrentPosition(previousPosition);
        Logger.d(TAG, TAG + "--titles--" + columnNames.toString());
        // The host may be closing; stop before touching its views.
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // Icon mode is 0 unless isShowIcon is numeric; theme "2" is the gray theme and "0" the
        // normal one.
        int icon = StringUtils.isNumeric(showIconFlag) ? Integer.parseInt(showIconFlag) : 0;
        String theme = themeData.themeGray == 1 ? "2" : "0";
        if (activity instanceof HomeActivityNew) {
            // The host keeps one strip view per parent page and tab; without one there is nothing
            // to bind.
            View result = ((HomeActivityNew) activity).getTabSlideLayout(currentPage + "", currentColumnIndex, fragmentList.size());
            if (result == null) {
                return;
            }
            // A RelativeLayout result is searched for the main_tab_layout inside it. The strip
            // shows the titles and tags icons and highlights the current position.
            if (result instanceof TabSlideLayout || result instanceof RelativeLayout) {
                TabSlideLayout tabLayout = (TabSlideLayout) result.findViewById(R.id.main_tab_layout);
                tabLayout.setViewPagerWithSelectedIcons(vpNews, icon, titles, tags, theme);
                tabLayout.updateSelectedTabStyle(getCurrentPosition());
                // With a fixed column, the strip gets it and the id list with threshold 0, and the
                // host forwards fixed-column events to the strip.
                if (currentColumn != null) {
                    tabLayout.fixedColumnThreshold = 0;
                    tabLayout.columnIds = columnIds;
                    tabLayout.fixedColumn = currentColumn;
                    ((HomeActivityNew) activity).setFixedColumnListener(tabLayout);
                }
                // A single page switches to single-column mode: the bottom tab takes the column's
                // name as its custom title, and the column strip is hidden.
                if (fragmentList.size() == 1) {
                    if ("".equals(lastColumnName) && columnNames.size() > 0) {
                        lastColumnName = columnNames.get(0);
                    }
                    ColumnManager.getInstance().columnList.get(currentColumnIndex).customColumnName = lastColumnName;
                    isEmptyList = true;
                }
                int currentIndex = ((HomeActivityNew) activity).currentIndex;
                ((HomeActivityNew) activity).setShowColumns(!(isEmptyList) && fragmentList.size() > 0, currentColumnIndex);

                // Title and editor icon change only while this tab is on screen. The editor icon
                // shows with more than 3 pages (more than 1 on the location tab) or with a saved
                // custom list; e.g. 4 pages show it and 3 do not.
                if (currentColumnIndex < ColumnManager.getInstance().columnList.size()) {
                    if (currentIndex == currentColumnIndex) {
                        ((HomeActivityNew) activity).column_title.setText(ColumnManager.getInstance().columnList.get(currentColumnIndex).customColumnName);
                        ((HomeActivityNew) activity).setCustomColumnIcon(fragmentList.size() > (isHomeLocation ? 1 : 3) || hasCustomColumns);
                    }
                }
                // The second argument is true on every bottom tab except the first.
                tabLayout.selectTab(currentPosition, currentColumnIndex != 0);
            } else if (result instanceof TwoLineColumnRecyclerView) {
                ((TwoLineColumnRecyclerView) result).bindColumns(columns, ((TwoLineColumnRecyclerView) result), this);
            }
        }
    }

    /**
     * Assumes activity is a HomeActivityNew. The cast throws ClassCastException otherwise.
     */
    private void setupCustomFollowColumns(ArrayList<NewColumn.myTagsBean> mCustomFollowColumnData) {
        ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.VISIBLE);
        ((HomeActivityNew) activity).custom_follow_column_tv
                .setText(ChannelManager.getInstance().followColumn.columnName);
        ((HomeActivityNew) activity).customFollowColumnAdapter = new AdapterCallback(context);
        ((HomeActivityNew) activity).customFollowColumnAdapter
                .setData(mCustomFollowColumnData);
        ((HomeActivityNew) activity).custom_follow_gridview
                .setAdapter(((HomeActivityNew) activity).customFollowColumnAdapter);
        ((HomeActivityNew) activity).custom_follow_column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button opens tag selection for the follow column, passing 1 and the
                // login state.
                ChannelManager.getInstance().openTagSelection(activity,
                        ChannelManager.getInstance().followColumn.columnID, 1, AppConfig.isLogin);
            }
        });
    }

    /**
     * Shows or hides the restriction overlay. On the location tab the automatic location check is
     * switched off while the overlay shows and back on when it hides, subject to
     * setAutoCheckLocation's own conditions.
     */
    private void updateRestrictError(boolean on) {
        if (isHomeLocation) {
            setAutoCheckLocation(!on);
        }
        // hint2 is shown to a logged-in user without access, and the other hint otherwise.
        if (on) {
            restrict_error_tv.setText(getResources()
                    .getString(!hasColumnAccess && AppConfig.isLogin ? R.string.column_restrict_hint2: R.string.column_restrict_hint));
            //如果当前是显示的，不重复操作
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap acts when access is set or the user is logged out. With a login
                        // and account info, access is granted and the check runs again; otherwise
                        // the login dialog opens. A logged-in user without access gets no action.
                        if (hasColumnAccess || !AppConfig.isLogin) {
                            if (AppConfig.isLogin && getAccountInfo() != null) {
                                hasColumnAccess = true;
                                refreshNiceTabVisibility();
                            } else {
                                //打开登录框
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(activity, context, bundle);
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
     * The hint view shows for an empty list and hides otherwise.
     */
    private void setCountVisibility(TextView countView, int size) {
        countView.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * EventBus handler on the main thread that slides the floating advert image sideways over 500
     * ms: out to the right on a start event and back to 0 otherwise. The distance is pageIndex / 2
     * plus the float_adv_margin_right_size dimension; e.g. pageIndex 120 and a 16 px margin give
     * 76 px.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean floatingAdvBean) {
        if (floatingAdvBean.isStart()) {
            if (imgFloatingHomeMsg == null) {
                return;
            }
            String message = "==============yyyyyyyyyyy====>" + floatingAdvBean.isStart();
            // The animation runs from the view's message queue rather than immediately.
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

    /**
     * Set when onColumnsLoaded starts loading extra channels; the first rebuild then waits for
     * columnsLoaded.
     */
    boolean isLoadingExtra; //栏目下面额外栏目
    /**
     * Maps a channel id to its columns; setupColumnViews fills the extra grids from it.
     */
    private HashMap<Integer, ArrayList<NewColumn>> columnMap; //子栏目列表
    /**
     * ChannelDataLoader created with this fragment when the parent has channels.
     */
    private ChannelDataLoader audioPresenter;
    private ColumnPresenter columnPresenter2;
    /**
     * Starts as the column argument and is replaced by onColumnsLoaded. Its style decides whether
     * the editor entry goes last, and its access rules are checked on account events.
     */
    private NewColumn currentColumn2;   //当前父栏目
    /**
     * Cleared while the restriction overlay shows on the location tab; the location button only
     * shows while it is true.
     */
    public boolean isAutoCheckLocation = true;// 是否自动检查位置
    /**
     * Key read from article maps by openArticleByType to tell link articles apart from albums.
     */
    private String questionStartTimeKey = "提问开始时间";

    /**
     * Changes the flag only on a real change, only when the location button exists, and only when
     * isAutoCheckLocationColumn is on; otherwise the call does nothing.
     */
    public void setAutoCheckLocation(boolean autoCheckLocation) {
        // 只有状态变化时才更新
        if (autoCheckLocation != this.isAutoCheckLocation && btn_check_home_location != null) {
            if (readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn == true) {
                if (autoCheckLocation) {
                    this.isAutoCheckLocation = true;
                } else {
                    this.isAutoCheckLocation = false;
                }
            }
        }
    }

    /**
     * Shows or hides the home-location button as a child list scrolls (down shows it, up hides
     * it); only on the location tab while automatic location checks are on.
     */
    public void showLocationBar(boolean show) {
        if (btn_check_home_location != null) {
            btn_check_home_location.setVisibility(show && isHomeLocation && isAutoCheckLocation ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Opens the area picker for the location tab: a grid of this tab's columns with the selected
     * one marked, where a tap moves the pager to that column.
     */
    public void showHomeLocationDialog() {
        // Taps in quick succession are dropped.
        if (ClickGuard.isFastClick()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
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
        // The strip's editor entry (always last) is no area: the grid lists the columns before it.
        ArrayList<NewColumn> areas = new ArrayList<>(columns);
        if (!areas.isEmpty() && TwoLineColumnRecyclerView.customColumnName.equals(areas.get(areas.size() - 1).columnName)) {
            areas.remove(areas.size() - 1);
        }
        // selectedColumn's id marks the current area in the grid.
        LocationGridAdapter locationGridAdapter = new LocationGridAdapter(context, areas, selectedColumn.columnID);
        gridView.setAdapter(locationGridAdapter);
        gridView.setScrollBarSize(DensityUtils.dpToPx(context, 1));
        ViewGroup.LayoutParams params = gridView.getLayoutParams();// 取GridView当前的布局参数
        // Grid height comes from the row count at three per row, 50 dp a row, for up to 12 areas;
        // more areas scroll inside 200 dp. Examples: 7 areas give ceil(2.33) = 3 rows and 150 dp;
        // no area still counts as 1 row and 50 dp; 13 areas get 200 dp.
        int count = 0;
        if (areas.size() == 0) {
            count = 1;
        } else {
            count = areas.size();
        }

        float countFloat = 0;
        countFloat = (float) (count / 3.0); // 如果count=1,行数为1
        double rowConnt = Math.ceil(Float.valueOf(countFloat));
        Double doubleValue = new Double(rowConnt);
        int rowNow = doubleValue.intValue();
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
                // list less its last entry.
                setCurrentPosition(position);
                dialog.dismiss();
            }
        });
        ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);
        // The title is "点击" followed by the configured button name.
        dialog_title_name.setText("点击" + readApp.configBean.ListFunctionSetting.HomeLocationButtonName);
        btn_close
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Rebuilds the page views of each NewsViewPagerFragment in the parent manager that serves the
     * same parent page, this one included: each of its child pages is detached and attached again
     * in one transaction. Errors are printed and swallowed.
     */
    public void detachOtherFragments() {
        try {
            if (this.getChildFragmentManager() != null) {
                List<Fragment> fragmentList = this.getFragmentManager().getFragments();
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment recordFragment = fragmentList.get(i);
                    if (recordFragment instanceof NewsViewPagerFragment) {
                        int recordPage = ((NewsViewPagerFragment) recordFragment).currentPage;
                        // Instances are matched by currentPage, the parent column id.
                        if (this.currentPage == recordPage) {
                            //该tab的FragmentManager
                            FragmentManager recordFragmentManager = recordFragment.getChildFragmentManager();
                            List<Fragment> childs = recordFragmentManager.getFragments();//获取 ViewPager 的二级子 Fragment
                            FragmentTransaction fragmentTransaction = recordFragmentManager.beginTransaction();
                            for (int j = 0; j < childs.size(); j++) {
                                // Detaching and then attaching in the same transaction makes the
                                // manager recreate the page's view.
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

    /**
     * Reports 0 in single-page mode and the number of built pages otherwise.
     */
    public int getFragmentCount() {
        if (isEmptyList) {
            return 0;
        } else {
            return fragments.size();
        }
    }

    /**
     * Receives this tab's columns, the more-columns list, the channel groups and the
     * channel-to-columns map. It stores them, normalises the list, picks the fixed and selected
     * columns, then either rebuilds the pages at once or, when extra channels are to load, waits
     * for columnsLoaded. Exceptions are printed and swallowed.
     */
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
            if (!"新闻icon".equals(column.columnStyle)) {//对于新闻列表样式的把设置的栏目放在最后（除了订阅）
                this.columns = TwoLineColumnRecyclerView.ensureCustomColumnLast(this.columns);//将action为customs的放到最后面
            }
            // The cached recSettingState controls the 推荐 columns. When it is missing, they stay
            // and hasRecColumn is set; "0" skips the loop; any other value sets hasRecColumn and
            // removes the 推荐 columns. Example: "1" drops them from the tab.
            String recSettingState = mCache.getAsString("recSettingState");
            boolean saveHis = "0".equals(recSettingState) || recSettingState == null ? true : false;
            if (!saveHis || recSettingState == null) {
                for (int i = 0; i < this.columns.size(); i++) {
                    if ("推荐".equalsIgnoreCase(this.columns.get(i).columnStyle)) {
                        if (recSettingState == null) {
                            readApp.hasRecColumn = true;
                        } else if (!saveHis) {
                            readApp.hasRecColumn = true;
                            this.columns.remove(i);
                        }
                    }
                }
            }
            // The first column with leftSlideFixed "1" becomes the fixed column; if there is none,
            // currentColumn keeps its old value.
            for (int i = 0; i < this.columns.size(); i++) {
                NewColumn cd = this.columns.get(i);
                if ("1".equals(cd.leftSlideFixed)) {
                    currentColumn = cd;
                    break;
                }
            }
            // The list's first column counts as selected until a page is chosen.
            if (this.columns != null && this.columns.size() > 0) {
                selectedColumn = this.columns.get(0);
            }
            this.subColumns = subColumns;
            // A channel count above zero starts the loader and holds back the rebuild below until
            // columnsLoaded is set.
            if (channels > 0) {
                isLoadingExtra = true;
                columnsLoaded = false;
                audioPresenter = new ChannelDataLoader(this);
                String channelsStr = channels + "";
                audioPresenter.loadChannels(channelsStr);
            }
            // With no extra load, or once it has finished, the pages are rebuilt without resetting
            // the default.
            if (!isLoadingExtra || columnsLoaded) {
                if (activity instanceof HomeActivityNew) {
                    boolean isHome = true;
                }
                refreshFragmentList(false, false);
            }
            // Advert, floating-icon and access state use the new list right away, even when the
            // pages come later.
            updateCurrentColumnState();//更新被选中的栏目
            refreshNiceTabVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Reads the host's arguments. A missing bundle makes the first read throw; the exception is
     * printed and the fields keep their defaults.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {//获取调用者传递过来的参数
        try {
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

    /**
     * Returns the page at currentPosition, or null when the index is negative or beyond the built
     * pages.
     */
    public Fragment getCurrentFragment() {
        if (currentPosition < 0) return null;
        return (fragments.size() <= currentPosition ? null : (fragments.get(currentPosition)));
    }

    /**
     * Cache key of a more-columns list; e.g. flagNews 12 and page 30 give
     * "cache_moreColumns_12_30_<versionName>". A new app version name gives new keys.
     */
    public String getMoreColumnsCacheKey(int flagNews) {
        return "cache_moreColumns_" + flagNews + "_" + this.currentPage + "_" + ReaderApplication.getInstace().appVersionName;
    }

    /**
     * Cache key of this tab's own list, built from myColumnId, the parent id and the app version
     * name.
     */
    public String getMyColumnsCacheKey() {
        return "cache_myColumns_" + myColumnId + "_" + this.currentPage + "_" + ReaderApplication.getInstace().appVersionName;
    }

    /**
     * View setup after binding: registers for events once, wires the floating advert click, hides
     * the location button, keeps two pages on each side alive, enables swiping and creates the
     * handler.
     */
    @Override
    protected void initViewsAndEvents() {
        Logger.debug(TAG, TAG + "-initViewsAndEvents-");
        // The check keeps a second setup from registering twice, which EventBus refuses with an
        // exception.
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
        this.isLoading = readApp.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1") ? true : false;
        // Example: on page 3, pages 1 to 5 stay attached.
        vpNews.setOffscreenPageLimit(2); //缓存页
        setSlideEnabled(true);
        if (handler == null) {
            handler = new RefreshHandler(this);
        }
    }

    /**
     * Returns page 0, but only while currentPosition lies within the built pages.
     */
    public Fragment getFirstFragment() {
        if (currentPosition < 0) return null;
        return (fragments.size() <= 0 || fragments.size() <= currentPosition ? null : (fragments.get(0)));
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.debug(TAG, TAG + "-onFirstUserVisible-");
        // Column loading starts the first time the tab becomes visible. The resolver receives this
        // fragment, the bottom tab index and the parent page id, and onColumnsLoaded is the
        // override that takes loaded columns.
        columnPresenter2 = new ColumnNameResolver(activity, currentColumnIndex, true, context, this, currentPage, readApp);
        columnPresenter2.loadColumns();

    }

    /**
     * When the tab becomes visible again, access is rechecked and a popup advert may be loaded for
     * adColumn: only while no advert is loaded, the column style qualifies, advMap has no entry
     * for its id, and the host grants permission.
     */
    @Override
    protected void onUserVisible() {
        refreshNiceTabVisibility();
        //右边广告
        AdvLoader advLoader = AdvLoaderFactory.create(context, activity);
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

    /**
     * Opens the article an audio map describes, by articleType. Types 0 and 7 open normal
     * articles, 1 special, 2 exchange, 3 video, 6 live, and 8 album; type 4 opens a link article
     * when the map holds a non-empty question start time other than "null", and an album
     * otherwise. Other types do nothing.
     */
    public void openArticleByType(HashMap<String, String> detailMap) {
        if (isDetached()) {
            return;
        }
        if (detailMap != null && !detailMap.isEmpty()) {
            String articleType = MapUtils.getStringValue(detailMap, "articleType");
            // The id comes from adColumn, so a build that set adColumn must come before this call.
            int column_id = adColumn.columnID;
            String noQuestionStartTime = detailMap.get(questionStartTimeKey);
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
                ColumnNavigator.openNormalArticle(context, detailMap, column_id);
            } else if ("8".equals(articleType)) {
                ColumnNavigator.openAlbumArticle(context, detailMap, articleType, childColumn);
            }
        }
    }

    /**
     * Rebuilds the pages on the UI thread: addFragment, fillColumnLists and setupViewPager run in
     * that order. changed also refreshes a two-line strip's adapter, and update resets the
     * default-page latch and the banner slot so the default page is searched again.
     */
    public void refreshFragmentList(final boolean changed, final boolean update) {
        try {
            if (update) {
                readApp.followBannerScrollIndex = -1;
                defaultFound = false;
            }
            // The rebuild is posted to the window's decor view, so it runs later on the UI thread
            // and reads columns as they are then.
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    fragments = addFragment(columns);
                    fillColumnLists(columns);
                    setupViewPager(fragments);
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
                    // On foldable screens the host also refreshes its toolbar content; this cast
                    // assumes the host is the home activity.
                    if (readApp.isFoldScreen) {
                        ((HomeActivityNew) activity).setToolBarShowContent(((HomeActivityNew) activity).currentColumn);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "refreshFragmentList函数catch");
        }
    }

    /**
     * Moves the pager to position without animation and records analytics and adverts. An index
     * past the end is clamped to the last column, and a fly-card column moves on to the next one;
     * e.g. 4 columns and position 6 give 3. The first call also records the column view and sets
     * columnTag.
     */
    public void setCurrentPosition(int position) {
        if (position >= columns.size())
            position = columns.size()-1;
        if (previousPosition >= columns.size())
            previousPosition = columns.size()-1;
        if (FlyCardUtils.isFlyCardStyle(columns.get(position).columnStyle))
            position = position +1;
        currentPosition = position;
        Logger.debug(TAG, TAG + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, false);
        }

        NewColumn nc = columns.get(position);
        if (nc != null) {
            if (isFirstSelect) {
                AnalyticsTracker.getInstance().trackColumnView(nc.columnName, parentColumnName, true);
                columnTag = nc.columnName;
                isFirstSelect = false;
            }
            AnalyticsTracker.getInstance().trackColumnClick(nc.columnName, nc.columnStyle, nc.columnID + "", false);
        }

        //右边广告
        AdvLoader advLoader = AdvLoaderFactory.create(context, activity);
        // A popup advert is requested only while none is loaded, the style qualifies, advMap has
        // no entry for the column, and the host grants permission.
        if (!advLoader.isAdvLoaded()){
            Boolean bLocalBean = ReaderApplication.getInstace().advMap.get(String.valueOf(nc.getColumnID()));
            if (AdvRequest.isAdvStyle(nc.columnStyle)&& bLocalBean == null) {
                if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(nc, currentColumn2)) {
                    advLoader.loadAdv(String.valueOf(nc.getColumnID()));
                }
            }
        }
    }

    /**
     * Records a selection without moving the pager: currentPosition, currentPosition2 and
     * selectedColumn follow the new index, and previousPosition keeps the old one. Fly-card
     * columns are ignored.
     */
    public void selectPosition(int position) {
        if (FlyCardUtils.isFlyCardStyle(columns.get(position).columnStyle))
            return;
        if (position < 0) {
            position = 0;
        }
        previousPosition = currentPosition;
        currentPosition = position;
        currentPosition2 = position;
        selectedColumn = columns.get(position);
    }

    /**
     * Steps one page back or forward for the epaper page. Going back stops at 0; e.g. at 0 it
     * stays at 0 and at 2 it goes to 1.
     */
    public void setCurrentPositionFromEpaper(boolean previous) {
        Logger.info("setCurrentPositionFromEpaper1", "" + currentPosition);
        if (previous) {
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

    /**
     * Ends an edit session. Drag touch is turned off on the strip; if columns changed, the follow
     * column is unfolded, the editor entry moved last, and the pages rebuilt with the strip
     * adapter refreshed. isDragging is cleared in both cases.
     */
    public void refreshAfterFollowChange() {
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.isPatternTouch = false;
            ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
        }
        if (columnChanged) {
            columnChanged = false;
            // The user's own list is saved now: the editor stays offered, as after a restart.
            hasCustomColumns = true;
            try {
            	//订阅处理
                int selectedIndex = ((HomeActivityNew) activity).aboveAdapter.selectedIndex;
                // When the selected strip column is a 关注 column in unfolded style with tags, it is
                // replaced in place by one column per followed tag. Example: selected index 2 with
                // three tags gives tag columns at 2, 3 and 4.
                if (selectedIndex != -1 && "关注".equals(columns.get(selectedIndex).columnStyle) && columns.get(selectedIndex).getMyTags().size() > 0 && columns.get(selectedIndex).isColumnUnfoldStyle()) {
                    columns.remove(selectedIndex);
                    ArrayList<NewColumn.myTagsBean> tags = ChannelManager.getInstance().getMyTags();
                    for (int index = 0; index < tags.size(); index++) {
                        NewColumn.myTagsBean myTagsBean = tags.get(index);
                        NewColumn column = ChannelManager.createColumn(myTagsBean, ChannelManager.getInstance().config.defaultShow);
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
            // changed is true so that a two-line strip also gets the new list.
            refreshFragmentList(true, false);
        }
        AboveColumnAdapter.isDragging = false;
    }

    /**
     * 更新当前选中栏目的状态，处理广告加载和悬浮图标显示逻辑
     */
    public void updateCurrentColumnState() {
        // Refreshes state for the column at currentPosition while no advert is loaded: it may load
        // a popup advert, sets the floating icon by style, and requests the column adverts for
        // this parent page, whose success feeds applyFloatingAdv.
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
                // 新闻, 新闻icon, 直播, 地方, 视频 and 活动 columns may show the floating icon once an advert
                // is picked; other styles hide it.
                if (!nc.columnStyle.equals("新闻") && !nc.columnStyle.equals("新闻icon") && !nc.columnStyle.equals("直播") && !nc.columnStyle.equals("地方") && !nc.columnStyle.equals("视频") && !nc.columnStyle.equals("活动")) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                } else if (advBean != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
                // The response string is parsed into ColumenAdvBean, and map is passed through as
                // the loaded key.
                AdvRequest mHomeHeadBanneAdvRequest = new AdvRequest();
                mHomeHeadBanneAdvRequest.requestAdv(currentPage + "", new DataCallback<String>() {
                    @Override
                    public void onSuccess(String result, String map) {
                        if (result != null) {
                            ColumenAdvBean colunmenAdvBean = ColumenAdvBean.objectFromData(result);
                            applyFloatingAdv(map, colunmenAdvBean);
                        }
                    }

                    @Override
                    public void onFailure(String error, String errorCode) {
                    }
                });
            }
        }
    }


    int selectedIndex = 0;

    /**
     * Whether initAudioList last ran in list mode.
     */
    boolean audioListMode;
    /**
     * Article maps that feed the playlist; refreshList updates their recommendation entries.
     */
    public ArrayList<HashMap<String, String>> audioMaps = new ArrayList();



    /**
     * Chooses the child column for the location page from a column classification result, renames
     * the 本地 tab, rebuilds, then caches the result. A child matching the saved tab id comes first;
     * without a saved id, a child named in the user's address; either must be 新闻, 新闻icon or 生活
     * style. Without a match, the backward pass below decides, and a parent without children is
     * used itself.
     */
    @Override
    public void getSunColumnsX(String result) {
        String tabName = "";
        String icon = "";

        // Results that arrive after the fragment has left its host, and empty results, are
        // ignored; columnsLoaded stays unchanged.
        if (isDetached() || !isAdded() || activity == null) {
            return;
        }

        if (result == null || result.equals("")) {
            return;
        }

        ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(result);

        if (columnClassifyResponse != null) {
            // The child search needs a parent with hasSubColumn above 0 and at least one group.
            if (columnClassifyResponse.getColumn()!=null&& columnClassifyResponse.getColumn().getHasSubColumn()>0&&columnClassifyResponse.getColumns().size() > 0) {
                // Prefer the saved tab; without one, prefer a child column named in the user's address
                for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {

                    if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0 && columnClassifyResponse.getColumns().get(i).getColumns() != null && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {

                        for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {

                            // With a saved selectTabID the id decides; without one, the address
                            // text does.
                            String selectTabId = mCache.getAsString("selectTabID");
                            if (selectTabId != null) {
                                if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && (selectTabId.equals(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID() + ""))) {

                                    if ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                    ) {
                                        columnMatched = true;
                                        hasTopBanner = true;
                                        childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());

                                        tabName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        icon = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();

                                        // break leaves only the inner loop, so a match in a later
                                        // group overwrites an earlier one.
                                        break;
                                    }
                                }
                            } else {
                                if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && AddressUtil.getAddress().indexOf(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {

                                    if ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())) {

                                        columnMatched = true;
                                        hasTopBanner = true;
                                        childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());

                                        tabName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        icon = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();

                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // A hidden or empty group falls back to the parent column unless a child
                        // was already matched.
                        if (!columnMatched) {

                            if (columnClassifyResponse.getColumn() != null) {

                                childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                                childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                                childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                                childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                                childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                                childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                                childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());

                                tabName = columnClassifyResponse.getColumn().getColumnName();
                                icon = columnClassifyResponse.getColumn().getImgUrl();

                            }
                        }
                    }
                }

                // Without a match, groups and children are walked backwards and each visible child
                // overwrites childColumn, so the first visible child of the first group ends up
                // chosen; a hidden or empty group writes the parent instead. Example: groups
                // [hidden, {a, b}] end with the parent, since group 0 is visited last.
                if (!columnMatched) {
                    for (int i = columnClassifyResponse.getColumns().size() - 1; i >= 0; i--) {
                        if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0 && columnClassifyResponse.getColumns().get(i).getColumns() != null && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {

                            for (int j = columnClassifyResponse.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {

                                if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                    if (!hasTopBanner) {

                                        childColumn.columnStyle = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                        childColumn.columnId = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();

                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());

                                        tabName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        icon = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();

                                    }
                                }
                            }
                        } else {

                            childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                            childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                            childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                            childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                            childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                            childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                            childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());

                            tabName = columnClassifyResponse.getColumn().getColumnName();
                            icon = columnClassifyResponse.getColumn().getImgUrl();
                        }

                    }
                }
            } else {
                // Without a parent column nothing is updated and columnsLoaded is not set.
                if (columnClassifyResponse.getColumn() == null) { //如果主栏目都获取不到就不继续了
                    return;
                }
                childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());

                tabName = columnClassifyResponse.getColumn().getColumnName();
                icon = columnClassifyResponse.getColumn().getImgUrl();
            }

            // Lets the rebuilt first news or 本地 page claim the search bar again.
            sColumnsReady=false;
            // Id "0" renames the 本地 tabs to the chosen child and rebuilds the pages.
            updateLocalColumn(tabName, "0", icon);

            // Cached after the rename, so the next updateLocalColumn call can look children up in
            // it.
            mCache.put("localBean", columnClassifyResponse);
        }
        // Releases the rebuild held back in onColumnsLoaded.
        columnsLoaded = true;
    }

    /**
     * Re-checks restricted column access when account info arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.AccountInfoEvent accountInfoEvent) {

        // Sticky, so the last account event is also delivered when the fragment registers. Access
        // is rechecked only when the parent, or on the location tab the stored home-location
        // column, is restricted.
        if (accountInfoEvent != null) {
            if (currentColumn2 != null) {
                int mAccessType = currentColumn2.accessType;
                String allowGroupID = currentColumn2.allowUserGroupID;
                if (isHomeLocation) {
                    ColumnClassifyResponse.ColumnBean localColumn =ReaderApplication.homeLocationColumn;
                    if (localColumn != null) {
                        mAccessType = localColumn.accessType;
                        allowGroupID = localColumn.allowUserGroupID;
                    }
                }

                if (mAccessType != 0) {
                    refreshNiceTabVisibility();
                }
            }
        }
    }

    /**
     * The editor icon shows with more than 3 pages or a saved custom list, and hides when there
     * are no pages or no columns.
     */
    public void refreshCustomColumnIcon() {
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (fragments.size() > 0 && columns.size() > 0) {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(fragments.size() > 3 || hasCustomColumns);
            }
        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(false);
            }
        }
    }

    /**
     * Replaces the columns and saves them under the resolver's key for the follow config's
     * defaultShow. The cast relies on onFirstUserVisible having set columnPresenter2 to a
     * ColumnNameResolver.
     */
    public void updateColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
        if (columnPresenter2 != null && ChannelManager.getInstance().config != null) {
            String keyColumnName = ((ColumnNameResolver) this.columnPresenter2).getColumnsKey(ChannelManager.getInstance().config.defaultShow);
            AppDataManager.getInstance().columnStore.saveColumns(keyColumnName, columns);
        }
    }

    /**
     * Builds the audio service playlist from article maps. Out of list mode, the maps come from
     * the current news list page, whose adapters are kept for later redraws, and the floating
     * player is shown. In list mode the given maps are used, without touching the floating player.
     * No playlist is set before the service is bound.
     */
    @Override
    public void initAudioList(boolean audioListMode, ArrayList<HashMap<String, String>> audioMaps) {
        this.audioListMode = audioListMode;
        if (!audioListMode) {
            // pagerAdapter must exist, so this path needs a pager setup first.
            Fragment fragment = pagerAdapter.getFragment(currentPosition);
            if (fragment instanceof NewsColumnListFragment) {
                NewsColumnListFragment fragment1 = (NewsColumnListFragment) fragment;
                newsAdapter = fragment1.newsAdapter;
                subAdapter = fragment1.subAdapter;
                audioMaps = fragment1.dataList;
                this.audioMaps = audioMaps;
                ArrayList<AudioItem> audioList = new ArrayList();
                for (int i = 0; i < audioMaps.size(); i++) {
                    // Entries with recID are skipped.
                    if (audioMaps.get(i).containsKey("recID")) {

                    } else {
                        // The entry of the item now playing refreshes the service's map data and
                        // is added without the field checks.
                        if (audioMaps.get(i).containsKey("fileID") && audioBinder != null && audioMaps.get(i).get("fileID").equals(audioBinder.getService().getCurrentItem().getId())) {
                            audioBinder.getService().setAudioMapData(audioMaps.get(i));
                            audioList.add(new AudioItem(
                                    audioMaps.get(i).get("fileID"), audioMaps.get(i).get("音频标题"), audioMaps.get(i).get("音频文件"), audioMaps.get(i).get("pic1")));
                        } else {
                            // Other entries need a non-empty fileID, 音频标题 and 音频文件; pic1 may be
                            // missing.
                            if (audioMaps.get(i).containsKey("fileID") && !StringUtils.isEmpty(audioMaps.get(i).get("fileID")) && audioMaps.get(i).containsKey("音频标题")
                                    && !StringUtils.isEmpty(audioMaps.get(i).get("音频标题")) && audioMaps.get(i).containsKey("音频文件") && !StringUtils.isEmpty(audioMaps.get(i).get("音频文件"))) {
                                audioList.add(new AudioItem(
                                        audioMaps.get(i).get("fileID"), audioMaps.get(i).get("音频标题"), audioMaps.get(i).get("音频文件"), audioMaps.get(i).get("pic1")));
                            }
                        }
                    }
                }
                if (audioList.size() > 0) {
                    if (audioBinder != null) {
                        audioBinder.getService().setPlaylist(audioList);
                        if (audioList.size() > 0) {
                            // Runs on the UI thread: the player singleton gets the binder and
                            // context, is shown if the floating view is hidden, then is refreshed.
                            activity.getWindow().peekDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    ArticleDetailPlayer.getInstance().audioBinder = audioBinder;
                                    ArticleDetailPlayer.getInstance().context = context;
                                    if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                                        ArticleDetailPlayer.getInstance().showFloatView();
                                    }
                                    ArticleDetailPlayer.getInstance().refreshFloatView();
                                }
                            });

                        }
                    }
                }
            }
        } else if (audioMaps != null) {
            this.audioMaps = audioMaps;
            ArrayList<AudioItem> audioList = new ArrayList();
            for (int i = 0; i < this.audioMaps.size(); i++) {
                if (this.audioMaps.get(i).containsKey("recID")) {

                } else {
                    if (this.audioMaps.get(i).containsKey("fileID") && audioBinder != null && this.audioMaps.get(i).get("fileID").equals(audioBinder.getService().getCurrentItem().getId())) {
                        audioBinder.getService().setAudioMapData(this.audioMaps.get(i));
                        audioList.add(new AudioItem(
                                this.audioMaps.get(i).get("fileID"), this.audioMaps.get(i).get("音频标题"), this.audioMaps.get(i).get("音频文件"), this.audioMaps.get(i).get("pic1")));
                    } else {
                        if (this.audioMaps.get(i).containsKey("fileID") && !StringUtils.isEmpty(this.audioMaps.get(i).get("fileID")) && this.audioMaps.get(i).containsKey("音频标题")
                                && !StringUtils.isEmpty(this.audioMaps.get(i).get("音频标题")) && this.audioMaps.get(i).containsKey("音频文件") && !StringUtils.isEmpty(this.audioMaps.get(i).get("音频文件"))) {
                            audioList.add(new AudioItem(
                                    this.audioMaps.get(i).get("fileID"), this.audioMaps.get(i).get("音频标题"), this.audioMaps.get(i).get("音频文件"), this.audioMaps.get(i).get("pic1")));
                        }
                    }
                }
            }
            if (audioList.size() > 0) {
                if (audioBinder != null) {
                    audioBinder.getService().setPlaylist(audioList);
                }
            }
        }
    }


    public void setSlideEnabled(boolean enabled) {
        vpNews.setSlide(enabled);
    }


    private String columnStyleName = "";


    /**
     * 设置顶部栏目
     */
    public void setupColumnViews() {
        // Builds the column editor in the home activity: a new strip adapter for this tab, the my
        // and more labels, up to three extra channel grids, the follow tag section, the
        // more-columns grid, and the drag and edit handlers. It needs a parent column and at least
        // one column, and returns early in another host.
        if (currentColumn2 == null || columns.size() == 0) {
            return;
        }
        // The shown column, marked in the editor; the field stays this fragment's bottom tab, whose strip a rebuild binds.
        int currentColumnIndex = getCurrentPosition();

        // A new strip adapter replaces the host's previous one on each call.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new AboveColumnAdapter(context, this, this.currentPage, this, readApp.isDarkMode, myColumnId);
        } else {
            return;
        }
        // Channel type 1 supplies the my-columns label and id, and type 0 the more-columns label
        // and id; later entries overwrite earlier ones of the same type.
        if (channelBeans != null && channelBeans.size() > 0) {
            for (final ColumnsResponse.ChannelBean channelBean : channelBeans) {
                final int type = channelBean.type;
                if (activity instanceof HomeActivityNew) {
                    if (type == 1) {
                        ((HomeActivityNew) activity).my_category_text.setText(channelBean.name);
                        myColumnId = channelBean.id;

                    } else if (type == 0) {
                        //更多栏目
                        ((HomeActivityNew) activity).more_category_text.setText(channelBean.name);
                        moreColumnId = channelBean.id;
                    }
                }
            }
        }

        // Extra grids need the channel map and more than two channels. Channels at positions 2, 3
        // and 4 fill grids 1 to 3 when the map has their columns. Example: 4 channels show grids 1
        // and 2 and hide grid 3.
        if (columnMap == null || columnMap.size() <= 0 || channelBeans == null || channelBeans.size() <= 2) {
            if ((activity instanceof HomeActivityNew)) {
                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
        } else {
            final int startPos = 2;
            if (channelBeans.size() >= startPos + 1) {
                ColumnsResponse.ChannelBean firstCustomChannel = channelBeans.get(startPos);
                final ArrayList<NewColumn> customColumns = columnMap.get(firstCustomChannel.id);
                if (customColumns != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text1.setText(firstCustomChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter1 = new ColumnGridAdapter(context, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata1, firstCustomChannel.id);
                        bindColumnGrid(((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1, customColumns, ((HomeActivityNew) activity).moreNodata1);
                        ((HomeActivityNew) activity).aboveAdapter.setCustomColumns1(firstCustomChannel.id, customColumns, ((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1);
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                }
            }
            final int secondStartPos = 3;
            if (channelBeans.size() >= secondStartPos + 1) {
                ColumnsResponse.ChannelBean secondCustomChannel = channelBeans.get(secondStartPos);
                final ArrayList<NewColumn> secondCustomColumns = columnMap.get(secondCustomChannel.id);
                if (secondCustomColumns != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text2.setText(secondCustomChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter2 = new ColumnGridAdapter(context, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata2, secondCustomChannel.id);
                        bindColumnGrid(((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2, secondCustomColumns, ((HomeActivityNew) activity).moreNodata2);
                        ((HomeActivityNew) activity).aboveAdapter.setCustomColumns2(secondCustomChannel.id, secondCustomColumns, ((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2);
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                }
            }
            final int thirdStartPos = 4;
            if (channelBeans.size() >= thirdStartPos + 1) {
                ColumnsResponse.ChannelBean thirdCustomChannel = channelBeans.get(thirdStartPos);
                final ArrayList<NewColumn> thirdCustomColumns = columnMap.get(thirdCustomChannel.id);
                if (thirdCustomColumns != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text3.setText(thirdCustomChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter3 = new ColumnGridAdapter(context, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata3, thirdCustomChannel.id);
                        bindColumnGrid(((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3, thirdCustomColumns, ((HomeActivityNew) activity).moreNodata3);
                        ((HomeActivityNew) activity).aboveAdapter.setCustomColumns3(thirdCustomChannel.id, thirdCustomColumns, ((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3);
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }

            if (channelBeans.size() == 3) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }
            if (channelBeans.size() == 4) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }
        }

        // The follow section uses the cached tags, or loads the subscribed tags and shows them on
        // success. It hides without a follow column or when the load returns none.
        ArrayList<NewColumn.myTagsBean> myTags = ChannelManager.getInstance().getMyTags();
        if (ChannelManager.getInstance().followColumn != null) {
            if (myTags != null && myTags.size() > 0) {
                setupCustomFollowColumns(myTags);

            } else {
                ChannelManager.getInstance().loadSubscribedTags(0, new ResponseCallback<ArrayList<ClassTagBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ClassTagBean> list) {
                        if (list != null && list.size() > 0) {
                            ArrayList<NewColumn.myTagsBean> miniTags = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                miniTags.add(ChannelManager.toMyTag(list.get(i)));
                            }
                            setupCustomFollowColumns(miniTags);

                        } else {
                            ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(ArrayList<ClassTagBean> list) {

                    }
                });
            }
        } else {
            ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
        }

        ((HomeActivityNew) activity).underColumnAdapter = new ColumnGridAdapter(context, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata, moreColumnId);
        ((HomeActivityNew) activity).aboveAdapter.setColumns(columns, subColumns, currentColumn2);
        ((HomeActivityNew) activity).customGridviewAbove.setAdapters(((HomeActivityNew) activity).aboveAdapter,((HomeActivityNew) activity).underColumnAdapter, columns);
        ((HomeActivityNew) activity).aboveAdapter.setUnderColumnAdapter(((HomeActivityNew) activity).underColumnAdapter);
        ((HomeActivityNew) activity).aboveAdapter.setUnderGridView(((HomeActivityNew) activity).customGridviewUnder);
        ((HomeActivityNew) activity).customGridviewAbove.setAdapter(((HomeActivityNew) activity).aboveAdapter);

        // The strip marks the shown column; labelID above 0 is passed as a flag.
        final NewColumn curColumn2 = columns.get(currentColumnIndex);
        ((HomeActivityNew) activity).aboveAdapter.setCurrentColumn(currentColumnIndex,curColumn2.columnID, curColumn2.labelID > 0);

        ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
        ((HomeActivityNew) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragGridListener() {
            // Long press turns the edit button into "完成" in the theme colour and enables drag
            // touch.
            @Override
            public void onLongClick(boolean isPress) {
                Logger.debug(TAG, TAG + "-column-onLongClick-" + isPress);
                if (isPress) {
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(themeColor);
                    ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                }
            }

            // Moves the dragged column from form to to in the strip list while columns with
            // fixedPosition 1 keep their slots, then saves the list and recomputes currentPosition
            // so the shown column stays selected. A negative form is ignored, although
            // columnChanged is already set.
            @Override
            public void onChange(int form, int to) {
                Logger.info("column", "onChange   form:" + form + "---- to:" + to);
                columnChanged = true;
                if (form < 0)
                    return;
                ArrayList<NewColumn> columnList = ((HomeActivityNew) activity).aboveAdapter.dataList;
                NewColumn column = (NewColumn) columnList.get(form);
                // Moving forward, neighbours swap. If every column in between is fixed, the two
                // ends swap: [A, B fixed, C] with form 0 and to 2 gives [C, B, A]. If none is
                // fixed, the column is inserted after to and removed from form: [A, B, C, D] from
                // 0 to 2 gives [B, C, A, D]. Otherwise fixed columns are shifted back into their
                // places after the insert.
                if (form < to) {
                    int inNums = 0;
                    if (form + 1 == to) {
                        Collections.swap(columnList, form, to);
                    } else {
                        // 两者之间的栏目数
                        int toPos = to - (form + 1);
                        for (int i = to - 1; i > form; i--) {

                            NewColumn column1;
                            column1 = columnList.get(i);
                            if (column1.fixedPosition == 1) {
                                inNums++;
                            }
                        }
                        if (inNums == toPos) {
                            Collections.swap(columnList, form, to);
                        } else {
                            if (inNums == 0) {
                                columnList.add(to + 1, columnList.get(form));
                                columnList.remove(form);
                            } else {
                                columnList.add(to + 1, columnList.get(form));
                                columnList.remove(form);
                                int lastPos = -1;
                                int i = to;
                                for (int j = 0; j < inNums; j++) {
                                    int lastMovedPos = i;
                                    for (; i >= form; i--) {
                                        NewColumn column1;
                                        column1 = columnList.get(i);
                                        if (column1.fixedPosition == 0) {
                                            lastPos = i;
                                        } else {
                                            if (lastPos != -1) {
                                                columnList.add(i, columnList.get(lastPos));
                                                lastPos++;
                                                columnList.remove(lastPos);
                                                lastMovedPos = i;
                                                lastPos = lastMovedPos;
                                            }
                                        }
                                    }
                                    i = lastMovedPos;
                                }
                            }
                        }
                    }
                } else if (form > to) {
                    // Moving back mirrors this: neighbours swap, an all-fixed gap swaps the ends,
                    // and a free gap inserts at to and removes the old copy; e.g. [A, B, C, D]
                    // from 3 to 1 gives [A, D, B, C].
                    int outNums = 0;
                    if (form - 1 == to) {
                        Collections.swap(columnList, form, to);
                    } else {
                        int pst = to + 1;
                        int stops = form - pst;
                        for (int i = 1; i < stops + 1; i++) {
                            NewColumn column1 = columnList.get(pst + i - 1);
                            if (column1.fixedPosition == 1) {
                                outNums++;
                            }
                        }
                        if (outNums == stops) {
                            Collections.swap(columnList, form, to);
                        } else if (outNums == 0) {// 全为可交换的
                            columnList.add(to, columnList.get(form));
                            columnList.remove(form + 1);
                        } else {
                            columnList.add(to, columnList.get(form));
                            columnList.remove(form + 1);
                            int lastPos = -1;
                            int i = form;
                            for (int j = 0; j < outNums; j++) {
                                for (int k = i; k > to; k--) {
                                    NewColumn columnn = columnList.get(k);
                                    if (columnn.fixedPosition == 0) {
                                        if (lastPos >= 0) {
                                            columnList.remove(columnn);
                                            columnList.add(lastPos, columnn);
                                            lastPos = -1;
                                            i = k - 1;
                                            break;
                                        }
                                    } else {
                                        if (lastPos == -1) {
                                            lastPos = k;
                                        }
                                    }
                                }
                            }
                            Logger.info("column", columnList.toString());
                        }
                    }
                }

                // The dragged column is written at to so it ends exactly where it was dropped.
                columnList.set(to, column);
                ((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.updateData(columnList, true);
                ((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.setMovedPosition(to);

                // The saved list is a copy in which an unfolded 关注 column is expanded into its tag
                // columns.
                ArrayList<NewColumn> unfoldCol = (ArrayList<NewColumn>) ChannelManager.copyColumns(columnList);
                if ("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()) {
                    unfoldCol.remove(to);
                    for (int j = 0; j < column.getMyTags().size(); j++) {
                        unfoldCol.add(to + j, ChannelManager.createColumn((NewColumn.myTagsBean) column.getMyTags().get(j), myColumnId));
                    }
                }
                // The editor entry goes last unless the parent uses 新闻icon; with 新闻icon, columns
                // is not reassigned here.
                if (!"新闻icon".equals(currentColumn2.columnStyle))
                    columns = TwoLineColumnRecyclerView.ensureCustomColumnLast(unfoldCol);

                // The new order goes under the my-columns key in mCache.
                mCache.put(getMyColumnsCacheKey(), columns);
                // currentPosition follows AboveColumnAdapter.currentColumnId through the move.
                // With a follow column, tag counts shift the index: the current column found at 6
                // with three follow tags and a forward move gives 6 + 3 - 1 = 8; inside the fixed
                // head it stays at its found index.
                if (((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.followColumn != null) {
                    for (int i = 0; i < columns.size(); i++) {
                        if (columns.get(i).columnID == AboveColumnAdapter.currentColumnId) {
                            //修复当前栏目位置
                            if ("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()) {
                                if (((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.followUnfolded) {
                                    if (form > to) {
                                        currentPosition = i;
                                    } else {
                                        currentPosition = i + column.getMyTags().size() - 1;
                                    }
                                } else {
                                    if (form > to) {
                                        currentPosition = i;
                                    } else {
                                        if (to < AboveColumnAdapter.currentIndex) {
                                            Logger.info(TAG, "挪动的是当前选中栏目前面的栏目，不用改当前下标");
                                        } else {
                                            currentPosition = i + column.getMyTags().size() - 1;
                                        }
                                    }
                                }
                                AboveColumnAdapter.currentIndex = i - column.getMyTags().size() + 1;
                                break;
                            }
                            currentPosition = i + ChannelManager.getInstance().followColumn.getMyTags().size() - 1;
                            if (((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.followUnfolded) {
                                if (form > to) {
                                    currentPosition = i;
                                } else {
                                    currentPosition = i + ChannelManager.getInstance().followColumn.getMyTags().size() - 1;
                                }
                            }
                            if (i < ((HomeActivityNew) NewsViewPagerFragment.this.activity).aboveAdapter.fixedCount) {
                                currentPosition = i;
                            }
                            AboveColumnAdapter.currentIndex = i;
                            break;
                        }
                    }
                } else {
                    // Without a follow column the index is simply where the current column's id
                    // now sits.
                    for (int i = 0; i < columns.size(); i++) {
                        if (columns.get(i).columnID == AboveColumnAdapter.currentColumnId) {
                            currentPosition = i;
                            break;
                        }
                    }
                }

            }
        });

        // The more-columns grid uses subColumns with the same tap handling as the extra grids.
        bindColumnGrid(((HomeActivityNew) activity).customGridviewUnder, ((HomeActivityNew) activity).underColumnAdapter, subColumns, ((HomeActivityNew) activity).moreNodata);

        ((HomeActivityNew) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles edit mode. Entering sets edit state 2 and the button to "完成"; leaving
                // clears the editing flags, turns off long press and drag touch, and resets the
                // button to gray "编辑".
                if (!AboveColumnAdapter.isEditMode) {
                    ((HomeActivityNew) activity).customGridviewAbove.setEditState(2);
                    ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(themeColor);
                    ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                } else {
                    ((HomeActivityNew) activity).customGridviewAbove.isEditing = false;
                    AboveColumnAdapter.isEditMode = false;
                    ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).tvColumnComplete.setText("编辑");
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(context
                            .getResources().getColor(R.color.gray_999_light));

                    ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
                }
            }
        });
    }

    /**
     * Moves to the first column with the id. Non-positive ids, a missing list or an unknown id
     * change nothing.
     */
    public void selectColumnById(int columnId) {
        if (columnId <= 0 || columns == null) {
            return;
        }
        for (int i = 0; i < columns.size(); i++) {
            NewColumn column = columns.get(i);
            if (columnId == column.columnID) {
                setCurrentPosition(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent event) {
        // Only acts when the config flag is set. It returns to page 0 when the event's two values
        // differ and the new one equals currentColumnIndex, this fragment's bottom tab.
        if (readApp.configBean.FenceSetting.auto_select_index0_page) {
            int oldColumnId = event.oldIndex;
            int newColumnId = event.newIndex;
            if (oldColumnId != newColumnId && currentColumnIndex == newColumnId) {
                setCurrentPosition(0);
            }
        }
    }

    AnimationDrawable loadingAnimation;

    /**
     * Stores columns from the tag editor. When the strip adapter has data, the list is filtered,
     * the first unfolded 关注 column with tags is replaced by the user's tags, the editor entry is
     * moved last, and the result is saved to the my-columns cache; otherwise the list is taken as
     * given. Exceptions, including a host that is not the home activity, are printed and
     * swallowed.
     */
    public void updateColumns2(ArrayList<NewColumn> newColumns) {
        try {
            if (((HomeActivityNew) mActivity).aboveAdapter.dataList != null) {
                ArrayList<NewColumn> columnList = (ArrayList<NewColumn>) ChannelManager.filterColumns(newColumns);

                int pos = -1;
                for (int i = 0; i < columnList.size(); i++) {
                    if ("关注".equals(columnList.get(i).columnStyle) && columnList.get(i).getMyTags().size() > 0 && columnList.get(i).isColumnUnfoldStyle()) {
                        pos = i;
                        break;
                    }
                }
                // 展开的关注栏目替换为用户的关注标签
                if (pos != -1) {
                    // Each tag is inserted at the same index, so they appear in reverse: tags [t1,
                    // t2, t3] end as t3, t2, t1.
                    columnList.remove(pos);
                    ArrayList<NewColumn.myTagsBean> myTagList = ChannelManager.getInstance().getMyTags();
                    for (int i = 0; i < myTagList.size(); i++) {
                        NewColumn column = ChannelManager.createColumn(myTagList.get(i), ChannelManager.getInstance().config.defaultShow);
                        columnList.add(pos, column);
                    }
                }

                if (!"新闻icon".equals(currentColumn2.columnStyle)) {
                    this.columns = TwoLineColumnRecyclerView.ensureCustomColumnLast(columnList);
                }
                mCache.put(getMyColumnsCacheKey(), this.columns);
                return;
            }
            this.columns = newColumns;

        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Audio bar and location controls. The bar stops playback (passing true), the icon and play
     * button toggle play and pause, the title opens the playing article, and the location button
     * opens the area picker. Audio actions do nothing until the service is bound.
     */
    @OnClick({R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle, R.id.btn_check_home_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_layout_controller:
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

        // A started service keeps running after unbindService, unlike one that is only bound.
        audioIntent = new Intent(mContext, AudioService.class);
        mActivity.startService(audioIntent); //启动音频服务
        // The binder arrives later in onServiceConnected, where this fragment registers as the
        // service's listener.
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

    /**
     * Teardown: this tab's pages are reattached, pending handler messages are dropped, the service
     * listener is removed and the service unbound when a binder was received, and the event
     * registration is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            detachOtherFragments();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Removing callbacks keeps delayed messages 1 to 3 from reaching a destroyed fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (audioConnection != null) {
            if (audioBinder != null) {
                audioBinder.getService().removeListener(this);
                audioBinder = null;

                mActivity.unbindService(audioConnection);
            }

        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * On each show or hide, access is rechecked for a restricted parent or home-location column.
     * When shown, this becomes the location tab if the activity's current tab equals its
     * LocationColumnPos; when hidden, an AI page asks for transient audio focus. TV pages hear of
     * the change through a broadcast event carrying the hidden flag, the host tab index (-1 in
     * another host) and the page position.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (currentColumn2 != null) {
            int accessType = currentColumn2.accessType;
            String allowUserGroupID = currentColumn2.allowUserGroupID;
            if (isHomeLocation && ReaderApplication.homeLocationColumn != null) {
                ColumnClassifyResponse.ColumnBean columnBean = ReaderApplication.homeLocationColumn;
                accessType = columnBean.accessType;
                allowUserGroupID = columnBean.allowUserGroupID;
            }
            if (accessType != 0) {
                refreshNiceTabVisibility();
            }
        }

        if (!hidden) {
            if (mActivity instanceof HomeActivityNew) {
                int locationId = ((HomeActivityNew) mActivity).LocationColumnPos;
                int nowId = ((HomeActivityNew) mActivity).currentIndex;
                if (nowId == locationId) {
                    isHomeLocation = true;
                }
            }
        } else {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof AiFragment) {
                AiFragment aiFragment = (AiFragment) currentFragment;
                aiFragment.requestTransientAudioFocus();
            }
        }

        if (hasNewsViewPager) {
            if (getCurrentFragment() instanceof TvCastParentFragment ||
                    getCurrentFragment() instanceof TvCastDetailsFragment) {
                int targetIndex = -1;
                if (getActivity() instanceof HomeActivityNew) {
                    targetIndex = ((HomeActivityNew) getActivity()).currentIndex;
                }
                EventBus.getDefault().post(new EventMessages.BroadcastEvent("广播电视", hidden, targetIndex, getCurrentPosition()));
            }

        }
    }

    /**
     * When scrolling goes idle, message 1 is sent 200 ms later; if no scroll callback arrives
     * meanwhile, the handler re-sets the current item so the pager settles on it.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(TAG, TAG + "-onPageScrollStateChanged-");
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isDataLoaded = false;
            if (handler != null) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message, 200);
            }
        }
    }

    /**
     * Scroll movement marks the pager as moving for message 1.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        Logger.d(TAG, TAG + "-onPageScrolled-");
        isDataLoaded = true;
    }

    /**
     * Handles a new page. A fly-card column opens its own screen and the pager returns to the last
     * normal page; any other column updates the top banner look, analytics, popup adverts, the
     * floating icon and nested tabs, and schedules a list refresh.
     */
    @Override
    public void onPageSelected(int position) {
        View llm2 = null;

        if (mActivity instanceof HomeActivityNew) {
            llm2 = ((HomeActivityNew) mActivity).getTabSlideLayout(currentPage + "", currentColumnIndex, fragments != null ? fragments.size() : -1);
        }

        // 飞卡栏目不切换选中位置，恢复原来的选中栏目
        if (FlyCardUtils.isFlyCardStyle(columns.get(position).columnStyle)) {
            // The fly-card id is saved and FlyCardHomeActivity opens with it as cid.
            // currentPosition and previousPosition go back to currentPosition2, the strip
            // reselects it, and message 3 moves the pager back after 1 s.
            FlyCardUtils.saveColumnId(mContext, columns.get(position).columnID + "");
            startActivity(new Intent(mContext, com.jallenor.forum.flyCard.FlyCardHomeActivity.class).putExtra("cid", columns.get(position).columnID + ""));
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
                    // On bottom tab 0 with top_style_type not 3, the banner-following page
                    // restores the red image alpha (lastRedImgAlpha + 0.01, or 0 when it is -1,
                    // while the banner is in view, else 1) and the big background. Other pages
                    // request a position background once and make the red image opaque if the
                    // background loaded.
                    if (readApp.configBean.TopNewSetting.top_style_type != 3 && ((HomeActivityNew) mActivity).currentIndex == 0) {
                        ((HomeActivityNew) mActivity).inIndex0Page = position == readApp.followBannerScrollIndex ? true : false;
                        if (position == readApp.followBannerScrollIndex) {
                            bannerFollowed = false;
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

                        // A real switch is reported with the new column and the one at
                        // previousPosition.
                        if (position != previousPosition) {
                            NewColumn previousColumn = columns.get(previousPosition);

                            AnalyticsReporter.getInstance().reportColumnSwitch(columns.get(position), previousColumn);
                        }
                        AnalyticsTracker.getInstance().trackColumnClick(selectedColumn.columnName, selectedColumn.columnStyle, selectedColumn.columnID + "", true);
                        AnalyticsTracker.getInstance().trackColumnClick(selectedColumn.columnName, selectedColumn.columnStyle, selectedColumn.columnID + "", false);

                        // Visit records are paired: with no open record the new one opens; with a
                        // different one open, that one closes first.
                        if (this.columnTag.equals("")) {
                            AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, true);
                        } else if (!this.columnTag.equals(selectedColumn.columnName)) {
                            AnalyticsTracker.getInstance().trackColumnVisit(this.columnTag, parentColumnName, false);
                            AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, true);
                        }
                        this.columnTag = selectedColumn.columnName;

                        // A popup advert for the column shows only while none is showing, the
                        // style qualifies, advMap has no entry for it, and permission is granted.
                        AdvLoader advloader = AdvLoaderFactory.create(this.mContext, this.mActivity);
                        if (!advloader.isAdvShowing()) {

                            Boolean column_dialog = ReaderApplication.getInstace().advMap.get(String.valueOf(selectedColumn.getColumnID()));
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

                    // With forced statistics on, a click event is posted; for a column named
                    // Sports the body is {"top_tab_name":"Sports",}.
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

                    // These six styles show the floating icon once an advert is picked; others
                    // hide it.
                    if (columns.get(position).columnStyle.equals("新闻")
                            || columns.get(position).columnStyle.equals("新闻icon")
                            || columns.get(position).columnStyle.equals("直播")
                            || columns.get(position).columnStyle.equals("地方")
                            || columns.get(position).columnStyle.equals("视频")
                            || columns.get(position).columnStyle.equals("活动")
                    ) {
                        if (advBean != null) {
                            imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgFloatingHomeMsg.setVisibility(View.GONE);
                    }
                    // 问政 and 活动 pages, and 政情 pages, are turned back to their first inner tab.
                    if ("问政".equalsIgnoreCase(columns.get(position).columnStyle) ||
                            "活动".equalsIgnoreCase(columns.get(position).columnStyle)) {
                        selectTodayTab();
                    }
                    if ("政情".equalsIgnoreCase(columns.get(position).columnStyle)) {
                        selectTodayTab();
                    }
                    // A real change stores the position and refreshes the news list 500 ms later
                    // through message 2.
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

        // previousPosition ends as currentPosition2, which the fly-card branch leaves unchanged.
        previousPosition = currentPosition2;
    }

    /**
     * True when this pager shows a column's sub-columns inside another page (it has a parent
     * fragment) rather than being the home screen's own pager.
     */
    private boolean isSubColumnLayout() {
        return getParentFragment() != null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the visit record of the selected column, which onResume reopens. Both act only
        // for the default parent layout, and only when this pager is not nested in another
        // fragment.
        if (parentColumnName.equals(readApp.theParentColumnName) && !isSubColumnLayout()) {//是默认布局，所有统计
            if (this.selectedColumn != null) {
                AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Advert and floating-icon state is refreshed on each resume.
        updateCurrentColumnState();
        if (parentColumnName.equals(readApp.theParentColumnName) && !isSubColumnLayout()) {//是默认布局，所有统计
            if (this.selectedColumn != null) {
                AnalyticsTracker.getInstance().trackColumnVisit(selectedColumn.columnName, parentColumnName, true);
            }
        }
    }

    /**
     * Sticky subscription events update the subscribed flag in the recommendation entries of
     * audioMaps, then redraw the list. Matching is by column id string, and a status of "0" means
     * unsubscribed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.ColumnSubscribeEvent event) {
        if (event != null && event.refresh) {
            if (audioMaps != null) {
                for (int i = 0; i < audioMaps.size(); i++) {
                    if (audioMaps.get(i).containsKey("recID") && audioMaps.get(i).containsKey("recSubs")) {
                        // 同步推荐订阅栏目的订阅状态
                        List recSubsBeans = AudioArticleBean.arrayRecSubsBeanFromData(audioMaps.get(i).get("recSubs").toString());
                        for (int n = 0; n < recSubsBeans.size(); n++) {
                            if (event.columnId != null && event.columnId.equals("" + ((AudioArticleBean) recSubsBeans.get(n)).getColumnID())) {
                                ((AudioArticleBean) recSubsBeans.get(n)).setIsSubscribed(!event.subscribeStatus.equals("0"));
                            }
                        }
                        // The entry's recSubs is written back as JSON so the list reads the new
                        // flags.
                        audioMaps.get(i).put("recSubs", new Gson().toJson(recSubsBeans));
                    }
                }
            }
            // The news adapter is redrawn when present, and the subscription adapter otherwise.
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventMessages.TabTitleEvent event) {
        // A top_tab title event renames the local tabs, using its subtitle as the child column id.
        if (event != null && event.type.equals("top_tab")) {
            updateLocalColumn(event.columnName, event.subtitle, event.imgUrl);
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

    /**
     * true shows the pause icon and runs the voice animation; false stops the animation and shows
     * the play icon.
     */
    @Override
    public void setPlayerPause(boolean playing) {
        ArticleDetailPlayer.getInstance().setPlayState(playing);
        if (playing) {
            // The voice image drawable is cast to AnimationDrawable, so the layout must give it
            // one.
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

    /**
     * Sets the title, grays the icon and progress bar in the gray theme, and tells the player that
     * the bar is shown.
     */
    @Override
    public void showAudio(String articleTitle, String menuTitle) {
        tvTitle.setText(articleTitle);
        // 灰色主题
        if (voiceImage != null && audioProgressBar != null) {
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(voiceImage);
                audioProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            }
        }
        ArticleDetailPlayer.getInstance().onAudioShown();
    }

    @Override
    public void showError(final String message) {
        ToastUtils.show(message);
    }

    /**
     * Stops and releases the player, then hides the bar.
     */
    @Override
    public void stopandKillAudio() {
        ArticleDetailPlayer.getInstance().stopAndRelease();
        layoutVoice.setVisibility(View.GONE);//隐藏播放条
    }

    @Override
    public void refreshTopTabs(boolean refresh) {
        // Sets columnChanged from the argument and asks the strip grid to refresh its columns.
        NewsViewPagerFragment.this.columnChanged = refresh;
        if (mActivity instanceof HomeActivityNew) {
            ((HomeActivityNew) mActivity).customGridviewAbove.refreshColumns();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.LoginInfoEvent event) {
        // Sticky login events redraw the news adapter if there is one, and the subscription
        // adapter otherwise.
        if (event != null) {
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
        // Stores the host views that scroll-aware pages move, and the bottom tab index.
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
    @OnTouch(R.id.voice_layout_controller)
    public boolean onTouchEvent(View v) {
        // Consumes each touch on the bar so it does not reach the views beneath.
        return true;
    }


    // 消息Handler防止内存泄漏
    private class RefreshHandler extends Handler {
        /**
         * Holds the fragment weakly; handleMessage returns when it is gone or detached.
         */
        private WeakReference<NewsViewPagerFragment> ownerRef;

        RefreshHandler(NewsViewPagerFragment owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef.get() == null || ownerRef.get().isDetached()) {
                return;
            }
            switch (msg.what) {
                // 1: re-selects the current page when no scroll happened since the pager went
                // idle.
                case 1:
                    if (!isDataLoaded){
                        vpNews.setCurrentItem(vpNews.getCurrentItem());
                    }
                    break;
                // 2: refreshes the shown page if it is an added, visible news list.
                case 2:
                    Fragment fragment = getCurrentFragment();
                    if(fragment!=null&&fragment instanceof NewsColumnListFragment){
                        if(fragment.isAdded()&&fragment.isVisible()){
                            ((NewsColumnListFragment)fragment).refreshList();
                        }
                    }
                    break;
                // 3: moves the pager back to currentPosition without animation after a fly-card
                // visit.
                case 3:
                    vpNews.setCurrentItem(currentPosition,false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }
}
