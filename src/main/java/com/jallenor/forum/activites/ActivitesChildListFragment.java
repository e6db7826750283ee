/*
 * Shows one column's activity items as a paged XRecyclerView list: presenter callbacks replace the
 * list (getNewData) or append to it (getNextData), and the list is shared with
 * ActivitesListAdapter. Each non-empty page records the last file id and the total count, which
 * are passed back when loading more. When the floating-ad flag is set, it fetches the column's ads
 * and keeps one as the floating ad. A scroll listener slides the floating image sideways when
 * scrolling starts and slides it back 100 ms after scrolling stops, unless scrolling resumes
 * first. Column settings come from the argument bundle; the toolbar, floating image and button
 * come through the constructors.
 */
package com.jallenor.forum.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.adapter.ActivitesListAdapter;
import com.jallenor.forum.activites.bean.ActivitesDetailsBean;
import com.jallenor.forum.activites.bean.ActivitesGroupBean;
import com.jallenor.forum.activites.bean.ActivitesListBean;
import com.jallenor.forum.activites.bean.ActivitesSataBean;
import com.jallenor.forum.activites.presenter.ActivitesPresenter;
import com.jallenor.forum.activites.view.ActivitesView;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.adv.bean.FloatingAdvBean;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.core.network.AdvRequest;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.DataCallback;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.ScrollFloatinigButton;
import com.founder.common.util.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ActivitesChildListFragment extends BaseFragment2 implements XRecyclerView.LoadingListener, ActivitesView {
    /**
     * These annotated view fields are filled by view binding and are null until it has run, which
     * is why getNewData checks them.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    private ActivitesPresenter presenter;
    private ActivitesListAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned. The adapter sees the changes after notifyDataSetChanged.
     */
    private ArrayList<ActivitesListBean> listData = new ArrayList<>();
    private boolean isEmptyList;
    /**
     * File id of the last item on the most recent non-empty page; onLoadMore sends it to the
     * presenter together with dataCount.
     */
    private int lastFileId;
    /**
     * Number of items held after the most recent non-empty page; it is the count passed to
     * presenter.loadMore.
     */
    private int dataCount;
    LinearLayout searchLayout;
    LinearLayout tabLayout;
    View tabView;
    Toolbar toolbar;
    View titleView;
    private int thisAttId;
    private String columnName;

    private int columnId;
    /**
     * True when the floating ad is pinned (displayLocation 1). While it is true, the scroll
     * listener never starts a slide of the floating image.
     */
    private boolean adsorbed = false;
    /**
     * Value reported by the floating-image load callback. Half of it, truncated by integer
     * division, is added to the slide distance.
     */
    int advOffset =0;
    /**
     * True until a scroll start slides the floating image out, and true again once the delayed
     * slide-back runs.
     */
    boolean floatHidden = true;//浮动是否隐藏
    /**
     * Set when a slide is scheduled. Clearing it before the 100 ms delayed task runs cancels the
     * slide-back.
     */
    boolean animPending  = false;
    ImageView FloatImg;
    boolean petsOneFloatAdv = false;
    /**
     * 是否显示广告浮窗
     */
    boolean isFloatAdv = false;

    /**
     * Android recreates fragments through this constructor. In that case the floating image,
     * button and toolbar fields stay null and adsorbed stays false.
     */
    public ActivitesChildListFragment() {
    }

    /**
     * Reads the column id, the floating-ad flags, the id handed to the presenter and the column
     * name used when opening details. Missing keys fall back to false, 0 or an empty string.
     */
    @Override
    protected void readArguments(Bundle mBundle) {
        petsOneFloatAdv = mBundle.getBoolean("isPetsOneFloatAdv", false);
        columnId = mBundle.getInt("cid", 0);
        isFloatAdv = mBundle.getBoolean("isFloatAdv", false); //是否显示广告浮窗
        thisAttId = mBundle.getInt("thisAttID", 0);
        columnName = mBundle.getString("activites_columnName", "");
    }
    /**
     * Floating ad chosen from the column's ad list; it stays null if the request fails or no item
     * qualifies.
     */
    ColumenAdvBean.ListBean floatAdv;
    @Override
    protected void initData() {
        // The column ad list is requested only when the floating-ad flag is set. The answer
        // arrives through the callback and may set floatAdv after the list is already showing.
        if(isFloatAdv){
            AdvRequest request = new AdvRequest();
            request.getColumnAdv("" + columnId, new DataCallback<String>() {
                @Override
                public void onSuccess(String res, String msg) {
                    if (res != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(res);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            // Each qualifying type 11 item overwrites floatAdv, so the last one in
                            // the list wins: if the items at index 1 and 4 both qualify, index 4
                            // is kept.
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean item = list.get(i);
                                if (item.getType() == 11) {
                                    // Link type 4 items are skipped when a config response exists
                                    // and its userContribute is 0. When there is no config
                                    // response, such items are accepted.
                                    if(readApp.configresponse != null && item.getAdLinkType()==4 && readApp.configresponse.userContribute==0){

                                    }else{
                                        floatAdv = item;
                                        String url = floatAdv.getImgUrl();
                                        adsorbed = floatAdv.displayLocation == 1;
                                        // The button is null when the fragment was built without
                                        // one, and then no adsorb state is applied.
                                        if (floatButton != null) {
                                            floatButton.isAdsorbed = adsorbed;
                                            floatButton.setAdsorb(false);
                                            floatButton.attach(getParentFragment(), null);
                                        }
                                        // The callback's value becomes advOffset, which only later
                                        // scroll animations read. A failed load leaves advOffset
                                        // at its current value.
                                        loadFloatImage(url, FloatImg, new ResponseCallback<Integer>() {
                                            @Override
                                            public void onSuccess(Integer data) {
                                                advOffset = data;
                                            }

                                            @Override
                                            public void onFailure(Integer code) {

                                            }

                                            @Override
                                            public void onStart() {

                                            }
                                        });
                                    }

                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String s, String msg) {

                }
            });
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerView = new FooterView(context);
        footerView.setThemeColor(themeColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(themeColor);
        recyclerView.setThemeColor(themeColor, readApp.isDarkMode);
        recyclerView.setFootView(footerView);
        loadingView.setVisibility(View.VISIBLE);
        // The adapter keeps the listData reference, which is why later updates only clear and
        // refill that list.
        adapter = new ActivitesListAdapter(listData, context);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ActivitesListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the clicked item's detail page, passing its file id twice along with "0",
                // the column name and the share picture.
                ActivitesListBean bean = listData.get(position);
                ColumnNavigator.openDetail(context,
                        bean.getFileID() + "",
                        bean.getActiveListType(),
                        bean.getFileID() + "",
                        "0",
                        columnName,
                        bean.getSharePic(),null);
            }
        });

        // The fragment is passed in as the presenter's view, so its ActivitesView methods are the
        // presenter's callback targets.
        presenter = new ActivitesPresenter(context, this,thisAttId,readApp);
        presenter.start(1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final  RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the top of the list, so atTop becomes true
                // there; onUserVisible reads this flag.
                boolean top = recyclerView.canScrollVertically(-1);
                ActivitesChildListFragment.this.atTop = !top;
                // While the ad flag is set but no floating ad has been chosen yet, scrolling moves
                // nothing. With the flag unset, the image still slides.
                if(floatAdv == null && isFloatAdv){
                    return;
                }
                // Any non-idle state, whether dragging or settling, counts as scrolling here.
                if(newState != recyclerView.SCROLL_STATE_IDLE){
                    // The slide-out starts only from the resting state. The first non-idle change
                    // does it, and later ones in the same gesture find floatHidden false.
                    if(floatHidden && !adsorbed ){
                        animPending = true;
                        // The FloatingAdvBean(true) event goes out first, and the animator is
                        // created in a second post after it.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new FloatingAdvBean(true));
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Slides the image along x from 0 to the margin dimension
                                        // plus half of advOffset. With advOffset 75, the integer
                                        // division adds 37, not 37.5.
                                        final ObjectAnimator advAnimator = ObjectAnimator.ofFloat(FloatImg
                                                , "translationX"
                                                , 0
                                                ,getResources().getDimension(R.dimen.float_adv_margin_right_size)+advOffset/2 );
                                        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);

                                            }
                                        };
                                        advAnimator.addListener(listenerAdapter);
                                        advAnimator.setDuration(500);
                                        advAnimator.start();
                                        Interpolator backOut= AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,android.R.interpolator.linear);
                                        advAnimator.setInterpolator(backOut);
                                    }
                                });

                            }
                        });
                    }else if(animPending){
                        animPending = false;
                    }
                    floatHidden = false;

                }else if(newState == recyclerView.SCROLL_STATE_IDLE && !floatHidden && !adsorbed){

                    // Scrolling has stopped with the image out, so its return is scheduled.
                    animPending = true;

                    // For a fling, dragging slides the image out, settling clears animPending, and
                    // idle sets it again so this task slides the image back 100 ms later. Touching
                    // again within those 100 ms clears the flag, and the image stays out until the
                    // next idle.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                // This runs on the view's thread, the same thread that changes
                                // the flags when scrolling restarts.
                                if(animPending){
                                    animPending = true;
                                    // Marking the image as back in place lets the next scroll
                                    // start slide it out again.
                                    floatHidden = true;

                                    EventBus.getDefault().post(new FloatingAdvBean(false));
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reverse of the slide-out: from the same
                                            // margin-plus-half-offset distance back to 0 over 500
                                            // ms.
                                            final ObjectAnimator advAnimator = ObjectAnimator.ofFloat(FloatImg
                                                    , "translationX"
                                                    ,getResources().getDimension(R.dimen.float_adv_margin_right_size)+advOffset/2, 0 );
                                            AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);

                                                }
                                            };
                                            advAnimator.addListener(listenerAdapter);
                                            advAnimator.setDuration(500);
                                            advAnimator.start();
                                            Interpolator backOut= AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,android.R.interpolator.linear);
                                            advAnimator.setInterpolator(backOut);
                                        }
                                    });

                                }

                        }
                    },100);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        // The touch listener is attached only when the fence scroll setting is on, a toolbar was
        // passed in, headerMode is 0 and the header config string equals "1".
        if (readApp.configBean.FenceSetting.isScroll) {
            if (toolbar != null && headerMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float ey = event.getY();
                        float heditView = toolbar.getTranslationY();
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // A down event resets the y tracking points and the down position;
                                // startX is updated only on move events.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastY = downY;
                                startY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                String move = startY + "Action_up" + moveY + "<==========>" + (moveY - startY);
                                if (Math.abs(moveX - startX) < 20) {
                                    Math.abs(moveY - startY);
                                }
                                lastY = ey;
                                startY = moveY;
                                startX = moveX;
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the list still scrolls
                        // and the scroll listener above still sees its state changes.
                        return false;
                    }
                });
            }
        }
    }


    protected void loadCache() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> list) {
        // Results that arrive after the views are gone, or while the fragment is being removed or
        // is detached, are dropped.
        if (recyclerView == null || layoutError == null || list == null || this.isRemoving() || this.isDetached()) {
            return;
        }
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (list.size() > 0) {
            isEmptyList = false;
            // Clearing and refilling in place keeps the adapter's list reference valid, and a
            // refresh replaces everything shown before.
            listData.clear();
            listData.addAll(list);
            // These two values are what onLoadMore sends next. For example, a first page of 20
            // items ending at file id 812 makes the next request use 812 and 20.
            lastFileId = list.get(list.size() - 1).getFileID();
            dataCount = listData.size();
            if (layoutError != null)
                layoutError.setVisibility(View.GONE);
            if (recyclerView.getVisibility() != View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ActivitesListAdapter(listData, context);
            }

        } else {
            // getResources throws when the fragment is no longer attached, hence the catch. The
            // list is hidden and cleared either way.
            try {
                showError(getResources().getString(R.string.activites_no_data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recyclerView.getVisibility() != View.GONE)
                recyclerView.setVisibility(View.GONE);
            listData.clear();
        }
        // Ends the pull-to-refresh indicator for both the filled and the empty result.
        recyclerView.refreshComplete();
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> list) {
        if (list == null || this.isRemoving() || this.isDetached()) {
            return;
        }
        if (list.size() > 0) {
            isEmptyList = false;
            // Appends without clearing, so the count grows: after a first page of 20 and a second
            // of 15, dataCount is 35 and lastFileId comes from the second page's last item.
            listData.addAll(list);
            lastFileId = list.get(list.size() - 1).getFileID();
            dataCount = listData.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ActivitesListAdapter(listData, context);
            }
        }
        recyclerView.loadMoreComplete();
        // An empty page marks the end of the data so the list stops asking for more; any non-empty
        // page turns loading more back on.
        recyclerView.setNoMore(list.size() > 0 ? false : true);
    }

    @Override
    public void getActivitesSataData(ActivitesSataBean bean) {

    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> list) {

    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean bean) {

    }

    /**
     * Detaches the fragment from its presenter. The presenter is null if initData never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activites_list_layout;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(TAG, TAG + "-onMyRefresh-");
            if (presenter != null) {
                // Passes the paging position recorded by the last non-empty page.
                presenter.loadMore(lastFileId, dataCount);
            }
        } else {
            // Without network the presenter is not called, so the load-more footer has to be ended
            // here.
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(TAG, TAG + "-onMyRefresh-");
            if (presenter != null) {
                // Both presenter paging fields are zeroed before refresh; the error-layout retry
                // below does the same reset.
                presenter.lastFileId = 0;
                presenter.rowNumber = 0;
                presenter.refresh();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    /**
     * Tapping the error layout hides it and reloads from the start, the same reset as
     * pull-to-refresh but without the network check.
     */
    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_error) {
            layoutError.setVisibility(View.GONE);

            if (presenter != null) {
                presenter.lastFileId = 0;
                presenter.rowNumber = 0;
                presenter.refresh();
            }
        }
    }

    /**
     * Shows the error layout with the message but leaves the list's visibility alone; getNewData
     * hides the list separately.
     */
    @Override
    public void showError(String msg) {
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(msg);
    }

    /**
     * Touch tracking state for the toolbar touch listener. Positions are kept as whole pixels,
     * while lastY keeps the raw float.
     */
    int downY, moveY, downX, moveX;
    private float touchX = 0.0F;
    private float lastY = 0.0F;
    int startY = 0;
    int startX = 0;

    /**
     * Used without a toolbar: only the floating image, pinned flag and button are set, so the
     * touch listener and the onUserVisible check stay off.
     */
    public ActivitesChildListFragment(ImageView floatImg, boolean adsorbed, ScrollFloatinigButton floatButton) {
        this.FloatImg = floatImg;
        this.adsorbed = adsorbed;
        this.floatButton =floatButton;
    }

    public ActivitesChildListFragment(Toolbar toolbar, LinearLayout tabLayout, View tabView,
                                      LinearLayout searchLayout, View headerView, int headerMode,View shadowView,
                                      ImageView floatImg, boolean adsorbed, ScrollFloatinigButton floatButton) {
        // Everything except the floating image is stored only when the toolbar is non-null. With a
        // null toolbar, adsorbed stays false and floatButton stays null even if they are passed
        // in.
        if(toolbar != null){
            this.searchLayout =searchLayout;
            this.tabLayout =tabLayout;
            this.tabView =tabView;
            this.toolbar =toolbar;
            this.titleView =headerView;
            this.headerMode =headerMode;
            this.shadowView =shadowView;
            this.adsorbed = adsorbed;
            this.floatButton =floatButton;
        }
        this.FloatImg = floatImg;
    }
    View shadowView ;
    /**
     * True when the last scroll state change found the list at its top; it starts true before any
     * scroll.
     */
    boolean atTop = true;
    /**
     * 0 is the only header mode that enables the touch listener and the onUserVisible check.
     */
    int headerMode = 0;
    ObjectAnimator inAnimator = null;
    ObjectAnimator outAnimator = null;
    ScrollFloatinigButton floatButton;
    /**
     * When the list is at the top and the application zoom flag is set, atTop is cleared; the next
     * scroll state change recomputes it from the list position.
     */
    @Override
    protected void onUserVisible(){
        if (  toolbar != null && headerMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if(atTop && ReaderApplication.getInstace().isZoom){
                atTop = false;
            }
        }
    }
}
