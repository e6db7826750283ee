package com.jallenor.forum.tvcast.adapter;

import android.content.Context;

import com.jallenor.forum.audio.bean.AudioArticleBean;

import java.util.List;

/**
 * A recommendation block of articles from the whole site (recType 5): wide cards side by side.
 */
public class GlobalArticleRecListAdapter extends SingleColumnRecListAdapter {
    public GlobalArticleRecListAdapter(List<AudioArticleBean> articles, int themeColor, Context context) {
        super(0, articles, themeColor, context);
    }

    @Override
    protected int itemWidthDp() {
        return 200;
    }
}
