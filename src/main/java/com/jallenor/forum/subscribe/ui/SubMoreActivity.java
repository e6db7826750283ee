/*
 * Shows the subscribable columns under one parent column, either as a flat list or as a left-hand
 * column of category tabs beside a pager with one fragment per category. initData checks the
 * column's access rule and either asks SubColumnPresenter for the columns or shows a restriction
 * panel that can open login. The server reply arrives in getSubColumnsView, which picks the layout
 * from the parsed MoreSubscribeBean. Subscribe taps arrive as sticky EventBus events; subMoreAddEV
 * records the target and flags, and subColFollow sends them. The result is posted back as another
 * sticky event that flips the stored state and redraws the list or pages.
 */
package com.jallenor.forum.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.subcolumn.presenter.SubColumnPresenter;
import com.jallenor.forum.subscription.presenter.SubscribePresenter;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.subcolumn.view.SubListView;
import com.jallenor.forum.subscribe.adapter.SubColumnAdapter;
import com.jallenor.forum.subscribe.bean.FolSubscribeBean;
import com.jallenor.forum.subscribe.bean.MoreSubscribeBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen activity that acts as the view for SubColumnPresenter and as the BaseView handed to
 * SubscribePresenter, so the load callbacks and the follow request both return here.
 */
public class SubMoreActivity extends BaseActivity implements SubListView, BaseView {

    @BindView(R.id.sub_more_search_par_lay)
    LinearLayout sub_more_search_par_lay;
    @BindView(R.id.img_right_submit)
    ImageView img_right_submit;

    private String userId;
    private String cid;
    /**
     * When true, the pager starts on the first category instead of the one matching cid or
     * columnID.
     */
    private boolean isListMode;
    /**
     * Set from each subscribe event. It decides subscribeFlag, "1" to subscribe and "0" to
     * unsubscribe.
     */
    private boolean subscribeAction = false;
    /**
     * Written by subMoreAddEV and read by subColFollow. subscribeFlag is also posted from
     * onDestroy after a successful follow.
     */
    private String targetId, subscribeFlag;
    private boolean hasMessage = false;
    private String resultMsg;
    private NewColumn column;
    /**
     * Set when the restriction panel opens the login dialog, so that onResume knows to recheck
     * access after the user returns.
     */
    private boolean waitingForLogin;
    /**
     * Becomes true once any follow request succeeds. onDestroy then posts a RecStateEvent for
     * other screens.
     */
    private boolean subscribed = false;
    private String columnId, columnName;
    @BindView(R.id.sub_more_search_lay)
    LinearLayout subMoreSearchLay;
    @BindView(R.id.sub_more_search_iv)
    ImageView subMoreSearchIv;//搜索
    @BindView(R.id.sub_more_search_et)
    EditText subMoreSearchEt;//搜索

