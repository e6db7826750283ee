/*
 * A full-screen pager shows a list of image URLs from the launch arguments, starting at a given
 * index. handleArguments reads "urls" and "position", and initData attaches the adapter and fills
 * the page counters. onPageSelected keeps currentUrl on the visible page, so the download button
 * saves whichever image is showing. A download goes through HttpManager, and its callbacks wrap
 * gallery saving, media scanning and toasts in runOnUiThread. setButtonBarInvisible swaps the
 * header and back button against the download bar with slide animations, using toolbarVisible to
 * know which way to go.
 */
package com.jallenor.forum.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.fragments.ImageGalleryFragment;
import com.jallenor.forum.util.GalleryUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.TypefaceTextView;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;//1/5
    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;//1
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;///5
    @BindView(R.id.see_image_gallery_back)
    ImageView seeImageGalleryBack;//返回
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;//download图片父容器
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;//图片列表
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;//下载照片
    /**
     * Must be present and non-empty; handleArguments indexes it with the start position, so an
     * out-of-range position throws there.
     */
    private ArrayList<String> imageUrls;
    /**
     * Starts true, so the first setButtonBarInvisible call hides the header and back button and
     * shows the download bar.
     */
    private boolean toolbarVisible = true;//顶部和底部是否可见
    private int currentPosition;
    /**
     * The URL downloadImage saves, set from the start position and then replaced on each page
     * selection.
     */
    private String currentUrl;
    @Override
    protected int getLightThemeRes() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected String getToolbarTitleText() {
        return "Image Gallery";
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // getStringArrayList returns null when "urls" is absent, and the get on the next lines
        // would then throw.
        imageUrls = arguments.getStringArrayList("urls");
        // Without a "position" extra the gallery opens on the first image.
        currentPosition = arguments.getInt("position", 0);
        currentUrl = imageUrls.get(currentPosition);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new ImageGalleryPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
        // Counters are 1-based: start position 2 in a list of 5 shows "3/5" and "/5".
        tvPageHeader.setText((currentPosition + 1) + "/" + imageUrls.size());
        tvPageHeaderSum.setText("/" + imageUrls.size());
        // The download bar starts hidden; only setButtonBarInvisible makes it visible.
        layoutDetailDownloadImage.setVisibility(View.GONE);
    }

    /**
     * One handler for both buttons, dispatched by view id.
     */
    @OnClick({R.id.img_btn_detail_photo_download_news, R.id.see_image_gallery_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
            case R.id.see_image_gallery_back:
                finish();
                break;
        }
    }

    private void downloadImage() {
        Logger.d(activityName, activityName + "-downloadImage-imageUrl:"+currentUrl);
        // A null or empty URL does nothing, not even a toast.
        if (currentUrl != null && !currentUrl.equals("")) {
            ToastUtils.show(getResources().getString(R.string.setting_down));

            // The file name is the text after the last slash: ".../img/b.jpg" gives "b.jpg". split
            // drops trailing empty parts, so "x/y/" gives "y". A query string stays part of the
            // name.
            String[] pathSplit = currentUrl.split("/");
            final String fileName = pathSplit[pathSplit.length - 1];
            // Without available storage only the failure toast follows the "downloading" toast
            // already shown.
            if (AppPaths.isStorageAvailable()) {
                String url = currentUrl;
                HttpManager.getInstance().downloadFile(url, fileName,

                        new ResponseCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(final String result) {
                                Logger.d(activityName, activityName+"-downloadImage-result:"+result);
                                // An empty or null result shows no toast at all.
                                if (result != null && !result.equals("")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On scoped storage the file is first copied into the
                                            // gallery; the media scan and success toast run in
                                            // both cases.
                                            if (DeviceUtils.isScopedStorage()) {
                                                AppPaths.saveImageToGallery(fileName, result, context);
                                            }
                                            GalleryUtils.scanFile(context, result);
                                            ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                // Failure only shows a toast; the error text is not displayed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(getResources().getString(R.string.down_fail_2));
                                    }
                                });
                            }
                        });
            } else {
                ToastUtils.show(getResources().getString(R.string.down_fail));
            }

        }
    }
    /**
     * Builds a new ImageGalleryFragment per page from imageUrls; FragmentStatePagerAdapter saves
     * and destroys pages that leave the offscreen range.
     */
    private class ImageGalleryPagerAdapter extends FragmentStatePagerAdapter {
        public ImageGalleryPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Attached fragments report POSITION_NONE, so notifyDataSetChanged recreates them;
            // others fall back to the default answer.
            boolean added = ((Fragment) object).isAdded();
            if (added) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = new ImageGalleryFragment();
            Bundle args = new Bundle();
            final String imageUrl = imageUrls.get(position);
            args.putString("imgGalleryUrl", imageUrl);
            // Every fragment receives the starting index, not its own position.
            args.putInt("mImgGalleryPosition", currentPosition);
            f.setArguments(args);
            return f;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based and shown 1-based; both headers and currentUrl follow the swipe.
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());
        tvPageHeaderSingle.setText((position + 1) + "");
        currentUrl = imageUrls.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int status) {

    }
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Closes the gallery when the base activity reports this move.
        finish();
    }

    //顶部和底部的显示和隐藏
    public void setButtonBarInvisible() {

        // Slide animations relative to each view's own height, 300 ms each: am1 enters from one
        // height above, am2 leaves upward, am3 enters from one height below, and am4 leaves
        // downward.
        Animation am1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        am1.setDuration(300);
        Animation am2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        am2.setDuration(300);
        Animation am3 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        am3.setDuration(300);
        Animation am4 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        am4.setDuration(300);

        // Hiding slides the header up and out and the back button down and out, and slides the
        // download bar in from below. Showing reverses this: header in from the top, back button
        // in from below, download bar down and out.
        if (toolbarVisible) {

            tvPageHeader.setVisibility(View.GONE);
            seeImageGalleryBack.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            toolbarVisible = false;
            seeImageGalleryBack.setAnimation(am4);
            layoutDetailDownloadImage.setAnimation(am3);
            tvPageHeader.setAnimation(am2);
        } else {
            tvPageHeader.setVisibility(View.VISIBLE);
            seeImageGalleryBack.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            toolbarVisible = true;
            seeImageGalleryBack.setAnimation(am3);
            layoutDetailDownloadImage.setAnimation(am4);
            tvPageHeader.setAnimation(am1);
        }
    }


}
