// Stand-in for the local address-picker module (com.example.addresspicker), which no registry serves.
package com.example.addresspicker.listener;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
