// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
// The player's message layer: a line of text over the video (network alerts, errors), hidden by hideTips().
package com.aliplayer.model.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TipsView extends FrameLayout {
    private final TextView message;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void showTip(String text) {
        message.setText(text);
        setVisibility(VISIBLE);
    }

    public void hideTips() {
        message.setText("");
        setVisibility(GONE);
    }
}
