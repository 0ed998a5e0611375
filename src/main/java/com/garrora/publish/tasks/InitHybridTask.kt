/*
 * Startup task that configures and initializes the TalHybrid library, then attaches a log sink and
 * a statistics callback that forward the library's events to BookLogger. The product id and the
 * environment both follow AppConfig.isOnline(), so online builds get the release pair and all
 * others get the test and debug pair. It runs on the main thread, and because onlyInMainProcess is
 * not overridden here, that choice comes from Task.
 */
package com.garrora.publish.tasks

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.evrirex.hybrid.api.TalHybrid
import com.garrora.evrirex.hybrid.api.bean.TalHybridConfig
import com.garrora.evrirex.hybrid.api.bean.TalHybridEnv
import com.garrora.evrirex.hybrid.api.log.statistics.TalSTCallback
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsReqData
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsUnzipData
import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsZipDownloadData
import com.garrora.evrirex.hybrid.api.log.statistics.TalStatisticsWebPageLoadData
import com.garrora.evrirex.hybrid.utils.HybridGsonUtils

/**
 * @ClassName: InitHybridTask
 */
class InitHybridTask : Task() {

    private val TEST_PRODUCT_ID = "10098"
    private val RELEASE_PRODUCT_ID = "91"
    private val TAG = "InitHybridTask"

    override fun run() {
        BookLogger.i("Task", "InitHybridTask run")
        // Online gives RELEASE_PRODUCT_ID "91"; any other mode gives TEST_PRODUCT_ID "10098".
        val ProductId =
            if (AppConfig.isOnline()) RELEASE_PRODUCT_ID else TEST_PRODUCT_ID
        val env =
            if (AppConfig.isOnline()) TalHybridEnv.HybridEnvRelease else TalHybridEnv.HybridEnvDebug
        // The trailing lambda supplies the user id from BookUserManager, so the id is read
        // whenever the lambda is called rather than once when the config is built.
        val talHybridconfig = TalHybridConfig(ProductId, env) {
            BookUserManager.getInstance().getUserid()
        }
        TalHybrid.init(ContextManager.getApplication(), talHybridconfig)

        // Only the second callback argument is logged, at error level; the first is ignored.
        TalHybrid.setupLog { parma1, parma2 ->
            BookLogger.e(TAG, "TalHybridLog: " + parma2)
        }

        // Each override calls super first, then logs the event serialized to JSON by
        // HybridGsonUtils at debug level.
        TalHybrid.setupST(object : TalSTCallback() {
            override fun statisticsReqData(reqData: TalStaticsReqData) {
                super.statisticsReqData(reqData)
                BookLogger.d(TAG, "statisticsReqData:" + HybridGsonUtils.toJson(reqData))
            }

            override fun statisticsZipDownloadData(zipDownloadData: TalStaticsZipDownloadData) {
                super.statisticsZipDownloadData(zipDownloadData)
                BookLogger.d(
                    TAG,
                    "statisticsZipDownloadData:" + HybridGsonUtils.toJson(zipDownloadData)
                )
            }

            override fun statisticsUnzipData(unzipData: TalStaticsUnzipData) {
                super.statisticsUnzipData(unzipData)
                BookLogger.d(TAG, "statisticsUnzipData:" + HybridGsonUtils.toJson(unzipData))
            }

            override fun statisticsWebPageLoadData(webPageLoadData: TalStatisticsWebPageLoadData) {
                super.statisticsWebPageLoadData(webPageLoadData)
                BookLogger.d(
                    TAG,
                    "statisticsWebPageLoadData:" + HybridGsonUtils.toJson(webPageLoadData)
                )
            }

        })
    }

    override fun runOnMainThread(): Boolean {
        return true
    }
}
