// Stand-in for com.baidu.ar.bean.DuMixARConfig (Baidu AR SDK), which no registry serves: the AR engine's keys.
package com.baidu.ar.bean;

public final class DuMixARConfig {
    private static String appId;
    private static String apiKey;
    private static String secretKey;

    private DuMixARConfig() {
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static void setAPIKey(String value) {
        apiKey = value;
    }

    public static void setSecretKey(String value) {
        secretKey = value;
    }

}
