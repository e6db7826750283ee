/*
 * Builds and submits a question form: title, content, three catalog choices (type, accepting
 * department, region), an optional identity section, a secrecy choice, and image, video and audio
 * attachments. The catalog presenter fills the three choice lists, which the wheel and region
 * dialogs read. The ask presenter sends the form and uploads video or audio files, while the image
 * presenter compresses and uploads images. Submission runs as a chain: images first, then video,
 * then audio, each step appending to the shared attachmentJson string and submitParams map before
 * the final submit. Background threads reach the UI through a handler published on the
 * ReminderManager2 singleton, which onDestroy detaches.
 */
package com.jallenor.forum.political.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.reminder.ReminderManager2;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.politics.presenter.PoliticalAskPresenter;
import com.jallenor.forum.politics.presenter.PoliticalDetailPresenter;
import com.jallenor.forum.politics.view.PoliticalDetailView;
import com.jallenor.forum.politics.view.UploadResultListener;
import com.jallenor.forum.political.adapter.MediaGridAdapter;
import com.jallenor.forum.political.adapter.PoliticalCityCheckAdapter;
import com.jallenor.forum.political.model.PoliticalBean;
import com.jallenor.forum.political.model.PoliticalCatalogResponse;
import com.jallenor.forum.political.model.PoliticalColumnsResponse;
import com.jallenor.forum.political.model.PoliticalDetailsResponse;
import com.jallenor.forum.political.model.PoliticalStatResponse;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.MyGridView;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.WheelView;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as view for both presenters and as listener for image compression, image upload and file
 * upload progress; view callbacks this form does not need are left empty.
 */
public class AskQuestionFragment extends BaseFragment2 implements PoliticalDetailView, UploadResultListener, CompressUploadListener {

