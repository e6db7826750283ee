// Stand-in for the Youzan shop SDK (com.youzan), which no registry serves; its browser sits on the X5 WebView stand-in.
// The shop's sign-in token: access token and the cookie that carries it.
package com.youzan.androidsdk;

public class YouzanToken {
    private String accessToken;
    private String cookieKey;
    private String cookieValue;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String value) {
        accessToken = value;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public void setCookieKey(String value) {
        cookieKey = value;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String value) {
        cookieValue = value;
    }
}
