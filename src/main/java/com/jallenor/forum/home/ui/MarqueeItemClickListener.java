/*
 * Maps a tapped marquee position to the article at that index in the bean's list, then asks the
 * activity to open it through openSearchNews. This relies on the titles having been added to the
 * marquee in list order.
 */
package com.jallenor.forum.home.ui;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.search.bean.SearchHotBean;
import com.jallenor.forum.widget.MarqueeView;

/**
 * 文章跑马灯点击监听器
 */
class MarqueeItemClickListener implements MarqueeView.OnItemClickListener {
    final ArticleMarqueeCallback callback;
    final SearchHotBean hotBean; // 搜索热词实体类

    MarqueeItemClickListener(ArticleMarqueeCallback callback, SearchHotBean bean) {
        this.callback = callback;
        this.hotBean = bean;
    }

    @Override
    public void onItemClick(int position) {
        AudioArticleBean article = hotBean.getArticleList().get(position);
        callback.loader.activity.openSearchNews(article);
    }
}
