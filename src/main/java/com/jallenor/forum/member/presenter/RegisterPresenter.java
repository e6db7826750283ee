/*
 * Each public method posts its params to one /api path under the server's base URL and reports to
 * one RegisterView method. The boolean passed on is true whenever the request got an answer,
 * except in register and resetPassword, which parse the answer as an Account and pass its success
 * flag instead. No method here calls showLoading or hideLoading.
 */
package com.jallenor.forum.member.presenter;

import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.member.view.RegisterView;
import com.jallenor.forum.memberCenter.beans.Account;

import java.util.HashMap;

/**
 * Registration and password reset: verification codes by SMS or voice call, the new account, the
 * reset password and the invite code, each posted to the server and answered to the view.
 */
public class RegisterPresenter {

    private final RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    private static String url(String path) {
        return ServerConfig.getInstance().getBaseUrl() + path;
    }

    /** The server's answer {success, msg, ...}, or null when it is no such JSON. */
    private static Account account(String result) {
        try {
            return Account.objectFromData(result);
        } catch (Exception e) {
            // Parse errors are printed and swallowed, so callers can fall back to the raw answer
            // text.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * true only means the server answered; the answer itself, which may still report a refused
     * request, goes unparsed to loadvalidateCode.
     */
    public void sendSmsCode(HashMap<String, String> params) {
        HttpManager.getInstance().post(url("/api/sendSmsCode"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.loadvalidateCode(true, result);
            }

            @Override
            public void onFail(String error) {
                view.loadvalidateCode(false, error);
            }
        });
    }

    public void sendVoiceCode(HashMap<String, String> params) {
        HttpManager.getInstance().post(url("/api/sendVoiceCode"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.loadVoiceCode(true, result);
            }

            @Override
            public void onFail(String error) {
                view.loadVoiceCode(false, error);
            }
        });
    }

    public void register(HashMap<String, String> params) {
        HttpManager.getInstance().post(url("/api/register"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success needs both a parsable answer and its success flag. Example:
                // {"success":false,"msg":"m"} gives registComplete(false, account, "m"), and a
                // non-JSON body gives (false, null, body).
                Account account = account(result);
                view.registComplete(account != null && account.isSuccess(), account, account == null ? result : account.getMsg());
            }

            @Override
            public void onFail(String error) {
                view.registComplete(false, null, error);
            }
        });
    }

    public void resetPassword(HashMap<String, String> params) {
        HttpManager.getInstance().post(url("/api/resetPassword"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Account answer = account(result);
                // Unlike register, the raw answer is passed on rather than its msg, so the view
                // has to parse it again to get the message.
                view.forgetPwd(answer != null && answer.isSuccess(), result);
            }

            @Override
            public void onFail(String error) {
                view.forgetPwd(false, error);
            }
        });
    }

    /**
     * uid and inviteCode are the only params, and the map is built here rather than by the screen.
     */
    public void submitInviteCode(String uid, String inviteCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("inviteCode", inviteCode);
        HttpManager.getInstance().post(url("/api/submitInviteCode"), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.registInvitedCode(true, result);
            }

            @Override
            public void onFail(String error) {
                view.registInvitedCode(false, error);
            }
        });
    }
}
