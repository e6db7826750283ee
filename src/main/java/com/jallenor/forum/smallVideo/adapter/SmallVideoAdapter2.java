/*
 * Binds one full-screen page to each row of data, a map of article fields such as fileID, title
 * and pic1. Extra page state arrives through setters: stat counts and deleted flags keyed by file
 * id, plus the playing video's article in dataMap with its editor, like flag, comment count and
 * related list. A page counts as playing when its fileID equals dataMap's fileID. Only that page
 * shows the editor and the pushed comment count, and only there can the pushed like flag mark the
 * video liked; other pages use their stats. The setters only store values and notify nothing, so
 * the host must rebind pages to show changes.
 */
package com.jallenor.forum.smallVideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.smallVideo.bean.SmallRelatedVideoBean;
import com.jallenor.forum.smallVideo.view.AliyunListPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The full-screen pages of the small-video player (AliyunListPlayerView): each page has the
 * video's cover, a container the shared player view moves into, the title and editor, the
 * praise and comment counts, the related videos of the playing one, and a notice when the
 * video was deleted.
 */
public class SmallVideoAdapter2 extends RecyclerView.Adapter<SmallVideoAdapter2.SmallVideoViewHolder> {
    private final Context context;
    private Column currentColumn;
    private String columnId;
    /**
     * setData copies rows into this list, which getItemCount and every bind read.
     */
    private final ArrayList<HashMap<String, String>> data = new ArrayList<>();
    private AliyunListPlayerView playerView;
    /**
     * Keyed by file id; setCountBeanMap replaces it as a whole and turns null into an empty map.
     */
    private HashMap<String, ArticalStatCountBean> countBeanMap = new HashMap<>();
    /**
     * Keyed by file id; setArticleDelete only adds entries, so they pile up across calls.
     */
    private HashMap deleted = new HashMap();
    private HashMap dataMap;
    private String editor;
    private boolean isPraise;
    private int commentDiscuss;
    /**
     * This list is used for the playing page only when relatedMap has no entry for its id.
     */
    private List<SmallRelatedVideoBean> related = new ArrayList<>();
    /**
     * Related lists per file id; an entry here wins over related, even on the playing page.
     */
    private HashMap<String, List<SmallRelatedVideoBean>> relatedMap = new HashMap<>();

    public SmallVideoAdapter2(Context context, Column currentColumn) {
        this.context = context;
        this.currentColumn = currentColumn;
    }

    /**
     * Looks up every child view once per inflated page from small_video_player_item.
     */
    public static class SmallVideoViewHolder extends RecyclerView.ViewHolder {
        /** The frame shown while the page is the selected one. */
        public final View selectLayer;
        final FrameLayout playerContainer;
        final ImageView cover, playIcon, praiseIcon;
        final View mask;
        final LinearLayout deleteLayout;
        final TextView title, editor, praiseCount, commentCount, relatedText;

        SmallVideoViewHolder(View v) {
            super(v);
            selectLayer = v.findViewById(R.id.small_video_select_layer);
            playerContainer = v.findViewById(R.id.small_video_player_container);
            cover = v.findViewById(R.id.small_video_cover);
            playIcon = v.findViewById(R.id.small_video_play_icon);
            mask = v.findViewById(R.id.small_video_mask);
            deleteLayout = v.findViewById(R.id.small_video_delete_layout);
            title = v.findViewById(R.id.small_video_page_title);
            editor = v.findViewById(R.id.small_video_editor);
            praiseIcon = v.findViewById(R.id.small_video_praise);
            praiseCount = v.findViewById(R.id.small_video_praise_count);
            commentCount = v.findViewById(R.id.small_video_comment_count);
            relatedText = v.findViewById(R.id.small_video_related);
        }

        /**
         * getCoverView and getCoverImage return the same ImageView.
         */
        public View getCoverView() {
            return cover;
        }

        public ImageView getCoverImage() {
            return cover;
        }

        public View getMaskView() {
            return mask;
        }

        public FrameLayout getPlayerContainer() {
            return playerContainer;
        }

        public LinearLayout getDeleteLayout() {
            return deleteLayout;
        }

        public ImageView getPlayIcon() {
            return playIcon;
        }
    }

