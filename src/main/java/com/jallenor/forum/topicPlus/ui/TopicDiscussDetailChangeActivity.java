/*
 * Lets a user edit an existing topic discussion's text and attached images, then resubmits it. The
 * discussion arrives serialized in the launch bundle, and initData fills the title, the text box
 * and a horizontal image strip from it. The strip is backed by imagePaths, a list of paths that
 * ends with a "show_add_new_image_btn" marker while it holds fewer than nine entries; the marker
 * is the adapter's add slot. On "完成", submitChanges strips the marker and sends any real images to
 * the upload presenter, whose listener callbacks here run compress, then upload, then
 * commitDiscuss with the uploaded results. With no images commitDiscuss runs at once, and a
 * successful JSON reply returns to the topic home screen.
 */
package com.jallenor.forum.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.multiplechoicealbun.AlbumActivity;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.mvp.presenter.ModifyTopicDiscussPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.mvp.view.ModifyTopicDiscussView;
import com.jallenor.forum.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.SoftInputManager;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.widget.DividerDecoration;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own adapter delete and click listener, compress and upload listener, and modify
 * view, so every stage of the edit flow reports back into this activity.
 */
public class TopicDiscussDetailChangeActivity extends BaseActivity implements
        TopicDiscussCommitImagesAdapter.OnDiscussDeleteListener, TopicDiscussCommitImagesAdapter.OnItemClickListener,
        CompressUploadListener, ModifyTopicDiscussView {

    @BindView(R.id.discuss_change_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.discuss_change_content_et)
    EditText detailContentTv;
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView detailUrlRv;
    @BindView(R.id.discuss_change_lines_v)
    View detailLineV;
    @BindView(R.id.discuss_change_name_rb)
    RadioButton detailNameRb;
    @BindView(R.id.discuss_change_url_iv)
    ImageView detailUrlIv;
    @BindView(R.id.tv_home_title)
    TextView detailHomeTitleTv;
    @BindView(R.id.img_right_galley)
    TextView detailSureTv;
    @BindView(R.id.back)
    ImageView detailBackIv;
    /**
     * Built once by showMdDialog and reused for every stage message; dimissMdDialog hides it.
     */
    private MaterialDialog progressDialog;
    /**
     * Set only in initData when a discussion was passed; the submit click calls hideSoftInput on
     * it.
     */
    private SoftInputManager contentWatcher;
    private TopicDiscussCommitImagesAdapter commitImagesAdapter;
    private ModifyTopicDiscussPresenter submitPresenter;
    private ImageUploadPresenter commitPresenter;
    /**
     * content, uid, topicId and discussId are captured by submitChanges so that
     * onEndUploadedImages can call commitDiscuss with them after the asynchronous compress and
     * upload steps finish.
     */
    private String content;
    private String uid;
    private String topicId;
    private String discussId;
    private TopicDetailDiscussListResponse.ListEntity discussBean;//话题内容数据
    /**
     * The adapter is built with this list, so in-place edits show after notifyDataSetChanged;
     * onActivityResult replaces it with a new list and passes that list to the adapter with
     * setImagePaths.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Flipped on each click of the name radio button, whose checked state is then set to match.
     */
    private boolean anonymousChecked = false;
    /**
     * Rebuilt from imagePaths without the marker each time the image viewer is opened.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Reads the "discussBean" extra; on any exception the trace is printed and discussBean stays
     * null, so initData fills in nothing.
     */
    @Override
    protected void handleArguments(Bundle handleBundle) {
        try {
            discussBean = (TopicDetailDiscussListResponse.ListEntity) handleBundle.getSerializable("discussBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading and error callbacks are empty; stage progress is shown through showMdDialog
     * instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    /**
     * No toolbar; the layout's own title, back and "完成" views bound above act as the title bar.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;

    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    /**
     * Dismisses only when the flag is true and a dialog exists and is showing, so it does nothing
     * before the first showMdDialog call.
     */
    public void dimissMdDialog(boolean isDismissdialog) {
        if (progressDialog != null && progressDialog.isShowing() && isDismissdialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the window flags and status bar colour, styles the title bar, and creates both
     * presenters and the image adapter; initData later gives the strip its layout manager and
     * content.
     */
    @Override
    protected void initView() {
        // 透明状态栏
        if (DeviceUtils.isTranslucentStatusSupported()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        ViewUtils.tintEditText(detailContentTv, dialogColor);
        setSwipeBackEnable(false);
        detailHomeTitleTv.setVisibility(View.GONE);
        detailSureTv.setVisibility(View.VISIBLE);
        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(dialogColor);
        // 创建一个新的状态的选择器对象
        GradientDrawable pressedStroke = new GradientDrawable();
        GradientDrawable unPressedStroke = new GradientDrawable();
        pressedStroke.setColor(dialogColor);
        unPressedStroke.setColor(getResources().getColor(R.color.icon_selector_press));
        if (null != detailBackIv){
            detailBackIv.setBackgroundDrawable(BitmapUtils.newSelector(this,pressedStroke,unPressedStroke,unPressedStroke,unPressedStroke));
        }
        // The ResponseCallback given here does nothing; compress and upload progress reach this
        // activity through the CompressUploadListener methods because `this` is passed as the
        // listener.
        commitPresenter = new ImageUploadPresenter(context, this, new ResponseCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean response) {

            }

            @Override
            public void onFail(Boolean response) {
            }
        });
        submitPresenter = new ModifyTopicDiscussPresenter(this);
        // The same activity is passed twice, as the delete listener and as the item click
        // listener.
        commitImagesAdapter = new TopicDiscussCommitImagesAdapter(context, imagePaths, this, this);
        detailUrlRv.addItemDecoration(new DividerDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(commitImagesAdapter);
        commitImagesAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no discussion was passed; otherwise copies its fields into the screen and
     * loads its pictures into imagePaths.
     */
    @Override
    protected void initData() {
        initOSS();
        if (null != discussBean){
            content = discussBean.getContent();
            // The IDs become strings by concatenation, e.g. a topic ID of 42 becomes "42",
            // matching the String parameters of submitChanges.
            topicId = discussBean.getTopicID() + "";
            discussId = discussBean.getDiscussID() + "";
            detailTitleTv.setText(discussBean.getTitle());
            detailContentTv.setText(content);
            detailContentTv.requestFocus();
            // Puts the cursor after the existing text so the user continues typing at the end.
            detailContentTv.setSelection(content.length());
            contentWatcher = SoftInputManager.of(detailContentTv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            detailUrlRv.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Pictures are loaded only when getAttUrls, getPics and a non-empty list are all
            // present; otherwise the divider line is hidden.
            if ( null != discussBean.getAttUrls() && null != discussBean.getAttUrls().getPics() && discussBean.getAttUrls().getPics().size() > 0){
                detailLineV.setVisibility(View.VISIBLE);
                // Clears any earlier entries so the strip shows only this discussion's pictures.
                if (null != imagePaths && imagePaths.size() > 0){
                    imagePaths.clear();
                }
                for (int i = 0 ; i < discussBean.getAttUrls().getPics().size(); i ++){
                    imagePaths.add(discussBean.getAttUrls().getPics().get(i).getUrl());
                }
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                // The add marker is appended only for one to eight pictures, e.g. three pictures
                // give four entries with the marker last, while nine pictures give no add slot.
                if (null != imagePaths && imagePaths.size() > 0 && imagePaths.size() < 9 && !imagePaths.contains("show_add_new_image_btn")) {
                    imagePaths.add("show_add_new_image_btn");
                }
                commitImagesAdapter.notifyDataSetChanged();
            } else {
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the progress dialog and does nothing else.
     */
    public void modifyTopicDiscuss() {
        dimissMdDialog(true);
    }

    /**
     * Request code 200 is used both by the album picker and by the image viewer, so both results
     * are handled here the same way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 200){
            if (null != intent){
                Bundle bundle = intent.getExtras();
                // Replaces imagePaths with the returned list, which is why the adapter must be
                // given it again with setImagePaths below.
                imagePaths = (ArrayList<String>) bundle.getSerializable("dataList");
                if (null != imagePaths && imagePaths.size() > 0){
                    detailLineV.setVisibility(View.VISIBLE);
                    // Adds the marker only while under nine entries and only if the last entry is
                    // not already the marker; a returned list of nine paths gets no add slot.
                    if (imagePaths.size() < 9 && !imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                        imagePaths.add("show_add_new_image_btn");
                    }
                } else {
                    detailLineV.setVisibility(View.GONE);
                }
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                commitImagesAdapter.setImagePaths(imagePaths);
                commitImagesAdapter.notifyDataSetChanged();
            } else {
                if (imagePaths.size() > 0 && imagePaths.size() < 9 && !imagePaths.contains("show_add_new_image_btn")) {
                    imagePaths.add("show_add_new_image_btn");
                }
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                commitImagesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the four title bar and form controls bound by ButterKnife.
     */
    @OnClick({R.id.img_right_galley, R.id.discuss_change_url_iv, R.id.discuss_change_name_rb, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_galley:
                // Empty text is allowed only if at least one real image exists; the count ignores
                // the marker, so [a.jpg, marker] gives 2 - 1 = 1 and proceeds, while [marker]
                // alone gives 0 and shows the toast.
                if (detailContentTv.getText().toString().trim().equals("")) {
                    if (null == imagePaths || imagePaths.size() - (imagePaths.contains("show_add_new_image_btn") ? 1 : 0) <= 0) {
                        ToastUtils.show(context.getResources().getString(R.string.please_input_discuss_content));
                        return;
                    }
                }
                // 判断是否存在网络
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.show(context.getResources().getString(R.string.network_error));
                    return;
                }
                contentWatcher.hideSoftInput();
                // When images are listed and the network is not Wi-Fi, a confirmation dialog runs
                // before submitting; the positive button starts the same submit as the direct path
                // below.
                if (null != imagePaths && imagePaths.size() > 0 && !NetworkUtils.isWifiConnected(context)) {
                    new MaterialDialog.Builder(context).title(getString(R.string.topic_discuss_commit_content)).cancelable(false).positiveText(getString(R.string.topic_discuss_commit_ok)).positiveColor(dialogColor).negativeText(getString(R.string.topic_discuss_commit_cancel)).negativeColor(dialogColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            submitChanges(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussId, topicId, imagePaths);
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                } else {
                    submitChanges(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussId, topicId, imagePaths);
                }
                break;
            case R.id.discuss_change_url_iv:
                // The add icon opens the album only when the list is empty; once images exist, the
                // strip's add slot opens the picker instead.
                if (imagePaths.size() == 0){
                    String rationale = context.getResources().getString(R.string.activits_open_file_write_camera_permission_toast);
                    //动态申请授权
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(TopicDiscussDetailChangeActivity.this, rationale,
                            new ReaderApplication.PermissionCallback() {
                                @Override
                                public void onResult(boolean granted) {
                                    if (granted) {
                                        Intent intent = new Intent(context, AlbumActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The current list is passed so the picker starts from it,
                                        // with selectedImgNum capping the selection at nine.
                                        bundle.putStringArrayList("dataList", imagePaths);
                                        bundle.putString("activityType",
                                                "LivingAddContentActivity");
                                        bundle.putString("whoCalled", "picture");
                                        bundle.putInt("modifyPosition", -1);
                                        bundle.putInt("selectedImgNum", 9);
                                        bundle.putBoolean("isAddChangeSingleImage", false);
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 200);
                                    }
                                }
                            },
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                }
                break;
            case R.id.discuss_change_name_rb:
                // Toggled by hand because a RadioButton cannot uncheck itself when clicked again.
                anonymousChecked = !anonymousChecked;
                detailNameRb.setChecked(anonymousChecked);
                break;
            case R.id.back:
                // Back asks for confirmation; only the positive button finishes the activity.
                new MaterialDialog.Builder(context).title(getString(R.string.topic_discuss_commit_cancel_commit)).cancelable(false).positiveText(getString(R.string.topic_discuss_commit_cancel_commit_ok)).positiveColor(dialogColor).negativeText(getString(R.string.topic_discuss_commit_cancel_commit_cancel)).negativeColor(dialogColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the arguments in fields for the later upload callback, then chooses the path: real
     * images go to compression, and no images go straight to commitDiscuss.
     */
    private void submitChanges(String content, String uid, String discussId, String topicId, ArrayList<String> imagePaths) {
        this.content = content;
        this.uid = uid;
        this.discussId = discussId;
        this.topicId = topicId;
        if (null != imagePaths && imagePaths.size() > 0) {
            // Keyed by path with the path as value, so insertion order is kept and a duplicate
            // path is compressed only once; the marker is skipped.
            LinkedHashMap<String, String> compressImages = new LinkedHashMap<String, String>();
            for (String s : imagePaths) {
                if (!s.equals("show_add_new_image_btn")) {
                    compressImages.put(s, s);
                }
            }
            if (compressImages.size() > 0) {
                commitPresenter.compressImages(compressImages);
            } else {
                // Only the marker was listed, so the discussion is sent with a null picture list.
                commitDiscuss(content, uid, discussId, topicId, null);
            }
        } else {
            // A null or empty list is passed through to the presenter unchanged.
            commitDiscuss(content, uid, discussId, topicId, imagePaths);
        }
    }

    /**
     * Sends the edit through the modify presenter; the callback handles failure and the server's
     * JSON reply.
     */
    private void commitDiscuss(String content, String uid, String discussId, String topicId, ArrayList<String> pics) {
        submitPresenter.modifyTopicDiscuss(content, uid, discussId, topicId, pics, new ResponseCallback<String>() {
            @Override
            public void onFail(String errorMsg) {
                // On failure the dialog closes and the user stays on this screen with their edits.
                dimissMdDialog(true);
                ToastUtils.show( "您的话题修改内容提交失败，请稍后等待");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a reply whose "success" field is true leaves this screen; CLEAR_TOP
                        // brings back an existing MyTopicPlusHomeActivity and finishes the
                        // activities above it, and finish() closes this one.
                        if (jsonObject.optBoolean("success")) {
                            ToastUtils.show("您的话题修改内容已经提交，请等待审核");
                            Intent intent = new Intent();
                            intent.setClass(context, MyTopicPlusHomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } catch ( Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every success path, so the dialog closes whether or not the reply
                // reported success.
                dimissMdDialog(true);
            }
        });
    }


    /**
     * Progress is posted to the UI thread so the dialog is only touched there; each call replaces
     * the dialog text, e.g. "...压缩进度:40%".
     */
    @Override//压缩进度
    public void onCompressImagesProgress(final int progress) {
        Logger.d("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        TopicDiscussDetailChangeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    /**
     * Removes the adapter's entry at the given position, then restores the add slot if the list is
     * under nine and does not end with the marker; e.g. deleting one of nine images leaves eight
     * plus the marker.
     */
    @Override
    public void onDiscussDelete(int position) {
        imagePaths.remove(position);
        if (imagePaths.size() < 9 && !imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
            imagePaths.add("show_add_new_image_btn");
        }
        commitImagesAdapter.setImagePaths(imagePaths);
        commitImagesAdapter.notifyDataSetChanged();
    }

    /**
     * Compression is finished, so the compressed map is handed to the upload step with the "topic"
     * and "pic" arguments.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> resultListImages) {
        Logger.d("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + resultListImages);
        commitPresenter.uploadImages("topic", "pic", resultListImages);
    }

    /**
     * Collects the uploaded values in the map's iteration order, switches the dialog text to the
     * submit message, and sends the discussion with those values as its pictures.
     */
    @Override//上传完成
    public void onEndUploadedImages(HashMap<String, String> resultListImages) {
        // The dialog is dismissed here and shown again by showMdDialog with the new text just
        // below.
        dimissMdDialog(true);
        Logger.d("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + resultListImages);
        ArrayList<String> uploadResultStrings = new ArrayList<String>();
        for (Map.Entry<String, String> entry : resultListImages.entrySet()) {
            uploadResultStrings.add(entry.getValue());
        }
        TopicDiscussDetailChangeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交话题内容");
            }
        });
        commitDiscuss(content, uid, discussId, topicId, uploadResultStrings);
    }

    /**
     * A tap on the add slot opens the album picker, and a tap on any other entry opens the image
     * viewer at that position; both run only after the camera and storage permissions are granted.
     */
    @Override//点击上传的文件跳转
    public void onItemClick(final int position) {
        final String path = imagePaths.get(position);
        if (!StringUtils.isEmpty(path)) {
            String rationale;
            if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                rationale = context.getResources().getString(R.string.permission_camera_rationale);
            } else {
                rationale = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),
                        "示例客户端");
            }
            //动态申请授权
            ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(TopicDiscussDetailChangeActivity.this, rationale,
                    new ReaderApplication.PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                if (path.contains("show_add_new_image_btn")
                                        && imagePaths.contains("show_add_new_image_btn")) {
                                    // The marker is always appended last, so removing the last
                                    // entry drops it before the real paths are sent to the picker.
                                    imagePaths.remove(imagePaths.size() - 1);
                                    Intent intent = new Intent(context, AlbumActivity.class);
                                    Bundle bs = new Bundle();
                                    bs.putStringArrayList("dataList", imagePaths);
                                    bs.putString("activityType",
                                            "LivingAddContentActivity");
                                    bs.putString("whoCalled", "picture");
                                    bs.putInt("modifyPosition", -1);
                                    bs.putInt("selectedImgNum", 9);
                                    bs.putBoolean("isAddChangeSingleImage",false);
                                    intent.putExtras(bs);
                                    startActivityForResult(intent, 200);
                                } else {
                                    if (null != selectedImagePaths) {
                                        selectedImagePaths.clear();
                                    }
                                    if (null != imagePaths && imagePaths.size() > 0) {
                                        // The viewer gets the list without the marker; since the
                                        // marker is last, each real image keeps its index and
                                        // position still points at the tapped image.
                                        if (imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {//最后一个+号
                                            for (int i = 0; i < imagePaths.size() - 1; i++) {
                                                selectedImagePaths.add(imagePaths.get(i));
                                            }
                                        } else {//最后一个不是+号
                                            for (int i = 0; i < imagePaths.size(); i++) {
                                                selectedImagePaths.add(imagePaths.get(i));
                                            }
                                        }
                                    }
                                    // 查看图片的界面,能够删除图片
                                    Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("topic_discuss_images_list", selectedImagePaths);
                                    bundle.putInt("current_image_positon", position);
                                    // isDelete lets the viewer remove images, and its result comes
                                    // back through onActivityResult under code 200.
                                    bundle.putBoolean("isDelete", true);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 200);
                                }
                            }
                        }
                    },
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * First stage of the upload flow; the dialog shows the prepare message before any progress
     * arrives.
     */
    @Override//开始压缩
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Logger.d("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    /**
     * Same UI thread posting as compress progress, with the upload message and percentage.
     */
    @Override
    public void onUploadImagesProgress(final int progress) {
        TopicDiscussDetailChangeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    /**
     * 弹出进度框
     */
    public void showMdDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context).content(msg).cancelable(false).widgetColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        } else {
            progressDialog.setContent(msg);
            progressDialog.show();
        }
    }
}
