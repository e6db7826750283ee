/*
 * Gson maps JSON keys onto the private fields by name in both directions. objectFromData builds an
 * Account from the server's JSON or the cached JSON, and toString writes it back, so renaming a
 * field changes the cached key and older cached JSON will no longer fill it. Setters cover only
 * the profile fields; identity and login-state fields come only from JSON. RegisterPresenter also
 * parses its register answers into this class and reads success and msg from them.
 */
package com.jallenor.forum.memberCenter.beans;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user: the login answer, cached as JSON under the key "login" and read back with
 * {@link #objectFromData(String)}. Gson field names are the JSON keys.
 */
public class Account implements Serializable {
    /**
     * The answer's outcome and message, which RegisterPresenter reads after a register call.
     */
    private boolean success;
    private String msg;
    private int uid;
    private String sid;
    /** The third-party user id of a third-party login. */
    public String userID;
    private String mobile;
    private String countryCode;
    private String nickName;
    private String fullName;
    private String faceUrl;
    private String userCover;
    private String userDes;
    private int sex;
    private String address;
    /** 0 phone login; third-party logins: 1 Weibo, 2 QQ, 3 WeChat. */
    private int uType;
    /**
     * Gson keys this by the field name, so the JSON must use "isThirdPartyLogin"; its getter is
     * isIsThirdPartyLogin.
     */
    private boolean isThirdPartyLogin;
    private boolean firstRegister;
    private boolean needBindPhone;
    private int scores;
    private int inviteNum;
    public String inviteCode;
    private List<AccountBaseInfo.UserGroupInfoEntity> userGroupInfo;
    private AccountBaseInfo.userRewardBean userReward;
    private AccountBaseInfo.UserSubscribeBean userSubscribe;

    /**
     * Gson throws on malformed JSON, which callers such as RegisterPresenter.account catch.
     */
    public static Account objectFromData(String str) {
        return new Gson().fromJson(str, Account.class);
    }

    /** The message the web pages' userLogout(...) function takes: who logged out. */
    public static String userLogout(String uid) {
        // A null uid becomes "", so the page always gets a string. Example: userLogout("12") gives
        // uid "12" and isLogin false.
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid == null ? "" : uid);
            json.put("isLogin", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getUserCover() {
        return userCover;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public String getUserDes() {
        return userDes;
    }

    public void setUserDes(String userDes) {
        this.userDes = userDes;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getuType() {
        return uType;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }

    public boolean isNeedBindPhone() {
        return needBindPhone;
    }

    public int getScores() {
        return scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public List<AccountBaseInfo.UserGroupInfoEntity> getUserGroupInfo() {
        return userGroupInfo;
    }

    public AccountBaseInfo.userRewardBean getUserReward() {
        return userReward;
    }

    public AccountBaseInfo.UserSubscribeBean getUserSubscribe() {
        return userSubscribe;
    }

    /** The JSON that is cached under "login". */
    @Override
    public String toString() {
        // Gson leaves out null fields by default, so the cached JSON has no key for an unset
        // string, and reading it back gives null again.
        return new Gson().toJson(this);
    }
}