    public void setPlayerView(AliyunListPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Replaces the rows in place, with null leaving the list empty.
     */
    public void setData(ArrayList<HashMap<String, String>> list) {
        data.clear();
        if (list != null) data.addAll(list);
    }

    public void setCurrentColumn(Column column) {
        currentColumn = column;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCountBeanMap(HashMap<String, ArticalStatCountBean> map) {
        countBeanMap = map == null ? new HashMap<>() : map;
    }

    /** Videos (by file id) the server no longer has: true = deleted. */
    public void setArticleDelete(HashMap map) {
        // putAll merges, so a video keeps its value until a later map gives a new one for the same
        // id.
        if (map != null) deleted.putAll(map);
    }

    /** The playing video's article. */
    public void setDataMap(HashMap map) {
        dataMap = map;
    }

    public void setEditorData(String editor) {
        this.editor = editor;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public void setCommentDiscuss(int count) {
        commentDiscuss = count;
    }

    public void setRelatedData(List<SmallRelatedVideoBean> list) {
        related = list == null ? new ArrayList<>() : list;
    }

    public void setRelatedListData(HashMap<String, List<SmallRelatedVideoBean>> map) {
        relatedMap = map == null ? new HashMap<>() : map;
    }

    /**
     * Returns null when the row has no fileID; a position outside data throws.
     */
    private String fileId(int position) {
        return data.get(position).get("fileID");
    }

    /** Video id is liked: the playing page's flag (its stat, or a guest's stored likes) or its stat says so, or a like just sent. */
    private boolean praised(String id) {
        ArticalStatCountBean bean = countBeanMap.get(id);
        // dataMap's value goes through String.valueOf, so an Integer 123 matches the id "123".
        boolean playing = dataMap != null && id != null && id.equals(String.valueOf(dataMap.get("fileID")));
        // && binds tighter than ||. Example: on the playing page with isPraise false, a stat with
        // isPraise 1 still gives true.
        return playing && isPraise || bean != null && bean.getIsPraise() == 1;
    }

    /** Shows the praise state and count of video id on its page. */
    public void updatePraiseView(SmallVideoViewHolder holder, String id) {
        if (holder == null) return;
        ArticalStatCountBean bean = countBeanMap.get(id);
        holder.praiseIcon.setImageResource(praised(id) ? R.drawable.audio_like_sel_icon : R.drawable.audio_like_normal_icon);
        // The count comes only from the stat, 0 without one, so it changes only when the host
        // replaces countBeanMap.
        holder.praiseCount.setText(String.valueOf(bean == null ? 0 : bean.getCountPraise()));
    }

    @NonNull
    @Override
    public SmallVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmallVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.small_video_player_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SmallVideoViewHolder holder, int position) {
        HashMap<String, String> row = data.get(position);
        final String id = fileId(position);
        holder.title.setText(row.get("title"));
        // Uses the same playing test as praised(), done on each bind because dataMap moves as the
        // playing video changes.
        boolean playing = dataMap != null && id != null && id.equals(String.valueOf(dataMap.get("fileID")));
        holder.editor.setText(playing && editor != null ? editor : "");
        // Set visible on every bind, since a recycled holder may still carry the state of another
        // page.
        holder.cover.setVisibility(View.VISIBLE);
        Glide.with(context).load(row.get("pic1")).placeholder(R.drawable.holder_big_916).fitCenter().into(holder.cover);
        // Only a Boolean TRUE value shows the notice; any other value, or no entry, hides it.
        holder.deleteLayout.setVisibility(Boolean.TRUE.equals(deleted.get(id)) ? View.VISIBLE : View.GONE);
        ArticalStatCountBean bean = countBeanMap.get(id);
        // The playing page shows the commentDiscuss pushed by the host, and other pages show their
        // stat's discuss count, or 0 without one.
        holder.commentCount.setText(String.valueOf(playing ? commentDiscuss : bean == null ? 0 : bean.getCountDiscuss()));
        updatePraiseView(holder, id);
        // Example: relatedMap has no entry for the playing id and related holds two videos, so rel
        // is related and the text names the first one.
        List<SmallRelatedVideoBean> rel = relatedMap.containsKey(id) ? relatedMap.get(id) : (playing ? related : null);
        holder.relatedText.setVisibility(rel == null || rel.isEmpty() ? View.GONE : View.VISIBLE);
        if (rel != null && !rel.isEmpty()) holder.relatedText.setText("相关视频：" + rel.get(0).title);
        // The id is captured, but praised(id) is checked at tap time, so the tap sees the like
        // state current then.
        holder.praiseIcon.setOnClickListener(v -> {
            if (playerView != null && id != null) playerView.praise(!praised(id), id); // its argument: not liked yet
        });
        // A tap on the container goes to the shared player's togglePlayPause.
        holder.playerContainer.setOnClickListener(v -> {
            if (playerView != null) playerView.togglePlayPause();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
