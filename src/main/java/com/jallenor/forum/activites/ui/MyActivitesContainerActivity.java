/*
 * Shows the user's own activities under a custom top bar with two tabs, starting on the signed-up
 * tab. Each tab tap builds a fresh MyActivitesListFragment with the tab's kind and title and
 * replaces whatever is in frame_layout, so the other tab's fragment and its state are dropped.
 */
package com.jallenor.forum.activites.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.activites.MyActivitesListFragment;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * "My activities" with its own top bar: two tabs, the activities signed up for (top_v1) and the
 * collected ones (top_v2), each a {@link MyActivitesListFragment} in frame_layout.
 */
public class MyActivitesContainerActivity extends BaseActivity {

    FrameLayout frameLayout;
    AVLoadingIndicatorView loadingView;
    ImageView viewErrorIv;
    TypefaceTextView viewErrorTv;
    LinearLayout layoutError;
    RelativeLayout backLayout;
    ImageView back_img;
    TextView topV1;
    TextView topV2;
    RelativeLayout topLayout;
    ImageView v1_line;
    ImageView v2_line;

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_activites_container;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    /**
     * The screen's own top bar is used instead of BaseActivity's toolbar, so the title text is
     * empty.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    protected void initView() {
        // The container's own loading and error views stay hidden; it loads nothing itself.
        loadingView.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        // These texts are also passed to each fragment as its column name.
        topV1.setText("我报名的活动");
        topV2.setText("我收藏的活动");
    }

    @Override
    protected void initData() {
        // Opens on tab 1, the signed-up list.
        showTab(1);
    }

    /** Tab 1: signed up for; tab 0: collected. */
    private void showTab(int kind) {
        // Only the chosen tab's underline shows; INVISIBLE keeps the other underline's space in
        // the layout.
        v1_line.setVisibility(kind == 1 ? View.VISIBLE : View.INVISIBLE);
        v2_line.setVisibility(kind == 1 ? View.INVISIBLE : View.VISIBLE);
        MyActivitesListFragment fragment = new MyActivitesListFragment();
        Bundle args = new Bundle();
        // -1 is sent as the group id, so these lists belong to no group.
        args.putInt("thisAttID", -1);
        args.putInt("collectListOrMyActivitesList", kind);
        args.putString("activites_columnName", kind == 1 ? topV1.getText().toString() : topV2.getText().toString());
        fragment.setArguments(args);
        // commitAllowingStateLoss does not throw if the state is already saved, but the switch can
        // be lost on restore; tapping the current tab rebuilds its fragment too.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commitAllowingStateLoss();
    }

    /**
     * Handles the back button and both tabs by view id; any other id is ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.top_v1) {
            showTab(1);
        } else if (id == R.id.top_v2) {
            showTab(0);
        }
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
