package com.jallenor.forum.provider;

/**
 * The columns of the local collect table (collectlib, {@link CollectProvider}) in the order the
 * collect list reads them by index.
 */
public final class CollectContract {

    public static final String[] PROJECTION = {
            "_id",                 // 0
            "COLLECT_TITLE",       // 1
            "COLLECT_ABSTRACT",    // 2
            "COLLECT_ICON",        // 3
            "COLLECT_MIDDLE",      // 4
            "COLLECT_URL",         // 5
            "COLLECT_TIME",        // 6
            "COLLECT_NEWSID",      // 7
            "COLLECT_SHARE_URL",   // 8
            "COLLECT_ATTID",       // 9  the parent column id
            "COLLECT_COLUMNID",    // 10
            "COLLECT_ACTIVETIME",  // 11
            "COLLECT_DATATYPE",    // 12
            "COLLECT_EXTPROPERTY", // 13
    };

    private CollectContract() {
    }
}
