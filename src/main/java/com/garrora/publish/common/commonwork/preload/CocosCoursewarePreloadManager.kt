/*
 * Runs a background pre-download of Cocos courseware components in two stages, base components
 * first and then module components, using a component list fetched from the server and cached on
 * disk. requestCoursewareListInfo fetches the list and hands it to updateTemplateBean, which
 * clears the progress flags and calls handlePreloadTask. handlePreloadTask checks the device,
 * network, disk and screen conditions, picks the next unfinished stage and starts one
 * CoursewareDownloadWork; that job's success callback records the stage and calls
 * handlePreloadTask again. Network changes and the public cancel and resume calls stop or restart
 * the job, and most of these state changes are queued on the single-thread FIXED_POOL.
 */
package com.garrora.publish.common.commonwork.preload

import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.CourseDownloadCoursewareBean
import com.garrora.publish.common.bean.CwGameVersionBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.commonwork.CoursewareDownloadListener
import com.garrora.publish.common.commonwork.CoursewareDownloadWork
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.taldownload.utils.CourseFileUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Cocos课件预加载管理
 */
object CocosCoursewarePreloadManager {

    internal const val TAG = "CocosCoursewarePreloadManager"

    /**
     * The one active download job, or null when none is running; startPreloadCourseware replaces
     * it and privateCancelPreload cancels it and clears it.
     */
    private var downloadWork: CoursewareDownloadWork? = null

    /**
     * Bit flags for finished stages: the Base and Normal values are OR-ed in as each stage ends,
     * and the COMPLETE value stops both handlePreloadTask and privateResumePreload until
     * updateTemplateBean resets it to None.
     */
    internal var completePreloadedStatus = ZYCocosModuleType.COMPLETE
    private var componentModel: CocosTemplateBean? = null
    /**
     * Set by cancelPreload(true) and cleared by resumePreload(true); while it is true,
     * judgePreloadCocosCourseware refuses to start a download.
     */
    private var currentLandscape = false

    /**
     * Pause is set only by cancelPreload and Start only by resumePreload; the network listener
     * never changes it, so an explicit pause also blocks restarts after switching to Wi-Fi.
     */
    private var preloadDownloadStatus = ZYCocosCoursewarePreloadStatus.Start

    internal val repository: CocosPreloadRepository by lazy { CocosPreloadRepository() }

    /**
     * A single worker thread, so the cancel, resume and template-update tasks posted here run one
     * at a time, in the order they were posted.
     */
    val FIXED_POOL: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * 网络状态监听
     */
    private val netChangeListener = object : NetWatchdog.NetChangeListener {
        // Cancels only the running job and leaves the stage flags and pause status unchanged, so
        // on4GToWifi can continue from the stage that was not finished.
        override fun onWifiTo4G() {
            BookLogger.e(TAG, "预下载: 切换到4G")
            FIXED_POOL.execute { privateCancelPreload() }
        }

        override fun on4GToWifi() {
            BookLogger.e(TAG, "预下载: 切换到WIFI")
            // 恢复下载
            FIXED_POOL.execute { privateResumePreload() }
        }

        override fun onNetDisconnected() {
            BookLogger.e(TAG, "预下载: 切换到无网络")
            FIXED_POOL.execute { privateCancelPreload() }
        }
    }


    private var mNetWatchdog: NetWatchdog? = null

    /**
     * Loads the cached component list so getVersionModel can answer before any network request,
     * but keeps the status at COMPLETE, so nothing downloads until updateTemplateBean runs.
     */
    init {
        if (mNetWatchdog == null) {
            mNetWatchdog = NetWatchdog(ContextManager.getContext())
        }
        mNetWatchdog?.setNetChangeListener(netChangeListener)
        mNetWatchdog?.startWatch()
        componentModel = loadCocosComponentModel()
        completePreloadedStatus = ZYCocosModuleType.COMPLETE
    }


    /**
     * 主动请求课券列表数据,保存到本地
     */
    fun requestCoursewareListInfo() {
        // Exceptions from the request are only logged, so a failed fetch leaves the cached model
        // and status unchanged.
        val handler = CoroutineExceptionHandler { _, ex ->
            BookLogger.e(TAG, "预下载: 配置文件 下载出错：$ex")
        }
        GlobalScope.launch(Dispatchers.IO + handler) {
            val await = repository.getCocosComponent()
            if (await.isSuccess()) {
                BookLogger.i(TAG, "预下载: 组件列表请求成功: code:${await.code}")
                // When the response has no data, nothing is queued; otherwise the update runs on
                // FIXED_POOL so it is ordered with cancel and resume tasks.
                await.data?.run {
                    FIXED_POOL.execute { updateTemplateBean(this) }
                }
            } else {
                BookLogger.i(TAG, "预下载: 组件列表请求失败: message:${await.message}")
            }
        }
    }

