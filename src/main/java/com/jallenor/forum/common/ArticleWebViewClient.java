package com.jallenor.forum.common;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallenor.forum.bean.Column;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

/**
 * The web view client of an article page (the app's article template): when the page has
 * loaded, the page is told the article's share data (appShareInfo(json): title, summary,
 * picture, article and column ids, column name), which its share buttons use.
 */
public class ArticleWebViewClient extends WebViewClient {

    private final String sharePic;
    private final Column column;
    private final String summary;
    private final String newsId;
    private final String columnId;
    private final String title;

    public ArticleWebViewClient(String sharePic, Column column, String summary, String newsId, String columnId,
                                String title, Context context, Activity activity) {
        this.sharePic = sharePic;
        this.column = column;
        this.summary = summary;
        this.newsId = newsId;
        this.columnId = columnId;
        this.title = title;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            JSONObject o = new JSONObject();
            o.put("title", StringUtils.nullToEmpty(title));
            o.put("summary", StringUtils.nullToEmpty(summary));
            o.put("pic", StringUtils.nullToEmpty(sharePic));
            o.put("aid", StringUtils.nullToEmpty(newsId));
            o.put("cid", StringUtils.nullToEmpty(columnId));
            o.put("columnName", column == null ? "" : StringUtils.nullToEmpty(column.getColumnName()));
            view.evaluateJavascript("javascript:window.appShareInfo && appShareInfo(" + o + ")", null);
        } catch (Exception ignored) {
            // The share data is optional for the page.
        }
    }
}
