package com.jallenor.forum.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The server's answer to a request for an SMS or voice verification code.
 */
public class ValidateCodeResponse implements Serializable {
    public boolean success;
    public String msg;

    public static ValidateCodeResponse objectFromData(String str) {
        return new Gson().fromJson(str, ValidateCodeResponse.class);
    }
}
