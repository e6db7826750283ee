/*
 * Lets a user write a discussion post for a topic, or edit an existing one, and submit it with
 * text plus either up to nine pictures or one MP4 video. mediaPaths backs the five-column grid and
 * mixes real paths with the "camera_default" and "video_default" add tiles. inComingDataList,
 * inComingVideoDataList, videoThumbnailPaths and mediaType hold what is actually submitted.
 * Pictures pass through ImageUploadPresenter's compress and upload callbacks and end in
 * insertTopicDiscussContent. A video is handed to TopicService; "TopicReceiver" broadcasts reach
 * UploadProgressReceiver, which on success posts to the ReminderManager3 handler to run
 * insertTopicVideoDiscuss. Drafts live in the AppDataManager cache under "topic_data" and are
 * restored in initView when no existing discussion is being edited.
 */
package com.jallenor.forum.topicPlus.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.reminder.ReminderManager3;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.presenter.BaoliaoPresenter2;
import com.jallenor.forum.creation.views.TopicMarqueeDetailActivity;
import com.jallenor.forum.data.cache.AppDataManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.BaoliaoBackBean;
import com.jallenor.forum.home.model.BaoliaoServiceBean;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.topic.presenter.DiscussPraiseModel;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.topic.presenter.TopicDetailPresenter;
import com.jallenor.forum.topic.presenter.UploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.topic.view.ImageUploadListener;
import com.jallenor.forum.topic.view.LoadingView;
import com.jallenor.forum.topic.view.NetworkListener;
import com.jallenor.forum.topic.view.TopicDetailView;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.jallenor.forum.util.multiplechoicealbun.utils.ImageDecodeUtils;
import com.jallenor.forum.util.multiplechoicealbun.utils.ImageSaveUtils;
import com.jallenor.forum.view.TopicDiscussAddPicsLines;
import com.jallenor.forum.widget.MarQueeTextView;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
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
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The compress and upload callbacks (onStartCompressImages through onUploadSuccess) and
 * followResult serve the listener interfaces. The loading, error and network callbacks further
 * down are left empty, so those presenters' reports have no visible effect on this screen.
 */
public class TopicPublishActivity extends BaseActivity implements CompressUploadListener, LoadingView, ImageUploadListener, NetworkListener {