    @BindView(R.id.sub_more_error_iv)
    ImageView errorIv;
    @BindView(R.id.sub_more_error_tv)
    TextView subErrorTv;

    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.sub_more_error_lay)
    LinearLayout subErrorLay;
    @BindView(R.id.column_restrict_error_lay)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingBar;

    /**
     * Backing list shared with subColAdapter. initSubCols refills it in place, so the adapter only
     * needs notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> subColList = new ArrayList<>();
    private SubColumnAdapter subColAdapter = null;

    private SubColumnPagerAdapter sortPagerAdapter = null;
    @BindView(R.id.sub_more_sort_sv)
    ScrollView subSortLeftSv;
    @BindView(R.id.sub_more_sort_left_lay)
    LinearLayout subSortLeftLay;
    @BindView(R.id.sub_more_sort_vp)
    ViewPager subSortRightVp;

    /**
     * Parallel arrays indexed by category tab position. They are rebuilt on each successful sorted
     * response and read by highlightSortTab and scrollToSortTab.
     */
    private TextView sortTextViews[];
    private View sortItemViews[];
    private View sortIndicatorViews[];

    @BindView(R.id.sub_more_sort_lay)
    LinearLayout subMoreSortLay;

    /**
     * Starts as an empty bean so that subFreshRecState can read it before any response has
     * arrived. It is replaced by each parsed response.
     */
    private MoreSubscribeBean moreSubscribe = new MoreSubscribeBean();
    //存储关注专栏返回数据
    FolSubscribeBean folSubscribe = new FolSubscribeBean();
    private SubColumnPresenter presenter = null;
    private SubscribePresenter followPresenter = null;
    /**
     * "0" for a column follow and "1" when the event names a nonzero user ID. It is chosen in
     * subMoreAddEV.
     */
    private String followType = "0";
    /**
     * Index of the last selected category page. onPageSelected compares against it so that it only
     * restyles and scrolls when the page actually changes.
     */
    private int currentPage = 0;
    /**
     * Cached scroll-view measurements, where 0 means not measured yet. They are filled lazily by
     * getLeftViewHeight and getLeftViewCenter.
     */
    private int leftViewHeight = 0;
    private int leftViewCenter = 0;

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected String getToolbarTitleText() {
        // Falls back to the generic subscribe-search title when no column name was passed, whether
        // it is null or empty.
        return StringUtils.isEmpty(columnName) ? getResources().getString(R.string.subscribe_search) : columnName;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // String concatenation turns a missing "cid" into the text "null" rather than null, so
        // later isEmpty checks on cid see a non-empty value.
        cid = bundle.getString("cid") + "";
        if (bundle.containsKey("column")) {
            // A failed cast or read is only printed, which leaves column null. initData then skips
            // the access check.
            try {
                column = (NewColumn) bundle.getSerializable("column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        columnId = bundle.getString("columnID", "");
        columnName = bundle.getString("columnName");
        isListMode = bundle.getBoolean("isList");
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void initView() {
        // Registration is guarded because initView may run while this instance is already
        // registered, and EventBus rejects double registration. Sticky events already posted are
        // delivered at this point.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Status bar setup only runs on devices where DeviceUtils reports translucent-status
        // support. The colour itself is applied next by applyStatusBarColor.
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        loadingBar.setIndicatorColor(dialogColor);
        subMoreLv.setLoadingColor(dialogColor);
        loadingBar.setVisibility(View.VISIBLE);
        // The inline search bar is hidden. Search is reached through the toolbar icon, resized
        // below to a 42dp square and tinted with the theme icon colour.
        sub_more_search_par_lay.setVisibility(View.GONE);
        img_right_submit.setVisibility(View.VISIBLE);
        img_right_submit.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_search));
        img_right_submit.setColorFilter(iconColor);
        ViewGroup.LayoutParams layoutParams = img_right_submit.getLayoutParams();
        layoutParams.height = layoutParams.width = DensityUtils.dp2px(context, 42);
        img_right_submit.setLayoutParams(layoutParams);
        // TYPE_NULL keeps the soft keyboard from opening on the search field. A tap on it only
        // reaches onClick, which opens the search screen.
        subMoreSearchEt.setInputType(InputType.TYPE_NULL);
        if (readApp.isDarkMode && subSortLeftSv != null) {
            subSortLeftSv.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    @Override
    protected void initData() {
        // An empty userId is sent when no account is signed in.
        userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";
        subColAdapter = new SubColumnAdapter(subColList, this, this, cid);
        subMoreLv.setAdapter(subColAdapter);
        presenter = new SubColumnPresenter(this);
        // Without a column argument, columnRestrict keeps whatever value it already has, and that
        // value alone decides between loading and the restriction panel.
        if (column != null) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // A true columnRestrict means the user may see this column, so the columns are requested.
        // A false value shows the restriction panel instead.
        if (columnRestrict) {
            presenter.getSubColumns(cid, userId);
        } else {
            showRestrictError(true);
        }
    }

    /**
     * Toggles the access-restriction panel and hides the search icon while the panel is visible.
     * The click listener is attached only when the panel goes from hidden to visible, so repeated
     * calls do not stack listeners.
     */
    private void showRestrictError(boolean isShow) {
        img_right_submit.setVisibility(isShow ? View.GONE : View.VISIBLE);
        if (isShow) {
            // When access is denied to a user who is already signed in, the second hint is shown,
            // because logging in would not help. Otherwise the panel asks the user to log in.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && AppConfig.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A signed-in user without access gets no action on tap.
                        if (!columnRestrict && AppConfig.isLogin) {
                            return;
                        }
                        // A signed-in user hides the panel and reloads the columns. Anyone else
                        // triggers the login dialog, with waitingForLogin set so onResume can
                        // resume the load.
                        if (AppConfig.isLogin && subColList != null && subColList.size() > 0) {
                            showRestrictError(false);
                            presenter.getSubColumns(cid, userId);
                        } else if (AppConfig.isLogin && getAccountInfo() != null) {
                            showRestrictError(false);
                            presenter.getSubColumns(cid, userId);
                        } else {
                            waitingForLogin = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new LoginDialog(SubMoreActivity.this, context, bundle);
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

    @Override
    public void showLoading() {
        loadingBar.setIndicatorColor(dialogColor);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    /**
     * True hides the loading bar and shows the error layout. False does the reverse, showing
     * loading while a retry runs.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Chooses one of three layouts. A successful reply with categories builds the tab column and
     * pager, and one without categories fills the flat list. A failed or unparsable reply shows
     * the no-data error. A null or empty response changes nothing but the loading bar, which is
     * hidden in every case.
     */
    @Override
    public void getSubColumnsView(String response) {
        if (response != null && !response.equals("")) {
            moreSubscribe = MoreSubscribeBean.objectFromData(response);
            if (moreSubscribe != null) {
                if (moreSubscribe.isSuccess()) {
                    if (moreSubscribe.getSortSubCols() != null && moreSubscribe.getSortSubCols().size() > 0) {
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        // The no-data text is set here as well, so it is ready if a page needs the
                        // error layout later.
                        subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                        if (moreSubscribe.getSortSubCols() != null && moreSubscribe.getSortSubCols().size() > 0) {
                            sortTextViews = new TextView[moreSubscribe.getSortSubCols().size()];
                            sortItemViews = new View[moreSubscribe.getSortSubCols().size()];
                            sortIndicatorViews = new View[moreSubscribe.getSortSubCols().size()];
                            if (subSortLeftLay != null) {
                                // Old tabs from an earlier response are removed first so that tabs
                                // do not accumulate on reload.
                                subSortLeftLay.removeAllViews();
                            }
                            int selected = 0;
                            for (int i = 0; i < moreSubscribe.getSortSubCols().size(); i++) {
                                View subItem = LayoutInflater.from(this).inflate(R.layout.item_sub_sort, null);
                                // the view id holds the tab index, read back in onItemClick
                                subItem.setId(i);
                                TextView sub_more_tv = subItem.findViewById(R.id.item_sub_sort_tv);
                                View sub_more_view = subItem.findViewById(R.id.item_sub_sort_v);
                                LinearLayout parent_ll = subItem.findViewById(R.id.parent_layot);
                                sub_more_view.setBackgroundColor(dialogColor);
                                String sortStr = moreSubscribe.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Names longer than three characters are broken after the first
                                // two. For example "ABCDE" becomes "AB" over "CDE", and "ABCD"
                                // becomes "AB" over "CD", so each tab shows at most two lines.
                                if (sortStr.length() > 3) {
                                    sortStr = sortStr.substring(0, 2) + "\n" + sortStr.substring(2, sortStr.length());
                                }
                                sub_more_tv.setText(sortStr);
                                if (readApp.olderVersion) {
                                    sub_more_tv.setTextSize(20);
                                }
                                sortTextViews[i] = sub_more_tv;
                                sortItemViews[i] = subItem;
                                sortIndicatorViews[i] = sub_more_view;

                                subSortLeftLay.addView(subItem);
                                final int pos = i;
                                subItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onItemClick(v, pos);
                                    }
                                });
                                // The last matching category wins, and the columnID check comes
                                // after the cid check. If cid matches index 1 and columnID matches
                                // index 3, selected ends as 3. In list mode both checks are
                                // skipped and selected stays 0.
                                if (!isListMode && !StringUtils.isEmpty(cid) && StringUtils.parseInt(cid) == moreSubscribe.getSortSubCols().get(i).getSortSubColum().getColumnID()) {
                                    selected = i;
                                }
                                if (!isListMode && !StringUtils.isEmpty(columnId) && StringUtils.parseInt(columnId) == moreSubscribe.getSortSubCols().get(i).getSortSubColum().getColumnID()) {
                                    selected = i;
                                }
                            }
                            highlightSortTab(selected);
                            final int selected_f = selected;
                            // Tab positions are only known after layout, so scrolling to the
                            // selected tab waits for the next global layout. The listener removes
                            // itself so it runs once.
                            subSortLeftLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    subSortLeftLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    scrollToSortTab(selected_f);
                                }
                            });
                            // Records the selected index in currentPage before the listener is
                            // attached. After that, later selections compare against it, and the
                            // highlight from the line above is not redone.
                            pageChangeListener.onPageSelected(selected);
                            subSortRightVp.addOnPageChangeListener(pageChangeListener);
                            // The adapter reads moreSubscribe in its constructor, so it must be
                            // created after the bean above has been stored.
                            sortPagerAdapter = new SubColumnPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(sortPagerAdapter);
                            subSortRightVp.setCurrentItem(selected);
                        }
                    } else {
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);
                        initSubCols(moreSubscribe);
                        subColAdapter.notifyDataSetChanged();
                    }
                } else {
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    // When the theme gray flag is 1, the error image is desaturated to grayscale
                    // with a zero-saturation colour matrix.
                    if (themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(f);
                    }
                    subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                }
            } else {
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(f);
                }
                subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
            }
        }
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Flattens each sub-column of the bean into a string map for SubColumnAdapter, replacing the
     * previous contents of subColList. Callers notify the adapter afterwards.
     */
    public void initSubCols(MoreSubscribeBean moreSubscribe1) {
        if (subColList != null) {
            subColList.clear();
        }
        for (int i = 0; i < moreSubscribe1.getSubCols().size(); i++) {
            HashMap<String, String> hashmap = new HashMap<>();
            hashmap.put("columnID", moreSubscribe1.getSubCols().get(i).getColumnID() + "");
            hashmap.put("imgUrl", moreSubscribe1.getSubCols().get(i).getImgUrl() + "");
            hashmap.put("columnName", moreSubscribe1.getSubCols().get(i).getColumnName() + "");
            hashmap.put("description", moreSubscribe1.getSubCols().get(i).getDescription() + "");
            hashmap.put("isSubscribed", moreSubscribe1.getSubCols().get(i).isIsSubscribed() + "");
            hashmap.put("columnStyle", moreSubscribe1.getSubCols().get(i).getColumnStyle());
            // Only user-type subscriptions, marked "1", keep their userID. All other entries get
            // isUserSubscribe "0" and userID "0". subMoreAddEV later uses that ID to pick
            // followType.
            if ("1".equals(moreSubscribe1.getSubCols().get(i).getIsUserSubscribe())) {
                hashmap.put("isUserSubscribe", "1");
                hashmap.put("userID", moreSubscribe1.getSubCols().get(i).getUserID());
            } else {
                hashmap.put("isUserSubscribe", "0");
                hashmap.put("userID", "0");
            }
            subColList.add(hashmap);
        }
    }

    /**
     * All four search controls open the same search screen, scoped to this parent column through
     * cid.
     */
    @OnClick({R.id.sub_more_search_iv, R.id.sub_more_search_et, R.id.img_right_submit, R.id.sub_more_search_lay})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.sub_more_search_iv:
            case R.id.sub_more_search_et:
            case R.id.sub_more_search_lay:
            case R.id.img_right_submit:
                // Returns without opening anything when ClickGuard.isFastClick() reports true, so
                // a burst of taps cannot start several search screens.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                intent.setClass(this, SearchSubActivityK.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the follow or unfollow chosen by subMoreAddEV, which must have set followType,
     * targetId, subscribeFlag and followPresenter first. The user ID is re-read because login may
     * have happened since initData.
     */
    public void subColFollow() {
        userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";
        followPresenter.subscribeColumn(followType, userId, targetId, subscribeFlag, new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null && !result.equals("")) {
                    folSubscribe = FolSubscribeBean.objectFromData(result);
                    if (folSubscribe != null) {
                        // Only the first entry in the returned cids list is inspected.
                        if (folSubscribe.getCids().size() > 0) {
                            if (folSubscribe.getCids().get(0).isSuccess()) {
                                subscribed = true;
                                // A sticky SubFreshRecStateEvent is posted, which this activity
                                // also subscribes to. That event flips the stored subscription
                                // state for the returned cid and redraws the list.
                                EventBus.getDefault().postSticky(new EventMessages.SubFreshRecStateEvent(true, folSubscribe.getCids().get(0).getCid() + ""));
                                resultMsg = folSubscribe.getCids().get(0).getMsg().toString();
                                hasMessage = true;
                            } else {
                                resultMsg = folSubscribe.getCids().get(0).getMsg();
                                // A failed result only sets hasMessage when the server sent text,
                                // so an empty failure shows no toast.
                                if (!StringUtils.isEmpty(resultMsg)) {
                                    hasMessage = true;
                                }
                            }
                        }
                        if (hasMessage) {
                            ToastUtils.show(resultMsg);
                            // hasMessage is cleared after the toast, so the next response starts
                            // without a pending message.
                            hasMessage = false;
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorEvent) {
                ToastUtils.show(getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only after the restriction panel opened the login dialog and the user is now signed
        // in, and only for columns whose accessType is not 0. The access check is then redone with
        // the new account.
        if (waitingForLogin && AppConfig.isLogin && column != null && column.accessType != 0) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (columnRestrict) {
                if (AppConfig.isLogin) {
                    showRestrictError(false);
                    userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";
                    // Columns are requested only if none are loaded yet, which avoids a second
                    // request when some are already shown.
                    if (subColList == null || subColList.size() <= 0) {
                        presenter.getSubColumns(cid, userId);
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity unregisters before posting, so this instance does not receive its own
        // sticky event. Another screen can pick up the RecStateEvent later to refresh after this
        // one closes.
        EventBus.getDefault().unregister(this);
        if (subscribed) {
            EventBus.getDefault().postSticky(new EventMessages.RecStateEvent(subscribeFlag, true));
        }
    }


    /**
     * Flips the stored subscription state of the column named in the event and redraws the pager
     * or the list. Every category containing that column ID is toggled, so a column listed under
     * two categories changes in both.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(EventMessages.SubFreshRecStateEvent eventMessages) {
        Logger.debug("====subFreshRecState====", "====SubMoreActivity====" + eventMessages.refresh);
        if (eventMessages.refresh) {
            List<MoreSubscribeBean.SortSubColsBean> sortSubCols = moreSubscribe.getSortSubCols();
            if (sortSubCols != null && moreSubscribe.getSortSubCols().size() > 0) {
                for (int i = 0; i < moreSubscribe.getSortSubCols().size(); i++) {
                    for (int j = 0; j < moreSubscribe.getSortSubCols().get(i).getSubCols().size(); j++) {
                        if ((moreSubscribe.getSortSubCols().get(i).getSubCols().get(j).getColumnID() + "").equals(eventMessages.columnId)) {
                            boolean subscribe = moreSubscribe.getSortSubCols().get(i).getSubCols().get(j).isIsSubscribed();
                            moreSubscribe.getSortSubCols().get(i).getSubCols().get(j).setIsSubscribed(!subscribe);
                        }
                    }
                }
                // Re-selecting the current page keeps the tab highlight in sync.
                // notifyDataSetChanged, with the adapter's POSITION_NONE, makes the pager rebuild
                // each page from the updated bean.
                pageChangeListener.onPageSelected(currentPage);
                sortPagerAdapter.notifyDataSetChanged();
            } else if (moreSubscribe.getSubCols() != null && subColAdapter != null) {
                for (int i = 0; i < moreSubscribe.getSubCols().size(); i++) {
                    if ((moreSubscribe.getSubCols().get(i).getColumnID() + "").equals(eventMessages.columnId)) {
                        boolean subscribe = moreSubscribe.getSubCols().get(i).isIsSubscribed();
                        moreSubscribe.getSubCols().get(i).setIsSubscribed(!subscribe);
                    }
                }
                initSubCols(moreSubscribe);
                subColAdapter.notifyDataSetChanged();
            }
            // The sticky event is removed so it is not replayed the next time a subscriber
            // registers.
            EventBus.getDefault().removeStickyEvent(eventMessages);
        }
    }

    /**
     * Reloads the columns whenever a RecStateEvent arrives, using the current account.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(EventMessages.RecStateEvent eventMessages) {
        Logger.debug("====subFreshRecBackState====", "====SubMoreActivity====" + eventMessages.flag);
        userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";
        // The presenter is created here if it is still null, as it can be when a sticky event is
        // replayed by register before initData runs.
        if (presenter == null) {
            presenter = new SubColumnPresenter(this);
        }
        presenter.getSubColumns(cid, userId);
        EventBus.getDefault().removeStickyEvent(eventMessages);
    }

    /**
     * Handles a subscribe tap from a list row or page. It records the target and flags for
     * subColFollow, then either sends the request, asks for phone binding, or asks for login.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(EventMessages.ColumnSubscribeEvent2 eventMessages) {
        subscribeAction = eventMessages.isSubscribe;
        targetId = eventMessages.columnId;
        followType = "0";
        if (!StringUtils.isEmpty(eventMessages.userId) && !"0".equals(eventMessages.userId)) {
            followType = "1";
        }
        if (subscribeAction) {
            subscribeFlag = "1";
        } else {
            subscribeFlag = "0";
        }
        if (AppConfig.isLogin) {
            // Signed-in accounts with uType above 0 and no mobile number get the phone-binding
            // dialog instead of the request whenever the config requires a bound phone.
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(SubMoreActivity.this, context, bundle, true);
            } else {
                // doFollow false records the target and flags but sends nothing.
                if (eventMessages.doFollow) {
                    followPresenter = new SubscribePresenter(this);
                    subColFollow();
                }
            }
        } else {
            new LoginDialog(SubMoreActivity.this, context, null);
        }
        // The event is removed on every path so a stale tap is not replayed on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(eventMessages);
    }

    public void onItemClick(View view, int pos) {
        // Each tab's view ID was set to its index when built, so this moves the pager to that
        // page. The page change listener then restyles and scrolls the tab column.
        subSortRightVp.setCurrentItem(view.getId());
    }

    /**
     * Holds one SubColumnFragment per category. Each fragment gets the whole bean, its category's
     * column ID and the parent cid.
     */
    public class SubColumnPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public SubColumnPagerAdapter(FragmentManager fm) {
            super(fm);
            buildFragments(moreSubscribe);
        }

        /**
         * The old list is cleared before the new one replaces it. notifyDataSetChanged then tells
         * the pager that the page count may have changed.
         */
        private void setFragments(ArrayList<Fragment> list) {
            if (null != this.fragments) {
                this.fragments.clear();
            }

            this.fragments = list;
            notifyDataSetChanged();
        }

        /**
         * Reads the activity's moreSubscribe field, so the page count always equals that bean's
         * category count at the moment of the call.
         */
        public void buildFragments(MoreSubscribeBean moreSubscribe) {
            ArrayList<Fragment> list = new ArrayList<Fragment>();
            int size = SubMoreActivity.this.moreSubscribe.getSortSubCols().size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = new SubColumnFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("submorebean", SubMoreActivity.this.moreSubscribe);
                bundle.putInt("col_id", SubMoreActivity.this.moreSubscribe.getSortSubCols().get(i).getSortSubColum().getColumnID());
                bundle.putString("cid", cid);
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            setFragments(list);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and re-request all pages.
         * subFreshRecState relies on this to redraw subscription states.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        // Called by ViewPager on swipes and directly by this activity. The pager is moved only
        // when it is not already on the position. Restyling and scrolling happen only when the
        // position differs from currentPage.
        @Override
        public void onPageSelected(int position) {
            if (subSortRightVp.getCurrentItem() != position) {
                subSortRightVp.setCurrentItem(position);
            }
            if (currentPage != position) {
                highlightSortTab(position);
                scrollToSortTab(position);
            }

            currentPage = position;
        }
    };

    /**
     * Resets every other tab to the unselected background, hidden indicator and text colour, then
     * styles the chosen one. The arrays must already be built and position must be a valid tab
     * index.
     */
    private void highlightSortTab(int position) {
        for (int i = 0; i < sortTextViews.length; i++) {
            if (i != position) {
                sortIndicatorViews[i].setVisibility(View.GONE);
                sortItemViews[i].setBackgroundResource(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.bg_live_item);
                sortTextViews[i].setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.black));
            }
        }
        sortIndicatorViews[position].setVisibility(View.VISIBLE);
        sortItemViews[position].setBackgroundResource(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white);
        sortTextViews[position].setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
    }

    /**
     * Scrolls the tab column so the tab's middle sits at the middle of the scroll view. For a tab
     * with top 400 and height 100 in a 600-high scroll view, the target is 400 - 300 + 50 = 150.
     */
    private void scrollToSortTab(int position) {
        int s_y = sortItemViews[position].getTop() - getLeftViewCenter() + getViewHeight(sortItemViews[position]) / 2;
        subSortLeftSv.smoothScrollTo(0, s_y);
    }

    private int getLeftViewCenter() {
        // A zero result is recomputed on the next call, so a measurement taken before layout does
        // not stay cached.
        if (leftViewCenter == 0) {
            leftViewCenter = getLeftViewHeight() / 2;
        }
        return leftViewCenter;
    }

    private int getLeftViewHeight() {
        // The height is cached on the first nonzero measurement. Later size changes of the scroll
        // view are not picked up.
        if (leftViewHeight == 0) {
            leftViewHeight = subSortLeftSv.getBottom() - subSortLeftSv.getTop();
        }
        return leftViewHeight;
    }

    private int getViewHeight(View v) {
        return v.getBottom() - v.getTop();
    }
}
