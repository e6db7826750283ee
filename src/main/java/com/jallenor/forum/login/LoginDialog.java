package com.jallenor.forum.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jallenor.forum.memberCenter.ui.NewLoginActivity;
import com.jallenor.forum.memberCenter.ui.NewRegisterActivity2;
import com.jallenor.forum.util.NetworkUtils;

/**
 * The way into logging in, used wherever a job needs an account. It opens the login screen
 * (NewLoginActivity) with the caller's bundle, or the phone-binding screen (NewRegisterActivity2)
 * when the bundle asks for "isBingPhone". The three-argument form first asks in a small dialog;
 * with {@code direct} true the screen opens at once. A bundle with "needForResult" opens it for the
 * result code "needForResult_FLAG", which the calling activity handles in onActivityResult.
 */
public class LoginDialog {

    /** Told when the login screen cannot be opened (no network); success comes as the activity result. */
    public interface LoginCallback {
        void onLoginResult(boolean networkSuccess, String errorMessage);
    }

    private final Activity activity;
    private final Context context;
    private final Bundle bundle;
    private final LoginCallback callback;
    private AlertDialog dialog;

    public LoginDialog(Activity activity, Context context, Bundle bundle) {
        this(activity, context, bundle, null, false);
    }

    public LoginDialog(Activity activity, Context context, Bundle bundle, boolean direct) {
        this(activity, context, bundle, null, direct);
    }

    public LoginDialog(Activity activity, Context context, Bundle bundle, LoginCallback callback, boolean direct) {
        this.activity = activity;
        this.context = context != null ? context : activity;
        this.bundle = bundle != null ? bundle : new Bundle();
        this.callback = callback;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (direct) {
            openLoginScreen();
        } else {
            show();
        }
    }

    private void show() {
        boolean bindPhone = bundle.getBoolean("isBingPhone", false);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(bindPhone ? "请先绑定手机号" : "请先登录")
                .setPositiveButton(bindPhone ? "去绑定" : "去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        openLoginScreen();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    private void openLoginScreen() {
        if (callback != null && !NetworkUtils.isConnected(context)) {
            callback.onLoginResult(false, "网络不可用，请检查网络后重试");
            return;
        }
        Intent intent = new Intent(activity,
                bundle.getBoolean("isBingPhone", false) ? NewRegisterActivity2.class : NewLoginActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("needForResult", false)) {
            activity.startActivityForResult(intent, bundle.getInt("needForResult_FLAG", 0));
        } else {
            activity.startActivity(intent);
        }
    }
}
