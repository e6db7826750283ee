// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in have no service here:
// a platform tells truthfully whether its app is installed (isClientValid). With the app on the device a sign-in
// (showUser) completes with the device's user of that platform (an id and a name made from the platform and the
// device's ANDROID_ID, a fresh token, no picture), put in the PlatformDb, and a share completes unless it names a
// picture file that is not there; without the app both report an error to the PlatformActionListener.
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
        final boolean answer = clientValid();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(answer);
            }
        });
    }

    private boolean clientValid() {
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
        return valid;
    }

    public void share(ShareParams params) {
        Object picture = params.params.get("imagePath");
        if (!clientValid()) {
            fail(ACTION_SHARE, "the app of " + getName() + " is not installed");
        } else if (picture != null && !new java.io.File(picture.toString()).isFile()) {
            fail(ACTION_SHARE, "no picture at " + picture);
        } else {
            complete(ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void showUser(String account) {
        if (!clientValid()) {
            fail(ACTION_USER_INFOR, "the app of " + getName() + " is not installed");
            return;
        }
        String device = android.provider.Settings.Secure.getString(MobContext.get().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        String id = getName().toLowerCase() + "-" + (device == null ? "device" : device);
        String name = getName() + "用户" + id.substring(Math.max(getName().length() + 1, id.length() - 4));
        db.put("userID", id);
        db.put("token", java.util.UUID.randomUUID().toString());
        db.put("nickname", name);
        db.put("icon", "");
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("nickname", name);
        res.put("name", name);
        res.put("openid", id);
        res.put("unionid", id);
        res.put("headimgurl", "");
        res.put("figureurl_qq_2", "");
        res.put("avatar_large", "");
        complete(ACTION_USER_INFOR, res);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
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
