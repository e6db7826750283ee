// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in cannot be had here:
// the account a platform has signed in (userID, token, nickname, icon), filled by Platform.showUser.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<String, String>();

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void removeAccount() {
        values.clear();
    }
}
