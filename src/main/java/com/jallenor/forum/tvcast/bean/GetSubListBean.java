package com.jallenor.forum.tvcast.bean;

import com.jallenor.forum.audio.bean.AudioArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One recommendation block under a TV / radio channel: its name and kind (recType), and its
 * articles or its recommended columns (recSubs).
 */
public class GetSubListBean {
    public String recName;
    public int recType;
    public List<AudioArticleBean> recArticles = new ArrayList<>();
    public List<AudioArticleBean> recSubs = new ArrayList<>();
}
