/*
 * Handles the server reply after an ordinary discussion is liked. A non-empty reply string is
 * passed to the adapter's praiseListener and an empty one is ignored. A failure shows an
 * operation-failed toast. Both success and failure hide the row's pop-up menu.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.StringUtils;

class OperatorCallback implements ResponseCallback<String> {
    final LikeClickListener listener;

    OperatorCallback(LikeClickListener likeClickListener) {
        listener = likeClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String s) {
        ToastUtils.show(listener.adapter.context.getString(R.string.base_operator_fail));
        listener.holder.more_dialog_layout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String result) {
        if (!StringUtils.isEmpty(result))
            listener.adapter.praiseListener.priaseResult(result);
        listener.holder.more_dialog_layout.setVisibility(View.GONE);
    }
}
