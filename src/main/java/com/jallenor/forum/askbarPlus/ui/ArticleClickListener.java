/*
 * Handles a tap on the floating button when it links to an audio article. It packs a fixed type of
 * 3, the article title, the link id and the callback's relation id into a Bundle. The host
 * BaseActivity turns the Bundle into an Intent, which the list fragment starts.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallenor.forum.audio.bean.AudioArticleParentBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.digital.utils.ClickGuard;

class ArticleClickListener implements View.OnClickListener {
    final ColumnLinkCallback linkCallback;
    final AudioArticleParentBean bean;
    ArticleClickListener(ColumnLinkCallback linkCallback, AudioArticleParentBean bean) {
        this.linkCallback = linkCallback;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) return;
        Bundle bundle = new Bundle();
        bundle.putInt("ty", 3);
        bundle.putString("ti", bean.data.getTitle());
        bundle.putInt("id", bean.data.getLinkID());
        // "aid" carries the relation id that the audio column was loaded with, not the article's
        // own id.
        bundle.putInt("aid", linkCallback.relationId);

        Intent intent = ((BaseActivity) linkCallback.fragment.activity).getActivityFromLinkType(bundle);
        // A null Intent is ignored, so the tap then does nothing.
        if (intent != null) {
            linkCallback.fragment.startActivity(intent);
        }

    }
}
