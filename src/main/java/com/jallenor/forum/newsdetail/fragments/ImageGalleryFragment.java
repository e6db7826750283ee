/*
 * Shows one image from a URL passed in the arguments. A GIF URL goes into a plain ImageView, and
 * any other URL goes into a zoomable PhotoView, with only one of the two visible at a time. The
 * load runs in onResume, so it repeats each time the fragment resumes. With the gray theme on, the
 * image is desaturated. When not on Wi-Fi, a placeholder is shown: a GIF is still fetched
 * afterwards, while other images are not fetched at all. A tap closes an ImageGalleryActivityNew
 * host, or hides the button bar of an ImageGalleryActivity host.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.Logger;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.newsdetail.ImageGalleryActivity;
import com.jallenor.forum.newsdetail.ImageGalleryActivityNew;
import com.jallenor.forum.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ImageGalleryFragment extends BaseFragment2 {

    /**
     * Read from "imgGalleryUrl". If the arguments are null, it stays null and onResume loads
     * nothing.
     */
    private String imageUrl;

    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }


    @Override
    protected void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imgGalleryUrl");
        }
    }


    @Override
    protected void initViewsAndEvents() {
        // The host must be one of the two gallery activities; any other activity fails the cast in
        // the else branch.
        imgDetailImageview.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (activity instanceof ImageGalleryActivityNew) {
                    ((ImageGalleryActivityNew) activity).finish();
                } else {
                    ((ImageGalleryActivity) activity).setButtonBarInvisible();
                }
            }
        });

    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {
        // The gray theme uses a fixed gray tint. Otherwise themeColor is parsed with
        // Color.parseColor, which throws on text it cannot parse.
        if (themeData.themeGray == 1) {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment starts the load again.
        String url = imageUrl;
        Logger.d(TAG, TAG + "-0-url-" + url);

        if (!StringUtils.isEmpty(url)) {
            // A URL counts as a GIF if it ends in lower-case ".gif", or in upper-case "GIF" with
            // or without the dot.
            if (url.endsWith(".gif") || url.endsWith("GIF")) {
                Logger.d(TAG, TAG + "-1-url-" + url);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);

                // A colour matrix with saturation 0 maps each pixel to gray.
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgDetailImageviewGif.setColorFilter(f);
                }
                // When not on Wi-Fi, the placeholder is set first. The Glide load below still runs
                // and replaces it once the GIF arrives.
                if (!themeData.isWiFi) {
                    imgDetailImageviewGif.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                }

                // Both callbacks hide the spinner. Returning false lets Glide go on and set the
                // image, or handle the failure in its usual way.
                Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgDetailImageviewGif);
                // The PhotoView tap listener set in initViewsAndEvents does not cover this
                // separate view, so the GIF view gets the same close-or-hide action through its
                // own click listener.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity instanceof ImageGalleryActivityNew) {
                            ((ImageGalleryActivityNew) activity).finish();
                        } else {
                            ((ImageGalleryActivity) activity).setButtonBarInvisible();
                        }
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgDetailImageview.setColorFilter(f);
                }
                // For a non-GIF image off Wi-Fi, only the placeholder is set, no request is made,
                // and the progress bar keeps whatever visibility it had.
                if (!themeData.isWiFi) {
                    imgDetailImageview.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                } else {
                    // A SimpleTarget is used so the drawable is set by hand and the spinner is
                    // hidden in the same callback.
                    Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imgDetailImageview.setImageDrawable(resource);
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }
}
