/*
 * Shows a special-column detail screen. handleArguments reads the launch bundle and an optional
 * intent override of the element id. initView sets up the status bar, the header ratio, the share
 * icon and a placeholder image, then hosts NewSpecialColumnFragemnt in a container, handing it the
 * same bundle. initData records user behaviour and analytics for the element, and onDestroy sends
 * the matching closing analytics call. shareShow builds or reuses a share dialog. When the WeChat
 * mini-program option is on, it first captures the screen into shareBitmap and rootView.
 * distroyWxBitmap releases that capture, both as an EventBus subscriber and by direct call.
 */
package com.jallenor.forum.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;
import com.jallenor.forum.newsdetail.presenter.ColumnPresenter;
import com.jallenor.forum.newsdetail.view.ActivityView;
import com.jallenor.forum.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;

import com.founder.common.utils.DeviceUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 
* @描述:新的专题详情
*/
public class NewSpecialColumnActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;

    /**
     * The launch arguments are kept whole so initView can pass the same bundle to the fragment;
     * handleArguments must therefore run first.
     */
    Bundle bundle;

    Column column;
    /**
     * Filled from the launch bundle in handleArguments; fileId is the one most code paths depend
     * on.
     */
    private String linkId,      //获取元素ID
            fileId, // 专栏id
            title, // 专栏title
            abstractText, // 专栏描述
            titleImageUrl, // 标题图片
            fallbackImageUrl, // 备用标题图
            sharePicUrl; // 分享图片
    public String columnFullName; // 专栏名称
    /**
     * Stays 0 when the bundle has no columnID key. It is sent as text with both analytics calls.
     */
    private int columnId; // 专栏id

    private boolean isFirstLoad = false;
    private ArrayList<HashMap<String, String>> itemMaps = new ArrayList<>();
    private ArrayList<ArrayList<HashMap<String, String>>> groupedItemMaps = new ArrayList<>();
    private ArrayList<HashMap<String, String>> titleMaps = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> detailMaps = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> extraMaps = new ArrayList<>();
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    private boolean isFromPush = false;

    /**
     * Copied from config in initData and appended to the share link in shareShow.
     */
    int columnStyle;
    private boolean isRefreshing = false;
    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;

    private ColumnPresenter presenter;
    String displayStyle = "1";

    private Bitmap shareBitmap;//微信小程序分享到自定义部分截图
    /**
     * Kept so the drawing cache turned on in shareShow can be torn down again in distroyWxBitmap.
     */
    private View rootView;

    private Drawable placeholderDrawable;

    /**
     * Runs on the main thread when an EventBus event arrives. shareShow also calls it directly to
     * drop the previous capture before taking a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.DestroyBitmapEvent destroyBitmapEvent) {

        if (destroyBitmapEvent==null){
            return;
        }
        // Cleanup only happens when both a captured root view and its bitmap are present.
        // Otherwise the event is ignored, including its message.
        if (!(rootView==null||shareBitmap==null)) {
            rootView.destroyDrawingCache();
            rootView.setDrawingCacheEnabled(false);
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            // The toast appears only for events whose message is not empty by StringUtils.isEmpty.
            if(!StringUtils.isEmpty(destroyBitmapEvent.message)){
                ToastUtils.show(destroyBitmapEvent.message);
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(EventMessages.ColumnMessageEvent columnMessageEvent) {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.news_columns_activity;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void handleArguments(Bundle args) {
        bundle = args;
        // May be null when the bundle lacks the key, which is why onResume and shareShow check it
        // before use.
        column = (Column) args.getSerializable("Column");
        linkId = args.getString("linkID");
        fileId = args.getString("fileID");
        title = args.getString("specialTitle");
        abstractText = args.getString("abstract");
        isFromPush = args.getBoolean("isFromGeTui");
        titleImageUrl = args.getString("titleImageUrl");
        sharePicUrl = args.getString("share_pic");
        columnFullName = args.getString("columnFullName");
        try {
            // Checked first so columnId keeps its default of 0 when the key is absent.
            if (args.containsKey("columnID")) {
                columnId = args.getInt("columnID");
            }
            String linkidKey = getIntent().getStringExtra("magic_window_id");
            // A usable magic_window_id extra replaces both linkId and fileId. For example, an
            // extra of "57" makes fileId "57", while an extra of "null" or "" leaves the bundle
            // values in place.
            if (linkidKey != null && !linkidKey.equalsIgnoreCase("null") && linkidKey.length() > 0) {
                linkId = linkidKey;
                fileId = linkidKey;
            }
        } catch (Exception e) {
            // Errors here are only logged; assignments already made in this block stay in effect.
            e.printStackTrace();
        }

    }


    @Override
    protected void initView() {

        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // 针对沉浸式状态栏
        if (DeviceUtils.supportsImmersiveStatusBar()) {
            // These flags let the content draw beneath the status bar while keeping the layout
            // stable.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        applyStatusBarColor();
        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));

        // Hidden with GONE here, but onResume switches to INVISIBLE, which keeps the icon's space
        // in the toolbar.
        img_right_share.setVisibility(!columnRestrict ?View.VISIBLE:View.GONE);
        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(iconColor)));

        toolbarLayout.setVisibility(View.VISIBLE);

        String dayUrl;
        // dayUrl is assigned inside the condition and read only in the true branch, after the
        // theme checks have passed and the cached file exists.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File((dayUrl = AppPaths.cacheDirPath) + "/bitmap_md31.png")
                .exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(dayUrl + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        specialColumnsFragment.setVisibility(View.VISIBLE);

        // replace leaves a single fragment in the container, and it receives the same arguments
        // this activity was started with.
        Fragment specialColumnsFragemnt= new NewSpecialColumnFragemnt();
        specialColumnsFragemnt.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.special_columns_fragment,specialColumnsFragemnt);
        ft.commit();


    }

    @Override
    protected void initData() {

        columnStyle = readApp.configBean.DetailsSetting.selectStyle;
        presenter = new ColumnPresenter(this);

        // When fileId is set, it must parse as an integer, because Integer.valueOf throws
        // NumberFormatException otherwise.
        if(!StringUtils.isNullOrEmpty(fileId))
        {
            //记录用户行为
            commitJifenUserBehavior(Integer.valueOf(fileId));
            markReadStatus(Integer.valueOf(fileId));


            PraiseModel.getInstance().postEvent("" + fileId, "0", "0", "0",null);

            // The false flag marks the opening analytics call; onDestroy sends the same values
            // with true.
            commitDataShowAnalysis(columnFullName, "" + columnId,fileId, false,title,1);
        }
    }

    @Override
    protected String getToolbarTitleText() {
        return "专栏";
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public void showException(String msg) {

    }

    @Override
    public void getArticle(HashMap<String, String> map) {

    }

    @Override
    public void getSpecialData(HashMap<String, String> mHashMap) {
    }

    @OnClick(R.id.img_right_share)
    public void onClick(View view) {
        // The view id is checked because this is the handler the view binding wires to the share
        // icon.
        if(view.getId()==R.id.img_right_share)
        {
            shareShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Sent after unregistering, using the same title, column and file values as the opening
        // call in initData.
        commitDataShowAnalysis(columnFullName, "" + columnId,fileId, true,title,1);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Recomputed on each resume from the column's access type and allowed user groups. When
        // column is null, the previous columnRestrict value is kept.
        if (column!=null){
            columnRestrict =  checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        img_right_share.setVisibility(!columnRestrict ?View.VISIBLE:View.INVISIBLE);
    }
    public  void shareShow( ) {
        // Picks the share image in this order: titleImageUrl, then fallbackImageUrl, then an empty
        // string. A non-empty share_pic argument overrides all of them, so titleImageUrl "a" with
        // share_pic "b" yields "b".
        String sharePicURL;
        if (!StringUtils.isEmpty(titleImageUrl)) {
            sharePicURL = titleImageUrl;
        } else if (!StringUtils.isEmpty(fallbackImageUrl)) {
            sharePicURL = fallbackImageUrl;
        } else {
            sharePicURL = "";
        }
        if (!StringUtils.isEmpty(sharePicUrl)) {
            sharePicURL = sharePicUrl;
        }


        // With fileId "42" and columnStyle 2, this gives base +
        // "/special_detail?newsid=42_xgrb&columnStyle=2".
        String clickUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_xgrb&columnStyle="+columnStyle;

        if(readApp.configBean.ShareSetting.isShowWxMinProgram)
        {
            // Releases any earlier capture before the drawing cache is rebuilt. The empty message
            // means no toast is shown.
            distroyWxBitmap(new EventMessages.DestroyBitmapEvent(false,""));
            int w = getWindow().getDecorView().getRootView().getWidth();
            int h = getWindow().getDecorView().getRootView().getHeight();
            shareBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            // The root view's drawing cache becomes shareBitmap, so the bitmap belongs to the
            // view's cache and is released through rootView in distroyWxBitmap.
            rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            shareBitmap = rootView.getDrawingCache();
        }


        // The dialog is built on the first call, and again on every call that takes a new
        // screenshot, so it always receives the latest capture.
        if (shareAlertDialog == null || readApp.configBean.ShareSetting.isShowWxMinProgram) {

            // The column id falls back to -1 without a column. The crop height is the capture
            // height minus the status bar height, or 0 when nothing was captured.
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, title,  column!=null ?column.columnId:-1, columnFullName, abstractText, "0",
                    "3",
                    sharePicURL, clickUrl, fileId + "", fileId + "", BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap, shareBitmap!=null?shareBitmap.getHeight() -  getStatusBarHeight():0 ,true)),
                    null);




            shareAlertDialog.showShareDialog(this, false, 1);
            // The report target type is set only when news posters are turned off;
            // removePosterRoute runs in either case.
            if(!readApp.configBean.DetailsSetting.isShowNewsPoster){
                shareAlertDialog.setReportTargetType("3");
            }
            shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();
        } else {
            // No new capture was taken and a dialog already exists, so it is shown again as built
            // earlier.
            shareAlertDialog.showDialog();
        }
    }
}
