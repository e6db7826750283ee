/*
 * Binds the news pager fragment's views and wires its voice-player controls to the fragment's
 * handlers, then undoes both on unbind. The constructor stores ten views in fragment fields. It
 * attaches debounced click listeners to five views that all forward to the single target.onClick,
 * and a touch listener on a sixth that forwards to target.onTouchEvent. The views carrying
 * listeners are kept in private fields so unbind can detach them; unbind must follow construction
 * exactly once.
 */
package com.jallenor.forum.home.ui.newsFragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerSlide;

public class NewsViewPagerFragment_ViewBinding implements Unbinder {
  private NewsViewPagerFragment target;

  /**
   * Views carrying a listener, kept only so unbind can remove it; the two controller views and the
   * item view have no field on the fragment.
   */
  private View voiceImageView;

  private View titleView;

  private View checkLocationView;

  private View voiceControllerView;

  private View voicePlayPauseView;

  private View voiceItemView;

  /**
   * The lint suppression covers the touch listener set below, which never calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public NewsViewPagerFragment_ViewBinding(final NewsViewPagerFragment target, View source) {
    this.target = target;

    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    // findRequiredView followed by castView keeps the plain View, so it can both fill the field
    // and receive the listener; the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
    target.voiceImage = Utils.castView(view, R.id.icon_iv_voice, "field 'voiceImage'", ImageView.class);
    voiceImageView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a double tap reaches onClick once; onClick must tell the five views apart by
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'", TypefaceTextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
    target.btn_check_home_location = Utils.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'", Button.class);
    checkLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next are bound only for their click handling; no fragment field refers to
    // them.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    voiceControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    voicePlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    voiceItemView = view;
    // The result of target.onTouchEvent(v) is the consumed flag: true stops the event here, false
    // lets it pass on. The MotionEvent itself is not forwarded.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNews = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.layoutVoice = null;
    target.voiceImage = null;
    target.voiceBtnPlayPause = null;
    target.tvTitle = null;
    target.audioProgressBar = null;
    target.imgFloatingHomeMsg = null;
    target.btn_check_home_location = null;

    // Detaching the listeners, which capture target, stops the view tree from keeping the fragment
    // reachable.
    voiceImageView.setOnClickListener(null);
    voiceImageView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    checkLocationView.setOnClickListener(null);
    checkLocationView = null;
    voiceControllerView.setOnClickListener(null);
    voiceControllerView = null;
    voicePlayPauseView.setOnClickListener(null);
    voicePlayPauseView = null;
    voiceItemView.setOnTouchListener(null);
    voiceItemView = null;
  }
}
