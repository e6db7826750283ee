package com.jallenor.forum.config;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import android.content.Context;

import com.google.gson.Gson;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.userBindOtherBean;
import com.jallenor.forum.digital.callback.CommonCallback;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.memberCenter.beans.AccountBaseInfo;

import java.util.HashMap;

/**
 * The signed-in user's state for the running app: whether someone is logged in, the account and
 * its base info, the profile items under review, and the third-party accounts bound to it. The
 * static switches turn optional reporting and behaviour on or off; they keep their defaults unless
 * a screen changes them.
 */
public class AppConfig {

    /** True while a user is logged in (set by the login and register screens, cleared at logout). */
    public static boolean isLogin = false;
    /** The last login went through a third-party platform. */
    public static boolean isThirdPartyLogin = false;
    /** The profile was edited and screens showing it should reload. */
    public static boolean accountChanged = false;
    /** The logged-in account, kept in step with the cached "login" record. */
    public static Account account;
    public static AccountBaseInfo accountBaseInfo;

    /** Columns with accessType != 0 need a login before they open. */
    public static boolean loginRequired = true;
    public static boolean isLoginEnabled = true;
    /** Points (积分) behaviour is reported for logged-in users. */
    public static boolean isJifenOpen = true;
    public static boolean trackEnabled = true;
    public static boolean reportEnabled = true;
    public static boolean monitorEnabled = true;
    public static boolean postUserInfoEnabled = true;
    public static boolean accountTokenSignEnabled = true;
    public static boolean youzanUidLogin = true;
    public static boolean hidePasswordOption = false;
    public static boolean skipLocalPraiseState = false;
    /** The interest-tag picker lets the user keep several tags. */
    public static boolean canMultiSelect = true;

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public String userName = "";
    public String nickName = "";
    /** Comma-separated ids of the user groups the account belongs to. */
    public String userGroupIds = "";
    public boolean nameAudit = false;
    public boolean headerShadow = false;
    public boolean isNicknameAuditing = false;
    public boolean isFaceAuditing = false;
    public String auditNickName = "";
    public String auditFaceUrl = "";

    /** Bound third-party accounts by platform type ("1" Weibo, "2" QQ, "3" WeChat, "4" Apple, "5" Harmony). */
    private final HashMap<String, String[]> bindings = new HashMap<>();

    /** Takes over a logged-in account (null for none): login flag, names and user groups. */
    public static void setAccount(Account acc) {
        account = acc;
        isLogin = acc != null;
        instance.userName = acc == null || acc.getNickName() == null ? "" : acc.getNickName();
        instance.nickName = instance.userName;
        StringBuilder groups = new StringBuilder();
        if (acc != null && acc.getUserGroupInfo() != null) {
            for (AccountBaseInfo.UserGroupInfoEntity group : acc.getUserGroupInfo()) {
                groups.append(groups.length() == 0 ? "" : ",").append(group.getId());
            }
        }
        instance.userGroupIds = groups.toString();
    }

    /** Forgets everything about the logged-in user (logout / guest mode). */
    public static void clearLoginData() {
        account = null;
        accountBaseInfo = null;
        isLogin = false;
        isThirdPartyLogin = false;
        instance.userName = "";
        instance.nickName = "";
        instance.userGroupIds = "";
        instance.nameAudit = false;
        instance.headerShadow = false;
        instance.isNicknameAuditing = false;
        instance.isFaceAuditing = false;
        instance.auditNickName = "";
        instance.auditFaceUrl = "";
        instance.bindings.clear();
    }

