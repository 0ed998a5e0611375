/*
 * Turns its arguments into a page-logic object and passes lifecycle, result and back events on to
 * it. loadData reads the url, title and extra JSON and writes any web core setting back to
 * ConfigProvider. It then picks BannerWebPageLogic for the "frg_banner_web" type and
 * DefaultWebPageLogic otherwise, and calls its init with the root layout. Extra JSON too large for
 * the arguments comes through a static field in the companion instead: cacheExtraData writes it
 * before launch and getExtraData reads it here.
 */
package com.garrora.ssw.lib.web

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.socks.library.KLog
import com.garrora.aliyun_log.ALiYunLog
import com.garrora.app.fragment.BaseVmFragment
import com.garrora.service.web.engine.ConfigProvider
import com.garrora.ssw.lib.databinding.SswFragmentWebBinding
import com.garrora.ssw.lib.web.logic.BannerWebPageLogic
import com.garrora.ssw.lib.web.logic.BaseWebPageLogic
import com.garrora.ssw.lib.web.logic.DefaultWebPageLogic

class SSWWebFragment : BaseVmFragment<SswFragmentWebBinding, WebViewModel>() {
    /**
     * Null until loadData runs with non-null arguments; every lifecycle forward uses a safe call,
     * so without arguments they are no-ops.
     */
    private var webLogicImpl: BaseWebPageLogic? = null


    companion object {

        /**
         * 获取新的SSWWebFragment实例
         */
        fun getInstance(args: Bundle?): SSWWebFragment {
            val fragment = SSWWebFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the same argument keys as SSWWebActivity.start, but always puts the extra JSON
         * inline and also sets the fragment type, which start() never does.
         */
        fun getInstance(
            url: String?,
            title: String? = "",
            extraJson: String? = null, frgType: String
        ): SSWWebFragment {
            val fragment = SSWWebFragment()
            val bundle = Bundle()
            bundle.putString(WEB_URL, url)
            bundle.putString(WEB_TITLE, title)
            bundle.putString(
                WEB_CORE,
                ConfigProvider.getInstance().webCore
            )
            bundle.putBoolean(
                WEB_MULTI_PROCESS,
                ConfigProvider.getInstance().isMultiProcess
            )
            bundle.putString(WEB_EXTRA, extraJson)

            bundle.putString(WEB_FRG_TYPE, frgType)
            fragment.arguments = bundle

            return fragment
        }

        // extra 长度上限，超过时改为缓存到内存传递
        const val LARGE_LIMIT = 1024 * 800

        /**
         * One value is shared by all instances: each cacheExtraData call overwrites it, and
         * reading it does not clear it.
         */
        private var mCacheExtra = ""

        fun cacheExtraData(extra: String) {
            mCacheExtra = extra
        }

        fun getExtraData(): String {
            return mCacheExtra
        }

        const val WEB_EXTRA = "web_extra_json";
        const val WEB_TITLE = "title";
        const val WEB_URL = "url"
        const val WEB_CORE = "web_core"
        const val WEB_MULTI_PROCESS = "web_is_multi_process"

        // 用来区分当前的页面用法，比如case by case的样式、或者功能
        const val WEB_FRG_TYPE = "web_frg_type"

        const val WEB_IS_LARGE_EXTRA = "web_large_extra"

    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SswFragmentWebBinding {
        return SswFragmentWebBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    override fun initData() {
        loadData();
    }

    private fun loadData() {
        arguments?.let {
            val url = it.getString(WEB_URL)
            val title = it.getString(WEB_TITLE)
            val extraJson: String?
            val extraWebCore = it.getString(WEB_CORE)
            // The core and multi-process flag taken at launch are written back to ConfigProvider
            // only when a core name is present.
            if (!TextUtils.isEmpty(extraWebCore)) {
                ConfigProvider.getInstance()
                    .setWebCore(extraWebCore, it.getBoolean(WEB_MULTI_PROCESS))
            }
            val isLargeExtra = it.getBoolean(WEB_IS_LARGE_EXTRA, false);
            if (isLargeExtra) {
                KLog.d("TtSy", "isLargeExtra");
                ALiYunLog.logInfo("webPageLargeExtra")
                extraJson = getExtraData()
                // An empty cache is only logged; loading goes on with the empty string.
                if (extraJson.isEmpty()) {
                    KLog.w("TtSy", "isLargeExtra but extra is null");
                    ALiYunLog.logInfo("webPageExtraEmpty");
                }
            } else {
                // Bundle.getString with a default also returns "" when the key is present but
                // mapped to null, which is what start() stores for a null extraJson.
                extraJson = it.getString(WEB_EXTRA, "");
            }

            // Arguments built by SSWWebActivity.start carry no type, so they fall to "frg_default"
            // and DefaultWebPageLogic.
            val tmpType = it.getString(WEB_FRG_TYPE, "frg_default")
            webLogicImpl = when (tmpType) {
                "frg_banner_web" -> {
                    BannerWebPageLogic()
                }
                else -> {
                    DefaultWebPageLogic()
                }
            }
            // mBinding must already be set when initData runs, or the !! throws.
            webLogicImpl!!.init(
                mBinding!!.rlParent,
                activity,
                url, title, extraJson
            )

            KLog.d("TtSy", "url:$url title:$title extraJson:$extraJson")
        }
    }


    override fun onResume() {
        super.onResume()
        webLogicImpl?.onVisible(false)
    }

    override fun onPause() {
        super.onPause()
        webLogicImpl?.onInvisible()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        KLog.e("*************8onActivityResult:" + requestCode);
        webLogicImpl?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        webLogicImpl?.onDestroy()
    }


    /**
     * 返回键点击事件
     */
    fun onBackPressed(): Boolean {
        // The press is always reported as handled, so SSWWebActivity never reaches its default
        // back handling while this fragment is set.
        webLogicImpl?.onBackPressed()

        return true

    }
}
