/*
 * Hosts one NewDsWebViewFragment showing a web page configured from intent extras. onPrepareIntent
 * fills the config from the launch intent, adding a sourceId parameter when allowed and letting a
 * hideNavBar URL parameter override the hide_actionbar extra. onViewCreate builds the fragment
 * from that config and places it in fl_web, so it relies on the config already being filled.
 * onNewIntent rewrites only url, the sourceId flag and title in the same config and asks the
 * fragment to refresh. Back presses and the back key are forwarded to the fragment.
 */
package com.garrora.publish.common.web

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import com.garrora.publish.common.R
import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.web.bean.NewConfigBean
import com.garrora.publish.framework.logger.BookLogger

open class NewDsWebViewActivity : BaseActivity<DsWebViewPresenter>() {

    private var fragment: NewDsWebViewFragment? = null

    /**
     * One config instance reused for the launch intent and every new intent; its fields are
     * overwritten in place, never replaced.
     */
    private val config = NewConfigBean()

    companion object {}

    override fun getLayout(): Int {
        return R.layout.common_dsbridge_webview_new_activity
    }

    override fun getPresenter(): DsWebViewPresenter {
        return DsWebViewPresenter(this)
    }

    override fun onPrepareIntent(intent: Intent) {
        super.onPrepareIntent(intent)
        intent.let {
            config.url = it.getStringExtra("web_url_load_key")
            // Defaults to true, so sourceId is appended unless the caller opts out.
            config.isUrlAddSourceId = it.getBooleanExtra("web_url_is_add_sourceid", true)
            // Must run after url and isUrlAddSourceId are set, since it reads both.
            addHotSourceParam()

            config.title = it.getStringExtra("web_url_title_key")

            config.old_share = intent.getBooleanExtra("show_share", false)
            config.aio_share = intent.getBooleanExtra("show_aio_share", false)

            config.scanString = it.getStringExtra("san_result")
            config.imgUrl = it.getStringExtra("web_url_img_key")
            config.boxId = it.getStringExtra("boxId")
            config.goodsInfo = it.getStringExtra("MARKET_GOODS_CONFIRM")
            config.compositionJson = it.getStringExtra("key_composition")
            config.hideActionBar = it.getBooleanExtra("hide_actionbar", false)
            //通过url 控制显示隐藏标题
            try {
                val parse: Uri = Uri.parse(config.url?.replace("#/", ""))
                val stringParameter = parse.getQueryParameter("hideNavBar")
                if (stringParameter != null) {
                    config.hideActionBar = stringParameter == "1"
                }
            } catch (e: Exception) {
                BookLogger.e(TAG, "Url error")
            }

            config.showUploadLog = it.getBooleanExtra("show_upload_log", false)
            config.from = it.getStringExtra("web_from_page")
            config.changeTitle = it.getBooleanExtra("web_change_title", true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        config.url = intent.getStringExtra("web_url_load_key")
        config.isUrlAddSourceId = intent.getBooleanExtra("web_url_is_add_sourceid", true)
        addHotSourceParam()
        config.title = intent.getStringExtra("web_url_title_key")

        // If the fragment does not exist yet, the config is updated but nothing is refreshed.
        fragment?.refreshContent(config)
    }

    /**
     * 添加选品来源id到url中
     */
    private fun addHotSourceParam() {
        if (!TextUtils.isEmpty(config.url)) {
            // A url that already contains sourceId anywhere, even inside a longer name, is left
            // unchanged.
            if (config.url?.contains("sourceId") == false && config.isUrlAddSourceId) {
                config.url = UrlConfig.urlAddValue("sourceId", HotSourceManager.instance.obtainSourceBean().sourceId, config.url)
            }
        }
        BookLogger.i(TAG, "url:" + config.url)
    }

    override fun onViewCreate() {
        super.onViewCreate()
        fragment = NewDsWebViewFragment.getInstance(config)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_web, fragment!!)
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        // super is not called, so closing the activity is left to the fragment.
        fragment?.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false after notifying the fragment, reporting the back key as not handled
            // here; other keys get default handling.
            fragment?.onKeyDown()
            false
        } else super.onKeyDown(keyCode, event)
    }

}
