/*
 * Runs the member's creation centre screen. initView wires four status tabs, a draft-management
 * toggle and a publish button around one CreationListFragment, and loadStat fills the totals and
 * today's counts from /api/getCreationStat. The tabs do not swap fragments; they call the one
 * fragment's status methods, and the draft control is visible only while the drafts tab is marked.
 * Stats load in initData and again in onRestart, so they refresh whenever the user returns to the
 * page.
 */
package com.jallenor.forum.creation.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.creation.beans.CreationStatBean;
import com.jallenor.forum.creation.fragment.CreationListFragment;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The member's creation centre: the totals of the contributions (CreationStatBean, from
 * /api/getCreationStat) and today's, the list of the user's contributions (CreationListFragment)
 * with tabs for all, published, rejected and drafts, a draft control (managing: check boxes and
 * delete) and a button to the contribution form.
 */
public class CreationUserActivity extends BaseActivity {

    private TextView statContribute;
    private TextView statRead;
    private TextView statPraise;
    private TextView statDiscuss;
    private TextView statToday;
    /**
     * Index order matters: 0 is all, 1 published, 2 rejected and 3 drafts, matching selectTab and
     * markTab.
     */
    private TextView[] tabs;
    /** The draft control: switches managing the drafts on and off. */
    public TextView draft;
    private CreationListFragment fragment;
    /**
     * Tracks whether the fragment's draft bar is open. Only the draft control's click listener
     * flips it, so the flag and the bar stay in step.
     */
    private boolean managing = false;
    private String uid;

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "创作中心";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.creation_user_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    @Override
    protected void initView() {
        applyStatusBarColor();
        // Read once here, then used both for the fragment arguments and for every loadStat
        // request.
        uid = UserSession.getUserInfo().get("uid");
        statContribute = findViewById(R.id.creation_stat_contribute);
        statRead = findViewById(R.id.creation_stat_read);
        statPraise = findViewById(R.id.creation_stat_praise);
        statDiscuss = findViewById(R.id.creation_stat_discuss);
        statToday = findViewById(R.id.creation_stat_today);
        draft = findViewById(R.id.creation_draft_manage);
        tabs = new TextView[]{findViewById(R.id.creation_tab_all), findViewById(R.id.creation_tab_published),
                findViewById(R.id.creation_tab_rejected), findViewById(R.id.creation_tab_draft)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i is captured so that each listener selects its own tab.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managing = !managing;
                draft.setText(managing ? "完成" : "管理");
                // Each click switches the label and the bar together; selectTab fires this same
                // listener to end managing.
                fragment.toggleDraftBar();
            }
        });
        TextView publish = findViewById(R.id.creation_publish);
        publish.setBackgroundColor(dialogColor);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreationHelper.startPublish(CreationUserActivity.this, "2", false);
            }
        });

        fragment = new CreationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("originUid", uid);
        // The fragment starts with status "-1" while markTab(0) marks the all tab.
        bundle.putString("status", "-1");
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
        markTab(0);
    }

    /** Tab 0 all, 1 published, 2 rejected, 3 drafts; managing ends when the drafts tab is left. */
    private void selectTab(int index) {
        // performClick runs the draft listener, which flips managing back to false and closes the
        // fragment's draft bar before the tab changes. Staying on tab 3 keeps managing on.
        if (managing && index != 3) {
            draft.performClick();
        }
        markTab(index);
        if (index == 0) {
            fragment.showStatusAll();
        } else if (index == 1) {
            fragment.showStatusPublished();
        } else if (index == 2) {
            fragment.showStatusRejected();
        } else {
            fragment.showStatusDraft();
        }
    }

    private void markTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // Only the chosen tab gets the theme colour dialogColor; the others are grey.
            tabs[i].setTextColor(i == index ? dialogColor : getResources().getColor(R.color.gray_999999));
        }
        // Hiding the control on other tabs works together with selectTab ending managing, so the
        // bar cannot stay open with no visible way to close it.
        draft.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        loadStat();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the totals whenever the activity comes back to the foreground.
        loadStat();
    }

    private void loadStat() {
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getCreationStat?uid=" + uid, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CreationStatBean stat = CreationStatBean.objectFromData2(result);
                // Nothing is shown if parsing fails or the totals part is absent. A reply that
                // arrives while the activity is finishing is dropped.
                if (stat == null || stat.totlize == null || isFinishing()) {
                    return;
                }
                statContribute.setText("投稿 " + stat.totlize.contributeNum);
                statRead.setText("阅读 " + stat.totlize.readNum);
                statPraise.setText("点赞 " + stat.totlize.contributePraiseNum);
                statDiscuss.setText("评论 " + stat.totlize.discussNum);
                // Today's line is optional; the totals can show without it.
                if (stat.daylize != null) {
                    statToday.setText("今日 阅读 " + stat.daylize.readCount + "  点赞 " + stat.daylize.praiseCount + "  评论 " + stat.daylize.discussCount);
                }
            }
        });
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
