/*
 * Builds a screen where a user writes a post for a social circle and publishes it. A post has text
 * with a live character counter, up to nine images or one MP4 video, and optional category, city,
 * location, shooting-time and shooting-position rows; the circle's settings decide which rows
 * show. Images go from the picker into inComingDataList, picSizeList and the grid list mediaPaths,
 * then through the upload presenter's compress and upload callbacks to insertTopicDiscussContent
 * and publishPost. A video is compressed by TopicService, which reports back through
 * UploadProgressReceiver; on success a message with arg1 2 goes through the ReminderManager3
 * handler set by initBaoliaoHandler and calls insertTopicVideoDiscuss. Leaving with input offers
 * save or discard, and a draft saved under one fixed cache key is restored by initView.
 */
package com.jallenor.forum.socialHub;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.PermissionUtils;
import com.jallenor.forum.common.reminder.ReminderManager3;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.BaoliaoPresenter2;
import com.jallenor.forum.data.cache.AppDataManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.topic.presenter.DiscussPraiseModel;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.topic.view.ImageUploadListener;
import com.jallenor.forum.topic.view.LoadingView;
import com.jallenor.forum.topic.view.NetworkListener;
import com.jallenor.forum.home.model.BaoliaoBackBean;
import com.jallenor.forum.home.model.BaoliaoServiceBean;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.socialHub.adapter.CategoryTagAdapter;
import com.jallenor.forum.socialHub.bean.CategoryBean;
import com.jallenor.forum.socialHub.bean.CreatSocialPostBean;
import com.jallenor.forum.socialHub.bean.RecSocialListBean;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;
import com.jallenor.forum.socialHub.presenter.FollowManager;
import com.jallenor.forum.socialHub.view.FollowListener;
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.topicPlus.ui.TopicService;
import com.jallenor.forum.util.AddressUtil;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.jallenor.forum.util.multiplechoicealbun.utils.ImageDecodeUtils;
import com.jallenor.forum.util.multiplechoicealbun.utils.ImageSaveUtils;
import com.jallenor.forum.wheel.WheelPicker;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the compress, upload, loading, network and follow listener interfaces so the
 * presenters can call back into the screen; only the compress and upload callbacks do work here,
 * and the rest are empty.
 */
public class PublishDynamicSocialActivity extends BaseActivity implements CompressUploadListener, LoadingView, ImageUploadListener, NetworkListener, FollowListener  {
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;

    @BindView(R.id.hint_des_count)
    TextView hint_des_count;

    @BindView(R.id.upload_hint)
    TextView upload_hint;

    @BindView(R.id.icon1)
    ImageView icon1;

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;

