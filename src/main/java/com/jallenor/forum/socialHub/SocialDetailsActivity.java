/*
 * Shows one circle's header and hosts its post pager, loading both from the circle id passed in.
 * handleArguments keeps the launch bundle and reads aid and title. initView wires the views, the
 * pull listener and the join button. initData asks FollowManager for the circle's detail; on
 * success it stores info, fills the header and replaces the post fragment. The field info is the
 * shared state: bindInfo, toggleJoin, isWaterFallsList and checkAppBarStyle read it, and each
 * returns early or gives false until a load succeeds.
 */
package com.jallenor.forum.socialHub;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.socialHub.bean.RecSocialListBean;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;
import com.jallenor.forum.socialHub.presenter.FollowManager;
import com.jallenor.forum.socialHub.presenter.RecSocialPresenter;
import com.jallenor.forum.util.NetworkUtils;

/**
 * A circle's page (router type 301, the circle lists; circle "aid"): its name, introduction and
 * join button over its posts ({@link SocialHubPagerFragment} as a circle page: "最新" / "最热").
 * Pull down reloads it; the pager turns the pull off while it is swiped.
 */
public class SocialDetailsActivity extends BaseActivity {

    public SwipeRefreshLayout swiperefresh;
    public boolean isEnableRefresh = true;

    /**
     * Starts as an empty Bundle so showPosts can copy it even when the activity got no arguments.
     */
    private Bundle arguments = new Bundle();
    /**
     * Stays "0" when no aid was passed, and that value is still sent to loadDetail and to the
     * fragment.
     */
    private String aid = "0";
    /**
     * A title passed by the caller wins; bindInfo fills this from the loaded circle only while it
     * is still empty.
     */
    private String title = "";
    /**
     * Stays null until loadDetail succeeds; a failed reload keeps the previous value.
     */
    private RecSocialListBean info;
    private TextView titleTv;
    private TextView descTv;
    private TextView joinTv;
    /**
     * Index 0 is the "new" tab and 1 the "hot" tab, matching the positions given to
     * updateTabLayoutViews.
     */
    private TextView[] tabs;
    private View header;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            // The whole bundle is kept so any extra keys the caller passed reach the post fragment
            // through showPosts.
            arguments = bundle;
            aid = bundle.getString("aid", "0");
            title = bundle.getString("title", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_details;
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
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void initView() {
        header = findViewById(R.id.social_details_header);
        titleTv = findViewById(R.id.social_details_title_tv);
        descTv = findViewById(R.id.social_details_desc_tv);
        joinTv = findViewById(R.id.social_details_join_tv);
        tabs = new TextView[]{findViewById(R.id.social_details_tab_new), findViewById(R.id.social_details_tab_hot)};
        swiperefresh = findViewById(R.id.social_details_refresh);
        // A pull reruns the same load as the first open, and that load also rebuilds the post
        // fragment.
        swiperefresh.setOnRefreshListener(this::initData);
        joinTv.setOnClickListener(v -> toggleJoin());
        // Marks the first tab before any data has arrived.
        updateTabLayoutViews(0);
    }

    @Override
    protected void initData() {
        new FollowManager(context).loadDetail(aid, new ResponseCallback<SocialDetailBean>() {
            @Override
            public void onSuccess(SocialDetailBean bean) {
                // Stops the spinner whether the load came from a pull or from the first open.
                swiperefresh.setRefreshing(false);
                info = bean.info;
                bindInfo();
                showPosts();
            }

            @Override
            public void onFail(SocialDetailBean bean) {
                swiperefresh.setRefreshing(false);
                // On failure only the title changes, to the network error text; the description,
                // info and the fragment keep what the last successful load left.
                titleTv.setText(getString(R.string.network_error));
            }
        });
    }

    private void bindInfo() {
        if (info == null) {
            return;
        }
        titleTv.setText(info.title);
        descTv.setText(info.description);
        // Only isFollow "1" counts as joined; any other value, null included, shows the join
        // label.
        joinTv.setText("1".equals(info.isFollow) ? "已加入" : "+加入");
        if (TextUtils.isEmpty(title)) {
            title = info.title;
        }
    }

    /** The posts, made anew (on each load, so a pull shows the newest). */
    private void showPosts() {
        // Works on a copy, so the keys added below never change the stored launch bundle.
        Bundle args = new Bundle(arguments);
        args.putString("aid", aid);
        args.putBoolean("isSocialDetailPage", true);
        // A showType the caller passed takes precedence over the circle's own.
        if (info != null && !TextUtils.isEmpty(info.showType) && !args.containsKey("showType")) {
            args.putString("showType", info.showType);
        }
        SocialHubPagerFragment fragment = new SocialHubPagerFragment();
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the replace go through even when the answer arrives after
        // the activity's state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    private void toggleJoin() {
        if (info == null) {
            return;
        }
        // Logged-out users get the login dialog and no request is sent.
        if (!AppConfig.isLogin) {
            new LoginDialog(this, context, null);
            return;
        }
        // Flips the state: "1" sends "0" (leave), and anything else sends "1" (join).
        final String state = "1".equals(info.isFollow) ? "0" : "1";
        new RecSocialPresenter(context, 0, 0, null).setFollowState(state, info.fileID, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // The local state changes only after the server reports success, so a failed
                // request leaves the button as it was.
                info.isFollow = state;
                bindInfo();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onFail(String error) {
                // Falls back to the generic failure text when the server gives no message.
                ToastUtils.show(TextUtils.isEmpty(error) ? getString(R.string.base_operator_fail) : error);
            }
        });
    }

    /** Circles whose posts lead with pictures (listStyle 3) show their posts as a waterfall. */
    public boolean isWaterFallsList() {
        return info != null && info.listStyle == 3;
    }

    /** Marks the tab of the page shown. */
    public void updateTabLayoutViews(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Example: position 1 gives the hot tab the theme colour and turns the new tab grey.
            tabs[i].setTextColor(i == position ? readApp.getThemeColor(false) : getResources().getColor(R.color.text_color_999));
        }
    }

    /** With the circle's header scrolled away, the bar shows the circle's name. */
    public void checkAppBarStyle() {
        Rect visible = new Rect();
        // The header counts as shown while more than half its height is on screen;
        // getGlobalVisibleRect returns false once it is wholly off screen. Example: with a 400px
        // header and 150px visible, 150 > 200 is false, so the bar shows the name.
        boolean headerShown = header.getGlobalVisibleRect(visible) && visible.height() > header.getHeight() / 2;
        // Nothing changes until the circle has loaded.
        if (tv_title != null && info != null) {
            tv_title.setText(headerShown ? "" : info.title);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
