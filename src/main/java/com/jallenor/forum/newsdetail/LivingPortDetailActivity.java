/*
 * Shows a live event's posts in a vertical list. handleArguments reads the event and aid, initView
 * sets up the list, and initData creates the LivingPresenter and requests the first page. The
 * presenter answers through the LivingView callbacks. getLivingData appends a page and advances
 * the lastFileId/offset cursor, while the real-time callbacks put new posts at the top. reload
 * resets the cursor and empties the list; it runs at start, on the refresh button, and when the
 * network returns with nothing loaded.
 */
package com.jallenor.forum.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.comment.ui.CommentActivity;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.newsdetail.adapter.LivePortListRecyclerAdapter;
import com.jallenor.forum.newsdetail.bean.LivingResponse;
import com.jallenor.forum.newsdetail.bean.SeeLiving;
import com.jallenor.forum.newsdetail.model.LiveExtParamsBean;
import com.jallenor.forum.newsdetail.presenter.LivingPresenter;
import com.jallenor.forum.newsdetail.view.LivingView;
import com.jallenor.forum.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * A live event in portrait mode (liveMode 1): the topic and its description over the posts of
 * the event, with the comment page, a share and a refresh. Extras: "seeLiving" and "aid".
 */
public class LivingPortDetailActivity extends BaseActivity implements LivingView {

    /** Corner radius (dp) and colour of the role tag beside a poster's name. */
    public static int borderRadius = 2;
    public static String iconBgColor = "#E94B4B";

