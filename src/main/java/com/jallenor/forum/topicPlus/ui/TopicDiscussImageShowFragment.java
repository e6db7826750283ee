/*
 * Shows one image, given as a web address or a local path, as a page inside the image viewer. For
 * http and https addresses it asks OssImageLoader for the image size and continues in
 * getOssImageInfo. For local paths it decodes the bitmap once to read its size. Once the size is
 * known, loadImage shows a long image (more than twice as tall as wide) in
 * SubsamplingScaleImageView and any other image in PhotoView through Glide. A tap closes the
 * hosting activity, and onDestroyView cancels a size request that is still pending.
 */
package com.jallenor.forum.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.common.OssImageInfoCommon.OssImageInfoBean;
import com.jallenor.forum.common.OssImageInfoCommon.OssImageInfoListener;
import com.jallenor.forum.common.OssImageInfoCommon.OssImageLoader;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.StringUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

public class TopicDiscussImageShowFragment extends BaseFragment2 implements OssImageInfoListener {

    private String imageUrl;//图片地址
    @BindView(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;
    @BindView(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;
    @BindView(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * Decides which of the two image views shows the picture; callers set it before calling
     * loadImage.
     */
    private boolean isLongImage = false;//是否为长图
    private boolean isWideImage = false;//是否为宽图
    /**
     * Created only for web addresses; kept so onDestroyView can cancel its request.
     */
    private OssImageLoader imageLoader;
    /**
     * The address Glide loads from, read by both loadImage and the no-info fallback in
     * getOssImageInfo.
     */
    private String resolvedUrl;//加载用的图片地址

    protected void initInjector() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        imageUrl = arguments.getString("topic_discuss_image_url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    protected void initData() {
        avloadingprogressbar.setIndicatorColor(themeColor);
        //设置图片地址

        Logger.debug(TAG, TAG + "topicDisucssImageUrl:" + imageUrl);

        if (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl)) {
            resolvedUrl = imageUrl;
        } else {
            resolvedUrl = imageUrl;
        }
        // Only http and https addresses go through the network size lookup; anything else is
        // treated as a local file path.
        if (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl)) {//链接
            imageLoader = new OssImageLoader(this);
            imageLoader.load(imageUrl);
        } else {//本地
            // Decodes the whole bitmap only to read its size; it is recycled at once, and Glide
            // loads the image again inside loadImage.
            Bitmap bitmap = BitmapUtils.loadBitmap(resolvedUrl);
            if (bitmap != null) {
                avloadingprogressbar.setVisibility(View.VISIBLE);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                bitmap.recycle();
                // Local images use the same long-image rule as getOssImageInfo.
                isLongImage = height > width * 2;
                // Example: 1000x2500 gives 2500 > 2000, so it is long; 1000x2000 is not, because
                // the test is strict.
                loadImage(width,height);
            } else {
                // No image is loaded into either view in this case; only the toast appears.
                ToastUtils.show("当前图片可能损坏，无法查看");
            }
        }


        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the area around the image closes the whole viewer activity, not just
                // this page.
                if (view.isPressed()) {
                    getActivity().finish();
                }
            }
        });

        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.isPressed()) {
                    getActivity().finish();
                }
            }
        });
        // In PhotoView mode, a tap on the picture finishes the activity directly, with no
        // isPressed check.
        imgTopicDiscussImageShow.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                getActivity().finish();
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Callback from OssImageLoader with the image's size info; imageType is not read here.
     */
    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int imageType) {
        int width = 0;
        int height = 0;
        if (ossImageInfoBean != null) {
            String w = ossImageInfoBean.getImageWidth().getValue();
            String h = ossImageInfoBean.getImageHeight().getValue();
            // Width and height stay 0 unless both strings are present, and Integer.valueOf throws
            // on text that is not a number.
            if (!StringUtils.isEmpty(w) && !StringUtils.isEmpty(h)) {
                width = Integer.valueOf(w);
                height = Integer.valueOf(h);
            }
            // Example: 800x2000 is long because 2000 > 1600; with both sizes left at 0 the test 0
            // > 0 fails, so an image of unknown size goes to PhotoView.
            if (height > width * 2) {
                isLongImage = true;
            } else {
                if (width > height * 2) {
                    isWideImage = true;
                } else {
                    isWideImage = true;
                }
            }
            loadImage(width, height);
        } else {
            //默认加载图片
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            Glide.with(this).load(resolvedUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShow.setImageDrawable(resource);
                }
            });
        }
        // In the gray theme the PhotoView is greyed after its load has been started.
        if (theme.themeGray == 1) {
            GrayUtils.applyGray(imgTopicDiscussImageShow);
        }
    }

    /**
     * Makes only one of the two image views visible, then starts a Glide load into it; the spinner
     * is hidden when that load finishes.
     */
    private void loadImage(int width, int height) {
        if (isLongImage) {
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            // Center-crop as the minimum scale makes a tall image fill the view's width, and zoom
            // is kept between 0.5 and 10.
            imgTopicDiscussImageShowBig.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10f);
            // downloadOnly hands over the cached file rather than a decoded bitmap, so
            // SubsamplingScaleImageView can decode the long image piece by piece.
            Glide.with(this).load(resolvedUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady( File resource,  Transition<? super File> transition) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    if (theme.themeGray == 1) {
                        // Recoloring needs a full bitmap, so the file is decoded whole; the grey
                        // copy is used when toGrayBitmap returns one, otherwise the original.
                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
                        Bitmap grayBitmap = GrayUtils.toGrayBitmap(bitmap);
                        // ImageViewState with scale 1, center (0,0) and rotation 0 opens the long
                        // image at full size from its top-left corner.
                        imgTopicDiscussImageShowBig.setImage(ImageSource.bitmap(grayBitmap != null?grayBitmap:bitmap),new ImageViewState(1, new PointF(0, 0), 0));
                    } else {
                        if (resource.exists()){
                        Logger.info("test55","长图路径："+resource.getAbsolutePath());
                        }
                        // Outside gray mode the file is passed by URI, so the view decodes it
                        // itself.
                        Uri uri = Uri.fromFile(resource);
                        imgTopicDiscussImageShowBig.setImage(ImageSource.uri(uri),new ImageViewState(1, new PointF(0, 0), 0));
                    }
                }
            });
        } else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);



            Glide.with(this).load(resolvedUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady( Drawable resource,  Transition<? super Drawable> transition) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShow.setImageDrawable(resource);
                }
            });

        }
        if (theme.themeGray == 1) {
            GrayUtils.applyGray(imgTopicDiscussImageShow);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // imageLoader is null for local images, so only a web image's size request is cancelled
        // here.
        if (imageLoader != null) {
            imageLoader.cancel();
        }

    }
}
