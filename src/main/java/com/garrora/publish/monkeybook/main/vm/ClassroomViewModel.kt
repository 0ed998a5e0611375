/*
 * Drives a classroom lesson screen by loading course info, resource lists, video URLs, voice
 * settings, reward and scene data through coroutine repository calls and an RxJava service, and
 * publishing the results through LiveData. The main path starts when a lecture detail reaches
 * lectureDetailLiveData from getResourceList or getDownloadConfig and is then handed to
 * startCheckDownloadConfig. That method stores the resource list and walks it with the shared
 * cursor downloadZipIndex, fetching a Cocos config for each "GTCW" entry and patching its module
 * versions from local records. It then gathers the files to fetch, asks for a permission and
 * checks free storage before starting the inherited download. The cursor is not rewound by
 * startCheckDownloadConfig, so resetDownloadZipIndex must run before any repeat walk.
 */
package com.garrora.publish.monkeybook.main.vm

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.bean.AliVideoUrlQueryBean
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.CourseDownloadCoursewareBean
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.ResourceModuleBean
import com.garrora.publish.common.bean.getRealModuleName
import com.garrora.publish.common.bean.makeVersionName
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.commonwork.CoursewareManager
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.network.config.HeaderHelper
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.common.utils.permission.PermissionDenyDialogHelper
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.main.api.BookApi
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.AliUrlBean
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.ClassroomTestBean
import com.garrora.publish.monkeybook.main.bean.EncourageInfoBean
import com.garrora.publish.monkeybook.main.bean.ResourceListResultX
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.main.ext.changeXToLectureDetail
import com.garrora.publish.monkeybook.main.ext.withBaseInfo
import com.garrora.publish.monkeybook.utils.videoPlayTime.VideoPlayTimeInfo
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.taldownload.utils.CourseFileUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds lesson loading and courseware download checks on top of ClassroomBaseViewModel;
 * videoPlayerType, downloadCompleteLiveData, downloadErrorLiveData, showLoading and
 * startDownloadCourseware are used here but come from the base class.
 */
