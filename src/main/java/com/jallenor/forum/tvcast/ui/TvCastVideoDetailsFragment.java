/*
 * Plays a column's videos. loadVideos fetches the column's articles into rows of text fields that
 * VideoAdapter shows. play looks up one article's first video address and starts it in a player
 * view, which is added to player_layout on first use. Loading starts when the page is first
 * visible, or through initPlayer, which also sets autoPlay so the first row plays once the rows
 * arrive. Host code controls the player with setPlayerPaused, stopPlayback, resumePlayback and
 * releasePlayer, while onPause pauses it and onDestroy releases it. playingIndex links the player
 * to the highlighted row.
 */
package com.jallenor.forum.tvcast.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.OnClick;

/**
 * A video (视频) column: a player at the top and the column's videos below; a video plays in the
 * top player (its article's videos[0].videoUrl).
 */
public class TvCastVideoDetailsFragment extends BaseFragment2 {
    public LinearLayout layout_error;
    public LinearLayout loading_layout;
    public AVLoadingIndicatorView avloadingprogressbar;
    public View tvcast_parent_layout;
    public ImageView tv_top_bg;
    public RelativeLayout tv_top_layout;
    public RatioFrameLayout ratio_framelayout;
    public ImageView iv_no_data;
    public TextView tv_no_data;
    public LinearLayout noDataLayout;
    public RelativeLayout player_layout;
    public XRecyclerView videoRecyclerView;
    public ImageView img_left_back;
    public View pip_hint;

    protected Toolbar toolbar;
    protected LinearLayout tabLayout, headerContainer;
    protected View headerView, bottomView, shadowView;
    protected int headerState;

    /**
     * Set only from a ColumnBean "column" argument; while it is null, loadVideos does nothing.
     */
    private ColumnClassifyResponse.ColumnBean column;
    /**
     * Created on the first successful play and kept until releasePlayer.
     */
    private AliyunVodPlayerView playerView;
    /**
     * One map per article, with the keys fileID, title, pic1 and publishTime; JSON keys that are
     * missing become empty strings.
     */
    private final ArrayList<HashMap<String, String>> videos = new ArrayList<>();
    /**
     * Index of the row last asked to play; -1 means none, so no row is highlighted.
     */
    private int playingIndex = -1;
    /** The first video plays as soon as the list arrives. */
    private boolean autoPlay;

    /** Spacing around the rows of a video list: left/right and top/bottom in pixels. */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int horizontal, vertical;

