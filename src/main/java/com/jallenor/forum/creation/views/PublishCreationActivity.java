/*
 * Runs the contribution form from picking media to posting. The user picks either pictures (up to
 * MAX_PICTURES) or one video, whose first frame is saved to the cache as a cover. submit validates
 * the form, fills a CreationSubmitBean, and then compresses and uploads pictures, uploads a video
 * and its cover, or posts straight away. ImageUploadPresenter reports back through the
 * CompressUploadListener methods, and onEndUploadedImages copies the URLs into the bean before
 * post sends it. The submitting flag and the two disabled buttons block a second submission until
 * post succeeds or submitFailed resets them.
 */
package com.jallenor.forum.creation.views;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.founder.common.utils.DeviceUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.listener.BackClickListener;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.AppConfigUtil;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.creation.beans.CreationSubmitBean;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.upload.presenter.ImageUploadPresenter;
import com.jallenor.forum.upload.view.CompressUploadListener;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.PickerThemeStyle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The contribution form: title, text, up to three pictures or one video (with a cover taken from
 * it), and in the new style a topic (TopicSelectListActivity) and the list layout of the pictures.
 * Pictures are compressed and uploaded, a video and its cover uploaded, through
 * ImageUploadPresenter; then the contribution (a CreationSubmitBean) goes to /api/submitCreation,
 * published or kept as a draft (isDarft 1: the drafts of the creation list). Leaving a filled-in
 * form asks whether to keep it as a draft.
 */
public class PublishCreationActivity extends BaseActivity implements CompressUploadListener {

    /**
     * Request codes for the picture and video pickers, matched in onActivityResult.
     */
    private static final int REQUEST_PICTURES = 188;
    private static final int REQUEST_VIDEO = 909;
    /** The request and the result code of the topic list. */
    private static final int REQUEST_TOPIC = 18812;
    /**
     * Caps the pictures in the picker and in the pic1 to pic3 slots sent to the server; it is also
     * the count the three-picture layout needs.
     */
    private static final int MAX_PICTURES = 3;

    private EditText titleEt;
    private EditText contentEt;
    private LinearLayout picsLayout;
    private TextView videoTv;
    private TextView topicTv;
    private RadioGroup coverGroup;
    private TextView progressTv;
    private TextView submitTv;
    private TextView draftTv;

    /**
     * Local file paths of the picked pictures, kept index-aligned with selectedImages so a tap
     * removes the same entry from both.
     */
    private final ArrayList<String> pictures = new ArrayList<>();
    /**
     * Handed back to the picker so that reopening the gallery shows the current choice already
     * checked.
     */
    private ArrayList<LocalMedia> selectedImages = new ArrayList<>();
    /**
     * Non-null means a video is chosen; the add buttons keep pictures and a video from being
     * combined.
     */
    private String videoPath;
    /**
     * Stays null if no frame could be read or saved.
     */
    private String videoCoverPath;
    /**
     * 0 means no topic; it is set from the topic list's result.
     */
    private long topicId;
    private String topicName;
    /**
     * The kind of contribution, sent as the style parameter; it is "2" unless the intent says
     * otherwise.
     */
    private String style = "2";
    private boolean isSubList;

    private ImageUploadPresenter uploadPresenter;
    /**
     * The bean of the submission in progress, read by onEndUploadedImages when the uploads finish.
     */
    private CreationSubmitBean submitBean;
    /**
     * True from the start of submit until post succeeds or submitFailed runs; it blocks repeat
     * submissions and the keep-draft prompt.
     */
    private boolean submitting = false;

    /** Topic and picture layout: the new style has them, the old form not. */
    protected boolean isNewStyle() {
        // Returns true here; initView shows the topic row and the cover layout group only when it
        // is true.
        return true;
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
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "投稿";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_creation_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Both fall back to defaults when the extras are missing: style "2" and not a subscription
        // list.
        style = arguments.getString("style", "2");
        isSubList = arguments.getBoolean("isSubList", false);
    }

