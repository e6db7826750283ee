package com.jallenor.forum.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells a link to a file to download (a document, an archive, an app) from a page, by the
 * extension of its path.
 */
public class FileUrlUtils {

    private static final Set<String> DOWNLOAD_EXTENSIONS = new HashSet<>(Arrays.asList(
            "apk", "zip", "rar", "7z", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "wps", "txt"));

    /** The extension of the url's path in lower case ("" when it has none); query and fragment are left out. */
    public static String getFileExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Whether a link with this extension is a file to hand to a downloader rather than a page. */
    public static boolean isDownloadFile(String extension) {
        return extension != null && DOWNLOAD_EXTENSIONS.contains(extension.toLowerCase(Locale.ROOT));
    }
}
