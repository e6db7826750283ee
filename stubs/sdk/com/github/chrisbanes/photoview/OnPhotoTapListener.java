// Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener (PhotoView), which no registry serves.
// x and y are where the photo was tapped, as fractions (0..1) of its width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