    /** Loads the logged-in account's base info, with its bound third-party accounts. */
    public static void loadAccountBaseInfo() {
        final Account acc = account;
        if (acc == null) {
            return;
        }
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/getUserBaseInfo?uid=" + acc.getUid(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AccountBaseInfo info;
                        try {
                            info = AccountBaseInfo.objectFromData(result);
                        } catch (Exception e) {
                            return;
                        }
                        if (info == null || acc != account) {
                            return;
                        }
                        accountBaseInfo = info;
                        instance.bindings.clear();
                        if (info.getBindings() != null) {
                            for (AccountBaseInfo.BindingEntity b : info.getBindings()) {
                                instance.putBinding(b.type, b.openId, b.nickName);
                            }
                        }
                    }
                });
    }

    /** Notes a bound third-party account: its open id and nickname ("" for none). */
    private void putBinding(String type, String openId, String nickName) {
        bindings.put(type, new String[]{openId == null ? "" : openId, nickName == null ? "" : nickName});
    }

    public boolean isWeiboBound() {
        return bindings.containsKey("1");
    }

    public boolean isQqBound() {
        return bindings.containsKey("2");
    }

    public boolean isWechatBound() {
        return bindings.containsKey("3");
    }

    public boolean isAppleBound() {
        return bindings.containsKey("4");
    }

    public boolean isHarmonyBound() {
        return bindings.containsKey("5");
    }

    private String binding(String type, int index) {
        String[] b = bindings.get(type);
        return b == null ? "" : b[index];
    }

    public String getWeiboOpenId() {
        return binding("1", 0);
    }

    public String getWeiboNickName() {
        return binding("1", 1);
    }

    public String getQqOpenId() {
        return binding("2", 0);
    }

    public String getQqNickName() {
        return binding("2", 1);
    }

    public String getWechatOpenId() {
        return binding("3", 0);
    }

    public String getWechatNickName() {
        return binding("3", 1);
    }

    public String getAppleNickName() {
        return binding("4", 1);
    }

    public String getHarmonyNickName() {
        return binding("5", 1);
    }

    /**
     * Binds ("bind") or unbinds ("unbind") a third-party account of the given platform type for the
     * logged-in user on the server. The local binding state follows the server's answer. A bind
     * with no account yet first signs in with the platform (ShareSDK) and binds the account it
     * gives; a failed sign-in fails the bind.
     */
    public void bindThirdParty(final Context context, final String type, String openId, String nickName,
                               final String action, final CommonCallback<userBindOtherBean> callback) {
        String platformName = "1".equals(type) ? SinaWeibo.NAME : "2".equals(type) ? QZone.NAME : "3".equals(type) ? Wechat.NAME : null;
        if ("bind".equals(action) && (openId == null || openId.isEmpty()) && platformName != null) {
            Platform platform = ShareSDK.getPlatform(platformName);
            platform.removeAccount(true);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform signedIn, int i, HashMap<String, Object> res) {
                    post(type, signedIn.getDb().getUserId(), signedIn.getDb().getUserName(), action, callback);
                }

                @Override
                public void onError(Platform failed, int i, Throwable throwable) {
                    if (callback != null) {
                        callback.onFail(null);
                    }
                }

                @Override
                public void onCancel(Platform cancelled, int i) {
                    if (callback != null) {
                        callback.onFail(null);
                    }
                }
            });
            platform.showUser(null);
            return;
        }
        post(type, openId, nickName, action, callback);
    }

    private void post(final String type, final String openId, final String nickName,
                      final String action, final CommonCallback<userBindOtherBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", account == null ? "" : String.valueOf(account.getUid()));
        params.put("type", type);
        params.put("openId", openId == null ? "" : openId);
        params.put("nickName", nickName == null ? "" : nickName);
        params.put("action", action);
        if (callback != null) {
            callback.onStart();
        }
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/bindThirdParty", params,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        userBindOtherBean bean = null;
                        try {
                            bean = new Gson().fromJson(result, userBindOtherBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean == null || !bean.isSuccess()) {
                            if (callback != null) {
                                callback.onFail(bean);
                            }
                            return;
                        }
                        if ("unbind".equals(action)) {
                            bindings.remove(type);
                        } else {
                            putBinding(type, openId, nickName);
                        }
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (callback != null) {
                            callback.onFail(null);
                        }
                    }
                });
    }
}
