package com.jallenor.forum.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The WeChat activity messages of the home screen.
 */
public class HomeWxResponse {

    public List<WxListEntity> list;

    /**
     * One activity message: its id, page title and the page to open.
     */
    public static class WxListEntity implements Serializable {

        private int wxMsgID;
        private String wxMsgPageTitle;
        private String wxMsgUrl;

        public int getWxMsgID() {
            return wxMsgID;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }
    }
}
