/*
 * Hosts one SSWWebFragment that shows a web page, or hands the url to JSUtils and closes. Callers
 * go through start(). It packs the title, the url, the current ConfigProvider web core, the
 * multi-process flag and the extra JSON into the Intent. initData then passes those extras
 * unchanged as the fragment's arguments. Back presses and activity results go on to the fragment
 * while it exists.
 */
package com.garrora.ssw.lib.web

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.garrora.app.activity.BaseVmActivity
import com.garrora.service.web.engine.ConfigProvider
import com.garrora.service.web.util.JSUtils
import com.garrora.ssw.lib.R
import com.garrora.ssw.lib.databinding.SswActWebBinding

open class SSWWebActivity : BaseVmActivity<SswActWebBinding, WebViewModel>() {


    override fun getViewBinding(): SswActWebBinding {
        return SswActWebBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * When JSUtils.isJumpBrowser accepts the url, no fragment is created, so mFragment stays null
     * and the back and result forwarding below do nothing.
     */
    override fun initData() {
        val url = intent.getStringExtra("url")
        if (JSUtils.isJumpBrowser(url)) {
            JSUtils.startActivity(this, url);
            finish();
        } else {
            // The whole extras Bundle becomes the fragment's arguments, so SSWWebFragment.loadData
            // reads back every key written by start().
            mFragment = SSWWebFragment.getInstance(intent.extras);
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mFragment!!)
                .commitAllowingStateLoss();
        }
    }

    private var mFragment: SSWWebFragment? = null

    override fun onBackPressed() {
        // Once state is saved, the activity just finishes and skips both the fragment and the
        // default back handling.
        if (supportFragmentManager.isStateSaved) {
            finish()
            return
        }
        mFragment?.let {
            if (it.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         *     启动webActivity ，强制设置标题和url
         *     extraJson 长度超过 [SSWWebFragment.LARGE_LIMIT] 时改为缓存到内存传递
         */
        @JvmStatic
        fun start(
            context: Context,
            url: String?,
            title: String?,
            extraJson: String?,
            clazz: Class<*>
        ) {
            val intent = Intent(context, clazz)
            if (context is Application) {
                // 非Activity上下文启动需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(SSWWebFragment.WEB_TITLE, title)
            intent.putExtra(SSWWebFragment.WEB_URL, url)
            intent.putExtra(
                SSWWebFragment.WEB_CORE,
                ConfigProvider.getInstance().webCore
            )
            intent.putExtra(
                SSWWebFragment.WEB_MULTI_PROCESS,
                ConfigProvider.getInstance().isMultiProcess
            )
            // Example: a 900,000-character extraJson exceeds LARGE_LIMIT (819,200), so it goes to
            // the fragment's static cache and only the boolean flag travels in the Intent; a null
            // extraJson takes the else branch.
            if (extraJson != null && extraJson.length > SSWWebFragment.LARGE_LIMIT) {
                SSWWebFragment.cacheExtraData(extraJson)
                intent.putExtra(SSWWebFragment.WEB_IS_LARGE_EXTRA, true);
            } else {
                intent.putExtra(SSWWebFragment.WEB_EXTRA, extraJson);
            }
            context.startActivity(intent)
        }


    }

}
