/*
 * Shows one column's detail screen: it reads a column bean and its settings from a bundle, then
 * puts either a TvCastBannerFragment (columnShowStyle 3) or a TvCastParentFragment into
 * tvcast_child_con and styles the status bar and back toolbar to match. handleArguments fills the
 * fields, initTopView paints the toolbar, and showContentFragment swaps the fragment. onNewIntent
 * and the back paths run that sequence again for another column, releasing the child player
 * fragments first. For a "广播" column, leaving through onStop or returning to the initial column
 * passes the player view to AppStateHelper so a floating view keeps it playing. The
 * picture-in-picture state is copied into readApp.isInPictureInPictureMode, and that flag decides
 * whether player hand-off happens and whether child fragment references are cleared.
 */
package com.jallenor.forum.tvcast.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.service.AppStateHelper;
import com.jallenor.forum.tvcast.bean.CastPlayerDataBean;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;

import java.util.ArrayList;

public class TvCastDetailsActivity extends BaseActivity {

    /**
     * Created lazily in onDestroy, and only when page-view reporting is switched on.
     */
    StatPresenter pageViewPresenter;
    @BindView(R.id.tvcast_child_con)
    FrameLayout tvcast_child_con;
    /**
     * Read from the bundle key "currentPostion" (spelled that way) and passed on under the same
     * key to TvCastParentFragment.
     */
    private int currentPosition = 0;
    private String title;
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;
    /**
     * 一级栏目id
     */
    private int parentId = 0;
    private int childPosition = 0;
    private boolean fromNewIntent = false;
    /**
     * The first bundle given to handleArguments; the back paths replay it to restore the starting
     * column.
     */
    private Bundle initialBundle = null;
    /**
     * Set from the first bundle that carries "column"; the back paths compare its columnID with
     * the current one to decide between restoring and leaving.
     */
    private ColumnClassifyResponse.ColumnBean initialColumn = null;
    private FragmentManager fragmentManager;
    /**
     * The column being shown; its columnShowStyle, columnStyle and hasSubColumn choose the
     * fragment type and the toolbar styling, and most methods assume it is non-null.
     */
    private ColumnClassifyResponse.ColumnBean currentColumn;
    /**
     * Stays true unless a bundle carries "isLive".
     */
    boolean isLive = true;
    /**
     * Seconds since the epoch, taken in initView and reported as the view start in onDestroy.
     */
    long viewStartTime = 0;

    @BindView(R.id.toorbar_back_lay)
    public RelativeLayout toorbar_back_lay;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    @BindView(R.id.view_toolbar_bottom_line)
    View view_toolbar_bottom_line;
    public boolean fromTvCastDetailActivity;

    @Override
    protected int getLightThemeRes() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.tvcast_details_activity_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void initData() {
    }