    /**
     * Number of posts requested by each load call.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Filled by ButterKnife from the ids given; every one is null until binding has run.
     */
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.bottom_type_btn_layout)
    RadioGroup bottom_type_btn_layout;
    @BindView(R.id.floating_layout)
    RelativeLayout floating_layout;
    @BindView(R.id.page_layout)
    RelativeLayout page_layout;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.floating_hide_show)
    ImageView floating_hide_show;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.top_live_join)
    TextView top_live_join;
    @BindView(R.id.des_scrollview)
    ScrollView des_scrollview;
    @BindView(R.id.des_tv)
    TextView des_tv;
    @BindView(R.id.see_list_item_detail_comment)
    TextView see_list_item_detail_comment;
    @BindView(R.id.living_recyclerview)
    RecyclerView living_recyclerview;
    @BindView(R.id.comment_recyclerview)
    RecyclerView comment_recyclerview;
    @BindView(R.id.top_live_status)
    TextView top_live_status;
    @BindView(R.id.left_red)
    TextView left_red;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.normal_bg_img)
    ImageView normal_bg_img;
    @BindView(R.id.player_bg_img)
    ImageView player_bg_img;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.bottom_parent_layout)
    LinearLayout bottom_parent_layout;

    /**
     * Null when the extra is absent. Every use below checks for null, and while it is null no data
     * is ever requested.
     */
    private SeeLiving seeLiving;
    /**
     * Stays empty when the bundle lacks the key. It is sent with every load and put into the share
     * link.
     */
    private String aid = "";
    private LivingPresenter presenter;
    /**
     * Handed to the adapter. Every change to it below is followed by notifyDataSetChanged.
     */
    private final ArrayList<LivingResponse.MainEntity> posts = new ArrayList<>();
    private LivePortListRecyclerAdapter adapter;
    /**
     * Paging cursor: the fileID of the last post loaded and the number of posts appended by pages
     * so far, with both 0 meaning the first page. For example, a first page of 20 posts ending at
     * fileID 512 gives offset 20 and lastFileId 512. Real-time inserts change neither value.
     */
    private int lastFileId = 0;
    private int offset = 0;

    @Override
    protected void handleArguments(Bundle bundle) {
        // A null bundle leaves seeLiving null and aid empty.
        if (bundle != null) {
            seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
            aid = bundle.getString("aid", "");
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
    protected int getLayoutId() {
        return R.layout.living_port_detail_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return seeLiving == null ? "" : seeLiving.title;
    }

    @Override
    protected void initView() {
        top_title.setText(seeLiving == null ? "" : seeLiving.title);
        living_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LivePortListRecyclerAdapter(this, posts);
        living_recyclerview.setAdapter(adapter);
        comment_recyclerview.setVisibility(View.GONE);
        layoutLiveRefresh.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // reload notifies the adapter, so initView must already have created it by this point.
        presenter = new LivingPresenter(this);
        presenter.initialize();
        reload();
    }

    private void reload() {
        // The cursor is reset before clearing, so the next request asks for the first page. offset
        // 0 is also what lets getLivingData fill in the description again.
        lastFileId = 0;
        offset = 0;
        posts.clear();
        adapter.notifyDataSetChanged();
        load();
    }

    private void load() {
        // The 0 and false arguments are the same on every request; only the cursor and ids vary.
        if (seeLiving != null) {
            presenter.loadLivingData(seeLiving.linkID, lastFileId, offset, aid, 0, PAGE_SIZE, false);
        }
    }

    public void onClick(View view) {
        // The action is chosen by view id; any other id does nothing.
        int id = view.getId();
        if (id == R.id.left_back) {
            finish();
        } else if (id == R.id.share) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // The shared text is the shown title, a space, then the server base URL with the
            // live_detail path, aid and a fixed suffix. An empty aid leaves only the suffix as
            // newsid.
            send.putExtra(Intent.EXTRA_TEXT, top_title.getText() + " " + ServerConfig.getInstance().getBaseUrl()
                    + "/live_detail?newsid=" + aid + "_xgrb");
            startActivity(Intent.createChooser(send, top_title.getText()));
        } else if (id == R.id.floating_hide_show) {
            // Any state other than VISIBLE, INVISIBLE included, counts as hidden, so a tap shows
            // the panel. The selected state mirrors the outcome.
            boolean show = floating_layout.getVisibility() != View.VISIBLE;
            floating_layout.setVisibility(show ? View.VISIBLE : View.GONE);
            floating_hide_show.setSelected(show);
        } else if (id == R.id.see_list_item_detail_comment) {
            Intent intent = new Intent(this, CommentActivity.class);
            Bundle bundle = new Bundle();
            // Integer.parseInt throws NumberFormatException if linkID is not a plain integer such
            // as "12a". When there is no event, 0 is sent.
            bundle.putInt("newsid", seeLiving == null ? 0 : Integer.parseInt(seeLiving.linkID));
            bundle.putString("topic", seeLiving == null ? "" : seeLiving.title);
            bundle.putInt("sourceType", 1);
            bundle.putInt("articleType", 6);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.btn_refresh_start) {
            // Hides the panel before reloading, so a new failure can show it again.
            layoutLiveRefresh.setVisibility(View.GONE);
            reload();
        }
    }

    @Override
    public void showLoading() {
        loading_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading_bar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        tvRefreshAlert.setText(R.string.network_error);
        layoutLiveRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean data) {
        // Any livingStatus other than 0 shows the status label.
        top_live_status.setVisibility(data.livingStatus == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getLivingData(LivingResponse data, int dataSize) {
        // Only a response for offset 0 sets the description and start time, so later pages do not
        // overwrite them.
        if (data.getMain() != null && offset == 0) {
            des_tv.setText(data.getMain().getContent());
            start_time_tv.setText(data.getMain().getPublishTime());
        }
        List<LivingResponse.MainEntity> list = data.getList();
        // The cursor advances from the last item. For example, a page of 20 ending at fileID 900,
        // loaded at offset 40, gives lastFileId 900 and offset 60. A null or empty list leaves the
        // cursor unchanged, and the adapter is still notified.
        if (list != null && !list.isEmpty()) {
            posts.addAll(list);
            lastFileId = list.get(list.size() - 1).getFileID();
            offset += list.size();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse data) {
        if (data.getList() != null && !data.getList().isEmpty()) {
            // The batch goes in at index 0 and keeps its own order, ahead of all posts already
            // shown.
            posts.addAll(0, data.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse data) {
        getLivingDataFromRealTime(data);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        // Reloads only while nothing is shown, so a reconnect keeps posts already loaded. The
        // presenter check skips calls that arrive before initData.
        if (posts.isEmpty() && presenter != null) {
            reload();
        }
    }

    @Override
    public void onNetDisConnect() {
        showNetError();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before super.onDestroy, so late presenter callbacks no longer reach
        // this activity.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
