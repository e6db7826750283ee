package com.jallenor.forum.web.js;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.login.LoginDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The bridge of the points-task pages ("myScoreTask", "activites_app"): a task opens the screen
 * of its link type through the app's router (BaseActivity.getActivityFromLinkType), and a page
 * that needs an account opens the login.
 */
public class ScoreTaskBridge {

    private final BaseActivity activity;
    private final Fragment fragment;

    public ScoreTaskBridge(BaseActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** Opens a task's target: json holds the router's keys (ty as a number, fileID, cid, link, ti...). */
    @JavascriptInterface
    public void jumpToTask(String json) throws JSONException {
        JSONObject task = new JSONObject(json);
        final Bundle bundle = new Bundle();
        for (Iterator<String> keys = task.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = task.get(key);
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else {
                bundle.putString(key, String.valueOf(value));
            }
        }
        activity.runOnUiThread(() -> {
            Intent intent = activity.getActivityFromLinkType(bundle);
            if (intent == null) {
                return;
            }
            if (fragment != null && fragment.isAdded()) {
                fragment.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void gotoLogin() {
        activity.runOnUiThread(() -> new LoginDialog(activity, activity, null));
    }
}
