/*
 * Turns a set of search options into a searchNews request URL, sends it with HttpManager and hands
 * the parsed article rows to the view. The second argument to loadSearchData says whether this was
 * the last page. The view field is shared by the request and its callbacks: each callback reads it
 * again and does nothing once it is null. The loading indicator is shown before the request and
 * hidden on every outcome, including a failed URL build and a parse error.
 */
package com.jallenor.forum.searchmvp.presenter;

import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.hotsearch.view.HotSearchView;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.StringUtils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the articles (searchNews) and hands each page of rows to the view's loadSearchData.
 * After release() answers are dropped.
 */
public class SearchPresenter {

    /** 0: articles. */
    public int searchType = 0;

    /**
     * The field is read fresh in every callback rather than captured, so clearing it cuts off
     * answers already in flight.
     */
    private HotSearchView view;
    /**
     * When this is set, paper=only is sent whatever isSearchPaper says.
     */
    private boolean fromEpaperSearch;

    public SearchPresenter(HotSearchView view) {
        this.view = view;
    }

    public void setFromEpaperSearch(boolean fromEpaperSearch) {
        this.fromEpaperSearch = fromEpaperSearch;
    }

    /**
     * @param start             the rows already shown (the page starts after them)
     * @param isSearchPaper     e-paper articles are searched too
     * @param sortMethod        "0" best match, "1" newest first, "-20" titles only
     * @param isSearchSubColumn 1: the column's sub-columns are searched too
     */
    public void searchNews(String keyword, String columnId, int start, boolean isSearchPaper, String colStyle, String sortMethod, int isSearchSubColumn) {
        // This local copy serves the URL-building steps, while the callbacks below read the field
        // itself.
        final HotSearchView target = view;
        if (target == null) {
            return;
        }
        target.showLoading();
        String url;
        try {
            // The keyword and colStyle are URL-encoded, so a null keyword makes URLEncoder throw
            // and the catch shows that as an error. A null or empty columnId gives an empty cid.
            // Example: with fromEpaperSearch false and isSearchPaper true, the URL carries
            // paper=1.
            url = ServerConfig.getInstance().getBaseUrl() + "/api/searchNews?keyword=" + URLEncoder.encode(keyword, "UTF-8")
                    + "&cid=" + (StringUtils.isEmpty(columnId) ? "" : columnId) + "&start=" + start + "&searchType=" + searchType
                    + "&paper=" + (fromEpaperSearch ? "only" : isSearchPaper ? "1" : "0") + "&colStyle=" + URLEncoder.encode(colStyle == null ? "" : colStyle, "UTF-8")
                    + "&sortMethod=" + sortMethod + "&isSearchSubColumn=" + isSearchSubColumn;
        } catch (Exception e) {
            target.hideLoading();
            target.showError(e.getMessage());
            return;
        }
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                boolean hasMore = false;
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing hasMore counts as false, so the page is treated as the last one.
                    hasMore = object.optBoolean("hasMore", false);
                    String list = object.optString("list");
                    // A missing or blank list skips the parser and delivers an empty page.
                    if (!StringUtils.isBlank(list)) {
                        // ArticleListParser takes the list as a map holding a version, the hasMore
                        // flag and the articles' JSON text. Here the version is fixed at "0" and
                        // the second argument at 0.
                        HashMap<String, Object> info = new HashMap<>();
                        info.put("version", "0");
                        info.put("hasMore", hasMore);
                        info.put("articles", list);
                        rows = ArticleListParser.parseArticleList(info, 0);
                    }
                } catch (Exception e) {
                    view.hideLoading();
                    view.showError(e.getMessage());
                    return;
                }
                view.hideLoading();
                // Example: when hasMore is false, true is passed, marking this page as the last.
                view.loadSearchData(rows, !hasMore);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }

    /**
     * Once this runs, later calls to searchNews return at once because target is null.
     */
    public void release() {
        view = null;
    }
}