        public SpaceItemDecoration(int horizontal, int vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Half the gap goes on each side, so two neighbouring rows add up to the full gap. A
            // vertical value of 24 gives 12 above and 12 below each row: 24 between rows and 12 at
            // each end of the list. Integer halving drops an odd pixel, so 15 gives 7 per side.
            outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
        }
    }

    public TvCastVideoDetailsFragment() {
    }

    /**
     * Only stores the host's header views; nothing in this class reads them.
     */
    public TvCastVideoDetailsFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView, LinearLayout headerContainer, View bottomView, int headerState, View shadowView) {
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.headerView = headerView;
        this.headerContainer = headerContainer;
        this.bottomView = bottomView;
        this.headerState = headerState;
        this.shadowView = shadowView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_video_details_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null && arguments.getSerializable("column") instanceof ColumnClassifyResponse.ColumnBean) {
            column = (ColumnClassifyResponse.ColumnBean) arguments.getSerializable("column");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The whole list comes from one request, so pull-to-refresh and load-more are off.
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        videoRecyclerView.setPullRefreshEnabled(false);
        videoRecyclerView.setLoadingMoreEnabled(false);
        videoRecyclerView.setAdapter(new VideoAdapter());
        img_left_back.setVisibility(View.GONE);
        pip_hint.setVisibility(View.GONE);
    }

    @Override
    protected void onFirstUserVisible() {
        // The rows are fetched the first time the page is seen.
        loadVideos();
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        // Hides the error view and sends the same request again.
        layout_error.setVisibility(View.GONE);
        loadVideos();
    }

    /** The column's videos (its articles). */
    void loadVideos() {
        // Without a column there is nothing to fetch, and the loading view is not shown.
        if (column == null) return;
        loading_layout.setVisibility(View.VISIBLE);
        // The column id is sent as a string; all the other numeric arguments are zero.
        HttpManager.getInstance().getColumnArticles(getContext(), 0, 0, String.valueOf(column.getColumnID()), 0, 0, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null loading_layout ends the callback before any view is touched.
                if (loading_layout == null) return;
                loading_layout.setVisibility(View.GONE);
                // Cleared first so a reload replaces the rows instead of adding to them.
                videos.clear();
                try {
                    // optJSONArray gives null when "list" is missing or is not an array. The loop
                    // then adds nothing, and the empty view shows.
                    JSONArray list = new JSONObject(result).optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<>();
                        row.put("fileID", item.optString("fileID"));
                        row.put("title", item.optString("title"));
                        row.put("pic1", item.optString("pic1"));
                        row.put("publishTime", item.optString("publishTime"));
                        videos.add(row);
                    }
                } catch (Exception e) {
                    // Rows read before the failure stay; the error view shows, and the steps below
                    // still run.
                    layout_error.setVisibility(View.VISIBLE);
                }
                // Set even after a parse error, so initPlayer will not fetch again.
                isDataLoaded = true;
                noDataLayout.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                videoRecyclerView.getAdapter().notifyDataSetChanged();
                // Plays the first row only when initPlayer asked for it, there are rows, and no
                // player exists yet.
                if (autoPlay && !videos.isEmpty() && playerView == null) play(0);
            }

            @Override
            public void onFail(String error) {
                if (loading_layout == null) return;
                loading_layout.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Plays the video of row index in the top player. */
    void play(final int index) {
        // Set before the request, so a redraw already highlights this row.
        playingIndex = index;
        // Builds the article address from the server's base URL and the row's fileID.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticle?sid=demo&aid=" + videos.get(index).get("fileID");
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                String videoUrl = null;
                try {
                    JSONArray list = new JSONObject(json).optJSONArray("videos");
                    // optString with a null fallback keeps a missing videoUrl as null. Only the
                    // first entry of videos is used.
                    if (list != null && list.length() > 0) videoUrl = list.getJSONObject(0).optString("videoUrl", null);
                } catch (Exception e) {
                    videoUrl = null;
                }
                // When there is no address, after a bad response or a parse failure, a toast shows
                // and the player is left as it is.
                if (videoUrl == null || videoUrl.isEmpty()) {
                    ToastUtils.show("暂无视频");
                    return;
                }
                // The layout is gone, so no player is added.
                if (player_layout == null) return;
                // The player is created once and reused for later videos.
                if (playerView == null) {
                    playerView = new AliyunVodPlayerView(getContext());
                    player_layout.addView(playerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // Closes the players kept by AudioPlayerManager before the video starts.
                AudioPlayerManager.closeAllPlayers(false);
                UrlSource source = new UrlSource();
                source.setUri(videoUrl);
                source.setTitle(videos.get(index).get("title"));
                playerView.setAutoPlay(true);
                playerView.setUrlSource(source, false);
                playerView.start();
                // Hides the top background picture once a video starts.
                tv_top_bg.setVisibility(View.GONE);
            }
        });
    }

    public AliyunVodPlayerView getVideoPlayer() {
        return playerView;
    }

    public void setPlayerPaused(boolean paused) {
        // Without a player there is nothing to pause or resume.
        if (playerView == null) return;
        if (paused) playerView.pause();
        else playerView.resume();
    }

    /** Holds the video while the page is out of sight (resumePlayback goes on). */
    public void stopPlayback() {
        if (playerView != null) playerView.pause();
    }

    public void resumePlayback() {
        if (playerView != null) playerView.resume();
    }

    /** Plays the first video when the page comes into sight without a player. */
    public void initPlayer() {
        // Set first, so a fetch started here or one still running plays the first row when it
        // ends.
        autoPlay = true;
        // If the rows are already there, the first one plays at once, even when a player exists.
        // If they are not loaded yet, they are fetched. If they were loaded but the list is empty,
        // nothing happens.
        if (!videos.isEmpty()) play(0);
        else if (!isDataLoaded) loadVideos();
    }

    public void releasePlayer() {
        if (playerView != null) {
            // Destroys the player, detaches it and clears the field, so the next play creates a
            // new one.
            playerView.onDestroy();
            if (player_layout != null) player_layout.removeView(playerView);
            playerView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video pauses whenever the fragment pauses; nothing here resumes it.
        setPlayerPaused(true);
    }

    @Override
    public void onDestroy() {
        // The player is released before the superclass tears the fragment down.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Shows the video rows, reading videos and playingIndex from the fragment.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ImageView pic;
            final TextView title;

            Holder(View v) {
                super(v);
                pic = v.findViewById(R.id.small_video_pic);
                title = v.findViewById(R.id.small_video_title);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_grid_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HashMap<String, String> video = videos.get(position);
            holder.title.setText(video.get("title"));
            // The playing row takes themeColor and the others are dark grey. Both branches set a
            // colour because rows are recycled.
            holder.title.setTextColor(position == playingIndex ? themeColor : 0xFF222222);
            Glide.with(holder.pic).load(video.get("pic1")).placeholder(R.drawable.holder_169).centerCrop().into(holder.pic);
            holder.itemView.setOnClickListener(v -> {
                // Plays the row's video and redraws every row so the highlight moves to it.
                play(position);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
