/*
 * Receives hybrid page-load statistics and logs the cache hit and total counts through WebCompat.
 * It also dumps the full record as JSON to KLog, and in debug builds it toasts both counts.
 */
package com.garrora.ssw.lib.common.impl

import android.text.TextUtils
import android.util.ArrayMap

import com.socks.library.KLog
import com.garrora.app.AppBuildConfig
import com.garrora.ssw.lib.web.impl.WebCompat
import com.garrora.tiku.utils.ToastUtils
import com.garrora.evrirex.hybrid.api.log.statistics.TalSTCallback
import com.garrora.evrirex.hybrid.api.log.statistics.TalStatisticsWebPageLoadData
import com.garrora.evrirex.hybrid.utils.HybridGsonUtils

class HybridDataImpl : TalSTCallback() {
    override fun statisticsWebPageLoadData(webPageLoadData: TalStatisticsWebPageLoadData) {
        super.statisticsWebPageLoadData(webPageLoadData)
        webPageLoadData.let {
            val arrayMap = ArrayMap<String, Any>()
            arrayMap["hit_count"] = it.chp_hit_count
            arrayMap["total_count"] = it.chp_total_count
            WebCompat.logInfo("hybrid_hit_count", arrayMap)
            // The counts are compared as strings: a hit of "3" with a total of "10" shows the
            // toast, while a hit or total of "0" suppresses it. Release builds never toast.
            if (AppBuildConfig.isDebug && !TextUtils.equals(it.chp_hit_count, "0")
                && !TextUtils.equals(it.chp_total_count, "0")
            ) {
                ToastUtils.showShort(
                    "命中缓存离线资源个数：${it.chp_hit_count} \n" +
                    "后台配置的总离线资源个数：${it.chp_total_count}"
                )
            }
        }
        // Runs on every callback, whatever the build type or counts.
        KLog.e("hybrid", "statisticsWebPageLoadData:${HybridGsonUtils.toJson(webPageLoadData)}")
    }
}
