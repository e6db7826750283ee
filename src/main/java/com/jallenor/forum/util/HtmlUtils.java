package com.jallenor.forum.util;

/** Text of HTML content. */
public class HtmlUtils {

    /** The text without tags and entities. */
    public static String stripHtml(String html) {
        return StringUtils.filterHtml(html);
    }
}
