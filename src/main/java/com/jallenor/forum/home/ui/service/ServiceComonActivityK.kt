/*
 * Hosts one fragment in the service_comon_fl container. The fragment is picked by the "style"
 * label in the launch bundle, and the toolbar shows the "columnName" value. The base activity's
 * hooks run in this order: handleArguments stores the style, column name, topic detail type and
 * the bundle itself; initView tints the status bar; initData builds a single fragment transaction
 * and commits it.
 */
package com.jallenor.forum.home.ui.service

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.founder.common.utils.DeviceUtils
import com.jallenor.forum.R
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListFragment
import com.jallenor.forum.base.BaseActivity
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListFragment
import com.jallenor.forum.home.ui.political.HomePoliticalFragment
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListFragment
import com.jallenor.forum.util.NetworkUtils

class ServiceComonActivityK : BaseActivity() {

    var style: String? = null
    var thisColumnName: String? = null
    var topicDetailType = 2
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    var bundle: Bundle? = null

    override fun getLayoutId(): Int = R.layout.activity_service_comon

    override fun getFallbackLayoutId(): Int = 0

    override fun hasToolbar(): Boolean = true

    override fun getLightThemeRes(): Int = R.style.MyAppTheme

    /**
     * Depends on handleArguments having found "columnName"; without that key the field stays null
     * and the non-null assertion throws.
     */
    override fun getToolbarTitleText(): String = thisColumnName!!

    override fun getDarkThemeRes(): Int = R.style.MyAppThemeDark

    /**
     * The non-null assertion means a launch without extras fails here. Missing keys leave style
     * and thisColumnName null, and topicDetailType falls back to 2 when its key is absent.
     */
    override fun handleArguments(b: Bundle?) {

        if (b!!.containsKey("style")) {
            style = b.getString("style")
        }

        if (b.containsKey("columnName")) {
            thisColumnName = b.getString("columnName")
        }

        bundle = b

        topicDetailType = b.getInt("topicDetailType", 2)

    }

    override fun initView() {
        // The translucent-status flag is added and at once cleared, then
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which the window needs before statusBarColor
        // takes effect; the bar then takes dialogColor.
        if (DeviceUtils.supportsStatusBarColor()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }
    }

    override fun initData() {
        manager = supportFragmentManager
        transaction = manager!!.beginTransaction()

        val serviceCategoryFragment = ServiceCategoryFragment()
        val service = HomeServiceFragment()
        val fastPrograms = NewsColumnListFragment()
        val political = HomePoliticalFragment()
        val askBarPlusColumnListFragment = AskBarPlusColumnListFragment()

        // Only the topic list takes a constructor argument: the topicDetailType read from the
        // bundle, which is 2 by default.
        val topicPlusColumnListFragment = TopicPlusColumnListFragment(topicDetailType)
        if (style != null) {
            // Only these six labels attach a fragment through replace. A null or unmatched style adds
            // nothing, yet commit() below still runs on the same transaction.
            style?.let { s ->
                when (s) {
                    "服务" -> transaction!!.replace(R.id.service_comon_fl, service)
                    "问答+" -> transaction!!.replace(R.id.service_comon_fl, askBarPlusColumnListFragment)
                    "服务分类" -> transaction!!.replace(R.id.service_comon_fl, serviceCategoryFragment)
                    "直播" -> {
                        // This label is the only case that forwards the whole launch bundle, so
                        // this fragment sees the same keys this activity read.
                        fastPrograms.arguments = bundle
                        transaction!!.replace(R.id.service_comon_fl, fastPrograms)
                    }
                    "政情" -> transaction!!.replace(R.id.service_comon_fl, political)
                    "话题+" -> transaction!!.replace(R.id.service_comon_fl, topicPlusColumnListFragment)
                }
            }
        }


        transaction!!.commit()

    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {}

    override fun onNetDisConnect() {}

}
