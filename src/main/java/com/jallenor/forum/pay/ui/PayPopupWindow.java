/*
 * Builds in code a panel listing who appreciated one article, and fetches that list as soon as it
 * is constructed; the caller shows the window. payList is handed to MyPayListAdapter by reference,
 * so fetched rows appear by appending to it and then calling notifyDataSetChanged. The title
 * doubles as status, showing the count or a load failure.
 */
package com.jallenor.forum.pay.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.pay.PayCommentBean;
import com.jallenor.forum.pay.adapter.MyPayListAdapter;
import com.jallenor.forum.util.DensityUtils;

import java.util.ArrayList;

/**
 * The appreciations (打赏) of one article, in a panel over the lower half of the screen, loaded
 * from the server's /api/getArticlePayList.
 */
public class PayPopupWindow extends PopupWindow {

    private final ArrayList<PayCommentBean.ListBean> payList = new ArrayList<>();
    private final MyPayListAdapter adapter;
    private final TextView title;

    public PayPopupWindow(Activity activity, int screenHeight, String newsId) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(activity, 12);
        title = new TextView(activity);
        title.setPadding(padding, padding, padding, padding);
        title.setText("打赏列表");
        content.addView(title);
        ListView listView = new ListView(activity);
        adapter = new MyPayListAdapter(payList, activity);
        listView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take all the height left under the title.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The panel gets half the given screen height: 1920 px gives 960 px.
        setHeight(screenHeight / 2);
        setFocusable(true);
        // Outside touch together with a background drawable lets a tap outside the panel dismiss
        // it; the transparent colour keeps only the white content visible.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Loading starts before the caller shows the window, so rows may already be filled when it
        // opens.
        load(newsId);
    }

    private void load(String newsId) {
        // This class handles only success, so a network failure leaves the plain title and an
        // empty list.
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getArticlePayList?aid=" + newsId,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        PayCommentBean bean = null;
                        // A parse exception ends here with a failure note in the title and no
                        // change to the list.
                        try {
                            bean = PayCommentBean.objectFromData(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            title.setText("打赏列表（加载失败）");
                            return;
                        }
                        // A bean without a list leaves the title as it was; otherwise the entries
                        // are appended and counted, so 3 entries give 打赏列表（3）.
                        if (bean != null && bean.getList() != null) {
                            payList.addAll(bean.getList());
                            title.setText("打赏列表（" + payList.size() + "）");
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