    @BindView(R.id.location_parent_layout)
    View location_parent_layout;
    @BindView(R.id.location_bottom_line)
    View location_bottom_line;
    @BindView(R.id.city_parent_layout)
    View city_parent_layout;
    @BindView(R.id.city_bottom_line)
    View city_bottom_line;
    @BindView(R.id.category_bottom_line)
    View category_bottom_line;
    @BindView(R.id.take_time_parent_layout)
    View take_time_parent_layout;
    @BindView(R.id.take_titme_bottom_line)
    View take_titme_bottom_line;
    @BindView(R.id.take_position_parent_layout)
    View take_position_parent_layout;
    @BindView(R.id.take_position_bottom_line)
    View take_position_bottom_line;
    @BindView(R.id.select_social_line)
    View select_social_line;
    @BindView(R.id.select_social_layout)
    LinearLayout select_social_layout;
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;
    @BindView(R.id.category_recyclerview)
    RecyclerView category_recyclerview;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.checkbox)
    AppCompatCheckBox cb_agreement;
    @BindView(R.id.delete_social)
    ImageView delete_social;
    @BindView(R.id.current_social_name)
    TextView current_social_name;
    @BindView(R.id.privacy_tv)
    TextView privacy_tv;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.location_icon)
    ImageView location_icon;
    @BindView(R.id.edit_take_position)
    EditText edit_take_position;
    @BindView(R.id.take_photo_time_tv)
    TextView take_photo_time_tv;
    @BindView(R.id.social_name_hint)
    TextView social_name_hint;

    /**
     * Mirrors the agreement checkbox; the publish button refuses to do anything while this is
     * false.
     */
    private boolean agreementChecked;

    DiscussPraiseModel publishPresenter;
    /**
     * Registered in initView for the "TopicReceiver" action and unregistered in onDestroy, so it
     * only gets progress while the screen exists.
     */
    UploadProgressReceiver uploadReceiver = new UploadProgressReceiver();
    /**
     * Stays null until showCategories gets a non-empty list. saveData saves category and city data
     * only when it exists, and draft restore relies on showCategories having built it.
     */
    private CategoryTagAdapter categoryAdapter;
    /**
     * Set when a cached draft is found. initView then skips loadSocialCategories so the restored
     * category and city data are not replaced by a fresh server load.
     */
    private boolean hasDraft = false;
    /**
     * Id of the tapped category tag, or 0 for none. It is sent as a string, so no selection posts
     * categoryID "0".
     */
    public long selectCatID = 0;
    /**
     * Reset to 0 and "" whenever the city row is hidden; the area id actually posted comes from
     * cityList at selectedCityIndex, not from these fields.
     */
    public long selectCityID = 0;
    public String selectCityName = "";
    private FollowManager socialRepository;
    /**
     * Circle settings with showPosition, showTakephotoTime and showTakephotoPosition flags, where
     * 1 means show the row. It comes from the launch bundle or from loadSocialDetail after a
     * circle is picked.
     */
    private RecSocialListBean socialListBean;
    /**
     * After a successful load, index 0 is a blank entry with id 0 that the loader inserts, so
     * wheel position 0 means no particular city. Example: a server list of two cities becomes
     * three entries, and picking the first posts areaID "0".
     */
    private ArrayList<CategoryBean> cityList = new ArrayList<>();
    private BaoliaoBackBean draftBean;
    /**
     * Kept in step with the text by the text watcher. It drives the "n/2000" counter and the touch
     * rule that lets long text scroll inside the field.
     */
    private int contentLength = 0;

    /**
     * Receives the compression service's broadcasts: servicePress as an integer percent,
     * serviceProgres as a float, and serviceSuccess when the compressed file is ready. Each
     * broadcast also cancels any BaoliaoPresenter2 carried inside a serialized BaoliaoServiceBean
     * extra.
     */
    class UploadProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras fall back to 0, 0.0f and false, so a broadcast without serviceSuccess
            // never triggers publishing.
            int servicePress = intent.getIntExtra("servicePress", 0);
            float serviceProgres = intent.getFloatExtra("serviceProgres", 0.0f);
            boolean serviceSuccess = intent.getBooleanExtra("serviceSuccess", false);
            boolean serviceYSWC = intent.getBooleanExtra("serviceYSWC", false);

            Bundle extras = intent.getExtras();
            if (null != extras) {
                BaoliaoServiceBean baoliaoServiceBean = (BaoliaoServiceBean) extras.getSerializable("baoliaoPresenter");
                if (null != baoliaoServiceBean) {
                    BaoliaoPresenter2 baoliaoPresentIml = baoliaoServiceBean.getBaoliaoPresenterIml();
                    if(null != baoliaoPresentIml) {
                        baoliaoPresentIml.cancel();
                    }
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReminderManager3.getInstance().setStatusText("压缩中...");
                    // The dialog's bar and percent text are touched only while the video upload
                    // dialog is on screen; the ReminderManager3 status and progress are updated on
                    // every broadcast.
                    if (uploadDialog != null && uploadDialog.isShowing()) {
                        if (null != uploadProgressBar) {
                            uploadProgressBar.setProgress(servicePress);
                        }
                        if (null != uploadPercentText) {
                            uploadPercentText.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadPercentText.setText(servicePress + "%");
                                }
                            });
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ReminderManager3.getInstance().updateProgress("压缩中", serviceProgres);
                        }
                    });
                }
            });
            // mediaPaths holds the original video path at index 0 when compression starts, so it
            // is swapped for compressedVideoPath. Then message arg1 2 is posted to the shared
            // handler, which calls insertTopicVideoDiscuss. This depends on initBaoliaoHandler
            // having installed a handler that belongs to this screen.
            if (serviceSuccess) {
                if (mediaPaths.size() > 0) {
                    mediaPaths.remove(0);
                    mediaPaths.add(0, compressedVideoPath);
                    Message message = new Message();
                    message.arg1 = 2;
                    ReminderManager3.getInstance().handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * "0" by default, taken from the launch bundle, a draft or the circle picker. delete_social
     * sets it to "", which loadSocialCategories treats as no circle.
     */
    String socialId = "0";
    String socialName = "";
    ArrayList<String> imageUrls = new ArrayList<>();
    SoftInputManager editTextHelper = null;
    GridRecyclerAdapter imageAdapter = null;
    ImageUploadPresenter uploadPresenter = null;
    MaterialDialog progressDialog = null;
    String uid = null;
    /**
     * Backing list for the media grid. Real paths sit next to the placeholders "camera_default"
     * (add image tile) and "video_default" (add video tile). It is passed to the grid adapter in
     * initData and is mostly changed in place with clear and add, followed by
     * notifyDataSetChanged.
     */
    ArrayList<String> mediaPaths = new ArrayList<>();
    /**
     * Path of the generated JPEG thumbnail for the chosen video; it is given to the grid adapter
     * with mediaPaths and appended to mediaPaths when a video is published.
     */
    ArrayList<String> videoThumbnails = new ArrayList<>();
    public ArrayList<String> mDataListName = new ArrayList();
    /**
     * Real file paths of the chosen images, in picker order. This list is uploaded when a picture
     * post is published, and its positions line up with picSizeList and the grid.
     */
    public ArrayList<String> inComingDataList = new ArrayList<>();
    /**
     * One "width#height" string per chosen image, in the same order as inComingDataList.
     * getCreatSocialPostBean passes it to buildAttachments.
     */
    public ArrayList<String> picSizeList = new ArrayList<>();
    /**
     * Holds at most the one chosen video path; the grid opens it in the player when a video tile
     * is tapped.
     */
    public ArrayList<String> inComingVideoDataList = new ArrayList<>();
    /**
     * When true, a picker result is appended to selectedMedia instead of replacing it.
     */
    public boolean isTakePhoto = false;
    ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    ArrayList<LocalMedia> videoMedia = new ArrayList<>();
    public String TYPE_PICTURE = "picture";
    public String TYPE_VIDEO = "video";
    /**
     * Either TYPE_PICTURE, TYPE_VIDEO, null or "". The publish button treats null and "" like
     * pictures, so a post with no media goes out as text only.
     */
    public String mediaType = null;
    /**
     * Filled from the picker on request 909. videoSize is the byte count divided by 100, so
     * 5,000,000 bytes gives "50000". videoLength is the picker's duration and videoRatio is width
     * over height, so 1920 by 1080 gives "1.7777778".
     */
    public String videoSize = "0";
    public String videoLength = "0";
    public String videoRatio = "0";

    /**
     * Number of grid entries right after an image result, before the camera placeholder is added
     * back.
     */
    public int currentPicSizeQ = 0;
    public String videoPath = "";
    public String cameraFilePath = null;
    MaterialDialog loadingDialog = null;

    /**
     * These dialog views are assigned when the video upload dialog is built. The receiver and
     * handler messages 4 and 5 update them only while uploadDialog is showing. cancelAction also
     * reuses uploadDialog for the save-or-discard dialog.
     */
    TextView uploadTextView = null;
    TextView uploadPercentText = null;
    TextView videoContentText = null;
    AlertDialog uploadDialog = null;
    MaterialProgressBar uploadProgressBar = null;
    /**
     * Always the same file name inside AppPaths.videoCompressDir, so each compression writes over
     * the previous output.
     */
    String compressedVideoPath = null;
    Intent serviceIntent = null;
    String fallbackValue = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.publish_dynamic_social_activity_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return R.layout.publish_dynamic_social_activity_layout_older;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * Reads the circle id "aid" (default "0"), its display name and its settings bean. A null
     * bundle leaves the field defaults in place.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        if(null != bundle) {
            socialId = bundle.getString("aid", "0");
            socialName = bundle.getString("name");
            socialListBean = (RecSocialListBean) bundle.getSerializable("RecSocialListBean");
        }
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);

        upload_hint.setText(AppConfigUtil.getInstance().getUploadHint());
        socialRepository = new FollowManager(context);
        // When createDeclare is empty the circle module's name is fetched from the server;
        // otherwise the cached socialModuleName is used. Either way the hint reads the select word
        // followed by that name, and it keeps its layout text if the name is empty.
        if (StringUtils.isEmpty(readApp.createDeclare)) {
            socialRepository.loadSocialModuleName(new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String s) {
                    if (!StringUtils.isEmpty(s)) {
                        social_name_hint.setText("选择" + s);
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else {
            if (!StringUtils.isEmpty(readApp.socialModuleName)) {
                String name = readApp.socialModuleName;
                if (!StringUtils.isEmpty(name)) {
                    social_name_hint.setText("选择" + name);
                }
            }
        }

        // Runs before draft restore, so the draft's saved shooting time and position can make
        // their rows visible even if the current settings hide them.
        updateSocialVisibility();

        // One draft slot under getCacheKey, shared by every circle. The saved lists replace the
        // live lists, and the saved circle name and id replace the ones from the launch bundle.
        draftBean = (BaoliaoBackBean) AppDataManager.getInstance().cache.getAsObject(getCacheKey());
        if(null != draftBean) {
            hasDraft = true;
            String topicDiscussContet = draftBean.getBaoliaoContent();
            discuss_change_content_et.setText(topicDiscussContet);
            if (!StringUtils.isEmpty(topicDiscussContet)) {
                contentLength = topicDiscussContet.toString().length();
                // Shows the restored length against the 2000 limit; e.g. a 150-character draft
                // shows "150/2000".
                hint_des_count.setText(contentLength + "/2000");
            }

            ArrayList<String> topicDiscussImageList = draftBean.getmImageList();
            ArrayList<String> topicDiscussVideoList = draftBean.getmVideoList();
            ArrayList<String> cacheInSelectedImageList = draftBean.getInselectImgDataList();
            ArrayList<String> cacheInSelectedVideoList = draftBean.getInselectVideoDataList();
            socialName = draftBean.getName();
            socialId = draftBean.socialId;
            String imageVideoType = draftBean.getMediaType();

            mediaPaths = topicDiscussImageList;
            mediaType = imageVideoType;
            if (null != cacheInSelectedImageList) {
                inComingDataList = cacheInSelectedImageList;
            }
            if (null != topicDiscussVideoList) {
                videoThumbnails = topicDiscussVideoList;
            }
            if (null != cacheInSelectedVideoList) {
                inComingVideoDataList = cacheInSelectedVideoList;
                // A restored video sets videoPath to its first entry and installs the shared
                // handler, so the compression-complete message can be handled if this draft is
                // published.
                if (cacheInSelectedVideoList.size() > 0) {
                    videoPath = cacheInSelectedVideoList.get(0);
                    initBaoliaoHandler();
                }
            }
            // The draft saves city only when its row was visible. Restoring puts back the label
            // text and the saved city list, which still contains the blank entry at index 0 if one
            // was loaded.
            if (null != draftBean.city) {
                city_parent_layout.setVisibility(View.VISIBLE);
                city_tv.setText(draftBean.city);
                cityList = draftBean.cityListData;
            }
            // showCategories must run first because it builds categoryAdapter, which it does only
            // for a non-empty list. The draft stores only the selected category beans, so the
            // restored row shows just those, with the saved id highlighted at its position among
            // them; a draft saved with no category chosen restores no row.
            if (null != draftBean.categoryBeans && draftBean.categoryBeans.size() > 0) {
                showCategories(draftBean.categoryBeans);
                selectCatID = draftBean.selectCatID;
                for (int i = 0; i < draftBean.categoryBeans.size(); i++) {
                    if (draftBean.categoryBeans.get(i).id == draftBean.selectCatID) {
                        categoryAdapter.selectedIndex = i;
                        break;
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            }
            if (null != draftBean.takeTime) {
                take_time_parent_layout.setVisibility(View.VISIBLE);
                take_photo_time_tv.setText(draftBean.takeTime);
            }
            if (null != draftBean.takePosition) {
                take_position_parent_layout.setVisibility(View.VISIBLE);
                edit_take_position.setText(draftBean.takePosition);
            }
        }

        // Any circle name, from the bundle or the draft, shows the delete icon. Categories and
        // cities are fetched from the server only when there was no draft, because a draft brings
        // its own.
        if (!StringUtils.isEmpty(socialName)) {
            current_social_name.setText(socialName);
            if (delete_social.getVisibility() != View.VISIBLE) {
                delete_social.setVisibility(View.VISIBLE);
            }
            if (!hasDraft) {
                loadSocialCategories();
            }
        }
        publishPresenter = new DiscussPraiseModel(PublishDynamicSocialActivity.this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        IntentFilter uploadfilter = new IntentFilter("TopicReceiver");
        // Android 13 (API 33) and later want an export flag for receivers registered at runtime;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts sent from inside this app.
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(uploadReceiver, uploadfilter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(uploadReceiver, uploadfilter);

        Window window = getWindow();
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the window draw the status bar background itself, so the color set by
        // applyStatusBarColor shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyStatusBarColor();

        // With no restored media the grid starts with exactly two tiles, add image then add video.
        // Other code checks for these placeholder strings by name.
        if (mediaPaths.size() <= 0) {
            mediaPaths.add("camera_default");
            mediaPaths.add("video_default");
        }

        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable pressdrawable = new GradientDrawable();
        if (!ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            drawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                drawable.setColor(dialogColor);
            }
        } else {
            drawable.setColor(dialogColor);
        }
        pressdrawable.setColor(getResources().getColor(R.color.selector_press));
        tv_home_title.setText("");
        // The back arrow drawable is tinted with iconColor so it matches the title bar theme.
        img_left_navagation_back.setImageDrawable(
                BitmapUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

    }

    /**
     * Does nothing without circle settings. Each flag equal to 1 shows its row and its underline;
     * any other value hides both. The location row also starts a location lookup with check false,
     * which happens only when permission is already granted. The divider under the circle selector
     * is 0dp tall when any row shows and 1dp when none does.
     */
    private void updateSocialVisibility() {
        if (null != socialListBean) {
            int showPosition = socialListBean.showPosition;
            int showTakephotoTime = socialListBean.showTakephotoTime;
            int showTakephotoPosition = socialListBean.showTakephotoPosition;
            //定位：
            if (showPosition == 1) {
                location_parent_layout.setVisibility(View.VISIBLE);
                location_bottom_line.setVisibility(View.VISIBLE);
                requestLocation(false);
            } else {
                location_parent_layout.setVisibility(View.GONE);
                location_bottom_line.setVisibility(View.GONE);
            }

            //拍摄时间：
            if (showTakephotoTime == 1) {
                take_time_parent_layout.setVisibility(View.VISIBLE);
                take_titme_bottom_line.setVisibility(View.VISIBLE);
            } else {
                take_time_parent_layout.setVisibility(View.GONE);
                take_titme_bottom_line.setVisibility(View.GONE);
            }
            //拍摄位置：
            if (showTakephotoPosition == 1) {
                take_position_parent_layout.setVisibility(View.VISIBLE);
                take_position_bottom_line.setVisibility(View.VISIBLE);
            } else {
                take_position_parent_layout.setVisibility(View.GONE);
                take_position_bottom_line.setVisibility(View.GONE);
            }
            //分界线：
            ViewGroup.LayoutParams layoutParams = select_social_line.getLayoutParams();
            if (showPosition == 1 || showTakephotoTime == 1 || showTakephotoPosition == 1) {
                layoutParams.height = DensityUtils.dpToPx(context, 0);
            } else {
                layoutParams.height = DensityUtils.dpToPx(context, 1);
            }
            select_social_line.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds the request from the current screen state. The attachment string is built only for a
     * non-empty list, together with picSizeList; video posts pass null and keep attach "".
     * Location is taken from the label unless it is empty or contains the failure word 失败. The
     * shooting time label "YYYY年MM月" becomes "YYYY-MM".
     */
    public CreatSocialPostBean getCreatSocialPostBean(ArrayList<String> imgList) {
        CreatSocialPostBean postBean = new CreatSocialPostBean();
        postBean.aid = socialId;
        postBean.content = discuss_change_content_et.getText().toString();
        postBean.attach = "";

        if (null != imgList && imgList.size() > 0) {
            SocialHubNavigator socialHubNavigator = new SocialHubNavigator();
            postBean.attach = socialHubNavigator.buildAttachments(imgList, picSizeList);
        }

        String locationStr = location_tv.getText().toString();
        if (!StringUtils.isEmpty(locationStr) && !locationStr.contains("失败")) {
            postBean.gpsPosition = locationStr;
        }
        postBean.categoryID = "" + selectCatID;
        // areaID is the id of the city at selectedCityIndex. It is "" when no city has been picked
        // (index -1) or the list is empty.
        if (null != cityList && selectedCityIndex != -1 && cityList.size() > 0) {
            CategoryBean selectedCityBean = cityList.get(selectedCityIndex);
            postBean.areaID = "" + selectedCityBean.id;
        } else {
            postBean.areaID = "";
        }
        String takeTime = take_photo_time_tv.getText().toString();
        if (!StringUtils.isEmpty(takeTime)) {
            takeTime = takeTime.replaceAll("年", "-");
            takeTime = takeTime.replaceAll("月", "");
            postBean.takePhotoTime = takeTime;
        }
        String takePosition = edit_take_position.getText().toString();
        if (!StringUtils.isEmpty(takePosition)) {
            postBean.takePhotoPosition = takePosition;
        }
        return postBean;

    }

    /**
     * 加载圈子分类及城市列表
     */
    private void loadSocialCategories() {
        if (!StringUtils.isEmpty(socialId)) {
            new SocialHubNavigator().loadCategories(socialId, 2, new ResponseCallback<ArrayList<CategoryBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<CategoryBean> categoryBeans) {
                    showCategories(categoryBeans);
                }

                @Override
                public void onFailure(ArrayList<CategoryBean> error) {
                    selectCatID = 0;
                    category_recyclerview.setVisibility(View.GONE);
                    category_bottom_line.setVisibility(View.GONE);
                }
            });

            socialRepository.loadCityList(socialId, new ResponseCallback<ArrayList<CategoryBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<CategoryBean> categoryBeans) {
                    // The returned list is kept and then gets a blank id-0 entry at index 0. The
                    // selected index and the label are reset, because earlier positions no longer
                    // match the new list.
                    cityList = categoryBeans;
                    selectedCityIndex = -1;
                    city_tv.setText("");
                    if (null != categoryBeans && categoryBeans.size() > 0) {
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.name = "";
                        categoryBean.id = 0;
                        cityList.add(0, categoryBean);
                        if (city_parent_layout.getVisibility() != View.VISIBLE) {
                            city_parent_layout.setVisibility(View.VISIBLE);
                        }
                        city_bottom_line.setVisibility(View.VISIBLE);
                    } else {
                        selectCityID = 0;
                        selectCityName = "";
                        city_parent_layout.setVisibility(View.GONE);
                        city_bottom_line.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(ArrayList<CategoryBean> error) {
                    selectCityID = 0;
                    selectCityName = "";
                    city_parent_layout.setVisibility(View.GONE);
                    city_bottom_line.setVisibility(View.GONE);
                    cityList.clear();
                }
            });
        } else {
            selectCatID = 0;
            category_recyclerview.setVisibility(View.GONE);
            category_bottom_line.setVisibility(View.GONE);
            cityList.clear();

            selectCityID = 0;
            selectCityName = "";
            city_parent_layout.setVisibility(View.GONE);
            city_bottom_line.setVisibility(View.GONE);
        }

    }

    /**
     * The first non-empty list builds the adapter, with a Flexbox layout that flows tags in a row
     * from the start edge, and a click listener that stores the tapped tag's id. Later lists are
     * passed to updateData and clear selectCatID. An empty or null list hides the row and clears
     * the selection.
     */
    private void showCategories(ArrayList<CategoryBean> categoryBeans) {
        if (null != categoryBeans && categoryBeans.size() > 0) {
            if (category_recyclerview.getVisibility() != View.VISIBLE) {
                category_recyclerview.setVisibility(View.VISIBLE);
            }
            if (null == categoryAdapter) {
                categoryAdapter = new CategoryTagAdapter(false, categoryBeans, context, true);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(0);
                category_recyclerview.setLayoutManager(flexboxLayoutManager);
                category_recyclerview.setAdapter(categoryAdapter);
                categoryAdapter.setOnItemClickListener(new CategoryTagAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, CategoryBean categoryBean) {
                        selectCatID = categoryBean.id;
                    }
                });
            } else {
                categoryAdapter.updateData(categoryBeans);
                selectCatID = 0;
            }
            category_bottom_line.setVisibility(View.VISIBLE);
        } else {
            selectCatID = 0;
            category_recyclerview.setVisibility(View.GONE);
            category_bottom_line.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the app config enables location. With either fine or coarse permission
     * granted, it asks ColumnManager for a location and shows the address. With neither, it
     * prompts only when check is true (a tap on the row), and after the prompt it needs both
     * permissions before locating.
     */
    private void requestLocation(boolean check) {
        if (readApp.configBean.OverallSetting.open_location_permission) {
            int locationCheck = getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName());
            int locationCheckBool = getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName());
            if (locationCheck == PackageManager.PERMISSION_GRANTED || locationCheckBool == PackageManager.PERMISSION_GRANTED) {
                ColumnManager.getInstance().requestLocation(context, new ColumnManager.LocationCallback() {
                    @Override
                    public void onLocation(Address address) {
                        showCurrentLocation();
                    }
                });
            } else if (check) {
                String locationHint = context.getResources().getString(R.string.home_location);
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishDynamicSocialActivity.this, locationHint, new ReaderApplication.PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted) {
                        if (allGranted) {
                            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                ColumnManager.getInstance().requestLocation(context, new ColumnManager.LocationCallback() {
                                    @Override
                                    public void onLocation(Address address) {
                                        showCurrentLocation();
                                    }
                                });
                            }
                        }
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    private void showCurrentLocation() {
        // Reads the address AddressUtil last resolved and stops further updates before writing it
        // into the location label, which getCreatSocialPostBean reads later.
        String strAdd = AddressUtil.getAddress();
        AddressUtil.stopLocation();
        location_tv.setText("" + strAdd);
    }


    /**
     * Both wheels use the same look: non-cyclic, no indicator, five visible items.
     */
    private void configureWheel(WheelPicker mjWheelPicker) {
        mjWheelPicker.setCyclic(false); //设置是否为循环数据
        mjWheelPicker.setIndicator(false);// 设置是否显示指示器
        mjWheelPicker.setAtmospheric(true);// 设置显示背景和前景.
        mjWheelPicker.setCurtain(true);// 设置是否将被选中项的前后项覆隐藏，被选中项显示在外层位置
        mjWheelPicker.setVisibleItemCount(5);
    }

    /**
     * Wheel positions remembered between openings of the time picker; -1 means the picker has not
     * been opened yet.
     */
    private int yearIndex = -1;
    private int monthIndex = -1;

    private String selectedYear = "";
    private String selectedMonth = "";
    /**
     * Position in cityList chosen in the city wheel, or -1 when none; getCreatSocialPostBean reads
     * it to fill areaID.
     */
    private int selectedCityIndex = -1;

    /**
     * 拍摄时间或城市选择
     */
    private void showDatePicker(int type) {
        final Dialog dialog = new Dialog(this.context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(1);
        final View view = this.getLayoutInflater().inflate(R.layout.view_date_picker_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int dialogHeight = DensityUtils.dpToPx(this.context, 265);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final WheelPicker yearPicker = (WheelPicker) view.findViewById(R.id.wheel_year_picker);
        final WheelPicker monthPicker = (WheelPicker) view.findViewById(R.id.wheel_month_picker);

        TextView ok = (TextView) view.findViewById(R.id.ok_tv);
        LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        View left_blank_view = view.findViewById(R.id.left_blank_view);
        View year_tv = view.findViewById(R.id.year_tv);
        View month_tv = view.findViewById(R.id.month_tv);

        ok.setTextColor(dialogColor);

        if (readApp.isDarkMode) {
            GradientDrawable myGrad = (GradientDrawable) parent_layout.getBackground();
            myGrad.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final List<String> primaryItems = new ArrayList<>();
        final List<String> secondaryItems = new ArrayList<>();
        // For a city the first wheel lists cityList names, starting with the blank entry, and the
        // month wheel stays empty. For a time it lists every year from 2000 to the current year,
        // and months as two-digit strings "01" to "12".
        if (type == 1) {
            for (int i = 0; i < cityList.size(); i++) {
                primaryItems.add(cityList.get(i).name);
            }
            left_blank_view.setVisibility(View.GONE);
            year_tv.setVisibility(View.GONE);
            month_tv.setVisibility(View.GONE);
        } else {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            for (int i = 2000; i <= year; ++i) {
                primaryItems.add(i + "");
            }
            for (int i = 1; i <= 12; ++i) {
                if (i <= 9) {
                    secondaryItems.add("0" + i);
                } else {
                    secondaryItems.add(i + "");
                }
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The labels are read from the wheels' current positions. A time becomes
                // "YYYY年MM月", the form getCreatSocialPostBean converts. A city sets
                // selectedCityIndex and shows that entry's name.
                if (type == 0) {
                    int selectYeatindex = yearPicker.getCurrentItemPosition();
                    selectedYear = primaryItems.get(selectYeatindex);
                    int selectMonthindex = monthPicker.getCurrentItemPosition();
                    selectedMonth = secondaryItems.get(selectMonthindex);
                    take_photo_time_tv.setText(selectedYear + "年" + selectedMonth + "月");
                } else {
                    int selectYeatindex = yearPicker.getCurrentItemPosition();
                    selectedCityIndex = selectYeatindex;
                    city_tv.setText("" + cityList.get(selectedCityIndex).name);
                }
            }
        });
        configureWheel(yearPicker);
        configureWheel(monthPicker);
        int selectYearIndex = 0;
        int selectMonthIndex = -1;
        // The first time picker opens on the last year in the list (the current year) and the
        // first month. Opening the city picker sets selectedCityIndex to 0 when it was -1, even
        // before the user confirms.
        if (type == 0) {
            if (yearIndex == -1) {
                yearIndex = primaryItems.size() - 1;
            }
            if (monthIndex == -1) {
                monthIndex = 0;
            }
            selectYearIndex = yearIndex;
            selectMonthIndex = monthIndex;
        } else {
            if (selectedCityIndex == -1) {
                selectedCityIndex = 0;
            }
            selectYearIndex = selectedCityIndex;
        }

        yearPicker.setData(primaryItems);
        monthPicker.setData(secondaryItems);
        yearPicker.setSelectedItemPosition(selectYearIndex, false);
        monthPicker.setSelectedItemPosition(selectMonthIndex, false);
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (type == 0) {
                    PublishDynamicSocialActivity.this.yearIndex = position;
                    // Moving the year wheel puts the month wheel back to its first entry.
                    monthPicker.setSelectedItemPosition(0); // 重置
                } else {
                    selectedCityIndex = position;
                }
            }
        });
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (type == 0) {
                    PublishDynamicSocialActivity.this.monthIndex = position;
                }
            }
        });
    }

    /**
     * Row taps bound by ButterKnife: location asks for permission if needed, city opens picker
     * type 1 and shooting time opens type 0.
     */
    @OnClick({R.id.location_parent_layout, R.id.city_parent_layout, R.id.take_time_parent_layout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.location_parent_layout) {
            //定位

            requestLocation(true);
        } else if (id == R.id.city_parent_layout) {
            //城市
            showDatePicker(1);
        } else if (id == R.id.take_time_parent_layout) {
            //拍摄时间
            showDatePicker(0);
        }
    }


    @Override
    protected void initData() {
        initOSS();
        uploadPresenter = new ImageUploadPresenter(context, this, new ResponseCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onFailure(Boolean error) {

            }
        });
        editTextHelper = SoftInputManager.attach(discuss_change_content_et);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 5);
        discuss_change_url_rv.setLayoutManager(gridLayoutManager);
        imageAdapter = new GridRecyclerAdapter(this.context, mediaPaths, videoThumbnails);
        discuss_change_url_rv.setAdapter(imageAdapter);
        imageAdapter.setListener(new GridRecyclerAdapter.ImageEventListener() {
            @Override
            public void onImageCloseClick(int pos) {
                if (mediaPaths.size() > 0) {
                    mediaPaths.remove(pos);
                    if (selectedMedia.size() > 0) {
                        selectedMedia.remove(pos);
                    }
                    if (inComingDataList.size() > 0) {
                        inComingDataList.remove(pos);
                    }
                    if (pos < picSizeList.size()) {
                        picSizeList.remove(pos);
                    }
                    if (videoMedia.size() > 0) {
                        videoMedia.remove(pos);
                    }
                    if (mediaPaths.size() > 1 && mediaPaths.size() < 9) {
                        boolean addSizeDefault = true;
                        for (int n = 0; n < mediaPaths.size(); n++) {
                            if ("camera_default".equals(mediaPaths.get(n))) {
                                addSizeDefault = false;
                            }
                        }
                        if (addSizeDefault) {
                            mediaPaths.add("camera_default");
                        }
                    }
                    if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {
                        inComingDataList.clear();
                        inComingVideoDataList.clear();
                        mediaPaths.clear();
                        videoThumbnails.clear();
                        mediaType = "";
                        mediaPaths.add("camera_default");
                        mediaPaths.add("video_default");
                    }
                    if (null != imageAdapter) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onItemClick(int pos) {

                // Taps are ignored with a toast while ReminderManager3 reports an upload in
                // progress.
                if (!ReminderManager3.getInstance().isUploading()) {
                    if (pos <= mediaPaths.size() - 1) {
                        String clickPath = mediaPaths.get(pos);
                        // Placeholder tiles open the image or video picker. A real tile opens the
                        // preview screen (request 200, deletion allowed) when images exist;
                        // otherwise it plays the chosen video.
                        if (clickPath.contains("camera_default")) {//选择图片
                            editTextHelper.hideKeyboard();
                            PictureSelectorImg();
                        } else if (clickPath.contains("video_default")) {//选择视频
                            PictureSelectorVideo();
                        } else {
                            if ((inComingDataList != null) && (inComingDataList.size() > 0)) {
                                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                bundle.putInt("current_image_positon", pos);
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else {
                                if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                                    Intent searchIntent = new Intent();
                                    searchIntent.setClass(context, VideoAliPlayerViewActivity.class);
                                    searchIntent.putExtra("url", inComingVideoDataList.get(0));
                                    context.startActivity(searchIntent);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
        discuss_change_url_rv.setVisibility(View.VISIBLE);
        baoliao_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: agreement, fast-click guard, non-blank text, login,
                // network. Only then does the post branch by mediaType. Blank text stops it with a
                // prompt even when media is chosen.
                if (!agreementChecked) {
                    ToastUtils.show("请勾选同意服务条款");
                    return;
                }
                if (ClickGuard.isFastClick()) {
                    return;
                }

                if (!StringUtils.isBlank(discuss_change_content_et.getText().toString())) {
                    if (!AppConfig.isLogin) {
                        new LoginDialog(PublishDynamicSocialActivity.this, context, null);
                    } else {
                        if (NetworkUtils.isConnected(context)) {
                            editTextHelper.hideKeyboard();
                            if (TYPE_PICTURE.equals(mediaType)) {
                                insertTopicDiscuss(inComingDataList);
                            } else if (TYPE_VIDEO.equals(mediaType)) {
                                if (videoThumbnails != null) {
                                    if (videoThumbnails.size() > 0) {
                                        // The cancel button sets these static compressor flags to
                                        // stop a run, so they are reset before each new
                                        // compression.
                                        com.hw.videoprocessor.VideoCompressor.stopped = false;
                                        com.hw.videoprocessor.VideoCompressor.running = true;
                                        com.hw.videoprocessor.VideoCompressor.cancelled = false;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        View view = LayoutInflater.from(context).inflate(R.layout.video_dialog, null);
                                        uploadTextView = view.findViewById(R.id.upload);
                                        View view1 = view.findViewById(R.id.view1);
                                        View view2 = view.findViewById(R.id.view2);
                                        TextView uploadCancle = view.findViewById(R.id.upload_cancle);
                                        if (readApp.isDarkMode) {
                                            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                        }
                                        uploadTextView.setTextColor(dialogColor);
                                        uploadTextView.setVisibility(View.VISIBLE);

                                        videoContentText = view.findViewById(R.id.video_content);
                                        uploadProgressBar = view.findViewById(R.id.progress);
                                        uploadProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        uploadProgressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
                                        uploadPercentText = view.findViewById(R.id.progress_num);
                                        uploadPercentText.setTextColor(dialogColor);
                                        uploadCancle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancelling stops the compressor through its static
                                                // flags, cancels the image presenters, clears the
                                                // compressing flag and drops the dialog reference.
                                                com.hw.videoprocessor.VideoCompressor.running = false;
                                                com.hw.videoprocessor.VideoCompressor.stopped = true;
                                                com.hw.videoprocessor.VideoCompressor.cancelled = true;
                                                uploadPresenter.cancel();
                                                if (ReaderApplication.getInstace().compressUploadImagesPresenterIml != null) {
                                                    ReaderApplication.getInstace().compressUploadImagesPresenterIml.cancel();
                                                    ReaderApplication.getInstace().compressUploadImagesPresenterIml = null;
                                                }
                                                ReminderManager3.getInstance().isCompressing = false;
                                                uploadDialog.dismiss();
                                                uploadDialog = null;
                                            }
                                        });
                                        uploadTextView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Moves progress display to ReminderManager3's own
                                                // progress view and closes this screen. The
                                                // compression started by compressVideo is not
                                                // cancelled here.
                                                ReminderManager3.getInstance().showProgress(ReminderManager3.getInstance().getDialogContext(), "正在提交", "压缩中");
                                                uploadDialog.dismiss();
                                                finish();
                                            }
                                        });
                                        builder.setView(view);
                                        uploadDialog = builder.create();
                                        uploadDialog.setCanceledOnTouchOutside(false);
                                        uploadDialog.setCancelable(false);
                                        uploadDialog.show();
                                        uploadDialog.getWindow().setLayout(DensityUtils.dpToPx(context, 300), -2);

                                        // The same dialog is registered with ReminderManager3 so
                                        // the shared progress code can reach it.
                                        ReminderManager3.getInstance().dialog = uploadDialog;
                                        ReminderManager3.getInstance().dialog.setCanceledOnTouchOutside(false);
                                        ReminderManager3.getInstance().dialog.setCancelable(false);
                                        ReminderManager3.getInstance().dialog.show();
                                        ReminderManager3.getInstance().setStatusText("压缩中...");

                                        // After this loop mediaPaths lists the video and then its
                                        // thumbnail, for example [video, thumb].
                                        // insertTopicVideoDiscuss skips thumbnails already
                                        // present.
                                        for (int index = 0; index < videoThumbnails.size(); index++) {
                                            String temp = videoThumbnails.get(index);
                                            mediaPaths.add(temp);
                                        }
                                        compressVideo();
                                    }
                                }
                            } else {
                                insertTopicDiscuss(inComingDataList);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(context.getResources().getString(R.string.please_input_discuss_content));
                }
            }
        });
        delete_social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_social_name.setText("");
                // An empty id makes any later loadSocialCategories call reset categories and
                // cities. The circle's settings flags are zeroed so updateSocialVisibility hides
                // the optional rows.
                socialId = "";
                category_recyclerview.setVisibility(View.GONE);
                category_bottom_line.setVisibility(View.GONE);
                if (delete_social.getVisibility() != View.INVISIBLE) {
                    delete_social.setVisibility(View.INVISIBLE);
                }

                selectCatID = 0;
                selectCityID = 0;
                selectCityName = "";
                city_parent_layout.setVisibility(View.GONE);
                city_bottom_line.setVisibility(View.GONE);
                cityList.clear();

                if (socialListBean != null) {
                    socialListBean.showPosition = 0;
                    socialListBean.showTakephotoTime = 0;
                    socialListBean.showTakephotoPosition = 0;
                }

                updateSocialVisibility();

            }
        });
        select_social_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the circle list in selection mode with request 12334; onActivityResult
                // accepts the choice only with result code 12335.
                Intent intent = new Intent(context, MoreSocialActivity.class);
                String socialName = readApp.socialModuleName;
                if (!StringUtils.isEmpty(socialName)) {
                    intent.putExtra("title", "选择" + socialName);
                } else {
                    intent.putExtra("title", "选择圈子");
                }
                intent.putExtra("fromSelectSocial", true);
                startActivityForResult(intent, 12334);
            }
        });
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBack true means nothing was entered, so the screen just closes; otherwise the
                // save-or-discard dialog is shown.
                if (!isBack()) {
                    cancelAction();
                } else {
                    finish();
                }
            }
        });
        baoliao_save.setVisibility(View.VISIBLE);
        // Publish text is black only when the configured toolbar color is exactly white, and white
        // otherwise.
        baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK : Color.WHITE);
        baoliao_save.setText("发布");
        int dp8 = DensityUtils.dpToPx(context, 8);
        int dp4 = DensityUtils.dpToPx(context, 4);
        baoliao_save.setPadding(dp8, dp4, dp8, dp4);

        baoliao_save.setBackground(null);
        if (readApp.isOneKeyGray) {
            GrayUtils.setGray(icon1);
            GrayUtils.setGray(location_icon);
            privacy_tv.setTextColor(dialogColor);
        }
        //修改右边距
        ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
        // The 6dp right margin is applied for a RelativeLayout or LinearLayout parent; other
        // layout param types keep their margin.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dpToPx(context, 6);
            baoliao_save.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dpToPx(context, 6);
            baoliao_save.setLayoutParams(layoutParams);
        }
        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publishing rules page from the config URL without a share button; it
                // does nothing when no URL is set.
                String publishDeclare = readApp.publishDeclare;
                if (!StringUtils.isEmpty(publishDeclare)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", publishDeclare);
                    bundle.putString("columnName", getResources().getString(R.string.user_rule));
                    bundle.putBoolean("isShowShare", false);
                    ColumnNavigator.open(context, bundle);
                }
            }
        });
        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_tv.getPaint().setAntiAlias(true);

        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box records consent on the application and starts SDK
                // initialization and the phone-state permission check, each time it is checked;
                // unchecking only records the refusal and swaps the icon.
                agreementChecked = isChecked;
                // 设置 checkbox 已选中
                if (agreementChecked) {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkbox_circle_sel_icon);
                    if (readApp.isOneKeyGray) {
                        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
                    }
                    cb_agreement.setBackgroundDrawable(drawable);
                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    // 设置CheckBox未选中
                    cb_agreement.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_circle_normal_icon));
                    readApp.isAgreePrivacy = false;
                }
            }
        });
        discuss_change_content_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Past 200 characters the field can scroll its own text, so it stops the parent
                // from taking the gesture until the finger lifts. Returning false keeps normal
                // EditText handling.
                if (contentLength > 200) {
                    // 禁止Touch时父层控件拦截此事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // 允许父控件拦截
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        discuss_change_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows raw length against 2000, e.g. "57/2000".
                contentLength = s.toString().length();
                hint_des_count.setText(contentLength + "/2000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Puts a new main-thread handler on the ReminderManager3 singleton, replacing any earlier one,
     * so its messages reach this activity. arg1 1 replaces mediaPaths with the list in obj, 2
     * publishes the compressed video, 3 and 6 refresh the grid, 4 shows the progress views, and 5
     * sets the progress to arg2 percent with obj as the text.
     */
    public void initBaoliaoHandler() {
        ReminderManager3.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.arg1) {

                    case 0://默认不加任何匹配
                        break;
                    case 1://更新上传图片/视频地址
                        mediaPaths.clear();
                        if (msg.obj != null) {
                            ArrayList<String> imagePathList = (ArrayList<String>) msg.obj;
                            mediaPaths.addAll(imagePathList);
                        }

                        break;
                    case 2://视频压缩完成后提交
                        insertTopicVideoDiscuss();
                        break;

                    case 3:
                        imageAdapter.notifyDataSetChanged();
                        break;
                    case 4://单独压缩视频 --- 开始压缩
                        if (null != uploadDialog && uploadDialog.isShowing()) {
                            uploadProgressBar.setVisibility(View.VISIBLE);
                            uploadPercentText.setVisibility(View.VISIBLE);
                            videoContentText.setText("" + msg.obj);
                        }

                        break;
                    case 5://单独压缩视频 --- 更新压缩进度
                        if (null != uploadDialog && uploadDialog.isShowing()) {
                            uploadProgressBar.setProgress(msg.arg2);
                            uploadPercentText.setText(msg.arg2 + "%");
                            videoContentText.setText("" + msg.obj);
                        }

                        break;
                    case 6: //视频封面生成后刷新
                        imageAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    /**
     * 说说图片提交
     *
     * @param topicDiscussImageList
     */
    public void insertTopicDiscuss(ArrayList<String> topicDiscussImageList) {
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        for (int i = 0; i < topicDiscussImageList.size(); i++) {
            String temp = topicDiscussImageList.get(i);
            String debug = "===================camera_default>" + temp;

        }
        if (topicDiscussImageList.size() > 0) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            for (String image : topicDiscussImageList) {
                if (image.equals("camera_default")) {
                    continue;
                }
                map.put(image, image);
            }
            if (map.size() > 0) {
                uploadPresenter.uploadImages(map);

            } else {
                topicDiscussImageList.clear();
                insertTopicDiscussContent(topicDiscussImageList);
            }

        } else {
            insertTopicDiscussContent(topicDiscussImageList);
        }

    }

    /**
     * Marks the post with attachType "1" and publishes only when logged in with account info. On
     * success the screen closes; otherwise a login prompt is shown.
     */
    public void insertTopicDiscussContent(ArrayList<String> topicDiscussImageList) {
        CreatSocialPostBean postBean = getCreatSocialPostBean(topicDiscussImageList);
        postBean.attachType = "1";
        if (AppConfig.isLogin && getAccountInfo() != null) {
            socialRepository.publishPost(new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String s) {
                    // The screen closes on success and stays open with a message on failure. The progress dialog is
                    // dismissed first so it is not left attached to a finished activity.
                    dimissMdDialog(true);
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    dimissMdDialog(true);
                    ToastUtils.show(StringUtils.isEmpty(error) ? "发布失败" : error);
                }
            }, postBean);

        } else {
            ToastUtils.show(context.getResources().getString(R.string.please_login));
            new LoginDialog(PublishDynamicSocialActivity.this, context, null);

        }
    }

    /**
     * Only dismisses the progress dialog.
     */
    public void insertDiscuss() {
        dimissMdDialog(true);
    }


    /**
     * 说说视频提交
     */
    public void insertTopicVideoDiscuss() {
        // Runs after compression, when the receiver has put the compressed file at index 0.
        // Thumbnails not yet in mediaPaths are added before publishVideo is called.
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }

        for (int i = 0; i < videoThumbnails.size(); i++) {
            String temp = videoThumbnails.get(i);
            if (!mediaPaths.contains(temp)) {
                mediaPaths.add(temp);
            }
        }
        // Passing null leaves attach empty; the files go to publishVideo separately as mediaPaths,
        // with the success hint text.
        CreatSocialPostBean postBean = getCreatSocialPostBean(null);
        uploadPresenter.publishVideo("发布成功", videoSize, videoLength, videoRatio, postBean, mediaPaths);
    }

    /**
     * 把选中的视频交给TopicService压缩并发布
     */
    public void compressVideo() {
        File dir = new File(AppPaths.videoCompressDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (new File(videoPath).exists()) {
            compressedVideoPath = new File(dir, "VID_Topic" + ".mp4").getAbsolutePath();
            try {
                if (getAccountInfo() == null) {
                    uid = "";
                } else {
                    uid = getAccountInfo().getUid() + "";
                }
                serviceIntent = new Intent(this, TopicService.class);
                serviceIntent.putExtra("videoPath", videoPath);
                serviceIntent.putExtra("videoSize", videoSize);
                serviceIntent.putExtra("videoLength", videoLength);
                serviceIntent.putExtra("videoRatio", videoRatio);
                serviceIntent.putExtra("filePath", compressedVideoPath);
                serviceIntent.putExtra("dataList", mediaPaths);
                serviceIntent.putExtra("topicID", socialId);
                serviceIntent.putExtra("uid", uid);
                serviceIntent.putExtra("isOne", true);
                serviceIntent.putExtra("isSocical", true);
                serviceIntent.putExtra("hint", "发布成功");
                CreatSocialPostBean postBean = getCreatSocialPostBean(null);
                // putExtra accepts an object only as Serializable or Parcelable, so
                // CreatSocialPostBean is one of these.
                serviceIntent.putExtra("creatSocialPostBean", postBean);
                startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    uploadDialog.dismiss();
                }
            });
        }
    }

    public void checkBack() {
        // Closes right away only with blank text and an empty media list; otherwise a confirm
        // dialog where the negative button leaves and the positive button stays.
        if (StringUtils.isBlank(discuss_change_content_et.getText().toString()) && mediaPaths.size() <= 0) {
            finish();
        } else {
            new MaterialDialog.Builder(context)
                    .title(getResources().getString(R.string.topic_discuss_commit_cancel_commit))
                    .cancelable(false)
                    .negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok))
                    .negativeColor(dialogColor)
                    .positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                    .positiveColor(dialogColor)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction action) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction action) {
                            dialog.dismiss();
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        }
    }

    public void clearData() {
        // Writes null over the draft entry so the next initView finds no draft.
        AppDataManager.getInstance().cache.put(getCacheKey(), null);
    }

    public String getCacheKey() {
        // One fixed key, so a single draft is kept no matter which circle it was written for.
        return "dynamic_data";
    }

    /**
     * Saves the lists by reference, together with the text and the circle's name and id. Category
     * and city data are saved only once the category adapter exists, and only the selected
     * category beans are kept.
     */
    public void saveData() {
        String topicDiscussContet = discuss_change_content_et.getText().toString();
        BaoliaoBackBean draftBean = new BaoliaoBackBean();
        draftBean.setmImageList(mediaPaths);
        draftBean.setmVideoList(videoThumbnails);
        draftBean.setBaoliaoContent(topicDiscussContet);
        draftBean.setName(current_social_name.getText().toString().trim());
        draftBean.socialId = socialId;
        draftBean.setInselectImgDataList(inComingDataList);
        draftBean.setInselectVideoDataList(inComingVideoDataList);
        draftBean.setMediaType(mediaType);
        if (null != categoryAdapter) {
            ArrayList<CategoryBean> selectedBeans = categoryAdapter.getSelected();
            if (null != selectedBeans) {
                draftBean.categoryBeans = selectedBeans;
                draftBean.selectCatID = selectCatID;
                draftBean.selectIndex = categoryAdapter.selectedIndex;
            }
            if (null != cityList && cityList.size() > 0) {
                draftBean.cityListData = cityList;
            }
        }
        // City, shooting time and position are saved only while their rows are visible. initView
        // shows a row again exactly when its saved value is non-null.
        if (city_parent_layout.getVisibility() == View.VISIBLE) {
            draftBean.city = city_tv.getText().toString();
        }
        if (take_time_parent_layout.getVisibility() == View.VISIBLE) {
            draftBean.takeTime = take_photo_time_tv.getText().toString();
        }
        if (take_position_parent_layout.getVisibility() == View.VISIBLE) {
            draftBean.takePosition = edit_take_position.getText().toString();
        }
        AppDataManager.getInstance().cache.put(getCacheKey(), draftBean);
    }

    /**
     * True only when the trimmed text is blank, no images are chosen and there is no video
     * thumbnail. Example: text of spaces with no media gives true, and the screen closes without
     * asking.
     */
    public boolean isBack() {
        String topicDiscussContet = discuss_change_content_et.getText().toString().trim();
        if (topicDiscussContet == null || StringUtils.isBlank(topicDiscussContet)) {
            if (inComingDataList != null && inComingDataList.size() >= 1) {
                return false;
            } else {
                if (videoThumbnails != null && videoThumbnails.size() > 0) {//带视频，
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * After the permission prompt, whose message depends on config, the image gallery opens. It
     * allows 1 to 9 images in multiple-selection mode, offers a camera entry and excludes GIFs.
     * Passing selectedMedia keeps current choices ticked, so the result replaces the whole
     * selection under PictureConfig.CHOOSE_REQUEST.
     */
    public void PictureSelectorImg() {
        String showMessage = "";
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            showMessage = context.getResources().getString(R.string.permission_video_selected);
        } else {
            showMessage = String.format(context.getResources().getString(R.string.permission_video_selected_denied), "示例应用");
        }
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishDynamicSocialActivity.this, showMessage, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted) {
                if (allGranted) {
                    PictureSelector.create(PublishDynamicSocialActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(AppConfigUtil.getInstance().getPictureStyle())
                            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                            .setMaxSelectNum(9)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectionMode(2)
                            .isDisplayCamera(true)
                            .isGif(false)
                            .isPreviewImage(true)
                            .setOutputCameraDir(DeviceUtils.getPickerPath(context))
                            .setCropEngine(new FileTypeUtil.ImageCropEngine())
                            .isOriginalControl(false)
                            .setSelectedData(selectedMedia)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 视频选择
     */
    public void PictureSelectorVideo() {
        String showMessage = "";
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            showMessage = context.getResources().getString(R.string.permission_video_selected);
        } else {
            showMessage = String.format(context.getResources().getString(R.string.permission_video_selected_denied), "示例应用");
        }
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PublishDynamicSocialActivity.this, showMessage, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted) {
                if (allGranted) {
                    if (9 - currentPicSizeQ != 9) {
                        selectedMedia.size();
                    }

                    PictureSelector.create(PublishDynamicSocialActivity.this)
                            .openGallery(SelectMimeType.ofVideo())
                            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                            .setMaxSelectNum(1)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectionMode(1)
                            .setQueryOnlyMimeType(com.luck.picture.lib.config.PictureMimeType.ofMP4())
                            .isPreviewVideo(true)
                            .isGif(false)
                            .isPreviewImage(true)
                            .setOutputCameraDir(DeviceUtils.getPickerPath(context))
                            .setCropEngine(new FileTypeUtil.ImageCropEngine())
                            .isOriginalControl(false)
                            .setSelectedData(videoMedia)
                            .setImageEngine(AppConfigUtil.getInstance().getVideoStyle())
                            .setFilterVideoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
                            .forResult(909);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.VideoUploadEvent videoUploadEvent) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 12334 && resultCode == 12335) {
            // The new circle's name and delete icon are shown, categories and cities reload, and
            // its detail is fetched to update which optional rows show.
            socialId = data.getStringExtra("aid");
            String name = data.getStringExtra("name");
            current_social_name.setText("" + name);
            if (delete_social.getVisibility() != View.VISIBLE) {
                delete_social.setVisibility(View.VISIBLE);
            }
            loadSocialCategories();
            socialRepository = new FollowManager(context);
            socialRepository.loadSocialDetail(socialId, new ResponseCallback<SocialDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SocialDetailBean socialDetailBean) {
                    if (null != socialDetailBean) {
                        RecSocialListBean recSocialListBean = socialDetailBean.info;
                        if (null != recSocialListBean) {
                            socialListBean = recSocialListBean;
                            updateSocialVisibility();
                        }

                    }
                }

                @Override
                public void onFailure(SocialDetailBean error) {

                }
            });
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == 200) {
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    // The preview screen returns the remaining media. Images rebuild the grid,
                    // adding the camera tile when under nine. Video replaces the thumbnails and
                    // sets videoPath to the last returned path.
                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String temp = inComingDataList.get(i);
                                mediaPaths.add(temp);
                                mDataListName.add(new File(temp).getName());
                            }
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            imageAdapter.notifyDataSetChanged();
                        }

                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        ArrayList<String> returnedThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        videoThumbnails.clear();
                        if (null != returnedThumbnails) {
                            videoThumbnails.addAll(returnedThumbnails);
                        }
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String temp = inComingDataList.get(i);
                                mediaPaths.add(temp);
                                mDataListName.add(new File(temp).getName());
                                videoPath = temp;
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    //照片选择
                    if (data != null) {
                        // Normally the picker result replaces selectedMedia. The lists below are
                        // rebuilt from it, so inComingDataList, picSizeList and mediaPaths stay in
                        // the same order.
                        if (!isTakePhoto) {
                            selectedMedia = PictureSelector.obtainSelectorList(data);
                        } else {
                            selectedMedia.addAll(PictureSelector.obtainSelectorList(data));
                        }
                        mediaType = TYPE_PICTURE;
                        if (inComingDataList != null) {
                            inComingDataList.clear();
                            picSizeList.clear();

                            for (LocalMedia media : selectedMedia) {
                                String path;
                                // On Android 10 and later the real file path is used; earlier
                                // versions use getPath.
                                if (DeviceUtils.isAndroidQ()) {
                                    path = media.getRealPath();
                                } else {
                                    path = media.getPath();
                                }

                                // A width or height of 0 falls back to the crop size. A 1080 by
                                // 1920 image is stored as "1080#1920"; if both are 0 it is "0#0".
                                int width = media.getWidth();
                                int fbWidth = media.getCropImageWidth();
                                if (width == 0) width = fbWidth;

                                int height = media.getHeight();
                                int fbHeight = media.getCropImageHeight();
                                if (height == 0) height = fbHeight;

                                String wh = width + "#" + height;
                                picSizeList.add(wh);

                                inComingDataList.add(path);
                            }
                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String temp = inComingDataList.get(i);
                                mediaPaths.add(temp);
                                mDataListName.add(selectedMedia.get(i).getFileName());
                            }
                            currentPicSizeQ = mediaPaths.size();
                            // Under nine images a camera tile is appended, so 3 images give 4 grid
                            // entries. At exactly nine no tile is added.
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mDataListName.add("camera_default");
                            } else {
                                if (mediaPaths.size() > 9) {
                                    if (mediaPaths.contains("camera_default")) {
                                        mediaPaths.remove("camera_default");
                                    }
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (requestCode == 100) {
                    mediaType = TYPE_PICTURE;
                    //图片拍摄返回
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    // Decodes the camera file with a 400 by 400 target and saves it as a new JPEG
                    // named by the current time in milliseconds. It then appends the image and
                    // adds the camera tile back under nine.
                    Bitmap cameraBitmap = ImageDecodeUtils.decodeBitmap(this.context, cameraFilePath, 400, 400);
                    String cameraImagePath = ImageSaveUtils.saveBitmap(cameraBitmap, System.currentTimeMillis() + ".jpg", context);

                    for (int i = 0; i < mediaPaths.size(); i++) {
                        String temp = mediaPaths.get(i);
                        if (temp.contains("camera_default")) {
                            mediaPaths.remove(mediaPaths.size() - 1);
                        }
                    }
                    mediaPaths.add(cameraImagePath);
                    mDataListName.add("CameraName.jpg");
                    currentPicSizeQ = mediaPaths.size();
                    if (mediaPaths.size() < 9) {
                        mediaPaths.add("camera_default");
                        mDataListName.add("camera_default");
                    }
                    imageAdapter.notifyDataSetChanged();
                } else if (requestCode == 909 && data != null) {
                    //视频选择
                    videoMedia = PictureSelector.obtainSelectorList(data);
                    LocalMedia media = videoMedia.get(0);
                    if (DeviceUtils.isAndroidQ()) {
                        videoPath = media.getRealPath();
                    } else {
                        videoPath = media.getPath();
                    }
                    long videoLengthL = media.getDuration();
                    long videoSizeL = media.getSize();
                    mediaType = TYPE_VIDEO;
                    videoSize = videoSizeL / 100 + "";
                    videoLength = videoLengthL + "";
                    if (media.getHeight() > 0) {
                        videoRatio = (float) media.getWidth() / media.getHeight() + "";
                    }
                    try {
                        // On Android 10 and later the last segment of getPath is parsed as a
                        // MediaStore id for the thumbnail. A non-numeric segment throws and
                        // reaches the catch below, which clears all video state.
                        String[] data1 = media.getPath().split("/");
                        Bitmap thumbnails;
                        if (DeviceUtils.isAndroidQ()) {
                            long id = Long.valueOf(data1[data1.length - 1]);
                            thumbnails = getThumbnail(context.getContentResolver(), id);
                        } else {
                            thumbnails = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                        }
                        // The seconds-resolution timestamp gives each thumbnail file its own name;
                        // the path is built even if no bitmap was saved.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        Bitmap finalThumbnails = thumbnails;
                        // The thumbnail is written off the main thread. The lists are then updated
                        // on the main thread, where the handler is installed and message 6
                        // refreshes the grid.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != finalThumbnails) {
                                    BitmapUtils.saveBitmap(finalThumbnails, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                }
                                String temp = BitmapUtils.cacheDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                Logger.logInfo("log", "临时缩略图path : " + temp);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoThumbnails.clear();
                                        videoThumbnails.add(temp);
                                        inComingVideoDataList.clear();
                                        inComingVideoDataList.add(videoPath);
                                        if (inComingVideoDataList != null) {
                                            mediaPaths.clear();
                                            for (int index = 0; index < inComingVideoDataList.size(); index++) {
                                                String imgPath = inComingVideoDataList.get(index);
                                                mediaPaths.add(imgPath);
                                                mDataListName.add(new File(imgPath).getName());
                                                Logger.logInfo("log", "mDataList :" + mediaPaths.get(0));
                                                Logger.logInfo("log", "mDataListName :" + mDataListName.get(0));
                                            }
                                        }
                                        // The handler is installed here, on the main thread,
                                        // before message 6 refreshes the grid with the new
                                        // thumbnail.
                                        initBaoliaoHandler();
                                        Message message = new Message();
                                        message.arg1 = 6;
                                        ReminderManager3.getInstance().handler.sendMessage(message);
                                    }
                                });
                            }
                        }).start();
                    } catch (Throwable e) {
                        // Any failure while making the thumbnail resets the video selection and
                        // the grid list, and clears mediaType.
                        e.printStackTrace();
                        videoMedia.clear();
                        videoThumbnails.clear();
                        inComingVideoDataList.clear();
                        mediaPaths.clear();
                        mDataListName.clear();
                        videoPath = "";
                        mediaType = "";
                    }
                }
            }
            imageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获得视频的缩略图
     *
     * @param cr
     * @param id
     * @return
     * @throws Throwable
     */
    public Bitmap getThumbnail(ContentResolver cr, long id) throws Throwable {
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    /**
     * Returns true only when the uri can be opened for reading. It closes the descriptor
     * afterwards, returns false for a null context or FileNotFoundException, and lets other
     * exceptions propagate.
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor afd = null;

        try {
            afd = cr.openAssetFileDescriptor(uri, "r");
            if (afd == null) return false;
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            try {
                if (afd != null) {
                    afd.close();
                }
            } catch (IOException e) {
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!isBack()) {
                    cancelAction();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismisses the shared progress dialog only when isHide is true and it is showing.
     */
    public void dimissMdDialog(Boolean isHide) {
        if (progressDialog != null && progressDialog.isShowing() && isHide) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void cancelAction() {
        View view = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);
        TextView textView = view.findViewById(R.id.edit_content);
        textView.setTextColor(dialogColor);
        TextView editSave = view.findViewById(R.id.edit_save);
        editSave.setTextColor(dialogColor);

        TextView editCancle = view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        editSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                if (null != uploadDialog) {
                    uploadDialog.dismiss();
                }
                finish();
            }
        });
        editCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (null != uploadDialog) {
                    uploadDialog.dismiss();
                }
                finish();

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        uploadDialog = builder.create();
        uploadDialog.show();
        uploadDialog.getWindow().setLayout(DensityUtils.dpToPx(context, 300), -2);


    }

    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Logger.logDebug("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger.logDebug("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * Network, loading, error and follow callbacks from the implemented interfaces have no effect
     * on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * 压缩图片成功后开始上传
     *
     * @param compressedImages
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressedImages) {
        // Compressed images go straight to upload with the "topic" and "pic" arguments; the upload
        // finishes in onEndUploadedImages.
        Logger.logDebug("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + compressedImages);
        uploadPresenter.startUpload("topic", "pic", compressedImages);
    }


    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });

    }


    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadedImages) {

        dimissMdDialog(true);
        ArrayList<String> mDatas = new ArrayList<>();

        if (uploadedImages != null && uploadedImages.size() > 0) {
            for (Map.Entry<String, String> entry : uploadedImages.entrySet()) {
                String key = entry.getKey();
                mDatas.add(entry.getValue());
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交内容");
            }
        });

        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }

        insertTopicDiscussContent(mDatas);

    }

    @Override
    public void onUploadSuccess() {
        finish();
    }

    /**
     * Builds one indeterminate, non-cancellable progress dialog on first use. Later calls reuse
     * it, changing its text and showing it again, so every stage message shares one window.
     */
    public void showMdDialog(String mdContent) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(mdContent)
                    .cancelable(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            progressDialog.setContent(mdContent);
            progressDialog.show();
        }
    }

    /**
     * These interface methods are empty here.
     */
    @Override
    public void showError(String error) {
    }

    @Override
    public void showLoading() {

    }

    public void showCloseApp() {
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> list, String pageAction, boolean httpSuccess, int pageIndex, int totalCount) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> list, String pageAction, boolean httpSuccess, int pageIndex, int totalCount) {

    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> listBeans) {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String errorMsg) {

    }

    @Override
    public void followResult(String msg, int followStatus) {

    }
}
