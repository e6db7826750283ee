/*
 * Drives a tip-off submission form: it restores a disk draft or prefills from an existing reply
 * being edited, lets the user attach up to nine pictures or a single video through a picker,
 * validates the text fields and hands the payload to BaoliaoPresenter. Pictures and text-only
 * posts reach postBaoliao directly or through a worker thread, while a local video may first go to
 * BaoliaoService for compression, whose progress comes back through the "BaoliaoReceiver"
 * broadcast. The ReminderManager3 singleton is shared state: it holds the Handler whose arg1 codes
 * sequence the steps, the upload dialog and the uploading flag. mediaPaths backs the media grid
 * and mixes local paths, http(s) URLs and the "camera_default"/"video_default" add-tile tokens,
 * and the submitted paths are taken from that list.
 */
package com.jallenor.forum.home.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.baoliao.adapter.TipOffClassAdapter;
import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnManager;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.PermissionUtils;
import com.jallenor.forum.common.reminder.ReminderManager3;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.core.presenter.BaoliaoListPresenter;
import com.jallenor.forum.core.presenter.BaoliaoPresenter;
import com.jallenor.forum.core.presenter.BaoliaoPresenter2;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.model.BaoliaoBackBean;
import com.jallenor.forum.home.model.BaoliaoPostBean;
import com.jallenor.forum.home.model.BaoliaoResponse;
import com.jallenor.forum.home.model.BaoliaoServiceBean;
import com.jallenor.forum.home.model.TipOffClassBean;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.data.cache.AppDataManager;
import com.jallenor.forum.mvp.view.baoliao.BaoliaoView;
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.util.AddressUtil;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.jallenor.forum.util.multiplechoicealbun.utils.ImageDecodeUtils;
import com.jallenor.forum.util.multiplechoicealbun.utils.ImageSaveUtils;
import com.jallenor.forum.widget.MarQueeTextView;
import com.jallenor.forum.widget.MyGridView;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBaoliaoFragment extends BaseFragment2 implements BaoliaoView {
    public static final Object LOCK = new Object();
    @BindView(R.id.cb_agreement_layout)
    RelativeLayout cb_agreement_layout;
    @BindView(R.id.et_baoliao_title)
    EditText etBaoliaoTitle;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.grid_recycler)
    RecyclerView gridRecycler;
    /**
     * Set from setupPage's is_open_baoliao_location; gates whether coordinates are attached in
     * postBaoliao and startVideoService, and whether validateSubmit requires the location field.
     */
    private boolean locationEnabled = false;
    /**
     * Picker results for pictures, handed back to the picker through setSelectedData so earlier
     * choices reappear preselected; replaced on request 188 and trimmed when a grid tile is
     * closed.
     */
    private ArrayList<LocalMedia> selectedMedia;
    /**
     * Picker result for the video picker (request 909), handed back to the picker as preselected
     * data in the same way.
     */
    private ArrayList<LocalMedia> selectedVideos;
    /**
     * Backing list of the grid adapter, which also receives videoThumbs. Entries are local file
     * paths, http(s) URLs from an edited reply, or the tokens "camera_default" and "video_default"
     * that render as add tiles; submitBaoliao strips "camera_default" before sending.
     */
    private ArrayList<String> mediaPaths = new ArrayList<>();
    /**
     * Thumbnail paths for video entries, shown by the adapter; submitVideo appends them to
     * mediaPaths, and an http(s) first entry means the video is already on the server.
     */
    private ArrayList<String> videoThumbs = new ArrayList<>();
    private ArrayList<String> mediaNames = new ArrayList<>();
    /**
     * Resolved local image paths; a non-empty list makes a tile tap open the image viewer, and it
     * counts toward isContentEmpty.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Local video path(s); a tile tap plays element 0 when no images are selected.
     */
    private ArrayList<String> selectedVideoPaths = new ArrayList<>();
    private HashMap<Integer, String> positionIdMap = new HashMap<>();
    /**
     * Set when the user sends the video upload to the background; onDetach then keeps the
     * presenter attached if finishOnExit is also true.
     */
    boolean videoSubmitting = false;
    private boolean isUploading = false;
    /**
     * Set true just before the compression service starts and false when the user cancels or the
     * start throws.
     */
    boolean uploadOk = true;
    @BindView(R.id.class_parent_layout)
    LinearLayout class_parent_layout;
    @BindView(R.id.class_recyclerview)
    RecyclerView class_recyclerview;
    @BindView(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;
    @BindView(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @BindView(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @BindView(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;
    /**
     * Existing tip-off being edited; when non-null the presenter runs in update mode, its
     * attachments seed the grid and its classify id overrides the chosen class.
     */
    private MySourceReplyListResponse sourceReply;
    @BindView(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;
    @BindView(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;
    @BindView(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    @BindView(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @BindView(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;
    @BindView(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;
    @BindView(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @BindView(R.id.reporter_tv)
    TextView reporter_tv;
    @BindView(R.id.reporter_hint)
    TextView reporter_hint;
    @BindView(R.id.reporter_layout)
    RelativeLayout reporter_layout;
    @BindView(R.id.location_top_line)
    View location_top_line;
    @BindView(R.id.location_layout)
    LinearLayout location_layout;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.et_baoliao_content)
    EditText etBaoliaoContent;
    @BindView(R.id.baoliao_layout)
    LinearLayout baoliao_layout;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;
    /**
     * Worker that builds the picture path list in submitBaoliao; interrupted and cleared in
     * onSubmitResult.
     */
    public Thread uploadThread;
    BaoliaoPostBean postBean;
    /**
     * Read from "isHomeLeft"; when true the host activity is finished after a successful submit
     * and whenever the form is cleared.
     */
    private boolean finishOnExit;
    /**
     * Read from "isActivity"; when true the header padding adjustment for the scrolling home
     * screen is skipped.
     */
    private boolean fromActivity;
    boolean homeScroll = false;
    /**
     * Set by setupPage; when true the reporter id and name are put into the compression service
     * intent.
     */
    private boolean showReporter;
    // 视频上传提示
    AlertDialog uploadDialog;
    TextView videoContentText;
    /**
     * Absolute path of the compressed output; the receiver swaps it into mediaPaths[0] once
     * compression succeeds.
     */
    String videoOutputPath;
    Intent serviceIntent;
    MaterialProgressBar uploadProgressBar;
    TextView progressNumText;
    TextView uploadText;

    /**
     * Defaults to 1; a column value of 0 is normalised to 1, and a value of 3 makes
     * initViewsAndEvents fetch the class list from the server.
     */
    private int tipOffType;

    BaoliaoBackBean backData;
    GridRecyclerAdapter mediaAdapter;
    private NewColumn column;
    private ArrayList<TipOffClassBean> classList;
    private BaoLiaoReporterBean reporter;
    private String topic, content, userName, phone;
    private boolean agreementChecked;
    @BindView(R.id.tv_baoliao1)
    ImageView tvBaoliao1;
    @BindView(R.id.tv_baoliao2)
    TypefaceTextView tvBaoliao2;
    @BindView(R.id.tv_baoliao3)
    ImageView tvBaoliao3;
    @BindView(R.id.tv_baoliao4)
    ImageView tvBaoliao4;
    @BindView(R.id.tv_baoliao5)
    ImageView tvBaoliao5;
    @BindView(R.id.tv_baoliaoTitle)
    ImageView tvBaoliaoTitle;
    @BindView(R.id.tv_baoliao6)
    ImageView tv_baoliao6;

    @BindView(R.id.class_red_dot)
    ImageView class_red_dot;
    /**
     * Labels indexed by the radio buttons; only the first three are reachable through rgTopTypeBl.
     */
    private String[] tipOffTypes = {"线索", "投诉", "举报", "求助"};
    private String tipOffTypeLabel = "";
    private String reporterTitle;
    /**
     * Defaults to the first shown class id and follows chip clicks; sent in postBean and in the
     * service intent unless sourceReply supplies its own.
     */
    private int classifyId;
    /**
     * Address last read by updateLocation with "中国" removed; coordinates are sent only while the
     * location field text still equals it.
     */
    private String locationAddress;
    private BaoliaoPresenter presenter;
    ProgressReceiver progressReceiver = new ProgressReceiver();
    /**
     * Header mode passed by the host; only 0 selects the taller padding that includes the toolbar
     * height.
     */
    int toolbarMode = 0;
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    private float startY = 0.0F;
    private float endY = 0.0F;
    int scrollState = 0;
    private boolean isScrolling = false;
    LinearLayout headerLayout;
    LinearLayout rootLayout;
    View headerView;
    Toolbar toolbar;
    View contentView;
    View footerView;

    /**
     * Receives "BaoliaoReceiver" broadcasts from the compression service: it releases a presenter
     * carried in the extras, mirrors progress into the dialog and notification, and on success
     * swaps in the compressed file and asks the handler to post.
     */
    class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extra keys must match the ones the service puts, character for character; a missing
            // key reads as 0 or false, so a broadcast without "serviceSuccess" never triggers
            // posting.
            int servicePress = intent.getIntExtra("servicePress", 0);
            final float serviceProgress = intent.getFloatExtra("serviceProgres", 0);
            boolean serviceSuccess = intent.getBooleanExtra("serviceSuccess", false);

            // When the extras carry a BaoliaoServiceBean, its presenter is released on every such
            // broadcast before the UI is touched.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Serializable baoliaoPresenter = bundle.getSerializable("baoliaoPresenter");
                if (baoliaoPresenter != null) {
                    BaoliaoServiceBean baoliaoServiceBean = (BaoliaoServiceBean) baoliaoPresenter;
                    BaoliaoPresenter2 presenter = baoliaoServiceBean.getBaoliaoPresenterIml();
                    if (presenter != null) {
                        presenter.release();
                    }
                }

            }

            // getActivity() must be non-null here, so a broadcast arriving after the fragment has
            // left its activity would fail; the receiver is unregistered in onDetach.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReminderManager3.getInstance().updateContent("压缩中...");
                    // Progress is only applied while the dialog is showing; for example
                    // servicePress 42 sets the bar to 42 and the text to "42%".
                    if (uploadDialog != null && uploadDialog.isShowing()) {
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
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ReminderManager3.getInstance().updateProgress("压缩中", serviceProgress);
                        }
                    });
                }
            });
            // On success the original video path at index 0 is replaced by videoOutputPath, e.g.
            // [/sd/v.mp4, /sd/thumb.jpg] becomes [cut_video.mp4 path, /sd/thumb.jpg]; the size
            // check keeps remove(0) off an empty list, and arg1 2 makes the handler call
            // postBaoliao.
            if (serviceSuccess && mediaPaths.size() > 0) {

                mediaPaths.remove(0);
                mediaPaths.add(0, videoOutputPath);
                Message message = new Message();
                message.arg1 = 2;
                ReminderManager3.getInstance().handler.sendMessage(message);
            }

        }
    }

    /**
     * Shows the class chip row only for a non-empty list once the layout is bound, preselects the
     * first id, and on a chip click records the id in both the adapter and classifyId.
     */
    private void setupClassList(ArrayList<TipOffClassBean> classList) {
        if (classList != null && classList.size() > 0 && class_parent_layout != null) {
            // In one-key gray mode the red dot is tinted with the theme color.
            if (readApp.isOneKeyGray) {
                class_red_dot.setColorFilter(themeColor);
            }
            class_parent_layout.setVisibility(View.VISIBLE);
            classifyId = classList.get(0).id;
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW); //按照：从左到右的顺序摆放子 item
            // NOWRAP keeps every chip on a single row.
            layoutManager.setFlexWrap(FlexWrap.NOWRAP); //不换行
            class_recyclerview.setLayoutManager(layoutManager);
            final TipOffClassAdapter adapter = new TipOffClassAdapter(false, 4, classList, context);
            class_recyclerview.setAdapter(adapter);
            adapter.setOnClassClickListener(new TipOffClassAdapter.OnClassClickListener() {
                @Override
                public void onClassClick(View view, int position, TipOffClassBean bean) {
                    adapter.selectedId = bean.id;
                    adapter.notifyDataSetChanged();
                    classifyId = bean.id;
                }
            });
        }
    }

    /**
     * Host views are stored only when a toolbar is given, and under different field names:
     * topNavBar as headerLayout, searchView as rootLayout, adView as headerView, localView as
     * contentView. Without a toolbar every one stays null and the padding logic takes its 46dp
     * branch.
     */
    public HomeBaoliaoFragment(Toolbar toolbar, LinearLayout searchView, View adView, LinearLayout topNavBar, View localView,
                               int themePosition, View fHomeNavi) {
        if (toolbar != null) {
            this.headerLayout = topNavBar;
            this.rootLayout = searchView;
            this.headerView = adView;
            this.toolbar = toolbar;
            this.contentView = localView;
            this.toolbarMode = themePosition;
            this.footerView = fHomeNavi;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * Upper bound passed to the picture picker; pickPictures lowers it by one per server image
     * when editing.
     */
    private int maxPictures = 9;
    private String cameraPath;
    @Override
    protected void onUserInvisible() {
    }

    /**
     * The column's tipOffType wins over the "tipOffType" argument, and a column value of 0 becomes
     * 1; with no column and no argument the result is also 1. initHandler runs last so
     * ReminderManager3 has a handler before any view event.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            finishOnExit = arguments.getBoolean("isHomeLeft");
            fromActivity = arguments.getBoolean("isActivity");
            homeScroll = arguments.getBoolean("isHomeScroll");
            tipOffType = arguments.getInt("tipOffType", 1);

            // The instanceof test avoids a ClassCastException when "column" is absent or holds
            // another type.
            if (arguments.getSerializable("column") instanceof NewColumn) {
                column = (NewColumn) arguments.getSerializable("column");
            }
            if (column != null) {
                tipOffType = column.tipOffType;
                if (tipOffType == 0) {
                    tipOffType = 1;
                }
            } else {
                tipOffType = arguments.getInt("tipOffType", 1);
            }

            // Keys are checked with containsKey, so absent keys leave the fields null and the
            // dependent features off.
            if (arguments.containsKey("data")) {
                sourceReply = (MySourceReplyListResponse) arguments.getSerializable("data");
            }

            if (arguments.containsKey("topClassTagList")) {
                classList = (ArrayList<TipOffClassBean>) arguments.getSerializable("topClassTagList");
            }

            if (arguments.containsKey("currentReporterBean")) {
                reporter = (BaoLiaoReporterBean) arguments.getSerializable("currentReporterBean");
            }
        }
        initHandler();
    }


    /**
     * Wires the whole form: registration for events and broadcasts, theming, presenter setup,
     * agreement box, draft or edit prefill, the media grid and its listeners, submit and retry
     * buttons, contact prefill, the access check and the optional class download. The prefill
     * steps must finish before the adapter is created because the adapter is built on mediaPaths
     * and videoThumbs.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void initViewsAndEvents() {
        // EventBus throws if the same subscriber registers twice, so the guard matters when the
        // views are initialised again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((BaseActivity) activity).initOSS();
        IntentFilter intentFilter = new IntentFilter("BaoliaoReceiver");
        // From API 33 the overload with RECEIVER_NOT_EXPORTED keeps the receiver private to the
        // app; older levels lack that overload.
        if (Build.VERSION.SDK_INT >= 33) getActivity().registerReceiver(progressReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED); else getActivity().registerReceiver(progressReceiver, intentFilter);
        // Top padding so the form clears the overlaid header on the scrolling home screen: 40dp
        // plus toolbar top height plus status bar when the header is shown in mode 0, otherwise
        // 46dp plus status bar. With density 3 and a 72px status bar the fallback is 138 + 72 =
        // 210px.
        if (homeScroll && readApp.configBean.FenceSetting.isScroll && !fromActivity) {

            if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
            } else {
                baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 46) + readApp.staBarHeight, 0, 0);
            }

        }


        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        ivBaoLiaoMarquee.setColorFilter(themeColor);

        tvBaoliaoTitle.setColorFilter(themeColor);
        tvBaoliao1.setColorFilter(themeColor);
        tvBaoliao3.setColorFilter(themeColor);
        tvBaoliao4.setColorFilter(themeColor);
        tvBaoliao5.setColorFilter(themeColor);
        tv_baoliao6.setColorFilter(themeColor);
        tvAgreement.setTextColor(themeColor);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(themeColor);
        drawable.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(drawable);
        tvBaoliao2.setText(AppConfigUtil.getInstance().getAppName());

        ViewUtils.setCursorColor(etBaoliaoTitle, themeColor);
        ViewUtils.setCursorColor(etBaoliaoContent, themeColor);
        ViewUtils.setCursorColor(etBaoliaoName, themeColor);
        ViewUtils.setCursorColor(etBaoliaoPhone, themeColor);

        //限制投诉的正文字数
        if (readApp.configBean.DetailsSetting.baoliao_input_text_length > 0) {
            // A configured length of 0 or less leaves the content field without a length limit.
            etBaoliaoContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(readApp.configBean.DetailsSetting.baoliao_input_text_length)});
        }

        //正文输入提示
        etBaoliaoContent.setHint(readApp.configBean.DetailsSetting.baoliao_input_font_length);

        //协议
        tvAgreement.setText("“示例资讯”");
        reporterTitle = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
        selectedMedia = new ArrayList<>();
        selectedVideos = new ArrayList<>();
        // Non-cancelable spinner shown by the picture path of submitBaoliao and dismissed in
        // onSubmitResult and onDetach.
        waitingDialog = new MaterialDialog.Builder(getActivity())
                .progress(true, 0)
                .title(getString(R.string.uploadfile_waiting_title))
                .widgetColor(themeColor)
                .cancelable(false)
                .content(getString(R.string.uploadfile_waiting_content))
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();
        // Update mode and target id come from sourceReply; without it the id is "" and classifyId
        // 0.
        presenter = new BaoliaoPresenter(this);
        presenter.isUpdate = sourceReply != null;
        presenter.updateTipoffId = sourceReply != null ? sourceReply.getId() + "" : "";
        presenter.classifyId = sourceReply != null ? sourceReply.getClassifyID().intValue() : 0;

        // Maps the checked radio id to a label from tipOffTypes; ids outside the three buttons
        // leave the label unchanged.
        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn01_bl:
                        tipOffTypeLabel = tipOffTypes[0];
                        break;
                    case R.id.radio_btn02_bl:
                        tipOffTypeLabel = tipOffTypes[1];
                        break;
                    case R.id.radio_btn03_bl:
                        tipOffTypeLabel = tipOffTypes[2];
                        break;
                }
            }
        });
        //协议  默认增加不选中状态
        cbAgreement.setChecked(false);
        // The row click toggles from agreementChecked rather than the box state, and the box
        // listener below keeps agreementChecked in sync, so both always agree.
        agreementChecked = cbAgreement.isChecked();
        cb_agreement_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!agreementChecked) {
                    cbAgreement.setChecked(true);
                } else {
                    cbAgreement.setChecked(false);
                }
            }
        });
        cbAgreement.setButtonDrawable(getResources().getDrawable(R.drawable.cb_common));
        cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
        // Each change stores the choice under two cache keys and sets the global privacy flag;
        // agreeing also asks a BaseActivity host to init its SDKs and check the phone-state
        // permission.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreementChecked = b;
                cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
                mCache.put("cache_private_where_or_not_approve", b ? "true" : "false");
                mCache.put("cache_private_where_click", b == true ? "true" : "false");
                if (agreementChecked) {
                    readApp.isAgreePrivacy = true;
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).initSDKMethod();
                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                    }
                } else {
                    readApp.isAgreePrivacy = false;
                }
            }
        });

        // The draft lives under "baoliao_data", the same key saveDraft writes and clearDraft
        // overwrites with null.
        backData = (BaoliaoBackBean) AppDataManager.getInstance().diskCache.getAsObject("baoliao_data"); // 获取草稿箱数据
        // The argument reporter is applied through the event handler method directly, before any
        // draft reporter is looked at.
        if (reporter != null) {
            BaoLiaoReporterMessage(new EventMessages.BaoLiaoReporterEvent(reporter));
        }

        // When editing, server pictures are appended followed by an add tile, and server videos
        // are appended with their thumbnails; if both exist mediaType ends as "video" because that
        // branch runs second.
        if (sourceReply != null) {
            MySourceReplyListResponse.AttachmentsBean attachmentsBean = sourceReply.getAttachments();
            if (attachmentsBean != null) {
                if (attachmentsBean.getPics() != null && attachmentsBean.getPics().size() > 0) {
                    ArrayList<String> pics = attachmentsBean.getPics();
                    mediaPaths.addAll(pics);
                    if (pics.size() > 0) {
                        mediaPaths.add("camera_default");
                    }
                    mediaType = "picture";
                }
                if (attachmentsBean.getVideos() != null && attachmentsBean.getVideos().size() > 0) {
                    ArrayList<String> videos = attachmentsBean.getVideos();
                    ArrayList<String> videoPics = attachmentsBean.getVideoPics();
                    if (videoPics != null && videoPics.size() > 0) {
                        videoThumbs.addAll(videoPics);
                    }
                    if (videos != null && videos.size() > 0) {
                        mediaPaths.addAll(videos);
                        mediaType = "video";
                    }
                }

            }
            String sourceReplyContent = sourceReply.getContent();
            etBaoliaoContent.setText(sourceReplyContent);
            String title = sourceReply.getTopic();
            etBaoliaoTitle.setText(title);
            // StringUtils.isBlank turns a null mediaType into "", so later equalsIgnoreCase checks
            // fall to the text-only branch.
            if (StringUtils.isBlank(mediaType)) {
                mediaType = "";
            }
        }

        // Draft lists are appended after any edit data rather than replacing it, and draft name
        // and phone overwrite nothing unless present.
        if (backData != null) {
            ArrayList<String> mImageList = backData.mImageList;
            if (mImageList != null && mImageList.size() > 0) {
                mediaPaths.addAll(mImageList);
            }
            ArrayList<String> mVideoList = backData.mVideoList;
            if (mVideoList != null && mVideoList.size() > 0) {
                videoThumbs.addAll(mVideoList);
            }
            String baoliaoContent = backData.getBaoliaoContent();
            if (baoliaoContent != null && !baoliaoContent.equals("")) {
                etBaoliaoContent.setText(baoliaoContent);
            }
            String baoliaoTitle = backData.getTopic();
            if (baoliaoTitle != null && !baoliaoTitle.equals("")) {
                etBaoliaoTitle.setText(baoliaoTitle);
            }
            ArrayList<String> inselectImgDataList = backData.getInselectImgDataList();
            if (inselectImgDataList != null && inselectImgDataList.size() > 0) {
                selectedImages.addAll(inselectImgDataList);
            }
            ArrayList<String> inselectVideoDataList = backData.getInselectVideoDataList();
            if (inselectVideoDataList != null && inselectVideoDataList.size() > 0) {
                selectedVideoPaths.addAll(inselectVideoDataList);
                // The first restored video path becomes videoPath, which startVideoService later
                // reads from disk.
                videoPath = selectedVideoPaths.get(0);
            }
            if (backData != null && backData.getName() != null) {
                etBaoliaoName.setText(backData.getName());
            }
            if (backData != null && backData.getPhone() != null) {
                etBaoliaoPhone.setText(backData.getPhone());
            }
            if (backData != null && backData.getMediaType() != null) {
                mediaType = backData.getMediaType();
            }


            // A draft reporter is used only when the arguments supplied none.
            if (reporter == null) {
                BaoLiaoReporterMessage(new EventMessages.BaoLiaoReporterEvent(backData.selectReporter));
            }
        }
        // An empty grid gets both add tiles so the user can start with either pictures or a video.
        if (mediaPaths.size() <= 0) {
            mediaPaths.add("camera_default");
            mediaPaths.add("video_default");
        }


        // The first class entry is dropped and the rest shown only when there are at least two;
        // with 3 entries 2 chips appear, with 1 entry none do.
        if (classList != null && classList.size() > 1) {
            classList.remove(0);
            setupClassList(classList);
        }
        ViewUtils.setCursorColor(etBaoliaoTitle, themeColor);
        ViewUtils.setCursorColor(etBaoliaoContent, themeColor);
        ViewUtils.setCursorColor(etBaoliaoName, themeColor);
        ViewUtils.setCursorColor(etBaoliaoPhone, themeColor);

        inputHelper = SoftInputManager.create(etBaoliaoContent);
        // Five tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        gridRecycler.setLayoutManager(gridLayoutManager);
        mediaAdapter = new GridRecyclerAdapter(context, mediaPaths, videoThumbs);
        gridRecycler.setAdapter(mediaAdapter);
        // Two callbacks: closing a tile rebuilds the media state and adapter, and tapping a tile
        // opens a picker, the image viewer or the video player.
        mediaAdapter.setListener(new GridRecyclerAdapter.ImageEventListener() {

            // Removes the tile, trims the picker lists at the matching local index, restores an
            // add tile when needed, resets to the default two tiles when at most one entry is
            // left, then rebuilds the adapter with a listener whose close callback repeats these
            // steps but only refreshes.
            @Override
            public void onImageCloseClick(int position) {
                if (mediaPaths.size() > 0) {
                    // localIndex must run before the removal because it walks mediaPaths up to
                    // position; a server URL yields -1, so no local selection is removed.
                    int localPos = localIndex(position);
                    mediaPaths.remove(position);
                    if (selectedMedia.size() > 0 && localPos >= 0 && localPos < selectedMedia.size()) {
                        selectedMedia.remove(localPos);
                    }
                    if (selectedVideos.size() > 0 && localPos >= 0 && localPos < selectedVideos.size()) {
                        selectedVideos.remove(localPos);
                    }
                    if (selectedImages.size() > 0 && localPos >= 0 && localPos < selectedImages.size()) {
                        selectedImages.remove(localPos);
                    }
                    // With 2 to 8 entries left and no "camera_default" among them an add tile is
                    // appended, e.g. [/a.jpg, /b.jpg] becomes [/a.jpg, /b.jpg, camera_default].
                    if (mediaPaths.size() > 1 && (mediaPaths.size() < 9)) {
                        boolean flag = true;
                        for (int i = 0; i < mediaPaths.size(); i++) {
                            String newmed = mediaPaths.get(i);
                            if (newmed.equals("camera_default")) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            mediaPaths.add("camera_default");
                        }
                    }
                    // One entry left or none means the grid resets: every list is cleared,
                    // mediaType becomes "" and both add tiles return.
                    if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {
                        selectedImages.clear();
                        selectedVideoPaths.clear();
                        mediaPaths.clear();
                        videoThumbs.clear();
                        mediaType = "";
                        mediaPaths.add("camera_default");
                        mediaPaths.add("video_default");
                    }
                    mediaAdapter = new GridRecyclerAdapter(context, mediaPaths, videoThumbs);
                    gridRecycler.setAdapter(mediaAdapter);
                    mediaAdapter.setListener(new GridRecyclerAdapter.ImageEventListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Taps are refused with a toast while ReminderManager3 reports an
                            // upload in progress.
                            if (!ReminderManager3.getInstance().isUploading()) {
                                if (position <= mediaPaths.size() - 1) {
                                    String path = mediaPaths.get(position);
                                    // The add tiles open the picture or video picker; any other
                                    // tile opens the image viewer at that position (request 200)
                                    // when images are selected, otherwise the player on the first
                                    // video.
                                    if (path.contains("camera_default")) {
                                        //投诉
                                        inputHelper.hideSoftInput();
                                        pickPictures();
                                    } else if (path.contains("video_default")) {
                                        //视频
                                        pickVideo();
                                    } else {
                                        if (selectedImages != null && selectedImages.size() > 0) {
                                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putStringArrayList("topic_discuss_images_list", selectedImages);
                                            bundle.putInt("current_image_positon", position);
                                            bundle.putBoolean("isDelete", true);
                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 200);
                                        } else if (selectedVideoPaths != null && selectedVideoPaths.size() > 0) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, VideoAliPlayerViewActivity.class);
                                            intent.putExtra("url", selectedVideoPaths.get(0));
                                            context.startActivity(intent);
                                        }

                                    }
                                }
                            } else {
                                ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                            }

                        }

                        @Override
                        public void onImageCloseClick(int position) {
                            if (mediaPaths.size() > 0) {
                                int localPos = localIndex(position);
                                mediaPaths.remove(position);
                                if (selectedMedia.size() > 0 && localPos >= 0 && localPos < selectedMedia.size()) {
                                    selectedMedia.remove(localPos);
                                }
                                if (selectedVideos.size() > 0 && localPos >= 0 && localPos < selectedVideos.size()) {
                                    selectedVideos.remove(localPos);
                                }
                                if (selectedImages.size() > 0 && localPos >= 0 && localPos < selectedImages.size()) {
                                    selectedImages.remove(localPos);
                                }
                                if (mediaPaths.size() > 1 && (mediaPaths.size() < 9)) {
                                    boolean flag = true;
                                    for (int i = 0; i < mediaPaths.size(); i++) {
                                        String newmed = mediaPaths.get(i);
                                        if (newmed.equals("camera_default")) {
                                            flag = false;
                                        }
                                    }
                                    if (flag) {
                                        mediaPaths.add("camera_default");
                                    }
                                }
                                if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {
                                    selectedImages.clear();
                                    selectedVideoPaths.clear();
                                    mediaPaths.clear();
                                    videoThumbs.clear();
                                    mediaType = "";
                                    mediaPaths.add("camera_default");
                                    mediaPaths.add("video_default");
                                }
                                if (mediaAdapter != null) {
                                    mediaAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    });

                }
            }

            @Override
            public void onItemClick(int position) {
                // Same tap rules as the rebuilt listener: add tiles open pickers, other tiles open
                // the viewer or player, and everything is refused during an upload.
                if (!ReminderManager3.getInstance().isUploading()) {
                    if (position <= mediaPaths.size() - 1) {
                        String path = mediaPaths.get(position);
                        if (path.contains("camera_default")) {
                            inputHelper.hideSoftInput();
                            pickPictures();
                        } else if (path.contains("video_default")) {
                            pickVideo();
                        } else {
                            // The image list and tapped position go to
                            // TopicDiscussImageShowActivity with deletion enabled; its result
                            // returns under request 200.
                            if (selectedImages != null && selectedImages.size() > 0) {
                                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", selectedImages);
                                bundle.putInt("current_image_positon", position);
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else if (selectedVideoPaths != null && selectedVideoPaths.size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(context, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", selectedVideoPaths.get(0));
                                context.startActivity(intent);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });

        // Submission requires a login; submitBaoliao runs only from a successful login callback
        // and is refused while an upload is running.
        btnCommitBl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ReminderManager3.getInstance().isUploading()) {
                    LoginChecker.getInstance()
                            .checkLogin(context, new LoginChecker.LoginCallback() {
                                @Override
                                public void onResult(boolean isLoginSuccess) {
                                    if (isLoginSuccess) {
                                        submitBaoliao();
                                    }
                                }
                            });
                    // 提交
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
        // Retry recreates the presenter if it is gone and reloads the page config, which ends in
        // setupPage.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter == null) {
                    presenter = new BaoliaoPresenter(HomeBaoliaoFragment.this);
                }
                presenter.loadData();
            }
        });
        // The agreement text opens configUrl + "/protocol.html" as a web page with sharing turned
        // off.
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bundle.putString("columnName", getResources().getString(R.string.baoliao_user_rule));
                bundle.putBoolean("isShowShare", false);
                ColumnNavigator.openWebPage(context, bundle);
            }
        });

        // Account nickname and mobile fill the contact fields only where the draft has no value.
        if (getAccountInfo() != null) {
            if (backData == null || backData.getName() == null) {
                etBaoliaoName.setText(getAccountInfo().getNickName());
            }
            if (backData == null || backData.getPhone() == null) {
                etBaoliaoPhone.setText(getAccountInfo().getMobile());
            }
        }

        //判断栏目是否可访问
        if (column != null) {
            // Without a column hasColumnAccess keeps the base class value; with access the config
            // loads only if the parent fragment is visible, otherwise the restriction overlay
            // shows.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (hasColumnAccess) {
            if (this.isParentVisible(getParentFragment())) {
                presenter.loadData();
            }
        } else {
            showColumnRestrict(true);
        }

        // Type 3 fetches classes from the server with the argument "2" and shows them through
        // setupClassList, replacing any chips from the arguments; failures are ignored.
        if (tipOffType == 3) {
            new BaoliaoListPresenter(null, 0)
                    .loadTipOffClass("2", new ResponseCallback<ArrayList<TipOffClassBean>>() {
                        @Override
                        public void onSuccess(ArrayList<TipOffClassBean> beans) {
                            setupClassList(beans);
                        }

                        @Override
                        public void onFail(ArrayList<TipOffClassBean> msg) {

                        }

                        @Override
                        public void onStart() {

                        }

                    });
        }
    }

    @Override
    protected void onUserVisible() {
        // 若没有拿到版块详情则会默认版块为任何用户可访问
        if (column != null && column.accessType != 0) {
            // Restricted columns are rechecked on each visit; even with access the overlay stays
            // up for a user who is not logged in.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);

            if (hasColumnAccess) {
                if (AppConfig.isLogin) {
                    showColumnRestrict(false);
                } else {
                    showColumnRestrict(true);
                }
                // isDataLoaded is set in setupPage, so the config loads once per fragment unless
                // that callback never arrives.
                if (!isDataLoaded && isParentVisible(getParentFragment())) {
                    presenter.loadData();
                }
            } else {
                showColumnRestrict(true);
            }
        } else {
            if (!isDataLoaded && isParentVisible(getParentFragment())) {
                presenter.loadData();
            }
        }

        if (homeScroll && readApp.configBean.FenceSetting.isScroll && !fromActivity) {
            if (toolbar != null && toolbarMode == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // In zoom mode the shorter 46dp padding is used even when the toolbar header is
                // shown.
                if (ReaderApplication.getInstace().isZoom) {
                    baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 46) + readApp.staBarHeight, 0, 0);
                } else {
                    baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                }
            }
        }
    }

    /**
     * Shows or hides the restriction overlay. The message is hint2 for a logged-in user without
     * access and the general hint otherwise; the click listener is attached only when the overlay
     * changes to visible.
     */
    private void showColumnRestrict(boolean isShowRestrictError) {
        if (isShowRestrictError) {
            restrict_error_tv.setText(getResources().getString(!hasColumnAccess && AppConfig.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user without access gets no action on tap; a logged-in user
                        // has the overlay hidden, and anyone else gets the login dialog.
                        if (!hasColumnAccess && AppConfig.isLogin) {
                            return;
                        }
                        //已经登录且有权限
                        if (AppConfig.isLogin) {
                            showColumnRestrict(false);
                        } else if (AppConfig.isLogin && getAccountInfo() != null) {
                            showColumnRestrict(false);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new LoginDialog(activity, context, bundle);
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Installs a main-looper handler on the shared ReminderManager3; submitBaoliao later replaces
     * it with its own. arg1 codes: 1 swaps in the paths from obj and posts, 0 shows the submitting
     * label, 2 posts as-is, 3 and 6 refresh the grid and close thumbDialog, 4 and 5 write dialog
     * text and progress.
     */
    private void initHandler() {
        ReminderManager3.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    mediaPaths.clear();
                    if (msg.obj != null) {
                        // obj is expected to be an ArrayList<String> of paths to submit.
                        mediaPaths.addAll((ArrayList<String>) msg.obj);
                    }
                    postBaoliao();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    postBaoliao();
                } else if (msg.arg1 == 3) {
                    mediaAdapter.notifyDataSetChanged();
                    if (thumbDialog != null) {
                        thumbDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    // Codes 4 and 5 act here only while uploadDialog exists and is not showing.
                    if (uploadDialog != null && !uploadDialog.isShowing()) {
                        uploadProgressBar.setVisibility(View.INVISIBLE);
                        progressNumText.setVisibility(View.INVISIBLE);
                        videoContentText.setText(msg.obj + "");
                    }
                } else if (msg.arg1 == 5) {
                    if (uploadDialog != null && !uploadDialog.isShowing()) {
                        uploadProgressBar.setProgress(msg.arg2);
                        progressNumText.setText(msg.arg2 + "");
                        videoContentText.setText(msg.obj + "");
                    }
                } else if (msg.arg1 == 6) {
                    try {
                        mediaAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (thumbDialog != null) {
                        thumbDialog.dismiss();
                    }
                }
            }
        };
    }

    private SoftInputManager inputHelper;

    private int localIndex(int position) {
        int serverCount = 0;
        for (int i = 0; i <= position; i++) {
            String path = mediaPaths.get(i);
            if (path.contains("http:") || path.contains("https:")) {
                if (i == position) {
                    return -1;
                }
                serverCount++;
            }
        }
        return position - serverCount;
    }

    /**
     * Guards against double taps, installs the handler for this submission, collects the trimmed
     * fields, validates, marks uploading, drops the add-tile token and branches on mediaType.
     */
    private void submitBaoliao() {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // The no-argument Handler binds to the looper of the calling thread, the UI thread here;
        // unlike initHandler's version, codes 4 and 5 act only while the dialog is showing and
        // code 1 also clears the picker selections.
        ReminderManager3.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.arg1) {
                    case 1:
                        btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                        mediaPaths.clear();
                        if (selectedMedia != null) {
                            selectedMedia.clear();
                        }
                        if (selectedVideos != null) {
                            selectedVideos.clear();
                        }
                        // obj carries the path list built by the picture worker thread.
                        if (msg.obj != null) {
                            mediaPaths.addAll((ArrayList<String>) msg.obj);
                        }

                        postBaoliao();
                        break;
                    case 0:
                        //正在提交
                        btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                        break;
                    case 2:
                        postBaoliao();
                        break;
                    // Codes 6 and 3 both refresh the grid and close the thumbnail dialog.
                    case 6:
                    case 3:
                        mediaAdapter.notifyDataSetChanged();
                        if (thumbDialog != null) {
                            thumbDialog.dismiss();
                        }
                        break;
                    case 4:
                        if (uploadDialog != null && uploadDialog.isShowing()) {
                            uploadProgressBar.setVisibility(View.VISIBLE);
                            progressNumText.setVisibility(View.VISIBLE);
                            videoContentText.setText(msg.obj + "");
                        }
                        break;
                    case 5:
                        if (uploadDialog != null && uploadDialog.isShowing()) {
                            uploadProgressBar.setProgress(msg.arg2);
                            progressNumText.setText(msg.arg2 + "%");
                            videoContentText.setText(msg.obj + "");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Fields are read and trimmed before validation, so whitespace-only input counts as empty.
        topic = etBaoliaoTitle.getText().toString().trim();
        content = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phone = etBaoliaoPhone.getText().toString().trim();
        inputHelper.hideSoftInput();
        // uploading is set only after validation passes, so a rejected form never shows as
        // submitting.
        if (!validateSubmit()) return;
        uploading = true;
        // Removes "camera_default" entries so the add tile is not submitted.
        for (int i = 0; i < mediaPaths.size(); i++) {
            String path = mediaPaths.get(i);
            if (!StringUtils.isBlank(path)) {
                if (path.contains("camera_default")) {
                    mediaPaths.remove(i);

                }
            }
        }

        // Pictures: a worker thread sends code 0, shows the waiting dialog on the UI thread,
        // copies every remaining path into filePaths and sends code 1 with it, so the handler
        // replaces mediaPaths and calls postBaoliao.
        if ("picture".equalsIgnoreCase(mediaType)) {
            Logger.d(TAG,TAG+"-0");
            final List<String> filePaths = new ArrayList<>();

            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG,TAG+"-0-1");
                    // 提交中
                    android.os.Message msg = new android.os.Message();
                    msg.arg1 = 0;
                    ReminderManager3.getInstance().handler.sendMessage(msg);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (waitingDialog != null) {
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            } else {
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                                        .progress(true, 0)
                                        .title(getString(R.string.uploadfile_waiting_title))
                                        .widgetColor(themeColor)
                                        .content(getString(R.string.uploadfile_waiting_content))
                                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                                waitingDialog = builder.build();
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            }

                        }
                    });
                    // 图片
                    for (String mediaPath : mediaPaths) {
                        if (mediaPath.contains("http://") || mediaPath.contains("https://")) {
                            filePaths.add(mediaPath);
                        } else {
                            filePaths.add(mediaPath);
                        }
                    }
                    // 提交中
                    android.os.Message msg1 = new android.os.Message();
                    msg1.arg1 = 1;
                    msg1.obj = filePaths;
                    ReminderManager3.getInstance().handler.sendMessage(msg1);
                }
            });
            uploadThread.start();
        } else if ("video".equalsIgnoreCase(mediaType)) {
            Logger.d(TAG,TAG+"-1");
            submitVideo();
        } else {
            Logger.d(TAG,TAG+"-2");
            postBaoliao();
        }
    }


    /**
     * Checks run in a fixed order and the first failure shows its toast: title, content, contact
     * name, phone present, agreement, phone format, then location. A phone under 11 characters
     * such as "1380013800" fails before isMobileNumber is called.
     */
    private boolean validateSubmit() {
        if (StringUtils.isEmpty(topic)) {
            ToastUtils.show(getString(R.string.baoliao_topic_tips));
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.baoliao_content_tips));
            return false;
        }
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.show(getString(R.string.baoliao_lianxiren_tips));
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.baoliao_mobile_tijiao));
            return false;
        }
        if (!agreementChecked) {
            ToastUtils.show(getString(R.string.baoliao_fuwutiaokuan1) + "示例资讯" + getString(R.string.baoliao_fuwutiaokuan2));
            return false;
        }
        if (phone == null || phone.length() < 11 || !UrlUtils.isMobileNumber(phone)) {
            ToastUtils.show(getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }
        // Location text is required only when the page enabled location, the global permission
        // setting is on and updateLocation has made the row visible.
        if (locationEnabled && readApp.configBean.OverallSetting.open_location_permission && location_layout.getVisibility() == (View.VISIBLE)) {

            if (StringUtils.isBlank(et_location.getText().toString().trim())) {
                ToastUtils.show("请输入定位信息");
                return false;
            }
        }

        return true;
    }

    /**
     * Creates the video folder, then decides whether the selected video needs compressing. If the
     * file exists and either DeviceUtils.isAndroidQ() is true or it is larger than 10485760 bytes
     * (10 × 1024 × 1024), BaoliaoService compresses it and the receiver resumes the flow;
     * otherwise code 2 posts the original at once. An 8 MiB file where isAndroidQ() is false skips
     * compression.
     */
    private void startVideoService() {
        File outFolder = new File(AppPaths.VIDEO_DIR);
        if (!outFolder.exists()) {
            outFolder.mkdirs();
        }
        // videoPath comes from the picker, the draft or the viewer result; an empty path fails the
        // exists() test and takes the missing-file branch.
        File file = new File(videoPath);

        if (file.exists()) {
            if (DeviceUtils.isAndroidQ() || file.length() > 10485760L) {
                // A fixed output name, so each compression overwrites the previous output.
                File cutFile = new File(outFolder, "cut_video" + ".mp4");
                videoOutputPath = cutFile.getAbsolutePath();

                uploadOk = true;
                try {
                    serviceIntent = new Intent(getActivity(), BaoliaoService.class);
                    serviceIntent.putExtra("videoPath", videoPath);
                    serviceIntent.putExtra("filePath", videoOutputPath);
                    serviceIntent.putExtra("contentStr", content);
                    serviceIntent.putExtra("topicStr", topic);
                    serviceIntent.putExtra("nameStr", userName);
                    serviceIntent.putExtra("phoneStr", phone);
                    // mediaPaths already holds the video path plus thumbnails appended by
                    // submitVideo.
                    serviceIntent.putExtra("dataList", mediaPaths);
                    serviceIntent.putExtra("isOne", true);
                    serviceIntent.putExtra("fromUpdate", sourceReply != null);
                    serviceIntent.putExtra("updateTipoffID", sourceReply != null ? sourceReply.getId() + "" : "");
                    // The reply's classify id takes priority over the chosen chip when editing.
                    serviceIntent.putExtra("classifyID", sourceReply != null ? sourceReply.getClassifyID().intValue() : classifyId);
                    serviceIntent.putExtra("location", et_location.getText().toString().trim());
                    if (locationEnabled) {
                        if (postBean == null) {
                            postBean = new BaoliaoPostBean();
                        }
                        postBean.locationAddress = et_location.getText().toString().trim();
                        // Coordinates are sent only while the field text still matches the located
                        // address; edited text sends 0 for both.
                        if (!StringUtils.isBlank(locationAddress) && locationAddress.equals(postBean.locationAddress)) {
                            serviceIntent.putExtra("longitude", AddressUtil.getLongitude());
                            serviceIntent.putExtra("latitude", AddressUtil.getLatitude());
                        } else {
                            serviceIntent.putExtra("longitude", 0);// 给定位清空
                            serviceIntent.putExtra("latitude", 0);
                        }
                    }
                    if (showReporter) {
                        serviceIntent.putExtra("reporterID", reporter != null ? ("" + reporter.getReportId()) : "");
                        serviceIntent.putExtra("reporterName", reporter != null ? ("" + reporter.getReportName()) : "");
                    }
                    // The presenter's classifyId is synced with the intent so later posts use the
                    // same value.
                    presenter.classifyId = sourceReply != null ? sourceReply.getClassifyID().intValue() : classifyId;
                    getActivity().startService(serviceIntent);

                } catch (Exception e) {
                    // A failure to start the service clears uploadOk and reports a failed
                    // submission on the UI thread through onSubmitResult.
                    e.printStackTrace();
                    uploadOk = false;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSubmitResult("{\"success\":false}");
                        }
                    });
                }
            } else {
                android.os.Message msg = new android.os.Message();
                msg.arg1 = 2;
                ReminderManager3.getInstance().handler.sendMessage(msg);
            }


        } else {
            // A missing source file resets uploading and dismisses the dialog; uploadDialog must
            // already exist here because submitVideo creates it before this runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    uploading = false;
                    uploadDialog.dismiss();
                }
            });
        }

    }

    /**
     * 提交视频
     */
    private void submitVideo() {

        // A thumbnail is required; with none the submission stops and uploading is reset.
        Logger.d(TAG,TAG+"-getBaoliaoFialMap-"+mediaPaths.toString());
        if (videoThumbs == null || videoThumbs.size() <= 0) {
            ToastUtils.show("请选择视频");
            uploading = false;
            return;
        }
        // An http(s) thumbnail means an unchanged server video while editing: the thumbnails are
        // appended and the post is made directly without compression.
        if (videoThumbs.get(0).contains("http:") || videoThumbs.get(0).contains("https:")) {
            for (int i = 0; i < videoThumbs.size(); i++) {
                String path = videoThumbs.get(i);
                mediaPaths.add(path);
            }
            postBaoliao();
            return;
        }
        // For a local video the dialog is built on the UI thread, the thumbnails are appended to
        // mediaPaths and startVideoService runs on this worker thread.
        Thread myThread3 = new Thread(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The compressor's static flags are reset so a cancel from an earlier run
                        // does not stop this one.
                        com.hw.videoprocessor.VideoCompressor.stopped = false;
                        com.hw.videoprocessor.VideoCompressor.running = true;
                        com.hw.videoprocessor.VideoCompressor.cancelled = false;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View upload = LayoutInflater.from(context).inflate(R.layout.video_dialog, null);
                        uploadText = (TextView) upload.findViewById(R.id.upload);
                        TextView uploadCancleText = (TextView) upload.findViewById(R.id.upload_cancle);

                        uploadText.setTextColor(themeColor);
                        uploadText.setVisibility(View.VISIBLE);
                        videoContentText = (TextView) upload.findViewById(R.id.video_content);
                        uploadProgressBar = (MaterialProgressBar) upload.findViewById(R.id.progress);
                        uploadProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
                        uploadProgressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
                        progressNumText = (TextView) upload.findViewById(R.id.progress_num);
                        progressNumText.setTextColor(themeColor);
                        // Cancel stops the compressor through its static flags, restores the
                        // button, detaches the presenter, releases and clears the global
                        // presenter, clears both uploading flags and discards the dialog.
                        uploadCancleText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                uploadOk = false;
                                com.hw.videoprocessor.VideoCompressor.running = false;
                                com.hw.videoprocessor.VideoCompressor.stopped = true;
                                com.hw.videoprocessor.VideoCompressor.cancelled = true;
                                btnCommitBl.setText(getString(R.string.submit));
                                presenter.detachView();
                                if (ReaderApplication.getInstace().baoliaoPresenterIml != null) {
                                    ReaderApplication.getInstace().baoliaoPresenterIml.release();
                                    ReaderApplication.getInstace().baoliaoPresenterIml = null;
                                }
                                ReminderManager3.getInstance().uploading = false;
                                uploading = false;

                                uploadDialog.dismiss();
                                uploadDialog = null;
                            }
                        });

                        // Background upload: a notification takes over and onSubmitResult gets a
                        // success with msg "submitVideoing", which clears the form without posting
                        // the success event.
                        uploadText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                videoSubmitting = true;
                                ReminderManager3.getInstance().showNotification(ReminderManager3.getInstance().getNotificationId(), "正在提交", "压缩中");
                                onSubmitResult("{\"success\":true, \"msg\":\"submitVideoing\"}");

                                uploadDialog.dismiss();
                            }
                        });
                        builder.setView(upload);
                        uploadDialog = builder.create();
                        uploadDialog.setCanceledOnTouchOutside(false);
                        uploadDialog.setCancelable(false);
                        uploadDialog.show();
                        // 修改Dialog宽度
                        uploadDialog.getWindow().setLayout(DensityUtils.dp2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);


                        // The same dialog is registered on the singleton so onSubmitResult and
                        // onDetach can cancel it.
                        ReminderManager3.getInstance().dialog = uploadDialog;
                        ReminderManager3.getInstance().dialog.setCanceledOnTouchOutside(false);
                        ReminderManager3.getInstance().dialog.setCancelable(false);
                        ReminderManager3.getInstance().dialog.show();
                        ReminderManager3.getInstance().updateContent("压缩中...");
                    }
                });

                // Thumbnails follow the video path, e.g. [/sd/v.mp4] becomes [/sd/v.mp4,
                // /sd/thumb.jpg], so the path at index 0 is the one the receiver replaces.
                for (int i = 0; i < videoThumbs.size(); i++) {
                    String path = videoThumbs.get(i);
                    mediaPaths.add(path);
                }
                startVideoService();

            }
        });
        myThread3.start();
    }

    private boolean uploading = false;

    /**
     * Called with the server JSON or a locally built result. A parse failure leaves resp null and
     * is treated as failure; dialogs are closed either way and the form is cleared on success and
     * failure alike.
     */
    public void onSubmitResult(String resultData) {
        Logger.d(TAG,TAG+"-submitBaoliaoResilt-"+resultData);
        uploading = false;
        BaoliaoResponse resp = null;
        try {
            resp = BaoliaoResponse.objectFromData(resultData);
        } catch (Exception e) {

        }
        if (ReminderManager3.getInstance().dialog != null) {
            ReminderManager3.getInstance().dialog.cancel();
        }
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }

        if (resp != null && resp.success) {
            // The success event is posted unless msg is exactly "submitVideoing"; an empty msg
            // still counts as a normal success.
            if (StringUtils.isEmpty(resp.msg) || (!StringUtils.isEmpty(resp.msg) && !resp.msg.equals("submitVideoing"))) {
                EventBus.getDefault().post(new EventMessages.VideoNotificationEvent(true, context.getResources().getString(R.string.ask_submint_success), true));
            }
            if (finishOnExit) {
                getActivity().finish();
            }
        } else {
            // Failure posts the fail notification; since this fragment also subscribes to that
            // event, VideoNotificationMessage clears the form again.
            EventBus.getDefault().post(new EventMessages.VideoNotificationEvent(true, context.getResources().getString(R.string.base_upload_fail), false));
        }
        //同图片提交  清空数据
        VideoUploadMessageEvent(null);
        // The handler is removed from the singleton only when mediaPaths is empty at this point;
        // exceptions during cleanup are swallowed.
        try {
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }
            if (ReminderManager3.getInstance() != null && ReminderManager3.getInstance().handler != null && mediaPaths.size() <= 0) {
                ReminderManager3.getInstance().handler.removeCallbacks(null);
                ReminderManager3.getInstance().handler = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Also called directly from initViewsAndEvents; a null reporter clears the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BaoLiaoReporterMessage(EventMessages.BaoLiaoReporterEvent reporterEvent) {
        reporter = reporterEvent.reporterBean;
        if (reporter != null) {
            reporter_tv.setText(reporter.getReportName());
        } else {
            reporter_tv.setText("");
        }
    }

    /**
     * Any video notification event, success or failure, clears the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoNotificationMessage(EventMessages.VideoNotificationEvent videoNotificationMessage) {
        VideoUploadMessageEvent(null);
    }

    // 清空数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.VideoUploadEvent event) {

        // Resets every media list to the two default add tiles, clears title and content, restores
        // the button text and sets mediaType to null. The saved draft on disk is left untouched,
        // and exceptions are only printed.
        try {
            selectedImages.clear();
            selectedVideoPaths.clear();
            if (selectedVideos != null) {
                selectedVideos.clear();
            }
            if (selectedMedia != null) {
                selectedMedia.clear();
            }
            mediaPaths.clear();
            videoThumbs.clear();
            mediaNames.clear();
            if (mediaPaths != null && mediaPaths.size() == 0) {
                mediaPaths.add("camera_default");
                mediaPaths.add("video_default");
                mediaNames.add("camera_default");
            }
            mediaAdapter.notifyDataSetChanged();
            etBaoliaoContent.setText("");
            etBaoliaoTitle.setText("");
            btnCommitBl.setText(getString(R.string.submit));
            mediaType = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A cleared form also finishes the host when finishOnExit is set, unless it is already
        // finishing.
        if (!getActivity().isFinishing()) {
            if (finishOnExit) {
                getActivity().finish();
            }
        }
    }

    /**
     * Builds the post from the collected fields and sends it by mediaType: pictures through
     * submitPictures, video through submitBaoliao on the calling thread, and text-only with
     * mediaPaths emptied on a new thread. postBean is reused across calls, so stale location
     * values remain when location is disabled.
     */
    public void postBaoliao() {
        if (postBean == null) {
            postBean = new BaoliaoPostBean();
        }
        if (locationEnabled) {
            postBean.locationAddress = et_location.getText().toString().trim();
            if (!StringUtils.isBlank(locationAddress) && locationAddress.equals(postBean.locationAddress)) {
                postBean.locationLongitude = AddressUtil.getLongitude();
                postBean.locationLatitude = AddressUtil.getLatitude();
            } else {
                postBean.locationLongitude = 0;//给定位清空
                postBean.locationLatitude = 0;
            }
        }
        // userName, phone, content and topic come from the last submitBaoliao or onPause read, not
        // from the views.
        postBean.userName = userName;
        postBean.phone = phone;
        postBean.content = content;
        postBean.topic = topic;
        postBean.classifyID = classifyId;
        postBean.reporterID = (reporter != null ? ("" + reporter.getReportId()) : "");
        postBean.reporterName = (reporter != null ? reporter.getReportName() : "");
        if ("picture".equalsIgnoreCase(mediaType)) {
            presenter.submitPictures(context, postBean, mediaPaths, mediaType);
        } else if ("video".equalsIgnoreCase(mediaType)) {
            presenter.submitBaoliao(postBean, mediaPaths, mediaType);
        } else {
            mediaPaths.clear();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    presenter.submitBaoliao(postBean, mediaPaths, mediaType);
                }
            }).start();

        }
    }

    private boolean appendingPictures;

    /**
     * Asks for storage permission with a hint chosen by isAuthorityDenied, then opens the
     * multi-select image picker with result code 188.
     */
    public void pickPictures() {
        String hint =readApp.configBean.OverallSetting.isAuthorityDenied? context.getResources().getString(R.string.permission_picture_selected): String.format(context.getResources().getString(R.string.permission_picture_selected_1), "示例资讯");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, hint, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // When editing, server images use up slots: with 3 http(s) entries maxPictures
                    // becomes 9 − 3 = 6; otherwise the current value is kept.
                    if (sourceReply != null) {
                        // 已上传的网络图片占用可选数量
                        maxPictures = 9;
                        for (int i = 0; i < mediaPaths.size(); i++) {
                            if (mediaPaths.get(i).contains("http:") || mediaPaths.get(i).contains("https:")) {
                                maxPictures--;
                            }
                        }
                    }

                    // Camera is hidden in the picker and the previous selection is preselected, so
                    // the result holds the whole new choice rather than additions.
                    PictureSelector.create(HomeBaoliaoFragment.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                            .setMaxSelectNum(maxPictures)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectionMode(2)
                            .isGif(true)
                            .isPreviewImage(true)
                            .isDisplayCamera(false)
                            .isPreviewVideo(true)
                            .setCropEngine(new FileTypeUtil.ImageCropEngine())
                            .isOriginalControl(false)
                            .setSelectedData(selectedMedia)
                            .forResult(188);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Overwrites the draft key with null, so the next initViewsAndEvents finds no draft.
     */
    public void clearDraft() {
        AppDataManager.getInstance().diskCache.put("baoliao_data", null);
    }

    /**
     * Opens a single-select MP4 picker with result code 909; the duration limit is minutes times
     * 60, so a setting of 5 allows 300 seconds.
     */
    public void pickVideo() {
        String hint =readApp.configBean.OverallSetting.isAuthorityDenied? context.getResources().getString(R.string.permission_video_selected): String.format(context.getResources().getString(R.string.permission_video_selected_denied), "示例资讯");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, hint, new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    if (9 - pictureCount != 9) {
                        selectedMedia.size();
                    }
                    PictureSelector.create(HomeBaoliaoFragment.this)
                            .openGallery(SelectMimeType.ofVideo())
                            .setFilterVideoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
                            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                            .setMaxSelectNum(1)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectionMode(1)
                            .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                            .isPreviewImage(true)
                            .isDisplayCamera(false)
                            .isPreviewVideo(true)
                            .setImageEngine(new FileTypeUtil.ImageLoadEngine())
                            .setCropEngine(new FileTypeUtil.ImageCropEngine())
                            .isOriginalControl(false)
                            .setSelectedData(selectedVideos)
                            .forResult(909);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Applies the page config: marks data loaded so onUserVisible stops reloading, hides the
     * marquee when is_baoliao_authority is true, shows the reporter row, and starts locating when
     * enabled.
     */
    public void setupPage(String baoliao_marquee, boolean is_baoliao_authority, boolean is_open_baoliao_location, boolean baoliao_reporter_authority) {
        isDataLoaded = true;
        baoliao_marquee = (is_baoliao_authority ? "" : baoliao_marquee);
        locationEnabled = is_open_baoliao_location;
        showReporter = baoliao_reporter_authority;
        // 设置跑马灯
        if (!StringUtils.isEmpty(baoliao_marquee)) {
            tvBaoLiaoMarquee.setText(baoliao_marquee);
            tvBaoLiaoMarquee.setSelected(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
        // The reporter row opens the selector activity with the current reporter; the choice comes
        // back through BaoLiaoReporterEvent.
        if (baoliao_reporter_authority) {
            reporter_layout.setVisibility(View.VISIBLE);
            reporter_hint.setText(reporterTitle + "记者");
            reporter_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, BaoLiaoReporterSelectListActivity.class);
                    intent.putExtra("ReporterPageType", 0);
                    intent.putExtra("reporter", reporter);
                    startActivity(intent);
                }
            });
        } else {
            reporter_layout.setVisibility(View.GONE);
        }
        if (is_open_baoliao_location) {
            if (readApp.configBean.OverallSetting.open_location_permission) {
                // When neither fine nor coarse location is granted, permission is requested and
                // locating starts only if both are then granted; if either was already granted
                // locating starts at once.
                if (activity.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, activity.getPackageName()) != PackageManager.PERMISSION_GRANTED
                        &&
                        activity.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity.getPackageName()) != PackageManager.PERMISSION_GRANTED
                ) {
                    String hint = context.getResources().getString(R.string.home_location);
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, hint, new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    ColumnManager.getInstance().startLocation(context, new ColumnManager.LocationCallback() {
                                        @Override
                                        public void onLocation(Address address) {
                                            updateLocation();
                                        }
                                    });
                                }
                            }
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

                } else {
                    if (readApp.configBean.OverallSetting.open_location_permission) {
                        ColumnManager.getInstance().startLocation(context, new ColumnManager.LocationCallback() {
                            @Override
                            public void onLocation(Address address) {
                                updateLocation();
                            }
                        });
                    }
                }
            } else {
                // With the global permission setting off no fix is requested and whatever
                // AddressUtil already holds is shown.
                updateLocation();
            }
        }
    }

    /**
     * Shows the location row; a blank address shows a retry hint and makes a tap restart location,
     * otherwise the address is shown without "中国". The guard skips work once the fragment is
     * detached or unbound.
     */
    private void updateLocation() {
        if (isDetached() || location_top_line == null || location_layout == null) {
            return;
        }
        locationAddress = AddressUtil.getAddress();
        location_top_line.setVisibility(View.VISIBLE);
        location_layout.setVisibility(View.VISIBLE);
        if (StringUtils.isBlank(locationAddress)) {
            String location_extra = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
            et_location.setHint("定位失败，请输入" + location_extra + "地址信息");
            et_location.setText("");
            et_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new AddressUtil(readApp).startLocation();
                    ToastUtils.show("重新定位中");
                }
            });
        } else {
            locationAddress = locationAddress.replace("中国", "");
            et_location.setText(locationAddress);
        }
    }


    public MaterialDialog waitingDialog;
    private String videoPath = "";

    private String mediaType;
    Uri videoUri = null;

    /**
     * Looks up the MINI_KIND thumbnail of a MediaStore video by its numeric id.
     */
    private Bitmap getVideoThumbnail2(ContentResolver cr, long id) throws Throwable {

        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int pictureCount = 0;
    private String cameraTempPath = "";

    /**
     * Handles camera (100), picture picker (188), viewer (200), preview deletion (300), video
     * picker (909) and URI video (500) results; the adapter is refreshed at the end even when
     * resultCode is not RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //拍照
                case 100:
                    mediaType = "picture";
                    //判断SD卡是否挂载
                    String storageState = Environment.getExternalStorageState();
                    if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                        // The photo is decoded within 400×400 bounds and saved under a
                        // millisecond-timestamp name before joining the grid.
                        Bitmap bm = ImageDecodeUtils.decodeFile(this.context, cameraPath, 400, 400);

                        String saveCameraPhoto = ImageSaveUtils.saveBitmap(bm, System.currentTimeMillis() + ".jpg", this.context);
                        for (int i = 0; i < mediaPaths.size(); i++) {
                            String media = mediaPaths.get(i);
                            if (media.contains("camera_default")) {
                                mediaPaths.remove(mediaPaths.size() - 1);
                            }
                        }
                        mediaPaths.add(saveCameraPhoto);
                        mediaNames.add("CameraName.jpg");
                        // pictureCount records the size before an add tile is appended, and the
                        // tile is added only below 9 entries.
                        pictureCount = mediaPaths.size();
                        if (mediaPaths.size() < 9) {
                            mediaPaths.add("camera_default");
                            mediaNames.add("camera_default");
                        }
                        mediaAdapter.notifyDataSetChanged();
                    } else {
                        return;
                    }
                    break;
                case 188:
                    // 图片选择结果回调
                    if (data != null) {
                        // When appendingPictures is false the picker list replaces selectedMedia;
                        // since the picker received the old selection as preselected data, the
                        // result is the complete choice.
                        if (!appendingPictures) {
                            selectedMedia = PictureSelector.obtainSelectorList(data);
                        } else {
                            selectedMedia.addAll(PictureSelector.obtainSelectorList(data));
                        }
                        mediaType = "picture";
                        if (selectedImages != null) {
                            selectedImages.clear();
                            for (LocalMedia selectedImg : selectedMedia) {
                                String url = "";
                                // Cropped-only items use the crop path, untouched ones the real
                                // path when DeviceUtils.isAndroidQ() is true and the plain path
                                // otherwise, and compressed ones the compress path.
                                if (selectedImg.isCut() && !selectedImg.isCompressed()) {
                                    url = selectedImg.getCutPath();
                                } else if (!selectedImg.isCut() && !selectedImg.isCompressed()) {
                                    if (DeviceUtils.isAndroidQ()) {
                                        url = selectedImg.getRealPath();
                                    } else {
                                        url = selectedImg.getPath();
                                    }
                                } else {
                                    url = selectedImg.getCompressPath();
                                }
                                selectedImages.add(url);
                            }

                            for (int i = 0; i < mediaPaths.size(); i++) {
                                String path = mediaPaths.get(i);
                                if (!path.contains("http:") && !path.contains("https:")) {
                                    mediaPaths.remove(i);
                                    i--;
                                }
                            }
                            for (int i = 0; i < selectedImages.size(); i++) {
                                String element = selectedImages.get(i);
                                mediaPaths.add(element);
                                mediaNames.add(new File(element).getName());
                            }
                            pictureCount = mediaPaths.size();
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mediaNames.add("camera_default");
                            } else if (mediaPaths.size() > 9 && mediaPaths.contains("camera_default")) {
                                mediaPaths.remove("camera_default");
                            }
                            mediaAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 200: {
                    // The viewer returns the edited list: for pictures the grid is rebuilt from it
                    // with an add tile below 9 entries, for video the thumbnails and paths are
                    // replaced and videoPath is the last path.
                    Bundle extras = data.getExtras();
                    mediaType = extras.getString("mediaType");
                    if ("picture".equals(mediaType)) {
                        selectedImages = (ArrayList<String>) extras.getSerializable("dataList");
                        if (selectedImages != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < selectedImages.size(); i++) {
                                String element = selectedImages.get(i);
                                mediaPaths.add(element);
                                mediaNames.add(new File(element).getName());
                            }
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mediaNames.add("camera_default");
                            }
                            mediaAdapter.notifyDataSetChanged();
                        }
                    } else if ("video".equals(mediaType)) {
                        videoThumbs = (ArrayList<String>) extras.getSerializable("videoThumbnails");
                        selectedImages = (ArrayList<String>) extras.getSerializable("dataList");
                        if (selectedImages != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < selectedImages.size(); i++) {
                                String element = selectedImages.get(i);
                                mediaPaths.add(element);
                                mediaNames.add(new File(element).getName());
                                videoPath = element;
                            }
                            mediaAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 300:
                    try {

                        // A preview deletion removes a picture at the given position, and also its
                        // LocalMedia when DeviceUtils.isAndroidQ() is true, or resets a video to a
                        // single add tile; failures such as a -1 position are caught and printed.
                        int position = data.getIntExtra("position", -1);
                        String mimeTypeId = data.getStringExtra("mediaType");
                        String path = data.getStringExtra("path");

                        if (mimeTypeId.equals("picture")) {
                            mediaPaths.remove(position);

                            if (DeviceUtils.isAndroidQ()) {
                                for (int i = 0; i < selectedMedia.size(); i++) {
                                    LocalMedia localMedia = selectedMedia.get(i);
                                    if (localMedia.getPath().equals(path)) {
                                        selectedMedia.remove(i);
                                        break;
                                    }
                                }

                            }

                            pictureCount = mediaPaths.size();
                            if (mediaPaths.size() < 9) {
                                if (!mediaPaths.contains("camera_default")) {
                                    mediaPaths.add(mediaPaths.size(), "camera_default");
                                }
                            }

                        } else if (mimeTypeId.equals("video")) {
                            mediaPaths.clear();
                            selectedVideos.clear();
                            videoThumbs.clear();
                            mediaPaths.add("camera_default");
                        }
                        mediaAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only the first picked video is used. The last path segment of media.getPath() is
                // parsed as a numeric media id for the MINI_KIND thumbnail. A parse failure or
                // other throwable clears all media state and mediaType.
                case 909:
                    if (data != null) {
                        //视频
                        selectedVideos = PictureSelector.obtainSelectorList(data);
                        LocalMedia media = selectedVideos.get(0);
                        if (DeviceUtils.isAndroidQ()) {
                            videoPath = media.getRealPath();
                        } else {
                            videoPath = media.getPath();
                        }
                        mediaType = "video";
                        try {
                            String[] split = media.getPath().split("/");

                            Bitmap bitmap = null;
                            if (DeviceUtils.isAndroidQ()) {
                                long videoId = Long.valueOf(split[split.length - 1]);
                                bitmap = getVideoThumbnail2(context.getContentResolver(), videoId);
                            } else {
                                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                                        MediaStore.Images.Thumbnails.MICRO_KIND);
                            }

                            // The thumbnail is saved on a worker thread under a second-resolution
                            // timestamp name; the path is built even if no bitmap came back, then
                            // the UI thread replaces the media lists with this single video.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            final String format = sdf.format(new Date());
                            Bitmap finalBitmap = bitmap;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    if (finalBitmap != null) {
                                        BitmapUtils.saveBitmap(finalBitmap, "tempVideoThumbnail" + format + ".jpg", 80);
                                    }
                                    String thumbImg = BitmapUtils.SAVE_DIR + "/tempVideoThumbnail" + format + ".jpg";
                                    Logger.i("log", "临时缩略图path : " + thumbImg);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            videoThumbs.clear();
                                            videoThumbs.add(thumbImg);
                                            selectedVideoPaths.clear();
                                            selectedVideoPaths.add(videoPath);
                                            if (selectedVideoPaths != null) {
                                                mediaPaths.clear();
                                                for (int i = 0; i < selectedVideoPaths.size(); i++) {
                                                    String element = selectedVideoPaths.get(i);
                                                    mediaPaths.add(element);
                                                    mediaNames.add(media.getFileName());
                                                    Logger.i("log", "mDataList :" + mediaPaths.get(0));
                                                    Logger.i("log", "mDataListName :" + mediaNames.get(0));
                                                }
                                            }
                                            mediaAdapter.notifyDataSetChanged();
                                            // onSubmitResult may have cleared the shared handler,
                                            // so it is reinstalled before code 6 is sent to
                                            // refresh the grid.
                                            if (ReminderManager3.getInstance().handler == null) {
                                                initHandler();
                                            }
                                            android.os.Message msg = new android.os.Message();
                                            msg.arg1 = 6;
                                            ReminderManager3.getInstance().handler.sendMessage(msg);
                                        }
                                    });
                                }
                            }).start();

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            selectedVideos.clear();
                            videoThumbs.clear();
                            selectedVideoPaths.clear();
                            mediaPaths.clear();
                            mediaNames.clear();
                            videoPath = "";
                            mediaType = "";

                        }
                    }
                    break;
                case 500:
                    mediaType = "video";

                    // The first frame becomes the thumbnail and a spinner covers the save; the
                    // worker then puts the current videoPath, not this URI, into the grid and
                    // sends code 3 to refresh and close the spinner.
                    Uri originalUri = data.getData();        //获得视频的uri

                    if (originalUri != null) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(context, originalUri);
                        final Bitmap frame = retriever.getFrameAtTime();

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        final String format = sdf.format(new Date());
                        thumbDialog = new MaterialDialog.Builder(getActivity())
                                .progress(true, 0)
                                .title(getString(R.string.uploadfile_waiting_title))
                                .widgetColor(themeColor)
                                .cancelable(false)
                                .content("正在生成缩略图...")
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .build();
                        thumbDialog.setCanceledOnTouchOutside(false);
                        thumbDialog.setCancelable(false);
                        thumbDialog.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = frame;
                                if (bitmap != null) {
                                    BitmapUtils.saveBitmap(bitmap, "tempVideoThumbnail" + format + ".jpg", 80);
                                }
                                String thumbImg = BitmapUtils.SAVE_DIR + "/tempVideoThumbnail" + format + ".jpg";
                                videoThumbs.add(thumbImg);
                                selectedImages.clear();
                                selectedImages.add(videoPath);
                                if (selectedImages != null) {
                                    mediaPaths.clear();
                                    for (int i = 0; i < selectedImages.size(); i++) {
                                        String element = selectedImages.get(i);
                                        mediaPaths.add(element);
                                        mediaNames.add(new File(element).getName());
                                    }
                                }
                                android.os.Message msg = new android.os.Message();
                                msg.arg1 = 3;
                                ReminderManager3.getInstance().handler.sendMessage(msg);
                            }
                        }).start();
                    }
                    break;
            }
        }
        mediaAdapter.notifyDataSetChanged();

    }

    private MaterialDialog thumbDialog;

    /**
     * Unregisters the receiver and EventBus, detaches the presenter unless finishOnExit is set
     * while a video uploads in the background, cancels both dialogs and clears uploading.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (progressReceiver != null) {
            getActivity().unregisterReceiver(progressReceiver);
        }
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // 退出页面且视频正在后台提交时不断开
            if (finishOnExit) {
                if (finishOnExit && videoSubmitting) {
                } else {
                    presenter.detachView();
                }
            } else {
                presenter.detachView();
            }
            if (waitingDialog != null) {
                waitingDialog.cancel();
            }
            if (ReminderManager3.getInstance().dialog != null) {
                ReminderManager3.getInstance().dialog.cancel();
            }
            uploading = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reruns the access check, loading and padding in
        // onUserVisible.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only content, name and phone are cached on pause; the title is read again at submit
        // time.
        content = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phone = etBaoliaoPhone.getText().toString().trim();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty means no title, no content, no selected images and no video thumbnails; name and phone
     * do not count.
     */
    public boolean isContentEmpty() {
        topic = etBaoliaoTitle.getText().toString().trim();
        content = etBaoliaoContent.getText().toString().trim();
        if (topic != null && !StringUtils.isEmpty(topic)) {
            return false;
        }
        if (content != null && !StringUtils.isEmpty(content)) {
            return false;
        }
        if (selectedImages != null && selectedImages.size() >= 1) {
            return false;
        }
        return videoThumbs == null || videoThumbs.size() <= 0;
    }

    public boolean isSubmitting() {
        return uploading;
    }

    // 保存草稿
    public void saveDraft() {
        // The draft stores the media lists with their add-tile tokens and the reporter under
        // "baoliao_data"; initViewsAndEvents appends them back on the next start.
        topic = etBaoliaoTitle.getText().toString().trim();
        content = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phone = etBaoliaoPhone.getText().toString().trim();
        BaoliaoBackBean bean = new BaoliaoBackBean();
        bean.setmImageList(mediaPaths);
        bean.setmVideoList(videoThumbs);
        bean.setBaoliaoContent(content);
        bean.setTopic(topic);
        bean.setInselectImgDataList(selectedImages);
        bean.setInselectVideoDataList(selectedVideoPaths);
        bean.setName(userName);
        bean.setPhone(phone);
        bean.setMediaType(mediaType);
        bean.selectReporter = reporter;
        AppDataManager.getInstance().diskCache.put("baoliao_data", bean);
    }

    /**
     * Fragments need a public no-argument constructor for the framework to recreate them; here the
     * host views stay null.
     */
    public HomeBaoliaoFragment() {
    }

    /**
     * BaoliaoView callbacks with no behavior in this fragment; loading and errors go through
     * showProgressBar and showErrorView instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showNetError() {
    }

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;

    /**
     * Visibility changes are posted to the view's queue so they run on the UI thread; in gray
     * theme mode the error image gets saturation 0, showing it in grayscale.
     */
    public void showErrorView(final boolean show) {
        if (layoutError != null) {
            layoutError.post(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
                    if (errorIv != null&&show) {
                        if (themeData.themeGray == 1) {
                            ColorMatrix colorMatrix = new ColorMatrix();
                            colorMatrix.setSaturation(0);
                            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                            errorIv.setColorFilter(colorFilter);
                        }
                    }
                }
            });
        }
    }

    @BindView(R.id.submit_progress_bar)
    MaterialProgressBar progressBar;

    /**
     * Runs only while attached; the bar is tinted one_key_grey in gray theme mode and with the
     * parsed theme color otherwise.
     */
    public void showProgressBar(boolean show) {
        if (progressBar != null && !isDetached()) {
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        if (themeData.themeGray == 1) {
                            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(
                                    R.color.one_key_grey)));
                        } else {
                            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                        }
                        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                    }

                }
            });


        }

    }

}
