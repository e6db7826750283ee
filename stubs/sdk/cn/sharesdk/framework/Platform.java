// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in cannot be had here:
// a platform tells truthfully whether its app is installed, and every share or sign-in reports an error
// (the service is unavailable) to its PlatformActionListener, never success.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    /** What to share, as ShareSDK takes it. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setShareType(int type) {
            params.put("shareType", type);
        }

        public void setTitle(String value) {
            params.put("title", value);
        }

        public void setText(String value) {
            params.put("text", value);
        }

        public void setSite(String value) {
            params.put("site", value);
        }

        public void setUrl(String value) {
            params.put("url", value);
        }

        public void setTitleUrl(String value) {
            params.put("titleUrl", value);
        }

        public void setImageUrl(String value) {
            params.put("imageUrl", value);
        }

        public void setImagePath(String value) {
            params.put("imagePath", value);
        }

        public void setImageData(Bitmap value) {
            params.put("imageData", value);
        }

        public void setWxUserName(String value) {
            params.put("wxUserName", value);
        }

        public void setWxPath(String value) {
            params.put("wxPath", value);
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();
    private boolean ssoDisabled;

    public abstract String getName();

    /** The package of the platform's app, or null when the system handles it (mail, SMS). */
    protected abstract String clientPackage();

    /** For mail and SMS: the intent the system must be able to handle. */
    protected Intent clientIntent() {
        return null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener value) {
        listener = value;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** Whether the platform's app (or, for mail and SMS, an app for them) is on the device. */
    public void isClientValid(final ShareSDKCallback<Boolean> callback) {
        Context context = MobContext.get();
        boolean valid = false;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (clientPackage() != null) {
                try {
                    pm.getPackageInfo(clientPackage(), 0);
                    valid = true;
                } catch (PackageManager.NameNotFoundException absent) {
                    valid = false;
                }
            } else if (clientIntent() != null) {
                valid = clientIntent().resolveActivity(pm) != null;
            }
        }
        final boolean answer = valid;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(answer);
            }
        });
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "sharing to " + getName() + " is not available here");
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "signing in with " + getName() + " is not available here");
    }

    private void fail(final int action, final String why) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new IllegalStateException(why));
            }
        });
    }

    /** The system's handler of a mailto:/smsto: link. */
    protected static Intent sendTo(String scheme) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse(scheme + ":"));
    }
}
