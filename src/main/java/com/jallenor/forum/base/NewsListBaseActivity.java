/*
 * Connects a ListViewOfNews to pull-to-refresh and load-more events and manages its footer views.
 * setListView must be called first: it creates the footer views the add methods use. It also
 * registers this activity as refresh and bottom listener, but only for the features the subclass
 * enables. onRefresh and onGetBottom set the isRefresh and isGetBootom flags, clear isFirst, and
 * forward to the NewsListCallback. The subclass can then tell which kind of load its results
 * belong to.
 */
package com.jallenor.forum.base;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.jallenor.forum.R;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.FooterNoDataView;
import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.ListViewOfNews;

/**
 * 资讯类列表base
 */
public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {
    private NewsListCallback callback;
    public ListViewOfNews listViewOfNews;
    public FooterView footerView=null;
    public FooterNoDataView footerNoDataView=null;
    private View payFooterView = null;

    /**
     * onRefresh and onGetBottom always set isRefresh and isGetBootom to opposite values. isFirst
     * is true from initData until the first of those events.
     */
    public boolean isRefresh = false;
    public boolean isFirst = false;
    public boolean isGetBootom = false;

    public boolean isHashMore = false;


    public interface NewsListCallback {
        void onMyGetBootom();

        void onMyRefresh();
    }

    @Override
    protected void initData() {
        this.isFirst = true;
    }

    /**
     * 底部加载loading
     */
    public void addFootViewForListView(boolean isGirdFeed) {
        // footerView is added only when the list does not already have exactly one footer. Two
        // calls with true in a row therefore add it only once.
        if (isGirdFeed) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
        }

    }

    /**
     * 完整订阅我的评论底栏
     */
    public void addFootViewForPayListView(boolean isGirdFeed) {
        // A new bottom view is inflated on every call, even when the loading branch does not use
        // it.
        View footView = LayoutInflater.from(this).inflate(R.layout.item_my_pay_comment_bottom, null);
        View line = footView.findViewById(R.id.pay_comment_bottom_bool);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(this.dialogColor);
        // The corner radius of 30 and stroke of 1 are in pixels, and fill and stroke share
        // dialogColor.
        gd.setCornerRadius(30);
        gd.setStroke(1, this.dialogColor);
        line.setBackgroundDrawable(gd);
        if (isGirdFeed) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // The pay footer is removed before the loading footer is added, so the two are never
            // shown together.
            if (payFooterView != null) {
                listViewOfNews.removeFooterView(payFooterView);
                payFooterView = null;
            }
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);

            // payFooterView remembers the added view so that a later call with true can remove it.
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footView);
                payFooterView = footView;
            }

        }
    }


    /**
     * 底部“暂无数据”
     * @param background 设置背景色，不需要为0
     */
    public void addFootViewForSubListView(boolean isHasData,int background) {
        // Does nothing if setListView has not run yet. The other footer methods lack this guard.
        if (listViewOfNews!=null) {
            if (isHasData) {
                if (listViewOfNews.getFooterViewsCount() != 1) {
                    footerNoDataView.setBackgroundColor(background) ;
                    // Passing false as the last argument makes the no-data footer unselectable in
                    // the list.
                    listViewOfNews.addFooterView(footerNoDataView,null,false);
                }

            } else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }

    }

    public void setListView(ListViewOfNews listView, NewsListCallback callback) {
        listViewOfNews = listView;

        listViewOfNews.setCacheColorHint(context.getResources().getColor(R.color.transparent));
        listViewOfNews.setFadingEdgeLength(0);// 移除 拉伸时的黑色背景
        this.callback = callback;
        // Footers are created before the listeners are registered, so load-more can already show
        // footerView.
        initFooterView();

        if (isPullRefreshEnabled())
            this.listViewOfNews.setOnRefreshListener(this);
        if (isLoadMoreEnabled())
            this.listViewOfNews.setOnGetBottomListener(this);
    }

    public void initFooterView() {

        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

        footerNoDataView = new FooterNoDataView(context);
        footerNoDataView.setGravity(Gravity.CENTER);
        // Only themeGray == 1 turns on the gray style; both other branches turn it off.
        if (themeData.themeGray == 1) {
            footerNoDataView.setGrayView(true);
        } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            footerNoDataView.setGrayView(false);
        } else {
            footerNoDataView.setGrayView(false);
        }

        footerView.setThemeColor(this.dialogColor, readApp.isDarkMode);
    }

    public FooterView getFooterView() {

        return footerView;
    }


    @Override
    public void onRefresh() {
        // callback comes from setListView. An event before that call would fail on the null
        // callback.
        if (isFirst)
            isFirst = false;
        isRefresh = true;
        isGetBootom = false;
        callback.onMyRefresh();
    }

    @Override
    public void onGetBottom() {
        if (isFirst)
            isFirst = false;
        isRefresh = false;
        isGetBootom = true;
        callback.onMyGetBootom();
    }

    /**
     * list是否支持下拉刷新的功能，调用setListView函数的时候决定是否调用setonRefreshListener
     * 目前只支持子类重载该函数
     */
    protected abstract boolean isPullRefreshEnabled();

    /**
     * list是否支持加载更多的功能，调用setListView函数的时候决定是否调用setonGetBottomListener
     * 目前只支持子类重载该函数
     */
    protected abstract boolean isLoadMoreEnabled();
}