class ClassroomViewModel : ClassroomBaseViewModel() {

    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【Cocos】"
        /**
         * Every log line in this class is prefixed with both tags joined by one space.
         */
        private const val M_TAG = A_TAG + " " + B_TAG
    }


    /**
     * Written with value on the main thread by getResourceList and with postValue by
     * getDownloadConfig, so observers receive lecture details from either source the same way.
     */
    val lectureDetailLiveData by lazy { MutableLiveData<BookLectureDetailBean>() }

    val studyCompleteSectionLiveData by lazy { MutableLiveData<SectionFinishBean>() }

    //需要检查下载配置的资源列表
    private var resourceBeanList: List<ClassroomResourceBean>? = null

    /**
     * 当前课时的资源列表（空列表 until the lecture detail is set）.
     */
    val resList: List<ClassroomResourceBean>
        get() = resourceBeanList ?: emptyList()
    /**
     * Position in resourceBeanList of the entry whose Cocos config is being fetched; it moves
     * forward by one for each entry, whether the entry was fetched or skipped, and an atomic is
     * used because the walk runs on the IO dispatcher.
     */
    private val downloadZipIndex = AtomicInteger(0)

    /**
     * Set to true when the resource list request fails or returns no data, when the RxJava config
     * request errors, and when a Cocos config cannot be loaded during the walk.
     */
    val dataLoadError by lazy { MutableLiveData<Boolean>() }
    val showTabLayoutLiveData by lazy { MutableLiveData<Boolean>() }
    val hideTabLayoutLiveData by lazy { MutableLiveData<Boolean>() }

    val reStudyLiveData by lazy { MutableLiveData<Int>() }

    var pageFrom = "list"

    var coursewareType: String = ""
    var traceid: String = ""
    var urlParam: String = ""

    /**
     * When non-empty, this value is passed as the config URL for every "GTCW" entry in place of
     * the entry's own url, and no id parameter is appended to it.
     */
    var customConfigJson: String? = null

    /**
     * Starts false, becomes true when a download check starts, and is posted back to false only
     * when a Cocos config fails to load.
     */
    val hasCheck by lazy { MutableLiveData<Boolean>(false) }

    //模块版本是否被替换为新版本
    var isHotFixCourseWare: Boolean = false
        /**
         * Only resetCocosModuleVersion sets this, and only when a module's version is replaced;
         * nothing in this class sets it back to false.
         */
        private set

    var taskId = ""
    var videoDuration = 0
    var courseWareViewDirection: String? = ""

    val encourageInfo by lazy { MutableLiveData<EncourageInfoBean>() }
    val aliVideoUrl by lazy { MutableLiveData<AliUrlBean>() }
    val courseInfo by lazy { MutableLiveData<CourseInfoBean>() }

    private val bookRepository by lazy { BookRepository() }
    private val bookService by lazy { Api.serviceStudy(BookApi::class.java) }
    var totalSectionCount: Int = 1

    var exp_num = 0
    var gold_num: Int = 0

    /**
     * Sends one play-time record built from the fields of timeInfo; a null argument sends nothing,
     * and both callbacks are empty, so success and failure are ignored.
     */
    fun learnUpload(timeInfo: VideoPlayTimeInfo?) {
        timeInfo?.apply {
            bookService.setUserVideoTimeUpload(
                this.book_unit_unionid,
                this.book_chapter_unionid,
                this.column_id,
                this.min_column_id,
                this.content_id,
                this.content_type,
                this.data_type,
                this.start_time,
                this.learn_time,
                this.process,
                this.traceid
            )?.compose(BaseChTranformer())?.subscribe(object : BookCallback<Any>() {
                override fun onSuccess(result: Any?) {

                }

                override fun onBookFailure(bookException: BookException) {

                }
            })
        }
    }

    /**
     * Uses postValue, so callers on any thread can report a finished section.
     */
    fun setStudyCompleteSection(sectionFinish: SectionFinishBean) {
        studyCompleteSectionLiveData.postValue(sectionFinish)
    }

    //获取课程信息
    fun getCourseInfo(levelUnionId: String?) {
        // A null or empty id makes no request; on a failed response or null data courseInfo is not
        // touched, so observers keep whatever value they had.
        if (ObjectUtils.isEmpty(levelUnionId)) {
            return
        }
        viewModelScope.launch {
            val response = bookRepository.getCourseInfo(levelUnionId.orEmpty())
            if (response.isSuccess()) {
                val result = response.data
                result?.let { courseInfo.value = it }
            }
        }
    }

