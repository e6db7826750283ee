package com.jallenor.forum.widget;

import java.util.HashMap;

/**
 * What a list header (NewHeaderView) hands back to the adapter that shows it: the extra data of
 * its rows and the index of the page or tab picked in it. Both default to doing nothing.
 */
public interface AdapterCallback {

    default void getExtraMap(HashMap extraMap) {
    }

    default void getSelectedIndex(int selectedIndex) {
    }
}
