package com.jallenor.forum.videodetail.view;

import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.videoPlayer.bean.VideoDetailResponse;

/**
 * A video detail page that VideoPresenter fills.
 */
public interface VideoDetailView {

    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String msg);

    /** The video article; null when it could not be read. */
    void getVideoDetailsData(VideoDetailResponse detail);

    void getArticleStatCount(ArticalStatCountBean statCount);
}
