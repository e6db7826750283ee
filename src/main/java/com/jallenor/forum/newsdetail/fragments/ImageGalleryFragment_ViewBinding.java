/*
 * Binds the PhotoView, the GIF ImageView and the progress bar of ImageGalleryFragment from a root
 * view by resource id, checking each type on lookup. unbind nulls all three fields and clears its
 * own target. A repeated unbind throws instead of running twice.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.jallenor.forum.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ImageGalleryFragment_ViewBinding implements Unbinder {
  private ImageGalleryFragment target;

  public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, and the quoted
    // field name appears in the message.
    target.imgDetailImageview = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview, "field 'imgDetailImageview'", PhotoView.class);
    target.imgDetailImageviewGif = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageGalleryFragment target = this.target;
    // The target is null only after an earlier unbind, which is why this guard catches a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetailImageview = null;
    target.imgDetailImageviewGif = null;
    target.contentInitProgressbar = null;
  }
}
