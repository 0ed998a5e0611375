package com.garrora.publish.monkeybook.main.frg

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.web.MonkeyWebViewClient
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodBridgeManager
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.monkeybook.web.view.MonkeyWebView
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers

class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(), View.OnClickListener,
    ControllerListener, LeapControllerListener, LeapReportManagerListener, ClassRoomFragmentInterface {

    private var lectureDetailBean: BookLectureDetailBean? = null
    private var resourceBean: ClassroomResourceBean? = null

    private val jsMethodBridgeManager = JsMethodBridgeManager()
    private var jsMethodControllerManager: JsMethodControllerManager? = null
    private fun initWebView() {
        val settings = mBinding?.courseWebView?.settings
        settings?.userAgentString = settings?.userAgentString + "app/com.imonkey.android"
        settings?.javaScriptEnabled = true
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.setSupportZoom(false)
        settings?.displayZoomControls = false
        settings?.builtInZoomControls = false
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        settings?.domStorageEnabled = true
        // Courseware may load from a file URL, so file URLs may read local files. Universal access
        // from them stays off.
        settings?.allowFileAccess = true
        settings?.allowFileAccessFromFileURLs = true
        settings?.allowUniversalAccessFromFileURLs = false
        // Web contents debugging is enabled only when the build is not online.
        if (AppConfig.isOnline()) {
            WebView.setWebContentsDebuggingEnabled(false)
        } else {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // The colour, the resource and the alpha are all cleared so the view draws no background
        // of its own.
        mBinding?.courseWebView?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.courseWebView?.setBackgroundResource(0)
        mBinding?.courseWebView?.background?.alpha = 0

        var data0 = jsMethodBridgeManager.jsAndNativeMethodMap as Map<String, Any>
        var data2 = jsMethodBridgeManager.jsAndNativeMethodMap2 as Map<String, String>
        mBinding?.courseWebView?.setClassNames(data2)
        mBinding?.courseWebView?.setClassNames2(data0)
        mBinding?.courseWebView?.useOldAgreement = false
        mBinding?.courseWebView?.webViewClient = MonkeyWebViewClient()
        mBinding?.courseWebView?.webChromeClient = object : WebChromeClient() {}

        //获取x5内核状态
        val tbs = mBinding?.courseWebView?.x5WebViewExtension
        // A non-null extension is logged as the X5 kernel being in use.
        val isX5 = tbs != null
        BookLogger.e(TAG, "【自营】 【Cocos】 X5加载：$isX5")
    }

    private fun loadCourseWare(downloadZipConfig: CocosTemplateConfig) {
        val webView: MonkeyWebView? = mBinding?.courseWebView
        if(webView != null){
            // The controller is created and registered only once. Later calls with a registered
            // controller just reload the page, so the URL built below, with its local-or-remote
            // choice and parameters, is computed only on the first load.
            if (jsMethodControllerManager != null && jsMethodControllerManager!!.isRegist) {
                webView?.reload()
            } else {
                jsMethodControllerManager = JsMethodControllerManager()
                jsMethodControllerManager!!.registerJsAndNativeController(actionList, mContext!!, webView, downloadZipConfig, this,  lifecycle, position.toString())

                //加载 课件
                var courseWareLocalPath = ""
                courseWareLocalPath = this.getCourseWareLocalPath(downloadZipConfig)

                var url = ""
                if (!FileUtil.fileExits(courseWareLocalPath)) {
                    url = this.getCoursewareRemoteUrl(downloadZipConfig)
                } else {
                    url = "file://" + courseWareLocalPath
                }

                //加载： url 加入其他参数
                if (shellMainSharedViewModel.urlParam.isNotEmpty()) {
                    url += "?" + shellMainSharedViewModel.urlParam
                }
                BookLogger.d(TAG, "【自营】 【Cocos】 加载课件地址： " + url)

                webView.loadUrl(url)
            }
        }
    }
    /**
     * Action groups passed to registerJsAndNativeController when the controller is registered.
     */
    private val actionList: MutableList<String> = mutableListOf("normal", "business", "play_audio", "record_audio", "camera", "scenes", "storage", "log", "file", "http", "record_preview", "mini_type_video", "screenshot", "cocos_h5_interact")

    private var position: Int = 0

    private var videoConfig: VideoConfig? = null
    /**
     * 准备 原生数据
     */
    private fun showClassNativeStudy() {
        // 2.1 准备原生资源
        BookLogger.e(TAG, "【自营】 【Cocos】  step -- 2.1 -- 准备课件资源")
        BookLogger.e(TAG, "课件加载资源信息: 开始查找加载课件: " + GsonUtil.getInstance().objToJson(lectureDetailBean?.resourceList))
        // A null resource list returns here, before initConfig is reached.
        val resourceList = lectureDetailBean?.resourceList ?: return
        // Picks the resource whose index equals position and stops at the first match. If position
        // is out of range, resourceBean keeps its previous value (null on first use),
        // loadClassroomConfig is skipped, and initConfig still runs.
        for ((index, resourceBean1) in resourceList.withIndex()) {
            if (index == position) {
                this.resourceBean = resourceBean1
                resourceBean?.let {
                    it.bookIsDisney = lectureDetailBean?.bookIsDisney == true
                }
                resourceBean?.let {
                    it.hiddenFragmentBackIcon = lectureDetailBean?.isHiddenFragmentBackIcon == true
                }
                BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: 查找到课件: " + position + "  " + GsonUtil.getInstance().objToJson(this.resourceBean))
                break
            }
        }
        BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: 确认加载的条目: " + GsonUtil.getInstance().objToJson(this.resourceBean))
        resourceBean?.let {
            loadClassroomConfig(it)
        }

        initConfig(activity, lectureDetailBean, resourceBean)
    }

    private var myWorksJson: String? = null
    private var timeController: ClassroomLearningTimeController? = null
    /**
     * 加载环节配置
     */
    private fun loadClassroomConfig(classroomNativeResourceBean: ClassroomResourceBean) {
        BookLogger.e(TAG, "【自营】 【Cocos】  step -- 2.2 -- 加载环节资源")
        // This runs before every early return below, so each exit path has already called it.
        shellMainSharedViewModel.showLoading(false)
        if (ObjectUtils.isEmpty(classroomNativeResourceBean)) {
            BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: 数据为空")
            return
        }
        BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: " + GsonUtil.getInstance().objToJson(classroomNativeResourceBean))
        BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: " + GsonUtil.getInstance().objToJson(classroomNativeResourceBean.downloadZipConfig))
        val downloadZipConfig = classroomNativeResourceBean.downloadZipConfig
        if (downloadZipConfig != null) {
            // 如果没有模块数据报错不进行后续操作
            if (downloadZipConfig.cwGameModuleList.isNullOrEmpty()) {
                BookLogger.e(TAG, "【自营】 【Cocos】 内容升级中，敬请期待----课件加载资源信息: 模块数据为空")
                ToastUtils.show("内容升级中，敬请期待")
                return
            }

            // 检查 本地服务 版本
            if (checkCocosMinServiceVersion(downloadZipConfig)) {
                showFinishDialog()
                return
            }

            BookLogger.e(TAG, "【自营】 【Cocos】 课程互动列表：" + GsonUtil.getInstance().objToJson(downloadZipConfig.cwGameResList))

            // Only the first entry of cwGameResList builds the config path. An empty list ends
            // here with no toast.
            if (!downloadZipConfig.cwGameResList.isNullOrEmpty()) {

                //课程地址： 根据缓存,和 互动资源
                var coursePathName = CourseFileUtil.getCoursePathNameByPathAndName(downloadZipConfig.cwGameResRouter, downloadZipConfig.cwGameResList!![0].name)
                BookLogger.e(TAG, "【自营】 【Cocos】 课程互动文件地址：" + GsonUtil.getInstance().objToJson(coursePathName))

                // The config is read on the io scheduler, and results are handled on the main
                // thread, where the views are touched.
                Observable
                    .create<VideoConfig> { emitter -> loadClassroomConfigLambda(coursePathName, this, emitter) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<VideoConfig>() {
                        override fun onNext(config: VideoConfig) {
                            try {
                                // A result that arrives after the fragment is detached is dropped.
                                if (isDetached) {
                                    return
                                }

                                BookLogger.i(TAG, "【自营】 【Cocos】 读取加载配置 config：" + GsonUtil.getInstance().objToJson(config))
                                BookLogger.d(TAG, "【自营】 【Cocos】 读取加载配置 startVideo：" + config.startVideo + "，startVideoFid:" + config.startVideoFid)
                                config.initStartVideo()
                                videoConfig = config

                                // A new time controller is built for each config read. Upload
                                // progress is set to true only when myWorksJson is null or empty.
                                timeController = ClassroomLearningTimeController(mViewModel)
                                timeController?.initBaseData(lectureDetailBean, classroomNativeResourceBean)
                                timeController?.setUploadProgress(TextUtils.isEmpty(myWorksJson))
                                // 是否是最后一环
                                timeController?.setLastSection(position == shellMainSharedViewModel.totalSectionCount - 1)
                                loadStartVideo(downloadZipConfig, config)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(e: Throwable) {
                            BookLogger.e(TAG, "【自营】 【Cocos】 内容升级中，敬请期待，读取加载配置异常：$e")
                            ToastUtils.show(resources.getString(R.string.mk_list_empty_msg))
                        }

                        override fun onComplete() {}
                    })
            }
        }
    }

}
