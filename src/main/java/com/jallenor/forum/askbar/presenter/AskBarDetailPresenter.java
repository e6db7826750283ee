/*
 * Fetches one question's detail from /api/askbar/question and, when the answer parses and reports
 * success, passes the question and the whole bean to the view.
 */
package com.jallenor.forum.askbar.presenter;

import com.jallenor.forum.askbar.view.AskBarDetailView;
import com.jallenor.forum.askbarPlus.bean.AskBarQuestionDetailBean;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

/** Loads one Q&A (问答+) question with its answer for {@link AskBarDetailView}. */
public class AskBarDetailPresenter {

    private AskBarDetailView view;

    public AskBarDetailPresenter(AskBarDetailView view) {
        this.view = view;
    }

    /**
     * Clears the view so that a response arriving after the screen has gone is dropped by the null
     * check in onSuccess.
     */
    public void detachView() {
        view = null;
    }

    public void loadQuestionDetail(String qid) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/askbar/question?qid=" + qid;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                if (view == null) {
                    return;
                }
                AskBarQuestionDetailBean detail = null;
                // A parse error is printed and leaves detail null. Both that case and an
                // unsuccessful answer end without any call to the view.
                try {
                    detail = AskBarQuestionDetailBean.objectFromData(answer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (detail != null && detail.isSuccess()) {
                    // Passes the question on its own and also the whole bean, so the view can read
                    // the answer and the other fields.
                    view.getAskBarPlusQuestionDetail(detail.getQuestion(), detail);
                }
            }
        });
    }
}
