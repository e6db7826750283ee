// Stand-in for com.zzhoujay.richtext.RichText, which no registry serves.
// Shows an HTML text in a TextView (android.text.Html), loads its pictures with Glide and hands link clicks to
// the app's listener.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public final class RichText {
    private static File cacheDir;

    private RichText() {
    }

    public static RichTextConfig fromHtml(String html) {
        return new RichTextConfig(html);
    }

    /** Where the pictures of rich texts are kept: a folder under the app's cache. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    public static File getCacheDir() {
        return cacheDir;
    }
}