    /**
     * Only keys present in the bundle overwrite fields, so a later call from onNewIntent or a back
     * path keeps earlier values for absent keys. The whole body is inside a try, so a null bundle
     * or a failed cast is logged and leaves the fields as they were.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        try {
            boolean isFromAppArouse = bundle.getBoolean("appArouse", false);// 判断是否是应用唤醒
            // A woken-up launch builds a bare column from "title", "aid" and "id"; a "column"
            // entry further down replaces it, and "parentID" replaces this parentId.
            if (isFromAppArouse) {
                currentColumn = new ColumnClassifyResponse.ColumnBean();
                title = bundle.getString("title");
                currentColumn.columnName = title;
                int columnThisAttId = bundle.getInt("aid");
                parentId = bundle.getInt("id");
                currentColumn.columnID = columnThisAttId;
            }
            if (bundle.containsKey("column")) {
                currentColumn = (ColumnClassifyResponse.ColumnBean) bundle.getSerializable("column");
                title = currentColumn.getColumnName();
                // Only the first column seen becomes the initial one; later calls that replay
                // initialBundle leave it unchanged.
                if(initialColumn == null){
                    initialColumn = currentColumn;
                }
            }
            // Captured even when the first bundle has no "column", in which case initialColumn
            // stays null and the back paths never restore.
            if(initialBundle == null){
                initialBundle = bundle;
            }

            if (bundle.containsKey("childList")) {
                childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) bundle.getSerializable("childList");
            }
            if (bundle.containsKey("parentID")) {
                parentId = bundle.getInt("parentID");
            }
            if (bundle.containsKey("childPosition")) {
                childPosition = bundle.getInt("childPosition");
            }
            if (bundle.containsKey("isLive")) {
                isLive = bundle.getBoolean("isLive");
            }
            if (bundle.containsKey("currentPostion")) {
                this.currentPosition = bundle.getInt("currentPostion");
            }
            // Reset on every call; it becomes false when the key is absent.
            fromTvCastDetailActivity = bundle.getBoolean("fromTvCastDetailActivity");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back-icon handler. In portrait, a current column other than the initial one (set when a
     * bundle carried "column") is reset to the initial one rather than leaving the activity.
     */
    public void checkConfiguration() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // In landscape the click only locks the orientation to landscape and does not leave or
        // switch columns.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // Columns are compared by columnID: with an initial ID of 12 and a current ID of 40
            // the screen restores column 12; with equal IDs it falls through to onBackPressed.
            if (this.initialColumn != null && this.currentColumn.columnID != this.initialColumn.columnID) {
                // Order matters: the radio player is handed to the floating view while the
                // current column is still set, fields are reset next, the fragments that own it
                // are released, and then the toolbar and content are rebuilt.
                transferVideoToFloating();
                this.currentColumn = initialColumn;
                handleArguments(initialBundle);
                releaseChildFragments(true, initialBundle);
                initTopView(true);
                showContentFragment();

            } else {
                onBackPressed();
            }
        }
    }

    /**
     * The previous fragment is removed in the same transaction, so only one content fragment sits
     * in the container. Callers must set currentColumn before calling.
     */
    private void showContentFragment() {

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        if (contentFragment != null) {
            fragmentTransaction.remove(contentFragment);
        }

        // A banner fragment gets only "column"; a parent fragment also gets position, IDs, name,
        // child list and the live flag.
        if (currentColumn.columnShowStyle == 3) {
            contentFragment = new TvCastBannerFragment();
        } else {
            contentFragment = new TvCastParentFragment();
            bundle.putInt("currentPostion", currentPosition);
            bundle.putInt("thisAttID", currentColumn.getColumnID());
            bundle.putString("theParentColumnName", currentColumn.getColumnName());
            bundle.putSerializable("childList", childList);
            bundle.putInt("parentID", parentId);
            bundle.putInt("childPosition", childPosition);
            bundle.putBoolean("isLive", isLive);
        }

        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(currentColumn));
        contentFragment.setArguments(bundle);
        // The container takes the column ID as its view ID and the fragment uses it as its tag,
        // e.g. column 40 gives container ID 40 and tag "40".
        tvcast_child_con.setId(currentColumn.getColumnID());
        fragmentTransaction.replace(tvcast_child_con.getId(), contentFragment, "" + currentColumn.getColumnID());
        // commitAllowingStateLoss lets this run after the activity state is saved, for example
        // from onNewIntent, without throwing IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Used by releaseChildFragments, onStop and transferVideoToFloating to reach the parent
     * fragment's player fragments.
     */
    Fragment contentFragment = null;

    @Override
    protected void initView() {
        // The start time is taken before the content is built, so the reported duration covers the
        // whole visit.
        viewStartTime = System.currentTimeMillis() / 1000;
        initTopView(true);
        showContentFragment();

    }


    /**
     * Style-3 columns choose colors by whether the configured toolbar_bg is white. Other columns
     * start from toolbar_bg, switch to dialogColor when it equals the theme color, and switch to
     * black with a white icon for TV or radio columns, which also hide the toolbar. setTitle2
     * always runs last.
     */
    public void initTopView(boolean isDay) {
        if(currentColumn != null && currentColumn.columnShowStyle == 3){
            applyStatusBarColor();
            // On a white toolbar the back icon, title and bottom line use dialogColor; otherwise
            // the icon and title are white on dialogColor.
            if(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)){
                img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), dialogColor));
                view_toolbar_bottom_line.setBackgroundColor(dialogColor);
                img_left_navagation_back.setBackgroundColor(getResources().getColor(R.color.white));
                tv_home_title.setTextColor(dialogColor);
            }else{
                img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), getResources().getColor(R.color.white)));
                img_left_navagation_back.setBackgroundColor(dialogColor);
                view_toolbar_bottom_line.setBackgroundColor(dialogColor);
                tv_home_title.setTextColor(getResources().getColor(R.color.white));
            }
        }else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//沉浸状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // For example, if toolbar_bg and theme_color parse to the same color, the status bar
            // and toolbar use dialogColor instead.
            int toolbar_bg = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            if(toolbar_bg == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)){
                toolbar_bg = dialogColor;
            }
            if(isTvCastColumn()) {
                toolbar_bg = Color.BLACK;
                iconColor = Color.WHITE;
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                toorbar_back_lay.setVisibility(View.GONE);
            }else{
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                toorbar_back_lay.setVisibility(View.VISIBLE);
            }
            getWindow().setStatusBarColor(toolbar_bg);
            view_toolbar_bottom_line.setBackgroundColor(toolbar_bg);
            // Keeps the back icon visible when it would match its background: a white icon on a
            // white bar becomes dialogColor.
            if (iconColor == toolbar_bg)
                iconColor = dialogColor;
            img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), iconColor));
            img_left_navagation_back.setBackgroundColor(toolbar_bg);
            toorbar_back_lay.setBackgroundColor(toolbar_bg);

            // The gray theme overrides the status bar with dialogColor (where the device supports
            // it) and forces a white title.
            if (themeData.themeGray == 1) {
                if (DeviceUtils.isStatusBarColorSupported()) {
                    getWindow().setStatusBarColor(dialogColor);
                }
                tv_home_title.setTextColor(getResources().getColor(R.color.white));

            } else {
                tv_home_title.setTextColor(iconColor);

            }
        }
        setTitle2(title);

    }

    /**
     * True only when columnStyle is "电视" or "广播" and the column has no sub-columns; a null column
     * gives false.
     */
    public boolean isTvCastColumn(){
        return currentColumn!= null && ("电视".equals(currentColumn.columnStyle) || "广播".equals(currentColumn.columnStyle)) && currentColumn.hasSubColumn==0;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In picture-in-picture the toolbar is hidden whatever the orientation.
        if(isPIP()){
            toorbar_back_lay.setVisibility(View.GONE);
        }else {
            applyFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Landscape hides the toolbar and sets sticky immersive flags. Portrait undoes full screen for
     * style-3 columns without touching the toolbar. TV or radio columns keep the toolbar hidden
     * and their flags. All other columns get the light status bar and the toolbar back.
     */
    private void applyFullScreen(boolean isFull){
        if(isFull){

            toorbar_back_lay.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else {
            if(currentColumn.columnShowStyle==3){
                ScreenUtils.exitFullScreen(getWindow().getDecorView());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else if(!isTvCastColumn()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                toorbar_back_lay.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Works only when the content is a TvCastParentFragment; every caller in this class passes
     * true.
     */
    private void releaseChildFragments(boolean releace,Bundle bundle) {
        if(contentFragment != null && contentFragment instanceof TvCastParentFragment){
            if(((TvCastParentFragment) contentFragment).detailsFragment != null){
                if(releace){
                    ((TvCastParentFragment) contentFragment).detailsFragment.releasePlayer();
                    // executePendingTransactions runs the removal now, so the player fragment is
                    // gone before showContentFragment builds the next content.
                    FragmentManager childManager = contentFragment.getChildFragmentManager();
                    FragmentTransaction transaction = childManager.beginTransaction();
                    transaction.detach(((TvCastParentFragment) contentFragment).detailsFragment);
                    transaction.remove(((TvCastParentFragment) contentFragment).detailsFragment);
                    transaction.commitAllowingStateLoss();
                    childManager.executePendingTransactions();
                    // While in picture-in-picture the reference is kept even though the fragment
                    // was removed.
                    if (!readApp.isInPictureInPictureMode) {
                        ((TvCastParentFragment) contentFragment).detailsFragment = null;
                    }
                }else {
                    // With releace false, the details fragment is only told
                    // updatePlaybackState(true) and stays attached.
                    if(!releace){
                        ((TvCastParentFragment) contentFragment). detailsFragment.updatePlaybackState(true);
                    }else {
                        if(bundle != null){
                            bundle.putInt("currentPostion", currentPosition);
                            bundle.putInt("thisAttID", currentColumn.getColumnID());
                            bundle.putString("theParentColumnName", currentColumn.getColumnName());
                            bundle.putSerializable("childList", childList);
                            bundle.putInt("parentID", parentId);
                            bundle.putInt("childPosition", childPosition);
                            bundle.putBoolean("isLive", isLive);
                            bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(currentColumn));
                            ((TvCastParentFragment) contentFragment).readArguments(bundle);
                            ((TvCastParentFragment) contentFragment).needRefresh = true;
                            ((TvCastParentFragment) contentFragment).reloadData();
                        }

                    }

                }
            }
            // The video player fragment is released and removed whatever releace is.
            if(((TvCastParentFragment) contentFragment).videoDetailsFragment != null){
                ((TvCastParentFragment) contentFragment).videoDetailsFragment.releasePlayer();
                FragmentManager childManager = contentFragment.getChildFragmentManager();
                FragmentTransaction transaction = childManager.beginTransaction();
                transaction.detach(((TvCastParentFragment) contentFragment).videoDetailsFragment);
                transaction.remove(((TvCastParentFragment) contentFragment).videoDetailsFragment);
                transaction.commitAllowingStateLoss();
                childManager.executePendingTransactions();
                if (!readApp.isInPictureInPictureMode) {
                    ((TvCastParentFragment) contentFragment).videoDetailsFragment = null;
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Outside picture-in-picture, a "广播" column's player view moves to the floating view
        // instead of stopping with the activity.
        if(!readApp.isInPictureInPictureMode){
            if(contentFragment != null && contentFragment instanceof TvCastParentFragment){
                if(((TvCastParentFragment) contentFragment).detailsFragment != null){
                    if("广播".equals(currentColumn.columnStyle)){
                        AliyunVodPlayerView mAliyunVodPlayerView = ((TvCastParentFragment) contentFragment).detailsFragment.getPlayerView();
                        if(mAliyunVodPlayerView != null){
                            // The view is taken out of its parent so the floating view can add it;
                            // Android rejects adding a view that already has a parent.
                            ViewGroup viewGroup = ((ViewGroup)mAliyunVodPlayerView.getParent());

                            if(viewGroup != null){
                                viewGroup.removeAllViews();
                            }

                            ArrayList<CastPlayerDataBean> dataBeans = ((TvCastParentFragment) contentFragment).detailsFragment.buildPlayerDataList();
                            AppStateHelper.getInstance().setCastDataList(dataBeans);
                            AppStateHelper.getInstance().setPlayerView(mAliyunVodPlayerView);
                            AppStateHelper.getInstance().playState = ((TvCastParentFragment) contentFragment).detailsFragment.getPlayerView().getPlayerState();
                            // The player view is rebound to readApp.homeActivityNew, and
                            // AppStateHelper.homeActivity is filled in only if it is still null.
                            mAliyunVodPlayerView.setContext(readApp.homeActivityNew);
                            if(AppStateHelper.homeActivity == null && readApp.homeActivityNew != null ){
                                AppStateHelper.homeActivity = readApp.homeActivityNew;
                            }
                            ((TvCastParentFragment) contentFragment).detailsFragment.keepPlayerOnDestroy = true;
                            AppStateHelper.getInstance().showFloatingView();
                        }
                    }


                }
            }
        }
        // The keepPlayerOnStop setting in ColumnManager skips the release; otherwise players are
        // released after the hand-off above has marked keepPlayerOnDestroy.
        if(!ColumnManager.getInstance().keepPlayerOnStop) {
            releaseChildFragments(true, null);
        }
        // Stopping while in picture-in-picture ends the activity.
        if (isPIP()) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromNewIntent = true;
        // An intent for the column already shown is ignored. A different column rereads the
        // settings, releases the old players, redraws the toolbar and then shows the new content.
        // Missing extras throw inside the try and are only logged.
        try {
            Bundle bundle = intent.getExtras();
            ColumnClassifyResponse.ColumnBean columnBean = (ColumnClassifyResponse.ColumnBean) bundle.getSerializable("column");
            if (columnBean != null && currentColumn != null && columnBean.columnID != currentColumn.columnID) {
                handleArguments(bundle);
                releaseChildFragments(true, bundle);
                initTopView(true);
                currentColumn = columnBean;
                showContentFragment();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.debug("PictureInPicture", "onNewIntent=========");
    }

    /**
     * Does the same hand-off as onStop, then also creates the floating view, sets its type,
     * attaches it to this activity and shows it. Playback is switched on 500 ms later from a task
     * posted on the decor view.
     */
    private void transferVideoToFloating() {

        if(!readApp.isInPictureInPictureMode) {
            if (contentFragment != null && contentFragment instanceof TvCastParentFragment) {

                if (((TvCastParentFragment) contentFragment).detailsFragment != null) {
                    if ("广播".equals(currentColumn.columnStyle)) {

                        AliyunVodPlayerView mAliyunVodPlayerView = ((TvCastParentFragment) contentFragment).detailsFragment.getPlayerView();
                        if (mAliyunVodPlayerView != null) {

                            ViewGroup viewGroup = ((ViewGroup) mAliyunVodPlayerView.getParent());
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                            }
                            ArrayList<CastPlayerDataBean> dataBeans = ((TvCastParentFragment) contentFragment).detailsFragment.buildPlayerDataList();
                            AppStateHelper.getInstance().setCastDataList(dataBeans);
                            AppStateHelper.getInstance().setPlayerView(mAliyunVodPlayerView);
                            AppStateHelper.getInstance().playState = ((TvCastParentFragment) contentFragment).detailsFragment.getPlayerView().getPlayerState();
                            mAliyunVodPlayerView.setContext(readApp.homeActivityNew);
                            if (AppStateHelper.homeActivity == null && readApp.homeActivityNew != null) {
                                AppStateHelper.homeActivity = readApp.homeActivityNew;
                            }
                            ((TvCastParentFragment) contentFragment).detailsFragment.keepPlayerOnDestroy = true;

                            AppStateHelper.getInstance().initFloatingView();
                            AppStateHelper.getInstance().setFloatingType(4);

                            com.imuxuan.floatingview.FloatingView.get().attach(this);
                            AppStateHelper.getInstance().showFloatingView();

                            getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppStateHelper.getInstance().setPlaying(true);
                                }
                            }, 500);
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // parentId is sent as both ID arguments; a tracker failure is logged and does not
            // interrupt onPause.
            AnalyticsTracker.getInstance().recordView("" + parentId, "" + parentId, "视频", title, "", 1.0F);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Copied into the shared application flag that onStop, releaseChildFragments and
        // transferVideoToFloating check.
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        // Only columns that normally show the toolbar hide it in picture-in-picture and show it
        // again afterwards.
        if (currentColumn != null && currentColumn.columnShowStyle != 3 && !isTvCastColumn()) {
            toorbar_back_lay.setVisibility(isInPictureInPictureMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Portrait is requested before super.onCreate runs the base setup, so the screen starts in
        // portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back in landscape returns to portrait and consumes the key. Back in portrait on a column
        // other than the initial one restores the initial column in the same order as
        // checkConfiguration and consumes the key. Any other key or case goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                if(this.initialColumn != null && this.currentColumn.columnID != this.initialColumn.columnID){
                    transferVideoToFloating();
                    this.currentColumn = initialColumn;
                    handleArguments(initialBundle);
                    releaseChildFragments(true, initialBundle);
                    initTopView(true);
                    showContentFragment();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // For example, column 40 seen from second 1000 to 1060 reports
        // {"news_id":"40","news_view_start":"1000","news_view_duration_end":"1060"}; with no
        // column the ID is 0.
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            if (pageViewPresenter == null)
                pageViewPresenter = new StatPresenter();
            int columnID = 0;
            if (this.currentColumn != null )
                columnID = this.currentColumn.columnID;
            long currTime = System.currentTimeMillis() / 1000;
            pageViewPresenter.reportEvent("news_page_view",
                    "{\"news_id\":\"" + columnID + "\",\"news_view_start\":\"" +
                            viewStartTime + "\",\"news_view_duration_end\":\"" +
                            currTime + "\"}");
        }
    }

    /**
     * Only the back icon is routed here, and it goes through checkConfiguration rather than
     * straight to onBackPressed.
     */
    @OnClick({R.id.img_left_navagation_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                checkConfiguration();
                break;
        }
    }

    /**
     * The title is always stored, but it is shown only when the view is bound, a column is set,
     * and that column has sub-columns or has style "视频"; otherwise the TextView keeps its old
     * text.
     */
    public void setTitle2(String title) {
        this.title = title;
        if (tv_home_title != null && this.currentColumn != null && (this.currentColumn.hasSubColumn > 0 || "视频".equals(this.currentColumn.columnStyle))) {
            tv_home_title.setText(title);
        }
    }
}