    /**
     * Returns null when no model is loaded, when the name is unknown, or when the entry fails
     * isValidBean, so callers only get usable version entries.
     */
    fun getVersionModel(name: String): CwGameVersionBean? {
        val model = componentModel ?: return null
        val versionModel = model.getVersionModel(name)
        if (versionModel == null || !versionModel.isValidBean()) {
            BookLogger.w(TAG, "预下载: 返回的组件版本不符合要求$name")
            return null
        }
        return versionModel
    }

    /**
     * 保存课件组件列表信息
     */
    private fun saveCocosComponentModel(templateBean: CocosTemplateBean) {
        val json = GsonUtil.getInstance().objToJson(templateBean)
        BookLogger.d(TAG, "预下载: 组件列表持久化保存:$json")
        // The key and the mode argument 2 must match those in loadCocosComponentModel, or the
        // saved list will not be read back at startup.
        BookShareDataManager.getInstance().put("cocosComponentList", json, 2)
    }

    /**
     * 加载课件组件列表信息
     */
    private fun loadCocosComponentModel(): CocosTemplateBean? {
        // Returns null when nothing is saved or when the saved JSON cannot be parsed; parse errors
        // are logged and not thrown.
        val json: String =
            BookShareDataManager.getInstance().getString("cocosComponentList", null, 2)
                ?: return null
        return try {
            GsonUtil.getInstance().fromJson(json, CocosTemplateBean::class.java)
        } catch (e: Exception) {
            BookLogger.e(TAG, e.toString())
            null
        }
    }

    /**
     * 更新课件组件列表配置并开始预下载
     */
    internal fun updateTemplateBean(templateBean: CocosTemplateBean) {
        // The old job is cancelled before the model is replaced, so it cannot report its result
        // into the progress of the new list.
        this.privateCancelPreload()
        this.componentModel = templateBean
        saveCocosComponentModel(componentModel!!)
        // Resetting the flags to None makes both stages run again for the new list, even if they
        // had finished for the previous one.
        completePreloadedStatus = ZYCocosModuleType.None.value
        BookLogger.i(TAG, "预下载: 开始预下载基础组件")
        handlePreloadTask()
    }

    /**
     * 取消预下载
     */
    internal fun privateCancelPreload(): Boolean {
        // Returns true only when a job existed and was cancelled, which cancelPreload uses to
        // decide whether to show its message.
        return if (downloadWork != null) {
            downloadWork?.cancelCoursewareDownload()
            downloadWork = null
            true
        } else {
            false
        }
    }

    /**
     * 销毁资源
     */
    fun resetPreload() {
        // Marking COMPLETE before cancelling makes later privateResumePreload calls return false,
        // and handlePreloadTask exit at its first check, until updateTemplateBean supplies a new
        // list.
        markPreloadComplete()
        privateCancelPreload()
    }

    /**
     * 外部关闭预下载(用于主动进入横屏界面或者其他)
     * @param landscape 是否更改横屏状态
     */
    fun cancelPreload(landscape: Boolean) {
        // Runs on FIXED_POOL; the Pause status stays set until resumePreload, so network changes
        // alone will not restart the download.
        FIXED_POOL.execute {
            if (landscape) {
                currentLandscape = true
            }
            preloadDownloadStatus = ZYCocosCoursewarePreloadStatus.Pause
            if (privateCancelPreload()) {
                preloadShowToast("预下载: 取消成功")
                BookLogger.i(TAG, "预下载: 取消成功")
            }
        }
    }

    /**
     * 由外部恢复预下载(退出横屏变为竖屏)
     * @param mainActivity 是否是主页面
     */
    fun resumePreload(mainActivity: Boolean) {
        // Clears the landscape flag only when the caller is the main page; from other pages a
        // landscape flag already set still blocks the restart.
        FIXED_POOL.execute {
            if (mainActivity) {
                currentLandscape = false
            }
            preloadDownloadStatus = ZYCocosCoursewarePreloadStatus.Start
            if (privateResumePreload()) {
                preloadShowToast("预下载: 恢复成功")
                BookLogger.i(TAG, "预下载: 恢复成功")
            }
        }
    }

