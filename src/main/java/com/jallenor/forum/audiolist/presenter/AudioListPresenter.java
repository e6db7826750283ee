/*
 * Fetches one audio column page by page through HttpManager and hands each answer to an
 * AudioListView. loadData restarts at firstPage and delivers the whole column bean. loadMore asks
 * for the page after the last one that returned albums and delivers only that page's album list.
 * The loading flag is shared by both paths and blocks loadMore while any request is out. After
 * detachView, answers that arrive late are dropped.
 */
package com.jallenor.forum.audiolist.presenter;

import android.content.Context;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audiolist.view.AudioListView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.ArrayList;

/**
 * Loads an audio column (/api/getAudioColumn?cid=&page=&count=): the column with its top list and
 * the first page of its albums (child columns), then further pages of albums.
 */
public class AudioListPresenter {
    /**
     * Sent as count in every request URL built by url.
     */
    public static final int PAGE_SIZE = 10;

    private final Context context;
    private AudioListView view;
    private final String columnId;
    private final int firstPage;
    private final ReaderApplication readApp;
    /**
     * The last page known to hold albums; loadMore asks for page + 1, and loadData resets it to
     * firstPage.
     */
    private int page;
    private boolean loading;

    public AudioListPresenter(Context context, AudioListView view, String columnId, int firstPage, ReaderApplication readApp) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        this.firstPage = firstPage;
        this.readApp = readApp;
        this.page = firstPage;
    }

    /** The address of one page of the audio column columnId (also the top list's play list, AudioColumnPresenter). */
    public static String url(String columnId, int page) {
        return ServerConfig.getInstance().getBaseUrl() + "/api/getAudioColumn?cid=" + columnId + "&page=" + page + "&count=" + PAGE_SIZE;
    }

    /** The column and its first page of albums. */
    public void loadData() {
        page = firstPage;
        request(page, true);
    }

    /** The next page of albums. */
    public void loadMore() {
        // A pending request of either kind blocks a further page, so fast scrolling does not fetch
        // the same page twice.
        if (loading) return;
        request(page + 1, false);
    }

    private void request(final int requested, final boolean first) {
        loading = true;
        HttpManager.getInstance().get(url(columnId, requested), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Cleared before the view check, so a detached presenter still allows the next
                // request.
                loading = false;
                if (view == null) return;
                AudioColumnsBean bean = null;
                try {
                    bean = AudioColumnsBean.objectFromData(result);
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
                // On the first page a parse failure still reaches the view as null, right after
                // the error message.
                if (first) {
                    view.setColumnsData(bean);
                } else {
                    ArrayList<AudioColumnsBean.ColumnsBean> columns = bean == null || bean.getColumns() == null ? new ArrayList<>() : bean.getColumns();
                    // The counter only advances when albums came back: an empty page 3 leaves page
                    // at 2, so the next loadMore asks for 3 again.
                    if (columns.size() > 0) page = requested;
                    view.getNextData(columns);
                }
            }

            @Override
            public void onFail(String error) {
                loading = false;
                if (view == null) return;
                view.showNetError();
                // The view still gets an answer after the network message: null for the column, an
                // empty list for a next page.
                if (first) view.setColumnsData(null);
                else view.getNextData(new ArrayList<>());
            }
        });
    }

    /**
     * After this, answers still in flight clear loading but touch no view.
     */
    public void detachView() {
        view = null;
    }
}
