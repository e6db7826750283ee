// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
// The player's controls over the video: a title bar (back, title, more, picture-in-picture) and a control bar
// (play/pause, position / duration, mute, full screen), plus a centre play button. Taps go to the listeners
// the app sets and, for play/pause and full screen, to the player view that owns the controls.
package com.aliplayer.model.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.utils.TimeFormatUtils;
import com.aliplayer.model.widget.AliyunScreenMode;

public class ControlView extends FrameLayout implements ViewAction {
    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnControlHideShowListener {
        void onHideShow(boolean isShow);
    }

    public interface OnPIPClickListener {
        void onPIPClick();
    }

    public interface OnShowMoreClickListener {
        void onShowMoreClick();
    }

    /** What the owning player view does on the play/pause and full-screen buttons. */
    public interface PlayerActions {
        void onPlayPauseClick();

        void onScreenModeClick();
    }

    /** Set by the host for TV columns. */
    public boolean isTvColumn;
    /** The picture-in-picture button shows only when enabled (and not in the TV-cast look). */
    public boolean pipEnabled;

    private final LinearLayout titleBar;
    private final LinearLayout controlBar;
    private final TextView back;
    private final TextView title;
    private final TextView more;
    private final TextView pip;
    private final TextView playPause;
    private final TextView time;
    private final TextView mute;
    private final TextView screenMode;
    private final TextView lock;
    private final TextView centerPlay;
    private OnBackClickListener backListener;
    private OnControlHideShowListener hideShowListener;
    private OnPIPClickListener pipListener;
    private OnShowMoreClickListener moreListener;
    private PlayerActions actions;
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;
    private boolean controlBarEnabled = true;
    private boolean showing = true;
    private boolean tvCastStyle;
    private AliyunScreenMode screenModeStatus = AliyunScreenMode.Small;
    private long duration;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleBar = bar(context);
        back = button(context, titleBar, "返回");
        title = button(context, titleBar, "");
        title.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        pip = button(context, titleBar, "小窗");
        pip.setVisibility(GONE);
        more = button(context, titleBar, "更多");
        more.setVisibility(GONE);
        controlBar = bar(context);
        playPause = button(context, controlBar, "播放");
        // The position and duration show only as this text, and the stub has no seek bar; the
        // library's control bar has one that the user can drag to seek.
        time = button(context, controlBar, "00:00/00:00");
        time.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mute = button(context, controlBar, "声音");
        lock = button(context, controlBar, "锁定");
        lock.setVisibility(GONE);
        screenMode = button(context, controlBar, "全屏");
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        centerPlay = new TextView(context);
        centerPlay.setText("▶");
        centerPlay.setTextColor(Color.WHITE);
        centerPlay.setTextSize(36);
        centerPlay.setVisibility(GONE);
        addView(centerPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick();
                }
            }
        });
        pip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pipListener != null) {
                    pipListener.onPIPClick();
                }
            }
        });
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onShowMoreClick();
                }
            }
        });
        OnClickListener play = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null && controlBarEnabled) {
                    actions.onPlayPauseClick();
                }
            }
        };
        playPause.setOnClickListener(play);
        centerPlay.setOnClickListener(play);
        screenMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null && controlBarEnabled) {
                    actions.onScreenModeClick();
                }
            }
        });
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        return bar;
    }

    private static TextView button(Context context, LinearLayout parent, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        parent.addView(view);
        return view;
    }

    public void setPlayerActions(PlayerActions value) {
        actions = value;
    }

    // Listeners
    public void setOnBackClickListener(OnBackClickListener l) {
        backListener = l;
    }

    public void setOnControlHideShowListener(OnControlHideShowListener l) {
        hideShowListener = l;
    }

    public void setOnPIPClickListener(OnPIPClickListener l) {
        pipListener = l;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener l) {
        moreListener = l;
    }

    // Showing
    @Override
    public void show() {
        // The bars stay up until hide() is called, whereas the library's control view hides itself
        // again a few seconds after it is shown.
        showing = true;
        titleBar.setVisibility(titleBarCanShow ? VISIBLE : GONE);
        controlBar.setVisibility(controlBarCanShow ? VISIBLE : GONE);
        pip.setVisibility(pipEnabled && !tvCastStyle ? VISIBLE : GONE);
        if (hideShowListener != null) {
            hideShowListener.onHideShow(true);
        }
    }

    @Override
    public void hide(HideType hideType) {
        // hideType is ignored, so a later show() always brings the bars back; the library keeps
        // the controls hidden on show() after an End hide.
        showing = false;
        titleBar.setVisibility(GONE);
        controlBar.setVisibility(GONE);
        if (hideShowListener != null) {
            hideShowListener.onHideShow(false);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void setTitleBarCanShow(boolean value) {
        titleBarCanShow = value;
        titleBar.setVisibility(value && showing ? VISIBLE : GONE);
    }

    public void setControlBarCanShow(boolean value) {
        controlBarCanShow = value;
        controlBar.setVisibility(value && showing ? VISIBLE : GONE);
    }

    public void setControlBarEnabled(boolean value) {
        controlBarEnabled = value;
        playPause.setEnabled(value);
        screenMode.setEnabled(value);
    }

    public void setCenterPlayVisible(boolean visible) {
        centerPlay.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setScreenLockVisible(boolean visible) {
        lock.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowRightMoreBtn(boolean visible) {
        more.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The TV-cast look: no picture-in-picture and no more button. */
    public void setTvCastStyle(boolean value) {
        tvCastStyle = value;
        pip.setVisibility(pipEnabled && !value ? VISIBLE : GONE);
        if (value) {
            more.setVisibility(GONE);
        }
    }

    // State shown
    public void setTitle(String text, boolean visible) {
        title.setText(text);
        title.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTitleTxt(String text) {
        title.setText(text);
    }

    public CharSequence getTitleTxt() {
        return title.getText();
    }

    public void setMuteStatus(boolean muted) {
        mute.setText(muted ? "静音" : "声音");
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        screenModeStatus = mode;
        screenMode.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
    }

    public AliyunScreenMode getScreenModeStatus() {
        return screenModeStatus;
    }

    public void setPlayState(boolean playing) {
        playPause.setText(playing ? "暂停" : "播放");
        if (playing) {
            centerPlay.setVisibility(GONE);
        }
    }

    public void setDuration(long ms) {
        duration = ms;
    }

    public void setCurrentPosition(long ms) {
        time.setText(TimeFormatUtils.formatTime(ms) + "/" + TimeFormatUtils.formatTime(duration));
    }
}
