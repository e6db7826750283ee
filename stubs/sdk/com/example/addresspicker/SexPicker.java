// Stand-in for the local address-picker module (com.example.addresspicker), which no registry serves.
// Picks 男 or 女 on one wheel; OK hands the picked position and item to OnOptionPickedListener.
package com.example.addresspicker;

import android.app.Activity;
import android.view.View;

import com.example.addresspicker.listener.OnOptionPickedListener;
import com.example.addresspicker.widget.OptionWheelLayout;
import com.example.addresspicker.widget.WheelView;

import java.util.Arrays;

public class SexPicker extends PickerDialog {
    private final OptionWheelLayout optionLayout;
    private OnOptionPickedListener listener;

    public SexPicker(Activity activity) {
        super(activity);
        optionLayout = new OptionWheelLayout(activity);
        optionLayout.getWheelView().setData(Arrays.asList("男", "女"));
    }

    public void setCycleDisabled(boolean disabled) {
        optionLayout.getWheelView().setCycleDisabled(disabled);
    }

    public void setDefaultSex(String sex) {
        optionLayout.getWheelView().setDefaultValue(sex);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener value) {
        listener = value;
    }

    public OptionWheelLayout getOptionLayout() {
        return optionLayout;
    }

    public WheelView getOptionWheelView() {
        return optionLayout.getWheelView();
    }

    @Override
    protected View createBody() {
        return optionLayout;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            WheelView wheel = optionLayout.getWheelView();
            listener.onOptionPicked(wheel.getCurrentPosition(), wheel.getCurrentItem());
        }
    }
}
