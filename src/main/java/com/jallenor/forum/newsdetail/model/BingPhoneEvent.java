package com.jallenor.forum.newsdetail.model;

import com.jallenor.forum.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * EventBus event posted after a log-in or when a picture of an article is opened: detail pages
 * recheck the phone binding (or reload when refresh is set), and ImageViewActivity takes the
 * article, start picture and pictures from it.
 */
public class BingPhoneEvent {

    private final int newsId;
    public final int columnId;
    private final String fromSource;
    private final String title;
    private final int index;
    private final ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageList;
    public boolean refresh;
    public boolean loginSuccess;

    public BingPhoneEvent(int newsId, int columnId, String fromSource, String title, int index,
                          ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageList) {
        this.newsId = newsId;
        this.columnId = columnId;
        this.fromSource = fromSource;
        this.title = title;
        this.index = index;
        this.imageList = imageList;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getFromSource() {
        return fromSource;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImageList() {
        return imageList;
    }
}
