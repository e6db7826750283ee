// Stand-in for the local address-picker module (com.example.addresspicker), which no registry serves.
// Three linked wheels (province, city, county): a change in one refills the wheels after it, and the listener
// hears the three selected items.
package com.example.addresspicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.example.addresspicker.listener.OnLinkageSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LinkageWheelLayout extends LinearLayout {
    private final WheelView first;
    private final WheelView second;
    private final WheelView third;
    private OnLinkageSelectedListener listener;

    public LinkageWheelLayout(Context context) {
        super(context);
        first = new WheelView(context);
        second = new WheelView(context);
        third = new WheelView(context);
        for (WheelView w : new WheelView[]{first, second, third}) {
            addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
                changed();
            }
        });
        second.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties();
                changed();
            }
        });
        third.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changed();
            }
        });
    }

    public void setData(List<ProvinceEntity> provinces) {
        first.setData(provinces);
        fillCities();
    }

    void fillCities() {
        ProvinceEntity p = (ProvinceEntity) first.getCurrentItem();
        second.setData(p == null ? new ArrayList<CityEntity>() : p.cities);
        fillCounties();
    }

    void fillCounties() {
        CityEntity c = (CityEntity) second.getCurrentItem();
        third.setData(c == null ? new ArrayList<CountyEntity>() : c.counties);
    }

    private void changed() {
        if (listener != null) {
            listener.onLinkageSelected(first.getCurrentItem(), second.getCurrentItem(), third.getCurrentItem());
        }
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener value) {
        listener = value;
    }

    public WheelView getFirstWheelView() {
        return first;
    }

    public WheelView getSecondWheelView() {
        return second;
    }

    public WheelView getThirdWheelView() {
        return third;
    }
}