    /**
     * 恢复预下载(私有的方法)
     */
    private fun privateResumePreload(): Boolean {
        // Returns false when all stages are done, when no list is loaded, or when a job is already
        // running; otherwise it returns true after calling handlePreloadTask, even if the
        // condition checks there then stop the download from starting.
        if (completePreloadedStatus == ZYCocosModuleType.COMPLETE) {
            return false
        }
        if (null == componentModel) {
            return false
        }
        if (downloadWork?.isWorking() == true) {
            return false
        }
        handlePreloadTask()
        return true
    }

    /**
     * Receives the result of one stage started by startPreloadCourseware.
     */
    interface PreloadCallback {
        fun success()
        fun failure(msg: String)
    }

    private fun markPreloadComplete() {
        completePreloadedStatus = ZYCocosModuleType.COMPLETE
    }

    // 判断是否满足预下载的条件
    private fun judgePreloadCocosCourseware(): Boolean {
        // 低端机不预下载
        if (DeviceUtil.isLowDevice()) {
            // Low-end devices are marked COMPLETE, so later resume calls stop at the first check
            // and never reach this test again.
            BookLogger.e("预下载: 命中了低端机")
            markPreloadComplete()
            return false
        }
        //完全预下载完畢
        if (completePreloadedStatus == ZYCocosModuleType.COMPLETE) {
            BookLogger.e("预下载: 预下载已经完成")
            return false
        }
        // 已被暂停
        if (preloadDownloadStatus == ZYCocosCoursewarePreloadStatus.Pause) {
            BookLogger.e("预下载: 预下载被暂停")
            return false
        }
        // 判断网络
        if (!NetWatchdog.isWifi(ContextManager.getContext())) {
            BookLogger.e("预下载: 当前不是WIFI")
            return false
        }
        // 判断磁盘剩余空间
        if (CourseFileUtil.availableMemorySize / 1024 / 1024 < 1000) {
            // Two divisions by 1024 give megabytes when the size is in bytes; for example
            // 838,860,800 bytes gives 800, which is below 1000, so no download starts.
            BookLogger.e("预下载: 当前磁盘小于1000M")
            return false
        }
        if (currentLandscape) {
            BookLogger.e("预下载: 当前是横屏页面")
            return false
        }
        BookLogger.e("预下载: 满足预下载条件")
        // This check comes after all the temporary ones and marks the work COMPLETE, so for an
        // external channel the pre-download is turned off for good instead of being retried.
        if (BookStageHelper.isChannelExternal()) {
            markPreloadComplete()
            BookLogger.e(TAG, "预下载: SDK不下载")
            return false
        }
        return true
    }

