/*
 * Shows one local image full screen, read from the file path in the launching intent, under a
 * title bar and a status bar tinted from the app's theme settings. onCreate first resolves
 * themeColor from the shared ThemeData. updateStatusBar and the title bar both read that value, so
 * it must be set before either runs. All three bound views route their clicks to onClick, but only
 * the back control acts; taps on the image and the video flag are ignored.
 */
package com.jallenor.forum.common.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.StringUtils;

import java.io.File;

public class AlbumSingleShowActivity extends AppCompatActivity {

    @BindView(R.id.group_photo_go_back)
    TextView groupPhotoGoBack;
    @BindView(R.id.image_show)
    ImageView imageShow;
    @BindView(R.id.image_show_video_flag)
    ImageView imageShowVideoFlag;
    private String mediaType;
    private String mediaPath;
    private RelativeLayout titleView;

    /**
     * Application-wide theme state; its themeGray and themeColor decide every color this screen
     * uses.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;

    /**
     * Takes the status bar color from the top setting, but swaps in themeColor when that color
     * equals the overall theme color. For example, if both are "#FF0000", themeColor is used
     * instead of red. Gray mode (themeGray 1) always forces themeColor.
     */
    private void updateStatusBar() {
        int statusColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            statusColor = themeColor;
        }

        if (statusColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (themeData.themeGray == 1) {
            if (DeviceUtils.supportsModernFeatures()) {
                // setSystemUiVisibility replaces the whole flag set, so in gray mode this also
                // drops any light-status-bar flag set just above.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusColor = themeColor;
        }

        if (DeviceUtils.supportsStatusBarColor()) {
            getWindow().setStatusBarColor(statusColor);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_right_in, 0);

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album_image_show);
        ButterKnife.bind(this);

        // themeGray 1 takes a fixed grey resource, 0 parses the user's themeColor string, and any
        // other value falls back to the configured overall theme color. This must come before
        // updateStatusBar, which reads themeColor.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        if (DeviceUtils.supportsStatusBarColor()) {
            //由应用绘制状态栏背景
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        updateStatusBar();

        //标题栏背景色
        titleView = (RelativeLayout) findViewById(R.id.title_view);
        // When isThemeColor reports toolbar_bg as the theme color, themeColor is used. Otherwise
        // the configured color is parsed, and gray mode then overrides it with themeColor again.
        if(ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)){
            titleView.setBackgroundColor(themeColor);
        }else{
            int bgcolor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            titleView.setBackgroundColor(bgcolor);
            if(themeData.themeGray==1){
                titleView.setBackgroundColor(themeColor);
            }
        }

        try {
            //获取传进来的路径及相关信息
            Intent intent = getIntent();
            mediaPath = intent.getStringExtra("mediaPath");
            mediaType = intent.getStringExtra("mediaType");

            // An empty path or a file that does not exist leaves the image view blank. A null path
            // makes the File constructor throw, and the catch below only prints the stack trace.
            File file = new File(mediaPath);
            if (StringUtils.isEmpty(mediaPath) || !file.exists()) {
                //未获取到路径或者文件不存在时
            } else {
                //展示图片(大图)
                Bitmap bitmap = BitmapUtils.decodeBitmap(mediaPath);
                imageShow.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks arrive here through the generated binding's debouncing listeners; only the back view
     * finishes the activity.
     */
    @OnClick({R.id.group_photo_go_back, R.id.image_show, R.id.image_show_video_flag})
    public void onClick(View v) {
        if (v.getId() == R.id.group_photo_go_back) {
            finish();
        }
    }
}
