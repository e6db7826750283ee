package com.jallenor.forum.politics.view;

import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;

/** A page that shows the counts of what it shows (reads, praises, comments, shares). */
public interface ArticleStatView extends BaseView {

    void getArticleStatCount(ArticalStatCountBean statCount);
}
