/*
 * Trampoline activity that routes a push tap and then finishes. handleArguments keeps the incoming
 * Bundle. When that Bundle is present and the home screen already exists, initView turns the JSON
 * under stringType into a Bundle and lets the inherited getActivityFromLinkType pick the target.
 * Otherwise SplashActivity is started with the raw JSON, marked isFromManyGeTui. finish() runs in
 * every case, including after a caught exception.
 */
package com.jallenor.forum.push;

import android.content.Intent;
import android.os.Bundle;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.welcome.ui.SplashActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiTransitActivity extends BaseActivity {
    private Bundle pushBundle;
    /**
     * Hands the raw JSON string to SplashActivity unparsed. With a null bundle the first getString
     * throws, and initView catches it.
     */
    private void startSplashFromBundle(Bundle pushBundles)
    {
        Intent intent=new Intent();
        String data=pushBundles.getString("stringType");
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isFromManyGeTui", true);
        mBundle.putString("getuiData", data);
        intent.setClass(this, SplashActivity.class);
        intent.putExtras(mBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {

        try {
            pushBundle=savedInstanceState;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {

        try {
            // readApp.isExistsHome decides between jumping straight to content and going through
            // the splash screen.
            if(pushBundle!=null&&readApp.isExistsHome)
            {
                Intent intent=getActivityFromType(pushBundle);
                // A null intent from link-type resolution means nothing is started before
                // finish().
                if(intent!=null)
                {
                    startActivity(intent);
                }
            }else
            {
                startSplashFromBundle(pushBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Copies each top-level JSON field into a Bundle flagged isFromGeTui, keeping only Integer and
     * String values; booleans, doubles, longs, nested objects and arrays are dropped. For example,
     * {"id":5,"ti":"x","top":true} yields only id=5 and ti=x. Malformed JSON returns a plain
     * SplashActivity intent.
     */
    public Intent getActivityFromType(Bundle pushBundles)
    {

        String data=pushBundles.getString("stringType");
        String message = "=======>" + data;
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isFromGeTui", true);
        JSONObject pushData = null;
        try {
            pushData = new JSONObject(data);
            Iterator<String> iterator = pushData.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = pushData.opt(key);
                if (value instanceof Integer) {
                    mBundle.putInt(key, pushData.optInt(key, 0));
                } else if (value instanceof String) {
                    mBundle.putString(key, pushData.optString(key, ""));
                }
            }
            return getActivityFromLinkType(mBundle);
        } catch (JSONException e) {
            e.printStackTrace();
            return new Intent(this, SplashActivity.class);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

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
    protected boolean isFinishAnimEnabled() {
        return false;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return false;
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
    protected int getLayoutId() {
        return R.layout.activity_push_transit;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
