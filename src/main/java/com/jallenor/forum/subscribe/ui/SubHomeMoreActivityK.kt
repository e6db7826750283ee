/*
 * Shows a list of recommended subscription columns for the column id passed in the launch bundle,
 * and lets the user subscribe to or unsubscribe from each entry. The presenter's
 * recommended-column result is parsed in getRecSubColumns into string maps in dataList, which
 * SubColumnAdapter displays. A ColumnSubscribeEvent2 from EventBus starts a follow request that
 * records the target column in selectId and the direction in type. A successful response posts
 * SubFolStateEvent, whose handler flips that row's isSubscribed flag in dataList. clickState
 * blocks new requests while one is in flight, and EventBus registration is dropped in onPause and
 * renewed in onResume, so sticky events are delivered again on return.
 */
package com.jallenor.forum.subscribe.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.toast.ToastUtils
import com.jallenor.forum.R
import com.jallenor.forum.ReaderApplication
import com.jallenor.forum.ThemeData
import com.jallenor.forum.base.NewsListBaseActivity
import com.jallenor.forum.subscription.presenter.SubscribePresenter
import com.jallenor.forum.mvp.presenter.SubscribePresenter2
import com.jallenor.forum.common.BaseView
import com.jallenor.forum.mvp.view.LoadDataView
import com.jallenor.forum.mvp.view.SubscribeView
import com.jallenor.forum.subscribe.adapter.SubColumnAdapter
import com.jallenor.forum.subscribe.bean.FolSubscribeBean
import com.jallenor.forum.subscribe.bean.RecSubscribeBean
import com.jallenor.forum.subscribe.bean.RecSubscribeBean.RecSubColsBean
import com.jallenor.forum.util.NetworkUtils
import com.jallenor.forum.util.StringUtils
import com.jallenor.forum.util.DensityUtils
import com.jallenor.forum.widget.ListViewOfNews
import com.jallenor.forum.widget.TypefaceTextView
import com.jallenor.forum.common.EventMessages.ColumnSubscribeEvent
import com.jallenor.forum.common.EventMessages.ColumnSubscribeEvent2
import com.jallenor.forum.common.EventMessages.LoginInfoEvent
import com.jallenor.forum.common.EventMessages.LoginOutEvent
import com.jallenor.forum.common.EventMessages.RecStateEvent
import com.jallenor.forum.common.EventMessages.SubFolStateEvent
import com.jallenor.forum.digital.utils.ClickGuard
import com.jallenor.forum.digital.network.ResponseCallback
import com.jallenor.forum.config.AppConfig
import com.jallenor.forum.login.LoginDialog
import com.founder.common.util.Logger
import com.founder.common.utils.DeviceUtils

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubHomeMoreActivityK : NewsListBaseActivity() , BaseView, LoadDataView,
    SubscribeView, NewsListBaseActivity.NewsListCallback {
    /**
     * Presenter for the recommended list, created in initData and created again in
     * subFreshRecBackState if it is null. It is detached in onDestroy.
     */
    var subListImlK: SubscribePresenter2? = null
    /**
     * Replaced by a new instance for each subscribe event handled while logged in, then used by
     * subColFollow.
     */
    var subFollowImlK: SubscribePresenter? = null
    var adapter: SubColumnAdapter? = null
    var isVs = false
    var isAdd = false
    /**
     * Set to true after a successful follow response, so onDestroy knows to post RecStateEvent.
     */
    var isSubFol = false
    var mRecSubBean = RecSubscribeBean()
    var subFolBean = FolSubscribeBean()
    var mRecColData = ArrayList<RecSubColsBean>()
    /**
     * Rows for the adapter, one map of six string entries per column. After initData passes it to
     * SubColumnAdapter, it is only cleared and refilled, never reassigned.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    /**
     * columnID of the column last acted on. subFreshRecState uses it to find the row to toggle.
     */
    var selectId = ""
    var uid = "" //登录后台uid
    var cid = ""
    var columnName = ""
    /**
     * "1" for subscribe and "0" for unsubscribe. It is sent with the follow request and in the
     * RecStateEvent posted from onDestroy.
     */
    var type = "1"
    /**
     * False from the moment a follow request starts until onSuccess or onFailure runs. While it is
     * false, subHomeMoreAddEV drops incoming events.
     */
    var clickState=true
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Either "0" or "1", derived in subHomeMoreAddEV from the event's subscribeStatus and passed
     * to follow.
     */
    var isUserSubscribe = "0" //用户是否订阅过该频道


    /**
     * handleArguments turns a missing columnName into the text "null" through toString(). For
     * example, a bundle without that key gives "null", and the recommend string is shown as the
     * title instead.
     */
    override fun getToolbarTitleText(): String {
        val recAct=resources.getString(R.string.subscribe_recommend)
        return  if (StringUtils.isEmpty(columnName) || "null"==columnName) recAct else columnName
    }


    override fun getMySubscribe(str: String) {

    }

    /**
     * An empty response leaves the list unchanged. Otherwise the JSON is parsed, and only a
     * successful result rebuilds the rows.
     */
    override fun getRecSubColumns(str: String) {
        if (str != "") {
            mRecSubBean = RecSubscribeBean.objectFromData(str)
            if (mRecSubBean != null) {
                if (mRecSubBean.isSuccess) {
                    mRecColData?.clear()
                    mRecColData = mRecSubBean.recSubCols as ArrayList<RecSubColsBean>
                    dataList?.clear()

                    // Each value is built with "" + so the map holds strings only. A null field
                    // becomes the text "null", and the boolean subscription flag becomes "true" or
                    // "false".
                    for (bean in mRecColData) {
                        val map = HashMap<String, String>()
                        map.put("columnID", "" + bean.columnID)
                        map.put("imgUrl", "" + bean.imgUrl)
                        map.put("columnName", "" + bean.columnName)
                        map.put("isSubscribed", "" + bean.isIsSubscribed)
                        map.put("description", "" + bean.description)
                        map.put("columnStyle", "" + bean.columnStyle)
                        dataList.add(map)
                    }
                    //列表footer
                    val footerView = LayoutInflater.from(this).inflate(R.layout.view_sub_footer, null)
                    val footTV = footerView.findViewById<TextView>(R.id.sub_footer_tv)
                    footTV.setTextColor(dialogColor)
                    footTV.setOnClickListener { openSubMore() }
                    // Prevents a duplicate footer when the list is reloaded after login, logout or
                    // a return event. The first load sees count 0 and adds the footer; later loads
                    // see 1 and skip it.
                    if (findViewById<ListViewOfNews>(R.id.sub_recommend_lv).footerViewsCount != 1) {
                        findViewById<ListViewOfNews>(R.id.sub_recommend_lv).addFooterView(footerView)
                    }
                    adapter?.notifyDataSetChanged()

                } else {
                    if (mRecSubBean != null) {
                        ToastUtils.show("" + mRecSubBean.msg)
                    }
                }
            }
        }

    }

    /**
     * A missing key yields the text "null", not an empty string. That text is what initData later
     * sends as cid.
     */
    override fun handleArguments(bundle: Bundle?) {
        cid = bundle?.getString("cid").toString()
        columnName = bundle?.getString("columnName").toString()
    }

    override fun getFallbackLayoutId(): Int {
        return 0
    }

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setSwipeBackEnable(true)
        // Translucent status is added and then cleared, and system bar background drawing is
        // enabled, which Android requires before setStatusBarColor takes effect.
        if (DeviceUtils.isFullScreenSupported()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(this.readApp.dialogColor)
        }
        // The layout is shared with other screens. Here only the title row and the list are shown.
        findViewById<View>(R.id.sub_recommend_title_lay).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.sub_recommend_lay).visibility = View.GONE
        findViewById<ListViewOfNews>(R.id.sub_recommend_lv).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.sub_recommend_bot_lay).visibility = View.GONE

    }

    override fun initData() {
        // uid stays empty when there is no accountInfo, so the recommended list is requested
        // without a user.
        uid = if (accountInfo != null) "" + accountInfo!!.uid else ""
        subListImlK = SubscribePresenter2(this, this, null)
        subListImlK?.loadRecSubColumns(cid, uid)
        adapter = SubColumnAdapter(dataList, this, this,cid)
        findViewById<ListViewOfNews>(R.id.sub_recommend_lv).setAdapter(adapter)

        findViewById<ListViewOfNews>(R.id.sub_recommend_lv).setRefreshable(true)
        (findViewById<TypefaceTextView>(R.id.sub_recommend_tv).background as GradientDrawable).setStroke(DensityUtils.dp2px(context,0.5f),dialogColor)
        findViewById<TypefaceTextView>(R.id.sub_recommend_tv).setOnClickListener {
            openSubMoreFromTitle()
        }

    }



    override fun onMyRefresh() {


    }

    override fun isPullRefreshEnabled(): Boolean {
        return true
    }

    override fun onMyGetBootom() {

    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {


    }

    override fun onNetDisConnect() {

    }

    override fun getLightThemeRes(): Int {
        return R.style.MyAppTheme
    }

    override fun getDarkThemeRes(): Int {
        return R.style.MyAppThemeDark
    }


    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_recommend
    }

    override fun showError(msg: String?) {


    }

    override fun showException(msg: String?) {


    }

    override fun showNetError() {


    }

    override fun hideLoading() {


    }

    override fun showLoading() {

    }

    /**
     * 更多
     */
    private fun SubHomeMoreActivityK.openSubMore() {
        if (ClickGuard.isFastClick()) {
            return
        }
        val bundle = Intent()
        bundle.putExtra("cid", cid)
        bundle.setClass(this, SubMoreActivity::class.java)
        startActivity(bundle)
    }

    /**
     * 更多
     */
    private fun SubHomeMoreActivityK.openSubMoreFromTitle() {
        if (ClickGuard.isFastClick()) {
            return
        }
        val bundle = Intent()
        bundle.putExtra("cid", cid)
        bundle.setClass(this, SubMoreActivity::class.java)
        startActivity(bundle)
    }



    /**
     * If a follow succeeded on this screen, posts RecStateEvent with the last type so other lists
     * can refresh. This happens before this subscriber is unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        subListImlK?.detach()

        if (isSubFol) {
            //对应频道列表
            EventBus.getDefault().post(RecStateEvent(type,true))
        }
        EventBus.getDefault().unregister(this)
    }
    /**
     * While paused this activity gets no new events. Sticky ones are delivered again when onResume
     * registers it.
     */
    override fun onPause() {
        super.onPause()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ex: Exception) {
        }
    }

    /**
     * EventBus throws if a subscriber is registered twice, for example when initView has already
     * registered it. The catch absorbs that exception.
     */
    override fun onResume() {
        super.onResume()
        try {
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {
        }
    }

    /**
     * 登录后回调刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshLoginInfo(loginEvent: LoginInfoEvent) {
        // The event is sticky and is not removed here, so each registration in onResume delivers
        // it again while it stays sticky. The list is then reloaded with the current uid.
        if (AppConfig.isLogin) {
            dataList?.clear()
            uid=(if (accountInfo != null) "" + accountInfo!!.uid else "")
            subListImlK?.loadRecSubColumns(cid, uid)
        }
    }

    /**
     * 退出登录后回调刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun loginout(loginOutEvent: LoginOutEvent) {
        // Clears the rows and reloads without a uid, so subscription flags reflect a logged-out
        // user.
        if (!AppConfig.isLogin) {
            dataList?.clear()
            uid = ""
            subListImlK?.loadRecSubColumns(cid, uid)
        }
    }
    /**
     * 退出订阅时，用来判断推荐订阅列表刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(stateEvent: RecStateEvent) {
        // Removing the sticky event at the end makes this run once per posted event, not on every
        // resume.
        Logger.log("====subFreshRecBackState====", "====SubHomeMoreActivityK====" + stateEvent.state)
        if (stateEvent.state) {
            uid = if (accountInfo != null) "" + accountInfo!!.uid else ""
            if (subListImlK == null) {
                subListImlK = SubscribePresenter2(this, this, null)
            }
            subListImlK?.loadRecSubColumns(cid, uid)
        }
        EventBus.getDefault().removeStickyEvent(stateEvent)
    }

    /**
     * 订阅后改变采编号的刷新状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(stateEvent: SubFolStateEvent) {
        Logger.log("====subFreshRecState====", "====SubHomeMoreActivityK====" + stateEvent.state)
        // Only rows whose columnID equals selectId change. "false" becomes "true", and any other
        // value, including "null", becomes "true" unless it is "true".
        if (stateEvent.state) {
            for (map in dataList) {
                if (map["columnID"] == selectId) {
                    map.put("isSubscribed", if (map["isSubscribed"] == "true") "false" else "true")
                }
            }
            adapter?.notifyDataSetChanged()
        }
        EventBus.getDefault().removeStickyEvent(stateEvent)
    }


    /**
     * 订阅或取消订阅的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subHomeMoreAddEV(subRecAddMessEvent: ColumnSubscribeEvent2) {
        // A request is already in flight, so this tap is discarded.
        if (!clickState) {
            EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
            return
        }
        isAdd = subRecAddMessEvent.isAdd
        selectId = subRecAddMessEvent.columnID
        Logger.log("====subRecAddEV====" + subRecAddMessEvent.isAdd, "========" + subRecAddMessEvent.columnID)
        // For example, a null or empty status gives "0", "0" gives "0", and any other value such
        // as "2" gives "1".
        isUserSubscribe = if (StringUtils.isEmpty(subRecAddMessEvent.subscribeStatus)) "0" else if ("0" == subRecAddMessEvent.subscribeStatus) "0" else "1"
        type = if (isAdd) "1" else "0"
        if (AppConfig.isLogin) {
            //已登录
            subFollowImlK = SubscribePresenter(this)
            // clickState is set to false right after the request starts. Events arriving before
            // the callback resets it are dropped.
            if (clickState) {
                //防抖
                subColFollow()
                clickState = false
            }
        } else {
            // Not logged in: a login dialog opens, no request is sent, and clickState stays true.
            val bundle = Bundle()
            bundle.putBoolean("isdetail", true)
            LoginDialog(this, context, bundle)
        }
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
    }

    /**
     * 订阅
     */
    fun subColFollow() {
        // Reads uid again at request time, so a login made since the screen opened is used.
        uid = if (accountInfo != null) "" + accountInfo!!.uid else ""
        if (subFollowImlK != null) {
            subFollowImlK!!.follow(isUserSubscribe, uid, selectId, type, object : ResponseCallback<String?> {
                override fun onStart() {}
                override fun onSuccess(string: String?) {
                    if (string != null && string != "") {
                        subFolBean = FolSubscribeBean.objectFromData(string)
                        if (subFolBean != null) {
                            if (subFolBean != null) {
                                // 只处理返回结果中的第一项
                                val iterator = subFolBean.cids.iterator()
                                if (iterator.hasNext()) {
                                    val bean = iterator.next()
                                    if (bean.isSuccess) {
                                        //异步刷新订阅频道
                                        isSubFol = true
                                        EventBus.getDefault().post(ColumnSubscribeEvent(true, bean.cid, subFolBean.type))
                                        // Plain post. This activity's subFreshRecState receives it
                                        // only while registered, and then flips the row for
                                        // selectId.
                                        EventBus.getDefault().post(SubFolStateEvent(true))
                                        ToastUtils.show("" + bean.msg)
                                    }
                                }
                            }
                        }
                    }
                    // Reset on every success path, including an empty body or a failed entry, so
                    // the next tap is accepted again.
                    clickState=true
                }
                // Failure also frees clickState and shows a generic failure message. The rows are
                // not changed.
                override fun onFailure(result: String?) {
                    clickState=true
                    ToastUtils.show(resources.getString(R.string.sub_dy_fail))
                }
            })
        }


    }

}
