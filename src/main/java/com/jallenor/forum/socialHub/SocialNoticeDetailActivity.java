/*
 * Loads one notice by the id passed as "noticeID" and writes its title, its time with the IP
 * location, and its text into three views. The request goes through HttpManager to the notice
 * endpoint. A "success" answer has its "model" parsed with Gson into SocialDetailBean.infoBean,
 * which is reused here for the notice's fields.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;
import com.jallenor.forum.util.NetworkUtils;

import org.json.JSONObject;

/**
 * One notice of a circle ("noticeID"): its title, time and text.
 */
public class SocialNoticeDetailActivity extends BaseActivity {

    /**
     * Stays empty when no id was passed, and the request is still sent with it.
     */
    private String noticeId = "";
    private TextView titleTv;
    private TextView timeTv;
    private TextView contentTv;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            noticeId = bundle.getString("noticeID", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_notice_detail;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "公告";
    }

    @Override
    protected void initView() {
        titleTv = findViewById(R.id.notice_title_tv);
        timeTv = findViewById(R.id.notice_time_tv);
        contentTv = findViewById(R.id.notice_content_tv);
    }

    @Override
    protected void initData() {
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/social/notice?noticeID=" + noticeId,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // A missing "success" reads as false, so the message branch runs.
                            if (json.optBoolean("success")) {
                                SocialDetailBean.infoBean notice = new com.google.gson.Gson()
                                        .fromJson(json.optString("model"), SocialDetailBean.infoBean.class);
                                titleTv.setText(notice.title);
                                // Time and location are joined by a space, and a null creatTime
                                // prints as "null".
                                timeTv.setText(notice.creatTime + " " + notice.getIpLocation());
                                contentTv.setText(notice.content);
                                return;
                            }
                            // A refused request shows the server's msg in the title view.
                            titleTv.setText(json.optString("msg"));
                        } catch (Exception e) {
                            // Any parse error goes through onFail, so the title shows the network
                            // error text. This includes an empty model, which makes Gson return
                            // null and notice.title throw.
                            onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        titleTv.setText(getString(R.string.network_error));
                    }
                });
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
