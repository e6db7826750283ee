// Stand-in for the local address-picker module (com.example.addresspicker), which no registry serves.
// A wheel of items: android.widget.NumberPicker showing the items' names.
package com.example.addresspicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> items = new ArrayList<Object>();

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> data) {
        items = data == null ? new ArrayList<Object>() : data;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = formatItem(i);
            }
            setDisplayedValues(names);
        }
        setValue(0);
    }

    public List<?> getData() {
        return items;
    }

    public String formatItem(int position) {
        return position >= 0 && position < items.size() ? String.valueOf(items.get(position)) : "";
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public Object getCurrentItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }

    /** Selects the item equal to value, or whose name is value's text. */
    public void setDefaultValue(Object value) {
        if (value == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(value) || formatItem(i).equals(String.valueOf(value))) {
                setValue(i);
                return;
            }
        }
    }

    public void setCycleDisabled(boolean disabled) {
        setWrapSelectorWheel(!disabled);
    }
}
