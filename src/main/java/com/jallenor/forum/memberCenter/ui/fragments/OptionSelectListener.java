/*
 * Carries out the removal of one collected row after the user picks an entry in the long-press
 * dialog. Local rows are deleted from the content provider by their colectID, and the list is then
 * reloaded from the provider. Remote rows send an event through PraiseModel, and
 * CollectActionCallback finishes the update using this listener's position and handler.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;

class OptionSelectListener implements MaterialDialog.ListCallback {
    final boolean isLocal;
    final int position;
    final HashMap item;
    final CollectActionHandler handler;

    OptionSelectListener(CollectActionHandler handler, boolean isLocal, HashMap item, int position) {
        this.handler = handler;
        this.isLocal = isLocal;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {

        if(isLocal) {
            int ID = Integer.parseInt((String) item.get("colectID"));
            Uri theUri = ContentUris.withAppendedId(Uri.parse("content://com.jallenor.forum.provider.collectprovider/collectlib"), ID);
            Logger.d(handler.fragment.tag, handler.fragment.tag + "-theUri-" + theUri.toString());
            int ret = handler.fragment.activity.getContentResolver().delete(theUri, null, null);
            Logger.d(handler.fragment.tag, handler.fragment.tag + "-ret-" + ret);
            // Only a delete that affected at least one row shows the toast and reloads; a result
            // of 0 leaves the list and views unchanged. The reload replaces the adapter's data
            // with the fresh provider list, or shows the empty view when that list has no rows.
            if (ret > 0) {
                ToastUtils.show(handler.fragment.getResources().getString(R.string.setting_collect_remove));
                ArrayList<HashMap<String, String>> collectListT = handler.fragment.getCollectList();
                if (handler.fragment.adapter != null && collectListT != null && collectListT.size() > 0) {
                    handler.fragment.adapter.setDataList(collectListT);
                    handler.fragment.adapter.notifyDataSetChanged();
                    handler.fragment.newsListFragment.setVisibility(View.VISIBLE);
                    handler.fragment.tvNoData.setVisibility(View.GONE);
                    handler.fragment.ivNoData.setVisibility(View.GONE);
                }else{
                    handler.fragment.showError("");
                }
            }
        } else {

            // 远程取消收藏
            String articletype = (String) item.get("articleType");
            // Maps the article type to the event's type code: 99 to 3, 6 to 2, 16 to 9, 20 to 10,
            // and anything else to 0.
            String aType = "0";
            if (articletype.equals("99")) {
                aType = "3";
            } else if (articletype.equals("6")) {
                aType = "2";
            } else if (articletype.equals("16")) {
                aType = "9";
            } else if (articletype.equals("20")) {
                aType = "10";
            }
            String fileid = (String) item.get("fileID");

            PraiseModel.getInstance().postEvent(fileid, aType, "7", "0", new CollectActionCallback(this));
        }
    }
}
