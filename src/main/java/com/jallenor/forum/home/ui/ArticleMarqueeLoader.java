/*
 * Runnable that requests page 0 of the article list and passes the result to an
 * ArticleMarqueeCallback, unless the activity is finishing or no placeholder was given. The
 * callback reads this loader's activity, placeholder and root view.
 */
package com.jallenor.forum.home.ui;

import android.view.View;
import android.widget.TextView;

import com.jallenor.forum.hotsearch.presenter.ArticleListRequest;

/**
 * 搜索热词轮播加载器
 */
class ArticleMarqueeLoader implements Runnable {
    final HomeActivityNew activity;
    final TextView placeholder;
    final View rootView;

    ArticleMarqueeLoader(HomeActivityNew activity, TextView placeholder, View rootView) {
        this.activity = activity;
        this.placeholder = placeholder;
        this.rootView = rootView;
    }

    @Override
    public void run() {

        if (!this.activity.isFinishing() && placeholder != null) {
            // 轮播搜索数据加载
            ArticleListRequest request = new ArticleListRequest(this.activity, null);
            request.page = 0;
            request.loadData(new ArticleMarqueeCallback(this));
        }
    }
}
