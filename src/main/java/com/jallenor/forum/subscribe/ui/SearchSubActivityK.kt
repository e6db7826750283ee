/*
 * Lets the user search the subscription columns under one parent column and subscribe to or
 * unsubscribe from the results. A query sent from the search key or the search icon goes to
 * SearchSubPresenter with cid and uid. The answer comes back through searchSubColumnsView, which
 * either fills dataList for the adapter or shows the error layout. Subscribe taps arrive as sticky
 * ColumnSubscribeEvent2 events: subRecAddEV records selectId, type and isUserSubscribe, checks
 * login, then calls subColFollow. Meanwhile clickState blocks a second request until the first one
 * answers. When the activity is destroyed, a RecStateEvent is posted if any subscribe succeeded.
 */
package com.jallenor.forum.subscribe.ui

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.founder.common.utils.DeviceUtils
import com.founder.common.util.Logger
import com.hjq.toast.ToastUtils
import com.jallenor.forum.R
import com.jallenor.forum.ReaderApplication
import com.jallenor.forum.base.BaseActivity
import com.jallenor.forum.common.EventMessages
import com.jallenor.forum.digital.network.ResponseCallback
import com.jallenor.forum.config.AppConfig
import com.jallenor.forum.login.LoginDialog
import com.jallenor.forum.memberCenter.beans.Account
import com.jallenor.forum.subscription.presenter.SearchSubPresenter
import com.jallenor.forum.subscription.presenter.SubscribePresenter
import com.jallenor.forum.common.BaseView
import com.jallenor.forum.subscription.view.SearchView
import com.jallenor.forum.subscribe.adapter.SubColumnAdapter
import com.jallenor.forum.subscribe.bean.FolSubscribeBean
import com.jallenor.forum.subscribe.bean.SearchSubscribeBean
import com.jallenor.forum.util.NetworkUtils
import com.jallenor.forum.util.SoftInputManager
import com.jallenor.forum.util.StringUtils
import com.jallenor.forum.util.ViewUtils
import kotlinx.android.synthetic.main.fragment_sub_more.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSubActivityK : BaseActivity(), SearchView, BaseView, TextView.OnEditorActionListener {
    var isAdd: Boolean = false
    /**
     * Set true once a subscribe response reports success; onDestroy reads it to decide whether to
     * post RecStateEvent.
     */
    var isSubFol: Boolean = false
    var softInputManager: SoftInputManager? = null
    var subSearchImlK: SearchSubPresenter? = null
    /**
     * Created again on each logged-in tap in subRecAddEV; subColFollow sends nothing while it is
     * null.
     */
    var subFollowImlK: SubscribePresenter? = null
    var adapter: SubColumnAdapter? = null

    /**
     * Empty string when there is no account; it is read again before each subscribe and each
     * refresh search.
     */
    var uid: String = ""
    /**
     * Null when the bundle or its "cid" key is missing; initData passes cid!! to the adapter, so
     * it must be present by then.
     */
    var cid: String? = ""
    /**
     * columnID from the last subscribe event, used by both subColFollow and subFreshRecState.
     */
    var selectId: String = ""
    /**
     * "1" when the last event asked to add, "0" to remove; onDestroy posts the last value.
     */
    var type: String = "1"
    /**
     * True while no subscribe request is waiting for an answer.
     */
    var clickState: Boolean = true
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var subSearchBean: SearchSubscribeBean = SearchSubscribeBean()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    /**
     * "1" when the last event carried a userID that is neither empty nor "0", otherwise "0".
     */
    var isUserSubscribe: String = "0"

    override fun hasToolbar(): Boolean {
        // A side effect of the toolbar query; it does nothing until initData has set
        // softInputManager.
        softInputManager?.hideSoftInput()
        return true
    }

    override fun getToolbarTitleText(): String {
        return this.resources.getString(R.string.sub_search_title)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun getFallbackLayoutId(): Int {
        return 0
    }

    override fun handleArguments(bundle: Bundle?) {
        // Stays null if either the bundle or the key is absent.
        cid = bundle?.getString("cid")
    }

    override fun initView() {
        // EventBus rejects registering the same subscriber twice; because the handlers are sticky,
        // registering also hands over any pending sticky events at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (DeviceUtils.supportStatusBarColor()) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Adding and then clearing leaves translucent status off, and
            // DRAWS_SYSTEM_BAR_BACKGROUNDS lets statusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }
    }

    override fun initData() {
        uid = if (getAccountInfo() != null) {
            // Appending "" turns the uid into a String.
            getAccountInfo()!!.uid.toString() + ""
        } else {
            ""
        }

        softInputManager = SoftInputManager.from(sub_more_search_tv)
        sub_more_search_tv.setOnEditorActionListener(this)
        ViewUtils.tintEditText(sub_more_search_tv, dialogColor)

        if (DeviceUtils.shouldAutoShowKeyboard()) {
            // Posted so focus and the keyboard are requested after the field is attached to its
            // window.
            sub_more_search_tv.post {
                sub_more_search_tv.requestFocus()
                softInputManager?.showSoftInput()
            }
        }
        // Runs before the click listener below is set, so this click does not run that listener.
        sub_more_search_tv.performClick()

        sub_more_search_tv.setOnClickListener {
            // Tapping the field hides any error layout left from the last search.
            layout_error.visibility = View.GONE
        }

        subSearchImlK = SearchSubPresenter(this)
        // The adapter gets dataList itself and this activity for both of its view arguments.
        adapter = SubColumnAdapter(dataList, this, this, cid!!)
        sub_more_lv.adapter = adapter

        sub_more_search_iv.setOnClickListener {
            softInputManager?.hideSoftInput()
            // No request is sent when the query is empty or cid is null or empty.
            if (sub_more_search_tv.text.toString() != "") {
                if (cid != null && !cid.equals("")) {
                    subSearchImlK?.searchSubColumns(cid!!, uid, sub_more_search_tv.text.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering before posting means this activity's own subFreshRecBackState does not
        // receive the event.
        EventBus.getDefault().unregister(this)
        if (isSubFol) {
            EventBus.getDefault().post(EventMessages.RecStateEvent(type, true))
        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var result = false
        when (actionId) {
            // Only the search action is consumed; other actions return false and get their default
            // handling.
            EditorInfo.IME_ACTION_SEARCH -> {
                // Cleared without notifying the adapter; the list is redrawn when the response
                // arrives.
                dataList.clear()
                softInputManager?.hideSoftInput()
                if (sub_more_search_tv.text.toString() != "") {
                    if (cid != null && !cid.equals("")) {
                        subSearchImlK?.searchSubColumns(cid!!, uid, sub_more_search_tv.text.toString())
                    }
                }
                result = true
            }
        }
        return result
    }

    /**
     * Four outcomes. Success with items fills the list, for example two subCols give two maps and
     * a visible list. Success with no items shows the error layout and a toast. A failure flag
     * shows sub_search_no_data and the server msg. An empty body shows sub_no_data.
     */
    override fun searchSubColumnsView(str: String) {
        if (str != "") {
            subSearchBean = SearchSubscribeBean.objectFromData(str)
            if (subSearchBean != null) {
                if (subSearchBean.isSuccess) {
                    dataList.clear()
                    if (subSearchBean.subCols != null && subSearchBean.subCols.size > 0) {
                        for (bean: SearchSubscribeBean.SubColsBean in subSearchBean.subCols) {
                            var map = HashMap<String, String>()
                            // Kotlin's "" + value turns a null field into the text "null", so each
                            // map value is a non-null String.
                            map["columnID"] = "" + bean.columnID
                            map["imgUrl"] = "" + bean.imgUrl
                            map["columnName"] = "" + bean.columnName
                            map["description"] = "" + bean.description
                            // Stored as the text "true" or "false", which subFreshRecState later
                            // flips.
                            map["isSubscribed"] = bean.isIsSubscribed.toString() + ""
                            map["columnStyle"] = bean.columnStyle
                            // Only an exact "1" counts as a user subscription; any other value
                            // stores "0" for both keys.
                            if ("1" == bean.isUserSubscribe) {
                                map["isUserSubscribe"] = "1"//该机构是否被订阅
                                map["userID"] = bean.userID//该机构是被哪个用户订阅的/推送的订阅源ID
                            } else {
                                map["isUserSubscribe"] = "0"//该机构是否被订阅
                                map["userID"] = "0"//该机构是被哪个用户订阅的/推送的订阅源ID
                            }
                            dataList.add(map)
                        }
                        if (adapter != null) {
                            adapter?.notifyDataSetChanged()
                        }

                        // Shows the results list and hides both the sort bar and the error layout.
                        layout_error.visibility = View.GONE
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.VISIBLE
                    } else {
                        layout_error.visibility = View.VISIBLE
                        if (themeData.themeGray ==1) {
                            val matrix = ColorMatrix()
                            // A saturation of zero renders the error image in grayscale when the
                            // gray theme is on.
                            matrix.setSaturation(0f)
                            view_error_iv.colorFilter = ColorMatrixColorFilter(matrix)
                        }
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.GONE
                        ToastUtils.show("暂无相关订阅号信息!")
                    }
                } else {
                    layout_error.visibility = View.VISIBLE
                    //灰色模式下error界面图片灰色显示
                    if (themeData.themeGray ==1) {
                        val matrix = ColorMatrix()
                        matrix.setSaturation(0f)
                        view_error_iv.colorFilter = ColorMatrixColorFilter(matrix)
                    }
                    view_error_tv.text = resources.getString(R.string.sub_search_no_data)
                    sub_more_sort_lay.visibility = View.GONE
                    sub_more_lv.visibility = View.GONE
                    ToastUtils.show(subSearchBean.msg)
                }
            }
        } else {
            layout_error.visibility = View.VISIBLE
            //灰色模式下error界面图片灰色显示
            if (themeData.themeGray ==1) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                view_error_iv.colorFilter = ColorMatrixColorFilter(matrix)
            }
            view_error_tv.text = resources.getString(R.string.sub_no_data)
            sub_more_sort_lay.visibility = View.GONE
            sub_more_lv.visibility = View.GONE
            ToastUtils.show("暂无相关订阅号信息!")
        }

    }

    fun subColFollow() {
        // The uid is read again in case login changed while the activity was open.
        uid = if (getAccountInfo() != null) {
            getAccountInfo()!!.uid.toString() + ""
        } else {
            ""
        }
        if (subFollowImlK != null) {
            // Sends the isUserSubscribe, selectId and type values that subRecAddEV set just before
            // this call.
            subFollowImlK?.subscribeColumn(isUserSubscribe, uid,
                selectId, type, object : ResponseCallback<String?> {
                    override fun onStart() {
                    }

                    override fun onSuccess(str: String?) {
                        if (str != null && str != "") {
                            subFolBean = FolSubscribeBean.objectFromData(str)
                            if (subFolBean != null) {
                                // Only the first entry of cids is read; the break ends the loop
                                // after it.
                                for (bean in subFolBean.cids) {
                                    if (bean.isSuccess) {//是否成功
                                        isSubFol = true
                                        // Posted once for the first entry when it reports success.
                                        EventBus.getDefault().post(EventMessages.SubFolStateEvent(true))
                                    }
                                    // 只检查第一条结果
                                    break
                                }
                            }
                        }
                        // Re-enables subscribe taps, whatever the body holds.
                        clickState = true
                    }

                    override fun onFail(result: String?) {
                        // Re-enables taps so the user can try again.
                        clickState = true
                        ToastUtils.show(resources.getString(R.string.sub_dy_fail))
                    }
                })
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)// 重新搜索以刷新列表
    fun subFreshRecBackState(event: EventMessages.RecStateEvent) {
        Logger.debug("====subFreshRecBackState====", "====SearchSubActivityK====" + event.isRefresh)
        if (event.isRefresh) {
            uid = if (getAccountInfo() != null) {
                getAccountInfo()!!.uid.toString() + ""
            } else {
                ""
            }
            if (subSearchImlK == null) {
                subSearchImlK = SearchSubPresenter(this)
            }
            if (sub_more_search_tv.text.toString() != "") {
                if (cid != null && !cid.equals("")) {
                    subSearchImlK?.searchSubColumns(cid!!, uid, sub_more_search_tv.text.toString())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//栏目/专栏推荐(订阅)状态修改/更新
    fun subFreshRecState(event: EventMessages.SubFreshRecStateEvent) {
        Logger.debug("====subFreshRecState====", "====SearchSubActivityK====" + event.isChanged)
        if (event.isChanged) { // 是否修改过订阅状态
            for (map: HashMap<String, String> in dataList) {
                if (map["columnID"] == selectId) {
                    map["isSubscribed"] = if (map["isSubscribed"] == "true") "false" else "true"
                }
            }
            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    // 栏目推荐订阅
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecAddEV(subRecAddMessEvent: EventMessages.ColumnSubscribeEvent2) {
        if (!clickState) {
            EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
            return
        }
        isAdd = subRecAddMessEvent.isAdd
        selectId = subRecAddMessEvent.columnID
        Logger.debug("====subRecAddEV====" + subRecAddMessEvent.isAdd, "========" + subRecAddMessEvent.columnID)
        // For example, a null, empty or "0" userID gives "0", and "57" gives "1".
        if (!StringUtils.isNullOrEmpty(subRecAddMessEvent.userID) && "0" != subRecAddMessEvent.userID) {
            isUserSubscribe = "1"
        } else {
            isUserSubscribe = "0"
        }
        type = if (isAdd) {
            "1"
        } else {
            "0"
        }

        if (AppConfig.isLogin) {
            // A logged-in account with uType above zero, no mobile number, and a config that
            // requires a bound phone gets the phone-binding dialog instead of a request.
            if (getAccountInfo() != null && getAccountInfo()!!.getuType() > 0
                    && StringUtils.isEmpty(getAccountInfo()!!.getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone
            ) {// 绑定手机号

                var bundle: Bundle = Bundle()
                bundle.putBoolean("isBingPhone", true)
                bundle.putBoolean("isChangePhone", false)
                LoginDialog(context as Activity, context, bundle, true)
                EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
                return
            }
            subFollowImlK = SubscribePresenter(this)
            // Only one subscribe request at a time: clickState stays false until onSuccess or
            // onFail sets it back.
            if (clickState) {
                subColFollow()
                clickState = false
            }
        } else {
            // When not logged in, only the login dialog opens; the event is still removed below,
            // so this tap sends no request.
            LoginDialog(this, context, null)
        }
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
    }

    override fun getLightThemeRes(): Int {
        return R.style.MyAppTheme
    }

    override fun getDarkThemeRes(): Int {
        return R.style.MyAppThemeDark
    }

    /**
     * These loading, network and error callbacks do nothing here; results and failures are shown
     * only through searchSubColumnsView and toasts.
     */
    override fun hideLoading() {
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun showError(s: String?) {
    }

    fun showException(s: String?) {
    }

    override fun showLoading() {
    }

    override fun showNetError() {
    }

}
