/*
 * Loads a column's sub-column JSON through ChannelDataLoader, keyed by attId, and hosts one child
 * fragment picked from the parsed reply. If visible sub-columns remain, the child is a
 * TvCastFragment list or a TvCastGonggeFragment grid. If none remain, it is a
 * TvCastDetailsFragment live page (isLive) or a TvCastVideoDetailsFragment video page. An access
 * gate (checkColumnAccess, showRestrictError) can cover the page with a restriction overlay, while
 * visibility callbacks, onStop and two EventBus events pause, resume or rebuild whichever details
 * child exists. readArguments must fill column and attId before initData, and initData must set
 * childFragmentManager before getSunColumnsX runs, since that callback begins transactions on it
 * without a null check.
 */
package com.jallenor.forum.tvcast.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.LogUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.columns.presenter.ChannelDataLoader;
import com.jallenor.forum.core.view.HomeEventListener;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for ChannelDataLoader, which is built with this, so the loader's callbacks
 * (getSunColumnsX and the loading and error methods) land here.
 */
public class TvCastParentFragment extends BaseFragment2 implements HomeEventListener{

    /**
     * True when the config value logo_toolbar_home_news_one_column_ishow equals "1"; set in
     * initData.
     */
    boolean isLogoToolbarShow;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;

    /**
     * Created on first load by loadArticles and reused for later loads; detached and cleared in
     * onDestroy.
     */
    private ChannelDataLoader presenter;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Set only from the "column" argument; its accessType and allowUserGroupID decide
     * hasColumnAccess, and while it is null initData skips the group check and checkColumnAccess
     * treats the page as open.
     */
    private NewColumn column;

