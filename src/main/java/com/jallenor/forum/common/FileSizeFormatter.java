/*
 * Picks one binary unit by comparing the byte count with powers of 1024.
 */
package com.jallenor.forum.common;

import java.util.Locale;

/**
 * File sizes for people: 532 gives "532B", 2048 gives "2.00KB", 5242880 gives "5.00MB".
 */
public class FileSizeFormatter {
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        // Locale.US keeps the decimal point a dot, so 1536 gives "1.50KB" whatever the device
        // language.
        if (bytes < 1024L * 1024) return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
