/*
 * Gson bean for a reply that carries a code and a message. objectFromData parses the JSON text and
 * returns null instead of throwing when parsing fails.
 */
package com.jallenor.forum.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {

    public String code;
    public String msg;

    public static ActivateEcardResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, ActivateEcardResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
