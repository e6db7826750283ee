/*
 * Lets the user name a new circle and give an introduction, then posts both to /api/social/create
 * along with the uid from SocialHubNavigator. The server's "msg" is shown either way, and the
 * screen closes only when the answer's "success" is true. The toolbar title is the "title"
 * argument, or the fixed default when that argument is empty.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;
import android.widget.EditText;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.NetworkUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Applies for a new circle (name and introduction); the server takes it for review.
 */
public class CreateSocialActivity extends BaseActivity {

    /**
     * Left empty when the argument is absent, which makes getToolbarTitleText fall back to the
     * default title.
     */
    private String title = "";
    private EditText titleEt;
    private EditText descEt;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null && bundle.getString("title") != null) {
            title = bundle.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_social;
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
        return TextUtils.isEmpty(title) ? "创建圈子" : title;
    }

    @Override
    protected void initView() {
        titleEt = findViewById(R.id.create_social_title_et);
        descEt = findViewById(R.id.create_social_desc_et);
        findViewById(R.id.create_social_submit_btn).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String name = titleEt.getText().toString().trim();
        // Trimmed first, so a name of only spaces is refused here without any request.
        if (name.isEmpty()) {
            ToastUtils.show("请填写圈子名称");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", new SocialHubNavigator().getUserId());
        params.put("title", name);
        // The introduction may be empty; only the name is checked.
        params.put("description", descEt.getText().toString().trim());
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/social/create", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // optString gives an empty string when "msg" is absent, so the toast may show
                    // nothing.
                    ToastUtils.show(json.optString("msg"));
                    // optBoolean is false when "success" is missing or not a boolean, and the form
                    // then stays open for another try.
                    if (json.optBoolean("success")) {
                        finish();
                    }
                } catch (Exception e) {
                    // An answer that is not a JSON object ends in the same generic failure toast
                    // as a network error.
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.show(getString(R.string.base_operator_fail));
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
