/*
 * Finishes a remote collection removal: it receives the server reply for the request that
 * OptionSelectListener posts, shows a toast, and on success drops the row at the listener's
 * captured position from the fragment's shared dataList, refreshes the adapter, and shows the
 * empty view once the list is empty.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.StringUtils;

class CollectActionCallback implements ResponseCallback<EventResponse> {
    final OptionSelectListener selectListener;

     CollectActionCallback(OptionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse data) {
        // The message depends on the reply. Success gives the removed string; a failed reply with
        // a non-blank msg shows that msg; a failed reply with a blank msg falls back to the
        // remove-failed string.
        String res = data.isSuccess() ?
                this.selectListener.handler.fragment.getResources().getString(R.string.setting_collect_remove) : !
                        StringUtils.isBlank(data.getMsg()) ? data.getMsg() :
                        this.selectListener.handler.fragment.getResources().getString(R.string.base_remove_collect_fail);

        ToastUtils.show(res);
        // The row at the captured position is removed only when isSuccess() returned true.
        if (!data.isSuccess()) {
            return;
        }
        this.selectListener.handler.fragment.dataList.remove(this.selectListener.position);
        this.selectListener.handler.fragment.adapter.setDataList(this.selectListener.handler.fragment.dataList);
        this.selectListener.handler.fragment.adapter.notifyDataSetChanged();
        if (this.selectListener.handler.fragment.dataList.size() == 0) {
            this.selectListener.handler.fragment.showError("");
        }
    }

    @Override
    public void onFailure(EventResponse err) {
        ToastUtils.show(this.selectListener.handler.fragment.getResources().getString(R.string.base_remove_collect_fail));

    }
}
