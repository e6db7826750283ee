package com.jallenor.forum.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.classTag.bean.ClassTagBean;
import com.jallenor.forum.classTag.view.ClassTagSelectActivity;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's interest tags and the follow column they shape. It opens the tag picker
 * (ClassTagSelectActivity), loads the tags to pick from and the ones the user picked, submits a
 * new pick, keeps the pick per column on the device, and turns the follow column's tags into
 * columns of their own (one tab per tag when the follow column is unfolded).
 * The home page sets {@link #config} (the home column); {@link #followColumn} is found when
 * the home page's columns are filtered.
 */
public class ChannelManager {

    private static final String PREFS = "channel_tags";
    private static final String KEY_DONE = "tag_select_done";
    /** The request code of the start's tag pick, which SplashActivity.onActivityResult answers. */
    public static final int TAG_SELECT_REQUEST = 19988;

    private static ChannelManager instance;

    /** The home column whose sub-columns the tabs show (its defaultShow keys the column cache). */
    public NewColumn config;
    /** The follow column ("关注"): the column the user's tags belong to; null when there is none. */
    public NewColumn followColumn;
    /** The last pick made the follow column's tags. */
    private ArrayList<NewColumn.myTagsBean> pickedTags = new ArrayList<>();

    public static synchronized ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return ReaderApplication.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    private static String query(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(enc(e.getKey())).append('=').append(enc(e.getValue()));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ picking tags

    /**
     * Opens the tag picker for the column: pageType 0 asks a new user to subscribe (skip / next),
     * 1 edits the tags (cancel / save). A signed-in user's pick is kept on the server under the
     * account, anyone else's under the device. The start's pick reports back under
     * TAG_SELECT_REQUEST, upon which SplashActivity goes on to the home screen.
     */
    public void openTagSelection(Activity activity, int columnId, int pageType, boolean isLogin) {
        Intent intent = new Intent(activity, ClassTagSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("columnID", columnId);
        intent.putExtras(bundle);
        if (pageType == 0) {
            activity.startActivityForResult(intent, TAG_SELECT_REQUEST);
        } else {
            activity.startActivity(intent);
        }
    }

    /** Marks the first tag pick as done (or skipped), so the start no longer asks. */
    public void setTagSelectDone(boolean canMultiSelect) {
        prefs().edit().putBoolean(KEY_DONE, true).putBoolean("tag_select_multi", canMultiSelect).apply();
    }

    /** Whether the user has picked (or skipped) tags on this device, signed in or not. */
    public boolean hasSubscribedTags(boolean isLogin) {
        return prefs().getBoolean(KEY_DONE, false)
                || (isLogin && !getCachedSelectedTags(0, prefs().getBoolean("tag_select_multi", true)).isEmpty());
    }

    /** The tags to pick from for the column; fromCache answers from the last list when there is one. */
    public void loadTagList(final int columnId, final ResponseCallback<ArrayList<ClassTagBean>> callback, boolean fromCache) {
        final String key = "tag_list_" + columnId;
        if (fromCache) {
            String cached = prefs().getString(key, null);
            if (cached != null) {
                callback.onSuccess(new ArrayList<>(ClassTagBean.jsonDataArticleList(cached)));
                return;
            }
        }
        callback.onStart();
        HashMap<String, String> params = UserSession.getUserParams();
        params.put("cid", String.valueOf(columnId));
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getClassTags?" + query(params),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        prefs().edit().putString(key, json).apply();
                        callback.onSuccess(new ArrayList<>(ClassTagBean.jsonDataArticleList(json)));
                    }

                    @Override
                    public void onFail(String error) {
                        callback.onFail(null);
                    }
                });
    }

    /** The tags the user picked for the column, as the server keeps them. */
    public void loadSubscribedTags(int columnId, final ResponseCallback<ArrayList<ClassTagBean>> callback) {
        callback.onStart();
        HashMap<String, String> params = UserSession.getUserParams();
        params.put("cid", String.valueOf(columnId));
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getMyClassTags?" + query(params),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        callback.onSuccess(new ArrayList<>(ClassTagBean.jsonDataArticleList(json)));
                    }

                    @Override
                    public void onFail(String error) {
                        callback.onFail(null);
                    }
                });
    }

    /** Sends the pick ("3,7": tag ids) for the column; the answer's message goes to onSuccess. */
    public void submitSelectedTags(int columnId, String tagIds, final ResponseCallback<String> callback) {
        callback.onStart();
        HashMap<String, String> params = UserSession.getUserParams();
        params.put("cid", String.valueOf(columnId));
        params.put("tagIDs", tagIds == null ? "" : tagIds);
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/submitClassTags", params,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject answer = new JSONObject(json);
                            if (answer.optBoolean("success")) {
                                callback.onSuccess(answer.optString("msg"));
                            } else {
                                callback.onFail(answer.optString("msg"));
                            }
                        } catch (org.json.JSONException e) {
                            callback.onFail(json);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        callback.onFail(error);
                    }
                });
    }

    private static String cacheKey(int columnId, boolean canMultiSelect) {
        return "selected_tags_" + columnId + "_" + canMultiSelect;
    }

    /** Keeps the pick (a JSON array of ClassTagBean) for the column and selection mode. */
    public void saveSelectedTagsCache(int columnId, boolean canMultiSelect, String json) {
        prefs().edit().putString(cacheKey(columnId, canMultiSelect), json).apply();
    }

    /** The pick kept for the column and selection mode; empty when there is none. */
    public ArrayList<ClassTagBean> getCachedSelectedTags(int columnId, boolean canMultiSelect) {
        String json = prefs().getString(cacheKey(columnId, canMultiSelect), null);
        return json == null ? new ArrayList<ClassTagBean>() : new ArrayList<>(ClassTagBean.jsonDataArticleList(json));
    }

    // ------------------------------------------------------------------ the follow column's tags

    /** The follow column's tags (the kept ones while the follow column is not known yet). */
    public ArrayList<NewColumn.myTagsBean> getMyTags() {
        if (followColumn != null) {
            return followColumn.getMyTags();
        }
        ArrayList<NewColumn.myTagsBean> tags = new ArrayList<>();
        for (ClassTagBean bean : ClassTagBean.jsonDataArticleList(prefs().getString("my_tags", "[]"))) {
            tags.add(toMyTag(bean));
        }
        return tags;
    }

    /** Makes the pick the follow column's tags. */
    public void setSelectedTags(ArrayList<ClassTagBean> tags) {
        pickedTags = new ArrayList<>();
        for (ClassTagBean tag : tags) {
            pickedTags.add(toMyTag(tag));
        }
        if (followColumn != null) {
            followColumn.myTags = pickedTags;
        }
    }

    /** Keeps the follow column's tags, so the tabs built from them survive a restart. */
    public void notifyTagsChanged() {
        ArrayList<ClassTagBean> kept = new ArrayList<>();
        for (NewColumn.myTagsBean tag : followColumn != null ? followColumn.getMyTags() : pickedTags) {
            kept.add(toClassTagBean(tag));
        }
        prefs().edit().putString("my_tags", new Gson().toJson(kept)).apply();
    }

    public static ClassTagBean toClassTagBean(NewColumn.myTagsBean tag) {
        ClassTagBean bean = new ClassTagBean();
        bean.id = tag.labelID;
        bean.labelID = tag.labelID;
        bean.cid = tag.columnID;
        bean.tagName = tag.labelName;
        bean.isFollow = true;
        bean.isSelect = true;
        return bean;
    }

    public static NewColumn.myTagsBean toMyTag(ClassTagBean bean) {
        NewColumn.myTagsBean tag = new NewColumn.myTagsBean();
        tag.labelID = bean.labelID > 0 ? bean.labelID : bean.id;
        tag.labelName = bean.tagName;
        tag.columnID = bean.cid;
        return tag;
    }

    /**
     * The tab of one tag: a news column named after the tag that lists the tag's articles
     * (labelID) of the follow column (its columnID, or parentColumnId when the tag has none).
     */
    public static NewColumn createColumn(NewColumn.myTagsBean tag, int parentColumnId) {
        NewColumn column = new NewColumn();
        column.columnID = tag.columnID > 0 ? tag.columnID : parentColumnId;
        column.parentID = parentColumnId;
        column.labelID = tag.labelID;
        column.columnName = tag.labelName;
        column.columnStyle = "新闻";
        return column;
    }

    /** A new list holding the same columns. */
    public static List<NewColumn> copyColumns(List<NewColumn> columns) {
        return columns == null ? new ArrayList<NewColumn>() : new ArrayList<>(columns);
    }

    /**
     * The columns that show as tabs: those not hidden (isHide 1). The first follow column ("关注")
     * among them becomes {@link #followColumn}.
     */
    public static List<NewColumn> filterColumns(List<NewColumn> columns) {
        ArrayList<NewColumn> shown = new ArrayList<>();
        NewColumn follow = null;
        if (columns != null) {
            for (NewColumn column : columns) {
                if (column != null && column.isHide != 1) {
                    shown.add(column);
                    if (follow == null && "关注".equals(column.columnStyle)) {
                        follow = column;
                    }
                }
            }
        }
        if (follow != null) {
            getInstance().followColumn = follow;
        }
        return shown;
    }
}
