/*
 * Shows one live picture item as a two-page ViewPager. Page 0 is a picture feed fragment and page
 * 1 is a comment list fragment, and the user switches between them by swiping or by two tab
 * buttons that setTabSelected redraws. initData depends on initCommitBundle having already stored
 * the launch bundle and seeLiving. From them it builds both fragments, attaches the pager adapter
 * and reports read and praise events for the item. The back, share, comment and tab buttons all go
 * through onClick. Sharing can capture the window into wxBitmap, which distroyWxBitmap frees
 * again, either when called directly or when a DestroyBitmapEvent arrives on the main thread.
 */
package com.jallenor.forum.newsdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.comment.ui.CommentListFragment;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.newsdetail.bean.SeeLiving;
import com.jallenor.forum.newsdetail.fragments.DetailLivingPicFragment;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;


    /**
     * Launch bundle kept by initCommitBundle. initFragments adds newsid, sourceType, articleType,
     * topic and flags to this same object and hands it to the comment fragment as its arguments.
     */
    private Bundle intentBundle;
    private SeeLiving seeLiving;
    private boolean isMyComment = false;
    /**
     * Read from the "isFromGeTui" key. When true, the back button, the hardware back key and a
     * right swipe all call fromGetuiFinish instead of finish.
     */
    private boolean isFromGetui = false;
    /**
     * Pages in tab order: index 0 is the picture fragment and index 1 is the comment fragment. The
     * adapter serves them by position, so this order must match tab positions 0 and 1 used in
     * setTabSelected and onClick.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private DetailLivingPicFragment livingPicFragment;
    /**
     * Window snapshot taken from rootView's drawing cache in shareShow; distroyWxBitmap recycles
     * it and sets it to null.
     */
    private Bitmap wxBitmap;
    private View rootView;
    public String columnFullName;
    private LivingPagerAdapter pagerAdapter;
    /**
     * Application-wide theme. When themeGray is 1 the grey palette is used; otherwise the
     * themeColor string is parsed with Color.parseColor, which throws IllegalArgumentException on
     * an unparsable color string.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private CommentListFragment commentFragment;

    /**
     * 切换菜单 选择状态
     *
     * @param living     直播buttons
     * @param discussing 讨论buttons
     * @param pos        当前选中tab
     */
    private void setTabSelected(TextView living, TextView discussing, int pos) {
        // The chosen tab gets its half-selected shape and the accent (grey or theme) text color.
        // The other tab gets a filled GradientDrawable with white text. For any pos other than 0
        // or 1, both buttons keep their current look.
        switch (pos) {
            case 0:
                living.setSelected(true);
                discussing.setSelected(false);
                if (theme.themeGray == 1) {
                    GradientDrawable pushDrawable = new GradientDrawable();
                    pushDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    // The radii are x/y pairs for the top-left, top-right, bottom-right and
                    // bottom-left corners. Here the left corners stay square and the right corners
                    // round by 30 px, which fits the right-hand discussing tab.
                    pushDrawable.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    pushDrawable.setStroke(1, context.getResources().getColor(R.color.white));
                    living.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    living.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    discussing.setBackgroundDrawable(pushDrawable);
                    discussing.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    GradientDrawable pushDrawable = new GradientDrawable();
                    pushDrawable.setColor(Color.parseColor(theme.themeColor));
                    pushDrawable.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    pushDrawable.setStroke(1, context.getResources().getColor(R.color.white));
                    living.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    living.setTextColor(Color.parseColor(theme.themeColor));
                    discussing.setBackgroundDrawable(pushDrawable);
                    discussing.setTextColor(context.getResources().getColor(R.color.white));
                }
                break;
            case 1:
                living.setSelected(false);
                discussing.setSelected(true);
                if (theme.themeGray == 1) {
                    GradientDrawable pushDrawable = new GradientDrawable();
                    pushDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    // Here the left corners round by 60 px (30 * 2) and the right corners stay
                    // square, for the left-hand living tab.
                    pushDrawable.setCornerRadii(new float[]{30 * 2, 30 * 2, 0, 0, 0, 0, 30 * 2, 30 * 2});
                    pushDrawable.setStroke(1, context.getResources().getColor(R.color.white));
                    living.setBackgroundDrawable(pushDrawable);
                    living.setTextColor(context.getResources().getColor(R.color.white));
                    discussing.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discussing.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    GradientDrawable pushDrawable = new GradientDrawable();
                    pushDrawable.setColor(Color.parseColor(theme.themeColor));
                    pushDrawable.setCornerRadii(new float[]{30 * 2, 30 * 2, 0, 0, 0, 0, 30 * 2, 30 * 2});
                    pushDrawable.setStroke(1, Color.parseColor(theme.themeColor));
                    living.setBackgroundDrawable(pushDrawable);
                    living.setTextColor(context.getResources().getColor(R.color.white));
                    discussing.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discussing.setTextColor(Color.parseColor(theme.themeColor));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        // The picture fragment gets its own bundle with seeLiving and the file id as "aid". The
        // comment fragment gets the whole launch bundle, so every key from the launch intent is
        // also visible to it.
        livingPicFragment = new DetailLivingPicFragment();

        Bundle args = new Bundle();
        args.putSerializable("seeLiving", seeLiving);
        args.putString("aid", seeLiving.fileId);

        // newsid and the other keys are put again further down before setArguments; both writes go
        // into the same bundle with the same values.
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);

        livingPicFragment.setArguments(args);
        fragments.add(livingPicFragment);

        commentFragment = new CommentListFragment();

        intentBundle.putBoolean("showSubmitFrame", true);
        intentBundle.putBoolean("canReply", false);
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        commentFragment.setArguments(intentBundle);
        fragments.add(commentFragment);

    }

    @Override
    protected void initCommitBundle(Bundle intentBundle) {
        // getBoolean returns false for a missing key, so both flags default to off. seeLiving must
        // be present, because initFragments and initData dereference it.
        this.intentBundle = intentBundle;
        seeLiving = (SeeLiving) intentBundle.getSerializable("seeLiving");
        isMyComment = (boolean) intentBundle.getBoolean("isMyComment");
        isFromGetui = (boolean) intentBundle.getBoolean("isFromGeTui");
        columnFullName = intentBundle.getString("columnFullName");
    }


    /**
     * Runs only when both rootView and wxBitmap are set: it drops the drawing cache, disables
     * caching and recycles the bitmap. The toast appears only in that case and only for a
     * non-empty message. shareShow also calls this directly with an empty message to clear an
     * earlier snapshot silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.DestroyBitmapEvent event) {
        if (event != null) {
            if (rootView != null && wxBitmap != null) {
                rootView.destroyDrawingCache();  //销毁
                rootView.setDrawingCacheEnabled(false);//关闭绘制缓存
                // wxBitmap is set to null only when it was not already recycled; a recycled bitmap
                // stays referenced.
                if (!wxBitmap.isRecycled()) {
                    wxBitmap.recycle();
                    wxBitmap = null;
                }
                if (!StringUtils.isEmpty(event.message)) {
                    ToastUtils.show(event.message);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity;
    }


    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "直播";
    }


    @Override
    protected int getLightThemeRes() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected void initView() {
        // FLAG_TRANSLUCENT_STATUS is added and then cleared, so the net result is a
        // non-translucent status bar. The window then draws the system bar background itself,
        // using the color from applyStatusBarColor.
        if (DeviceUtils.isImmersiveSupported()) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        // Stored in the inherited presenter field used for comment submission.
        commitCommentPresenterIml = new CommitCommentPresenter(this, this);
        // Both branches build the same tab selectors and text colors and differ only in fill
        // color: the grey resource when themeGray is 1, otherwise the parsed themeColor. The
        // living tab is rounded on the left and the discussing tab on the right.
        if (theme.themeGray == 1) {
            seeListItemRlay.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
            GradientDrawable living = new GradientDrawable();
            living.setColor(context.getResources().getColor(R.color.one_key_grey));
            living.setCornerRadii(new float[]{30 * 2, 30 * 2, 0, 0, 0, 0, 30 * 2, 30 * 2});
            living.setStroke(1, context.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.newSelector(context, living,
                    R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected,
                    R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.newColorStateList(
                    context.getResources().getColor(R.color.white),
                    context.getResources().getColor(R.color.one_key_grey),
                    context.getResources().getColor(R.color.one_key_grey), context.getResources().getColor(R.color.one_key_grey)));
            GradientDrawable discussing = new GradientDrawable();
            discussing.setColor(context.getResources().getColor(R.color.one_key_grey));
            discussing.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            discussing.setStroke(1, context.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.newSelector(context, discussing,
                    R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected,
                    R.drawable.shape_right_half_selected));
            // setTabSelected sets plain backgrounds, which replace the selector drawables just
            // built. From now on, tab looks come from setTabSelected calls rather than from the
            // selectors.
            setTabSelected(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);

        } else {
            seeListItemRlay.setBackgroundColor(Color.parseColor(theme.themeColor));
            GradientDrawable living = new GradientDrawable();
            living.setColor(Color.parseColor(theme.themeColor));
            living.setCornerRadii(new float[]{30 * 2, 30 * 2, 0, 0, 0, 0, 30 * 2, 30 * 2});
            living.setStroke(1, context.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.newSelector(context, living,
                    R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected,
                    R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.newColorStateList(
                    context.getResources().getColor(R.color.white),
                    Color.parseColor(theme.themeColor),
                    Color.parseColor(theme.themeColor), Color.parseColor(theme.themeColor)));
            GradientDrawable discussing = new GradientDrawable();
            discussing.setColor(Color.parseColor(theme.themeColor));
            discussing.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            discussing.setStroke(1, context.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.newSelector(context, discussing,
                    R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected,
                    R.drawable.shape_right_half_selected));
            setTabSelected(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }

    }

    /**
     * The fragments list must be filled before setAdapter, because the adapter reads its size and
     * items from it. With only two pages and an offscreen limit of 1, both fragments stay alive
     * while either one is shown.
     */
    @Override
    protected void initData() {
        seeListItemDetailBtnLiving.setSelected(true);
        initFragments();
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        // fileId is put as a String for the fragment, so here it must parse as an int. A
        // non-numeric id throws NumberFormatException.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        PraiseModel.getInstance().postEvent(seeLiving.fileId + "", "0", "0", "0", null);
    }


    @Override
    @OnClick({R.id.see_list_item_detail_back,
            R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_btn_living,
            R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share})
    public void onClick(View view) {
        Intent intent = new Intent();
        // The tab cases restyle the buttons and then move the pager; the resulting onPageSelected
        // callback applies the same style again.
        switch (view.getId()) {
            case R.id.see_list_item_detail_back:
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_detail_btn_living:
                setTabSelected(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing:
                setTabSelected(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_comment:
                // An anonymous user is sent to the login dialog unless the config allows comments
                // without login.
                if (!AppConfig.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isdetail", true);
                    mBundle.putBoolean("isRedirectLogin", true);
                    new LoginDialog(this, context, mBundle);
                } else {
                    //手机用户强制绑定
                    if(getAccountInfo()!=null && getAccountInfo().getuType()>0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new LoginDialog(this, context, bundle, true);
                        return;
                    }
                    // The bottom sheet is shown only if showCommentComit left mMyBottomSheetDialog
                    // non-null.
                    showCommentComit(false);
                    if (mMyBottomSheetDialog != null) {
                        mMyBottomSheetDialog.showDialog();
                    }
                }
                break;
        }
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
    public void showException(String message) {

    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe leaves the screen the same way as the back button.
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab buttons in sync when the user swipes between pages. The setSelected calls
        // below repeat what setTabSelected already does for positions 0 and 1.
        setTabSelected(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, position);
        switch (position) {
            case 0:
                seeListItemDetailBtnLiving.setSelected(true);
                seeListItemDetailBtnDiscussing.setSelected(false);
                break;
            case 1:
                seeListItemDetailBtnLiving.setSelected(false);
                seeListItemDetailBtnDiscussing.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the existing fragment instances rather than new ones, so the pages keep their state
     * as long as the fragments list is unchanged.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {

        public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key, and only after a push launch, is consumed here; every other case goes
        // to the superclass.
        if (isFromGetui && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }


    public void shareShow() {

        // The share link is the server base URL plus the item's fileId and a fixed suffix.
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + this.seeLiving.fileId + "_xgrb";
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            // Clears any earlier snapshot first, with an empty message so that no toast appears.
            // The drawing cache of the root view then becomes wxBitmap.
            distroyWxBitmap(new EventMessages.DestroyBitmapEvent(false, ""));
            wxBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            wxBitmap = rootView.getDrawingCache();
        }
        // The dialog is built only on the first share and reused afterwards. Content and top image
        // are read from the picture fragment at that moment, with "" when empty, and the column id
        // is -1 when parentColumn is null. Later shares do not refresh these values.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, this.seeLiving.title,
                    parentColumn != null ? parentColumn.columnId : -1,
                    columnFullName,
                    StringUtils.isEmpty(livingPicFragment.getContent()) ? "" : livingPicFragment.getContent(),
                    "0",
                    "10",
                    StringUtils.isEmpty(livingPicFragment.getTopImage()) ? "" : livingPicFragment.getTopImage(),
                    shareUrl, this.seeLiving.fileId + "", this.seeLiving.linkID + "", null, null);
            shareAlertDialog.showShareDialog(this, false, 2);
            shareAlertDialog.setReportTargetType("6");
            shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();
        } else {
            shareAlertDialog.showDialog();
        }
    }

}
