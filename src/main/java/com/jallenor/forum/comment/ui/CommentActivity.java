/*
 * Hosts the comment list for one article in a CommentListFragment and opens the comment input
 * bottom sheet when the user asks to write a comment. initCommitBundle stores the page arguments.
 * setContentView, initView and initData all read those arguments, so they must run after it.
 * setContentView styles the status bar and dark mode, and can turn the window into a
 * bottom-anchored dialog. onClick runs the login, guest and phone-binding checks before the input
 * is shown. onDestroy reports the visit to AnalyticsTracker.
 */
package com.jallenor.forum.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.CommentBaseActivity;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {
    /**
     * Indeterminate spinner shown by showLoading and hidden by hideLoading.
     */
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Override
    protected boolean shouldHideNavigationBar() {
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
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void initCommitBundle(Bundle pageArguments) {
        // pageArguments and initArguments refer to the same Bundle object, so later puts into one
        // are visible through the other.
        this.pageArguments = pageArguments;

        initArguments = pageArguments;

    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        // Looks up an existing fragment first, because after the activity is recreated the
        // FragmentManager restores it; creating another here would stack a second list in the
        // container.
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        /**
         * 如果Fragment为空，就新建一个实例
         */
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();

            // Flags the fragment as opened from the normal comment page. This writes into the
            // shared arguments Bundle before it is attached to the fragment.
            pageArguments.putBoolean("fromNormalPage", true);
            commentListFragment.setArguments(pageArguments);
            fm.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commit();
        }
        commitCommentPresenterIml = new CommitCommentPresenter(this,this);

    }

    public CommentListFragment commentListFragment;

    @Override
    protected void initData() {
        // 在初始化页面时判断参数中的isInput，为true时直接打开输入框界面
        if(initArguments.getBoolean("isInput",false)) {
            // showCommentComit is expected to prepare mMyBottomSheetDialog, and the null check
            // keeps a failed setup from crashing page start.
            showCommentComit(false);
            if(mMyBottomSheetDialog!=null)
                mMyBottomSheetDialog.showDialog();
        }
    }

    @OnClick({R.id.img_back, R.id.img_btn_comment, R.id.top_close_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_close_img:
            case R.id.img_back:
                // Both the back arrow and the dialog-style close icon just finish the activity.
                finish();
                break;
            case R.id.img_btn_comment:
                Intent intent = new Intent();
                // Commenting goes ahead only if AppConfig.isLogin is set or the config allows
                // guests to comment; otherwise a login dialog opens.
                if (AppConfig.isLogin || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    // When uType is above 0, the mobile is empty and the config requires
                    // phone binding, a bind-phone dialog opens and the comment box is not
                    // shown.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && !StringUtils.isNotEmpty(getAccountInfo().getMobile())) {
                        // Only users who need phone binding reach this check. If the app config
                        // does not force binding, control falls through and the comment box opens
                        // as usual.
                        if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            LoginDialog loginDialog = new LoginDialog(this, context, bundle, true);
                            // Returning here keeps the comment box closed while the bind-phone
                            // dialog is shown.
                            return;
                        }
                    }
                    showCommentComit(false);
                    if(mMyBottomSheetDialog!=null)
                        mMyBottomSheetDialog.showDialog();
                } else {
                    // Neither logged in nor allowed to comment as guest: only the login dialog is
                    // shown, with no extra arguments.
                    LoginDialog loginDialog = new LoginDialog(this, context, null);
                }
                break;
        }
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
    protected void onDestroy() {
        super.onDestroy();
        commentListFragment=null;
        // When parentColumn is null, the column id and name are sent as empty strings. newsid is
        // turned into a string by concatenation.
        AnalyticsTracker.getInstance().trackCommentPage(""+newsid,parentColumn!=null?""+parentColumn.getColumnId():"",parentColumn!=null?""+parentColumn.getColumnName():"",newsTitle,"", 1f);

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the page, and a left swipe is ignored.
        finish();
    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        // Tints the spinner with dialogColor each time it is shown, so it follows the current
        // theme colour.
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);

    }

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_btn_comment)
    TextView imgBtnComment;
    @BindView(R.id.v_comment_content)
    View vCommentContent;
    @BindView(R.id.top_close_img)
    ImageView top_close_img;
    @BindView(R.id.top_close_layout)
    RelativeLayout top_close_layout;
    /**
     * Same Bundle as initArguments, set in initCommitBundle and read by setContentView and
     * initView.
     */
    private Bundle pageArguments;
    /**
     * True when the caller asked for the bottom-sheet style window via "isDialogActivityStyle".
     */
    private boolean isDialogStyle;
    private Bundle initArguments;


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);


        ScreenUtils.setTransparentStatusBar(this);

        ScreenUtils.setStatusBarColor(this);

        if (readApp.isDarkMode) {
            if (DeviceUtils.isMiui()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Assumes the button background is a GradientDrawable. Any other drawable type would
            // throw ClassCastException here.
            GradientDrawable gd2 = (GradientDrawable) imgBtnComment.getBackground();
            gd2.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }


        // dialog风格的评论框
        isDialogStyle = pageArguments.getBoolean("isDialogActivityStyle", false);
        if (isDialogStyle) {

            // Dialog style hides the back arrow and the header content and shows the close bar
            // instead.
            imgBack.setVisibility(View.GONE);
            vCommentContent.setVisibility(View.GONE);
            top_close_layout.setVisibility(View.VISIBLE);

            setTheme(R.style.dialogActivityStyle);
            setFinishOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            int height = readApp.screenHeight;
            layoutParams.width = readApp.screenWidth;
            // Window spans the full screen width and about 58% of its height, anchored to the
            // bottom. For example, a screenHeight of 1920 gives 1920 / 1.72 = 1116.28, truncated
            // to 1116 px.
            layoutParams.height = (int) (height / 1.72);
            layoutParams.gravity = Gravity.BOTTOM;

            Drawable commentBg = context.getResources().getDrawable(R.drawable.round_black_bg);
            this.getWindow().setBackgroundDrawable(commentBg);
            this.getWindow().setAttributes(layoutParams);
            Drawable drawable = this.getResources().getDrawable(R.drawable.edit_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//调整drawable大小，否则没有图标
            imgBtnComment.setCompoundDrawables(drawable, null, null, null);//顺序为 left top right bottom
        }
        // 顶部留出状态栏高度
        DensityUtils.setTopPadding(vCommentContent,readApp.staBarHeight);

    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
