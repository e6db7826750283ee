/*
 * Shows the album description passed as the "description" argument in one text view, with the "no
 * data" string when it is blank; readArguments stores it before initViewsAndEvents reads it.
 */
package com.jallenor.forum.audio.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.util.StringUtils;

/**
 * The "简介" tab of an audio album (AudioContentActivity): the album's description.
 */
public class AudioIntroFragment extends BaseFragment2 {
    private String description;

    @Override
    protected int getLayoutId() {
        return R.layout.audio_intro_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // A missing bundle leaves description null.
        if (arguments != null) description = arguments.getString("description");
    }

    @Override
    protected void initViewsAndEvents() {
        TextView text = getView().findViewById(R.id.intro_text);
        text.setText(StringUtils.isBlank(description) ? getString(R.string.str_not_data) : description);
    }
}
