/*
 * Connects a VideoDetailsActivity to its inflated layout. The constructor looks up each listed
 * view under source, writes it into a field of the activity, and gives sixteen views a debouncing
 * click listener that sends every accepted tap to the activity's onViewClicked. Those sixteen
 * views are also kept in fields of this object, so that unbind can detach exactly those listeners
 * later. The constructor runs first and unbind may follow once. A lookup that fails throws from
 * the constructor and leaves in place the activity fields assigned before it.
 */
package com.jallenor.forum.videoPlayer.ui;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallenor.forum.R;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jallenor.forum.view.NonScrollListView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views and click/touch handlers that VideoDetailsActivity declares with ButterKnife annotations.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to tell that it has already run.
   */
  private VideoDetailsActivity target;

  /**
   * Each field holds a view that got a click listener and is named after the id it was found by,
   * so unbind can remove those listeners without searching the layout again.
   */
  private View view2131297911;
  private View view2131296739;
  private View view2131296738;
  private View view2131296736;
  private View view2131296737;
  private View view2131297491;
  private View view2131297496;
  private View view2131297492;
  private View view2131297493;
  private View view2131297490;
  private View view2131297514;
  private View view2131297498;
  private View view2131296948;
  private View view2131298326;
  private View view2131297831;
  private View view2131297485;

  /**
   * Every id is looked up under source, so source must contain all of them. The views are assigned
   * straight into the activity's fields, which therefore cannot be private.
   */
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another class. The quoted field name goes into that message, so the failing binding can be
    // identified.
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", FrameLayout.class);
    target.img_great_nor = Utils.findRequiredViewAsType(source, R.id.img_great_nor, "field 'img_great_nor'", ImageView.class);
    target.img_cancel_great = Utils.findRequiredViewAsType(source, R.id.img_cancel_great, "field 'img_cancel_great'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TypefaceTextView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.great_layout = Utils.findRequiredViewAsType(source, R.id.great_layout, "field 'great_layout'", RelativeLayout.class);
    // Must be a TypefaceTextViewInCircle or a subclass of it; any other class under this id fails
    // the type check, even though most text fields here use TypefaceTextView.
    target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TypefaceTextViewInCircle.class);
    target.see_count = Utils.findRequiredViewAsType(source, R.id.see_count, "field 'see_count'", TypefaceTextView.class);
    target.see_progress = Utils.findRequiredViewAsType(source, R.id.see_progress, "field 'see_progress'", TextView.class);
    target.video_create_time = Utils.findRequiredViewAsType(source, R.id.video_create_time, "field 'video_create_time'", TypefaceTextView.class);
    target.video_item_flag = Utils.findRequiredViewAsType(source, R.id.video_item_flag, "field 'video_item_flag'", TypefaceTextView.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.video_top_bg = Utils.findRequiredViewAsType(source, R.id.video_top_bg, "field 'video_top_bg'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.qq_img = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qq_img'", ImageView.class);
    target.sina_img = Utils.findRequiredViewAsType(source, R.id.sina_img, "field 'sina_img'", ImageView.class);
    target.wechat_img = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechat_img'", ImageView.class);
    target.wechatmoments_img = Utils.findRequiredViewAsType(source, R.id.wechatmoments_img, "field 'wechatmoments_img'", ImageView.class);
    target.btn_share_qq = Utils.findRequiredViewAsType(source, R.id.btn_share_qq, "field 'btn_share_qq'", LinearLayout.class);
    target.btn_share_sina = Utils.findRequiredViewAsType(source, R.id.btn_share_sina, "field 'btn_share_sina'", LinearLayout.class);
    target.btn_share_wechat = Utils.findRequiredViewAsType(source, R.id.btn_share_wechat, "field 'btn_share_wechat'", LinearLayout.class);
    target.btn_share_wechatmoments = Utils.findRequiredViewAsType(source, R.id.btn_share_wechatmoments, "field 'btn_share_wechatmoments'", LinearLayout.class);
    target.videoplayer_editor = Utils.findRequiredViewAsType(source, R.id.videoplayer_editor, "field 'videoplayer_editor'", TypefaceTextView.class);
    target.imgBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", LinearLayout.class);
    target.imgBtnDetailCollect = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
    target.imgBtnDetailCollectCancle = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
    target.imgBtnCommontViewer = Utils.findRequiredViewAsType(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", FrameLayout.class);
    target.tv_detailed_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'", TypefaceTextView.class);
    target.imgBtnCommentPublish = Utils.findRequiredViewAsType(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", RelativeLayout.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TypefaceTextView.class);
    target.related_tv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'related_tv'", TypefaceTextView.class);
    target.related_tv_nodata = Utils.findRequiredViewAsType(source, R.id.related_tv_nodata, "field 'related_tv_nodata'", TypefaceTextView.class);
    // Plain findRequiredView returns the view as a View with no cast, so this field and the
    // splite_line fields accept a view of any class in the layout.
    target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    // Found by the literal id 2131297831 rather than an R.id name. The same id gets a click
    // listener further down, so this view is also one of the tappable ones.
    target.layoutError = Utils.findRequiredViewAsType(source, 2131297831, "field 'layoutError'", LinearLayout.class);
    // errorIv, nfProgressBar and view_error_tv are also found by literal ids, which must exist
    // under source just like the named ones.
    target.errorIv = Utils.findRequiredViewAsType(source, 2131300096, "field 'errorIv'", ImageView.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, 2131296527, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    target.loading_bg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loading_bg'", RelativeLayout.class);
    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.img_bj2 = Utils.findRequiredViewAsType(source, R.id.img_bj2, "field 'img_bj2'", ImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.share_btn_layout = Utils.findRequiredViewAsType(source, R.id.share_btn_layout, "field 'share_btn_layout'", LinearLayout.class);
    target.share_line_layout = Utils.findRequiredViewAsType(source, R.id.share_line_layout, "field 'share_line_layout'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, 2131300097, "field 'view_error_tv'", TypefaceTextView.class);
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.splite_line_big1 = Utils.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
    target.splite_line_big2 = Utils.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
    target.comment_list_layout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'comment_list_layout'", LinearLayout.class);
    target.related_parent_layout = Utils.findRequiredViewAsType(source, R.id.related_parent_layout, "field 'related_parent_layout'", LinearLayout.class);
    target.related_framelayout = Utils.findRequiredViewAsType(source, R.id.related_framelayout, "field 'related_framelayout'", FrameLayout.class);
    target.attchments_list = Utils.findRequiredViewAsType(source, R.id.attchments_list, "field 'attchments_list'", NonScrollListView.class);
    target.comment_fragment_container = Utils.findRequiredViewAsType(source, R.id.comment_fragment_container, "field 'comment_fragment_container'", FrameLayout.class);
    target.not_data_layout = Utils.findRequiredViewAsType(source, R.id.not_data_layout, "field 'not_data_layout'", FrameLayout.class);
    target.listview_related = Utils.findRequiredViewAsType(source, R.id.listview_related, "field 'listview_related'", NonScrollListView.class);
    target.attachement_parent_layout = Utils.findRequiredViewAsType(source, R.id.attachement_parent_layout, "field 'attachement_parent_layout'", LinearLayout.class);
    target.attachement_splite_view = Utils.findRequiredView(source, R.id.attachement_splite_view, "field 'attachement_splite_view'");
    target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TypefaceTextView.class);
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", RelativeLayout.class);
    target.video_source = Utils.findRequiredViewAsType(source, R.id.video_source, "field 'video_source'", TextView.class);
    target.flag_layout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flag_layout'", RelativeLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // Must be a SeekBar; a plain ProgressBar under this id would fail the type check and abort the
    // whole constructor.
    target.bottom_progress_bar = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'", SeekBar.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
    target.adv_bottom_layout = Utils.findRequiredViewAsType(source, R.id.adv_bottom_layout, "field 'adv_bottom_layout'", LinearLayout.class);
    target.img_news_item_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'img_news_item_image'", ImageView.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TypefaceTextView.class);
    target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TypefaceTextViewInCircle.class);
    target.pip_hint = Utils.findRequiredViewAsType(source, R.id.pip_hint, "field 'pip_hint'", TextView.class);
    target.details_content = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'details_content'", TextView.class);
    // Each block from here on finds a view, keeps it in its field and sets a listener. "method" is
    // the label that goes into the error message if the view is missing.
    view = Utils.findRequiredView(source, 2131297911, "method");
    // Stored before the listener is set, so that unbind reaches the same view object.
    view2131297911 = view;
    // DebouncingOnClickListener filters out rapid repeated taps and passes each accepted one to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on. Because all sixteen blocks share this one handler,
        // onViewClicked has to tell the views apart by their ids.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296739, "method");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296738, "method");
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296736, "method");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296737, "method");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ids in these blocks are not in numeric order, and the order does not matter because each
    // block stands alone. setOnClickListener replaces any earlier listener, so binding one id
    // twice would keep only the later listener.
    view = Utils.findRequiredView(source, 2131297491, "method");
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297496, "method");
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297492, "method");
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297493, "method");
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297490, "method");
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297514, "method");
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297498, "method");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296948, "method");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298326, "method");
    view2131298326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Uses the same id as layoutError above, so the view already in that field is the one that
    // receives this listener. A tap on the error layout therefore reaches onViewClicked like the
    // other fifteen.
    view = Utils.findRequiredView(source, 2131297831, "method");
    view2131297831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the sixteen click bindings. Adding one more means adding a field above, a block
    // here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, 2131297485, "method");
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /** Can run once; a second call throws. */
  @Override
  public void unbind() {
    // Read into a local first, so the view fields can still be cleared through it after the member
    // is set to null.
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view field, so this binding stops referencing the activity and any later
    // call fails the check above.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the old layout. Activity
    // code that runs after unbind must expect these fields to be null.
    target.collectLayout = null;
    target.img_great_nor = null;
    target.img_cancel_great = null;
    target.tv_no_data = null;
    target.iv_no_data = null;
    target.great_layout = null;
    target.dianzan_tv = null;
    target.see_count = null;
    target.see_progress = null;
    target.video_create_time = null;
    target.video_item_flag = null;
    target.videoplayer_title = null;
    target.video_top_bg = null;
    target.scrollview = null;
    target.qq_img = null;
    target.sina_img = null;
    target.wechat_img = null;
    target.wechatmoments_img = null;
    target.btn_share_qq = null;
    target.btn_share_sina = null;
    target.btn_share_wechat = null;
    target.btn_share_wechatmoments = null;
    target.videoplayer_editor = null;
    target.imgBtnDetailShare = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.imgBtnCommontViewer = null;
    target.tv_detailed_comment_num = null;
    target.imgBtnCommentPublish = null;
    target.like_count = null;
    target.related_tv = null;
    target.related_tv_nodata = null;
    target.vCommentContent = null;
    target.controller_stop_play2 = null;
    target.layoutError = null;
    target.errorIv = null;
    target.nfProgressBar = null;
    target.loading_bg = null;
    target.img_bj = null;
    target.img_bj2 = null;
    target.img_back = null;
    target.share_btn_layout = null;
    target.share_line_layout = null;
    target.view_error_tv = null;
    target.splite_line = null;
    target.splite_line_big = null;
    target.splite_line_big1 = null;
    target.splite_line_big2 = null;
    target.comment_list_layout = null;
    target.related_parent_layout = null;
    target.related_framelayout = null;
    target.attchments_list = null;
    target.comment_fragment_container = null;
    target.not_data_layout = null;
    target.listview_related = null;
    target.attachement_parent_layout = null;
    target.attachement_splite_view = null;
    target.commit_tv = null;
    target.nodata_layout = null;
    target.video_source = null;
    target.flag_layout = null;
    target.top_layout = null;
    target.bottom_layout = null;
    target.ratio_framelayout = null;
    target.player_layout = null;
    target.bottom_progress_bar = null;
    target.video_top_layout = null;
    target.news_list_ad_par_lay = null;
    target.adv_bottom_layout = null;
    target.img_news_item_image = null;
    target.tv_news_item_title_ad = null;
    target.tv_news_item_title = null;
    target.pip_hint = null;
    // The last of the activity's view fields. It must match the list of assignments in the
    // constructor, or that view stays referenced after unbind.
    target.details_content = null;
    // Detaches each listener before dropping the view reference. The anonymous listeners capture
    // target, so a view that outlives this call would otherwise keep sending taps to the unbound
    // activity.
    view2131297911.setOnClickListener(null);
    view2131297911 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131298326.setOnClickListener(null);
    view2131298326 = null;
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
    // The listener list here must match the sixteen views set up in the constructor; a view left
    // out would keep its listener and, through it, the activity.
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
  }
}
