/*
 * Relays the result of the permission dialog opened by PrivacyPermissionCallback to that owner's
 * PermissionCallback. Success forwards the granted flag. Failure first has the owner's activity
 * point the user to settings, then reports false.
 */
package com.jallenor.forum;

import com.jallenor.forum.digital.network.ResponseCallback;

class PermissionRequestResultCallback
        implements ResponseCallback<Boolean> {
    final PrivacyPermissionCallback owner;

    PermissionRequestResultCallback(PrivacyPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Boolean is) {
        if (this.owner.callback != null) {
            this.owner.callback.onResult(is);
        }
    }

    @Override
    public void onFail(Boolean data) {
        this.owner.activity.onPermissionsGoSetting(this.owner.permissionDesc);
        if (this.owner.callback != null) {
            this.owner.callback.onResult(false);
        }
    }
}
