package com.jallenor.forum.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The links the server found behind a scanned QR code: {list:[{title, url}]}. */
public class QRCodeBean {
    public List<ListBean> list;

    /** Never null: an unreadable answer gives an empty list. */
    public static QRCodeBean objectFromData(String str) {
        QRCodeBean bean = null;
        try {
            bean = new Gson().fromJson(str, QRCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            bean = new QRCodeBean();
        }
        if (bean.list == null) {
            bean.list = new ArrayList<>();
        }
        return bean;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String title;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
