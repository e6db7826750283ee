package com.jallenor.forum.home.ui;

import android.graphics.drawable.Drawable;

/**
 * One entry of the user centre's lists (the drawer of NavigationDrawerFragment, the "my
 * interactions" page): its label, icon, whether it is shown, its place in the order, and the red
 * dot that marks new data behind it.
 */
public class DrawerItem {

    private final String name;
    private final Drawable icon;
    private final int iconRes;
    private final boolean show;
    private final int order;
    private boolean showRedDot;

    /** An entry with its icon already loaded; iconName is the icon's resource name, not kept. */
    public DrawerItem(String name, Drawable icon, String iconName, boolean show, int order, boolean showRedDot) {
        this(name, icon, 0, iconName, show, order, showRedDot);
    }

    /** An entry whose icon is a drawable resource (0 for none). */
    public DrawerItem(String name, int iconRes, String iconName, boolean show, int order, boolean showRedDot) {
        this(name, null, iconRes, iconName, show, order, showRedDot);
    }

    private DrawerItem(String name, Drawable icon, int iconRes, String iconName, boolean show, int order, boolean showRedDot) {
        this.name = name;
        this.icon = icon;
        this.iconRes = iconRes;
        this.show = show;
        this.order = order;
        this.showRedDot = showRedDot;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isVisible() {
        return show;
    }

    public int getOrder() {
        return order;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public boolean hasNewData() {
        return showRedDot;
    }

    public void setHasNewData(boolean hasNewData) {
        this.showRedDot = hasNewData;
    }
}