    /**
     * ButterKnife injects these view fields from the layout returned by getLayoutId. initView and
     * initData dereference them without null checks, so binding must happen before either runs.
     */
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.discuss_change_title_tv)
    TextView discuss_change_title_tv;
    @BindView(R.id.img_right_galley) TypefaceTextViewInCircle img_right_galley;
    @BindView(R.id.tv_home_title) TextView tv_home_title;
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;
    @BindView(R.id.discuss_change_url_rv) RecyclerView discuss_change_url_rv;
    @BindView(R.id.discuss_change_lines_v)
    TopicDiscussAddPicsLines discuss_change_lines_v;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.bottom_marquee_layout)
    LinearLayout bottom_marquee_layout;
    @BindView(R.id.bottom_marquee)
    MarQueeTextView bottom_marquee;
    @BindView(R.id.red_dot)
    TextView red_dot;
    @BindView(R.id.tv_baoliao2)
    TextView tv_baoliao2;

    /**
     * hintWord replaces the default screen title when not blank. description, when not empty,
     * turns on the bottom marquee and is its click-through text. All three stay null when the
     * launch bundle lacks their keys.
     */
    private String  hintWord;
    private String talkAbout;
    private String description;
    /**
     * Registered for the "TopicReceiver" action in initView and unregistered in onDestroy, so
     * broadcasts only reach it while this activity is alive.
     */
    UploadProgressReceiver topicReceiver = new UploadProgressReceiver();

    /**
     * Handles video-compression progress broadcasts. It stops any BaoliaoPresenter2 carried in the
     * extras and mirrors the percentage into the upload dialog and ReminderManager3. On success it
     * swaps the compressed file into mediaPaths and triggers submission through the shared
     * handler.
     */
    class UploadProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as 0, 0.0f and false. A broadcast without "serviceSuccess"
            // therefore only updates progress and never starts submission.
            int servicePress = intent.getIntExtra("servicePress", 0);
            float serviceProgres = intent.getFloatExtra("serviceProgres", 0.0f);
            boolean serviceSuccess = intent.getBooleanExtra("serviceSuccess", false);
            boolean serviceYSWC = intent.getBooleanExtra("serviceYSWC", false);
            // getExtras returns null for an intent without extras, so the bean lookup is guarded
            // twice: once for the bundle and once for the deserialized BaoliaoServiceBean.
            Bundle baoliaoService = intent.getExtras();
            if (baoliaoService != null) {
                BaoliaoServiceBean serviceBean = (BaoliaoServiceBean) baoliaoService.getSerializable("baoliaoPresenter");

                if (serviceBean != null) {
                    BaoliaoPresenter2 baoliaoPresenter=serviceBean.getBaoliaoPresenterIml();
                    if(baoliaoPresenter!=null){
                        baoliaoPresenter.stop();
                    }
                }
            }
            TopicPublishActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReminderManager3.getInstance().setMessage("压缩中...");
                    // The dialog widgets are touched only while alertDialog exists and is showing.
                    // After the cancel button nulls alertDialog, or the upload button dismisses
                    // it, only ReminderManager3 keeps receiving progress.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        if (uploadProgressBar != null) {
                            uploadProgressBar.setProgress(servicePress);
                        }
                        if (progressNumText != null) {
                            progressNumText.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNumText.setText(servicePress + "%");
                                }
                            });
                        }
                    }
                    // ReminderManager3 gets the float progress whether or not the dialog is
                    // visible, so its own reminder keeps tracking compression after the screen is
                    // left.
                    TopicPublishActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ReminderManager3.getInstance().setProgress("压缩中", serviceProgres);
                        }
                    });
                }
            });
            // 压缩完成后用压缩后的视频替换第一项，再开始提交
            if (serviceSuccess && mediaPaths.size() > 0) {
                // At this point slot 0 holds the picked video and the thumbnails follow it,
                // appended by the submit click. Example: [video.mp4, thumb.jpg] becomes
                // [<compressedVideoPath>, thumb.jpg], so the thumbnail keeps its position.
                mediaPaths.remove(0);
                mediaPaths.add(0, compressedVideoPath);
                // arg1 2 is the "start upload" code in the handler built by initBaoliaoHandler.
                // The submit click installs that handler before compressVideo, so the message
                // lands in insertTopicVideoDiscuss.
                Message message = new Message();
                message.arg1 = 2;
                ReminderManager3.getInstance().handler.sendMessage(message);
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish() is called from the UI
     * thread whichever thread posted the VideoUploadEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.VideoUploadEvent videoUploadEvent) {
        finish();
    }

    /**
     * Stays "" unless the launch bundle carries "topicid" or an edited discussBean supplies its
     * topic id. It is sent as-is with every submit and with the follow call.
     */
    String topicId = "";

    DiscussPraiseModel topicPresenter;
    UploadPresenter uploadPresenter = null;
    ArrayList<String> pathList = new ArrayList<String>();

    SoftInputManager contentWatcher = null;

    GridRecyclerAdapter imageAdapter = null;
    ImageUploadPresenter publishPresenter = null;

    MaterialDialog progressDialog = null;

    String uid = null;
    /**
     * Shared with GridRecyclerAdapter as its backing list. The code only clears and refills it,
     * never reassigns it, and follows each change with notifyDataSetChanged. Placeholder tiles
     * "camera_default" and "video_default" sit beside real paths, and during video submit it also
     * becomes the dataList sent to TopicService.
     */
    ArrayList<String> mediaPaths = new ArrayList<String>();
    ArrayList<LocalMedia> localMediaList = new ArrayList<>();

    /**
     * Holds the saved thumbnail for a picked video, or thumbnail URLs when editing a video post.
     * Video submit returns early when it is empty, and a non-empty list makes isBack report
     * unsaved work.
     */
    ArrayList<String> videoThumbnailPaths = new ArrayList<String>();

    public ArrayList<String> mDataListName = new ArrayList<String>();
    /**
     * inComingDataList holds the real picture paths in grid order, without placeholders, and is
     * what picture submit and picture preview use. inComingVideoDataList holds the video path or
     * URL, and its first entry is what a tap on a video tile plays.
     */
    public ArrayList<String> inComingDataList = new ArrayList<>();
    public ArrayList<String> inComingVideoDataList = new ArrayList<>();
    public boolean isTakePhoto = false;
    /**
     * selectedImages is passed back to the picker as preselected data, so reopening the gallery
     * shows the current picks already ticked. The picker result then replaces the whole list.
     */
    ArrayList<LocalMedia> selectedImages = new ArrayList<>();
    ArrayList<LocalMedia> selectedVideos = new ArrayList<>();
    /**
     * mediaType is compared against these two strings with equals. A null or "" mediaType means no
     * media kind is chosen, and the submit click then falls through to insertTopicDiscuss with
     * whatever picture paths exist.
     */
    public String TYPE_PICTURE = "picture";
    public String TYPE_VIDEO = "video";

    public String mediaType = null;

    /**
     * Set to the picture count right after a camera shot or gallery pick, before the add tile is
     * appended. Example: three picks give 3 here, while mediaPaths holds 4 entries.
     */
    public int currentPicSizeQ = 0;

    /**
     * Chooses the permission explanation by the isAuthorityDenied config flag and asks for
     * WRITE_EXTERNAL_STORAGE. Only on success does it open an image-only gallery: 1 to 9 items, 4
     * columns, camera tile shown, GIFs excluded, crop engine attached, current selection
     * preselected. The result returns through onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void PictureSelectorImg() {
        String message;
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            message = context.getResources().getString(R.string.permission_picture_selected);
        } else {
            message = String.format(context.getResources().getString(R.string.permission_picture_selected_1), "示例应用");
        }
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, message, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    PictureSelector.create(TopicPublishActivity.this).openGallery(SelectMimeType.ofImage())
                            .setImageEngine(AppConfigUtil.getInstance().getImageEngine())
                            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                            .setMaxSelectNum(9)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectionMode(2)
                            .isDisplayCamera(true)
                            .isGif(false)
                            .isPreviewImage(true)
                            .setLanguage(DeviceUtils.getLanguage(mContext))
                            .setCropEngine(new FileTypeUtil.ImageCropEngine())
                            .isOriginalControl(false)
                            .setSelectedData(selectedImages)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Same permission flow as the picture picker, but it opens a video-only gallery limited to one
     * MP4 and returns under request code 909. It passes selectedVideos so the previous pick is
     * preselected.
     */
    public void PictureSelectorVideo() {
        String message;
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            message = context.getResources().getString(R.string.permission_video_selected);
        } else {
            message = String.format(context.getResources().getString(R.string.permission_video_selected_denied), "示例应用");
        }
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, message, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    int currentSize = 0;
                    if (9 - currentPicSizeQ != 9) {
                        currentSize = selectedImages.size();
                    }
                    PictureSelector.create(TopicPublishActivity.this).openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(AppConfigUtil.getInstance().getVideoEngine())
                            .setFilterVideoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
                            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                            .setMaxSelectNum(1)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectionMode(1)
                            .setQueryOnlyMimeType(com.luck.picture.lib.config.PictureMimeType.ofMP4())
                            .isPreviewVideo(true)
                            .isGif(false)
                            .isPreviewImage(true)
                            .setLanguage(DeviceUtils.getLanguage(mContext))
                            .setCropEngine(new FileTypeUtil.ImageCropEngine())
                            .isOriginalControl(false)
                            .setSelectedData(selectedVideos)
                            .forResult(909);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Each key is read only when present, so absent keys leave the field defaults in place.
     * getSerializable returns null without "discussBean", and a null discussBean is what later
     * marks a new post rather than an edit.
     */
    @Override
    protected void handleArguments(Bundle paramBundle) {
        if (paramBundle.containsKey("topicid")) {
            this.topicId = paramBundle.getString("topicid");
        }
        if (paramBundle.containsKey("hintWord")) {
            this.hintWord = paramBundle.getString("hintWord", "");
        }
        if (paramBundle.containsKey("talkAbout")) {
            this.talkAbout = paramBundle.getString("talkAbout", "");
        }
        if (paramBundle.containsKey("description")) {
            this.description = paramBundle.getString("description", "");
        }
        this.discussBean = (TopicDetailDiscussListResponse.ListEntity) paramBundle.getSerializable("discussBean");
    }

    /**
     * Builds the screen state before initData creates the grid adapter. Either the edited
     * discussion's media or a cached draft is loaded into the lists, and the two add tiles are
     * added when nothing was loaded.
     */
    @Override
    protected void initView() {

        setSwipeBackEnable(false);

        tv_baoliao2.setText(AppConfigUtil.getInstance().getPublishTip());

        topicPresenter = new DiscussPraiseModel(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (readApp.isDarkMode){
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        if (readApp.isOneKeyGray){
            red_dot.setTextColor(dialogColor);
        }
        // The marquee row is shown only for a non-empty description. Tapping it opens
        // TopicMarqueeDetailActivity with a fixed title and the full description, captured in a
        // final local for the listener.
        if (!StringUtils.isEmpty(description)) {
            bottom_marquee_layout.setVisibility(View.VISIBLE);
            final String descriptionText = description;
            bottom_marquee.setText(descriptionText);
            bottom_marquee.setFocusable(true);
            bottom_marquee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    {
                        Intent intent = new Intent();
                        intent.putExtra("title", "参与说明");
                        intent.putExtra("content", descriptionText);
                        intent.setClass(mContext, TopicMarqueeDetailActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        IntentFilter intFil = new IntentFilter("TopicReceiver");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from this app's own process and uid reach it. Older versions use the plain overload.
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(topicReceiver, intFil, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(topicReceiver, intFil);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyStatusBarColor();

        // Editing path. If the discussion has pictures, its videos are ignored. For pictures
        // mediaType is left unset, which the submit click handles with the same insertTopicDiscuss
        // call it uses for TYPE_PICTURE.
        if (discussBean != null) {
            this.discuss_change_content_et.setText(discussBean.getContent());
            this.topicId = discussBean.getTopicID() + "";
            //包含图片或视频
            TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity = discussBean.getAttUrls();
            if (attUrlsEntity.getPics() != null && attUrlsEntity.getPics().size() > 0) {//是图片
                ArrayList<String> picUrls = new ArrayList<>();
                for (int i = 0; i < attUrlsEntity.getPics().size(); i++) {
                    picUrls.add(attUrlsEntity.getPics().get(i).getUrl());
                }
                inComingDataList.addAll(picUrls);
                mediaPaths.addAll(picUrls);
            } else if (attUrlsEntity.getVideos() != null && attUrlsEntity.getVideos().size() > 0) {//是视频
                {
                    ArrayList<String> videoUrls = new ArrayList<>();
                    for (int i = 0; i < attUrlsEntity.getVideos().size(); i++) {
                        videoUrls.add(attUrlsEntity.getVideos().get(i).getUrl());
                    }

                    if (attUrlsEntity.getVideoPics() != null && attUrlsEntity.getVideoPics().size() > 0) {
                        ArrayList<String> videoPicUrls = new ArrayList<>();
                        for (int i = 0; i < attUrlsEntity.getVideoPics().size(); i++) {
                            videoPicUrls.add(attUrlsEntity.getVideoPics().get(i).getUrl());
                        }
                        videoThumbnailPaths.addAll(videoPicUrls);
                    }
                    inComingVideoDataList.addAll(videoUrls);
                    mediaPaths.addAll(videoUrls);
                    mediaType = TYPE_VIDEO;
                }
            }
        }else {
            // New-post path: restores the draft stored by saveData. mImageList is the saved grid
            // list including its add tiles, so a restored draft usually makes mediaPaths non-empty
            // and skips the default tiles below.
            BaoliaoBackBean baoliaoBackBean = (BaoliaoBackBean) AppDataManager.getInstance().cache.get("topic_data");
            if (baoliaoBackBean != null) {
                ArrayList<String> imageList=baoliaoBackBean.mImageList;
                if(imageList!=null && imageList.size()>0){
                    mediaPaths.addAll(imageList);
                }

                ArrayList<String> videoList=baoliaoBackBean.mVideoList;
                if(videoList!=null && videoList.size()>0){
                    videoThumbnailPaths.addAll(videoList);
                }

                String content = baoliaoBackBean.getBaoliaoContent();
                if(content!=null && !content.equals(""))
                    discuss_change_content_et.setText(content);

                ArrayList<String> alImageList=baoliaoBackBean.getInselectImgDataList();
                if(alImageList!=null && alImageList.size()>0){
                    inComingDataList.addAll(alImageList);
                }

                ArrayList<String> alVideo=baoliaoBackBean.getInselectVideoDataList();
                if(alVideo!=null && alVideo.size()>0){
                    inComingVideoDataList.addAll(alVideo);
                    // The first saved video entry becomes videoPath again, because compressVideo
                    // reads videoPath as its input file.
                    videoPath=inComingVideoDataList.get(0);
                }

                if(baoliaoBackBean.getMediaType()!=null)
                    mediaType=baoliaoBackBean.getMediaType();
            }
        }

        // A fresh post with no draft shows exactly two tiles, ["camera_default", "video_default"]:
        // one opens the picture picker and one the video picker.
        if (mediaPaths.size() <= 0){
            this.mediaPaths.add("camera_default");
            this.mediaPaths.add("video_default");
        }

        GradientDrawable normalDrawable = new GradientDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();


        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            normalDrawable.setColor(dialogColor);
        } else {
            normalDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                normalDrawable.setColor(dialogColor);
            }
        }
        pressedDrawable.setColor(getResources().getColor(R.color.selector_press));
        img_right_galley.setVisibility(View.VISIBLE);
        // hintWord is the title when it has non-blank text; otherwise a default string resource is
        // used. The right-hand galley view becomes the submit button with "finish" text.
        tv_home_title.setText(!StringUtils.isBlank(hintWord) ? hintWord: getResources().getString(R.string.topic_detail_i_take));
        img_right_galley.setText(getResources().getString(R.string.ssdk_oks_finish));
        img_right_galley.setTextColor(iconColor);
        tv_home_title.setTextColor(iconColor);
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),ColorStateList.valueOf(iconColor)));
        discuss_change_title_tv.setText(getResources().getString(R.string.topic_publish_title));

    }

    /**
     * Creates the presenters and the grid and wires the submit and back buttons. It runs against
     * the lists initView already filled, because the adapter is built from mediaPaths and
     * videoThumbnailPaths.
     */
    @Override
    protected void initData() {
        initOSS();

        uploadPresenter = new UploadPresenter(this);
        // Its ResponseCallback methods are empty, so picture progress and results reach this
        // screen only through the listener methods this activity implements.
        publishPresenter = new ImageUploadPresenter(context, this, new ResponseCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean isSuccess) {
            }

            @Override
            public void onFail(Boolean isSuccess) {
            }
        });
        contentWatcher = SoftInputManager.with(discuss_change_content_et);

        // Five columns per row. The adapter receives the same mediaPaths and videoThumbnailPaths
        // objects the activity mutates, which is why each change below ends in
        // notifyDataSetChanged.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        discuss_change_url_rv.setLayoutManager(gridLayoutManager);
        imageAdapter = new GridRecyclerAdapter(context, mediaPaths, videoThumbnailPaths);
        discuss_change_url_rv.setAdapter(imageAdapter);
        imageAdapter.setListener(new GridRecyclerAdapter.ImageEventListener() {
            @Override
            public void onImageCloseClick(int position) {
                if (mediaPaths.size() > 0) {
                    mediaPaths.remove(position);
                    if (selectedImages.size() > 0)
                        selectedImages.remove(position);
                    if (inComingDataList.size() > 0)
                        inComingDataList.remove(position);
                    if (selectedVideos.size() > 0)
                        selectedVideos.remove(position);
                    // If the list has between 1 and 8 entries and no add-picture tile is found,
                    // one is appended so another picture can still be added.
                    if (mediaPaths.size() > 0 && mediaPaths.size() < 9) {
                        boolean addTileMissing = true;
                        for (int i = 0; i < mediaPaths.size(); i++) {
                            String path = mediaPaths.get(i);
                            if (path == "camera_default") {
                                addTileMissing = false;
                            }
                        }
                        if(addTileMissing) {
                            mediaPaths.add("camera_default");
                        }
                    }
                    // One remaining entry can only be a lone tile, so the screen resets to the
                    // empty state instead of showing a single add-picture tile.
                    if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {
                        inComingDataList.clear();
                        inComingVideoDataList.clear();
                        mediaPaths.clear();
                        videoThumbnailPaths.clear();
                        TopicPublishActivity.this.mediaType = "";
                        mediaPaths.add("camera_default");
                        mediaPaths.add("video_default");
                    }
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onItemClick(int position) {
                // Taps are ignored while ReminderManager3 reports an upload in progress, so the
                // picked media cannot change under a running upload.
                if (ReminderManager3.getInstance().isUploading()) {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                    return;
                }
                // A position past the end, such as a click on a tile that vanished after a
                // removal, is ignored.
                if (position > mediaPaths.size() - 1)
                    return;
                String itemPicPath = mediaPaths.get(position);
                // Tile type is decided by contains on the path text. Real paths open the
                // previewer: pictures go to TopicDiscussImageShowActivity, which can delete and
                // returns under request 200. A video plays its first URL in
                // VideoAliPlayerViewActivity.
                if (itemPicPath.contains("camera_default")) {
                    contentWatcher.hideSoftInput();
                    PictureSelectorImg();
                } else if (itemPicPath.contains("video_default")) {
                    PictureSelectorVideo();
                } else {
                    if (inComingDataList != null && inComingDataList.size() > 0) {
                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                        bundle.putInt("current_image_positon", position);
                        bundle.putBoolean("isDelete", true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                    } else if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", inComingVideoDataList.get(0));
                        mContext.startActivity(intent);
                    }
                }

            }
        });

        discuss_change_url_rv.setVisibility(View.VISIBLE);
        discuss_change_lines_v.setVisibility(View.GONE);


        // Submission needs non-blank text, a login and a network connection, checked in that
        // order. Blank text shows a toast, no login opens LoginDialog, and no network does
        // nothing. It then branches on mediaType.
        img_right_galley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isBlank(discuss_change_content_et.getText().toString())) {
                    if (!AppConfig.isLogin) {
                        new LoginDialog(TopicPublishActivity.this, mContext, null);
                    } else {
                        if (NetworkUtils.isConnected(mContext)) {
                            contentWatcher.hideSoftInput();
                            if (TYPE_PICTURE.equals(TopicPublishActivity.this.mediaType)) {
                                insertTopicDiscuss(inComingDataList);
                            } else if (TYPE_VIDEO.equals(TopicPublishActivity.this.mediaType)) {
                                // A video submit without a thumbnail returns silently, with no
                                // dialog and no message.
                                if (videoThumbnailPaths == null || videoThumbnailPaths.size() <= 0)
                                    return;
                                // These static flags of the video compressor are reset so that the
                                // cancelled or stopped state left by an earlier cancel does not
                                // apply to this run.
                                com.hw.videoprocessor.VideoCompressor.stopped = false;
                                com.hw.videoprocessor.VideoCompressor.running = true;
                                com.hw.videoprocessor.VideoCompressor.cancelled = false;
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.video_dialog, null);

                                uploadButton = dialogView.findViewById(R.id.upload);

                                View view1 = dialogView.findViewById(R.id.view1);
                                View view2 = dialogView.findViewById(R.id.view2);
                                TextView cancelButton = dialogView.findViewById(R.id.upload_cancle);
                                if (readApp.isDarkMode){
                                    view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                    view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                }
                                uploadButton.setTextColor(dialogColor);
                                uploadButton.setVisibility(View.VISIBLE);

                                progressMessageText = dialogView.findViewById(R.id.video_content);

                                uploadProgressBar = dialogView.findViewById(R.id.progress);
                                uploadProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                uploadProgressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));

                                progressNumText = dialogView.findViewById(R.id.progress_num);
                                progressNumText.setTextColor(dialogColor);
                                // Cancel flips the compressor flags back to cancelled, cancels
                                // both the local and the app-wide compress/upload presenters, and
                                // marks ReminderManager3 as not running. It then nulls
                                // alertDialog, so the receiver and handler skip their dialog
                                // updates.
                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        com.hw.videoprocessor.VideoCompressor.running = false;
                                        com.hw.videoprocessor.VideoCompressor.stopped = true;
                                        com.hw.videoprocessor.VideoCompressor.cancelled = true;
                                        publishPresenter.cancel();
                                        if (ReaderApplication.getInstace().compressUploadImagesPresenterIml != null) {
                                            ReaderApplication.getInstace().compressUploadImagesPresenterIml.cancel();
                                            ReaderApplication.getInstace().compressUploadImagesPresenterIml = null;
                                        }
                                        ReminderManager3.getInstance().running = false;
                                        alertDialog.dismiss();
                                        alertDialog = null;
                                    }
                                });
                                // Upload dismisses the dialog and closes the screen with a
                                // ReminderManager3 reminder showing. onDestroy then unregisters
                                // topicReceiver, so later broadcasts no longer reach this
                                // activity.
                                uploadButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ReminderManager3.getInstance().showReminder(ReminderManager3.getInstance().getContext(), "正在提交", "压缩中");
                                        alertDialog.dismiss();
                                        finish();
                                    }
                                });
                                builder.setView(dialogView);
                                alertDialog = builder.create();
                                // The dialog can be closed only through its two buttons, not by
                                // tapping outside or pressing back.
                                alertDialog.setCanceledOnTouchOutside(false);//设置点击弹框外部不可取消弹窗
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                                alertDialog.getWindow().setLayout(DensityUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

                                // ReminderManager3 holds the same dialog object, so its progress
                                // calls and this activity's updates act on one dialog.
                                ReminderManager3.getInstance().dialog = alertDialog;
                                ReminderManager3.getInstance().dialog.setCanceledOnTouchOutside(false);//设置点击弹框外部不可取消弹窗
                                ReminderManager3.getInstance().dialog.setCancelable(false);
                                ReminderManager3.getInstance().dialog.show();
                                ReminderManager3.getInstance().setMessage("压缩中...");

                                // Thumbnails go after the video so the dataList sent to
                                // TopicService carries both. Example: [video.mp4] becomes
                                // [video.mp4, thumb.jpg].
                                for (int index = 0; index < videoThumbnailPaths.size(); index++) {
                                    mediaPaths.add(videoThumbnailPaths.get(index));
                                }
                                // The handler must exist before compression starts, because a
                                // success broadcast posts arg1 2 to it.
                                initBaoliaoHandler();
                                compressVideo();
                            } else {
                                // With no media type, this sends the picture list as it stands; an
                                // empty list posts the text alone.
                                insertTopicDiscuss(inComingDataList);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(mContext.getResources().getString(R.string.please_input_discuss_content));
                }
            }
        });

        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBack true means nothing would be lost, so the screen closes at once; otherwise
                // the save-draft dialog is shown.
                if (!isBack()) {
                    cancelAction();
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * Reports whether leaving loses nothing: blank trimmed text, no picked pictures and no video
     * thumbnail. Add tiles in mediaPaths do not count, because only the real-selection lists are
     * checked.
     */
    public boolean isBack() {
        String content = discuss_change_content_et.getText().toString().trim();
        if (content != null && !StringUtils.isBlank(content)) {
            return false;
        }
        if (inComingDataList != null && inComingDataList.size() >= 1) {
            return false;
        }
        if (videoThumbnailPaths != null && videoThumbnailPaths.size() > 0) {
            return false;
        }
        return true;
    }

    // 退出前询问是否保存草稿
    @Override
    public void cancelAction() {
        // Save stores a draft through saveData before closing. The other button drops any stored
        // draft through clearData and also closes. The dialog stays cancelable, so dismissing it
        // keeps the user on the screen. It reuses the alertDialog field that the video dialog also
        // uses.
        View view = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);

        TextView content = view.findViewById(R.id.edit_content);
        content.setTextColor(dialogColor);

        TextView save = view.findViewById(R.id.edit_save);
        save.setTextColor(dialogColor);
        TextView cancle = view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if (readApp.isDarkMode){
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(DensityUtils.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    // 内容为空时直接退出，否则确认是否放弃提交
    public void checkBack() {
        // Leaves immediately only when the text is blank and mediaPaths is fully empty. Otherwise
        // the negative button confirms leaving and the positive button just closes the question.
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
        // Stores null under "topic_data". initView's null check then treats the next open as a
        // fresh post.
        AppDataManager.getInstance().cache.put("topic_data", null);
    }

    /**
     * Saves the grid list with its add tiles, the thumbnails, the text, both selection lists and
     * mediaType under "topic_data". initView reads them back in the same shape.
     */
    public void saveData(){
        String content = discuss_change_content_et.getText().toString();
        BaoliaoBackBean baoliaoBackBean=new BaoliaoBackBean();
        baoliaoBackBean.setmImageList(mediaPaths);
        baoliaoBackBean.setmVideoList(videoThumbnailPaths);
        baoliaoBackBean.setBaoliaoContent(content);
        baoliaoBackBean.setInselectImgDataList(inComingDataList);
        baoliaoBackBean.setInselectVideoDataList(inComingVideoDataList);
        baoliaoBackBean.setMediaType(mediaType);

        AppDataManager.getInstance().cache.put("topic_data", baoliaoBackBean);
    }


    /**
     * Non-null only when editing. Every submit path turns its DiscussID into the discussion id,
     * using "" when the bean is absent or the id is 0.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;

    /**
     * Always named VID_Topic.mp4 under AppPaths.videoSavePath, so each compression targets the
     * same output file. The success broadcast puts this path into mediaPaths slot 0.
     */
    String compressedVideoPath = null;

    /**
     * Local file of the picked video. compressVideo requires it to exist on disk, and it is set by
     * the video picker result, a restored draft or the previewer result.
     */
    public String videoPath = "";
    public String cameraFilePath = null;

    /**
     * Only closes the shared progress dialog; it submits nothing.
     */
    public void insertDiscuss() {
        dimissMdDialog(true);
    }

    MaterialDialog waitDialog = null;
    /**
     * These widgets come from the video_dialog layout, inflated anew for each video submit, and
     * are null before the first one. Callers reach them only after checking that alertDialog is
     * showing.
     */
    TextView uploadButton = null;
    TextView progressMessageText = null;

    AlertDialog alertDialog = null;

    MaterialProgressBar uploadProgressBar = null;
    TextView progressNumText = null;

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }


    /**
     * Opens, or reuses, the single progress dialog as picture compression begins.
     */
    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Logger.debug("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        // The dialog text is changed through runOnUiThread before any view is touched. Example:
        // progress 40 shows the upload message with "40%".
        TopicPublishActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片," + "上传进度:" + progress + "%");
            }
        });
    }

    /**
     * Collects the uploaded file values from the map in the HashMap's iteration order. It then
     * switches the dialog to the submitting message and posts the text with those URLs and
     * diggCount "0". uid falls back to "" without an account.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> listMap) {
        dimissMdDialog(true);
        ArrayList<String> picUrls = new ArrayList<>();
        if (listMap != null) {
            if (listMap != null && listMap.size() > 0) {
                for (Map.Entry<String, String> entry : listMap.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    picUrls.add(val);
                }
            }
        }
        TopicPublishActivity.this.runOnUiThread(new Runnable() {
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
        insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", picUrls);
    }

    /**
     * Entry point for picture and text posts. It drops "camera_default" entries and compresses the
     * rest through publishPresenter. onEndCompressImages then starts the upload, and
     * onEndUploadedImages submits. With no real files the text is posted straight away.
     */
    public void insertTopicDiscuss(ArrayList<String> mList) {

        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }

        for (int i = 0; i < mList.size(); i++) {
            String item = mList.get(i);
            String itemMsg = "===================camera_default>" + item;
        }
        if (mList.size() > 0) {
            // A LinkedHashMap keeps the picture order, and keying by path drops repeated paths.
            // Example: [a.jpg, camera_default] becomes {a.jpg=a.jpg}.
            LinkedHashMap<String, String> files = new LinkedHashMap<>();
            for (String item : mList) {
                if (!item.equals("camera_default")) {
                    files.put(item, item);
                }
            }

            if (files.size() > 0) {
                publishPresenter.compressImages(files);
            } else {
                // Only add tiles were present, so the list is emptied and the post goes out with
                // no URLs.
                mList.clear();
                insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", mList);
            }
        } else {
            insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", mList);
        }
    }

    /**
     * Sends the final post through a fresh TopicDetailPresenter with an empty view. A null uid
     * shows the login toast instead of submitting.
     */
    public void insertTopicDiscussContent(final String topicId, String uid, String content, String diggCount, ArrayList<String> Urls) {
        if (uid != null) {
            TopicDetailPresenter topicSubmiteDiscuss=new TopicDetailPresenter(new TopicDetailView() {
            });
            // An edit carries the existing discussion id; a new post sends "".
            topicSubmiteDiscuss.discussId = (discussBean==null||discussBean.getDiscussID()==0)?"":(discussBean.getDiscussID() + "");
            topicSubmiteDiscuss.insertDiscuss(null, content, uid, diggCount, topicId, Urls, new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    // The response must be JSON with a "success" flag. On success it announces the
                    // result with the server message or a default string, follows the topic with
                    // flag 1 and closes the screen. Parse errors are caught and printed.
                    if (!StringUtils.isBlank(response.toString())) {
                        try {
                            JSONObject result = new JSONObject(response);
                            boolean res = result.optBoolean("success");
                            String msg = result.optString("msg");
                            if (res) {
                                EventBus.getDefault().post(new EventMessages.VideoNotificationEvent(true, StringUtils.isEmpty(msg)?mContext.getResources().getString(R.string.topic_submint_success):msg, true));// 上传成功
                                String itemUid = getAccountInfo().getUid() + "";
                                if (topicPresenter != null) {
                                    topicPresenter.followTopic(itemUid, topicId + "", 1);
                                }
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs whether or not the parse succeeded. The refresh event is posted sticky,
                    // so a TopicRefreshEvent subscriber that registers later still receives it.
                    dimissMdDialog(true);
                    EventBus.getDefault().postSticky(new EventMessages.TopicRefreshEvent(true, topicId));
                }

                @Override
                public void onFail(String error) {
                    // On failure only the progress dialog closes and a toast appears. The screen
                    // stays open with its content, so the user can retry.
                    dimissMdDialog(true);
                    ToastUtils.show(getResources().getString(R.string.commit_fail));
                }
            });
        } else {
            ToastUtils.show(context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * Runs when the handler gets arg1 2 after compression succeeds. It appends any thumbnail not
     * already in mediaPaths; the submit click already added them, so nothing is duplicated. It
     * then asks publishPresenter to submit the video post with the discussion id.
     */
    public void insertTopicVideoDiscuss() {
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        // 把视频缩略图加入提交列表
        for (int index = 0; index < videoThumbnailPaths.size(); index++) {
            String item = videoThumbnailPaths.get(index);
            if (!mediaPaths.contains(item)) mediaPaths.add(item);
        }

        publishPresenter.videoDiscussId = (discussBean==null||discussBean.getDiscussID()==0)?"":(discussBean.getDiscussID() + "");
        publishPresenter.submitVideoDiscuss(getResources().getString(R.string.topic_submint_success), topicId, uid, discuss_change_content_et.getText().toString(), "0", mediaPaths);
    }

    /**
     * Creates the output directory if needed. If the picked file exists, it starts TopicService
     * with the input and output paths, the current mediaPaths, topic and discussion ids, uid and
     * text. Otherwise it shows a toast on the UI thread and closes the upload dialog.
     */
    public void compressVideo() {
        File videoPathDir = new File(AppPaths.videoSavePath);
        if (!videoPathDir.exists()) {
            videoPathDir.mkdirs();
        }

        File videoOf = new File(videoPath);//filein
        if (videoOf.exists()) {
            compressedVideoPath = new File(videoPathDir, "VID_Topic" + ".mp4").getAbsolutePath();//fileout

            try {
                uid = getAccountInfo() == null ? "" : getAccountInfo().getUid() + "";
                // The intent is kept in serviceIntent. The service receives a copy of mediaPaths
                // taken when the extra is put, so later changes to the list are not seen by it.
                serviceIntent = new Intent(this, TopicService.class);
                serviceIntent.putExtra("videoPath", videoPath);
                serviceIntent.putExtra("filePath", compressedVideoPath);
                serviceIntent.putExtra("dataList", mediaPaths);
                serviceIntent.putExtra("topicID", topicId);
                serviceIntent.putExtra("discussID", (discussBean==null||discussBean.getDiscussID()==0)?"":discussBean.getDiscussID()+"");
                serviceIntent.putExtra("uid", uid);
                serviceIntent.putExtra("isOne", true);
                serviceIntent.putExtra("content", discuss_change_content_et.getText().toString());
                startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TopicPublishActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    alertDialog.dismiss();
                }
            });

        }

    }

    /**
     * Asks MediaStore for the MINI_KIND thumbnail of the video with this id. It is used on Android
     * Q and later, where the picker path ends in a media id.
     */
    public Bitmap getThumbnail(
            ContentResolver cr, long imgId) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, imgId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    Intent serviceIntent = null;

    /**
     * Replaces ReminderManager3's shared handler with one on the main looper that acts on this
     * activity. Codes: 1 replaces mediaPaths with the list in obj, 2 starts the video submit, 3
     * and 6 refresh the grid, 4 shows the progress widgets with obj text, and 5 sets the arg2
     * percent. Each call discards the previous handler.
     */
    public void initBaoliaoHandler() {
        ReminderManager3.getInstance().handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    mediaPaths.clear();
                    if (msg.obj != null) {
                        // obj must be an ArrayList<String>. The unchecked cast fails at runtime
                        // for any other type, and a null obj just leaves mediaPaths empty.
                        mediaPaths.addAll((ArrayList<String>) msg.obj);
                    }

                } else if (msg.arg1 == 2) {//开始上传
                    insertTopicVideoDiscuss();
                } else if (msg.arg1 == 3) {
                    imageAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 4) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        uploadProgressBar.setVisibility(View.VISIBLE);
                        progressNumText.setVisibility(View.VISIBLE);
                        progressMessageText.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 5) {
                    // arg2 carries a 0 to 100 percentage. Example: arg2 55 moves the bar to 55 and
                    // shows "55%" beside the obj message.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        uploadProgressBar.setProgress(msg.arg2);
                        progressNumText.setText(msg.arg2 + "%");
                        progressMessageText.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 6) {
                    imageAdapter.notifyDataSetChanged();
                }
            }
        };

    }

    /**
     * Reports whether a content Uri can be opened for reading. A null context, a null descriptor
     * or FileNotFoundException gives false, and a close failure is ignored. Other exceptions, such
     * as SecurityException, are not caught and reach the caller.
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            afd = cr.openAssetFileDescriptor(uri, "r");
            if (afd == null) {
                return false;
            }
            try {
                afd.close();
            } catch (IOException e) {
            }
        } catch (FileNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Only RESULT_OK results change state. Whatever the outcome, the grid is refreshed at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera capture. It decodes cameraFilePath within 400 by 400 and saves it under a
                // millisecond timestamp name. It returns early, without a refresh, when external
                // storage is not mounted.
                case 100:
                    mediaType = TYPE_PICTURE;
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    Bitmap cameraBitmap = ImageDecodeUtils.decodeBitmap(context, cameraFilePath, 400, 400);
                    String cameraPath = ImageSaveUtils.saveBitmap(cameraBitmap, System.currentTimeMillis() + ".jpg", context);

                    // Each entry containing "camera_default" removes the last element, which is
                    // the add tile when it sits at the end. Example: [a.jpg, camera_default]
                    // becomes [a.jpg], then [a.jpg, cam.jpg] plus a new add tile, with
                    // currentPicSizeQ 2.
                    for (int i = 0; i < mediaPaths.size(); i++) {
                        String path = mediaPaths.get(i);
                        if (path.contains("camera_default")) {
                            mediaPaths.remove(mediaPaths.size() - 1);
                        }
                    }

                    mediaPaths.add(cameraPath);
                    mDataListName.add("CameraName.jpg");
                    currentPicSizeQ = mediaPaths.size();
                    if (mediaPaths.size() < 9) {
                        mediaPaths.add("camera_default");
                        mDataListName.add("camera_default");
                    }

                    imageAdapter.notifyDataSetChanged();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    if (result != null) {

                        // The picker returns the full selection because the current picks were
                        // preselected, so normally the list is replaced. isTakePhoto switches to
                        // appending.
                        if (!isTakePhoto) {
                            selectedImages = PictureSelector.obtainSelectorList(result);
                        } else {
                            selectedImages.addAll(PictureSelector.obtainSelectorList(result));
                        }
                        mediaType = TYPE_PICTURE;

                        if (inComingDataList != null) {
                            inComingDataList.clear();
                            for (LocalMedia media : selectedImages) {
                                // From Android Q the real file path is used instead of the picker
                                // path, because the compressor and uploader need a file path.
                                String path = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                                inComingDataList.add(path);
                            }
                            // Rebuilding from the picks drops "video_default", so pictures and a
                            // video are never offered together. Example: 3 picks give [p1, p2, p3,
                            // camera_default]; 9 picks give nine entries and no add tile.
                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                mediaPaths.add(path);
                                mDataListName.add(selectedImages.get(i).getFileName());
                            }

                            currentPicSizeQ = mediaPaths.size();
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mDataListName.add("camera_default");
                            } else if (mediaPaths.size() > 9 && mediaPaths.contains("camera_default")) {
                                mediaPaths.remove("camera_default");
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                case 909:
                    if (result != null) {
                        // Only the first item is used, matching the picker's maximum of one.
                        selectedVideos = PictureSelector.obtainSelectorList(result);
                        LocalMedia media = selectedVideos.get(0);
                        if (DeviceUtils.isAndroidQ()) {
                            videoPath = media.getRealPath();
                        } else {
                            videoPath = media.getPath();
                        }
                        mediaType = TYPE_VIDEO;
                        try {
                            // On Android Q and later the last path segment is parsed as the
                            // MediaStore id. Example: a path ending ".../1234" gives id 1234. A
                            // non-numeric segment throws NumberFormatException, and the catch
                            // below resets the picker state.
                            String[] arr = media.getPath().split("/");
                            final Bitmap bitmap;
                            if (DeviceUtils.isAndroidQ()) {
                                long imgId = Long.valueOf(arr[arr.length-1]);
                                bitmap = getThumbnail(context.getContentResolver(), imgId);
                            } else {
                                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            }

                            // The timestamp makes each thumbnail file name unique to the second,
                            // so a new pick does not overwrite the name still held in
                            // videoThumbnailPaths.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");//设置日期格式
                            final String timestamp = sdf.format(new Date());// new Date()为获取当前系统时间
                            // Saving the thumbnail runs off the main thread; the lists are
                            // rebuilt on the main thread. The grid is refreshed afterwards through
                            // the main-looper handler with arg1 6.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        BitmapUtils.saveBitmap(bitmap, "tempVideoThumbnail" + timestamp + ".jpg", 80);
                                    }
                                    String thumbPath = BitmapUtils.savePath + "/" + "tempVideoThumbnail" + timestamp + ".jpg";
                                    Logger.info("log", "临时缩略图path : " + thumbPath);

                                    runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    // The video state is rebuilt as one thumbnail, one video and
                                    // mediaPaths holding just the video path. Both add tiles
                                    // disappear while a video is chosen.
                                    videoThumbnailPaths.clear();
                                    videoThumbnailPaths.add(thumbPath);


                                    inComingVideoDataList.clear();
                                    inComingVideoDataList.add(videoPath);

                                    if (inComingVideoDataList != null) {
                                        mediaPaths.clear();
                                        for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                            String item = inComingVideoDataList.get(i);
                                            mediaPaths.add(item);
                                            mDataListName.add(new File(item).getName());
                                            Logger.info("log", "mDataList :" + mediaPaths.get(0));
                                            Logger.info("log", "mDataListName :" + mDataListName.get(0));
                                        }
                                    }

                                    // Installs this activity's handler before posting arg1 6, so
                                    // the refresh reaches this grid adapter.
                                    initBaoliaoHandler();

                                    Message message = new Message();
                                    message.arg1 = 6;
                                    ReminderManager3.getInstance().handler.sendMessage(message);
                                    }
                                    });
                                }
                            }).start();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            selectedVideos.clear();
                            videoThumbnailPaths.clear();
                            inComingVideoDataList.clear();
                            mediaPaths.clear();
                            mediaPaths.add("camera_default");
                            mediaPaths.add("video_default");
                            mDataListName.clear();
                            videoPath = "";
                            mediaType="";
                        }

                    }
                    break;

                // Result of the previewer, which may have deleted items. mediaType and the lists
                // come back in its extras and replace the local ones. Pictures regain an add tile
                // below nine. For a video, videoPath ends as the last returned entry.
                case 200:
                    Bundle bundle = result.getExtras();
                    mediaType = bundle.getString("mediaType");
                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String item = inComingDataList.get(i);
                                mediaPaths.add(item);
                                mDataListName.add(new File(item).getName());
                            }
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        videoThumbnailPaths = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String item = inComingDataList.get(i);
                                mediaPaths.add(item);
                                mDataListName.add(new File(item).getName());
                                videoPath = item;
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                    break;

            }

        }
        // Also runs for cancelled results and for request codes not handled above, so the grid
        // always reflects the lists after returning.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStartUploadedImages() {
        // Shares the progress dialog with the compress stage, so the text simply changes instead
        // of a second dialog opening.
        showMdDialog("开始上传图片");
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> listMap) {
        Logger.debug("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + listMap);

        // Passes the compressed path map straight to the upload with the "topic" and "pic"
        // arguments. The upload callbacks then continue the chain to onEndUploadedImages.
        publishPresenter.uploadImages("topic", "pic", listMap);
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger.debug("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        TopicPublishActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片," + "压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onUploadSuccess() {
        finish();

    }

    /**
     * Keeps one non-cancelable, indeterminate progress dialog. The first call creates and shows
     * it; later calls replace its text and show it again, so rapid progress updates reuse the same
     * window.
     */
    public void showMdDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(msg)
                    .cancelable(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            progressDialog.setContent(msg);
            progressDialog.show();
        }
    }

    /**
     * Dismisses only when the dialog is showing and isOnlyGone is true; with false it does
     * nothing. Every call in this class passes true.
     */
    public void dimissMdDialog(Boolean isOnlyGone) {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            if(isOnlyGone)
                progressDialog.dismiss();
        }
    }

    @Override
    public void followResult(String success, int flag) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes initView's registrations. topicReceiver is created with the field, so the null
        // check always passes. uploadPresenter comes from initData, so onDestroy expects initData
        // to have run.
        EventBus.getDefault().unregister(this);
        if (topicReceiver != null) {
            unregisterReceiver(topicReceiver);
        }
        uploadPresenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the default finish never runs. It follows the same isBack
        // check as the title bar's back arrow: leave at once, or offer to save a draft.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(!isBack()){
                cancelAction();
            }else{
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(String paramString) {

    }

    public void showException(String paramString) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    protected int getLayoutId() {
        // Layout whose view ids the @BindView fields above refer to.
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        // Dark theme paired with the light MyAppTheme, chosen by the base activity.
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }


}
