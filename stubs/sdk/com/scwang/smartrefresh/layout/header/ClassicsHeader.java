// Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout), which no registry serves.
// A text header showing the refresh state and the last update time, kept in the "ClassicsHeader" preferences
// under "LAST_UPDATE_TIME" as the library does.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

public class ClassicsHeader extends LinearLayout {
    public static final String PREFS = "ClassicsHeader";
    public static final String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";

    /**
     * Plain int states, where the library's header gets RefreshState values from the layout.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_FINISHED = 4;

    /**
     * Only two texts, without the arrow and progress images of the library's header.
     */
    private final TextView title;
    private final TextView lastTime;
    private int state = STATE_NONE;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        lastTime = new TextView(context);
        lastTime.setTextSize(12);
        addView(title);
        addView(lastTime);
        onStateChanged(STATE_NONE);
    }

    public int getState() {
        return state;
    }

    public CharSequence getTitleText() {
        return title.getText();
    }

    /** Colour of the texts. */
    public ClassicsHeader setAccentColor(int color) {
        title.setTextColor(color);
        lastTime.setTextColor(color);
        return this;
    }

    public ClassicsHeader setAccentColorId(int colorId) {
        return setAccentColor(getResources().getColor(colorId));
    }

    /** Colour of the background. */
    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader setPrimaryColorId(int colorId) {
        return setPrimaryColor(getResources().getColor(colorId));
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        lastTime.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Called by SmartRefreshLayout as the pull goes on. */
    public void onStateChanged(int newState) {
        state = newState;
        switch (newState) {
            case STATE_PULLING:
                title.setText("下拉可以刷新");
                break;
            case STATE_RELEASE:
                title.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                title.setText("正在刷新...");
                break;
            case STATE_FINISHED:
                title.setText("刷新完成");
                prefs().edit().putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis()).apply();
                break;
            default:
                title.setText("下拉可以刷新");
                break;
        }
        long last = prefs().getLong(KEY_LAST_UPDATE_TIME, 0);
        lastTime.setText(last == 0 ? "" : "上次更新 " + DateFormat.format("MM-dd HH:mm", new Date(last)));
    }
}
