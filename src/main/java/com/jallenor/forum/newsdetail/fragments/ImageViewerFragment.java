/*
 * Shows one image, read from the serialized "imgEntity" argument. URLs ending in ".gif" or "GIF"
 * go to a plain ImageView, and every other URL goes to a zoomable PhotoView. Each onResume picks
 * the view, may gray it, may rewrite the URL for resizing, and starts a Glide load; when the
 * theme's isWiFi flag is off it shows a fixed default drawable instead. A progress listener, added
 * in initData and removed in onDestroy, writes the download percentage into the text under the
 * image, and the load callbacks hide that text and the spinner once the image is ready. Taps on
 * either view ask the host ImageViewActivity to hide its button bar.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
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
import com.jallenor.forum.core.glide.GlideProgressListener;
import com.jallenor.forum.core.glide.GlideProgressManager;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.bean.ImageViewDetailResponse;
import com.jallenor.forum.util.StringUtils;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ImageViewerFragment extends BaseFragment2 {
    private static final String TAG = ImageViewerFragment.class.getName();

    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;//静图显示
    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;//动图显示GIF

    /**
     * Set only by readArguments. onResume reads its URL without a null check, so the "imgEntity"
     * argument must be present before the fragment first resumes.
     */
    private ImageViewDetailResponse.ImagesEntity imageEntity;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar; // 加载进度条

    @BindView(R.id.tv_detail_progress)
    TextView tvDetailProgress;

    /**
     * The application context is cast here, so the application object has to be a ThemeData or
     * construction fails with ClassCastException. Its themeGray, isWiFi and themeColor fields
     * decide graying, whether loads happen and the spinner tint.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initViewsAndEvents() {
        // The cast assumes the host activity is an ImageViewActivity. The GIF view gets an
        // equivalent click listener in onResume, since it is not a PhotoView.
        imgDetailImageview.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
            }
        });
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            imageEntity = (ImageViewDetailResponse.ImagesEntity) bundle.getSerializable("imgEntity");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }






    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The percentage under the picture follows its download.
        GlideProgressManager.addListener(progressListener);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the fragment starts the load again. An
        // empty URL leaves both views as the layout set them.
        String url = imageEntity.getImageUrl();
        Logger.d(TAG, TAG + "-0-url-" + url);
        if (!StringUtils.isEmpty(url)) {
            // The check is case-sensitive: "a.gif" and "a.GIF" take the GIF branch, while "a.Gif"
            // goes to the PhotoView branch.
            if (url.endsWith(".gif") || url.endsWith("GIF")) {
                Logger.d(TAG, TAG + "-1-url-" + url);
                //GIF
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                // Saturation 0 makes the matrix a grayscale filter. It is set before the load, so
                // the placeholder or default drawable is shown gray too.
                if (theme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0.0f);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);  // 设置灰度
                    imgDetailImageviewGif.setColorFilter(filter);
                }
                // With isWiFi false no request is made at all, and only the default drawable is
                // shown.
                if (!theme.isWiFi) {
                    imgDetailImageviewGif.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                } else {
                    // Both callbacks return false, so Glide still puts the GIF or the error
                    // drawable into the view; they only hide the spinner and the percentage text.
                    // RESOURCE caching stores the decoded result on disk rather than the
                    // downloaded source.
                    Glide.with(this).load(url).placeholder(R.drawable.list_image_default_header_viewpage_image).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgDetailImageviewGif);
                }

                // This gives taps on the GIF view the same effect as photo taps on the PhotoView,
                // which is set up in initViewsAndEvents.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ImageViewActivity) activity).setButtonBarInvisible();
                    }
                });

            } else {
                //非GIF
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                // When the artwork setting is off, the image is requested resized. This happens
                // only when the URL has no processing query yet, contains the image host name and
                // is not SVG; the appended query asks for a fit to width 720, auto-orientation and
                // webp output. For example, ".../a.jpg" gets "?x-oss-process=..." appended, while
                // ".../a.jpg?v=2" gets "&x-oss-process=..." instead.
                if (!readApp.configBean.DetailsSetting.imageview_show_artwork) { //查看原图
                    if (!url.contains("?x-oss-process=image")) {
                        if (url.contains("imagecdn.example") && !url.contains(".SVG") && !url.contains(".svg")) {
                            url = url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp";
                        }
                    }
                }
                Logger.d(TAG, TAG + "-1-url-" + url);
                    // In this branch graying is applied only when a load is made. The GIF branch
                    // sets its filter before the WiFi check.
                    if (!theme.isWiFi) {
                        imgDetailImageview.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                    } else {
                        if (theme.themeGray == 1) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0.0f);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);  // 设置灰度
                            imgDetailImageview.setColorFilter(filter);
                        }
                        // SVG URLs decode to a PictureDrawable. On success the target view gets a
                        // software layer for drawing the Picture and a black background. On
                        // failure the layer type is dropped and the fragment background drawable
                        // is used. Neither callback hides the spinner or the percentage text.
                        if (url.contains(".svg")||url.contains(".SVG")) {
                            Glide.with(this).as(PictureDrawable.class).placeholder(R.drawable.list_image_default_header_viewpage_image)
                                    .listener(new RequestListener<PictureDrawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                                            ((ImageView)((com.bumptech.glide.request.target.ImageViewTarget)target).getView()).setLayerType(View.LAYER_TYPE_NONE, null);
                                            imgDetailImageview.setBackground(context.getResources().getDrawable(R.drawable.background_imageview_fragment));
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                            ((ImageView)((com.bumptech.glide.request.target.ImageViewTarget)target).getView()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                            imgDetailImageview.setBackgroundColor(context.getResources().getColor(R.color.black));
                                            return false;
                                        }
                                    }).load(url).into(imgDetailImageview);
                        }else {
                            // Raster images decode as RGB_565, which uses 2 bytes per pixel
                            // instead of 4 and has no alpha, and they are sized against the screen
                            // dimensions. The custom target sets the drawable itself and hides the
                            // progress views only on success.
                            Glide.with(this).load(url).placeholder(R.drawable.list_image_default_header_viewpage_image)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .override(readApp.screenWidth, readApp.screenHeight)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                                            imgDetailImageview.setImageDrawable(resource);
                                            contentInitProgressbar.setVisibility(View.GONE);
                                            tvDetailProgress.setVisibility(View.GONE);
                                        }
                                    });
                        }
                    }
                }
            }
    }

    @Override
    public void hideLoading() {


    }

    /**
     * 显示 正在加载
     */
    @Override
    public void showLoading() {
        // Gray mode tints the spinner a fixed gray. Otherwise themeColor is parsed, so it must be
        // a color string such as "#RRGGBB", or Color.parseColor throws IllegalArgumentException.
        if (theme.themeGray == 1) {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
        }
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with addListener in initData. The anonymous listener holds references to this
        // fragment, so it must not stay registered past destruction.
        GlideProgressManager.removeListener(progressListener);
    }

    /**
     * Turns each progress report into a whole-number percentage: 512 of 2048 bytes gives 0.25,
     * which is formatted as "25%". The isComplete flag is not used.
     */
    GlideProgressListener progressListener = new GlideProgressListener() {
        @Override
        public void onProgress(long bytesRead, long totalBytes, boolean isComplete) {

            NumberFormat nt = NumberFormat.getPercentInstance();
            nt.setMinimumFractionDigits(0);
            String result ="" + nt.format(((double) bytesRead) / totalBytes);
            if (tvDetailProgress != null) {
                // post queues the text change on the view's UI thread, so onProgress may be called
                // from a download thread. The second null check covers fields cleared by unbind
                // between posting and running.
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDetailProgress != null) {
                            tvDetailProgress.setText(result);
                        }

                    }
                });
            }
        }
    };

}
