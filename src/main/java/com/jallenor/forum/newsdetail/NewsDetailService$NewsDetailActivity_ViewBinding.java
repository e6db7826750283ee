/*
 * Connects a NewsDetailService.NewsDetailActivity to its layout. The constructor finds forty-three
 * required views under the given root and stores them in the activity's fields. Seventeen views
 * get debounced click listeners that all call the activity's onClick(View), and layout_web gets a
 * touch listener that calls onTouchEvent(View). Each of these eighteen views is also kept in a
 * binding field so unbind can detach its listener after clearing the activity's fields. Three
 * lookups pass raw integer ids instead of R.id constants.
 */
package com.jallenor.forum.newsdetail;

import android.view.View;
import android.view.MotionEvent;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallenor.forum.R;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views and click/touch handlers that NewsDetailService.NewsDetailActivity declares with ButterKnife annotations.
 */
public class NewsDetailService$NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated call can be detected.
   */
  private NewsDetailService.NewsDetailActivity target;

  /**
   * Listener views kept apart from the activity's fields, because unbind nulls those first. They
   * include one field named by a number and the one view that has a touch listener.
   */
  private View viewlayout_error;
  private View viewlldetail_back;
  private View viewimg_btn_detail_share;
  private View viewimg_btn_detail_collect;
  private View viewimg_btn_detail_collect_cancle;
  private View viewimg_btn_comment_publish;
  private View viewimg_btn_commont_viewer;
  private View viewimg_detail_praise;
  private View viewimg_detail_praise_cancle;
  private View viewcomment_publish_layout1;
  private View viewtv_detail_tts_play_pause_resume;
  private View viewicon_iv_voice;
  private View viewvoice_layout_controller;
  private View viewvoice_layout_controller_play_pause;
  private View viewvoice_tv_acticletitle;
  private View view2131297523;
  private View viewimg_right_share;
  private View viewlayout_web;

  /**
   * Any failing required lookup throws IllegalStateException at that line. Fields assigned before
   * it stay set, and later listeners are never attached.
   */
  public NewsDetailService$NewsDetailActivity_ViewBinding(final NewsDetailService.NewsDetailActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType finds by id and casts to the class given; the quoted text only names
    // the field in a failure message.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.img_right_share = Utils.findRequiredViewAsType(source, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    // Bound without a class, so topToolbar takes whatever view carries the id, with no cast.
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_title'", TextView.class);
    // Here mLayoutNewDetal is bound to the layout_newdetail id and must be a FrameLayout.
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
    // icon_iv_voice is both this field and a click source below.
    target.iconVoice = Utils.findRequiredViewAsType(source, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    target.llDetailTTS = Utils.findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
    target.imgBtnCommontViewer = Utils.findRequiredViewAsType(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.commontBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", LinearLayout.class);
    // comment_publish_layout1 is both a field and a click source; it must be a RelativeLayout.
    target.comment_publish_layout1 = Utils.findRequiredViewAsType(source, R.id.comment_publish_layout1, "field 'comment_publish_layout1'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    // A second comment-count view with its own id, bound separately from commentNumTV.
    target.commentNumTV2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num2, "field 'commentNumTV2'", TypefaceTextView.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    target.collectCancleBtn = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    target.praiseBtn = Utils.findRequiredViewAsType(source, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    target.praiseCancleBtn = Utils.findRequiredViewAsType(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    // The field holds the ViewStub itself. Inflating a stub replaces it in the hierarchy, so
    // afterwards this reference no longer points at the shown content.
    target.firtshowTipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
    // The text-to-speech control is both this field and a click source.
    target.tvDetailTTSPlayPauseResume = Utils.findRequiredViewAsType(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    target.vNewsDetailContent = Utils.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
    target.adv_layout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'adv_layout'", LinearLayout.class);
    // blank_view, like blank_view1 and blank_view2, is bound as a plain View.
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.flNewsDetailWebViewContaner = Utils.findRequiredViewAsType(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'", FrameLayout.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // A platform ProgressBar, unlike the AVLoadingIndicatorView bound just above.
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    // voiceArticleTitle is also a click source under voice_tv_acticletitle.
    target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    // These two lookups pass raw integer ids, so they match only if the inflated layout uses those
    // exact values.
    target.layoutError = Utils.findRequiredViewAsType(source, 2131297831, "field 'layoutError'", LinearLayout.class);
    target.mLeftIv = Utils.findRequiredViewAsType(source, 2131297523, "field 'mLeftIv'", ImageView.class);
    // The listener lookup uses R.id.layout_error, while layoutError above was found by a raw
    // integer. The two refer to one view only when those values are equal.
    view = Utils.findRequiredView(source, R.id.layout_error, "method");
    viewlayout_error = view;
    // The debounced listener ignores a click on any debounced view that arrives before the main
    // thread re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, so only removing the listener
        // in unbind stops these calls.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lldetail_back, "method");
    viewlldetail_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Share, collect and collect-cancel each reuse an id already bound to a field; onClick tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "method");
    viewimg_btn_detail_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "method");
    viewimg_btn_detail_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "method");
    viewimg_btn_detail_collect_cancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Comment-publish and comment-viewer clicks reach onClick under their own ids.
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "method");
    viewimg_btn_comment_publish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "method");
    viewimg_btn_commont_viewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Praise and praise-cancel are separate views with separate listeners.
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "method");
    viewimg_detail_praise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "method");
    viewimg_detail_praise_cancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A further comment-related click source, bound under the same id as the
    // comment_publish_layout1 field.
    view = Utils.findRequiredView(source, R.id.comment_publish_layout1, "method");
    viewcomment_publish_layout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // TTS control and voice icon clicks both end in onClick, told apart by id.
    view = Utils.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "method");
    viewtv_detail_tts_play_pause_resume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "method");
    viewicon_iv_voice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The voice controller and its play/pause part are separate click sources, each with its own
    // listener and id.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method");
    viewvoice_layout_controller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method");
    viewvoice_layout_controller_play_pause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The voice article title is clickable as well as bound as a field.
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "method");
    viewvoice_tv_acticletitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Raw integer id again; the field holding this view is named by that number.
    view = Utils.findRequiredView(source, 2131297523, "method");
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right-side share icon is clickable and also bound as img_right_share.
    view = Utils.findRequiredView(source, R.id.img_right_share, "method");
    viewimg_right_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The only view given a touch listener instead of a click listener.
    view = Utils.findRequiredView(source, R.id.layout_web, "method");
    viewlayout_web = view;
    // Not debounced, and called for every MotionEvent of the touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // onTouchEvent receives only the view, not the event. Returning true consumes the touch,
        // so layout_web's own touch handling is skipped.
        return target.onTouchEvent(v);
      }
    });
  }

  /** Can run once; a second call throws. */
  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below once this.target is null.
    NewsDetailService.NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call throws at the check without touching the
    // activity.
    this.target = null;

    // Nulls all forty-three activity fields the constructor set. Activity code that reads them
    // afterwards gets null.
    target.img_back = null;
    target.img_right_share = null;
    target.topToolbar = null;
    target.blank_view1 = null;
    target.tvHomeImg = null;
    target.tv_title = null;
    target.mLayoutNewDetal = null;
    target.iconVoice = null;
    target.llDetailTTS = null;
    target.imgBtnCommontViewer = null;
    target.layoutBottom = null;
    target.shareBtn = null;
    target.tv_detail_share_count_num = null;
    target.share_parent_layout = null;
    target.commontBtn = null;
    target.comment_parent_layout = null;
    target.comment_publish_layout1 = null;
    target.commentNumTV = null;
    target.commentNumTV2 = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.content_botom = null;
    target.layout_praise = null;
    target.praiseNumTV = null;
    target.firtshowTipsLayout = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.blank_view2 = null;
    target.backBtn = null;
    target.vNewsDetailContent = null;
    target.adv_layout = null;
    target.blank_view = null;
    target.flNewsDetailWebViewContaner = null;
    target.fullVieoLayout = null;
    target.nfProgressBar = null;
    target.audioProgressBar = null;
    target.voiceArticleTitle = null;
    target.voiceBtnPlayPause = null;
    target.layoutVoice = null;
    target.errorIv = null;
    target.layoutError = null;
    target.mLeftIv = null;
    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // listener or the activity it captured. This needs every listener field to be set, which is
    // true once the constructor has returned.
    viewlayout_error.setOnClickListener(null);
    viewlayout_error = null;
    viewlldetail_back.setOnClickListener(null);
    viewlldetail_back = null;
    viewimg_btn_detail_share.setOnClickListener(null);
    viewimg_btn_detail_share = null;
    viewimg_btn_detail_collect.setOnClickListener(null);
    viewimg_btn_detail_collect = null;
    viewimg_btn_detail_collect_cancle.setOnClickListener(null);
    viewimg_btn_detail_collect_cancle = null;
    viewimg_btn_comment_publish.setOnClickListener(null);
    viewimg_btn_comment_publish = null;
    viewimg_btn_commont_viewer.setOnClickListener(null);
    viewimg_btn_commont_viewer = null;
    viewimg_detail_praise.setOnClickListener(null);
    viewimg_detail_praise = null;
    viewimg_detail_praise_cancle.setOnClickListener(null);
    viewimg_detail_praise_cancle = null;
    viewcomment_publish_layout1.setOnClickListener(null);
    viewcomment_publish_layout1 = null;
    viewtv_detail_tts_play_pause_resume.setOnClickListener(null);
    viewtv_detail_tts_play_pause_resume = null;
    viewicon_iv_voice.setOnClickListener(null);
    viewicon_iv_voice = null;
    viewvoice_layout_controller.setOnClickListener(null);
    viewvoice_layout_controller = null;
    viewvoice_layout_controller_play_pause.setOnClickListener(null);
    viewvoice_layout_controller_play_pause = null;
    viewvoice_tv_acticletitle.setOnClickListener(null);
    viewvoice_tv_acticletitle = null;
    // The numerically named listener view is cleared the same way as the others.
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    viewimg_right_share.setOnClickListener(null);
    viewimg_right_share = null;
    // Cleared with setOnTouchListener, matching how this view's listener was attached.
    viewlayout_web.setOnTouchListener(null);
    // After this the binding references nothing and cannot be reused.
    viewlayout_web = null;
  }
}