    private boolean isNewsViewPager;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.container_child_tvcast_list)
    FrameLayout container_child_tvcast_list;
    @BindView(R.id.container_child_tvcast_details)
    FrameLayout container_child_tvcast_details;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Assigned in initData only when the fragment is added; getSunColumnsX and
     * commitFragmentTransaction depend on it.
     */
    private FragmentManager childFragmentManager;

    /**
     * Chooses the child when the reply has no visible sub-columns: true gives the live details
     * page, false the video details page. Keeps true unless an "isLive" argument is given.
     */
    boolean isLive = true;

    private String parentColumnName;
    /**
     * Sub-column id sent to the loader; stays 0 when no "thisAttID" argument is present.
     */
    private int attId;
    /**
     * Forwarded to details children, and the initial-scroll adjustment in setUserVisibleHint runs
     * only when it is 0.
     */
    private int currentIndex;
    /**
     * The list and grid children are each created at most once, on the first reply that needs
     * them; while non-null, later replies leave them in place.
     */
    TvCastFragment listFragment;
    TvCastGonggeFragment gonggeFragment;
    /**
     * Snapshot of HomeActivityNew.currentIndex taken in initData; compared with event.tabIndex in
     * pausePlayer, and stays -1 under any other activity.
     */
    private int homeCurrentIndex=-1;
    /** This page's index in the home pager ("currentViewpagerIndex"), -1 when not in one. */
    private int viewPagerIndex = -1;
    /**
     * Forwarded to every child, and required for the header padding set in setUserVisibleHint.
     */
    boolean isHomeScroll = false;

    /**
     * parentID, childPosition, childList and currentPosition come from arguments and go unchanged
     * to the details children; only the video child gets currentPosition.
     */
    private int parentID=0;
    private int childPosition=0;
    private int currentPosition=0;
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList=null;

    /**
     * The header views below are stored only by the seven-argument constructor and are handed on
     * to children built with their own header-aware constructors.
     */
    LinearLayout headerContainer;

    LinearLayout tabLayout;

    View headerView;

    Toolbar toolbar;

    View bottomView;

    /**
     * -1 unless given by the constructor; only the value 0 (with the scroll and header config
     * flags) selects header-aware children.
     */
    int headerState=-1;

    View shadowView;

    /**
     * One-shot flag: when true and a live child already exists, the next reply re-feeds that child
     * its arguments and then resets this to false.
     */
    public boolean needRefresh = false;

    /**
     * Kept public and tracked so visibility changes and events can drive its player; the same
     * holds for the video child below.
     */
    public TvCastDetailsFragment detailsFragment =null;

    public TvCastVideoDetailsFragment videoDetailsFragment =null;

    public TvCastParentFragment() {
    }

    /**
     * The header references and headerState are copied only when toolbar is non-null. With a null
     * toolbar every header field stays null and headerState stays -1, so the later headerState ==
     * 0 tests fail and plain children are built.
     */
    @SuppressLint("ValidFragment")
    public TvCastParentFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView,
                                LinearLayout headerContainer, View bottomView, int headerState,
                                View shadowView) {
        if (null != toolbar) {
            this.headerContainer = headerContainer;
            this.tabLayout = tabLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.bottomView = bottomView;
            this.headerState = headerState;
            this.shadowView = shadowView;
        }
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.tvcast_parent_layout;
    }

    @Override
    protected void initViewsAndEvents() {


    }


    /**
     * Registration is guarded because initData may run more than once and EventBus throws on
     * double registration. The loader is started only when the fragment is added, access is
     * granted and the parent is visible; when column is null, hasColumnAccess keeps its inherited
     * value.
     */
    @Override
    protected void initData() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        if(getActivity() instanceof HomeActivityNew){
            homeCurrentIndex = ((HomeActivityNew)getActivity()).currentIndex;
        }

        isLogoToolbarShow = readApp.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1");
        avloadingprogressbar.setIndicatorColor(themeColor);
        if (isAdded()) {

            // Child fragments go into this fragment's own manager, so they live and die with this
            // page.
            childFragmentManager = this.getChildFragmentManager();
            if (column != null) {
                hasColumnAccess = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }
            if (hasColumnAccess) {
                if( isParentVisible(getParentFragment()))
                    loadArticles(attId);
            } else {
                showRestrictError(true);
            }
        }

    }

    /**
     * When true, loadArticles sends no request.
     */
    private boolean loadDisabled;

    /**
     * When shouldResume is set, calls updatePlaybackState(true) on the live child and
     * setPlayerPaused(true) on the video child; otherwise only the live child's player is rebuilt
     * through initPlayer(null) and the video child is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(EventMessages.VideoRePlayEvent m) {
        if (m != null) {
            if (m.shouldResume) {
                if(detailsFragment !=null){
                    detailsFragment.updatePlaybackState(true);
                }

                if (videoDetailsFragment!=null){

                    videoDetailsFragment.setPlayerPaused(true);
                }

            } else if (detailsFragment != null) {
                detailsFragment.initPlayer(null);
            }
        }
    }

    /**
     * Runs only with access. The live child is paused, with its stats timer cancelled first, only
     * when hosted by HomeActivityNew and not while TvCastDetailsActivity is in picture-in-picture.
     * The video child is paused and stopped unless the application is in picture-in-picture mode.
     */
    @Override
    protected void onUserInvisible() {
        if (hasColumnAccess) {
            if(detailsFragment!=null&& detailsFragment.getPlayerView()!=null){
                boolean isPIP = ((BaseActivity)activity).isPIP();
                if (!( activity instanceof TvCastDetailsActivity && isPIP)) {
                    if(activity instanceof HomeActivityNew) {

                        detailsFragment.cancelStatsTimer();
                        detailsFragment.getPlayerView().pause();
                    }


                }

            }

        }
        if (hasColumnAccess) {
            if (videoDetailsFragment!=null&&videoDetailsFragment.getVideoPlayer() !=null && !readApp.isInPictureInPictureMode) {
                videoDetailsFragment.getVideoPlayer().pause();
                videoDetailsFragment.stopPlayback();
            }
        }
    }



    /**
     * Inside TvCastDetailsActivity, becoming visible does not re-run the access check or trigger a
     * load.
     */
    @Override
    protected void onUserVisible() {
        if(!(activity instanceof TvCastDetailsActivity))
            checkColumnAccess();
    }

    /**
     * Pauses first if data is already loaded. For a restricted column (accessType not 0), access
     * is recomputed: granted while logged in hides the overlay and loads only if nothing has
     * loaded yet; granted while logged out, or denied, shows the overlay. The return then skips
     * the load below. An open column, or a null one, is reloaded every time the parent is visible,
     * even when already loaded; for example, accessType 0 falls straight through to loadArticles.
     */
    private void checkColumnAccess() {
        if(isDataLoaded)
         onPause();
        if (column != null) {
            int accessType = column.accessType;
            if (accessType != 0) {

                this.hasColumnAccess = ((BaseActivity)activity).checkColumnContainUserGroupID(accessType, column.allowUserGroupID);
                if (this.hasColumnAccess) {
                    if (AppConfig.isLogin) {
                        showRestrictError(false);
                        if(!isDataLoaded&&isParentVisible(getParentFragment()))
                            loadArticles(attId);

                    } else {
                        showRestrictError(true);
                    }
                } else {
                    showRestrictError(true);
                }
                return;
            }
        }
        if(isParentVisible(getParentFragment()))
        loadArticles(attId);
    }

    /**
     * Text rule: column_restrict_hint when access is granted or the user is logged out,
     * column_restrict_hint2 when logged in without access. Showing always ends with onPause, even
     * if the overlay was already visible; hiding touches the view only when it is not already
     * GONE.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString((hasColumnAccess || !AppConfig.isLogin) ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The listener is attached only when the overlay goes from hidden to shown.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user without access passes none of the tests, so the click
                        // has no effect.
                        if (hasColumnAccess || !AppConfig.isLogin) {
                            if (AppConfig.isLogin && TvCastParentFragment.this.isDataLoaded) {
                                TvCastParentFragment.this.showRestrictError(false);
                            } else if (!AppConfig.isLogin || TvCastParentFragment.this.getCurrentChildFragment() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new LoginDialog(TvCastParentFragment.this.activity, TvCastParentFragment.this.context, bundle);
                                return;
                            } else {
                                TvCastParentFragment.this.showRestrictError(false);
                                TvCastParentFragment.this.loadArticles(TvCastParentFragment.this.attId);
                                return;
                            }
                        }
                    }
                });
            }
            onPause();
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /** Loads the column again (after new arguments). */
    public void reloadData() {
        loadArticles(attId);
    }

    /**
     * The id is turned into a string by concatenation, e.g. 25 becomes "25", before it is sent to
     * loadSubColumns.
     */
    private void loadArticles(int i) {
        if (!loadDisabled) {
            if (presenter == null) {
                presenter = new ChannelDataLoader(this);
            }
            presenter.loadSubColumns("" + i);
        }
    }





    /**
     * Detaches the loader so no reply reaches a destroyed view, calls onDestroy directly on each
     * details child, and unregisters from EventBus to balance the registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if(detailsFragment !=null)
            detailsFragment.onDestroy();

        if(videoDetailsFragment !=null)
            videoDetailsFragment.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each key is read only when present, so missing keys keep the field defaults (isLive true,
     * viewPagerIndex -1, ints 0). parentColumnName falls back to column.columnName. Any exception,
     * such as a null bundle or a failed cast, is printed and stops the reading, keeping the fields
     * read so far.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        try {
            if (bundle.containsKey("column")) {
                this.column = (NewColumn) bundle.getSerializable("column");
                if (bundle.containsKey("theParentColumnName")) {
                    this.parentColumnName = bundle.getString("theParentColumnName", column.columnName);
                }
            }

            isHomeScroll = bundle.getBoolean("isHomeScroll",false);
            if (bundle.containsKey("thisAttID")) {
                this.attId = bundle.getInt("thisAttID", -1);
            }
            if (bundle.containsKey("currentIndex")) {
                this.currentIndex = bundle.getInt("currentIndex", -1);
            }
            if (bundle.containsKey("currentViewpagerIndex")) {
                this.viewPagerIndex = bundle.getInt("currentViewpagerIndex", -1);
            }

            if (bundle.containsKey("isNewsViewPager")) {
                this.isNewsViewPager = bundle.getBoolean("isNewsViewPager");
            }
            if (bundle.containsKey("isLive")) {
                this.isLive = bundle.getBoolean("isLive");
            }

            if (bundle.containsKey("childList")){
                // Unchecked cast; a value of another type throws ClassCastException, which the
                // catch below absorbs.
                this.childList= (ArrayList<ColumnClassifyResponse.ColumnBean>) bundle.getSerializable("childList");
            }
            if (bundle.containsKey("parentID")){
                this.parentID= bundle.getInt("parentID");
            }
            if (bundle.containsKey("childPosition")){
                this.childPosition= bundle.getInt("childPosition");
            }

            // The key is spelled "currentPostion" both here and where it is passed to the video
            // child, so the two must stay identical.
            if (bundle.containsKey("currentPostion")){
                this.currentPosition= bundle.getInt("currentPostion");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * commitAllowingStateLoss lets the commit go through after the host state is saved. Pending
     * transactions are then run at once only when the manager exists, this fragment is attached
     * and a fragment tagged with the reply's column id is found.
     */
    private void commitFragmentTransaction(FragmentTransaction fragmentTransaction, ColumnClassifyResponse columnClassifyResponse) {
        fragmentTransaction.commitAllowingStateLoss();
        if (!(this.childFragmentManager == null || isDetached())
                && this.childFragmentManager.findFragmentByTag("" + columnClassifyResponse.getColumn().getColumnID()) != null) {
            this.childFragmentManager.executePendingTransactions();
        }
    }


    /**
     * Set on the first non-empty reply. Blocks repeat loads of restricted columns in
     * checkColumnAccess and lets an overlay click simply hide the overlay.
     */
    private boolean isDataLoaded=false;
    @Override
    public void getSunColumnsX(String json){
        // Null or empty JSON is ignored. The loaded flag is set before parsing, so a reply that
        // fails to parse still counts as loaded and leaves the page as it was.
        if (json != null && !json.equals("")) {
            this.isDataLoaded=true;
            this.isDataLoaded = true;
            ColumnClassifyResponse objectFromData = ColumnClassifyResponse.objectFromData(json);
            if (objectFromData == null) {

            } else {
                List<ColumnClassifyResponse.ColumnsBean> columns = objectFromData.getColumns();
                if (columns != null && columns.size() > 0) {
                    // Walks backwards so removing an entry does not shift the ones not yet
                    // checked: with three entries and index 1 hidden, index 1 is removed and index
                    // 0 is then checked unchanged.
                    for (int i = columns.size() - 1; i >= 0; i--) {
                        if (columns.get(i).getIsHide() != 0) {
                            objectFromData.getColumns().remove(i);
                        }
                    }
                }
                // Begun before the branch is chosen; a branch that creates no child leaves it
                // uncommitted.
                FragmentTransaction beginTransaction = this.childFragmentManager.beginTransaction();
                // First branch: a parent column and at least one visible sub-column. The else-if
                // below takes a parent column whose list is non-null but empty after filtering. A
                // null column or null list matches neither branch, and nothing is shown.
                if (!(objectFromData.getColumn() == null || objectFromData.getColumns() == null || objectFromData.getColumns().size() <= 0)) {
                    // columnShowStyle 1 selects the list child; any other value selects the grid
                    // child.
                    if(objectFromData.getColumn().columnShowStyle == 1){
                        if(listFragment == null){
                            // The header-aware constructor is used only when the scroll config is
                            // on, headerState is 0 and the toolbar-header flag is "1"; otherwise
                            // the no-argument one is used.
                            if(readApp.configBean.FenceSetting.isScroll && headerState == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                                listFragment = new TvCastFragment(toolbar, tabLayout, headerView, headerContainer, bottomView,headerState,shadowView);
                            }else{
                                listFragment = new TvCastFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll",isHomeScroll);
                            bundle.putSerializable("column", objectFromData);
                            listFragment.setArguments(bundle);
                            // The container takes the column id as its view id and the child is
                            // tagged with the same id as text, e.g. 12 and "12", which is the tag
                            // commitFragmentTransaction looks up.
                            container_child_tvcast_list.setId(objectFromData.getColumn().getColumnID());
                            if (listFragment == null || listFragment.isAdded()) {
                                return;
                            }
                            beginTransaction.replace(container_child_tvcast_list.getId(), listFragment, "" + objectFromData.getColumn().getColumnID());
                            commitFragmentTransaction(beginTransaction, objectFromData);
                        }

                    }else {

                        if(gonggeFragment == null){
                            if(readApp.configBean.FenceSetting.isScroll && headerState == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                                gonggeFragment = new TvCastGonggeFragment(toolbar, tabLayout, headerView, headerContainer, bottomView,headerState,shadowView);
                            }else{
                                gonggeFragment = new TvCastGonggeFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll",isHomeScroll);
                            bundle.putSerializable("column", objectFromData);
                            gonggeFragment.setArguments(bundle);
                            container_child_tvcast_list.setId(objectFromData.getColumn().getColumnID());
                            if (gonggeFragment == null || gonggeFragment.isAdded()) {
                                return;
                            }
                            beginTransaction.replace(container_child_tvcast_list.getId(), gonggeFragment, "" + objectFromData.getColumn().getColumnID());
                            commitFragmentTransaction(beginTransaction, objectFromData);
                        }


                    }
                    // After showing the list or grid, the list container is visible and the
                    // details container hidden; TvCastDetailsActivity is also told to rebuild its
                    // top view.
                    if(getActivity() instanceof TvCastDetailsActivity)
                        ((TvCastDetailsActivity)getActivity()).initTopView(false);
                    container_child_tvcast_list.setVisibility(View.VISIBLE);
                    container_child_tvcast_details.setVisibility(View.GONE);

                }else if (!(objectFromData.getColumn() == null || objectFromData.getColumns() == null || objectFromData.getColumns().size() > 0)) {
                    // Inside TvCastDetailsActivity the back bar is hidden unless columnStyle
                    // equals the fixed style string.
                    if(activity instanceof TvCastDetailsActivity && !"视频".equals(objectFromData.column.columnStyle))
                    ((TvCastDetailsActivity)activity).toorbar_back_lay.setVisibility(View.GONE);
                    if (isLive) {
                        if (this.detailsFragment == null) {
                            if(readApp.configBean.FenceSetting.isScroll && headerState == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                                this.detailsFragment = new TvCastDetailsFragment(toolbar, tabLayout,
                                        headerView, headerContainer, bottomView,headerState,shadowView);
                            }else{
                                this.detailsFragment = new TvCastDetailsFragment();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", objectFromData.getColumn());
                            bundle.putBoolean("isHomeScroll",isHomeScroll);
                            bundle.putInt("currentIndex",currentIndex);
                            bundle.putInt("currentViewpagerIndex",viewPagerIndex);
                            //传递父栏目列表
                            bundle.putSerializable("childList",childList);

                            bundle.putInt("parentID",parentID);
                            bundle.putInt("childPosition",childPosition);

                            detailsFragment.setArguments(bundle);
                            container_child_tvcast_details.setId(objectFromData.getColumn().getColumnID());
                            if (detailsFragment == null || detailsFragment.isAdded()) {
                                return;
                            }
                            // Uses add rather than replace to put the details child in its
                            // container.
                            beginTransaction.add(container_child_tvcast_details.getId(), detailsFragment, "" + objectFromData.getColumn().getColumnID());
                            commitFragmentTransaction(beginTransaction, objectFromData);
                        }else{
                            //necessary to refresh or not....

                            if(needRefresh) {
                                // Reset before the rebuild so each set of needRefresh refreshes
                                // the child only once.
                                needRefresh = false;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", objectFromData.getColumn());
                                bundle.putBoolean("isHomeScroll",isHomeScroll);
                                bundle.putInt("currentIndex",currentIndex);
                                bundle.putInt("currentViewpagerIndex",viewPagerIndex);
                                bundle.putSerializable("childList",childList);
                                bundle.putInt("parentID",parentID);
                                bundle.putInt("childPosition",childPosition);
                                // Refreshes the existing child in place by feeding it new
                                // arguments and re-running its view setup, without a new
                                // transaction.
                                detailsFragment.readArguments(bundle);

                                detailsFragment.initViewsAndEvents();

                            }
                        }
                        container_child_tvcast_list.setVisibility(View.GONE);
                        container_child_tvcast_details.setVisibility(View.VISIBLE);
                    } else {

                        // The video page is created once; unlike the live page, a later reply with
                        // needRefresh set does not refresh it.
                        if (this.videoDetailsFragment == null) {

                            if(readApp.configBean.FenceSetting.isScroll && headerState == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                                this.videoDetailsFragment = new TvCastVideoDetailsFragment(toolbar, tabLayout,
                                        headerView, headerContainer, bottomView,headerState,shadowView);
                            }else{
                                this.videoDetailsFragment = new TvCastVideoDetailsFragment();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", objectFromData.getColumn());
                            bundle.putBoolean("isHomeScroll",isHomeScroll);
                            bundle.putInt("currentIndex",currentIndex);
                            bundle.putInt("currentViewpagerIndex",viewPagerIndex);
                            bundle.putInt("currentPostion",currentPosition);
                            bundle.putSerializable("childList",childList);
                            bundle.putInt("parentID",parentID);
                            bundle.putInt("childPosition",childPosition);
                            videoDetailsFragment.setArguments(bundle);
                            container_child_tvcast_details.setId(objectFromData.getColumn().getColumnID());
                            if (videoDetailsFragment == null || videoDetailsFragment.isAdded()) {
                                return;
                            }
                            beginTransaction.add(container_child_tvcast_details.getId(), videoDetailsFragment, "" + objectFromData.getColumn().getColumnID());
                            commitFragmentTransaction(beginTransaction, objectFromData);

                        }
                        container_child_tvcast_list.setVisibility(View.GONE);
                        container_child_tvcast_details.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }



    @Override
    public void hideLoading() {
        this.avloadingprogressbar.setVisibility(View.GONE);
    }



    /**
     * The framework may call this before initData, so the readApp check keeps checkColumnAccess
     * from running too early. Hiding pauses. Showing resumes the live player or rebuilds it if
     * none exists, applies header padding and one-shot scrolls, then resumes or rebuilds the video
     * player. Any exception in that second part is printed instead of thrown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(readApp != null){
            checkColumnAccess();
        }

        if (!isVisibleToUser) {
            onPause();
        } else if (isVisibleToUser) {

            if (hasColumnAccess && detailsFragment!=null&& detailsFragment.getPlayerView() != null) {
                detailsFragment.onBecomeVisible();
                detailsFragment.getPlayerView().resume();
            } else if (hasColumnAccess && detailsFragment!=null) {
                detailsFragment.cancelStatsTimer();
                detailsFragment.initPlayer(null);
            }
            try {
                // Top padding is 46 dp in zoom mode or 88 dp otherwise, converted to pixels, plus
                // the status-bar height, so the live page starts below the overlaid header.
                if(isHomeScroll &&
                        readApp.configBean.FenceSetting.isScroll && detailsFragment != null && toolbar != null && headerState == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){

                    if (ReaderApplication.getInstace().isZoom){

                        detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dip2px(context, 46.0f) + readApp.staBarHeight, 0, 0);
                    }else{
                        detailsFragment.tvcast_parent_layout.setPadding(0, DensityUtils.dip2px(context, 88.0f) + readApp.staBarHeight, 0, 0);

                    }


                    // The grid and list scroll down 46 dp once, and only in zoom mode on the page
                    // with currentIndex 0; clearing needsInitialScroll keeps it from repeating.
                    if (readApp.configBean.FenceSetting.isScroll&&gonggeFragment != null&&toolbar!=null&&currentIndex==0&&readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        if (gonggeFragment.needsInitialScroll) {
                            if (ReaderApplication.getInstace().isZoom) {
                                gonggeFragment.tvRecyclerView.scrollBy(0, DensityUtils.dip2px(context, 46.0f));
                                gonggeFragment.needsInitialScroll = false;
                            }
                        }
                    }

                    if (readApp.configBean.FenceSetting.isScroll&&listFragment != null&&toolbar!=null&&currentIndex==0&&readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        if (listFragment.needsInitialScroll) {
                            if (ReaderApplication.getInstace().isZoom) {

                                listFragment.listView.scrollBy(0, DensityUtils.dip2px(context, 46.0f));
                                listFragment.needsInitialScroll = false;
                            }
                        }
                    }

                }
                if (hasColumnAccess  &&
                        videoDetailsFragment!=null&&videoDetailsFragment.getVideoPlayer() !=null) {
                    videoDetailsFragment.getVideoPlayer().resume();
                    videoDetailsFragment.resumePlayback();

                } else if (hasColumnAccess&&videoDetailsFragment!=null)  {
                    videoDetailsFragment.initPlayer();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Handles only events whose type equals the fixed broadcast string, and only when this page's
     * parent is a top-level NewsViewPagerFragment. The event's playing flag is applied only when
     * both indices match this page; any other page gets true. For example, with homeCurrentIndex 2
     * and viewPagerIndex 1, an event with tab 2 and pager 1 passes event.playing on, while tab 2
     * and pager 0 passes true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayer(EventMessages.BroadcastEvent event) {

        if(event.type.equals("广播电视")){
        if (detailsFragment!=null && getParentFragment() != null&& getParentFragment().getParentFragment() == null) {
            LogUtils.debug("tvcast","当前页面的parent fragment:"+getParentFragment().toString());
            if (getParentFragment()
                    instanceof NewsViewPagerFragment) {
                if (homeCurrentIndex == event.tabIndex && event.pagerIndex == viewPagerIndex) {
                    detailsFragment.updatePlaybackState(event.playing);
                } else {
                    detailsFragment.updatePlaybackState(true);
                }

                }


        }

            if (videoDetailsFragment!=null && getParentFragment() != null&& getParentFragment().getParentFragment() == null) {
                LogUtils.debug("tvcast","当前页面的parent fragment:"+getParentFragment().toString());
                if (getParentFragment()
                        instanceof NewsViewPagerFragment) {
                    if (homeCurrentIndex == event.tabIndex && event.pagerIndex == viewPagerIndex) {
                        videoDetailsFragment.setPlayerPaused(event.playing);
                    } else {
                        videoDetailsFragment.setPlayerPaused(true);
                    }
                }
            }

        }
    }

    /**
     * Hiding calls onPause and, with access, pauses both players (live stats timer cancelled
     * first). Showing resumes each existing player, or builds a player for a child that has none.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            onPause();
        }
        if (hasColumnAccess && detailsFragment!=null && detailsFragment.getPlayerView() != null) {
            if (hidden) {
                detailsFragment.cancelStatsTimer();
                detailsFragment.getPlayerView().pause();
            } else {
                detailsFragment.onBecomeVisible();
                detailsFragment.getPlayerView().resume();
            }
        } else if (hasColumnAccess && detailsFragment!=null && !hidden && detailsFragment.getPlayerView() == null) {
            detailsFragment.initPlayer(null);
        }

        if (hasColumnAccess && videoDetailsFragment!=null&&videoDetailsFragment.getVideoPlayer() !=null) {
            if (hidden) {
                videoDetailsFragment.getVideoPlayer().pause();
                videoDetailsFragment.stopPlayback();
            } else {
                videoDetailsFragment.getVideoPlayer().resume();
                videoDetailsFragment.resumePlayback();
            }
        } else if (hasColumnAccess&&videoDetailsFragment!=null && !hidden && videoDetailsFragment.getVideoPlayer() == null) {
            videoDetailsFragment.initPlayer();
        }

    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * The loading views are hidden and the error layout shown; showNetError below hides the
     * loading views but leaves the error layout as it is.
     */
    @Override
    public void showError(String str) {
        this.avloadingprogressbar.setVisibility(View.GONE);
        this.loading_layout.setVisibility(View.GONE);
        this.layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        this.loading_layout.setVisibility(View.VISIBLE);
        this.avloadingprogressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNetError() {
        this.avloadingprogressbar.setVisibility(View.GONE);
        this.loading_layout.setVisibility(View.GONE);
    }

    /**
     * The live child's updatePlaybackState(true) is skipped while the activity is in
     * picture-in-picture; the video child's setPlayerPaused(true) always runs.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (detailsFragment != null &&!((BaseActivity) activity).isPIP()) {
            detailsFragment.updatePlaybackState(true);

        }
        if (videoDetailsFragment != null) {
            videoDetailsFragment.setPlayerPaused(true);
        }
    }

    /** The child that shows the column now: its list, grid, live page or video page (null before one is added). */
    public Fragment getCurrentChildFragment() {
        // Checks in a fixed order: list, grid, live, then video. The overlay click uses a null
        // result to open the login dialog instead of loading.
        if (listFragment != null) return listFragment;
        if (gonggeFragment != null) return gonggeFragment;
        if (detailsFragment != null) return detailsFragment;
        return videoDetailsFragment;
    }
}
