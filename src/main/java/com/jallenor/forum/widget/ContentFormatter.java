package com.jallenor.forum.widget;

import android.text.Html;

/**
 * Turns the HTML text of a post into the plain text of one list line: tags and entities are
 * resolved, line breaks become spaces and the ends are trimmed.
 */
public class ContentFormatter {

    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        String text = Html.fromHtml(content).toString();
        return text.replaceAll("\\s*[\\r\\n]+\\s*", " ").trim();
    }
}
