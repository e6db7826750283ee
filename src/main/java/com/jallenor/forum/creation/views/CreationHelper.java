package com.jallenor.forum.creation.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Opens the contribution form (the new or the old one, by FenceSetting.creation_new_style) and
 * sends a member's application to run a subscription account (/api/applySubscribe).
 */
public class CreationHelper {

    /** The contribution form; style is the kind of contribution ("2" a member's), isSubList: for a subscription list. */
    public static void startPublish(Activity activity, String style, boolean isSubList) {
        Intent intent = new Intent();
        intent.putExtra("style", style);
        intent.putExtra("isSubList", isSubList);
        if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
            intent.setClass(activity, PublishCreationActivity.class);
        } else {
            intent.setClass(activity, PublishCreationActivityOld.class);
        }
        activity.startActivity(intent);
    }

    /** "我要投稿" from a link: the form of the given style. */
    public static void openContribute(Activity activity, String style, boolean isSubList) {
        startPublish(activity, style, isSubList);
    }

    /** Asks, then applies for the user's subscription account; the server's answer is shown. */
    public static void startSubscribeApply(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("入驻订阅号")
                .setMessage("还没有入驻成为订阅号，是否申请入驻？")
                .setNegativeButton("取消", null)
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> user = UserSession.getUserInfo();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uid", user.get("uid"));
                        params.put("nickName", user.get("nickName") == null ? "" : user.get("nickName"));
                        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/applySubscribe", params, new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                String msg;
                                try {
                                    msg = new JSONObject(result).optString("msg", "申请已提交");
                                } catch (Exception e) {
                                    msg = "申请失败";
                                }
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onFail(String error) {
                                ToastUtils.show("申请失败，请稍后重试");
                            }
                        });
                    }
                })
                .show();
    }
}
