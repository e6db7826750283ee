/*
 * Receives audio column data for the fragment's floating button. On success it looks up the column
 * of the article's link id so that ColumnImageCallback can show the button. It also sets the
 * button's click to open that article through ArticleClickListener.
 */
package com.jallenor.forum.askbarPlus.ui;

import com.jallenor.forum.audio.bean.AudioArticleParentBean;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.audioplay.callback.AudioDataCallback;

class ColumnLinkCallback implements AudioDataCallback<AudioArticleParentBean> {
    final AskBarPlusColumnListFragment fragment;
    final String imageUrl;
    final int relationId;

    ColumnLinkCallback(AskBarPlusColumnListFragment fragment, String imageUrl, int relationId) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.relationId = relationId;
    }

    @Override
    public void onSuccess(AudioArticleParentBean bean) {
        // When data is missing, the button is left untouched.
        if (bean == null || bean.data == null) {
            return;
        }

        ColumnNavigator.openColumn(fragment.activity, bean.data.getLinkID(), false, new ColumnImageCallback(this));
        fragment.bottom_scroll_floating_view.setOnClickListener(new ArticleClickListener(this, bean));
    }
}
