// Stand-in for the local address-picker module (com.example.addresspicker), which no registry serves.
// The colours of the picker dialogs.
package com.example.addresspicker.dialog;

import android.graphics.Color;

public class DialogColor {
    private int cancelTextColor = Color.GRAY;
    private int okTextColor = Color.BLUE;
    private int titleTextColor = Color.BLACK;
    private int topLineColor = Color.LTGRAY;
    private int contentBackgroundColor = Color.WHITE;
    private boolean dark;

    public DialogColor cancelTextColor(int color) {
        cancelTextColor = color;
        return this;
    }

    public DialogColor okTextColor(int color) {
        okTextColor = color;
        return this;
    }

    public DialogColor titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public DialogColor topLineColor(int color) {
        topLineColor = color;
        return this;
    }

    public DialogColor contentBackgroundColor(int color) {
        contentBackgroundColor = color;
        return this;
    }

    public DialogColor isDark(boolean value) {
        dark = value;
        return this;
    }

    public int cancelTextColor() {
        return cancelTextColor;
    }

    public int okTextColor() {
        return okTextColor;
    }

    public int titleTextColor() {
        return titleTextColor;
    }

    public int topLineColor() {
        return topLineColor;
    }

    public int contentBackgroundColor() {
        return contentBackgroundColor;
    }

    public boolean isDark() {
        return dark;
    }
}
