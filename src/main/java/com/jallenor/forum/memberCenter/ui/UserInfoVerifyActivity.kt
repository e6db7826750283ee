/*
 * Checks an identity verification code and a name before registration, then hands off to the
 * registration screen. initView tints both input fields and the button and creates the presenter.
 * initData wires the button to onVerifyClick, which validates the input, locks isEnable and calls
 * verifyUserInfo. The presenter answers through verifyResult, showError or showNetError, and each
 * of these unlocks isEnable. A successful, not yet registered result starts NewRegisterActivity2
 * and closes this screen.
 */
package com.jallenor.forum.memberCenter.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.founder.common.utils.DeviceUtils
import com.hjq.toast.ToastUtils
import com.jallenor.forum.R
import com.jallenor.forum.base.BaseActivity
import com.jallenor.forum.digital.utils.ClickGuard
import com.jallenor.forum.member.presenter.UserInfoVerifyPresenter
import com.jallenor.forum.member.view.UserInfoVerifyView
import com.jallenor.forum.util.BitmapUtils
import com.jallenor.forum.util.NetworkUtils
import com.jallenor.forum.util.StringUtils
import com.jallenor.forum.util.ViewUtils
import com.jallenor.forum.widget.TypefaceEditText
import com.jallenor.forum.widget.TypefaceTextView
import org.json.JSONObject

class UserInfoVerifyActivity : BaseActivity(), UserInfoVerifyView {
    /**
     * Created in initView with this activity as its view, so it exists before the click listener
     * set in initData can submit anything.
     */
    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null
    var isForgetOrRegist = -1
    /**
     * Submission gate, false while a verification request is pending.
     */
    var isEnable = true
    var isNeedLoginIntoApp = false
    override fun getLayoutId(): Int = R.layout.activity_user_info_verify
    override fun getFallbackLayoutId(): Int = 0
    override fun hasToolbar(): Boolean = true
    override fun getLightThemeRes(): Int = R.style.MyAppTheme
    override fun getToolbarTitleText(): String = "注册用户身份验证"
    override fun getDarkThemeRes(): Int = R.style.MyAppThemeDark

    override fun handleArguments(b: Bundle?) {
        // Bundle.getInt returns 0 when the key is absent, and the non-null assertion requires
        // launch extras.
        isForgetOrRegist = b!!.getInt("isForgetOrRegist")
        isNeedLoginIntoApp = b.getBoolean("need_login_into_app", false)
    }

    override fun initView() {
        if (DeviceUtils.supportsStatusBarColor()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }
        ViewUtils.applyThemeColor(findViewById<View>(R.id.edit_verify_pwd) as TypefaceEditText, dialogColor)
        ViewUtils.applyThemeColor(findViewById<View>(R.id.edit_verify_name) as TypefaceEditText, dialogColor)
        // Solid fill in dialogColor with 15-pixel corners and a 1-pixel stroke of the same color.
        // It is passed to createStateDrawable together with the same press drawable resource three
        // times.
        val gradientDrawable_press = GradientDrawable()
        gradientDrawable_press.setColor(dialogColor)
        gradientDrawable_press.cornerRadius = 15f
        gradientDrawable_press.setStroke(1, dialogColor)
        (findViewById<View>(R.id.btn_user_info_verify) as TypefaceTextView).setBackgroundDrawable(BitmapUtils.createStateDrawable(this@UserInfoVerifyActivity, gradientDrawable_press,
            R.drawable.first_quick_customize_ok_press,
            R.drawable.first_quick_customize_ok_press,
            R.drawable.first_quick_customize_ok_press))
        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    override fun initData() {
        (findViewById<View>(R.id.btn_user_info_verify) as TypefaceTextView).setOnClickListener { v -> onVerifyClick(v) }
    }

    /**
     * 提交身份验证信息
     */
    private fun onVerifyClick(v: View) {
        if (!isEnable) {
            return
        }
        // isFastClick filters rapid repeat taps on top of the isEnable gate.
        if (ClickGuard.isFastClick()) return
        // The code field is checked before the name, so when both are empty only the code toast
        // appears.
        if (StringUtils.isEmpty((findViewById<View>(R.id.edit_verify_pwd) as TypefaceEditText).text.toString())) {
            ToastUtils.show("身份验证码不能为空")
            return
        } else if (StringUtils.isEmpty((findViewById<View>(R.id.edit_verify_name) as TypefaceEditText).text.toString())) {
            ToastUtils.show("姓名不能为空")
            return
        }
        // Blocks repeat submissions while a request is pending. verifyResult, showError and
        // showNetError set it back to true.
        isEnable = false
        userInfiVerifyPresentImpl?.verifyUserInfo((findViewById<View>(R.id.edit_verify_pwd) as TypefaceEditText).text.toString(), (findViewById<View>(R.id.edit_verify_name) as TypefaceEditText).text.toString())
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun verifyResult(verifyStr: String?) {
        // Unlocked before parsing, so the button works again even if the JSON handling below
        // throws.
        isEnable = true
        // getBoolean and getString throw JSONException when "success", "otherID", "isRegister" or
        // "msg" is missing from the object they are read from.
        val verfiyBean = JSONObject(verifyStr)
        if (verfiyBean.getBoolean("success")) {
            val otherId = verfiyBean.getString("otherID")
            val isRegister = verfiyBean.getBoolean("isRegister")
            if (!isRegister) {
                ToastUtils.show("验证成功，请开始注册")
                val intent = Intent(context, NewRegisterActivity2::class.java)
                val bundle = Bundle()
                // The next screen is always opened in mode 0 with isFromVerify set. It carries the
                // server's otherID and the login flag received at launch.
                bundle.putInt("isForgetOrRegist", 0)
                bundle.putString("otherID", otherId)
                bundle.putBoolean("isFromVerify", true)
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            } else {
                // isRegister true means this verification data was already used; the user stays on
                // this screen and can edit and resubmit.
                ToastUtils.show("该验证信息已被验证过，请确认后再提交。")
            }
        } else {
            ToastUtils.show(verfiyBean.getString("msg"))
        }
    }

    override fun showError(msg: String?) {
        isEnable = true
    }
    override fun showNetError() {
        isEnable = true
    }
    fun showException(msg: String?) {}
    override fun onNetConnected(type: NetworkUtils.NetType?) {}
    override fun onNetDisConnect() {}
}
