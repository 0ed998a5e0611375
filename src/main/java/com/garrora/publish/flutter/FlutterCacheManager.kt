/*
 * Holds one lazily created manager that owns a shared FlutterEngineGroup and starts a Flutter
 * engine for each requested module. preLoad can create the group early and reports how long that
 * took. getFlutterEngine creates the group if it is still missing, then starts a new engine whose
 * Dart entrypoint is the module name. It records the timing and the latest module name, and hooks
 * up the bridge. Failures go through groupFail, which reports the time elapsed since the shared
 * startTime field and logs the exception. preLoad and lazy group creation set startTime, and
 * groupFail reads it.
 */
package com.garrora.publish.flutter

import android.content.Context

import com.garrora.publish.common.track.FlutterTrackUtil
import com.garrora.publish.flutter.bridge.FlutterBridge
import com.garrora.publish.flutter.plugin.video.FVideoViewPlugin
import com.garrora.publish.framework.logger.BookLogger

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * describe: flutter单例管理类
 *
 */
class FlutterCacheManager private constructor() {
    private val TAG = FlutterCacheManager::class.java.simpleName
    var engineGroup: FlutterEngineGroup? = null

    companion object {
        const val MODULE_NAME_TEST = "bookTestPage"

        const val MODULE_NAME_SETTING = "bookSetting"

        const val MODULE_NAME_CLASSIFY = "bookClassify"

        const val MODULE_NAME_KNOWLEDGE = "knowledgeList"

        const val MODULE_NAME_SHOPADDRESS = "shopAddress"
        /**
         * Holds the module name of the most recently started engine.
         */
        var FLUTTER_PAGE_NAME = ""
        /**
         * FlutterFragment's constructor writes this just before it asks for an engine.
         */
        var VC_START_TIME:Long = 0

        /**
         * Synchronized so that concurrent first calls still create a single instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): FlutterCacheManager? {
            if (instance == null) {
                instance = FlutterCacheManager()
            }
            return instance
        }

        private var instance: FlutterCacheManager? = null
    }

    fun preLoad(context: Context) {
        // Group creation is timed from here, and groupFail also measures from this field if
        // creation throws.
        startTime = System.currentTimeMillis()
        try {
            // Later calls keep the existing group, so the reported time is then close to zero.
            if (engineGroup == null) {
                engineGroup = FlutterEngineGroup(context)
            }
            val time = System.currentTimeMillis() - startTime
            FlutterTrackUtil.flutterEngineTime(
                time,
                "1",
                "1",
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
            groupFail(e)
        }
    }

    // 通过共享的FlutterEngineGroup创建并运行指定模块的引擎
    private fun initFlutterEngine(context: Context, moduleName: String): FlutterEngine? {
        try {
            try {
                // The group is created here when preLoad has not run; startTime is reset only in
                // that case, so groupFail measures from the last preLoad or lazy creation.
                if (engineGroup == null) {
                    startTime = System.currentTimeMillis()
                    engineGroup = FlutterEngineGroup(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                groupFail(e)
            }
            // This local value times only the engine start; the field keeps the group timing that
            // groupFail uses.
            val startTime = System.currentTimeMillis()
            // The entrypoint is the Dart function named after the module in the app bundle, e.g.
            // "bookSetting" runs that function.
            val dartEntrypoint: DartExecutor.DartEntrypoint = DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(), moduleName
            )
            // Each call starts a new engine; engines spawned from one group share resources.
            val flutterEngine = engineGroup!!.createAndRunEngine(
                context, dartEntrypoint
            )
            FLUTTER_PAGE_NAME = moduleName
            val time = System.currentTimeMillis() - startTime
            FlutterTrackUtil.flutterEngineTime(
                time, "2",
                "1", "", moduleName
            )

            BookLogger.i(TAG,"init success:$moduleName")
            FlutterBridge.init(flutterEngine, moduleName)

            // Only the test module registers the video view plugin.
            if (moduleName == MODULE_NAME_TEST) {
                BookLogger.i(TAG,"FVideoViewPlugin:$moduleName")
                val fVideoViewPlugin = FVideoViewPlugin()
                fVideoViewPlugin.registerWith(flutterEngine)
            }
            return flutterEngine
        } catch (e: Exception) {
            e.printStackTrace()
            groupFail(e)
            return null
        }
    }

    var startTime = 0L


    /**
     * Sends the time elapsed since the startTime field together with the exception text, then logs
     * the error.
     */
    private fun groupFail(e: Exception) {
        val time = System.currentTimeMillis() - startTime
        FlutterTrackUtil.flutterEngineTime(
            time,
            "1",
            "2",
            e.toString()
        )
        BookLogger.e(TAG,"flutter初始化失败:$e")
    }

    fun getFlutterEngine(context: Context?, moduleName: String): FlutterEngine? {
        // A null context returns null without touching the group.
        return context?.let { initFlutterEngine(it, moduleName) }
    }

}