//资源列表获取
    fun getResourceList(
        levelUnionId: String?,
        lectureUnionId: String?,
        unitUnionId: String?,
        chapterUnionId: String?,
        sourceId: String?,
        currentId: String?
    ) {
        viewModelScope.launch {
            // Null ids are sent as empty strings, while sourceId and currentId are passed through
            // unchanged, null included.
            val resourceList = bookRepository.getResourceListNew(
                levelUnionId.orEmpty(), lectureUnionId.orEmpty(), unitUnionId.orEmpty(), chapterUnionId.orEmpty(), sourceId, currentId
            )

            if (resourceList.isSuccess()) {
                val resourceListBean: ResourceListResultX? = resourceList.data
                if (resourceListBean != null) {
                    val lectureDetailBean = resourceListBean.changeXToLectureDetail()
                    // Each resource keeps a copy of its starting unionId in originUnionId, so the
                    // first id is still there if unionId is changed later.
                    lectureDetailBean?.resourceList?.forEach { item ->
                        item.originUnionId = item.unionId
                    }
                    // If the conversion returns null, null is published here instead of
                    // dataLoadError being set.
                    lectureDetailLiveData.value = lectureDetailBean
                } else {
                    dataLoadError.value = true
                }
            } else {
                dataLoadError.value = true
            }
        }
    }

    fun getAliVideoUrl(fid: String?, tag: String?) {
        // Seconds on the server clock: device seconds plus the header offset, which is converted
        // from milliseconds. For example, a device time of 1,000,000 s and an offset of -5000 ms
        // give 999,995 s.
        val timeOverride =
            System.currentTimeMillis() / 1000 + (HeaderHelper.getOffsetTime() / 1000)
        // 6小时后过期
        val expire_time = timeOverride + 6 * 60 * 60
        // The query bean holds fid, the adjusted time and the expiry. It is serialized to JSON and
        // AES-encrypted into the token, and expire_time is also sent as its own argument.
        val beanParam = AliVideoUrlQueryBean().apply {
            this.fid = fid
            this.expire_time = expire_time
            this.time = timeOverride
        }
        val tokenParam = AESUtils.encryptAES(GsonUtil.getInstance().objToJson(beanParam))
        // The log masks the token and prints only the offset in seconds.
        BookLogger.e(
            TAG,
            M_TAG + " AES_Retoken：***，offsetTime：${HeaderHelper.getOffsetTime() / 1000}"
        )
        viewModelScope.launch {
            val videoUrlResult = bookRepository.getAliVideoUrl(fid.orEmpty(), 10000004, tokenParam, expire_time)
            if (videoUrlResult.isSuccess()) {
                val videoUrlInfoBean = videoUrlResult.data
                if (videoUrlInfoBean != null) {
                    // Only the first source entry is used; if its source_url is empty, nothing is
                    // published and nothing is logged. The caller's tag is sent with the URL so
                    // observers can match the result to their request.
                    if (ObjectUtils.isNotEmpty(videoUrlInfoBean.source_list)) {
                        videoUrlInfoBean.source_list?.get(0)?.apply {
                            val videoUrl = this.source_url
                            if (ObjectUtils.isNotEmpty(videoUrl)) {
                                aliVideoUrl.value = AliUrlBean(tag, videoUrl)
                            }
                        }
                    }
                } else BookLogger.e(TAG, "$M_TAG 阿里云Url获取失败: $fid")
            } else BookLogger.e(TAG, "$M_TAG 阿里云Url获取失败: $fid")
        }
    }




    fun getVoiceConfig() {
        viewModelScope.launch {
            val voiceResult = bookRepository.getVoiceConfig()
            if (voiceResult.isSuccess()) {
                val scenesVoiceList = voiceResult.data
                if (scenesVoiceList != null) {
                    // The scenes list is stored as JSON under "VOICE_CONFIG" with the third
                    // argument 3. On failure the code only logs, and nothing is written to the
                    // store.
                    BookShareDataManager.getInstance().put(
                        "VOICE_CONFIG",
                        GsonUtil.getInstance().objToJson(scenesVoiceList.scenes),
                        3
                    )
                    BookLogger.d(
                        TAG,
                        M_TAG + " 获取语音配置成功：${GsonUtil.getInstance()
                            .objToJson(scenesVoiceList.scenes)}"
                    )
                } else
                    BookLogger.e(TAG, "$M_TAG 加载配置失败，加载默认配置！")
            } else
                BookLogger.e(TAG, "$M_TAG 加载配置失败，加载默认配置！")
        }
    }




