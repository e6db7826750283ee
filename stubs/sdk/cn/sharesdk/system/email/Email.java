// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in cannot be had here:
// the Email platform (handled by the system's mailto: app).
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String clientPackage() {
        return null;
    }

    @Override
    protected android.content.Intent clientIntent() {
        return sendTo("mailto");
    }
}
