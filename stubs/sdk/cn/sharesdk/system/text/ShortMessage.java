// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in cannot be had here:
// the ShortMessage platform (handled by the system's smsto: app).
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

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
        return sendTo("smsto");
    }
}
