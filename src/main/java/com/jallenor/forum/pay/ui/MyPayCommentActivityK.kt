/*
 * Shows the signed-in user's pay records as a paged list with pull-to-refresh and load-more.
 * initData binds the adapter to payDataList, registers this activity as the list callback and asks
 * the presenter for page 0. onMyRefresh and onMyGetBootom set the inherited isRefresh and
 * isGetBootom flags and the page number before each further request. The presenter replies through
 * getMyPayListView, which reads those flags to replace or append rows and decides whether the
 * load-more footer stays. Only pageNum and uid are written to a Parcel.
 */
package com.jallenor.forum.pay.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.founder.common.utils.DeviceUtils
import com.founder.common.util.Logger
import com.hjq.toast.ToastUtils
import com.jallenor.forum.R
import com.jallenor.forum.ReaderApplication
import com.jallenor.forum.ThemeData
import com.jallenor.forum.base.NewsListBaseActivity
import com.jallenor.forum.pay.PayCommentBean
import com.jallenor.forum.pay.adapter.MyPayListAdapter
import com.jallenor.forum.pay.presenter.MyPayListPresenter
import com.jallenor.forum.pay.view.MyPayListView
import com.jallenor.forum.util.NetworkUtils
import com.jallenor.forum.widget.ListViewOfNews

/**
 * 打赏列表
 */
class MyPayCommentActivityK() : NewsListBaseActivity(), MyPayListView, NewsListBaseActivity.NewsListCallback, Parcelable {
    var myPayListPresenterImlK: MyPayListPresenter? = null
    var payBean: PayCommentBean? = null
    var myPayListAdapterK: MyPayListAdapter? = null
    /**
     * Handed to the adapter in initData. Refresh and load-more then change it in place with clear
     * and addAll.
     */
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    /**
     * Zero-based page index, sent to the presenter as a string.
     */
    var pageNum = 0
    var uid: String = ""
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getLayoutId(): Int = R.layout.activity_my_pay_comment

    override fun getFallbackLayoutId(): Int = 0

    override fun hasToolbar(): Boolean = true

    override fun getLightThemeRes(): Int = R.style.MyAppTheme

    override fun getToolbarTitleText(): String =
        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_pay

    override fun getDarkThemeRes(): Int = R.style.MyAppThemeDark

    override fun handleArguments(b: Bundle?) {}

    override fun initView() {
        if (DeviceUtils.supportsStatusBarColor()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }
        setSwipeBackEnable(true)
    }

    override fun getMyPayListView(payMuch: PayCommentBean?) {
        if (payMuch != null) {
            // Only a successful page with at least one row changes the rows this way; an
            // unsuccessful or empty reply goes to the else branch.
            if (payMuch.isSuccess && payMuch.list != null && payMuch.list.size > 0) {
                //刷新
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                    }
                }

                //加载下一页
                if (isGetBootom) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    }
                }
                payDataList?.addAll(payMuch.list)
                myPayListAdapterK?.notifyDataSetChanged()
                // Ten rows count as a full page. A page of 10 keeps the footer for another load,
                // while a page of 7 removes it.
                if (payMuch.list.size >= 10) {
                    addFootViewForPayListView(true)
                } else {
                    addFootViewForPayListView(false)
                }
            } else {
                // On refresh an empty or failed reply clears the old rows. A load-more that
                // returns nothing keeps the existing rows and only drops the footer.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                    }
                }
                addFootViewForPayListView(false)
            }
        } else {
            // A null result hides the list. In one-key gray mode the empty-state image is drawn
            // with saturation 0, which renders it in grayscale.
            findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).visibility = View.GONE
            if (readApp.isOneKeyGray) {
                val saturation = ColorMatrix()
                saturation.setSaturation(0f)
                val cp = ColorMatrixColorFilter(saturation)
                findViewById<ImageView>(R.id.my_pay_comment_no_data_iv).colorFilter = cp
            }
        }

    }


    override fun initData() {
        // uid is fixed once here, and every later page request reuses it.
        uid = "${accountInfo.uid}"
        payBean = PayCommentBean()
        findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).setLoadingColor(dialogColor)
        myPayListAdapterK = MyPayListAdapter(payDataList, this)
        findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).adapter = myPayListAdapterK
        myPayListPresenterImlK = MyPayListPresenter(this)
        myPayListPresenterImlK?.loadPayList(uid, "$pageNum")
        setListView(findViewById<ListViewOfNews>(R.id.my_pay_comment_lv), this)
        //验证打赏列表的uid
        Logger.debug("=====uid======", "${accountInfo.uid}")
    }

    /**
     * The write order must match the Parcel constructor below: pageNum first, then uid.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNum)
        parcel.writeString(uid)
    }

    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = false
            isGetBootom = true
            // Incremented before the request, so after the first load of page 0 the first scroll
            // to the bottom asks for "1". Without a network the page number stays the same and the
            // footer is removed.
            pageNum++
            myPayListPresenterImlK?.loadPayList(uid, "$pageNum")
        } else {
            ToastUtils.show(this.resources
                    .getString(R.string.network_error))
            addFootViewForPayListView(false)
        }
    }

    override fun onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = true
            isGetBootom = false
            // Resets paging to page 0. The footer removal and onRefreshComplete below run at once
            // whatever the network state, so the pull indicator closes before the reply arrives.
            pageNum = 0
            myPayListPresenterImlK?.loadPayList(uid, "0")
        } else {
            ToastUtils.show(this.resources
                    .getString(R.string.network_error))
        }
        addFootViewForPayListView(false)
        findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).onRefreshComplete()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun showException(msg: String?) {}
    override fun isPullRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {}
    override fun onNetDisConnect() {}
    override fun showNetError() {}
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(msg: String?) {}
    /**
     * Reads in the order writeToParcel wrote. The assertion holds for data from writeToParcel,
     * because uid is written from a non-null String.
     */
    constructor(parcel: Parcel) : this() {
        pageNum = parcel.readInt()
        uid = parcel.readString()!!
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it; it rebuilds an instance through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<MyPayCommentActivityK> {
        override fun createFromParcel(parcel: Parcel): MyPayCommentActivityK {
            return MyPayCommentActivityK(parcel)
        }

        override fun newArray(size: Int): Array<MyPayCommentActivityK?> {
            return arrayOfNulls(size)
        }

    }
}
