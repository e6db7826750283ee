/*
 * Connects TtsSettingActivity's annotated fields to views inside the given root and routes taps on
 * the voice-name row to the activity's onClick through a debouncing listener. Every lookup uses
 * the required variants, which throw when a view id is absent. unbind clears the fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.jallenor.forum.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.discreteSeekbar.DiscreteSeekBar;

public class TtsSettingActivity_ViewBinding implements Unbinder {
  private TtsSettingActivity target;

  /**
   * Held only so that unbind can detach the click listener from the same view.
   */
  private View voiceNameView;

  public TtsSettingActivity_ViewBinding(final TtsSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched once as a plain View and then cast, because the same view fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'");
    target.rlTtsSettingVoiceName = Utils.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'", RelativeLayout.class);
    voiceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvSettingVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'", TypefaceTextView.class);
    target.seekBarTtsSpeed = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'", DiscreteSeekBar.class);
    target.seekBarTtsPitch = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'", DiscreteSeekBar.class);
    target.seekBarTtsVolume = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'", DiscreteSeekBar.class);
  }

  @Override
  public void unbind() {
    TtsSettingActivity target = this.target;
    // A null target means unbind has already run. This check makes a second call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlTtsSettingVoiceName = null;
    target.tvSettingVoiceName = null;
    target.seekBarTtsSpeed = null;
    target.seekBarTtsPitch = null;
    target.seekBarTtsVolume = null;

    // Removing the listener stops a later tap from calling into the cleared activity.
    voiceNameView.setOnClickListener(null);
    voiceNameView = null;
  }
}
