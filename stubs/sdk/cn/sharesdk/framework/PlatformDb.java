// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in cannot be had here:
// the account a platform has signed in; nobody signs in here, so it stays empty until filled.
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

    public void removeAccount() {
        values.clear();
    }
}
