/*
 * Shows the user's own subscriptions as a list with pull-to-refresh and load-more, plus a button
 * that opens a screen for adding more. initData creates SubMyPresenter and requests the first
 * page. getMySubscribe receives each response string, parses it into MySubscribeBean, turns every
 * item into a string map in dataList and redraws SubMyAdapter. onMyRefresh and onMyGetBootom reset
 * or advance the paging state before asking again, and isMyRefresh decides whether the next
 * response replaces or extends the list. A sticky EventBus event can force a refresh; registration
 * happens in initView and ends in onDestroy.
 */
package com.jallenor.forum.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import com.founder.common.utils.DeviceUtils
import com.founder.common.util.Logger
import com.hjq.toast.ToastUtils
import com.jallenor.forum.R
import com.jallenor.forum.base.NewsListBaseActivity
import com.jallenor.forum.common.EventMessages
import com.jallenor.forum.digital.utils.ClickGuard
import com.jallenor.forum.mysub.presenter.SubMyPresenter
import com.jallenor.forum.mvp.view.LoadDataView
import com.jallenor.forum.subscribe.adapter.SubMyAdapter
import com.jallenor.forum.subscribe.bean.MySubscribeBean
import com.jallenor.forum.util.DensityUtils
import com.jallenor.forum.util.DrawableUtils
import com.jallenor.forum.util.NetworkUtils
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_sub_my_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySubActivityK : NewsListBaseActivity() , LoadDataView, NewsListBaseActivity.NewsListCallback {

    var subMyPreImlK : SubMyPresenter? = null
    var adapter : SubMyAdapter? = null
    var isMyRefresh : Boolean = false // 是否是下拉刷新
    var isGetMore : Boolean = false // 上拉主动加载
    /**
     * Counts the non-empty responses since the last reset, not the rows; it is sent as a string
     * with each request.
     */
    var pageNum : Int = 0

    /**
     * Row offset for load-more; it is set to the number of rows already held.
     */
    var mySubScribeRowNumber : Int = 0
    /**
     * flowID of the last item of the latest non-empty response; it stays 0 after a reset.
     */
    var mySubScribeLastFileID : Int = 0

    var subMyBean : MySubscribeBean = MySubscribeBean()
    /**
     * Each row is a map of string fields. Because values are built as "" + field, a null field is
     * stored as the text "null".
     */
    var dataList : ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
    var uid : String = ""
    var cid : String = ""
    var perPageNumber = 10
    /**
     * Passed unchanged to every loadMySubscribe call.
     */
    var isShowAr :String = "0"
    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_my_list
    }

    override fun getFallbackLayoutId(): Int {
        return 0
    }

    override fun isPullRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun getToolbarTitleText(): String? {
        return resources.getString(R.string.sub_my)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun handleArguments(arguments: Bundle?) {
        // If the bundle or key is missing, toString on the null result gives the text "null", not
        // an empty string, and that text is then sent in requests.
        cid = arguments?.getString("cid").toString()
    }

    override fun getLightThemeRes(): Int {
        return R.style.MyAppTheme
    }

    override fun getDarkThemeRes(): Int {
        return R.style.MyAppThemeDark
    }

    override fun initView() {
        setSwipeBackEnable(true)
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
            // 状态栏沉浸
            if (DeviceUtils.isLollipopOrLater()){
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // The net effect of the three flag calls is translucency off and system bar
                // backgrounds on, which lets statusBarColor paint the status bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }

            applyStatusBarColor() // 设置状态栏
        }else{
            // 状态栏沉浸
            if (DeviceUtils.isLollipopOrLater()){
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = dialogColor
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun hideLoading() {

    }

    override fun showException(msg: String?) {

    }

    override fun showNetError() {

    }

    override fun showLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {

    }

    override fun onNetDisConnect() {

    }

    override fun initData() {
        // With no logged-in account, uid is empty.
        uid = if (accountInfo != null) accountInfo!!.uid.toString() else ""
        setListView(sub_my_lv, this)
        subMyPreImlK = SubMyPresenter(this)
        subMyPreImlK?.let {
            mySubScribeRowNumber = 0
            mySubScribeLastFileID = 0

            // The first request uses offset 0, flowID 0 and page "0". isMyRefresh is still false
            // here, so this response is appended to the empty dataList.
            it.loadMySubscribe(0, 0,pageNum.toString(),cid,isShowAr)
        }
        // The adapter holds the same dataList instance, so later clear/add calls followed by
        // notifyDataSetChanged update the list in place.
        adapter = SubMyAdapter(dataList, this, this)

        sub_my_lv.adapter = adapter
        sub_my_lv.onRefreshComplete()
        if (readApp.isOneKeyGray){//灰色模式

            sub_my_tv.setTextColor(Color.WHITE)
        }else{

            sub_my_tv.setTextColor(dialogColor)
        }
        if (readApp.olderVersion) {
            sub_my_tv.setTextSize(19f)
        }
        var color:String = themeData.themeColor
        // Adds alpha 0x30 (about 19% opacity) in front of the theme color, e.g. "#1E88E5" becomes
        // "#301E88E5". This expects the #RRGGBB form; a color that already has alpha would make
        // parseColor throw.
        val parseColor = Color.parseColor(color.replace("#", "#30"))
        var bgcolor = parseColor
        if (readApp.isOneKeyGray){//灰色模式
            bgcolor=dialogColor
        }
        val background = DrawableUtils.createRoundDrawable(
            DensityUtils.dp2px(
                mContext,
                4f
            ),
            bgcolor, true, 0
        )
        sub_my_tv.setBackground(background)

        // 初始化内容
        var string = SpannableString("+ 添加更多订阅号")
        // Makes only the first character, the "+", bold.
        string.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sub_my_tv.setText(string)

        sub_my_lv.setLoadingColor(dialogColor)
        sub_my_tv.setOnClickListener {
            onSubMoreClicked(it)
        }
    }

    private fun onSubMoreClicked(view: View) {
        // Repeated fast taps are ignored, so the screen opens only once.
        if (ClickGuard.isFastClick()) {
            return
        }

        val intent = Intent()
        intent.putExtra("cid", cid)
        intent.setClass(this, SubMoreActivity::class.java)
        startActivity(intent)
    }
    override fun getMySubscribe(data: String) {
        // An empty response leaves dataList untouched and only hides the footer; the list is still
        // redrawn below.
        if ("" != data) {

            subMyBean = MySubscribeBean.objectFromData(data)
            subMyBean.let {
                // On failure, a refresh still clears the list, and the server message is shown as
                // a toast.
                if (subMyBean.isSuccess()) {

                    //下拉刷新或者初始化刷新,会先清空list
                    if (isMyRefresh){
                        // Clearing before adding makes a refresh replace the rows instead of
                        // appending to them.
                        dataList.clear()
                    }

                    //当获取的数据不为空，且size大于0 即data不为null 且data.size>0
                    if (subMyBean.sublist !=null && subMyBean!!.sublist!!.size > 0) {

                        // Goes up once per non-empty response, so after two pages of 10 rows
                        // pageNum is 2.
                        pageNum ++

                        for (sublistBean in subMyBean!!.sublist!!) {
                            val columnMap = HashMap<String, String>()
                            columnMap.put("columnID", "" + sublistBean.columnID)
                            columnMap.put("imgUrl", "" + sublistBean.imgUrl)
                            columnMap.put("columnName", "" + sublistBean.columnName)
                            columnMap.put("isUserSubscribe", "" + sublistBean.isUserSubscribe)
                            columnMap.put("isSubscribed", "" + sublistBean.isSubscribed)
                            columnMap.put("userID", "" + sublistBean.userID)
                            columnMap.put("description", "" + sublistBean.description)
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            // A non-empty updateTime must match yyyy-MM-dd HH:mm:ss, or parse
                            // throws ParseException. Empty or null gives an empty time text.
                            val updateTime = if (sublistBean.updateTime == null || sublistBean.updateTime == "") ""
                            else "" + ArrowRefreshHeader.friendlyTime(formatter.parse(sublistBean.updateTime))
                            columnMap.put("time", updateTime)
                            dataList.add(columnMap)
                        }

                        // The footer state follows whether any rows are held after this page was
                        // added.
                        addFootViewForListView(dataList.size > 0)

                        sub_my_lv.onRefreshComplete()

                        //请求数据的loading状态
                        isMyRefresh = false
                        isGetMore = false
                    }else {
                        //下拉刷新或者初始化刷新成功，但获取的数据为空或size为0,即data为null 或者data.size==0

                        if (isMyRefresh) {
                            dataList.clear()
                        }

                        addFootViewForListView(false)
                    }
                }else {
                    if(isMyRefresh)
                    {
                        dataList ?.clear()
                    }
                    ToastUtils.show(subMyBean!!.msg)
                }

            }

        } else {
            addFootViewForListView(false)
        }


        // The second footer appears only above 20 rows: two full pages of 10 (20 rows) do not show
        // it, but 21 rows do.
        if (dataList.size > 20) {
            addFootViewForSubListView(true, resources.getColor(com.jallenor.forum.R.color.white))
        } else {
            addFootViewForSubListView(false, resources.getColor(com.jallenor.forum.R.color.white))
        }

        adapter?.notifyDataSetChanged()
        sub_my_lv.onRefreshComplete()
    }

    /**
     * Pull-down resets all paging state and sets isMyRefresh, so the next successful response
     * clears the old rows first.
     */
    override fun onMyRefresh() {
        pageNum = 0
        isMyRefresh = true
        isGetMore = false
        Logger.log("=====onMyRefresh====", "=====pageNum====" + pageNum)
        mySubScribeRowNumber = 0
        mySubScribeLastFileID = 0
        subMyPreImlK?.loadMySubscribe(0, 0,pageNum.toString(),cid,isShowAr)
    }

    override fun onMyGetBootom() {
        Logger.log("=====onMyGetBootom====", "=====pageNum====" + pageNum)
        isMyRefresh = false
        isGetMore = true

        // After two pages of 10 rows, the offset sent is 20.
        mySubScribeRowNumber = dataList.size
        // subMyBean holds only the latest response. If that response was empty, the previous
        // flowID is kept.
        val lastList = subMyBean.sublist
        if (lastList != null && lastList.size > 0) {
            mySubScribeLastFileID =
                lastList.get(lastList.size - 1).flowID
        }

        subMyPreImlK?.loadMySubscribe(mySubScribeRowNumber, mySubScribeLastFileID, pageNum.toString(),cid,isShowAr)
    }
    /**
     * Sticky events are delivered on the main thread, including any event posted before
     * registration, which is handed over when the activity registers in initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subMyRecState(stateEvent: EventMessages.RecStateEvent) {
        Logger.log("====subMyRecState====", "====MySubActivityK====" + stateEvent.needRefresh)
        if (stateEvent.needRefresh) {
            onMyRefresh()
        }
    }

}
