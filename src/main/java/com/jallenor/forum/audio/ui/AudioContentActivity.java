/*
 * Shows an audio column's detail screen. It has a header with a blurred background, a cover, a
 * click count and a title, above a two-page pager that holds an intro fragment and an audio list
 * fragment. handleArguments copies the launch extras into fields, and initView reads those fields
 * to pick the theme color, lay out the header and build the pager. Tab taps and page swipes both
 * go through updateTabSelection, so the underline and the text colors follow the visible page. The
 * download button passes the list fragment's items to the download queue screen, and onDestroy can
 * report how long the page was viewed.
 */
package com.jallenor.forum.audio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.founder.common.util.GrayUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activites.SocialPagerAdapter;
import com.jallenor.forum.audio.download.DownloadConfirmListener;
import com.jallenor.forum.audio.download.DownloadQueeActivity;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.core.cache.AudioDownloadArgs;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.PreferenceUtils;
import com.jallenor.forum.widget.ViewPagerSlide;

import java.util.ArrayList;

/**
 * Listens to its own pager so that swiping between pages restyles the tabs the same way tapping
 * them does.
 */
public class AudioContentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.bg_img_details)
    ImageView bg_img_details;
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.click_count)
    TextView click_count;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share_btn)
    ImageView share_btn;
    @BindView(R.id.download_btn)
    ImageView download_btn;

    @BindView(R.id.intro_layout)
    LinearLayout intro_layout;
    @BindView(R.id.audio_layout)
    LinearLayout audio_layout;

    @BindView(R.id.intro_tv)
    TextView intro_tv;
    @BindView(R.id.audio_tv)
    TextView audio_tv;

    @BindView(R.id.intro_line)
    View intro_line;
    @BindView(R.id.audio_line)
    View audio_line;
    @BindView(R.id.top_layout)
    FrameLayout top_layout;
    @BindView(R.id.top_center_layout)
    LinearLayout top_center_layout;
    @BindView(R.id.viewpager)
    ViewPagerSlide vpNews;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tab_parent_layout;
    /**
     * Column identifiers from the launch extras; the share URL, the share report target and the
     * view-duration report all use them.
     */
    String columnId;
    String parentColumnId;
    String columnName;
    private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;
    private int showColRead;
    private int showColPubTime;
    /**
     * 1 selects a 4:3 cover and placeholder, any other value 16:9; handleArguments overwrites it
     * with a default of 0.
     */
    private int ratio = 1;
    /**
     * 1 shows the share button; any other value hides it.
     */
    private int allowShare = 1;
    private String topTitle;
    private String topImgUrl;
    private String clickCount;
    private String totalCount;
    private String description;
    private int themeColor;
    /**
     * Page index to open on and to style first: 0 is the intro, anything else the audio list.
     */
    private int introOrAudioPage = 1;
    /**
     * Kept so the download button can read the list fragment's loaded items.
     */
    private AudioDetailsListFragment audioListFragment;

    @OnClick({R.id.left_back, R.id.download_btn, R.id.share_btn, R.id.intro_layout, R.id.audio_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.download_btn:
                //下载
                if (null != audioListFragment && null != audioListFragment.dataList && audioListFragment.dataList.size() > 0) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(getResources().getString(R.string.audio_intro_network_hint));
                        return;
                    }

                    // The saved preference is a string; Boolean.valueOf gives true only for "true"
                    // (any case), so a missing value counts as no permission, and Wi-Fi then
                    // overrides it.
                    boolean hasPermissionDownLoad = Boolean.valueOf(PreferenceUtils.getString(context, "not_wifi_status_download_cache_"));
                    if (NetworkUtils.isWifi(AudioContentActivity.this.context)) {
                        hasPermissionDownLoad = true;
                    }

                    // Holds the fragment's own list object, so the queue screen receives exactly
                    // the items currently shown.
                    ArrayList downloadList = audioListFragment.dataList;
                    // Creates the shared download-args cache on first use, before either branch
                    // writes to it.
                    if (readApp.mAcacheAudioDownloadArgs == null) {
                        readApp.mAcacheAudioDownloadArgs = AudioDownloadArgs.get(AudioContentActivity.this);
                    }
                    // Without saved permission and off Wi-Fi, the user must confirm first; the
                    // queue screen opens only if the listener reports isAdd true.
                    if (!hasPermissionDownLoad) {  //不可以下载，先确认
                        ReaderApplication.getInstace().downloadManager.confirmMobileDownload(context, "2", new DownloadConfirmListener() {
                            @Override
                            public void onResult(boolean isAdd) {
                                if (isAdd) {
                                    //直接下载
                                    readApp.mAcacheAudioDownloadArgs.put("downloadingListCacheKey", downloadList);
                                    Intent intent = new Intent(context, DownloadQueeActivity.class);
                                    intent.putExtra("fromAudioColumnPage", true);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // Same key and extra as the confirmed path, so the queue screen sees the
                        // same data whichever path ran.
                        readApp.mAcacheAudioDownloadArgs.put("downloadingListCacheKey", downloadList);
                        Intent intent = new Intent(context, DownloadQueeActivity.class);
                        intent.putExtra("fromAudioColumnPage", true);
                        startActivity(intent);
                    }
                }
                break;
            // Restyles the tab at once and moves the pager; onPageSelected then applies the same
            // styling again, which changes nothing.
            case R.id.intro_layout:
                updateTabSelection(0);
                setCurrentPage(0);
                break;
            case R.id.audio_layout:
                updateTabSelection(1);
                setCurrentPage(1);
                break;
            case R.id.share_btn:
                // Ratio code for the share page: 1 when the configured list image ratio text
                // contains "1.3", otherwise 2.
                int ratioNum = 2;
                if (ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3")) {
                    ratioNum = 1;
                }
                String url = "https://h5.portal.example/api/".replace("api/", "") + "audioList/" + columnId + "_" + parentColumnId + "_" + ratioNum + "_xgrb.html";
                // The URL is built above and is never empty, so in practice only a missing title
                // skips the share dialog.
                if (!StringUtils.isEmpty(topTitle) && !StringUtils.isEmpty(url)) {
                    // A missing image becomes an empty string, so the dialog always receives a
                    // non-null image argument.
                    if (StringUtils.isEmpty(topImgUrl)) {
                        topImgUrl = "";
                    }
                    // A non-numeric columnId is passed as -1 rather than risking Integer.valueOf
                    // throwing.
                    NewShareAlertDialogRecyclerview alertDialog = new NewShareAlertDialogRecyclerview(AudioContentActivity.this.context, topTitle, StringUtils.isNumeric(columnId) ? Integer.valueOf(columnId) : -1, columnName, description, 0 + "", "-1", topImgUrl, url, "0", "0", null, null);
                    alertDialog.showShareDialog(this, false, 4);
                    alertDialog.setReportTargetType("220");
                    // The report target joins both ids with a dash, e.g. "12-3".
                    alertDialog.setReportTarget(this.columnId + "-" + this.parentColumnId);
                    alertDialog.showDialog();
                }
                break;
        }
    }

    /**
     * 0 highlights the intro tab and any other value the audio tab; INVISIBLE rather than GONE
     * keeps both underlines' space so the tabs do not shift.
     */
    private void updateTabSelection(int i) {
        if (i == 0) {
            intro_line.setVisibility(View.VISIBLE);
            audio_line.setVisibility(View.INVISIBLE);

            // The selected tab uses the dark-mode title color or #333333; the other tab is always
            // #888888.
            intro_tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333"));
            audio_tv.setTextColor(Color.parseColor("#888888"));
        } else {
            intro_line.setVisibility(View.INVISIBLE);
            audio_line.setVisibility(View.VISIBLE);

            audio_tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333"));
            intro_tv.setTextColor(Color.parseColor("#888888"));
        }
    }

    //初始化ViewPager页面
    private void initViewPager() {
        // The order must match page indexes 0 (intro) and 1 (audio) used by onClick,
        // updateTabSelection and introOrAudioPage.
        String[] tabTitles = {"简介", "音频"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> topList = new ArrayList<>();
        for (String title : tabTitles) {
            topList.add(title);
        }
        AudioIntroFragment audioIntroFragment = new AudioIntroFragment();
        Bundle introBundle = new Bundle();
        introBundle.putString("columnID", columnId);
        introBundle.putString("description", description);
        audioIntroFragment.setArguments(introBundle);
        fragments.add(audioIntroFragment);

        // Stored in a field as well as added to the pager so the download button can reach its
        // data.
        audioListFragment = new AudioDetailsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        bundle.putString("clickCount", clickCount);
        bundle.putString("total", totalCount);
        bundle.putInt("ratio", ratio);
        bundle.putInt("ShowColPubTime", showColPubTime);
        bundle.putInt("ShowColRead", showColRead);
        audioListFragment.setArguments(bundle);
        fragments.add(audioListFragment);

        SocialPagerAdapter adapter = new SocialPagerAdapter(getSupportFragmentManager(), fragments, topList);
        vpNews.setAdapter(adapter);

        vpNews.addOnPageChangeListener(this);
        // Opens on the page chosen by the launch extras, which default to the audio list.
        vpNews.setCurrentItem(introOrAudioPage);
    }

    // 设置当前页
    private void setCurrentPage(int page) {
        vpNews.setCurrentItem(page);
    }

    private void refreshTopLayout() {

        ViewGroup.LayoutParams params = top_layout.getLayoutParams();
        // The header is half the screen width plus the status bar height, e.g. 1080 px wide with a
        // 72 px bar → 540 + 72 = 612 px.
        int topLayoutHeight = ScreenUtils.getScreenWidth(context) / 2 + readApp.staBarHeight;
        params.height = topLayoutHeight;
        top_layout.setLayoutParams(params);

        //重新设置标题居中位置
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) top_center_layout.getLayoutParams();
        // The title sits below the translucent status bar set in initView, instead of underneath
        // it.
        titleParams.topMargin = readApp.staBarHeight;
        top_center_layout.setLayoutParams(titleParams);

        share_btn.setVisibility(allowShare == 1 ? View.VISIBLE : View.GONE);


        ViewGroup.LayoutParams coverParams = left_img.getLayoutParams();
        int wSize = DensityUtils.dip2px(context, 120.0F);
        coverParams.width = wSize;
        // With handleArguments' default ratio of 0, the cover is 120×68 dp.
        if (ratio == 1) {//4:3
            coverParams.height = DensityUtils.dip2px(context, 90.0F);
        } else {//16:9
            coverParams.height = DensityUtils.dip2px(context, 68.0F);
        }
        left_img.setLayoutParams(coverParams);

        //重新设置返回按钮距离顶部距离
        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) left_back.getLayoutParams();
        backParams.topMargin = readApp.staBarHeight;
        left_back.setLayoutParams(backParams);

        // Remote images load only when themeData reports Wi-Fi and a URL exists; otherwise the
        // local placeholder is shown, so no image is fetched on mobile data.
        if (themeData.isWiFi && !StringUtils.isEmpty(topImgUrl)) {
            Glide.with(context).load(topImgUrl + AudioPlayerManager.BLUR_IMAGE_SUFFIX)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.holder_audio_column_top_bg)
                    .transition(DrawableTransitionOptions.withCrossFade(AudioPlayerManager.imageRadius))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(bg_img_details);
        } else {
            bg_img_details.setImageDrawable(getResources().getDrawable(R.drawable.holder_audio_column_top_bg));
        }

        if (themeData.isWiFi && !StringUtils.isEmpty(topImgUrl)) {
            Glide.with(context).load(topImgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade(AudioPlayerManager.imageRadius))
                    .placeholder(ratio == 1 ? R.drawable.holder_big_43 : R.drawable.holder_big_169)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(left_img);
        } else {
            left_img.setImageDrawable(getResources().getDrawable(ratio == 1 ? R.drawable.holder_big_43 : R.drawable.holder_big_169));
        }

        //设置灰度模式
        if (themeData.themeGray == 1&&themeData.isWiFi) {
            GrayUtils.setGray(bg_img_details);
            GrayUtils.setGray(left_img);
        }


        // mutate() keeps the white tint on this copy only, and setBounds is needed because
        // setCompoundDrawables draws with the bounds it is given.
        Drawable accessIdD = getResources().getDrawable(R.drawable.audio_small_icon2).mutate();
        accessIdD.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        accessIdD.setBounds(0, 0, accessIdD.getMinimumWidth(), accessIdD.getMinimumHeight());
        click_count.setCompoundDrawables(accessIdD, null, null, null);
        // clickCount must be a numeric string: Float.valueOf throws on null or non-numeric text,
        // and this extra has no default.
        String beforeCut = StringUtils.formatCount(Float.valueOf(clickCount));
        click_count.setText(beforeCut);

        title.setText(topTitle);
        intro_line.setBackgroundColor(themeColor);
        audio_line.setBackgroundColor(themeColor);
        // Styles the tab row for the starting page before the pager exists, so the first frame
        // already matches.
        updateTabSelection(introOrAudioPage);
    }

    @Override
    protected void handleArguments(Bundle extras) {
        // Missing extras fall back to: ratio 0 (16:9), share allowed, audio page, total "0".
        ratio = extras.getInt("ratio", 0);
        allowShare = extras.getInt("allowShare", 1);
        introOrAudioPage = extras.getInt("introOrAudioPage", 1);
        topTitle = extras.getString("topTitle");
        totalCount = extras.getString("total", "0");
        clickCount = extras.getString("clickCount");
        topImgUrl = extras.getString("topImgUrl");
        description = extras.getString("description");
        columnId = extras.getString("columnID");
        // Without a parent id, the column is treated as its own parent in the share URL and the
        // report target.
        parentColumnId = extras.getString("parentColumnID", columnId);
        columnName = extras.getString("columnName");
        // Falls back to the "colLifeBg" image when no top image is given.
        if (StringUtils.isEmpty(topImgUrl)) {
            topImgUrl = extras.getString("colLifeBg");
        }
        showColRead = extras.getInt("ShowColRead");
        showColPubTime = extras.getInt("ShowColPubTime");
    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucentStatusBar(this);
        // Start time in whole seconds, paired with the end time taken in onDestroy.
        viewStartTime = System.currentTimeMillis() / 1000;

        // themeGray 1 gives the gray color, 0 the theme data color, and any other value the
        // configured overall theme color; Color.parseColor throws on text it cannot parse.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // The header is filled before the pager is built; both read the fields set from the
        // extras.
        refreshTopLayout();
        initViewPager();
    }

    StatPresenter statPresenter;
    long viewStartTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports only when the forced stats flag is on, creating the presenter on first use.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter==null){
                statPresenter=new StatPresenter();
            }
            long viewEndTime=System.currentTimeMillis()/1000;
            // For columnId "12", start 1000 and end 1030 this builds
            // {"news_id":"12","news_view_start":"1000","news_view_duration_end":"1030","news_view_duration":"30"}.
            String attrs="{\"news_id\":\""+columnId+"\",\""+"news_view_start\":\""+viewStartTime+"\"";
            attrs+=",\"news_view_duration_end\":\""+viewEndTime+"\"";
            attrs+=",\"news_view_duration\":\""+(viewEndTime-viewStartTime)+"\"}";
            statPresenter.reportEvent("news_page_view", attrs);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_content_details_layout;
    }

    @Override
    protected boolean hasToolbar() {
        // The layout provides its own back button and title, so no toolbar is used.
        return false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    private int currentPage;

    /**
     * Swipes restyle the tabs the same way a tab tap does.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        updateTabSelection(currentPage);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }
}
