/*
 * Takes the hot-article result requested by the loader and, when there is at least one article,
 * hides the loader's placeholder, stores the marquee view from the loader's root view on the
 * activity, and fills it with the article titles. Item clicks go to a listener that holds this
 * same bean, so a tapped position maps back to its article.
 */
package com.jallenor.forum.home.ui;

import android.view.View;

import com.jallenor.forum.R;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.search.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯回调
 */
class ArticleMarqueeCallback implements ResponseCallback<SearchHotBean> {
    final ArticleMarqueeLoader loader;

    ArticleMarqueeCallback(ArticleMarqueeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(SearchHotBean bean) {
        // A null bean, a null list or an empty list returns here, so the placeholder stays visible
        // and the marquee is not set up.
        if (bean == null || bean.getArticleList() == null ||
                bean.getArticleList().size() <= 0)
            return;
        this.loader.placeholder.setVisibility(View.GONE);

        this.loader.activity.marqueeView = this.loader.rootView.findViewById(R.id.articleMarqueeView);
        this.loader.activity.marqueeView.setVisibility(View.VISIBLE);
        // Titles are added in list order, so marquee position i matches getArticleList().get(i)
        // when an item is clicked.
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < bean.getArticleList().size(); i++)
            titleList.add(bean.getArticleList().get(i).getTitle());

        int fontLarge = 12;
        // The text size is 15 instead of 12 when the app's olderVersion flag is set.
        if (this.loader.activity.readApp.olderVersion)
            fontLarge = 15;
        this.loader.activity.marqueeView.setTextSize(fontLarge);
        this.loader.activity.marqueeView.setInterval(10000);
        this.loader.activity.marqueeView.setTextList(titleList, 1);
        this.loader.activity.marqueeView.setOnClickListener(this.loader.activity.marqueeView);
        this.loader.activity.marqueeView.setOnItemClickListener(new MarqueeItemClickListener(this, bean));

        if (titleList.size() > 0) {
            this.loader.activity.marqueeView.startScroll();
        }
    }

    @Override
    public void onError(SearchHotBean bean) {

    }
}
