/*
 * A gallery driven by LivingPicDetailsBean items shows each item's pic. When an item has a
 * picLinkUrl, a link button opens it in a web view through ColumnNavigator. currentPic follows the
 * selected page and feeds both the link and the download buttons. Downloading first passes
 * ReaderApplication's privacy and storage-permission check, and only a granted result starts
 * HttpManager.downloadFile. Its success path registers the file with the media store in one of two
 * ways, depending on scoped storage, and then toasts on the UI thread.
 */
package com.jallenor.forum.newsdetail;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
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
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.LivingPicDetailsBean;
import com.jallenor.forum.newsdetail.fragments.ImageGalleryFragment;
import com.jallenor.forum.util.GalleryUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ImageGalleryActivityNew extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_page_header)
    TextView tvPageHeader;//1/5
    @BindView(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;//图片列表
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;//下载照片

    @BindView(R.id.link_button)
    ImageButton link_button;

    /**
     * Read from the "urls" extra as a Serializable, so the caller must put an ArrayList of these
     * beans there.
     */
    private ArrayList<LivingPicDetailsBean> imageList;

    private int currentPosition;
    /**
     * Set in handleArguments, again in initData, and on every page change; both button handlers
     * read it.
     */
    private LivingPicDetailsBean currentPic;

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
        return "Image Gallery New";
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
        return R.layout.see_image_gallery_new;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Only the ArrayList type is checked at runtime; elements of another type would fail later
        // when read as beans.
        imageList = (ArrayList<LivingPicDetailsBean>) arguments.getSerializable("urls");
        currentPosition = arguments.getInt("position", 0);
        currentPic = imageList.get(currentPosition);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new ImageGalleryNewPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
        tvPageHeader.setText((currentPosition + 1) + "/" + imageList.size());
        // Sets the link button for the start item; later items are handled in onPageSelected.
        currentPic = imageList.get(currentPosition);
        if (StringUtils.isEmpty(currentPic.picLinkUrl)) {
            // INVISIBLE keeps the button's layout space, so the other controls do not shift
            // between pages.
            link_button.setVisibility(View.INVISIBLE);
        } else {
            link_button.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_btn_detail_photo_download_news, R.id.link_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                downloadCurrentImage();
                break;
            case R.id.link_button:
                if (currentPic != null) {
                    String linkUrl = "";
                    // An empty picLinkUrl falls back to an empty url; the web view opens with no
                    // column name and no share option.
                    if (!StringUtils.isEmpty(currentPic.picLinkUrl)) {
                        linkUrl = currentPic.picLinkUrl;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", linkUrl);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    ColumnNavigator.openWebView(context, bundle);
                }
                break;
        }
    }

    private void downloadCurrentImage() {
        // 判断保存权限,没有保存权限 重新拉取保存权限
        final String picUrl = currentPic.pic;
        // currentPic must be non-null here; a null or empty pic URL does nothing.
        if (picUrl != null && !picUrl.equals("")) {
            // The config flag picks the prompt: when isAuthorityDenied is true, the plain storage
            // text is used; otherwise storage_denied is formatted with a fixed app name.
            String showMessage = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例资讯");
            // Asks for write and read external storage; a result that is not fully granted does
            // nothing and shows no toast.
            ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, showMessage, new com.jallenor.forum.ReaderApplication.PermissionCallback() {
                @Override
                public void onResult(boolean allGranted) {
                    if (allGranted) {
                        ToastUtils.show(getResources().getString(R.string.setting_down));

                        // Same name rule as the older gallery: ".../img/p.png" gives "p.png".
                        String[] pathSplit = picUrl.split("/");
                        String fileName = pathSplit[pathSplit.length - 1];
                        HttpManager.getInstance().downloadFile(picUrl, fileName,

                                new ResponseCallback<String>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        Logger.d(activityName, activityName+"-downloadImage-result:"+result);
                                        // The file work below runs directly in the callback; only
                                        // the toast is posted to the UI thread.
                                        if (result != null && !result.equals("")) {
                                            try {
                                                File file = new File(result);
                                                // Scoped storage copies into the gallery and scans
                                                // the path. Otherwise
                                                // MediaStore.Images.Media.insertImage adds it, which
                                                // can throw FileNotFoundException, and a scan
                                                // broadcast is sent.
                                                if (DeviceUtils.isScopedStorage()) {
                                                    AppPaths.saveImageToGallery(file.getName(), file.getAbsolutePath(), context);
                                                    GalleryUtils.scanFile(context, file.getAbsolutePath());
                                                } else {
                                                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                                                    GalleryUtils.broadcastScanFile(context, file.getAbsolutePath());
                                                }
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                                    }
                                                });
                                            } catch (FileNotFoundException e1) {
                                                // A missing file is printed, and no success toast is
                                                // shown.
                                                e1.printStackTrace();
                                            }

                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {

                                        // Failure shows a toast only; the error text is not
                                        // displayed.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show(getResources().getString(R.string.down_fail_2));
                                            }
                                        });
                                    }

                                });
                    }
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    private class ImageGalleryNewPagerAdapter extends FragmentStatePagerAdapter {
        public ImageGalleryNewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Attached fragments report POSITION_NONE, so a data change rebuilds them.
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
            final LivingPicDetailsBean pic = imageList.get(position);
            args.putString("imgGalleryUrl", pic.pic);
            // Every page receives the starting index, not its own position.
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
        // Updates the 1-based counter, currentPic and the link button for the newly selected item.
        tvPageHeader.setText((position + 1) + "/" + imageList.size());
        currentPic = imageList.get(position);
        if (StringUtils.isEmpty(currentPic.picLinkUrl)) {
            link_button.setVisibility(View.INVISIBLE);
        } else {
            link_button.setVisibility(View.VISIBLE);
        }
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

}
