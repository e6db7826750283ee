/*
 * Mutable share data exposed entirely as public fields, with nested holders for WeChat
 * mini-program settings and applet launch settings. Unlike ShareDataModel, imageData here is a
 * String.
 */
package com.jallenor.forum.hybrid.model;

import java.util.Map;

public class ShareModel {
    public String  title;
    public String  url;
    public String  imageUrl;
    public String  imageData;
    public String  description;
    public String  imageLocalPath;
    public WXMPConfigModel wxmp;
    public AppletModel applet;

    public static class WXMPConfigModel {
        public String appId;
        public int env;
        public String path;
    }

    public static class AppletModel {
        public int env;
        public int open;
        public String path;
        public Map<String, Object> params;
    }
}
