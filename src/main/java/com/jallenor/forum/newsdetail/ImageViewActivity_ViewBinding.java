/*
 * Wires an ImageViewActivity to its inflated layout. The constructor finds each required view
 * under the given root and stores it in the activity's fields. It then gives eleven views
 * debounced click listeners, and all of them call the activity's single onClick(View). The binding
 * keeps those eleven views in its own fields, so unbind can remove the listeners after it has
 * cleared the activity's fields. The constructor must return before unbind runs, and unbind leaves
 * every bound activity field null.
 */
package com.jallenor.forum.newsdetail;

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
import android.widget.TextView;
import com.jallenor.forum.widget.ImageViewPager;
import com.jallenor.forum.widget.TypefaceTextView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds the views and click/touch handlers that ImageViewActivity declares with ButterKnife annotations.
 */
public class ImageViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value here is the only record that
   * the bindings were already cleared.
   */
  private ImageViewActivity target;

  /**
   * Views that carry a listener. They are held here, not read back from the activity, because
   * unbind nulls the activity's fields before it removes the listeners.
   */
  private View viewlayout_error;
  private View viewimg_btn_comment_publish;
  private View viewimg_btn_commont_viewer;
  private View viewimg_btn_detail_collect;
  private View viewimg_btn_detail_collect_cancle;
  private View viewimg_detail_praise;
  private View viewimg_detail_praise_cancle;
  private View viewimg_btn_detail_share;
  private View viewlldetail_back;
  private View viewimg_btn_detail_photo_download_news;
  private View viewleft_navagation_back;

  /**
   * Every lookup below is required. A missing id, or a view that is not of the requested class,
   * throws IllegalStateException and stops the constructor. Fields assigned before the failing
   * line stay set, and no listener after it is attached.
   */
  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;
    // One scratch reference reused for each listener view; its value goes into the matching field
    // before the next lookup replaces it.
    View view;
    // findRequiredViewAsType finds the view by id under source and casts it to the given class.
    // The quoted text only names the field in the exception message when this fails.
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ImageViewPager.class);
    target.imgBtnDetailCollect = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
    target.imgBtnDetailCollectCancle = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
    target.imgBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", LinearLayout.class);
    target.imgDetailPraise = Utils.findRequiredViewAsType(source, R.id.img_detail_praise, "field 'imgDetailPraise'", ImageButton.class);
    target.tvDetailPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'", TypefaceTextView.class);
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    target.imgDetailPraiseCancle = Utils.findRequiredViewAsType(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle'", ImageButton.class);
    target.layoutDetailDownloadImage = Utils.findRequiredViewAsType(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'", RelativeLayout.class);
    target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    target.imgBtnDetailPhotoDownload = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload'", ImageButton.class);
    target.tvImgDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'", TypefaceTextView.class);
    target.tvImgDetailTitleAd = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'", TextView.class);
    target.textImageScrollview = Utils.findRequiredViewAsType(source, R.id.text_image_scrollview, "field 'textImageScrollview'", ScrollView.class);
    target.tvPageHeade = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeade'", TypefaceTextView.class);
    target.tvPageHeaderSingle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'", TypefaceTextView.class);
    target.tvPageHeaderSum = Utils.findRequiredViewAsType(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'", TypefaceTextView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.tvImgDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'", TypefaceTextView.class);
    // Plain findRequiredView does no cast, so these fields receive the view as a bare View.
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.imgBtnCommontViewer = Utils.findRequiredViewAsType(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    target.imgBtnCommentPublish = Utils.findRequiredViewAsType(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", ImageButton.class);
    target.llDetailBack = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'llDetailBack'", LinearLayout.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.llDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'llDetailBottom'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    // The layout_error view is looked up twice: once for this field and once below for its
    // listener. Both searches use the same root and id, so they reach the same view.
    target.layoutError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    // The "method" text stands in for a field name, so a failure message shows that a listener
    // lookup failed.
    view = Utils.findRequiredView(source, R.id.layout_error, "method");
    viewlayout_error = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // ignores further clicks on any debounced view until the main thread runs the re-enable step
    // it posted. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor's final parameter, captured by this anonymous class, not
        // this.target. The call still reaches the activity after unbind nulls the field, and stops
        // only when unbind removes this listener.
        target.onClick(v);
      }
    });
    // Every listener calls the same onClick, so the activity has to tell these buttons apart by
    // v.getId().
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
    // Collect and collect-cancel are separate views with separate listeners; each click reports
    // its own id.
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
    // Praise and praise-cancel also reach onClick under their own ids.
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
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "method");
    viewimg_btn_detail_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // This listener view has the same id that was bound earlier to the imgBtnDetailPhotoDownload
    // field.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "method");
    viewimg_btn_detail_photo_download_news = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last listener attached; it exists only if every lookup above succeeded.
    view = Utils.findRequiredView(source, R.id.left_navagation_back, "method");
    viewleft_navagation_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /** Can run once; a second call throws. */
  @Override
  public void unbind() {
    // Copied to a local so the activity can still be reached for the clearing below once
    // this.target is null.
    ImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first means a repeated call fails at the check above and never touches the
    // activity.
    this.target = null;

    // Clears every field the constructor set on the activity, so the activity no longer holds the
    // layout's views. Any activity code that reads these fields afterwards gets null.
    target.imageViewpager = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.imgBtnDetailShare = null;
    target.collect_parent_layout = null;
    target.share_parent_layout = null;
    target.comment_parent_layout = null;
    target.imgDetailPraise = null;
    target.tvDetailPraiseNum = null;
    target.tv_detail_share_count_num = null;
    target.imgDetailPraiseCancle = null;
    target.layoutDetailDownloadImage = null;
    target.contentBotom = null;
    target.imgBtnDetailPhotoDownload = null;
    target.tvImgDetailTitle = null;
    target.tvImgDetailTitleAd = null;
    target.textImageScrollview = null;
    target.tvPageHeade = null;
    target.tvPageHeaderSingle = null;
    target.tvPageHeaderSum = null;
    target.contentInitProgressbar = null;
    target.tvImgDetailContent = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.commentNumTV = null;
    target.layout_praise = null;
    target.imgBtnCommontViewer = null;
    target.imgBtnCommentPublish = null;
    target.llDetailBack = null;
    target.img_left_navagation_back = null;
    target.llDetailBottom = null;
    target.errorIv = null;
    target.layoutError = null;
    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener or, through it, the activity. These calls need every listener field to be
    // set, which is true once the constructor has returned normally.
    viewlayout_error.setOnClickListener(null);
    viewlayout_error = null;
    viewimg_btn_comment_publish.setOnClickListener(null);
    viewimg_btn_comment_publish = null;
    viewimg_btn_commont_viewer.setOnClickListener(null);
    viewimg_btn_commont_viewer = null;
    viewimg_btn_detail_collect.setOnClickListener(null);
    viewimg_btn_detail_collect = null;
    viewimg_btn_detail_collect_cancle.setOnClickListener(null);
    viewimg_btn_detail_collect_cancle = null;
    viewimg_detail_praise.setOnClickListener(null);
    viewimg_detail_praise = null;
    viewimg_detail_praise_cancle.setOnClickListener(null);
    viewimg_detail_praise_cancle = null;
    viewimg_btn_detail_share.setOnClickListener(null);
    viewimg_btn_detail_share = null;
    viewlldetail_back.setOnClickListener(null);
    viewlldetail_back = null;
    viewimg_btn_detail_photo_download_news.setOnClickListener(null);
    viewimg_btn_detail_photo_download_news = null;
    viewleft_navagation_back.setOnClickListener(null);
    // After this the binding holds no references. Binding again needs a new instance, because this
    // one throws on any further unbind.
    viewleft_navagation_back = null;
  }
}
