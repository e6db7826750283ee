/*
 * Shows a SubscribeFragment for one Column and adds toolbar, status bar and back-key handling for
 * full-screen video. The Column comes in through handleArguments and is passed to the fragment as
 * a serializable argument in initView, so it must be set first or the fragment gets a default
 * Column. Full-screen state lives in isVideoFull, set through changeFullFlag and read by
 * onKeyDown. onPause and onDestroy reach the video player through the fragment's adapter.
 */
package com.jallenor.forum.subscribe.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.founder.common.util.OsUtils
import com.jallenor.forum.R
import com.jallenor.forum.base.BaseActivity
import com.jallenor.forum.bean.Column
import com.jallenor.forum.util.NetworkUtils

class SubListActivityK : BaseActivity(), View.OnClickListener {
    var column: Column = Column()
    var fragment: SubscribeFragment? = null
    /**
     * True while video is full screen; a back press then only restores portrait orientation
     * instead of leaving.
     */
    var isVideoFull = false

    override fun getToolbarTitleText(): String {
        return column.columnName
    }

    override fun handleArguments(bundle: Bundle) {
        if (bundle.containsKey("column")) {
            // A missing key keeps the empty default Column; a stored value that is null or not a
            // Column makes this cast throw.
            column = bundle.get("column") as Column
        }
    }

    fun changeFullFlag(isFullScreen: Boolean) {
        isVideoFull = isFullScreen
    }

    override fun initView() {
        if (OsUtils.supportsTranslucentStatus()) {
            val window = this.window
            //设置透明状态栏,这样才能让 ContentView 向上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            applyStatusBarColor()
        }

        findViewById<ImageView>(R.id.img_left_navagation_back).setOnClickListener(this)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragment = SubscribeFragment()
        val args = Bundle()
        // "isHomeLeft" is always true for the fragment hosted here.
        args.putBoolean("isHomeLeft", true)
        args.putSerializable("column", column)
        fragment!!.arguments = args
        // replace removes any fragment already in the container, so only this one remains there.
        transaction.replace(R.id.fl_sub_list_container, fragment!!)
        transaction.commit()

    }

    /**
     * Pass false to hide both the toolbar row and the status bar for full-screen content, true to
     * show both again.
     */
    fun hideOrShowToolbar(showFlag: Boolean) {
        if (showFlag)  {
            findViewById<RelativeLayout>(R.id.toorbar_back_lay).setVisibility(View.VISIBLE)//显示 NavigationBar
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)//显示状态栏
        }
        else  {
            findViewById<RelativeLayout>(R.id.toorbar_back_lay).setVisibility(View.GONE)//隐藏 NavigationBar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)//隐藏状态栏
        }
    }

    override fun initData() {}

    override fun getLightThemeRes() = R.style.TopicDetailTheme

    override fun getDarkThemeRes() = R.style.TopicDetailTheme_Dark

    override fun getLayoutId() = R.layout.activity_sub_list_k

    override fun canBackFinish() = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_left_navagation_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * Every back key event is consumed here: with isVideoFull true the first press forces portrait
     * and clears the flag, so leaving takes a second press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (isVideoFull) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                isVideoFull = false
            } else {
                onBackPressed()
            }
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun getFallbackLayoutId() = 0

    override fun onDestroy() {
        super.onDestroy()
        // The ?. chain does nothing when the fragment or its adapter was never created.
        fragment?.adapter?.stopVideo()
    }

    override fun onPause() {
        super.onPause()
        // Only pauses the player view the adapter currently holds; stopping is left to onDestroy.
        if (fragment?.adapter != null && fragment?.adapter?.videoPlayerView != null) {
            fragment?.adapter?.videoPlayerView?.pause()
        }
    }

    override fun hasToolbar() = true

    override fun shouldHideNavigationBar() = false

    override fun onNetConnected(netType: NetworkUtils.NetType?) {}

    override fun onNetDisConnect() {}
}
