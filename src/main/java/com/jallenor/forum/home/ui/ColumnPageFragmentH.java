package com.jallenor.forum.home.ui;

/**
 * The personal centre page of the other style (bottom_user_center_style not 0): the user
 * centre's own header sits at the top, with no title bar above it.
 */
public class ColumnPageFragmentH extends ColumnPageFragmentF {

    @Override
    protected boolean showsTitleBar() {
        return false;
    }
}
