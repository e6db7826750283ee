/*
 * Requests one page of the user's appreciations and reports it to MyPayListView. Loading is shown
 * on start and hidden on both success and failure.
 */
package com.jallenor.forum.pay.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.pay.PayCommentBean;
import com.jallenor.forum.pay.view.MyPayListView;

/**
 * Loads the user's appreciations (打赏) page by page from the server's /api/myPayList.
 */
public class MyPayListPresenter {

    private final MyPayListView view;

    public MyPayListPresenter(MyPayListView view) {
        this.view = view;
    }

    /**
     * uid and pageNum are appended to the query as given.
     */
    public void loadPayList(String uid, String pageNum) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/myPayList?uid=" + uid + "&pageNum=" + pageNum;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                // A parse exception is only logged, so the view then receives null exactly as on a
                // network failure; the view must treat null as a failed load.
                PayCommentBean bean = null;
                try {
                    bean = PayCommentBean.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.getMyPayListView(bean);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.getMyPayListView(null);
            }
        });
    }
}