//资源配置
    fun getDownloadConfig(
        jsonUrl: String?,
        sceneType: String?,
        direction: String? = ""
    ) {
        // Fetches the JSON at jsonUrl on the IO scheduler and delivers it on the main thread;
        // there is no disposal, because onSubscribe discards the Disposable.
        bookService.getCourseTest(jsonUrl).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<ClassroomTestBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(classroomBean: ClassroomTestBean) {

                    BookLogger.d(
                        TAG,
                        M_TAG + " 获取资源配置 成功：${GsonUtil.getInstance()
                            .objToJson(classroomBean)} "
                    )

                    val lectureDetailBean = BookLectureDetailBean().apply {
                        resourceList = classroomBean.sections
                    }

                    // The level and lecture ids and the resource type are copied from the first
                    // section; with an empty list they stay unset, while the forEach below still
                    // runs over nothing.
                    lectureDetailBean.resourceList?.apply {
                        if (size > 0) {
                            lectureDetailBean.levelId = this[0].levelId
                            lectureDetailBean.levelUnionId = this[0].levelUnionId
                            lectureDetailBean.lectureId = this[0].lectureId
                            lectureDetailBean.lectureUnionId = this[0].lectureUnionId
                            lectureDetailBean.resourceType = this[0].resourceType
                        }

                        forEach { bean ->
                            if (TextUtils.isEmpty(bean.coursewareType)) {
                                bean.coursewareType = "2"
                            }
                            // withBaseInfo runs before the fields below are set, so
                            // evaluationType, originUnionId and cocosViewMode are written
                            // afterwards.
                            bean.withBaseInfo(lectureDetailBean)
                            bean.evaluationType = sceneType ?: ""
                            bean.originUnionId = bean.unionId
                            if (TextUtils.isEmpty(bean.cocosViewMode)) {
                                // An empty cocosViewMode takes the direction argument, which
                                // defaults to an empty string.
                                bean.cocosViewMode = direction!!
                            }
                        }
                    }

                    lectureDetailLiveData.postValue(lectureDetailBean)
                }

                override fun onError(e: Throwable) {
                    BookLogger.d(TAG, M_TAG + " 获取资源配置 失败 " + e.message)
                    // Setting value directly is allowed here because observeOn delivers onError on
                    // the main thread.
                    dataLoadError.value = true
                }

                override fun onComplete() {

                }

            })
    }



    //开始检查下载配置信息
    fun startCheckDownloadConfig(lectureDetailBean: BookLectureDetailBean?) {
        // Uses value, so this must be called on the main thread; it does not rewind
        // downloadZipIndex.
        hasCheck.value = true
        this.resourceBeanList = lectureDetailBean?.resourceList
        BookLogger.e(
            TAG,
            M_TAG + " 开始检查需要下载的配置信息：" + GsonUtil.getInstance()
                .objToJson(this.resourceBeanList)
        )
        // The player type is decided from the new list before the config walk starts.
        videoPlayerType = checkSetVideoPlayerType(this.resourceBeanList)
        checkDownloadZipConfigJson()
    }



    fun resetDownloadZipIndex() {
        this.downloadZipIndex.set(0)
    }

    // 校验模块json，判断模块是否更新过，更新则修正version
    private fun resetCocosModuleVersion(cocosTemplateConfig: CocosTemplateConfig?): CocosTemplateConfig? {
        // Returns null for an empty config. Otherwise it updates the entry module and every game
        // module in place and returns the same object, so the caller's config is changed as well.
        if (ObjectUtils.isEmpty(cocosTemplateConfig)) {
            return null
        }
        val sb = StringBuilder()

        fun updateModuleVersion(module: ResourceModuleBean) {
            val moduleStr = module.name ?: return
            // getRealModuleName splits the stored name into a name and version pair; if either
            // part is empty, the module is left unchanged.
            val moduleInfo = getRealModuleName(moduleStr)
            val moduleName = moduleInfo.first
            val moduleVersion = moduleInfo.second

            if (moduleName.isNotEmpty() && moduleVersion.isNotEmpty()) {
                val coursewareVersionModuleBean =
                    CoursewareManager.getVersionModel(moduleName) ?: return

                if (coursewareVersionModuleBean.version.isEmpty()) {
                    return
                }

                // minServiceVersion is copied whenever a local record with a non-empty version
                // exists, including when the versions already match.
                module.minServiceVersion = coursewareVersionModuleBean.minServiceVersion
                if (coursewareVersionModuleBean.name == moduleName
                    && coursewareVersionModuleBean.version != moduleVersion
                ) {
                    // A replacement happens only when the local record has the same module name
                    // and a different version. The module then gets the rebuilt name and the local
                    // md5, so later download checks request the replacement file.
                    isHotFixCourseWare = true
                    BookLogger.e(
                        TAG,
                        M_TAG + " 更换前：" + GsonUtil.getInstance()
                            .objToJson(module) + " name:" + moduleName + " version:" + moduleVersion
                    )
                    BookLogger.e(
                        TAG,
                        M_TAG + " 需要更换为：" + GsonUtil.getInstance()
                            .objToJson(coursewareVersionModuleBean)
                    )
                    module.name = makeVersionName(
                        coursewareVersionModuleBean.name,
                        coursewareVersionModuleBean.version
                    )
                    module.md5 = coursewareVersionModuleBean.md5
                    // Outside the online environment the replaced names are collected one per line
                    // for the toast below.
                    if (!AppConfig.isOnline()) {
                        if (sb.isNotEmpty()) {
                            sb.append("\n")
                        }
                        sb.append(module.name)
                    }
                    BookLogger.e(
                        TAG,
                        M_TAG + " 更换后：" + GsonUtil.getInstance().objToJson(module)
                    )
                }
            }
        }

        // cwGameEntranceList holds a single module here, not a list.
        cocosTemplateConfig?.cwGameEntranceList?.apply {
            updateModuleVersion(this)
        }

        cocosTemplateConfig?.cwGameModuleList?.takeIf { it.isNotEmpty() }?.apply {
            forEach {
                updateModuleVersion(it)
            }
        }

        //非线上环境提示更换过的模块
        if (!AppConfig.isOnline()) {
            // Outside the online environment the toast is shown even when no module was replaced,
            // in which case the text is empty.
            ToastUtils.show(sb.toString())
        }
        return cocosTemplateConfig
    }


    //判定视频播放器类型
    private fun checkSetVideoPlayerType(list: List<ClassroomResourceBean>?): Int {
        // A null or empty list gives 1. Otherwise the first resource's studyContentJumpBean value
        // is used, or 1 if it is empty, and a non-empty value on the first sourceListX resource
        // replaces it. For example, 0 from the jump bean and 1 from sourceListX give 1. The log
        // names 0 "IJK" and any other value "ALi".
        if (ObjectUtils.isEmpty(list)) {
            BookLogger.e(TAG, M_TAG + " 播放器类型判断: 资源列表为空")
            return 1
        }

        //先取studyContentJumpBean中的配置
        var videoPlayerType =
            if (ObjectUtils.isNotEmpty(list?.get(0)?.studyContentJumpBean?.video_player_type))
                list?.get(0)?.studyContentJumpBean?.video_player_type ?: 0
            else 1

        //sourceListX中有配置时以其为准
        if (ObjectUtils.isNotEmpty(list?.get(0)?.sourceListX?.resource_list?.firstOrNull()?.video_player_type)) {
            videoPlayerType = list?.get(0)?.sourceListX?.resource_list?.firstOrNull()?.video_player_type ?: 0
        }

        BookLogger.e(
            TAG,
            M_TAG + " 播放器类型: " + if (videoPlayerType == 0) "IJK" else "ALi"
        )
        return videoPlayerType
    }

    //检查需要下载的url
    fun checkDownloadZipConfigJson() {
        // The whole walk, including the network fetches and the final list building, runs on the
        // IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            suspendCheckDownloadZipConfigJson()
        }
    }

    /**
     * Walks the list one entry per call, recursing after each entry. For example, with [video,
     * GTCW with url, GTCW without url], index 0 is skipped, 1 is fetched, 2 is skipped, and at 3,
     * which equals the size, the download list is built. A null list returns without posting any
     * result.
     */
    private suspend fun suspendCheckDownloadZipConfigJson() {

        if (this.resourceBeanList == null) {
            return
        }

        if (downloadZipIndex.get() < this.resourceBeanList!!.size) {
            if (this.resourceBeanList!![this.downloadZipIndex.get()].resourceType == "GTCW") {
                if (ObjectUtils.isNotEmpty(this.customConfigJson)) {
                    getDownloadZipConfig(this.customConfigJson!!)
                } else {
                    if (!this.resourceBeanList!![downloadZipIndex.get()].url.isNullOrEmpty()) {
                        // The id parameter changes on every call, so each request URL differs from
                        // the last.
                        this.getDownloadZipConfig(
                            this.resourceBeanList!![downloadZipIndex.get()].url + "?id=" + System.currentTimeMillis()
                        )
                    } else {
                        // A "GTCW" entry without a url is skipped and gets no downloadZipConfig.
                        downloadZipIndex.incrementAndGet()
                        suspendCheckDownloadZipConfigJson()
                    }
                }
            } else {
                downloadZipIndex.incrementAndGet()
                suspendCheckDownloadZipConfigJson()
            }
        } else {
            BookLogger.e(TAG, M_TAG + " 所有课件配置json 下载完成")
            BookLogger.e(
                TAG,
                M_TAG + " 下载完成:" + GsonUtil.getInstance()
                    .objToJson(this.resourceBeanList)
            )
            getDownloadList()
        }
    }

    /**
     * Merges the entry, module and resource files from every entry's config. Entries without a
     * config add nothing.
     */
    private suspend fun getDownloadList() {
        val needDownloadList = arrayListOf<CourseDownloadCoursewareBean>()
        BookLogger.e(TAG, M_TAG + " 需要检查下载的列表：" + this.resourceBeanList)
        this.resourceBeanList?.forEach { item: ClassroomResourceBean ->
            item.downloadZipConfig?.apply {
                needDownloadList.addAll(this.checkDownCoursewaresFile())
                needDownloadList.addAll(this.checkDownComponentFile())
                needDownloadList.addAll(this.checkDownTemplateResFile())
            }
        }

        if (needDownloadList.size <= 0) {
            BookLogger.e(TAG, M_TAG + " 不需要下载")
            // posted because this still runs on the IO dispatcher.
            downloadCompleteLiveData.postValue(true)
        } else {
            // Switches to the main thread because showLoading and the permission request touch the
            // UI.
            withContext(Dispatchers.Main) {
                BookLogger.e(TAG, M_TAG + " 确定需要下载的列表：" + needDownloadList)
                showLoading(true)
                checkPermission(needDownloadList)
            }
        }
    }


    /**
     * Both the shared component config and the entry's config must load. If either is null,
     * hasCheck and dataLoadError are posted and the walk stops without advancing the cursor.
     * templateConfig is used only for this null check.
     */
    private suspend fun getDownloadZipConfig(url: String) {
        val templateConfig = CoursewareManager.getCocosComponent()
        val cocosTemplateConfig = CoursewareManager.getCocosConfig(url)
        if (templateConfig == null || cocosTemplateConfig == null) {
            BookLogger.e(TAG, M_TAG + " 下载cocos配置文件失败:" + cocosTemplateConfig)
            hasCheck.postValue(false)
            dataLoadError.postValue(true)
            return
        }

        this.resourceBeanList?.apply {
            if (downloadZipIndex.get() < this.size) {
                resourceBeanList!![downloadZipIndex.get()].apply {
                    //非正式包打印首个资源名称
                    if (!AppConfig.isRelease()) {
                        // Outside release builds, the name of the first resource is also logged.
                        if (cocosTemplateConfig.cwGameResList != null && cocosTemplateConfig.cwGameResList!!.isNotEmpty()) {
                            BookLogger.d(
                                TAG,
                                M_TAG + " 下载zip资源名称 json地址: " + url + " ,下载地址: " + cocosTemplateConfig.cwGameResList!![0].name
                            )
                        }
                    }
                    BookLogger.e(TAG, M_TAG + " 下载zip资源名称 json地址: " + url + "}")
                    BookLogger.e(
                        TAG,
                        M_TAG + " 设置downloadZipConfig数据：" + downloadZipIndex.get() + "  " + GsonUtil.getInstance()
                            .objToJson(cocosTemplateConfig)
                    )
                    // The stored config has already had its versions patched, so getDownloadList
                    // works from the replacement names and md5 values.
                    downloadZipConfig = resetCocosModuleVersion(cocosTemplateConfig)
                }
            }
            // The cursor moves forward even if it was already past the end, and the recursion then
            // finishes the walk.
            downloadZipIndex.incrementAndGet()
            suspendCheckDownloadZipConfigJson()
        }

    }

    //检查课件文件是否需要下载
    private fun CocosTemplateConfig.checkDownCoursewaresFile(): ArrayList<CourseDownloadCoursewareBean> {
        // Gives at most one item, for the entry module, and only when that module has a non-empty
        // name. It uses a fixed host and the entrance router; a null result from makeDownloadBean
        // is dropped.
        val res = arrayListOf<CourseDownloadCoursewareBean>()
        val cwGameEntranceRouter = this.cwGameEntranceRouter
        val cwGameEntranceList = this.cwGameEntranceList
        if (cwGameEntranceList != null && !TextUtils.isEmpty(cwGameEntranceList.name)) {
            val courseDownloadCoursewareBean = CourseDownloadCoursewareBean.makeDownloadBean(
                "https://courseware-host.example",
                cwGameEntranceRouter, cwGameEntranceList.name, cwGameEntranceList.md5

            )
            courseDownloadCoursewareBean?.let {
                res.add(it)
            }
        }
        return res
    }

    //检查组件文件是否需要下载
    private fun CocosTemplateConfig.checkDownComponentFile(): ArrayList<CourseDownloadCoursewareBean> {
        // Gives one item per game module, using the fixed host and the module router; null results
        // from makeDownloadBean are dropped.
        val res = arrayListOf<CourseDownloadCoursewareBean>()

        val cwGameModuleRouter = this.cwGameModuleRouter
        val templateBeans = this.cwGameModuleList
        if (!templateBeans.isNullOrEmpty()) {
            templateBeans.forEach { item: ResourceModuleBean ->
                val courseDownloadCoursewareBean = CourseDownloadCoursewareBean.makeDownloadBean(
                    "https://courseware-host.example",
                    cwGameModuleRouter,
                    item.name,
                    item.md5
                )
                courseDownloadCoursewareBean?.let {
                    res.add(it)
                }
            }
        }
        return res
    }

    //检查资源文件是否需要下载
    private fun CocosTemplateConfig.checkDownTemplateResFile(): ArrayList<CourseDownloadCoursewareBean> {
        // Unlike the other two checks, resource files use the config's own cwGameHost instead of
        // the fixed host.
        val res = arrayListOf<CourseDownloadCoursewareBean>()

        val cwGameResRouter = this.cwGameResRouter
        val templateBeans = this.cwGameResList
        val templateConfHost = this.cwGameHost

        if (!templateBeans.isNullOrEmpty()) {
            templateBeans.forEach { item: ResourceModuleBean ->
                val courseDownloadCoursewareBean =
                    CourseDownloadCoursewareBean.makeDownloadBean(
                        templateConfHost,
                        cwGameResRouter,
                        item.name,
                        item.md5
                    )
                courseDownloadCoursewareBean?.let {
                    res.add(it)
                }

            }
        }
        return res
    }

    //检查需要申请的权限
    private fun checkPermission(needDownloadList: List<CourseDownloadCoursewareBean>) {

        // Requests READ_PHONE_STATE from the top activity if it is a FragmentActivity, otherwise
        // with null. Success goes on to the storage check, a plain denial finishes the top
        // activity, and "never ask again" shows the settings dialog. The two false flags are
        // passed as they are.
        PermissionUtils.requestPermission(
            ActivityUtils.getTopActivity() as? FragmentActivity,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    BookLogger.i(
                        TAG,
                        M_TAG + " onRequestPermissionSuccess 用户同意权限"
                    )
                    checkMemoryLimit(needDownloadList)
                }

                override fun onRequestPermissionFailure(permissionDeny: MutableList<String>) {
                    BookLogger.i(
                        TAG,
                        M_TAG + " onRequestPermissionFailure 用户拒绝权限"
                    )
                    ActivityUtils.getTopActivity().finish()
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: MutableList<String>,
                    permissionNoAsk: MutableList<String>
                ) {
                    BookLogger.i(
                        TAG,
                        M_TAG + " onRequestPermissionFailureWithAskNeverAgain"
                    )
                    showPermissionDialog(
                        permissionDeny,
                        permissionNoAsk,
                        ActivityUtils.getTopActivity()
                    )
                }
            }, false, false,
            PermissionStr.READ_PHONE_STATE
        )

    }


    //显示申请权限提示对话框
    private fun showPermissionDialog(
        permissionDeny: MutableList<String>?,
        permissionNoAsk: MutableList<String>?,
        activity: Activity
    ) {
        PermissionDenyDialogHelper.showDialog(
            activity,
            permissionDeny,
            permissionNoAsk,
            object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    // Button 0 only closes the dialog and the activity. Any other index also opens
                    // the settings page first, and the activity is finished in both cases.
                    if (index == 0) {
                        dialog.dismiss()
                        activity.finish()
                    } else {
                        dialog.dismiss()
                        PermissionDenyDialogHelper.goSettingPage(activity)
                        activity.finish()
                    }
                }

            })
    }

    // 检查存储限制
    private fun checkMemoryLimit(list: List<CourseDownloadCoursewareBean>) {

        val memory = CourseFileUtil.availableMemorySize
        // Integer division rounds down, so 524,288,000 bytes is exactly 500 MB and the download
        // goes ahead, while 524,287,999 bytes becomes 499 MB and is rejected.
        val memoryM = memory / 1024 / 1024
        BookLogger.e(
            TAG,
            M_TAG + " downLoadCourse:存储剩余：$memoryM MB"
        )

        if (memoryM < 500L) {
            BookLogger.e(
                TAG,
                M_TAG + " downLoadCourse:存储不足500m：" + memoryM
            )

            // Below 500 MB, an error is posted and nothing is downloaded.
            downloadErrorLiveData.postValue(true)
        } else {
            beginDownload(list)
        }

    }


    private fun beginDownload(list: List<CourseDownloadCoursewareBean>) {
        // The download runs on the IO dispatcher, off the main thread where the permission
        // callback arrived.
        viewModelScope.launch(Dispatchers.IO) { startDownloadCourseware(list) }
    }


    fun getSceneInfo(
        scene_id: String,
        is_dsl: Int,
        book_union_id: String,
        chapter_union_id: String,
        jie_union_id: String,
        book_unit_unionid: String,
        content_union_id: String,
        traceId: String,
        no_check: Int,
        learn_time: String,
        callback: (SceneInfoBean?) -> Unit
    ) {
        // The callback runs on the main thread. It receives the data on success, which may itself
        // be null, and null on failure.
        viewModelScope.launch {
            val resultBean = bookRepository.getSceneInfo(
                scene_id,
                is_dsl,
                book_union_id,
                chapter_union_id,
                jie_union_id,
                book_unit_unionid,
                content_union_id,
                traceId,
                no_check,
                learn_time
            )
            if (resultBean.isSuccess()) {
                callback(resultBean.data)
            } else {
                BookLogger.e(TAG, M_TAG + " 获取结算信息失败！")
                callback(null)
            }
        }
    }

    //根据taskId获取结算信息
    fun getSceneInfo(taskId: String?, callback: (SceneInfoBean?) -> Unit) {
        // Same callback contract as the overload above: data on success and null on failure.
        viewModelScope.launch {
            val resultBean = bookRepository.getSceneInfo(taskId)
            if (resultBean.isSuccess()) {
                callback(resultBean.data)
            } else {
                BookLogger.e(TAG, M_TAG + " 获取结算信息失败！")
                callback(null)
            }
        }
    }

    fun getEncourageInfo_2() {
        viewModelScope.launch {
            val resultBean = bookRepository.getEncourageInfo()
            if (resultBean.isSuccess()) {
                val encourageInfoBean = resultBean.data
                if (encourageInfoBean != null) {
                    // On failure or null data, encourageInfo is set to null instead of being left
                    // as it was, so observers must handle null.
                    encourageInfo.value = encourageInfoBean
                } else {
                    BookLogger.e(TAG, M_TAG + " 获取经验、book币信息失败！")
                    encourageInfo.value = null
                }
            } else {
                BookLogger.e(TAG, M_TAG + " 获取经验、book币信息失败！")
                encourageInfo.value = null
            }
        }
    }

    fun viewDirectionIsVertical(): Boolean {
        // Only the exact string "vertical" counts; null, empty and any other value give false.
        if ("vertical" == courseWareViewDirection) {
            return true
        }
        return false
    }
}
