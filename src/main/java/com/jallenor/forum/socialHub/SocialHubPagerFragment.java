/*
 * Hosts a two-page ViewPager of social list fragments with a top tab bar, create, publish and
 * share buttons, and an optional floating column ad. readArguments reads the flags first.
 * initViewsAndEvents then registers with EventBus and sets the create button label, loading it
 * from a FollowManager detail request when none is cached. It then checks column access and either
 * builds the pages in initTabs or shows the restriction layout. onUserVisible, and onHiddenChanged
 * when the fragment is shown again, recheck access and build the pages if they are still missing.
 * Tab clicks, page selection and updateTabStyle keep the highlighted tab and the pager's current
 * item in step. Paging disables the swipe refresh of a hosting SocialDetailsActivity and turns it
 * back on when paging stops.
 */
package com.jallenor.forum.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.activites.SocialPagerAdapter;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.core.network.AdvRequest;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.digital.DataCallback;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;
import com.jallenor.forum.socialHub.presenter.FollowManager;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialHubPagerFragment extends BaseFragment2
        implements ViewPager.OnPageChangeListener {
    private int currentIndex;
    private NewColumn column;

    @BindView(R.id.top_layout)
    LinearLayout top_layout;

    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    // 分享
    @BindView(R.id.share_social)
    ImageView share_social;
    /**
     * Created on the first share click and reused after that.
     */
    private SocialHubNavigator shareHelper;
    private SocialPagerAdapter pagerAdapter;
    /**
     * Page titles handed to the pager adapter; initTabs adds two each time it builds the pages.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private int homeCurrentIndex;
    /**
     * Last type 11 ad accepted from the column ad response; clicking the floating image opens it,
     * and does nothing while this is null.
     */
    ColumenAdvBean.ListBean floatingAd;
    /**
     * Set from the loadFloatImage callback.
     */
    int adPosition = 0;

    // 参与
    @BindView(R.id.publish_social)
    ImageView publish_social;
    // 创建
    @BindView(R.id.create_social)
    ImageView create_social;
    @BindView(R.id.create_social_name)
    TextView create_social_name;
    @BindView(R.id.square_tv)
    TextView square_tv;
    @BindView(R.id.follow_tv)
    TextView follow_tv;
    /**
     * Label for the create button and the title extra sent to CreateSocialActivity; it stays null
     * until the detail request returns a name.
     */
    private String createSocialTitle;
    private String aid;
    private int categoryId;

    /**
     * Pages built by initTabs; syncWaterfallsPosition pushes category changes into them when they
     * are waterfall lists.
     */
    public Fragment firstFragment, secondFragment;
    /**
     * Also serves as the built-or-not marker: initTabs, onUserVisible and the restriction click
     * all test its size.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Chooses the pages: "1" builds the first only, "2" the second only, and "-1" (the default) or
     * "0" builds both.
     */
    private String showType;
    /**
     * Page to open when the pager is set up; setCurrentPosition keeps it current, and
     * setupViewPager clamps it to the last page.
     */
    private int currentPosition = 0;
    private String showIcon;

    boolean homeScroll = false;
    /**
     * Set from isFloatAdv; initTabs requests the floating ad only when this is true.
     */
    boolean floatAdvEnabled = false;

    boolean pendingFlag = false;

    boolean initialFlag = true;

    private boolean oneColumn;

    /**
     * True on a social detail page. It switches the page titles and list types, hides the top bar
     * and the create label, and hides the action buttons.
     */
    private boolean socialDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.social_hub_view_pager;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The first two flags come from the bundle passed in and the rest from getArguments();
        // each falls back to its default when its key is absent.
        floatAdvEnabled = bundle.getBoolean("isFloatAdv", false);
        homeScroll = bundle.getBoolean("isHomeScroll", false);
        // May be null; later uses check for that before reading its fields.
        column = (NewColumn) getArguments().getSerializable("column");
        showIcon = getArguments().getString("isShowIcon");
        showType = getArguments().getString("showType", "-1");
        currentIndex = getArguments().getInt("currentIndex");
        categoryId = getArguments().getInt("categoryID", 0);
        oneColumn = getArguments().getBoolean("isLvOneColumn", false);
        socialDetail = getArguments().getBoolean("isSocialDetailPage", false);
        aid = getArguments().getString("aid", "0");
    }

    @Override
    protected void initViewsAndEvents() {
        // Checked first because EventBus throws when an already registered subscriber registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Applies the elder-mode font size once at start; later OlderVersionEvent posts call the
        // same method on the main thread.
        olderVersionSwitch(null);
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(
                    context.getResources().getColor(R.color.item_bg_color_dark));
        }
        if (activity instanceof HomeActivityNew) {
            homeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }

        // The title is empty on first creation, so the detail request runs; once it is known,
        // later view setups reuse it without a request.
        if (StringUtils.isEmpty(createSocialTitle)) {
            FollowManager followManager = new FollowManager(context);
            followManager.loadDetail("0", new ResponseCallback<SocialDetailBean>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SocialDetailBean socialDetailBean) {
                    // 用接口返回的名称更新创建按钮文字
                    if (socialDetailBean != null && socialDetailBean.info != null
                            && !StringUtils.isEmpty(socialDetailBean.info.createModuleName)) {
                        if (StringUtils.isEmpty(createSocialTitle)) {//防止赋值覆盖上一次
                            createSocialTitle = socialDetailBean.info.createModuleName;
                        }
                        // On a detail page the label is hidden rather than filled.
                        if (!socialDetail) {
                            create_social_name.setText(createSocialTitle);
                        } else {
                            create_social_name.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(SocialDetailBean socialDetailBean) {
                    // 失败后隐藏创建名称
                    create_social_name.setVisibility(View.GONE);
                }
            });

        } else {
            if (!socialDetail) {
                create_social_name.setText(createSocialTitle);
            } else {
                create_social_name.setVisibility(View.GONE);
            }
        }


        // Two pages are kept alive on each side of the current one, so both list pages stay
        // created while switching.
        vpNews.setOffscreenPageLimit(2);

        setSlideEnabled(true);

        if (column != null) { // 有可能为null

            hasColumnAccess = ((BaseActivity) activity)
                    .checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        // With access, pages are built only while the parent is visible, and a later onUserVisible
        // builds them otherwise; without access, the restriction layout is shown instead.
        if (hasColumnAccess) {
            if (isParentVisible(getParentFragment())) {
                initTabs();
            }
        } else {
            showRestrictError(true);
        }
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.d(TAG, TAG + "-onFirstUserVisible-");
    }

    @Override
    protected void onUserVisible() {
        // Only columns with a nonzero accessType are gated, and they need both group access and a
        // login. For example, a logged-out member of an allowed group still sees the restriction.
        if (column != null && column.accessType != 0) {
            hasColumnAccess = ((BaseActivity) activity)
                    .checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) {
                if (AppConfig.isLogin) {
                    showRestrictError(false);

                    // The size test makes sure a later visit does not rebuild pages that already
                    // exist.
                    if (fragments.size() <= 0 && isParentVisible(getParentFragment())) {
                        initTabs();
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else if (isParentVisible(getParentFragment())) {
            // For an ungated or null column, initTabs skips the page setup when pages already
            // exist, but it still runs the ad and button steps.
            initTabs();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Both tab labels use size 18 in elder mode and 14 otherwise; the event argument is never
     * read, so the direct call with null works.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent y) {
        if (readApp.olderVersion) {
            square_tv.setTextSize(18);
            follow_tv.setTextSize(18);
        } else {
            square_tv.setTextSize(14);
            follow_tv.setTextSize(14);
        }
    }

    private void initTabs() {
        // Pages and titles are created only on the first build; later calls go straight to the ad
        // and button steps.
        if (fragments.size() == 0) {
            // Highlights the first tab, which matches currentPosition's starting value of 0.
            updateTabStyle(0);
            int listType = 0;
            if (socialDetail) {
                titles.add("最新");
                titles.add("最热");
            } else {
                titles.add(getResources().getString(R.string.social_square_tv));
                titles.add(getResources().getString(R.string.social_follow_tv));
            }


            boolean isShowWaterfalls = false; // 默认不使用瀑布流
            // The waterfall layout is possible only inside SocialDetailsActivity; any other host
            // gets the plain list.
            if (activity instanceof SocialDetailsActivity) {
                isShowWaterfalls = ((SocialDetailsActivity) activity).isWaterFallsList();
            }
            if ("1".equals(showType) || "-1".equals(showType) || "0".equals(showType)) {
                if (isShowWaterfalls) {
                    firstFragment = new SocialWaterfallsListFragment();
                } else {
                    firstFragment = new SocialHubListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", -1);
                if (socialDetail) {
                    // The first page gets list type 0, or 2 on a detail page; the second gets 1,
                    // or 3 on a detail page.
                    listType = 2;
                }
                bundle.putInt("listType", listType);
                bundle.putString("aid", aid);
                bundle.putInt("categoryID", categoryId);
                bundle.putBoolean("isSocialDetailPage", socialDetail);

                firstFragment.setArguments(bundle);
                fragments.add(firstFragment);
            }
            if ("2".equals(showType) || "-1".equals(showType) || "0".equals(showType)) {
                if (isShowWaterfalls) {
                    secondFragment = new SocialWaterfallsListFragment();
                } else {
                    secondFragment = new SocialHubListFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", -1);
                int listTypeSecond = 1;
                if (socialDetail) {
                    listTypeSecond = 3;
                }
                bundle.putInt("listType", listTypeSecond);
                bundle.putString("aid", aid);
                bundle.putInt("categoryID", categoryId);
                bundle.putBoolean("isSocialDetailPage", socialDetail);

                secondFragment.setArguments(bundle);
                fragments.add(secondFragment);
            }
            setupViewPager(fragments);
            // 详情页不展示顶部导航栏
            if (socialDetail) {
                top_layout.setVisibility(View.GONE);
            }
        }

        // 悬浮广告
        if (floatAdvEnabled && imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            AdvRequest advRequest = new AdvRequest();

            advRequest.loadColumnAdv("" + column.columnID, new DataCallback<String>() {
                @Override
                public void onSuccess(String response, String TAG) {
                    if (response != null) {
                        ColumenAdvBean responseBean = ColumenAdvBean.objectFromData(response);

                        if (responseBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = responseBean.getList();

                            // Every type 11 entry that passes the filter is loaded into the same
                            // image and stored in floatingAd, so the last such entry in the list
                            // becomes the click target.
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean object = list.get(i);

                                if (object.getType() == 11) {
                                    // The contribution check runs only once configresponse is
                                    // loaded; while it is null, every type 11 ad is kept.
                                    if (readApp.configresponse != null) {

                                        // 未开启投稿时跳过该类广告
                                        if (object.getAdLinkType() == 4
                                                && readApp.configresponse.userContribute == 0) {
                                            continue;
                                        }
                                    }
                                    floatingAd = object;

                                    loadFloatImage(object.getImgUrl(), imgFloatingHomeMsg,
                                            new ResponseCallback<Integer>() {
                                                @Override
                                                public void onSuccess(Integer s) {
                                                    adPosition = s;
                                                }

                                                @Override
                                                public void onError(Integer s) {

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

                @Override
                public void onError(String code, String message) {

                }
            });
            // The listener reads floatingAd when clicked, so it opens whichever ad the response
            // stored last.
            imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (floatingAd != null) {
                        ColumnNavigator.navigate(activity, floatingAd);
                    }
                }
            });
        }

        // A detail page hides publish and create outright, but makes share INVISIBLE so it keeps
        // its space in the layout; otherwise gray mode desaturates all three.
        if (socialDetail) {
            publish_social.setVisibility(View.GONE);
            create_social.setVisibility(View.GONE);
            share_social.setVisibility(View.INVISIBLE);
        } else if (readApp.isOneKeyGray) {
            GrayUtils.setGray(publish_social);
            GrayUtils.setGray(create_social);
            GrayUtils.setGray(share_social);
        }

    }

    /**
     * Gives the tab at position the tinted background and theme text color, and gives the other
     * tab the plain look; 0 is square_tv and 1 is follow_tv. The method also makes top_layout
     * visible, which is why initTabs hides it again afterwards on detail pages.
     */
    private void updateTabStyle(int position) {
        if (top_layout.getVisibility() != View.VISIBLE) {
            top_layout.setVisibility(View.VISIBLE);
        }

        // 未选中-背景色圆角、选中-主题色浅底圆角
        GradientDrawable unSelectItemDrawable =
                DrawableUtils.createShape(DensityUtils.dpToPx(context, 4.0F), readApp.isDarkMode
                        ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE, true, 0);
        // The replace adds an alpha byte to the theme color, so "#E53935" becomes "#10E53935", a
        // faint tint of the same hue.
        GradientDrawable selectItemDrawable =
                DrawableUtils.createShape(DensityUtils.dpToPx(context, 4.0F),
                        Color.parseColor(
                                readApp.isOneKeyGray ? "#DCDCDC" : themeData.themeColor.replace("#", "#10")),
                        true, 0);
        int unSelectFontColor = Color.BLACK;
        if (readApp.isDarkMode) {
            unSelectFontColor = getResources().getColor(R.color.title_text_color_dark);
        }
        int selectFontColor = themeColor;

        if (square_tv != null) {
            square_tv.setBackground(position == 0 ? selectItemDrawable : unSelectItemDrawable);
            square_tv.setTextColor(position == 0 ? selectFontColor : unSelectFontColor);
        }
        if (follow_tv != null) {
            follow_tv.setBackground(position == 1 ? selectItemDrawable : unSelectItemDrawable);
            follow_tv.setTextColor(position == 1 ? selectFontColor : unSelectFontColor);
        }
    }


    /**
     * Clamps the stored position to the pages that exist. For example, a position of 1 with only
     * one page (showType "1") becomes 0 before the pager is moved there.
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {
        pagerAdapter = new SocialPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        if (currentPosition >= fragments.size()) {
            currentPosition = fragments.size() - 1;
        }
        setCurrentPosition(currentPosition, false);
    }

    /**
     * The hint text depends on the cause: a logged-in user without access gets hint2, and anyone
     * else gets the login hint.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(
                    (!hasColumnAccess && AppConfig.isLogin)
                    ? R.string.column_restrict_hint2
                    : R.string.column_restrict_hint));

            // The click listener is attached only when the layout goes from hidden to visible.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);

                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // 已登录但无访问权限时不处理点击
                        if (!hasColumnAccess && AppConfig.isLogin) {
                            return;
                        }
                        // A logged-in user with pages just hides the layout; a logged-in user
                        // without pages gets them built if the parent is visible; a logged-out
                        // user gets the login dialog with the isdetail flag.
                        if (AppConfig.isLogin && fragments.size() > 0) {
                            showRestrictError(false);
                        } else if (AppConfig.isLogin && getParentFragment() != null) {

                            if (isParentVisible(getParentFragment())) {
                                initTabs();
                            }


                        } else {
                            Bundle bundle = new Bundle();

                            bundle.putBoolean("isdetail", true);

                            new LoginDialog(activity, context, bundle);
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
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents, so the subscriber is not kept after
        // the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after hiding runs the same access recheck and page build as a
        // visibility change.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(TAG, TAG + "-onPageScrollStateChanged-");
        // 0 is ViewPager.SCROLL_STATE_IDLE: when paging settles, the host's swipe refresh is
        // turned back on, but only if the host allows refresh.
        if (state == 0) {
            if (activity instanceof SocialDetailsActivity) {
                if (((SocialDetailsActivity) activity).isEnableRefresh) {
                    ((SocialDetailsActivity) activity).swiperefresh.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.d(TAG, TAG + "-onPageScrolled-");

        // Disables the host's swipe refresh while pages move, so a sideways drag is not also taken
        // as a pull to refresh.
        if (activity instanceof SocialDetailsActivity) {
            if (((SocialDetailsActivity) activity).isEnableRefresh) {
                ((SocialDetailsActivity) activity).swiperefresh.setEnabled(false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        Logger.d(TAG, TAG + "-onPageSelected-news-columns-position-" + position);

        // Inside SocialDetailsActivity the activity's own tab views follow the page, instead of
        // this fragment's top bar.
        if (activity instanceof SocialDetailsActivity) {
            ((SocialDetailsActivity) activity).updateTabLayoutViews(position);
        } else {
            updateTabStyle(position);
        }

        // 分享
        if (!socialDetail) {
            // Share is hidden on the second page (position 1) and shown on the first.
            share_social.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);
        }

    }

    @OnClick({R.id.square_tv, R.id.follow_tv, R.id.create_social, R.id.publish_social,
            R.id.share_social, R.id.layout_error})
    public void onViewClicked(View view) {
        // Receives the clicks for the six ids listed in @OnClick.
        switch (view.getId()) {
            // 广场 点击后切换到广场tab
            case R.id.square_tv:
                // setCurrentItem also fires onPageSelected, which applies the same style again
                // once the page changes.
                updateTabStyle(0);// 决定切换色
                if (vpNews != null) {
                    vpNews.setCurrentItem(0);// 处理切换滑动
                }
                break;
            // 关注 点击后切换到关注tab
            case R.id.follow_tv:
                updateTabStyle(1);
                if (vpNews != null) {
                    vpNews.setCurrentItem(1);
                }
                break;
            // 创建
            case R.id.create_social:
                // A logged-out user gets the login dialog; otherwise LoginChecker checks the login
                // first and opens the create screen only on success.
                if (!AppConfig.isLogin) {
                    new LoginDialog(activity, context, null);
                } else {
                    LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                Intent intent = new Intent(context, CreateSocialActivity.class);
                                // The title is null when the detail request has not returned a
                                // name.
                                intent.putExtra("title", createSocialTitle);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
            // 参与-发表
            case R.id.publish_social:
                if (!AppConfig.isLogin) {
                    new LoginDialog(activity, context, null);
                } else {
                    LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                Intent intent = new Intent(context, PublishDynamicSocialActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
            // 分享
            case R.id.share_social:

                if (shareHelper == null) {
                    shareHelper = new SocialHubNavigator();
                }
                // Without a column, the title and description are shared as empty strings
                // alongside aid.
                String title = column != null ? column.columnName : "";

                String brief = column != null ? column.description : "";
                shareHelper.shareDynamic(context, title, "", aid, "", brief);
                break;

            case R.id.layout_error:
                // Tapping the error layout retries the page build.
                initTabs();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the item even when the pager is null, so setupViewPager opens that page later.
     */
    public void setCurrentPosition(int item, boolean smoothScroll) {
        Logger.d(TAG, TAG + "-setCurrentPosition-" + item);
        if (vpNews != null) {
            vpNews.setCurrentItem(item, smoothScroll);
        }

        currentPosition = item;
    }

    /**
     * Page swiping and child-scroll blocking are always set opposite to each other.
     */
    public void setSlideEnabled(boolean enabled) {
        vpNews.setSlide(enabled);

        vpNews.setStopChildScroll(!enabled);
    }

    /**
     * Only waterfall pages take the category; list pages are left as they are. Each waterfall page
     * gets both the field and the setter call.
     */
    public void syncWaterfallsPosition(int position) {
        if (firstFragment instanceof SocialWaterfallsListFragment) {
            ((SocialWaterfallsListFragment) firstFragment).categoryId = position;
            ((SocialWaterfallsListFragment) firstFragment).setCategoryId(position);
        }

        if (secondFragment instanceof SocialWaterfallsListFragment) {
            ((SocialWaterfallsListFragment) secondFragment).categoryId = position;

            ((SocialWaterfallsListFragment) secondFragment).setCategoryId(position);

        }
    }

    /**
     * These title bar views are set only by the constructor with arguments, and only when its
     * toolbar is not null.
     */
    Toolbar toolbar;
    View leftView;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    View rightView;


    /**
     * Android needs a public no-argument constructor to re-create the fragment; with it, every
     * title bar field stays null.
     */
    public SocialHubPagerFragment() {

    }

    /**
     * When toolbar is null, nothing is stored, so the views stay null and pagerOffset stays 0.
     */
    public SocialHubPagerFragment(Toolbar toolbar, LinearLayout tlTitleBarLeft, View swLeftTitleBarImage, LinearLayout tlTitleBarRight, View imgRightTitleBarImage, int appBarHeight, View titleBar) {

        if (toolbar != null) {
            this.rightLayout = tlTitleBarRight;
            this.leftLayout = tlTitleBarLeft;
            this.leftView = swLeftTitleBarImage;
            this.toolbar = toolbar;
            this.rightView = imgRightTitleBarImage;
            this.pagerOffset = appBarHeight;
            this.centerView = titleBar;
        }
    }

    View centerView;
    /**
     * Holds the appBarHeight passed to the constructor.
     */
    int pagerOffset = 0;

}
