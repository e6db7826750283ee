/*
 * Listens on the privacy dialog for a permission request made before consent and keeps that
 * request's arguments. When the user agrees, it runs the activity's initSDKMethod and
 * checkReadPhoneStatusPermissions, then shows the permission dialog. That dialog's result goes
 * back to the stored callback through PermissionRequestResultCallback.
 */
package com.jallenor.forum;

import com.jallenor.forum.base.BaseActivity;

class PrivacyPermissionCallback implements BaseActivity.OnPrivacyClickListener {
    final String permissionDesc;
    final ReaderApplication.PermissionCallback callback;
    final BaseActivity activity;
    final String[] permissions;

    PrivacyPermissionCallback(ReaderApplication ReaderApplication,
                              BaseActivity activity, String permissionDesc,
                              ReaderApplication.PermissionCallback callback, String[] permissions) {
        this.application = ReaderApplication;
        this.activity = activity;
        this.permissionDesc = permissionDesc;
        this.callback = callback;
        this.permissions = permissions;
    }

    final ReaderApplication application;

    @Override
    public void onPrivacyResult(boolean isAgree) {

        if (isAgree) {
            activity.initSDKMethod();
            activity.checkReadPhoneStatusPermissions();
            activity.showPermissionDialog(permissionDesc, new PermissionRequestResultCallback(this), permissions);
        }
        // The dialog reference is cleared whether the user agreed or declined.
        activity.materialPrivacyDialog = null;
    }
}