    @BindView(R.id.political_title_edit)
    TypefaceEditText political_title_edit;
    @BindView(R.id.political_class_dialog)
    TypefaceTextView political_class_dialog;
    @BindView(R.id.class_more)
    ImageView class_more;
    @BindView(R.id.political_group_dialog)
    TypefaceTextView political_group_dialog;
    @BindView(R.id.group_more)
    ImageView group_more;
    @BindView(R.id.political_city_dialog)
    TypefaceTextView political_city_dialog;
    @BindView(R.id.city_more)
    ImageView city_more;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.political_content_edit)
    TypefaceEditText political_content_edit;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideview_images_bl;
    @BindView(R.id.grideview_video_bl)
    MyGridView grideview_video_bl;
    @BindView(R.id.grideview_audio_bl)
    MyGridView grideview_audio_bl;
    @BindView(R.id.political_attachments_img_size)
    TypefaceTextView political_attachments_img_size;
    @BindView(R.id.privacy_url)
    TypefaceTextView privacy_url;

    @BindView(R.id.political_attachments_video_size)
    TypefaceTextView political_attachments_video_size;
    @BindView(R.id.political_attachments_audio_size)
    TypefaceTextView political_attachments_audio_size;
    /**
     * One adapter per attachment grid; the last constructor argument (1 image, 2 video, 3 audio)
     * is the same type code used by updateGridLayout and MediaPickerPopup.
     */
    private MediaGridAdapter imageAdapter;
    private MediaGridAdapter videoAdapter;
    private MediaGridAdapter audioAdapter;
    @BindView(R.id.political_user_name_edit)
    TypefaceEditText political_user_name_edit;
    @BindView(R.id.political_user_phone_edit)
    TypefaceEditText political_user_phone_edit;
    private PoliticalDetailPresenter catalogPresenter;
    private PoliticalAskPresenter askPresenter;
    private ImageUploadPresenter imageUploader;

    private String columnName;//Tab Column name

    /**
     * Filled by getPoliticalCatalogList; they stay null until the catalog arrives, and
     * showWheelPicker returns early on a null or empty list.
     */
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> classList;
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> groupList;
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> cityList;
    /**
     * Wraps the title edit box; used here only to hide the soft keyboard before the picker popup
     * opens.
     */
    private SoftInputManager textLimiter;

    /**
     * Display list for the image grid: one path per picked image, in the same order as imageMedia,
     * followed by the literal "camera_default" add tile while fewer than 9 images are held. This
     * index alignment with imageMedia is what lets removeImage drop the same position from both
     * lists.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Picker entries behind the image grid; passed back to the gallery through setSelectedData so
     * earlier picks show as already selected.
     */
    private ArrayList<LocalMedia> imageMedia = new ArrayList<>();

    /**
     * Video and audio grids hold at most one real entry. On Android Q and above the entry shown is
     * a generated thumbnail, so the file to upload is kept separately in videoPath and audioPath.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<LocalMedia> videoMedia = new ArrayList<>();
    private ArrayList<String> audioPaths = new ArrayList<>();
    private ArrayList<LocalMedia> audioMedia = new ArrayList<>();
    /**
     * Read only by handleImageResult: false makes a gallery result replace imageMedia, true
     * appends it.
     */
    private boolean appendMedia;
    private int counter = 0;
    /**
     * Real file path of the chosen video or audio on Android Q and above. An empty value means
     * none, and the upload chain checks it together with the matching display list.
     */
    private String videoPath = "";
    private String audioPath = "";
    /**
     * Set when the matching upload step starts and all reset in onPublishResult; onVideoUploaded
     * skips the audio step while audioUploading is set.
     */
    private boolean imagesUploading = false;
    private boolean videoUploading = false;
    private boolean audioUploading = false;
    /**
     * Become agreementMode == 1 and anonymousMode == 1 once the init methods run; submitQuestion
     * uses userPrivacyVisible to decide which identity fields are required.
     */
    private boolean privacyVisible = true;
    private boolean userPrivacyVisible = true;
    /**
     * Argument flags: a value of 1 shows the identity section (anonymousMode) or the secrecy
     * section (agreementMode); any other value hides it.
     */
    private int anonymousMode;
    private int agreementMode;
    /**
     * Name sent with the question; the default "匿名" is also what submitQuestion substitutes when
     * the user chooses the private option.
     */
    private String userName = "匿名";
    private String userPhone = "";
    /**
     * title and content receive trimmed text only after submitQuestion validates it. The three ids
     * stay empty until a picker or fillDefaultRegions sets them, and an empty id blocks
     * submission.
     */
    private String title = "";
    private String content = "";
    private String classId = "";
    private String groupId = "";
    private String cityId = "";

    @BindView(R.id.user_name_layout)
    RelativeLayout user_name_layout;
    @BindView(R.id.user_name_bottom_splite)
    View user_name_bottom_splite;
    @BindView(R.id.user_phone_layout)
    RelativeLayout user_phone_layout;
    @BindView(R.id.user_phone_bottom_splite)
    View user_phone_bottom_splite;
    @BindView(R.id.user_privacy_hint_layout)
    RelativeLayout user_privacy_hint_layout;
    @BindView(R.id.user_privacy_parent_layout)
    RelativeLayout user_privacy_parent_layout;
    @BindView(R.id.privacy_parent_layout)
    RelativeLayout privacy_parent_layout;
    @BindView(R.id.privacy_parent_layout_tv)
    RelativeLayout privacy_parent_layout_tv;
    @BindView(R.id.user_privacy_pub)
    RadioButton user_privacy_pub;
    @BindView(R.id.user_privacy_pri)
    RadioButton user_privacy_pri;
    @BindView(R.id.user_privacy_splite1)
    View user_privacy_splite1;
    @BindView(R.id.user_privacy_splite2)
    View user_privacy_splite2;


    @BindView(R.id.political_privacy_bottom_splite1)
    View political_privacy_bottom_splite1;
    @BindView(R.id.political_privacy_check)
    CheckBox political_privacy_check;
    @BindView(R.id.political_privacy_pub)
    RadioButton political_privacy_pub;
    @BindView(R.id.political_privacy_pri)
    RadioButton political_privacy_pri;

    @BindView(R.id.political_privacy_hint_tv)
    TypefaceTextView political_privacy_hint_tv;
    @BindView(R.id.user_privacy_hint_tv)
    TypefaceTextView user_privacy_hint_tv;

    @BindView(R.id.political_privacy_bottom_splite2)
    View political_privacy_bottom_splite2;

    /**
     * isSecrecy is sent as "1" or "0" and changes only through the secrecy radio buttons, so it
     * stays false while that section is hidden. isAnonymous is set by the identity radio buttons
     * and decides whether a phone number is sent.
     */
    private boolean isSecrecy;
    private boolean isAnonymous;

    /**
     * loadingDialog is built once by showLoadingMessage and then reused; progressDialog is rebuilt
     * for each thumbnail generation.
     */
    private MaterialDialog loadingDialog;
    private MaterialDialog progressDialog;
    /**
     * Main-thread handler that is also published as ReminderManager2's handler, so worker threads
     * can post UI updates; initUploadHandler lists the message codes.
     */
    private Handler uploadHandler;

    public CacheManager cacheManager;
    {
        // Instance initializer: runs for every new fragment before the constructor body, using the
        // application-wide context.
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }
    private ArrayList<String> pathCache = new ArrayList<>();
    /**
     * Request parameters built by submitWithAttachments and kept across the asynchronous upload
     * steps, each of which may set the "attachment" entry before the final submit.
     */
    HashMap<String, String> submitParams = new HashMap<>();
    String uploadFilePath = "";
    /**
     * JSON array text of uploaded attachments; null or empty until the first upload finishes, and
     * reset to null in onPublishResult.
     */
    private String attachmentJson;
    /**
     * Wheel state: -1 means no class or department picked yet; the first* flags make the first
     * wheel callback for each list commit the initially shown row.
     */
    int selectedClassIndex = -1;
    boolean firstClassPick = true;
    int selectedGroupIndex = -1;
    boolean firstGroupPick = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_political_layout;
    }

    protected void onLazyInit() {

    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Values are read from the bundle passed in; a missing int key yields 0, which hides both
        // optional sections.
        this.columnName = savedInstanceState.getString("columnName");
        this.anonymousMode = savedInstanceState.getInt("anonymous");
        this.agreementMode = savedInstanceState.getInt("agreement");
    }

    @Override
    protected void initViewsAndEvents() {
        // The agreement box starts unchecked every time the view is built, and submitQuestion
        // refuses to submit until it is checked. Checking it also records app-wide consent and,
        // when the host is a BaseActivity, starts SDK setup and the phone-state permission check.
        political_privacy_check.setChecked(false);
        political_privacy_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    readApp.isAgreePrivacy = true;
                    if (mActivity != null && mActivity instanceof BaseActivity) {
                        ((BaseActivity) mActivity).initSDKMethod();
                        ((BaseActivity) mActivity).checkReadPhoneStatusPermissions();
                    }
                } else {
                    readApp.isAgreePrivacy = false;
                }
            }
        });
        // Prefills name and phone from the logged-in account; the phone is set only when the
        // account has one, so otherwise the hint stays visible.
        if (readApp.getAccountInfo() != null) {
            political_user_name_edit.setText(readApp.getAccountInfo().getNickName());
            if (!StringUtils.isEmpty(readApp.getAccountInfo().getMobile())) {
                political_user_phone_edit.setText(readApp.getAccountInfo().getMobile());
            }
        }
        // Dark mode changes only the bottom background and the hint colours; text colours come
        // from the layout.
        if (readApp.isDarkMode) {
            bottom_layout.setBackgroundColor(getResources().getColor((R.color.item_bg_color_dark)));
            political_title_edit.setHintTextColor(Color.parseColor("#666666"));
            political_class_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_group_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_city_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_content_edit.setHintTextColor(Color.parseColor("#666666"));
            political_user_name_edit.setHintTextColor(Color.parseColor("#666666"));
            political_user_phone_edit.setHintTextColor(Color.parseColor("#666666"));

        }
        privacy_url.setTextColor(themeColor);
        ViewUtils.setCursorColor(political_content_edit, themeColor);
        // Presenters are created before the load calls below, and askPresenter.init() runs before
        // any submit can be made.
        textLimiter = SoftInputManager.create(political_title_edit);
        catalogPresenter = new PoliticalDetailPresenter(mContext, this);
        askPresenter = new PoliticalAskPresenter(mContext, this);
        askPresenter.init();

        // Both loads are asynchronous; the catalog arrives later in getPoliticalCatalogList, so
        // the pickers do nothing until then.
        catalogPresenter.loadColumns();
        catalogPresenter.loadCatalog();
        // Grids are set up after the presenters; initImageGrid also creates imageUploader, which
        // uploadImages and onEndCompressImages need. The handler is created before any picker
        // result can start a thumbnail thread that posts to it.
        initPrivacyOptions();
        initUserPrivacyOptions();
        initImageGrid();
        initVideoGrid();
        initAudioGrid();
        initUploadHandler();
    }

    /**
     * 通过Uri获取视频缩略图
     *
     * @param videoId  videoUri解析出的Id
     */
    private Bitmap getVideoThumbnail(ContentResolver resolver, long videoId) throws Throwable {
        // Asks MediaStore for a small thumbnail by media id. It is declared to throw Throwable, so
        // each caller wraps it in a catch-all and falls back to showing the picker path; it is
        // called with both video and audio ids.
        return MediaStore.Video.Thumbnails.getThumbnail(resolver, videoId,
                MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    private void initAudioGrid() {
        // Appends the add tile that opens the picker; with no audio yet the list is just
        // ["camera_default"], and the grid is sized for one tile.
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }

        audioAdapter = new MediaGridAdapter(mContext, audioPaths, this, 3);
        grideview_audio_bl.setAdapter(audioAdapter);
        updateGridLayout(1, 3);

        grideview_audio_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the add tile opens the picker, and only when it is the last tile; the
                // size-1 != 9 test keeps the picker closed when 9 real entries are present.
                if ("camera_default".equals(audioPaths.get(position)) && position == audioPaths.size() - 1) {
                    if (audioPaths.size() - 1 != 9) {
                        textLimiter.hideSoftInput();
                        // The popup shows itself from its constructor, so creating it is enough;
                        // type 3 selects the audio buttons.
                        MediaPickerPopup pop = new MediaPickerPopup(mContext, 3);
                        pop.setOutsideTouchable(true);
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void initUploadHandler() {
        // The same handler is stored in the field and in the ReminderManager2 singleton; thumbnail
        // threads post through the singleton, and onDestroy swaps the singleton's handler back
        // only if it still points here.
        ReminderManager2.getInstance().handler = uploadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 codes: 0 refreshes the video grid, 1 the audio grid, 5 turns the
                // singleton's dialog into a determinate 0–100 bar showing arg2 and the text in
                // obj, 10 shows obj in the loading dialog, and 11 removes pending messages whose
                // what is 10.
                if (msg.arg1 == 0) {
                    videoAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 1) {
                    audioAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 5) {
                    ReminderManager2.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    ReminderManager2.getInstance().dialog.getProgressBar().setMax(100);
                    ReminderManager2.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    ReminderManager2.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                    ReminderManager2.getInstance().dialog.setProgress(msg.arg2);
                    ReminderManager2.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 10) {
                    showLoadingMessage(msg.obj + "");
                } else if (msg.arg1 == 11) {
                    removeMessages(10);
                }
            }
        };

    }

    private void initImageGrid() {
        // The callback's methods are empty; the fragment itself is passed as the listener and
        // receives compression and upload progress through its CompressUploadListener methods.
        imageUploader = new ImageUploadPresenter(mContext, this, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {

            }

            @Override
            public void onFail(Boolean response) {

            }

            @Override
            public void onStart() {

            }
        });
        // initOSS on the host activity runs here, before any image upload can be requested; it is
        // skipped when the host is not a BaseActivity.
        if (mActivity != null && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).initOSS();
        }
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }

        imageAdapter = new MediaGridAdapter(mContext, imagePaths, this, 1);
        grideview_images_bl.setAdapter(imageAdapter);
        updateGridLayout(1, 1);

        grideview_images_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Tapping a real image does nothing here; only the trailing add tile opens the
                // picker popup with type 1, which shows the image buttons.
                if ("camera_default".equals(imagePaths.get(position)) && position == imagePaths.size() - 1) {
                    if (imagePaths.size() - 1 != 9) {
                        textLimiter.hideSoftInput();
                        MediaPickerPopup pop = new MediaPickerPopup(mContext, 1);
                        pop.setOutsideTouchable(true);
                    }
                }
            }
        });
    }

    private void initVideoGrid() {
        // The video grid follows the same add-tile pattern, with type 2 for the adapter, the
        // layout and the popup.
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }

        videoAdapter = new MediaGridAdapter(mContext, videoPaths, this, 2);
        grideview_video_bl.setAdapter(videoAdapter);
        updateGridLayout(1, 2);

        grideview_video_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if ("camera_default".equals(videoPaths.get(position)) && position == videoPaths.size() - 1) {
                    if (videoPaths.size() - 1 != 9) {
                        textLimiter.hideSoftInput();
                        MediaPickerPopup pop = new MediaPickerPopup(mContext, 2);
                        pop.setOutsideTouchable(true);
                    }
                }
            }
        });
    }
    /**
     * 底部弹出的附件选择窗口
     */
    public class MediaPickerPopup extends PopupWindow {
        /**
         * Full-screen bottom popup that shows only the two buttons for the given type (1 image, 2
         * video, anything else audio) and closes after each choice. Every choice first goes
         * through the application's privacy and permission request. Gallery picks return through
         * onActivityResult with request codes 188, 909 or 1115, while camera captures return
         * through a callback straight into handleImageResult or handleVideoResult.
         */
        @SuppressLint("InflateParams")
        public MediaPickerPopup(Context context, int type) {
            View view = View.inflate(context, R.layout.political_select_images_popupwindow, null);
            LinearLayout llayout = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // Shown immediately from the constructor, anchored to the bottom of this fragment's
            // root view; the view exists because only grid taps create the popup.
            this.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            this.update();
            Button imageCamerabtnBtn = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button videoCamerabtnBtn = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button imageAlbumbtnBtn = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button videoAlbumbtnBtn = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button cancelbtnBtn = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            Button audioRecord = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_6);     //录音
            Button audioGuide = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_7);

            // All type buttons start hidden and only the pair for the type is shown; the cancel
            // button always stays visible.
            imageCamerabtnBtn.setVisibility(View.GONE);
            videoCamerabtnBtn.setVisibility(View.GONE);
            imageAlbumbtnBtn.setVisibility(View.GONE);
            videoAlbumbtnBtn.setVisibility(View.GONE);
            audioRecord.setVisibility(View.GONE);
            audioGuide.setVisibility(View.GONE);
            if (type == 1) {
                imageCamerabtnBtn.setVisibility(View.VISIBLE);
                imageAlbumbtnBtn.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                videoCamerabtnBtn.setVisibility(View.VISIBLE);
                videoAlbumbtnBtn.setVisibility(View.VISIBLE);
            } else {
                audioRecord.setVisibility(View.VISIBLE);
                audioGuide.setVisibility(View.VISIBLE);
            }
            imageCamerabtnBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // This button opens the gallery for up to 9 images and replaces the current
                    // selection, so appendMedia is cleared; the gallery is preloaded with
                    // imageMedia so earlier picks stay selected.
                    appendMedia = false;
                    //获取权限
                    String msg = readApp.configBean.OverallSetting.isAuthorityDenied ?
                            context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例应用");
                    // The permission result arrives asynchronously; the popup is dismissed in both
                    // branches so it never stays open after the request.
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) mActivity, msg, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                // The selection comes back through onActivityResult with request
                                // code 188.
                                PictureSelector.create(AskQuestionFragment.this).openGallery(SelectMimeType.ofImage()).setImageEngine(AppConfigUtil.getInstance().getImageEngine())
                                        .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                                        .setMaxSelectNum(9)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(4)
                                        .setSelectionMode(2)
                                        .isDisplayCamera(true)
                                        .isPreviewImage(true).isGif(false)
                                        .isPreviewVideo(true)
                                        .setOutputCameraDir(DeviceUtils.getMediaDir(context))
                                        .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                                        .setCropEngine(new FileTypeUtil.ImageCropEngine())
                                        .isOriginalControl(false)
                                        .setSelectedData(imageMedia)
                                        .forResult(188);
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            });
            imageAlbumbtnBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String msg = readApp.configBean.OverallSetting.isAuthorityDenied ?
                            context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例应用");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) mActivity, msg, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                // This button opens the camera for one photo; the result is passed
                                // to handleImageResult with a null Intent, so it is appended to
                                // the existing images, or becomes the list when there are none.
                                PictureSelector.create(AskQuestionFragment.this).openCamera(SelectMimeType.ofImage())
                                        .setCropEngine(new FileTypeUtil.ImageCropEngine())
                                        .isCameraRotateImage(true)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                if (result != null) {
                                                    handleImageResult(null, result);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                }
            });
            videoCamerabtnBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // appendMedia is set here although only image handling reads it; this button
                    // opens the gallery for a single MP4 video.
                    appendMedia = true;
                    String msg = readApp.configBean.OverallSetting.isAuthorityDenied ?
                            context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例应用");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) mActivity, msg, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                PictureSelector.create(AskQuestionFragment.this).openGallery(SelectMimeType.ofVideo())
                                        .setImageEngine(AppConfigUtil.getInstance().getVideoEngine())
                                        .setFilterVideoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
                                        .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                                        .setMaxSelectNum(1)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(4)
                                        .setSelectionMode(1)
                                        .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                                        .isPreviewImage(true).isGif(false)
                                        .isPreviewVideo(true)
                                        .setOutputCameraDir(DeviceUtils.getMediaDir(context))
                                        .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                                        .setCropEngine(new FileTypeUtil.ImageCropEngine())
                                        .isOriginalControl(false)
                                        .forResult(909);
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                }
            });
            videoAlbumbtnBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String msg = readApp.configBean.OverallSetting.isAuthorityDenied ?
                            context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例应用");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) mActivity, msg, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                // Records one video from the camera with a 300-second limit; the
                                // result goes straight to handleVideoResult through the callback.
                                PictureSelector.create(AskQuestionFragment.this).openCamera(SelectMimeType.ofVideo())
                                        .setVideoQuality(0)
                                        .setRecordVideoMaxSecond(300)
                                        .setCropEngine(new FileTypeUtil.ImageCropEngine())
                                        .isCameraRotateImage(true)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                if (result != null) {
                                                    handleVideoResult(null, result);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                }
            });

            //音频-录音
            audioRecord.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String msg = readApp.configBean.OverallSetting.isAuthorityDenied ?
                            context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例应用");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) mActivity, msg, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                // Picks a single audio file restricted to the audio/mpeg type and
                                // a byte-size limit; the result returns through onActivityResult
                                // with code 1115.
                                PictureSelector.create(AskQuestionFragment.this).openGallery(SelectMimeType.ofAudio())
                                        .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                                        .setMaxSelectNum(1)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(4)
                                        .setFilterMaxFileSize(52428800L)
                                        .setQueryOnlyMimeType("audio/mpeg")
                                        .setSelectionMode(1)
                                        .isPreviewAudio(true)
                                        .isGif(false)
                                        .forResult(1115);
                                dismiss();
                            } else {
                                dismiss();
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            });
            cancelbtnBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });


            // Taps on the popup's root view, outside the buttons, close it, matching the
            // outside-touch setting.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            //操作方法指引
            audioGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard drops rapid repeat taps so the guide page opens once; its title
                    // reuses the audio hint string with the full-width question mark removed.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    String codeUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "politics/radioMethod/demo.html";
                    bundle.putString("url", codeUrl);
                    bundle.putString("columnName", context.getString(R.string.select_audio_hint).replace("？", ""));
                    bundle.putBoolean("isShowShare", false);
                    ColumnNavigator.openWebPage(context, bundle);
                    dismiss();
                }
            });
        }
    }

    /**
     * Preselects a choice when the catalog offers exactly one option, so the user need not open
     * that picker. The region is preselected only when that single region has no children, because
     * otherwise the user must still drill down in showCityPicker.
     */
    private void fillDefaultRegions() {
        if (classList != null && classList.size() == 1) {
            classId = classList.get(0).getId() + "";
            political_class_dialog.setText(classList.get(0).getName());
        }

        if (groupList != null && groupList.size() == 1) {
            groupId = groupList.get(0).getId() + "";
            political_group_dialog.setText(groupList.get(0).getName());
        }

        if (cityList != null && cityList.size() == 1 && cityList.get(0).getChildren().size() == 0) {
            cityId = cityList.get(0).getId() + "";
            political_city_dialog.setText(cityList.get(0).getName());
        }
    }

    private void initPrivacyOptions() {
        // setButtonTintList exists from API 21, so older devices keep the default button colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            political_privacy_pub.setButtonTintList(ColorStateList.valueOf(themeColor));
            political_privacy_pri.setButtonTintList(ColorStateList.valueOf(themeColor));
            user_privacy_pub.setButtonTintList(ColorStateList.valueOf(themeColor));
            user_privacy_pri.setButtonTintList(ColorStateList.valueOf(themeColor));
            political_privacy_check.setButtonTintList(ColorStateList.valueOf(themeColor));
        }
        // The secrecy section appears only when agreementMode is 1, and its listeners are attached
        // only then, so isSecrecy cannot change while the section is hidden.
        privacyVisible = agreementMode == 1;
        if (privacyVisible) {
            privacy_parent_layout.setVisibility(View.VISIBLE);
            privacy_parent_layout_tv.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite1.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite2.setVisibility(View.VISIBLE);
            political_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each radio button's listener sets the hint for both its checked and
                    // unchecked states, so the text follows whichever button is selected; only the
                    // checked branch changes isSecrecy.
                    if (isChecked) {
                        political_privacy_hint_tv.setText(mContext.getResources().getString(R.string.political_privacy_pub));
                        isSecrecy = false;
                    } else {
                        political_privacy_hint_tv.setText(mContext.getResources().getString(R.string.political_privacy_pri));
                    }

                }
            });
            political_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        political_privacy_hint_tv.setText(mContext.getResources().getString(R.string.political_privacy_pri));
                        isSecrecy = true;
                    } else {
                        political_privacy_hint_tv.setText(mContext.getResources().getString(R.string.political_privacy_pub));
                    }
                }
            });
        } else {
            privacy_parent_layout.setVisibility(View.GONE);
            privacy_parent_layout_tv.setVisibility(View.GONE);
            political_privacy_bottom_splite1.setVisibility(View.GONE);
            political_privacy_bottom_splite2.setVisibility(View.GONE);
        }
    }

    private void initUserPrivacyOptions() {
        // The identity section appears only when anonymousMode is 1; the public button reveals the
        // name and phone rows and the private button hides them.
        userPrivacyVisible = anonymousMode == 1;
        if (userPrivacyVisible) {
            user_privacy_parent_layout.setVisibility(View.VISIBLE);
            user_privacy_hint_layout.setVisibility(View.VISIBLE);
            user_name_layout.setVisibility(View.VISIBLE);
            user_phone_layout.setVisibility(View.VISIBLE);
            user_phone_bottom_splite.setVisibility(View.VISIBLE);
            user_name_bottom_splite.setVisibility(View.VISIBLE);
            user_privacy_splite1.setVisibility(View.VISIBLE);
            user_privacy_splite2.setVisibility(View.VISIBLE);
            user_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        user_privacy_hint_tv.setText(mContext.getResources().getString(R.string.user_political_privacy_pub));
                        user_name_layout.setVisibility(View.VISIBLE);
                        user_phone_layout.setVisibility(View.VISIBLE);
                        user_phone_bottom_splite.setVisibility(View.VISIBLE);
                        user_name_bottom_splite.setVisibility(View.VISIBLE);
                        isAnonymous = false;
                    } else {
                        user_privacy_hint_tv.setText(mContext.getResources().getString(R.string.user_political_privacy_pri));
                    }

                }
            });
            user_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        user_privacy_hint_tv.setText(mContext.getResources().getString(R.string.user_political_privacy_pri));
                        user_name_layout.setVisibility(View.GONE);
                        user_phone_layout.setVisibility(View.GONE);
                        user_phone_bottom_splite.setVisibility(View.GONE);
                        user_name_bottom_splite.setVisibility(View.GONE);
                        isAnonymous = true;
                    } else {
                        user_privacy_hint_tv.setText(mContext.getResources().getString(R.string.user_political_privacy_pub));
                    }
                }
            });
        } else {
            user_privacy_parent_layout.setVisibility(View.GONE);
            user_privacy_hint_layout.setVisibility(View.GONE);
            user_privacy_splite1.setVisibility(View.GONE);
            user_privacy_splite2.setVisibility(View.GONE);
            // With the section hidden, name and phone are preloaded from the account;
            // submitQuestion later replaces both with the edit-box values once they pass
            // validation.
            Account account = readApp.getAccountInfo();
            if (account != null) {
                userName = AppConfig.getInstance().nickName;
                userPhone = account.getMobile();
            }

        }
    }

    /**
     * Rebuilds the image grid from a picker result. A gallery Intent replaces or extends
     * imageMedia according to appendMedia, while a camera list (spaces) extends it, or becomes it
     * when nothing is held. imagePaths is then rebuilt from imageMedia in order, using the real
     * path on Android Q and above and the picker path below.
     */
    private void handleImageResult(Intent data, ArrayList<LocalMedia> spaces) {
        if (data != null) {
            //先判断是否为重新追加图片还是重新选择图片
            if (!appendMedia) {
                imageMedia = PictureSelector.obtainSelectorList(data);
            } else {
                imageMedia.addAll(PictureSelector.obtainSelectorList(data));
            }
        } else if (spaces != null) {
            if (imageMedia == null || imageMedia.size() == 0) {
                imageMedia = spaces;
            } else {
                imageMedia.addAll(spaces);
            }
        }
        if (imageMedia == null) {
            imageMedia = new ArrayList<>();
        }
        imagePaths.clear();
        for (int i = 0; i < imageMedia.size(); i++) {
            LocalMedia media = imageMedia.get(i);
            String path;
            if (DeviceUtils.isAndroidQ()) {
                path = media.getRealPath();
            } else {
                path = media.getPath();
            }

            imagePaths.add(path);
        }
        if (imagePaths.contains("camera_default")) {
            imagePaths.remove("camera_default");
        }

        // Counter and add tile: 4 images give 4 paths plus the add tile and the label "4/9";
        // exactly 9 give "9/9" with no add tile, so the grid can no longer open the picker; more
        // than 9 get no add tile and leave the label unchanged.
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
            political_attachments_img_size.setText((imagePaths.size() - 1) + "/9");
        } else if (imagePaths.size() > 9) {
            if (imagePaths.contains("camera_default")) {
                imagePaths.remove("camera_default");
            }
        } else {
            political_attachments_img_size.setText((imagePaths.size()) + "/9");
        }
        imageAdapter.notifyDataSetChanged();
        // Grid sizing counts the add tile, e.g. 4 images plus the tile make 5 tiles, shown in 3
        // columns.
        updateGridLayout(imagePaths.size(), 1);
    }

    /**
     * Takes the first video from a gallery Intent or a camera list, replacing any earlier one;
     * videoPath keeps the file to upload and videoPaths gets what the grid shows.
     */
    private void handleVideoResult(Intent data, ArrayList<LocalMedia> spaces) {
        if (data != null) {
            videoMedia = PictureSelector.obtainSelectorList(data);
        } else if (spaces != null) {
            videoMedia = spaces;
        }
        if (videoMedia == null) {
            videoMedia = new ArrayList<>();
        }
        // On Android Q and above the grid shows a JPEG thumbnail instead of the video. The media
        // id is taken from the last segment of the picker path, which must parse as a number; any
        // failure falls back to showing the picker path.
        if (DeviceUtils.isAndroidQ() && videoMedia.size() > 0) {
            videoPath = videoMedia.get(0).getRealPath();
        } else {
            videoPath = videoMedia.get(0).getPath();
        }
        //加载视频截图
        if (DeviceUtils.isAndroidQ()) {
            try {
                String[] videoPathStrings = videoMedia.get(0).getPath().split("/");
                long videoId = Long.valueOf(videoPathStrings[videoPathStrings.length - 1]);
                Bitmap thumbnail = getVideoThumbnail(mContext.getContentResolver(), videoId);

                // The timestamp, formatted yyyyMMdd_HHmmss, makes the thumbnail file name unique
                // to the second.
                String timeStamp =
                        new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                // A non-cancellable progress dialog covers thumbnail saving, and the worker thread
                // dismisses it when done.
                progressDialog = new MaterialDialog.Builder(getActivity())
                        .progress(true, 0)
                        .title(getString(R.string.uploadfile_waiting_title))
                        .widgetColor(themeColor)
                        .cancelable(false)
                        .content("正在生成缩略图...")
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .build();
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Saving the bitmap runs off the main thread. The list swap is posted to the UI
                // thread first and the arg1 = 0 message sent after it, so the video grid refresh
                // runs after videoPaths holds the thumbnail path.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (thumbnail != null) {
                            BitmapUtils.saveBitmap(thumbnail, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                        }
                        String imagePath = BitmapUtils.saveDir + "/" + "tempVideoThumbnail" + timeStamp + ".jpg";
                        Logger.debug("log", "临时缩略图path : " + imagePath);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoPaths.clear();
                                videoPaths.add(imagePath);
                            }
                        });
                        Message msg = new Message();
                        msg.arg1 = 0;
                        ReminderManager2.getInstance().handler.sendMessage(msg);
                        progressDialog.dismiss();
                    }
                }).start();

            } catch (Throwable e) {
                // The fallback grid entry is the picker path itself.
                e.printStackTrace();
                videoPaths.clear();
                videoPaths.add(videoMedia.get(0).getPath());
                videoAdapter.notifyDataSetChanged();
            }
        } else {
            videoPaths.clear();
            videoPaths.add(videoMedia.get(0).getPath());
            videoAdapter.notifyDataSetChanged();
        }

        // Video is limited to one entry, so the counter always reads 1/1 after a pick.
        political_attachments_video_size.setText(1 + "/" + 1);
    }

    /**
     * Copies form values into submitParams and starts the first upload step: images if any, else
     * video, else audio, else a direct submit. An anonymous question keeps the name field, which
     * submitQuestion has already set to "匿名", and sends an empty phone.
     */
    private void submitWithAttachments() {
        submitParams.put("title", title);
        submitParams.put("content", content);
        submitParams.put("isAnonymous", isAnonymous ? "1" : "0");
        if (!isAnonymous) {
            submitParams.put("userName", userName);
            submitParams.put("phone", userPhone);
        } else {
            submitParams.put("userName", userName);
            submitParams.put("phone", "");
        }
        submitParams.put("isSecrecy", isSecrecy ? "1" : "0");
        submitParams.put("groupID", classId);//groupID ，类型，通过Catalog获取
        submitParams.put("acceptDep", groupId);
        submitParams.put("regionID", cityId);

        // The add tiles are removed first because the later steps decide what to upload by list
        // size, and a leftover "camera_default" would count as an attachment; they are restored
        // only in onPublishResult.
        if (imagePaths.contains("camera_default")) {
            imagePaths.remove("camera_default");
        }
        if (videoPaths.contains("camera_default")) {
            videoPaths.remove("camera_default");
        }
        if (audioPaths.contains("camera_default")) {
            audioPaths.remove("camera_default");
        }
        ToastUtils.show("正在提交");
        Logger.debug("log", "uploadImages前:" + submitParams.toString());
        // Only the first step is chosen here; each completion callback (onEndUploadedImages,
        // onVideoUploaded, onAudioUploaded) starts the next step or submits.
        if (imagePaths.size() > 0) {
            uploadImages();
        } else if (videoPaths.size() > 0) {
            uploadVideo();
        } else if (audioPaths.size() > 0) {
            uploadAudio();
        } else {
            Logger.debug("log", "无附件上传:" + submitParams.toString());
            if (askPresenter != null) {
                askPresenter.submitQuestion(submitParams);
            }
        }
    }

    /**
     * The compression input maps each path to itself; the LinkedHashMap keeps grid order, and
     * duplicate paths collapse into one entry. Completion arrives in onEndCompressImages.
     */
    private void uploadImages() {
        imagesUploading = true;
        LinkedHashMap<String, String> uploadMap = new LinkedHashMap<String, String>();
        for (int i = 0; i < imagePaths.size(); i++) {
            uploadMap.put(imagePaths.get(i), imagePaths.get(i));
        }
        imageUploader.compressImages(uploadMap);
    }

    /**
     * Runs on a new thread; on Android Q and above the real path in videoPath is sent because
     * videoPaths holds a thumbnail. Type 1 marks video, as onAudioUploadProgress also reads it,
     * and the result arrives in onVideoUploaded.
     */
    private void uploadVideo() {
        videoUploading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (DeviceUtils.isAndroidQ()) {
                    askPresenter.uploadFile(videoPath, 1);
                } else {
                    if (videoPaths.contains("camera_default")) {
                        videoPaths.remove("camera_default");
                    }
                    if (videoPaths.size() > 0) {
                        askPresenter.uploadFile(videoPaths.get(0), 1);
                    }
                }
            }
        }).start();

    }

    /**
     * The path is chosen on the calling thread and stored in uploadFilePath before the worker
     * starts; type 2 marks audio, and the result arrives in onAudioUploaded.
     */
    private void uploadAudio() {
        if (DeviceUtils.isAndroidQ()) {
            uploadFilePath = audioPath;
        } else {
            if (audioPaths.contains("camera_default")) {
                audioPaths.remove("camera_default");
            }
            if (audioPaths.size() > 0) {
                uploadFilePath = audioPaths.get(0);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                askPresenter.uploadFile(uploadFilePath, 2);
            }
        }).start();
    }

    /**
     * Deletes the same index from imagePaths and imageMedia, which relies on the two lists staying
     * aligned; the trailing add tile has no imageMedia entry. Afterwards the add tile is restored
     * if missing and the label shows the remaining count, e.g. removing one of 4 images gives
     * "3/9".
     */
    public void removeImage(int position) {
        if (position <= imagePaths.size()) {
            imagePaths.remove(position);
            imageMedia.remove(position);
            political_attachments_img_size.setText(imageMedia.size() + "/9");
            updateGridLayout(imagePaths.size(), 1);
            if (imagePaths.size() < 9) {
                if (!imagePaths.contains("camera_default")) {
                    imagePaths.add("camera_default");
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also clears videoPath so the upload chain no longer sees a video, and brings the add tile
     * back so the user can pick again.
     */
    public void removeVideo(int position) {
        if (position <= videoPaths.size()) {
            videoPaths.remove(position);
            videoMedia.remove(position);
            videoPath = "";
            political_attachments_video_size.setText(videoMedia.size() + "/" + 1);
            if (videoPaths.size() < 9) {
                if (!videoPaths.contains("camera_default")) {
                    videoPaths.add("camera_default");
                }
            }
            videoAdapter.notifyDataSetChanged();
            updateGridLayout(videoPaths.size(), 2);
        }
    }

    /**
     * Mirrors removeVideo, clearing audioPath so uploadAudio and the completion checks skip audio.
     */
    public void removeAudio(int position) {
        if (position <= audioPaths.size()) {
            audioPaths.remove(position);
            audioMedia.remove(position);
            audioPath = "";
            political_attachments_audio_size.setText(audioMedia.size() + "/" + 1);
            if (audioPaths.size() < 9) {
                if (!audioPaths.contains("camera_default")) {
                    audioPaths.add("camera_default");
                }
            }
            audioAdapter.notifyDataSetChanged();
            updateGridLayout(audioPaths.size(), 3);
        }
    }

    /**
     * 根据数量改变gridview的宽度和列数
     */
    public void updateGridLayout(int size, int type) {
        // Width is 60 dp per tile for up to three tiles, and the column count equals the tile
        // count capped at 3: 1 tile gives 60 dp and one column, while 5 tiles give 180 dp and
        // three columns, with the rest wrapping to new rows. Only the grid named by type (1 image,
        // 2 video, other audio) is changed.
        LinearLayout.LayoutParams iamge_linearParams = (LinearLayout.LayoutParams) grideview_images_bl.getLayoutParams();
        LinearLayout.LayoutParams viedo_linearParams = (LinearLayout.LayoutParams) grideview_video_bl.getLayoutParams();
        LinearLayout.LayoutParams audio_linearParams = (LinearLayout.LayoutParams) grideview_audio_bl.getLayoutParams();
        int width = size > 3 ? 3 : size;
        iamge_linearParams.width = DensityUtils.dip2px(mContext, width * 60);

        if ((type == 1)) {
            grideview_images_bl.setLayoutParams(iamge_linearParams);
        } else if ((type == 2)) {//视频
            viedo_linearParams.width = DensityUtils.dip2px(mContext, width * 60);
            grideview_video_bl.setLayoutParams(viedo_linearParams);
        } else {
            audio_linearParams.width = DensityUtils.dip2px(mContext, width * 60);
            grideview_audio_bl.setLayoutParams(audio_linearParams);
        }

        if (size <= 3) {
            if ((type == 1)) {
                grideview_images_bl.setNumColumns(size);
            } else if ((type == 2)) {
                grideview_video_bl.setNumColumns(size);
            } else {
                grideview_audio_bl.setNumColumns(size);
            }
        } else {
            if ((type == 1)) {
                grideview_images_bl.setNumColumns(3);
            } else if ((type == 2)) {
                grideview_video_bl.setNumColumns(3);
            } else {
                grideview_audio_bl.setNumColumns(3);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Presenters are detached and nulled and the loading dialog dismissed. Pending handler
        // messages are dropped, and the singleton's handler is replaced with a plain main-looper
        // handler only if it is still this fragment's, so a newer owner keeps its own.
        super.onDestroy();
        if (catalogPresenter != null) {
            catalogPresenter.detachView();
            catalogPresenter = null;
        }
        if (askPresenter != null) {
            askPresenter.detachView();
            askPresenter = null;
        }
        if (getLoadingDialog() != null) {
            getLoadingDialog().dismiss();
            loadingDialog = null;
        }
        if (uploadHandler != null) {
            uploadHandler.removeCallbacksAndMessages(null);
            if (ReminderManager2.getInstance().handler == uploadHandler) {
                ReminderManager2.getInstance().handler = new Handler(Looper.getMainLooper());
            }
            uploadHandler = null;
        }
    }

    @OnClick({R.id.political_group_dialog, R.id.group_more, R.id.political_class_dialog, R.id.class_more, R.id.political_city_dialog, R.id.city_more,R.id.privacy_url})
    public void onViewClicked(View view) {
        // ClickGuard drops rapid repeat taps. Each label and its arrow icon open the same picker:
        // type 1 for the class, type 2 for the department, and the region dialog for the city.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.political_class_dialog:
            case R.id.class_more:
                showWheelPicker(classList, mContext.getResources().getString(R.string.political_select_hint_2), 1);
                break;
            case R.id.political_group_dialog:
            case R.id.group_more:
                showWheelPicker(groupList, mContext.getResources().getString(R.string.political_select_hint_1), 2);
                break;
            case R.id.city_more:
            case R.id.political_city_dialog:
                showCityPicker(classList, mContext.getResources().getString(R.string.political_select_hint_3));
                break;
            // Opens the user-agreement web page with sharing turned off.
            case R.id.privacy_url:{
                if (ClickGuard.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                String severUrl = "https://h5.newsapp.example/api/".replace("api/", "");
                String codeUrl = severUrl + "politics/privacy/demo.html";
                bundle.putString("url", codeUrl);
                bundle.putString("columnName", "用户协议");
                bundle.putBoolean("isShowShare", false);
                ColumnNavigator.openWebPage(mContext, bundle);
            }
            break;
        }
    }

    private void showWheelPicker(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> list, String title, int type) {
        // Shows a bottom wheel dialog over the class list (type 1) or the department list (type
        // 2); nothing opens until the catalog has filled the list. Choices apply as the wheel
        // reports them, there is no confirm button, and tapping outside closes the dialog.
        if (list == null || list.size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.view_political_class_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelListview);
        LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        if (readApp.isDarkMode) {
            ((GradientDrawable) parent_layout.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        TextView dialogTitle = (TypefaceTextView) view.findViewById(R.id.dialog_title);
        dialogTitle.setText(title);
        dialogTitle.setTextColor(themeColor);

        // Reported indexes are turned back into list indexes by subtracting this same offset, so a
        // reported 4 means list item 2.
        int offset = 2;
        wheelView.setOffset(offset);
        wheelView.setItems(list);
        // The starting row is the saved index for this list when one exists, otherwise the shared
        // selectedWheelIndex, which starts at 0; it falls back to row 0 when it is past the end of
        // the list.
        selectedWheelIndex = type == 1 ? selectedClassIndex == -1 ? selectedWheelIndex : selectedClassIndex : selectedGroupIndex == -1 ? selectedWheelIndex : selectedGroupIndex;
        if (list.size() > selectedWheelIndex) {
            wheelView.setSeletion(selectedWheelIndex);
        } else {
            wheelView.setSeletion(0);
        }
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                int realIndex = selectedIndex - offset;
                if (type == 1) {//classList
                    // The first callback for each list commits the row at selectedWheelIndex, or
                    // row 0 when that is past the end, rather than the reported row, then clears
                    // the flag.
                    if (firstClassPick) {
                        classId = classList.get(selectedWheelIndex >= classList.size() ? 0 : selectedWheelIndex).getId() + "";
                        political_class_dialog.setText(classList.get(selectedWheelIndex >= classList.size() ? 0 : selectedWheelIndex).getName());
                        firstClassPick = false;
                    } else {
                        // Later callbacks first reapply the saved pick, then replace it when the
                        // reported row lies inside the list; a row past the end leaves the saved
                        // pick in place.
                        if (selectedClassIndex != -1) {
                            classId = classList.get(selectedClassIndex).getId() + "";
                            political_class_dialog.setText(classList.get(selectedClassIndex).getName());
                        }
                        if (realIndex < classList.size()) {
                            classId = classList.get(realIndex).getId() + "";
                            political_class_dialog.setText(item);
                            selectedClassIndex = realIndex;
                        } else {
                            return;
                        }
                    }
                } else if (type == 2) {//groupList
                    if (firstGroupPick) {
                        groupId = groupList.get(selectedWheelIndex >= groupList.size() ? 0 : selectedWheelIndex).getId() + "";
                        political_group_dialog.setText(groupList.get(selectedWheelIndex >= groupList.size() ? 0 : selectedWheelIndex).getName());
                        firstGroupPick = false;
                    } else {
                        if (selectedGroupIndex != -1) {
                            groupId = groupList.get(selectedGroupIndex).getId() + "";
                            political_group_dialog.setText(groupList.get(selectedGroupIndex).getName());
                        }
                        if (realIndex < groupList.size()) {
                            groupId = groupList.get(realIndex).getId() + "";
                            political_group_dialog.setText(item);
                            selectedGroupIndex = realIndex;
                        } else {
                            return;
                        }
                    }
                }

            }
        });
    }

    int selectedWheelIndex = 0;

    int selectedCityIndex = 0;
    int selectedTownIndex = 0;

    int selectedStreetIndex = 0;

    private void showCityPicker(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> list, String title) {
        // Bottom dialog that drills down the region tree up to three levels in one list view, with
        // the adapter's level telling which depth a tap is at. The choice is committed, and the
        // dialog closed, at the first level with no children or at the third level.
        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.view_political_city_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        TextView dialogTitle = (TypefaceTextView) view.findViewById(R.id.dialog_title);

        LinearLayout provinces_layout = (LinearLayout) view.findViewById(R.id.provinces_layout);
        TypefaceTextView provinces_tv = (TypefaceTextView) view.findViewById(R.id.provinces_tv);
        ImageView provinces_line = (ImageView) view.findViewById(R.id.provinces_line);
        LinearLayout city_layout = (LinearLayout) view.findViewById(R.id.city_layout);
        TypefaceTextView city_tv = (TypefaceTextView) view.findViewById(R.id.city_tv);
        ImageView city_line = (ImageView) view.findViewById(R.id.city_line);

        LinearLayout country_layout = (LinearLayout) view.findViewById(R.id.country_layout);
        TypefaceTextView country_tv = (TypefaceTextView) view.findViewById(R.id.country_tv);
        ImageView country_line = (ImageView) view.findViewById(R.id.country_line);

        ListViewOfNews listView = (ListViewOfNews) view.findViewById(R.id.listview);

        // The gray theme turns the level indicator lines gray; otherwise they are tinted with the
        // theme colour.
        if (themeData.themeGray == 1) {
            GrayUtils.setGray(provinces_line);
            GrayUtils.setGray(city_line);
            GrayUtils.setGray(country_line);
        } else {
            provinces_line.setColorFilter(themeColor);
            city_line.setColorFilter(themeColor);
            country_line.setColorFilter(themeColor);
        }

        dialogTitle.setText(title);
        dialogTitle.setTextColor(themeColor);
        PoliticalCityCheckAdapter adapter = new PoliticalCityCheckAdapter(mContext, cityList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of the data, so they are decremented first; tapping
                // row 1 selects index 0.
                position--;
                if (adapter.getLevel() == 0) {
                    provinces_tv.setText(cityList.get(position).getName());
                    provinces_line.setVisibility(View.INVISIBLE);
                    selectedCityIndex = position;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cities = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>) cityList.get(selectedCityIndex).getChildren();
                    adapter.setLevel(1);
                    adapter.setCities(cities);
                    city_layout.setVisibility(View.VISIBLE);
                    city_line.setVisibility(View.VISIBLE);

                    // A top-level region with no children is itself the answer: its name and id
                    // are used and the dialog closes.
                    if (cityList.get(selectedCityIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(cityList.get(selectedCityIndex).getName());
                        cityId = cityList.get(selectedCityIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (adapter.getLevel() == 1) {
                    city_tv.setText(cityList.get(selectedCityIndex).getChildren().get(position).getName());
                    city_line.setVisibility(View.INVISIBLE);
                    selectedTownIndex = position;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> districts = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>) cityList.get(selectedCityIndex).getChildren().get(selectedTownIndex).getChildren();
                    adapter.setLevel(2);
                    adapter.setDistricts(districts);

                    country_layout.setVisibility(View.VISIBLE);
                    country_line.setVisibility(View.VISIBLE);
                    // The second level ends the same way when it has no children; the label joins
                    // the two names, e.g. "A" and "B" become "AB", and the id is the second-level
                    // one.
                    if (cityList.get(selectedCityIndex).getChildren().get(selectedTownIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(cityList.get(selectedCityIndex).getName() + cityList.get(selectedCityIndex).getChildren().get(selectedTownIndex).getName());
                        cityId = cityList.get(selectedCityIndex).getChildren().get(selectedTownIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (adapter.getLevel() == 2) {
                    country_tv.setText(cityList.get(selectedCityIndex).getChildren().get(selectedTownIndex).getChildren().get(position).getName());
                    selectedStreetIndex = position;
                    // The third level always finishes: the label joins all three names with no
                    // separator, and cityId is the leaf's id.
                    political_city_dialog.setText(
                            cityList.get(selectedCityIndex).getName()
                                    + cityList.get(selectedCityIndex).getChildren().get(selectedTownIndex).getName()
                                    + cityList.get(selectedCityIndex).getChildren().get(selectedTownIndex).getChildren().get(selectedStreetIndex).getName());
                    cityId = cityList.get(selectedCityIndex).getChildren().get(selectedTownIndex).getChildren().get(selectedStreetIndex).getId() + "";
                    dialog.dismiss();
                }

            }
        });
        provinces_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        country_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * 提交按钮
     */
    public void submit() {
        // Entry point for the host's submit button; validation and the upload chain both start in
        // submitQuestion.
        submitQuestion();
    }

    public MaterialDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * 隐藏加载对话框
     *
     * @param force 是否强迫关闭
     */
    public void dismissLoading(boolean force) {
        // Closes only when force is true; a false call leaves the dialog showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (force) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingMessage(String title) {
        // Skipped once the fragment is detached or its activity is finishing. The first call
        // builds and shows the dialog; later calls only change its text and reshow it if hidden,
        // which is how the progress callbacks keep updating one dialog.
        if (isDetached() || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(mContext)
                    .content(title)
                    .cancelable(false)
                    .widgetColor(themeColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(),
                            ReaderApplication.getInstace().getTypeface())
                    .show();
            loadingDialog.setCancelable(false);
        } else {
            loadingDialog.setContent(title);
            if (!loadingDialog.isShowing() && !isDetached()) {
                loadingDialog.showIn(mActivity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onFirstUserVisible() {

    }

    protected void onLazyRefresh() {

    }

    @Override
    public void getMyPoliticalList(boolean isrefresh, int page, int pageSize, ArrayList<PoliticalBean.PoliticalListchildBean> list) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse response) {

    }

    @Override
    public void getPoliticalList(boolean isrefresh, int page, int pageSize, ArrayList<PoliticalBean.PoliticalListchildBean> list) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse response) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean list) {
        // The three lists come from the response's type, accepting-department and region fields;
        // fillDefaultRegions then preselects any list with a single option.
        classList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) list.getType();
        groupList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) list.getAcceptDep();
        cityList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) list.getRegion();
        fillDefaultRegions();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {


    }


    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }


    /**
     * An empty URL counts as failure and is handed to the presenter. Otherwise the video entry is
     * appended to attachmentJson as text: the closing bracket is cut and ",{...}]" added, so a
     * one-image array becomes a two-item array; with no images a new one-item array is made.
     */
    @Override
    public void onVideoUploaded(String url) {
        if (!StringUtils.isEmpty(url)) {
            JSONObject imageJson = new JSONObject();
            try {
                imageJson.put("url", url);
                imageJson.put("order", "1");
                imageJson.put("type", "mp4");
                if (!StringUtils.isEmpty(attachmentJson)) {
                    attachmentJson = attachmentJson.substring(0, attachmentJson.length() - 1) + "," + imageJson.toString() + "]";
                } else {
                    JSONArray newJsonArray = new JSONArray();
                    newJsonArray.put(imageJson);
                    attachmentJson = newJsonArray.toString();
                }

                // Audio goes next when it is present and not already uploading; otherwise the
                // collected attachments are submitted now.
                if (!audioUploading && (audioPaths.size() > 0 || !StringUtils.isEmpty(audioPath))) {
                    uploadAudio();
                } else {
                    submitParams.put("attachment", attachmentJson);
                    askPresenter.submitQuestion(submitParams);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            askPresenter.onSubmitFailed();
        }
    }


    @Override
    public void onAudioUploaded(String url) {
        // Last step of the chain: appends the mp3 entry the same way and always submits, or
        // reports failure on an empty URL; each video or audio entry carries order "1".
        if (!StringUtils.isEmpty(url)) {
            JSONObject imageJson = new JSONObject();
            try {
                imageJson.put("url", url);
                imageJson.put("order", "1");
                imageJson.put("type", "mp3");

                if (!StringUtils.isEmpty(attachmentJson)) {
                    attachmentJson = attachmentJson.substring(0, attachmentJson.length() - 1) + "," + imageJson.toString() + "]";
                } else {
                    JSONArray newJsonArray = new JSONArray();
                    newJsonArray.put(imageJson);
                    attachmentJson = newJsonArray.toString();
                }
                submitParams.put("attachment", attachmentJson);
                askPresenter.submitQuestion(submitParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            askPresenter.onSubmitFailed();
        }
    }

    @Override
    public void onPublishResult(boolean isSuccess) {
        // Runs after every submit attempt, success or not: all three grids go back to just the add
        // tile, and media lists, paths, attachment JSON and upload flags are cleared, so a retry
        // starts with no attachments. Text fields and picker choices stay as they were.
        imagePaths.clear();
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        videoPath = "";
        videoPaths.clear();
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }

        audioPath = "";
        audioPaths.clear();
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }
        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }

        attachmentJson = null;
        submitParams.remove("attachment");
        imageMedia = new ArrayList<>();
        videoMedia = new ArrayList<>();
        audioMedia = new ArrayList<>();

        imagesUploading = false;
        videoUploading = false;
        audioUploading = false;
        if (isSuccess) {
            ToastUtils.show("提交成功");
            // When hosted in HomeActivityNew the activity is kept, because finishing it would close
            // the host rather than just this form.
            if (!(mActivity instanceof HomeActivityNew)) {
                mActivity.finish();
            }
        } else {
            // Failure is passed back to the presenter after the reset.
            askPresenter.onSubmitFailed();
        }
    }


    private void submitQuestion() {
        // Validates in a fixed order and stops at the first problem with a toast: class, region,
        // department, title, content, name, phone, phone length, agreement. Title and content are
        // stored only once they pass.
        String askTitle = political_title_edit.getText().toString().trim();
        String askContent = political_content_edit.getText().toString().trim();
        String name = political_user_name_edit.getText().toString().trim();
        String phone = political_user_phone_edit.getText().toString().trim();

        if (StringUtils.isEmpty(classId)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_class) + "不能为空");
            return;
        }
        if (StringUtils.isEmpty(cityId)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_city) + "不能为空");
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_group) + "不能为空");
            return;
        }
        if (StringUtils.isEmpty(askTitle)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_title_1) + "不能为空");
            return;
        } else {
            title = askTitle;
        }
        if (StringUtils.isEmpty(askContent)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_content) + "不能为空");
            return;
        } else {
            content = askContent;
        }

        // A name is required when the identity section is hidden, or when it is shown with the
        // private option unchecked; with private checked, or isAnonymous set, the name becomes
        // "匿名".
        if ((!userPrivacyVisible && StringUtils.isEmpty(name)) || (StringUtils.isEmpty(name) && userPrivacyVisible && !user_privacy_pri.isChecked())) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_user_name) + "不能为空");
            return;
        } else if (userPrivacyVisible && (user_privacy_pri.isChecked() || isAnonymous)) {
            userName = "匿名";
        } else {
            userName = name;
        }

        // A phone is required only when the section is shown and public. The public and hidden
        // cases take the typed phone; the private case keeps userPhone, falling back to an empty
        // string.
        if (StringUtils.isEmpty(phone) && userPrivacyVisible && !user_privacy_pri.isChecked()) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_user_phone) + "不能为空");
            return;
        } else if (userPrivacyVisible && !user_privacy_pri.isChecked()) {
            userPhone = phone;
        } else if (!userPrivacyVisible) {
            userPhone = phone;
        } else {
            if (StringUtils.isEmpty(userPhone)) {
                userPhone = "";
            }
        }

        // Length check: with the section hidden an empty phone fails; otherwise any non-empty
        // phone that isn't exactly 11 characters fails unless private is checked, e.g. a
        // 10-character number with public chosen is rejected.
        if ((!userPrivacyVisible && StringUtils.isEmpty(phone)) || (!StringUtils.isEmpty(phone) && phone.length() != 11 && !user_privacy_pri.isChecked())) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
            return;
        }
        // The agreement box must be checked even when the secrecy section is hidden.
        if (!political_privacy_check.isChecked()) {
            ToastUtils.show("需要同意" + mContext.getResources().getString(R.string.political_ask_privacy_agreed_tv));
            return;
        }
        submitWithAttachments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored. The codes match the popup: 188 images, 909 video,
        // 1115 audio, with the audio case handled inline.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                if (data != null) {
                    handleImageResult(data, null);
                }
            } else if (requestCode == 909) {
                if (data != null) {
                    handleVideoResult(data, null);
                }
            } else if (requestCode == 1115) {
                if (data != null) {
                    audioMedia = PictureSelector.obtainSelectorList(data);
                    // On Android Q and above the upload path prefers the real path and falls back
                    // to the sandbox copy when that is blank; the grid entry then goes through the
                    // same thumbnail routine as handleVideoResult, posting arg1 = 1 to refresh the
                    // audio grid.
                    if (DeviceUtils.isAndroidQ()) {
                        audioPath = audioMedia.get(0).getRealPath();
                        if (StringUtils.isBlank(audioPath)) {
                            audioPath = audioMedia.get(0).getSandboxPath();
                        }
                        Logger.debug("log", "AndroidQVideoPath:" + audioPath);
                        try {
                            String[] audioPathStrings = audioMedia.get(0).getPath().split("/");
                            long audioId = Long.valueOf(audioPathStrings[audioPathStrings.length - 1]);
                            Bitmap thumbnail = getVideoThumbnail(mContext.getContentResolver(), audioId);
                            String timeStamp =
                                    new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                            progressDialog = new MaterialDialog.Builder(getActivity())
                                    .progress(true, 0)
                                    .title(getString(R.string.uploadfile_waiting_title))
                                    .widgetColor(themeColor)
                                    .cancelable(false)
                                    .content("正在生成缩略图...")
                                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                    .build();
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (thumbnail != null) {
                                        BitmapUtils.saveBitmap(thumbnail, "tempAudioThumbnail" + timeStamp + ".jpg", 80);
                                    }
                                    String imagePath = BitmapUtils.saveDir + "/" + "tempAudioThumbnail" + timeStamp + ".jpg";
                                    Logger.debug("log", "临时缩略图path : " + imagePath);
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            audioPaths.clear();
                                            audioPaths.add(imagePath);
                                        }
                                    });
                                    Message msg = new Message();
                                    msg.arg1 = 1;
                                    ReminderManager2.getInstance().handler.sendMessage(msg);
                                    progressDialog.dismiss();
                                }
                            }).start();

                        } catch (Throwable e) {
                            e.printStackTrace();
                            audioPaths.clear();
                            audioPaths.add(audioMedia.get(0).getPath());
                            audioAdapter.notifyDataSetChanged();
                        }
                    } else {
                        audioPaths.clear();
                        audioPaths.add(audioMedia.get(0).getPath());
                        audioAdapter.notifyDataSetChanged();
                    }

                    // Audio is single-entry, so the label reads 1/1.
                    political_attachments_audio_size.setText(1 + "/" + 1);
                }
            }
        }
    }

    @Override
    public void onStartCompressImages() {
        // Image uploads report in this order: compression start, compression progress, compression
        // end (which starts the upload), upload start, upload progress, upload end, all updating
        // the one loading dialog.
        showLoadingMessage(getResources().getString(R.string.upload_compress_start_hint, "图片"));
        Logger.debug("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        Logger.debug("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        // Progress may arrive on a worker thread, so the dialog update is posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingMessage(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> imagesMap) {
        Logger.debug("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + imagesMap);
        // Compressed files are uploaded with the "politics" and "pic" arguments; completion
        // arrives in onEndUploadedImages.
        imageUploader.uploadImages("politics", "pic", imagesMap);
    }

    @Override
    public void onStartUploadedImages() {
        showLoadingMessage(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingMessage(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onAudioUploadProgress(long progress, int questionType) {
        // Shared by video and audio uploads: type 1 reads as video, any other value as audio.
        String typeString = questionType == 1 ? "视频" : "音频";
        String showMessage = "正在上传" + typeString + "," + "上传进度:" + progress + "%";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingMessage(showMessage);
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> imagesMap) {
        // Builds a fresh attachment array from the uploaded URLs, numbering order from 1 in the
        // map's iteration order with type jpg, e.g. two images give orders "1" and "2". Nothing is
        // built when the presenter is already gone.
        dismissLoading(true);
        Logger.debug("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + imagesMap);
        ArrayList<String> successImages = new ArrayList<>();
        if (askPresenter != null) {
            for (Map.Entry<String, String> entry : imagesMap.entrySet()) {
                successImages.add(entry.getValue());
            }
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < successImages.size(); i++) {
                    JSONObject imageJson = new JSONObject();
                    imageJson.put("url", successImages.get(i));
                    imageJson.put("order", "" + (i + 1));
                    imageJson.put("type", "jpg");
                    jsonArray.put(imageJson);
                }

                attachmentJson = jsonArray.toString();
                // With no video and no audio the images are submitted now; otherwise video goes
                // next, or audio when there is no video, and their callbacks append to this array.
                if (videoPaths.size() == 0 && StringUtils.isEmpty(videoPath) && audioPaths.size() == 0 && StringUtils.isEmpty(audioPath)) {
                    submitParams.put("attachment", attachmentJson);
                    askPresenter.submitQuestion(submitParams);
                } else {
                    if (videoPaths.size() > 0 || !StringUtils.isEmpty(videoPath)) {
                        uploadVideo();
                    } else if (audioPaths.size() > 0 || !StringUtils.isEmpty(audioPath)) {
                        uploadAudio();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
