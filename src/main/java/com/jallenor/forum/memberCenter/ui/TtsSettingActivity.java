/*
 * Shows and stores text-to-speech settings: a voice picked from a resource list, plus speed, pitch
 * and volume levels. All of them live in the private "tts_setting" preferences. initView opens
 * those preferences and fills the screen, and initData then builds the shared editor from them, so
 * initView has to run first. The voice list comes from two parallel typed arrays, one of display
 * names and one of stored values, matched by position. Picking a voice saves both its value and
 * its index. Each slider level is kept as a string and defaults to "50".
 */
package com.jallenor.forum.memberCenter.ui;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.discreteSeekbar.DiscreteSeekBar;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

public class TtsSettingActivity extends BaseActivity  {
    private String   speedValue;
    private String   pitchValue;
    private String   volumeValue;
    /**
     * Display names, in the same order as voiceValues. They are read once for the label and
     * recycled at the end of initView, so nothing may read them afterwards.
     */
    private TypedArray voiceEntries;
    /**
     * Voice values, kept open after initView because the voice dialog's callback reads the chosen
     * value from them. They are recycled in onDestroy.
     */
    private TypedArray voiceValues;
    /**
     * One editor shared by the three slider listeners and the voice dialog. Each of them calls
     * apply, which writes to disk without blocking the UI thread.
     */
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    @BindView(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    @BindView(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    @BindView(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;
    @BindView(R.id.rl_tts_setting_voice_name) RelativeLayout rlTtsSettingVoiceName;
    /**
     * Position into both voice arrays. It starts at 0, then becomes the default voice's position,
     * then the saved index, then each dialog choice. It also sets the preselected item when the
     * dialog opens.
     */
    private int voiceIndex = 0;

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override protected boolean hasToolbar() {
        return true;
    }

    @Override protected String getToolbarTitleText() {
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        // 全透明实现
        if (DeviceUtils.supportsTranslucentBar()) {
            Window localWindow = this.getWindow();
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            localWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        initToolbar();
        //获取拟人名
        voiceValues = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        voiceEntries = getResources().obtainTypedArray(R.array.voicer_cloud_entries);
        //获取默认的拟人名
        String defaultVoiceName = getResources().getString(R.string.tts_voice_name);
        // Scans the values for the default voice name. If nothing matches, voiceIndex stays 0. For
        // example, a default equal to the third value gives voiceIndex 2.
        int length = voiceValues.length();
        for (int i = 0; i < length; i++) {
            String ttsVoiceName = voiceValues.getString(i);
            Logger.d(activityName, activityName+"-AAAA-ttsVoiceName-"+ttsVoiceName);
            Logger.d(activityName, activityName+"-AAAA-defaultVoiceName-"+defaultVoiceName);
            if (defaultVoiceName.equals(ttsVoiceName)) {
                voiceIndex = i;
                break;
            }
        }

        Logger.d(activityName, activityName+"-AAAA-nIndexParent-"+voiceIndex);

        prefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
        //获取存储的拟人名索引值
        voiceIndex = prefs.getInt("voice_name_index_preference", voiceIndex);
        // The name is looked up with the same index in the entries array, so both arrays must keep
        // the same order and length.
        tvSettingVoiceName.setText(voiceEntries.getString(voiceIndex));
        voiceEntries.recycle();
        // Levels are stored as strings and fall back to "50" when a key is missing. The
        // Integer.valueOf calls below throw NumberFormatException on any non-numeric stored value.
        speedValue = prefs.getString("speed_preference", "50");
        pitchValue = prefs.getString("pitch_preference", "50");
        volumeValue = prefs.getString("volume_preference", "50");
        //设置合成音频的语速
        seekBarTtsSpeed.setProgress(Integer.valueOf(speedValue));
        //设置合成音频的音调
        seekBarTtsPitch.setProgress(Integer.valueOf(pitchValue));
        //设置合成音频的音量
        seekBarTtsVolume.setProgress(Integer.valueOf(volumeValue));
    }

    @Override
    protected void initData() {
        // prefs is assigned in initView, so the editor can only be created after that method has
        // run.
        prefsEditor = prefs.edit();
        //语速
        seekBarTtsSpeed.setRippleColor(dialogColor);
        seekBarTtsSpeed.setScrubberColor(dialogColor);
        seekBarTtsSpeed.setThumbColor(dialogColor,dialogColor);
        //语调
        seekBarTtsPitch.setRippleColor(dialogColor);
        seekBarTtsPitch.setScrubberColor(dialogColor);
        seekBarTtsPitch.setThumbColor(dialogColor,dialogColor);
        //音量
        seekBarTtsVolume.setRippleColor(dialogColor);
        seekBarTtsVolume.setScrubberColor(dialogColor);
        seekBarTtsVolume.setThumbColor(dialogColor,dialogColor);
        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean b) {
                // This only caches the level. It is written to prefs when the drag ends
                // (onStopTrackingTouch), so a change that never ends a drag is not saved.
                speedValue = value+"";
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                // Writes the last cached speed string. Calling apply again on the same editor also
                // flushes any other pending puts.
                prefsEditor.putString("speed_preference", speedValue);
                prefsEditor.apply();
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {}
        });
        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean b) {
                // Same pattern as speed: cached here, saved when the drag ends.
                pitchValue = value+"";
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                prefsEditor.putString("pitch_preference", pitchValue);
                prefsEditor.apply();
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {}
        });
        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean b) {
                // Same pattern as speed: cached here, saved when the drag ends.
                volumeValue = value+"";
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                prefsEditor.putString("volume_preference", volumeValue);
                prefsEditor.apply();
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {}
        });
    }

    @Override public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has assigned the array.
        if (voiceValues != null) {
            voiceValues.recycle();
        }
        super.onDestroy();
    }

    /**
     * The dialog lists names from the resource id rather than the recycled typed array. It
     * preselects voiceIndex.
     */
    @OnClick(R.id.rl_tts_setting_voice_name) public void onClick() {
        new MaterialDialog.Builder(TtsSettingActivity.this)
                .title(getString(R.string.tts_text_setting_voice_name))
                .items(R.array.voicer_cloud_entries)
                .widgetColor(dialogColor)
                .itemsCallbackSingleChoice(voiceIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Updates the field so that reopening the dialog preselects this choice.
                        voiceIndex = which;
                        tvSettingVoiceName.setText(text);
                        Logger.d(activityName, activityName+"-tts_voice_name_value-0-"+voiceValues);
                        Logger.d(activityName, activityName+"-tts_voice_name_value-1-"+voiceValues.getString(which));
                        //存储拟人名
                        prefsEditor.putString("voice_name_preference", voiceValues.getString(which));
                        //存储索引值
                        prefsEditor.putInt("voice_name_index_preference", which);
                        prefsEditor.apply();
                        dialog.dismiss();
                        return true;
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                .show();
    }
}
