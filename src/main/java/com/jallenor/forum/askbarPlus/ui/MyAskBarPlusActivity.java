/*
 * Shows the signed-in user's ask-bar questions and follows. initData asks one presenter for both
 * lists, and the two callbacks fill questionList and followsList in whichever order they arrive.
 * Once both have arrived, showMyAskbarData builds a two-page ViewPager of list fragments, or swaps
 * in a recommendation column fragment when both lists are empty. Until then only the loading view
 * shows. Three sources change tabs: the in-layout tab TextViews, the toolbar two-column switch and
 * ViewPager page changes. All three end in selectTab.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.askbarPlus.bean.MyAskBarFollowsBean;
import com.jallenor.forum.askbarPlus.bean.MyAskBarQuestionBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.mvp.presenter.MyAskBarFollowsPresenter;
import com.jallenor.forum.mvp.view.MyAskBarFollowsView;
import com.jallenor.forum.mvp.view.MvpView;
import com.jallenor.forum.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyAskBarFollowsView, MvpView {

    @BindView(R.id.my_askbar_plus_recommend_list)
    FrameLayout myAskbarPlusRecommendList;
    @BindView(R.id.my_askbar_data_list)
    LinearLayout myAskbarDataList;
    @BindView(R.id.ll_my_askbar_plus_loading)
    View llMyAskbarPlusLoading;
    @BindView(R.id.tv_my_askbar_plus_question)
    TextView tvMyAskbarPlusQuestion;
    @BindView(R.id.tv_my_askbar_plus_follow)
    TextView tvMyAskbarPlusFollow;
    @BindView(R.id.my_askbar_plus_question_follow)
    LinearLayout myAskbarPlusQuestionFollow;
    @BindView(R.id.vp_my_askbar_plus)
    ViewPager vpMyAskbarPlus;
    /**
     * Toolbar title, taken from the "columnName" extra in handleArguments.
     */
    private String columnName;
    /**
     * Page number sent with both initial requests; nothing in this class changes it from 0.
     */
    private int pageIndex = 0;
    private MyAskBarFollowsPresenter presenter;
    /**
     * Sent as the user id in both requests; stays "-1" when there is no account.
     */
    private String userId = "-1";
    /**
     * Each flag is set by its own list callback, and showMyAskbarData runs only when both are
     * true; it then resets both to false.
     */
    private boolean questionLoaded = false;
    private boolean followsLoaded = false;
    /**
     * Both lists are created as ArrayList, which is what lets initFragments cast them to ArrayList
     * for putSerializable.
     */
    private List<MyAskBarFollowsBean.ListEntity> followsList = new ArrayList<>();
    private List<MyAskBarQuestionBean.ListEntity> questionList = new ArrayList<>();
    private MyAskBarQuestionListFragment questionFragment;
    private MyAskBarFollowsListFragment followsFragment;
    /**
     * Filled by initFragments in the order question, follows, so list index, pager position and
     * tab index 0/1 all mean the same page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Both drawables share the same base layer and differ only in the colour of their bottom
     * strip; selectTab swaps them between the two tabs.
     */
    private LayerDrawable questionTabBackground, followTabBackground;
    private MyAskBarPagerAdapter pagerAdapter;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void handleArguments(Bundle extras) {
        columnName = extras.getString("columnName");
    }

    @Override
    protected void initView() {

        if (DeviceUtils.isAtLeastLollipop()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        // Both content areas start hidden and only the loading view shows until showMyAskbarData
        // picks one of them.
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.VISIBLE);

        // The active-tab colour layer uses dialogColor, the inactive one uses the grey
        // text_color_ddd, and the base layer uses the card background for dark or light mode.
        ShapeDrawable drawableTab1 = new ShapeDrawable();
        drawableTab1.getPaint().setStyle(Paint.Style.FILL);
        drawableTab1.getPaint().setColor(dialogColor);

        ShapeDrawable drawableTab2 = new ShapeDrawable();
        drawableTab2.getPaint().setStyle(Paint.Style.FILL);
        drawableTab2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable drawableTabbase = new ShapeDrawable();
        drawableTabbase.getPaint().setStyle(Paint.Style.FILL);
        drawableTabbase.getPaint().setColor(readApp.isDarkMode ?
                getResources().getColor(R.color.item_bg_color_dark) : getResources().getColor(R.color.white));
        // In each layer array the colour layer is drawn first and the base layer on top of it.
        Drawable[] layers1 = new Drawable[2];
        layers1[0] = drawableTab1;
        layers1[1] = drawableTabbase;
        Drawable[] layers2 = new Drawable[2];
        layers2[0] = drawableTab2;
        layers2[1] = drawableTabbase;
        questionTabBackground = new LayerDrawable(layers1);
        questionTabBackground.setLayerInset(0, 0, 0, 0, 0);
        // The base layer is inset 2 px from the bottom, so on a 40 px tall tab it covers the top
        // 38 px and the lowest 2 px of the colour layer show as an underline.
        questionTabBackground.setLayerInset(1, 0, 0, 0, 2);
        followTabBackground = new LayerDrawable(layers2);
        questionTabBackground.setLayerInset(0, 0, 0, 0, 0);
        followTabBackground.setLayerInset(1, 0, 0, 0, 2);
        // These starting backgrounds match tab 0 being active; selectTab reassigns them on every
        // switch.
        tvMyAskbarPlusQuestion.setBackgroundDrawable(questionTabBackground);
        tvMyAskbarPlusFollow.setBackgroundDrawable(followTabBackground);
    }

    /**
     * Serves pages straight from the fragments list, so getCount is 0 until initFragments has run
     * and 2 afterwards.
     */
    private class MyAskBarPagerAdapter extends FragmentStatePagerAdapter {

        private MyAskBarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * The tab look is updated first and the pager is moved second. If the page actually changes,
     * onPageSelected calls selectTab again with the same index and repeats the same settings.
     */
    @OnClick({R.id.tv_my_askbar_plus_question, R.id.tv_my_askbar_plus_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_askbar_plus_question:
                selectTab(0);
                vpMyAskbarPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_askbar_plus_follow:
                selectTab(1);
                vpMyAskbarPlus.setCurrentItem(1);
                break;
        }
    }

    /**
     * Hands the lists gathered by the activity to the two fragments as serializable arguments
     * under the keys their readArguments methods read. It appends to fragments, so it runs once
     * for each showTwoColumnTabs call.
     */
    private void initFragments() {
        questionFragment = new MyAskBarQuestionListFragment();
        Bundle questionBundle = new Bundle();
        questionBundle.putSerializable("my_askbar_question_list_data", (ArrayList<MyAskBarQuestionBean.ListEntity>) this.questionList);
        questionFragment.setArguments(questionBundle);

        followsFragment = new MyAskBarFollowsListFragment();
        Bundle followsBundle = new Bundle();
        followsBundle.putSerializable("my_askbar_follows_list_data", (ArrayList<MyAskBarFollowsBean.ListEntity>) this.followsList);
        followsFragment.setArguments(followsBundle);

        fragments.add(questionFragment);
        fragments.add(followsFragment);
    }

    //显示推荐
    private void showRecommendFragment() {
        // Runs when both lists came back empty or null. It shows only the recommendation container
        // and places a column list fragment in it.
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.VISIBLE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        AskBarPlusColumnListFragment mAskBarPlusColumnListFragment = new AskBarPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage", true);
        bundle.putBoolean("isFromMyAskbar", true);
        bundle.putBoolean("isFromMyAsk", true);
        mAskBarPlusColumnListFragment.setArguments(bundle);
        // This runs from a data callback, so the activity may already be finishing.
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        if (!isDestroyed() && !isFinishing()) {
            fm.beginTransaction().replace(R.id.my_askbar_plus_recommend_list, mAskBarPlusColumnListFragment).commitAllowingStateLoss();
        }
    }

    //显示双列切换布局
    private void showTwoColumnTabs() {
        // The in-layout tab strip is hidden here and the toolbar two-column switch takes its
        // place. Its right title copies the left title's colour list so both labels look alike.
        myAskbarDataList.setVisibility(View.VISIBLE);
        myAskbarPlusQuestionFollow.setVisibility(View.GONE);
        ColorStateList colors = tv_title.getTextColors();
        tv_title_right.setTextColor(colors);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title.setText("我的提问");
        tv_title_right.setText("我的关注");
        openTopBarTwoColumnSwitch();
        switchTopBarTwoColumnUnderLine(0);
        // A toolbar tab click only moves the pager; onPageSelected then brings the tabs in line.
        setTopBarTwoColumnClickListener(new BaseActivity.OnTopBarTwoColumnClickListener() {
            @Override
            public void onTabClick(int index) {
                vpMyAskbarPlus.setCurrentItem(index);
            }
        });
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);
        // The order matters here: the listener is added, the fragments are built and tab 0 is
        // selected, and only then is the adapter set, so the pager first sees a full fragments
        // list.
        vpMyAskbarPlus.addOnPageChangeListener(this);
        initFragments();
        selectTab(0);
        pagerAdapter = new MyAskBarPagerAdapter(getSupportFragmentManager());
        vpMyAskbarPlus.setAdapter(pagerAdapter);
    }

    //切换tab
    private void selectTab(int index) {
        // The active tab always gets questionTabBackground with its dialogColor underline, and the
        // other tab gets the grey one. Both TextViews therefore share the same two drawable
        // objects.
        switchTopBarTwoColumnUnderLine(index);
        tvMyAskbarPlusQuestion.setBackgroundDrawable(index == 0 ? questionTabBackground : followTabBackground);
        tvMyAskbarPlusFollow.setBackgroundDrawable(index == 0 ? followTabBackground : questionTabBackground);
        tvMyAskbarPlusQuestion.setSelected(index == 0 ? true : false);
        tvMyAskbarPlusFollow.setSelected(index == 0 ? false : true);
        if (index == 0) {
            tvMyAskbarPlusQuestion.setTextColor(dialogColor);
            tvMyAskbarPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyAskbarPlusFollow.setTextColor(dialogColor);
            tvMyAskbarPlusQuestion.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    //加载完成数据后,显示提问|关注布局or推荐的布局
    private synchronized void showMyAskbarData() {
        // Resetting the flags means one more pair of callbacks would be needed before this method
        // runs again.
        questionLoaded = false;
        followsLoaded = false;
        // If either list has at least one entry, the tabs are shown. For example, 0 questions and
        // 3 follows still show the tabs with an empty question page; only 0 and 0 leads to the
        // recommendations.
        if ((questionList != null && questionList.size() > 0) || (followsList != null && followsList.size() > 0)) {
            showTwoColumnTabs();
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setMyAskbarDataList-0");
        } else {
            showRecommendFragment();
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setMyAskbarDataList-1");
        }
    }

    @Override
    protected void initData() {
        // The account uid is turned into a string here; without an account, userId keeps its "-1"
        // default.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        // The activity is passed as both view arguments, so both list callbacks below come back to
        // this class.
        presenter = new MyAskBarFollowsPresenter(context, this, this);
        //我的关注
        presenter.loadMyFollowsList(pageIndex + "", userId + "");
        //我的提问
        presenter.loadMyQuestionList(pageIndex + "", userId + "");
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> result) {
        // The flag is set even for a null or empty result, so an empty list still counts as
        // loaded. The check then works whichever callback arrives second.
        followsLoaded = true;
        if (result != null && result.size() > 0) {
            followsList.addAll(result);
        }
        if (followsLoaded && questionLoaded) {
            showMyAskbarData();
        }
    }


    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> result) {
        // Mirror of the follows callback: records arrival, appends non-empty results and triggers
        // the layout choice once the other list is also in.
        questionLoaded = true;
        if (result != null && result.size() > 0) {
            questionList.addAll(result);
        }
        if (questionLoaded && followsLoaded) {
            showMyAskbarData();
        }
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
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_askbar_plus;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab look in step when the user swipes between pages.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes userId from the account. In this class userId is read only by initData.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
