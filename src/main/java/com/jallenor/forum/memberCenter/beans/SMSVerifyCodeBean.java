package com.jallenor.forum.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * What the slider check page hands back (its JSON result) before a verification code is asked
 * for: the session, token, signature and scene of the passed check, sent on with the request.
 */
public class SMSVerifyCodeBean implements Serializable {
    private String csessionid;
    private String nc_token;
    private String sig;
    private String scenenc;

    public static SMSVerifyCodeBean arraySMSVerifyCodeBean(String str) {
        return new Gson().fromJson(str, SMSVerifyCodeBean.class);
    }

    public String getCsessionid() {
        return csessionid;
    }

    public String getNc_token() {
        return nc_token;
    }

    public String getSig() {
        return sig;
    }

    public String getScenenc() {
        return scenenc;
    }
}
