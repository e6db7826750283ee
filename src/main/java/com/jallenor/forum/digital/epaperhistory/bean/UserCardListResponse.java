/*
 * Gson bean for the list of cards bound to a user. It adds a count and a card list to the
 * inherited code and message, and objectFromData returns null on a parse failure.
 */
package com.jallenor.forum.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 用户绑定卡列表
 */

public class UserCardListResponse extends ActivateEcardResponse {

    public int num;
    public List<Card> cardList;

    public static UserCardListResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UserCardListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public class Card implements Serializable {

        public String active;
        public String no;
    }
}
