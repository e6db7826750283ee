/*
 * Checks runtime permissions through PermissionUtils and reports the outcome to one
 * PermissionResultCallback kept in a field. checkPermissions stores the callback and either calls
 * onGranted at once or requests the permissions under RC_PERM. The system's answer arrives in
 * onRequestPermissionsResult, which hands it to PermissionUtils. PermissionUtils then calls this
 * activity's listener methods, and those forward to the stored callback. onPermissionsGoSetting
 * shows a dialog that opens the app's system settings page, or only a toast when the config turns
 * that dialog off.
 */
package com.jallenor.forum.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.PermissionUtils;
import com.jallenor.forum.widget.materialdialogs.DialogAction;
import com.jallenor.forum.widget.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * 权限受限验证页面基类
 * 使用方法：
 * 1、checkPermissions(PermissionResultCallback callback, String remindStr, String... permissions){}//验证权限
 * 2、onPermissionsDenied(int requestCode, List<String> perms)//拒绝权限时
 * 3、onPermissionsAllGranted()//授予全部权限
 * 4、call my onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
 */

public abstract class PermissionActivity extends BaseAppCompatActivity implements PermissionUtils.PermissionListener {
    public static final int RC_PERM = 123;
    public static final int RC_PERM_UTILS = 124;   //基础权限
    public static final int UPDATE_PERMISSIONS_FLAG = 125;// 版本
    public static final int REQUEST_APP_SETTINGS = 168; // 设置界面
    public static final int RE_VIDEO_LIST_FLAG  = 126;//视频列表

    /**
     * Only one callback is kept. Each checkPermissions or setmListener call replaces it, so
     * overlapping requests report to the most recent caller.
     */
    private PermissionResultCallback permissionCallback;

    private MaterialDialog permissionDialog;

    public interface PermissionResultCallback {
        public void onDenied();

        public void onGranted();
    }

    /**
     * Sets the callback without checking or requesting anything.
     */
    public void setmListener(PermissionResultCallback callback) {
        this.permissionCallback = callback;
    }

    public void checkPermissions(PermissionResultCallback callback, String remindStr, String... permissions) {
        permissionCallback = callback;
        // A null callback is allowed; the grant is then simply not reported.
        if (PermissionUtils.hasPermissions(this, permissions)) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            PermissionUtils.requestPermissions(this, remindStr, RC_PERM, permissions);
        }

    }


    /**
     * 权限窗提示信息
     *
     * @param remindStrId   文案
     */
    public void checkPermissions(PermissionResultCallback callback, int remindStrId, String... permissions) {
        // Same flow as the string overload. The resource id is turned into text only when a
        // request is actually made.
        permissionCallback = callback;
        if (PermissionUtils.hasPermissions(this, permissions)) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            PermissionUtils.requestPermissions(this, getString(remindStrId), RC_PERM, permissions);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Subclasses that override this must call super, or the result never reaches
        // PermissionUtils and the callback is never called.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsAllGranted() {
        if (permissionCallback != null) {
            permissionCallback.onGranted();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The request code is not checked, so a denial under any code reaches the stored callback.
        if (permissionCallback != null) {
            permissionCallback.onDenied();
        }

    }

    public void onPermissionsGoSetting(String remindStr) {
        // Dismissing the previous dialog keeps at most one settings dialog on screen.
        if (null != permissionDialog) {
            permissionDialog.dismiss();
        }
        // When the config flag is off, the user gets only the reminder text as a toast.
        if (!ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied) {
            ToastUtils.show(remindStr);
            return;
        }
        permissionDialog = new MaterialDialog.Builder(this)
                .positiveText(getString(R.string.setting))
                .positiveColor(readApp.dialogColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Opens this app's details page in system settings. The result returns
                        // under REQUEST_APP_SETTINGS.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, REQUEST_APP_SETTINGS);
                    }
                })
                .negativeText(R.string.cancel)
                .negativeColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .cancelable(false)//禁止按返回键退出
                .content(remindStr)
                .typeface(ReaderApplication.getInstace().getTypeface(),
                        ReaderApplication.getInstace().getTypeface())
                .show();

        // In older-version mode, text sizes are enlarged after show. Each view is null-checked,
        // and the dimension values are applied as pixels.
        if (readApp.olderVersion) {
            if (this.permissionDialog.getTitleView() != null)
                this.permissionDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_title_size_older));

            if (this.permissionDialog.getContentView() != null)
                this.permissionDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_content_size_older));

            if (this.permissionDialog.getActionButton(DialogAction.NEGATIVE) != null)
                this.permissionDialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_button_size_older));

            if (this.permissionDialog.getActionButton(DialogAction.POSITIVE) != null)
                this.permissionDialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_button_size_older));
        }

    }
}
