package com.jallenor.forum.core.network;

import com.jallenor.forum.digital.DataCallback;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.net.URLEncoder;

/**
 * The ads of a column or page from the server (/api/getAdvs): ColumenAdvBean JSON. The callback's
 * second argument is the id the ads were asked for.
 */
public class AdvRequest {

    /** The column styles that list content, and so show the column's pop-up ad. */
    private static final java.util.List<String> AD_STYLES = java.util.Arrays.asList(
            "新闻", "新闻icon", "推荐", "直播", "音频", "活动", "小视频", "视频");

    public static boolean isAdvStyle(String columnStyle) {
        return AD_STYLES.contains(columnStyle);
    }

    public static boolean isAdvColumnStyle(String columnStyle) {
        return isAdvStyle(columnStyle);
    }

    /** The ads of a column (floating, banner and list ads). */
    public void getColumnAdv(String columnId, DataCallback<String> callback) {
        request("cid=" + enc(columnId), columnId, callback);
    }

    public void loadColumnAdv(String columnId, DataCallback<String> callback) {
        getColumnAdv(columnId, callback);
    }

    /** The ads of a home page (its column id). */
    public void requestAdv(String pageId, DataCallback<String> callback) {
        getColumnAdv(pageId, callback);
    }

    /** The ads of id (a column or the item a list is attached to), shown in column columnID. */
    public void requestAdverts(String id, String columnID, DataCallback<String> callback) {
        request("cid=" + enc(id) + "&columnID=" + enc(columnID), id, callback);
    }

    private void request(String query, final String key, final DataCallback<String> callback) {
        HttpManager.getInstance().get("/api/getAdvs?sid=xgrb&" + query, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result, key);
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error, key);
                callback.onFailure(error, key);
                callback.onError(error, key);
            }
        });
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
