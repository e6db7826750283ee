package com.jallenor.forum.advert.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.core.network.AdvRequest;
import com.jallenor.forum.digital.DataCallback;

import java.util.List;

/**
 * Shows a column's popup ad once: the column's ads come from AdvRequest, and the first popup ad
 * (type 12) is shown in a dialog over the page. Tapping the image opens the ad; the column is then
 * marked in ReaderApplication.advMap so its popup is not shown again.
 */
public class AdvLoader {

    static final int TYPE_POPUP = 12;

    private final Context context;
    private final Activity activity;
    private boolean advLoaded = false;
    private boolean advShowing = false;

    AdvLoader(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public boolean isAdvLoaded() {
        return advLoaded;
    }

    public boolean isAdvShowing() {
        return advShowing;
    }

    /**
     * Loads the popup ad of the column the page opens with.
     */
    public void loadAdv(String columnId) {
        showColumnAdv(columnId);
    }

    /**
     * Loads and shows the popup ad of a column the user switched to.
     */
    public void showColumnAdv(final String columnId) {
        if (advShowing) {
            return;
        }
        new AdvRequest().getColumnAdv(columnId, new DataCallback<String>() {
            @Override
            public void onSuccess(String data, String key) {
                ColumenAdvBean bean = data == null ? null : ColumenAdvBean.objectFromData(data);
                if (bean == null || !Boolean.TRUE.equals(bean.getSuccess()) || bean.getList() == null) {
                    return;
                }
                List<ColumenAdvBean.ListBean> list = bean.getList();
                for (ColumenAdvBean.ListBean adv : list) {
                    if (adv.getType() != null && adv.getType() == TYPE_POPUP) {
                        advLoaded = true;
                        show(columnId, adv);
                        return;
                    }
                }
            }
        });
    }

    private void show(String columnId, final ColumenAdvBean.ListBean adv) {
        if (activity == null || activity.isFinishing() || advShowing) {
            return;
        }
        ReaderApplication.getInstace().advMap.put(columnId, true);
        final Dialog dialog = new Dialog(activity);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                advShowing = false;
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ColumnNavigator.openAdv(activity, adv);
            }
        });
        Glide.with(context).load(adv.getImgUrl()).into(image);
        advShowing = true;
        dialog.show();
    }
}