    @Override
    protected void initView() {
        applyStatusBarColor();
        titleEt = findViewById(R.id.creation_title_et);
        contentEt = findViewById(R.id.creation_content_et);
        picsLayout = findViewById(R.id.creation_pics_layout);
        videoTv = findViewById(R.id.creation_video_tv);
        topicTv = findViewById(R.id.creation_topic_tv);
        coverGroup = findViewById(R.id.creation_cover_group);
        progressTv = findViewById(R.id.creation_progress_tv);
        submitTv = findViewById(R.id.creation_submit);
        draftTv = findViewById(R.id.creation_save_draft);
        TextView declaration = findViewById(R.id.creation_declaration);

        boolean newStyle = isNewStyle();
        findViewById(R.id.creation_topic_layout).setVisibility(newStyle ? View.VISIBLE : View.GONE);
        coverGroup.setVisibility(newStyle ? View.VISIBLE : View.GONE);
        submitTv.setBackgroundColor(dialogColor);
        // askKeepDraft returns false when there is nothing to keep or a submission is running;
        // only then does the toolbar back button close the page directly.
        setLeftBackListener(new BackClickListener() {
            @Override
            public void onBackClick() {
                if (!askKeepDraft()) {
                    finish();
                }
            }
        });

        findViewById(R.id.creation_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pictures and a video cannot be combined: a chosen video blocks the picture
                // picker, and any picture blocks the video picker below.
                if (videoPath != null) {
                    ToastUtils.show("图片和视频只能选择一种");
                } else {
                    pickPictures();
                }
            }
        });
        findViewById(R.id.creation_add_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pictures.isEmpty()) {
                    ToastUtils.show("图片和视频只能选择一种");
                } else {
                    pickVideo();
                }
            }
        });
        videoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video label discards the video and its cover, which allows adding
                // pictures again.
                videoPath = null;
                videoCoverPath = null;
                videoTv.setVisibility(View.GONE);
            }
        });
        topicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicSelectListActivity.class);
                intent.putExtra("selectTopicList", true);
                // The current topic id is passed along so the list can mark it as selected.
                intent.putExtra("selectTopicID", topicId);
                intent.putExtra("title", "选择话题");
                startActivityForResult(intent, REQUEST_TOPIC);
            }
        });
        final String declare = AppConfigUtil.getInstance().getPublishTip();
        // The declaration link shows only when a publish tip is configured.
        declaration.setVisibility(StringUtils.isEmpty(declare) ? View.GONE : View.VISIBLE);
        declaration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicMarqueeDetailActivity.class);
                intent.putExtra("title", "投稿须知");
                intent.putExtra("content", declare);
                startActivity(intent);
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(false);
            }
        });
        draftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Only failure is handled here; a successful upload ends in onEndUploadedImages, which
        // continues the submission.
        uploadPresenter = new ImageUploadPresenter(context, this, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFail(Boolean result) {
                submitFailed("上传失败，请重试");
            }
        });
    }

    private void pickPictures() {
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, getResources().getString(R.string.permission_picture_selected), new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    // The current selection is passed in, and onActivityResult replaces it
                    // wholesale with the result, so re-picking can also drop pictures.
                    PictureSelector.create(PublishCreationActivity.this).openGallery(SelectMimeType.ofImage())
                            .setImageEngine(AppConfigUtil.getInstance().getImageEngine())
                            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                            .setMaxSelectNum(MAX_PICTURES)
                            .setMinSelectNum(1)
                            .setSelectionMode(2)
                            .isGif(false)
                            .setSelectedData(selectedImages)
                            .forResult(REQUEST_PICTURES);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void pickVideo() {
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, getResources().getString(R.string.permission_video_selected), new ReaderApplication.PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    // The length limit converts the configured minutes to seconds (5 minutes gives
                    // 300), and only MP4 files are listed.
                    PictureSelector.create(PublishCreationActivity.this).openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(AppConfigUtil.getInstance().getVideoEngine())
                            .setFilterVideoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
                            .setSelectorUIStyle(PickerThemeStyle.getDefaultStyle())
                            .setMaxSelectNum(1)
                            .setSelectionMode(1)
                            .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                            .forResult(REQUEST_VIDEO);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or topic list returns no intent, so nothing changes.
        if (data == null) {
            return;
        }
        // The topic list answers with REQUEST_TOPIC as its result code too, so both codes must
        // match.
        if (requestCode == REQUEST_TOPIC && resultCode == REQUEST_TOPIC && data.getExtras() != null) {
            // An empty id means no topic and becomes 0; otherwise the text is parsed as a long.
            topicId = StringUtils.isEmpty(data.getExtras().getString("id")) ? 0 : Long.parseLong(data.getExtras().getString("id"));
            topicName = data.getExtras().getString("name");
            topicTv.setText("#" + topicName + "#");
        } else if (requestCode == REQUEST_PICTURES && resultCode == RESULT_OK) {
            selectedImages = PictureSelector.obtainSelectorList(data);
            pictures.clear();
            for (LocalMedia media : selectedImages) {
                // On Android Q and later, the media's real path is used rather than its library
                // path.
                pictures.add(DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath());
            }
            showPictures();
        } else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> videos = PictureSelector.obtainSelectorList(data);
            // Only the first entry is used, since the video picker allows one.
            if (!videos.isEmpty()) {
                LocalMedia media = videos.get(0);
                setVideo(DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath());
            }
        }
    }

    /** The picked video, and its first frame saved as the cover (none when it cannot be read). */
    private void setVideo(String path) {
        videoPath = path;
        // Cleared first, so a failed thumbnail never leaves the previous video's cover attached.
        videoCoverPath = null;
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame != null) {
            // A timestamp in the name keeps each picked video's cover as a separate cache file.
            File cover = new File(getCacheDir(), "creation_cover_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 85, os);
                // Set only after compress has written the file. On an exception the cover stays
                // null and the video is sent without one.
                videoCoverPath = cover.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        videoTv.setText(new File(path).getName() + "  (点击移除)");
        videoTv.setVisibility(View.VISIBLE);
    }

    /** The picked pictures; a tap on one removes it. */
    private void showPictures() {
        picsLayout.removeAllViews();
        // Each thumbnail is an 80 dp square with an 8 dp gap, converted to pixels for this screen.
        int size = DensityUtils.dip2px(mContext, 80);
        for (int i = 0; i < pictures.size(); i++) {
            final int index = i;
            ImageView image = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = DensityUtils.dip2px(mContext, 8);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(BitmapFactory.decodeFile(pictures.get(i)));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index stays valid because the whole row is rebuilt after each removal, which
                    // renumbers the rest. Removing index 0 of three pictures shifts the others to
                    // 0 and 1.
                    pictures.remove(index);
                    if (index < selectedImages.size()) {
                        selectedImages.remove(index);
                    }
                    showPictures();
                }
            });
            picsLayout.addView(image);
        }
        picsLayout.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * True when either text field is non-blank or any media is chosen; it decides whether leaving
     * prompts to keep a draft.
     */
    private boolean isFilled() {
        return !StringUtils.isBlank(titleEt.getText().toString()) || !StringUtils.isBlank(contentEt.getText().toString())
                || !pictures.isEmpty() || videoPath != null;
    }

    /** Uploads the pictures or the video, then posts the contribution; asDraft keeps it as a draft. */
    private void submit(boolean asDraft) {
        // Checks run in order: running submission, title, body text (only when publishing, since a
        // draft may have no body), login and network. Each failed check stops with a toast or the
        // login dialog.
        if (submitting) {
            ToastUtils.show("正在提交，请稍后");
            return;
        }
        String title = titleEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        if (StringUtils.isBlank(title)) {
            ToastUtils.show("请输入标题");
            return;
        }
        if (!asDraft && StringUtils.isBlank(content)) {
            ToastUtils.show("请输入正文");
            return;
        }
        if (!AppConfig.isLogin) {
            new LoginDialog(this, mContext, null);
            return;
        }
        if (!NetworkUtils.isConnected(mContext)) {
            ToastUtils.show(getResources().getString(R.string.network_error));
            return;
        }
        CreationSubmitBean bean = new CreationSubmitBean();
        bean.title = title;
        bean.content = content;
        bean.topicID = topicId;
        bean.topicName = topicName;
        int checked = coverGroup.getCheckedRadioButtonId();
        // Cover layout from the radio group: big picture gives 1, three pictures gives 2, anything
        // else gives 0.
        bean.titleImageType = checked == R.id.creation_cover_big ? 1 : checked == R.id.creation_cover_three ? 2 : 0;
        bean.bigPic = bean.titleImageType == 1 ? 1 : 0;
        // The three-picture flag needs that layout and at least MAX_PICTURES pictures; choosing
        // the three-picture layout with two pictures sends 0.
        bean.isThreeArticleImg = bean.titleImageType == 2 && pictures.size() >= MAX_PICTURES ? 1 : 0;
        bean.isDarft = asDraft ? 1 : 0;
        bean.saveFlag = asDraft;
        bean.isVideoArticle = videoPath != null;
        bean.videoFilePath = videoPath;
        bean.videoPicPath = videoCoverPath;
        submitBean = bean;
        // Set before any upload starts, so a second tap during compression or upload is refused.
        submitting = true;
        submitTv.setEnabled(false);
        draftTv.setEnabled(false);
        if (videoPath != null) {
            // Local paths serve as both key and value, so the upload result can be looked up by
            // the same path in onEndUploadedImages. Insertion order puts the video before its
            // cover.
            LinkedHashMap<String, String> files = new LinkedHashMap<>();
            files.put(videoPath, videoPath);
            if (videoCoverPath != null) {
                files.put(videoCoverPath, videoCoverPath);
            }
            uploadPresenter.uploadImages("creation", "video", files);
        } else if (!pictures.isEmpty()) {
            LinkedHashMap<String, String> files = new LinkedHashMap<>();
            for (String path : pictures) {
                files.put(path, path);
            }
            // Pictures are compressed first; onEndCompressImages then starts their upload.
            uploadPresenter.compressImages(files);
        } else {
            // A contribution with only text skips uploading.
            post(bean);
        }
    }

    @Override
    public void onStartCompressImages() {
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText("压缩中...");
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        progressTv.setText("压缩中 " + progress + "%");
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressedImages) {
        // The compressed map from the presenter is uploaded as it is.
        uploadPresenter.uploadImages("creation", "pic", compressedImages);
    }

    @Override
    public void onStartUploadedImages() {
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText("上传中...");
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        progressTv.setText("上传中 " + progress + "%");
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadedImages) {
        CreationSubmitBean bean = submitBean;
        // Nothing is attached when no submission is pending.
        if (bean == null) {
            return;
        }
        if (bean.isVideoArticle) {
            bean.videoHttpPath = uploadedImages.get(bean.videoFilePath);
            bean.videoPicHttpPath = bean.videoPicPath == null ? null : uploadedImages.get(bean.videoPicPath);
            // A video contribution uses its cover URL as the first picture.
            bean.pic1 = bean.videoPicHttpPath;
        } else {
            // Unfilled slots stay null and are sent as empty strings: two pictures give pic1, pic2
            // and an empty pic3. Lookups use the original local paths in pictures.
            String[] urls = new String[MAX_PICTURES];
            for (int i = 0; i < pictures.size() && i < MAX_PICTURES; i++) {
                urls[i] = uploadedImages.get(pictures.get(i));
            }
            bean.pic1 = urls[0];
            bean.pic2 = urls[1];
            bean.pic3 = urls[2];
        }
        post(bean);
    }

    /** Posts the contribution; on success the creation lists reload and the form closes. */
    private void post(final CreationSubmitBean bean) {
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText("提交中...");
        HashMap<String, String> user = UserSession.getUserInfo();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", user.get("uid"));
        params.put("nickName", user.get("nickName") == null ? "" : user.get("nickName"));
        params.put("style", style);
        // Booleans are sent as the strings "1" or "0".
        params.put("isSubList", isSubList ? "1" : "0");
        params.put("title", bean.title);
        params.put("content", bean.content);
        params.put("pic1", nullToEmpty(bean.pic1));
        params.put("pic2", nullToEmpty(bean.pic2));
        params.put("pic3", nullToEmpty(bean.pic3));
        params.put("bigPic", String.valueOf(bean.bigPic));
        params.put("isThreeArticleImg", String.valueOf(bean.isThreeArticleImg));
        params.put("titleImageType", String.valueOf(bean.titleImageType));
        params.put("isVideoArticle", bean.isVideoArticle ? "1" : "0");
        params.put("videoUrl", nullToEmpty(bean.videoHttpPath));
        params.put("videoPicUrl", nullToEmpty(bean.videoPicHttpPath));
        params.put("topicID", String.valueOf(bean.topicID));
        params.put("topicName", nullToEmpty(bean.topicName));
        params.put("isDarft", String.valueOf(bean.isDarft));
        HttpManager.getInstance().post(ServerConfig.getInstance().getBaseUrl() + "/api/submitCreation", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String msg = "";
                boolean ok = false;
                // An unparsable reply leaves ok false and msg empty, so the generic failure
                // message is shown.
                try {
                    JSONObject object = new JSONObject(result);
                    ok = object.optBoolean("success", false);
                    msg = object.optString("msg", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!ok) {
                    submitFailed(StringUtils.isEmpty(msg) ? "提交失败，请重试" : msg);
                    return;
                }
                // The buttons stay disabled because the page finishes right after.
                submitting = false;
                ToastUtils.show(bean.isDarft == 1 ? "已保存到草稿" : "投稿成功");
                // Broadcast on EventBus before finishing, so FinishPageEvent listeners learn of
                // the completed submission.
                EventBus.getDefault().post(new EventMessages.FinishPageEvent("关闭页面"));
                finish();
            }

            @Override
            public void onFail(String error) {
                submitFailed("提交失败，请重试");
            }
        });
    }

    private void submitFailed(String msg) {
        // Undoes what submit set up, so the user can edit and try again.
        submitting = false;
        submitTv.setEnabled(true);
        draftTv.setEnabled(true);
        progressTv.setVisibility(View.GONE);
        ToastUtils.show(msg);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Back (key or toolbar) from a filled-in form: keep it as a draft, drop it, or stay. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the prompt is shown it consumes the key; otherwise back behaves as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && askKeepDraft()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && askKeepDraft()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean askKeepDraft() {
        // Returns false, letting the caller leave, when nothing is filled in or a submission is
        // already running.
        if (submitting || !isFilled()) {
            return false;
        }
        new AlertDialog.Builder(this)
                .setMessage("是否保存为草稿？")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving runs the normal draft submission; a blank title stops it with a
                        // toast and the form stays open.
                        submit(true);
                    }
                })
                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
        // True tells the caller that the prompt now handles leaving the page.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (uploadPresenter != null) {
            // Releases the upload presenter together with the page.
            uploadPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
