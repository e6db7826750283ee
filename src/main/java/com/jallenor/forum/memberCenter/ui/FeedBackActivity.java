/*
 * Collects a feedback text of at most 1000 characters after trimming and posts it to a feedback
 * endpoint, together with the sender's id, name and device description. A text watcher keeps a
 * live character counter. submitFeedback gathers and validates the fields, then calls
 * postFeedback. The isSubmitting flag is set before the post and cleared in the callbacks. The
 * back image, the back key and the home menu item all apply one exit rule: while submitting, only
 * a toast is shown; with text entered, cancelAction runs; with an empty box, the screen closes.
 */
package com.jallenor.forum.memberCenter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.DeviceInfoProvider;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.ViewUtils;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @BindView(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    @BindView(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;


    private String inputContent;
    private String userId;
    private String userName;
    private String deviceInfo;
    /**
     * While this is true, each guarded exit path shows the in-progress toast instead of leaving.
     */
    private boolean isSubmitting = false;
    /**
     * The logged-in account, read on each submit. When null, the sender is uid "0" with the
     * generic mobile user name.
     */
    public Account account = null;

    @Override
    public boolean canBackFinish() {
        // Returns false, so the base class does not close the screen on back by itself; exits go
        // through the handlers below.
        return false;
    }

    @Override
    protected void initView() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Swipe-back is turned off on this screen.
        setSwipeBackEnable(false);
        applyStatusBarColor();

        // The submit button uses a rounded shape filled and outlined in the theme's dialogColor,
        // combined with a pressed drawable into a state selector.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(dialogColor);
        gradientDrawable.setCornerRadius(15);
        gradientDrawable.setStroke(1,  dialogColor);
        btnFeedbackCommit.setBackgroundDrawable(BitmapUtils.createSelector(this, gradientDrawable, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        ViewUtils.applyThemeColor(edtFeedbackContent,dialogColor);
    }

    @Override
    protected void initData() {
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the raw length, untrimmed, and turns red above 1000. A
                // 1001-character text ending in a space shows red, yet it still passes
                // validateContent after trimming.
                tvFeedbackWordnum.setText("" + editable.length());
                if (editable.length() > 1000)
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                else
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));


            }
        });

    }

    @OnClick({R.id.img_left_navagation_back, R.id.btn_feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.btn_feedback_commit:
                submitFeedback();
                break;
            default:
                break;
        }
    }


    private void submitFeedback() {
        // Leading and trailing whitespace is removed before validation and sending.
        inputContent = edtFeedbackContent.getText().toString().trim();
        // account is reloaded on every submit, so a login made while the screen is open is picked
        // up.
        if ((account = getAccountInfo()) != null) {
            userId = account.getUid() + "";
            userName = AppConfig.getInstance().userName;
        } else {
            userId = "0";
            userName = getString(R.string.base_mobile_user);
        }
        // The device description is built fresh for each submit from the application context.
        deviceInfo = new DeviceInfoProvider(ReaderApplication.getInstace().getApplicationContext()).getDeviceInfo();
        boolean validate = validateContent();
        if (validate) {
            // The keyboard is hidden only when the content passes validation.
            hideKeyboard(edtFeedbackContent);
            HashMap<String, String> params = new HashMap<String, String>();
            // sid is a fixed value sent with every request.
            params.put("sid", "xgrb");
            params.put("content", inputContent);
            params.put("userID", userId);
            params.put("userName", userName);
            params.put("deviceInfo", deviceInfo);
            // The flag is raised before the request starts, so back presses during the network
            // call are held back.
            isSubmitting = true;
            postFeedback(getFeedbackUrl(), params);
        }

    }

    private void postFeedback(String url, HashMap params) {
        HttpManager.getInstance().post(url, params, new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFail(String error) {
                ToastUtils.show(getString(R.string.upload_fail_replay));
                Logger.d(activityName,activityName+"-postSubmitFeedback-onFail-"+error);
                isSubmitting = false;

            }

            @Override
            public void onSuccess(String result) {
                isSubmitting = false;
                Logger.d(activityName,activityName+"-postSubmitFeedback-onSuccess-"+result);

                // A null or empty body shows no toast and leaves the screen open; the flag was
                // already cleared above.
                if (result != null && !result.equals("")){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or non-boolean "success" field throws JSONException and is
                        // reported as a failure.
                        boolean state = jsonObject.getBoolean("success");
                        if (state) {
                            ToastUtils.show(getResources().getString(R.string.ask_feedback_submint_success));
                            finish();
                        }else {
                            ToastUtils.show(getString(R.string.upload_fail_replay));
                        }
                    }catch (JSONException e){
                        ToastUtils.show(getString(R.string.upload_fail_replay));
                    }
                    isSubmitting = false;
                }
            }
        });
    }


    private String getFeedbackUrl() {
        // The endpoint is a fixed URL, not taken from configuration.
        String urls = "https://h5.portal.example/api/feedBack";
        return urls;
    }


    /**
     * Rejects empty content and content longer than 1000 characters, each with its own toast.
     */
    private boolean validateContent() {
        if (StringUtils.isEmpty(inputContent)) {
            ToastUtils.show(getString(R.string.input_replay_content));
            return false;
        }
        if (inputContent.length() > 1000) {
            ToastUtils.show(getString(R.string.input_replay_content_almit));
            return false;
        }
        return true;
    }


    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 asks for the keyboard to be hidden without extra conditions; the token ties the
        // request to this view's window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // The check uses the untrimmed text, so a box holding only spaces still goes to
        // cancelAction instead of closing.
        if(isSubmitting){
            ToastUtils.show(getString(R.string.baoliao_now_tijiao));
        }else {
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else
                finish();
        }

    }


    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen directly, without the isSubmitting or entered-text
        // checks.
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK，同时没有重复
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(isSubmitting){
                ToastUtils.show(getString(R.string.baoliao_now_tijiao));
            }else {
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handler runs first, and its return value is ignored.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {//点击的是返回箭头
            case R.id.home:
                if(isSubmitting){
                    ToastUtils.show(getString(R.string.baoliao_now_tijiao));
                }else {
                    if (!edtFeedbackContent.getText().toString().equals("")) {
                        cancelAction();
                    } else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
        // Every menu item is reported as handled.
        return true;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.voice_replay);
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        // Unlike AboutActivity, this screen switches to a separate dark style.
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

}