    /**
     * 预下载课件处理
     * 预下载组件
     * 如果需要下载基础组件，先下载基础组件
     * 再下载模块组件
     */
    internal fun handlePreloadTask() {
        // 判断前置条件
        if (!judgePreloadCocosCourseware()) {
            return
        }

        // A missing config means the server did not enable pre-download; the status is not marked
        // COMPLETE, so a later resume will run these checks again.
        val config = componentModel?.config
        if (config == null) {
            BookLogger.e(TAG, "预下载: 后台未开启预下载")
            return
        }
        val downloadBase = config.downloadBase
        // Kotlin applies the infix and before ==, so this is true while the Base bit is still
        // clear in the status.
        val noCompleteBase =
            (completePreloadedStatus and ZYCocosModuleType.Base.value == 0)
        if (downloadBase == CoursewarePreLoadConfigStatus.OPEN.num && noCompleteBase) {
            BookLogger.e(TAG, "预下载: 后台配置预下载基础组件 并且需要下载基础组件")
            preloadShowToast("开始预下载基础组件")
            val coursewareBeans = componentModel?.getBaseModuleDownloadList()
            // An empty base list counts as finished: the Base bit is set and the recursive call
            // moves on to the module stage.
            if (coursewareBeans.isNullOrEmpty()) {
                BookLogger.e(TAG, "预下载: 基础组件为空 直接返回")
                completePreloadedStatus = completePreloadedStatus or ZYCocosModuleType.Base.value
                handlePreloadTask()
                return
            }
            startPreloadCourseware(coursewareBeans, object : PreloadCallback {
                override fun success() {
                    BookLogger.e(TAG, "预下载: 基础组件下载完成!")
                    preloadShowToast("基础组件下载完成")
                    completePreloadedStatus = completePreloadedStatus or ZYCocosModuleType.Base.value
                    // The finished job is cleared before the recursive call so that the next stage
                    // starts from an empty downloadWork.
                    privateCancelPreload()
                    handlePreloadTask()
                }

                override fun failure(msg: String) {
                    BookLogger.e(TAG, "预下载: 基础组件下载失败:$msg")
                    preloadShowToast("基础组件下载失败$msg")
                    // The Base bit stays clear after a failure, so the next resume or switch to
                    // Wi-Fi tries the base stage again.
                    privateCancelPreload()
                }
            })

        } else {
            BookLogger.e(
                TAG,
                "预下载: 不需要下载基础组件或已经下载完成 config:$downloadBase - noCompleteBase:$noCompleteBase"
            )
            val downloadModule = config.downloadModule
            val noCompleteNormal =
                (completePreloadedStatus and ZYCocosModuleType.Normal.value == 0)
            // Reached only when the base stage is switched off in the config or already done; the
            // module stage follows the same rules, using the Normal bit.
            if (downloadModule == CoursewarePreLoadConfigStatus.OPEN.num && noCompleteNormal) {
                BookLogger.e(TAG, "预下载: 后台配置预下载业务组件 并且需要下载业务组件")
                preloadShowToast("开始预下载业务组件")
                val coursewareBeans = componentModel?.getModuleDownloadList()

                if (coursewareBeans.isNullOrEmpty()) {
                    BookLogger.e(TAG, "预下载: 业务组件为空 直接返回")
                    completePreloadedStatus = completePreloadedStatus or ZYCocosModuleType.Normal.value
                    handlePreloadTask()
                    return
                }
                startPreloadCourseware(coursewareBeans, object : PreloadCallback {
                    override fun success() {
                        BookLogger.e(TAG, "预下载: 业务组件下载完成!")
                        preloadShowToast("业务组件下载完成")
                        completePreloadedStatus =
                            completePreloadedStatus or ZYCocosModuleType.Normal.value
                        privateCancelPreload()
                        handlePreloadTask()
                    }

                    override fun failure(msg: String) {
                        BookLogger.e(TAG, "预下载: 业务组件下载失败:$msg")
                        preloadShowToast("业务组件下载失败$msg")
                        privateCancelPreload()
                    }
                })
            } else {
                BookLogger.i(
                    TAG,
                    "预下载: 不需要下载业务组件或已经下载完成 config:$downloadModule - noCompleteNormal:$noCompleteNormal"
                )
                // 所有下载完成
                BookLogger.i(TAG, "预下载: 所有组件下载完成")
                // Neither stage is left to run, whether done or switched off, so the status
                // becomes COMPLETE and later resume calls do nothing.
                markPreloadComplete()
            }
        }
    }

    /**
     * Replaces any existing job with a new one, so only one download runs at a time, and sends its
     * error and completion events to the given callback.
     */
    private fun startPreloadCourseware(coursewareBeans: List<CourseDownloadCoursewareBean>, callback: PreloadCallback) {
        //如果有历史任务,先销毁
        privateCancelPreload()
        downloadWork = CoursewareDownloadWork()
        // Allows one task at a time inside the job, so the files of a stage are downloaded one
        // after another.
        downloadWork?.setMaxTaskSize(1)
        downloadWork?.setListener(object : CoursewareDownloadListener {
            override fun onCoursewareDownloadMaxProgress(size: Int) {
            }

            override fun onCoursewareDownloadProgress(currentProgress: Int) {
            }

            override fun onCoursewareDownloadError(exceptionStr: String?) {
                BookLogger.i(TAG, "预下载: 下载一个任务失败")
                // A null error text is passed on as an empty string, because failure takes a
                // non-null message.
                callback.failure(exceptionStr ?: "")
            }

            override fun onCoursewareDownloadComplete(isSuccess: Boolean) {
                BookLogger.i(TAG, "预下载: 下载全部完成")
                if (isSuccess) {
                    callback.success()
                } else {
                    callback.failure("")
                }
            }
        })
        downloadWork?.startCoursewareDownloadTask(coursewareBeans,true)
    }

    /**
     * Messages are shown only in debug builds; in release builds only the log lines remain.
     */
    internal fun preloadShowToast(text: String) {
        if (AppConfig.isDebug()) {
            ToastUtils.show(text)
        }
    }
}
