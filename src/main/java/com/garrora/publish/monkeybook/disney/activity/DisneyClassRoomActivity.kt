/*
 * Runs a landscape classroom that plays a lecture's resources, one per ViewPager2 page, with a
 * picture, video, Cocos web, Cocos dot, normal video or audio fragment for each resource. Control
 * moves from the launch intent through loadData into ClassroomViewModel. Either a download config
 * is requested directly, or a lecture detail is fetched or posted, and its observer starts the
 * download check. Only the download-complete event builds the fragment list, the top section bar
 * and the pager. Section positions from fragments and the section bar index into
 * lectureDetailBean.resourceList. A finished section either advances to the next one or shows the
 * study-complete layout, and the last section's incentive plays a transition animation first and
 * then a reward box when the server grants anything.
 */
package com.garrora.publish.monkeybook.disney.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.assess.BookAssessManager
import com.garrora.publish.assess.bean.BookAssessConfig
import com.garrora.publish.assess.callback.WeakBookAssessAuthCallback
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.pag.ZYPraiseAwardFactory
import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.pag.util.PagConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkDisneyClassroomActivityBinding
import com.garrora.publish.monkeybook.disney.listenser.DisneySetionTopLayoutListener
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeDownloadLayout
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeStudyCompleteLayout
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopLayoutView
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.leap.detail.bean.LectureType
import com.garrora.publish.monkeybook.leap.test.CheckJumpLeapHelper
import com.garrora.publish.monkeybook.main.adapter.ClassroomNativeAdapter
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.DisneySectionShowBean
import com.garrora.publish.monkeybook.main.frg.BookScanResultAudioHorizontalFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomCocosDotFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomNormalVideoFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomPictureFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomVideoFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.track.DisneyTrackUtil
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import com.garrora.publish.monkeybook.utils.SoundPoolUtils
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.web.jsbean.CocosJumpUrlFinishCallback
import com.garrora.publish.monkeybook.web.jsbean.InitFinishBean
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.taldownload.Downloader

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.max
import kotlin.math.min

/**
 * Implements ClassroomInterface so hosted fragments can call back for incentives, the entry
 * source, the learn id and the previous completed position; it also handles clicks on its own back
 * button.
 */
class DisneyClassRoomActivity : BaseVmActivity<MkDisneyClassroomActivityBinding, ClassroomViewModel>(),
    View.OnClickListener, ClassroomInterface {

    /**
     * Log prefixes; M_TAG joins the three tags with spaces and starts most BookLogger messages in
     * this class.
     */
    companion object{
        private val A_TAG = "【自营】"
        private val B_TAG = "【迪斯尼】"
        private val C_TAG = "【Cocos】"
        private val M_TAG = "$A_TAG $B_TAG $C_TAG"
    }

    /**
     * Identifiers read from the intent in onPrepareIntent; loadData passes them to getResourceList
     * when neither a config json nor a lecture detail is available.
     */
    private var levelUnionId: String? = null
    private var lectureUnionId: String? = null
    private var unitUnionId: String? = null
    private var chapterUnionId: String? = null
    private var resourceId: String? = null
    /**
     * Copied into the view model's taskId only when non-empty, so a missing extra leaves the view
     * model's value as it was.
     */
    private var courseTaskId: String? = null
    /**
     * Passed to every ClassroomWebFragment created for a Cocos resource; 0 when the extra is
     * absent.
     */
    private var razLevelId: Int = 0
    //课程详情信息
    private var lectureDetailBean: BookLectureDetailBean? = null

    /**
     * Assigned from lectureDetailBean.resourceList when the download completes; createFragmentList
     * reads it, so it must be set first.
     */
    private var resourceBeanList: List<ClassroomResourceBean>? = null

    private var viewGroup: ConstraintLayout? = null
    private var isDisney: Boolean? = true

    private var radio: Float = 0f

    private var myWorksJson: String? = null

    //    是否是跳转洞察
    private var isLeap: Boolean = false

    //    是否展示拓展阅读 和 课后习题
    private var isShowTab: Boolean = false

    /**
     * One entry per resource, built after the download; its size decides whether reStudy restarts
     * the section bar and which position counts as the last section in doPlayIncentive.
     */
    var disneySectionList: List<DisneySectionShowBean> = ArrayList()
    private var layoutView: DisneySectionTopLayoutView? = null
    /**
     * Assigned in initData and passed to the study-complete layout; as a lateinit it throws if
     * read before initData.
     */
    private lateinit var thisActivity: DisneyClassRoomActivity


    /**
     * When non-empty, loadData skips the lecture lookup and requests the download config directly.
     */
    private var configJson: String? = ""
    private var sceneType: String? = ""
    private var isHiddenBackIcon: Boolean = false
    /**
     * Position of the most recent finished section, recorded in sectionComplection.
     */
    private var lastStudyCompletePosition = -1
    /**
     * Only stored and returned through the ClassroomInterface setter and getter.
     */
    private var previousStudyCompletePosition = -1
    /**
     * Page to open first; -1 means not chosen yet. createFragmentList sets it from a resourceId
     * match, getShowItemWithSectionList fills it only while it is still negative, and initTab
     * clamps it.
     */
    private var firstPosition = -1;
    private var currentId: String? = ""

    //第一个tab下的list
    private var mFragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * Assigned in initTab once the fragment list exists.
     */
    private lateinit var classroomNativeAdapter: ClassroomNativeAdapter
    /**
     * Last page reported by the page-change callback, starting at 0.
     */
    private var lastPosition = 0;
    /**
     * Filled from the scene-info response in doPlayIncentive and exposed through getLearnId; it
     * stays 0 until a response arrives.
     */
    var learn_id: Int = 0

    private var parentView: View? = null
    /**
     * onResume 和 onPause 记录应用后台退回的时间
     */
    private var resumeTime:Long = 0;
    /**
     * Together with resumeTime, holds wall-clock milliseconds from onPause and onResume;
     * checkBackTimeAndFinish compares the gap.
     */
    private var outTime:Long = 0;

    /**
     * Entry source, defaulting to list; only a non-empty key_from extra replaces it, and initData
     * copies it into the view model's pageFrom.
     */
    var keyFrom = "list"
    /**
     * Created once in listenPhoneEvent and reused; onDestroy unregisters it with LISTEN_NONE.
     */
    private var phoneStateListener: PhoneStateListener? = null
    /**
     * Milliseconds the Cocos page allows the app to stay in the background; any negative value,
     * including the default -1, disables the check.
     */
    private var cocosBackTime = -1L
    /**
     * When false, getResourceList receives null instead of resourceId; defaults to true.
     */
    private var useResourceId = true

    override fun getViewBinding(): MkDisneyClassroomActivityBinding {
       return  MkDisneyClassroomActivityBinding.inflate(layoutInflater);
    }

    /**
     * Using this activity as owner gives one ClassroomViewModel per activity that survives
     * configuration changes, which is why initData may find hasCheck already true.
     */
    override fun getViewModel(): ClassroomViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ClassroomViewModel::class.java)
    }

    /**
     * Reads every launch extra. It also runs from onNewIntent, so each field is overwritten and
     * lectureDetailBean is reset to the cached bean or null before the H5 fallback is considered.
     */
    override fun onPrepareIntent(intent: Intent) {
        this.levelUnionId= intent.getStringExtra("key_level_id")
        this.lectureUnionId = intent.getStringExtra("key_lecture_id")
        this.unitUnionId = intent.getStringExtra("key_unit_id")
        this.chapterUnionId = intent.getStringExtra("key_chapter_id")
        this.courseTaskId = intent.getStringExtra("key_task_id")
        if (ObjectUtils.isNotEmpty(courseTaskId)) {
            mViewModel.taskId = courseTaskId!!
        }
        val keyUid = intent.getStringExtra("key_lecture_detail_bean")
        Log.i(
            "【自营】 【迪斯尼】 【Cocos】",
            "获取的 key 信息 ${keyUid}"
        )
        // The extra names an object cached in DataCenterManager; the nullable cast keeps a missing
        // entry as null.
        lectureDetailBean = if (keyUid != null) DataCenterManager.getDataByKeyName(keyUid) as BookLectureDetailBean? else null
        this.resourceId = intent.getStringExtra("key_resource_id")
        useResourceId = intent.getBooleanExtra("key_is_use_resource_id", true)

        this.configJson = intent.getStringExtra("key_json_config")
        this.sceneType = intent.getStringExtra("key_scene_type")
        // Defaults to false here, replacing the field's initial true whenever the extra is absent.
        this.isDisney = intent.getBooleanExtra("key_is_disney", false)
        this.isHiddenBackIcon = intent.getBooleanExtra("key_is_disney", false)
        this.myWorksJson = intent.getStringExtra("key_my_works")
        currentId = intent.getStringExtra("key_current_id")
        isShowTab = intent.getBooleanExtra("key_is_show_tab", false)
        isLeap = intent.getBooleanExtra("key_is_leap", false)
        razLevelId = intent.getIntExtra("key_raz_id", 0)
        // This local shadows the field; only a non-empty value is copied over, so a missing extra
        // keeps the current value.
        val keyFrom = intent.getStringExtra("key_from")
        if (ObjectUtils.isNotEmpty(keyFrom)) {
            this.keyFrom = keyFrom!!
        }
        //获取h5跳转传过来的字段
        val coursewareJson = intent.getStringExtra("courseware_json")
        val coursewareType = intent.getStringExtra("courseware_type")
        val evalType = intent.getStringExtra("evaluation_type")

        // H5 launches pass courseware fields instead of a cached bean; a one-resource bean is
        // built only when no cached bean was found, with coursewareType defaulting to 1 and
        // evaluation type to 0.
        if (ObjectUtils.isNotEmpty(coursewareJson) && null == lectureDetailBean) {
            this.lectureDetailBean = createBookLectureDetailBean(coursewareJson ?: "", coursewareType ?: "1", evalType ?: "0")
        }

        // Applied after either source, so both cached and built beans carry the current Disney and
        // back-icon flags.
        lectureDetailBean?.bookIsDisney = isDisney ?: false
        lectureDetailBean?.isHiddenFragmentBackIcon = isHiddenBackIcon
    }

    /**
     * Registers observers before loadData so the results of the first load are handled; initAssess
     * and getTraceIdAndCoinData run after the load has been requested.
     */
    override fun initData() {
        mViewModel.pageFrom = keyFrom
        mBinding.ivGoback.setOnClickListener(this)
        thisActivity = this@DisneyClassRoomActivity;
        // The downloader gets the application context, not the activity.
        Downloader.init(applicationContext)
        registObserve()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        var mStatusBarLayoutParams: ViewGroup.LayoutParams
        // The status bar height less 10dp is used as the width of two spacers, one in the main
        // layout and one in the download layout.
        val statusBarHeight = ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(10f)
        val barConfig = ImmersionBar.with(
            this,
            false
        )
            .hideBar(BarHide.FLAG_HIDE_BAR)
        barConfig.init()
        mStatusBarLayoutParams = mBinding.mainSpaceStatus.layoutParams as ConstraintLayout.LayoutParams
        mStatusBarLayoutParams.width = statusBarHeight
        mStatusBarLayoutParams = mBinding.includeDownload.downloadSpaceStatus.layoutParams as LinearLayout.LayoutParams
        mStatusBarLayoutParams.width = statusBarHeight
        mBinding.includeComplete.clCompleteLayout.setStudyCompleteCallback(object :
            DisneyClassNativeStudyCompleteLayout.StudyCompleteCallback {
            override fun reStudy() {
                // 重新开始播放
                BookLogger.e(
                    TAG,
                    "$M_TAG 再来一遍  size: ${disneySectionList.size}"
                )
                getTraceIdAndCoinData()
                // Both branches reset reStudyLiveData to 0; with more than one section the top bar
                // is also restarted.
                if (disneySectionList.size > 1) {
                    layoutView?.restartSection()
                    mViewModel.reStudyLiveData.value = 0
                } else {
                    mViewModel.reStudyLiveData.value = 0
                }
            }

            override fun finishPage() {
                // 退出当前页面
                BookLogger.e(
                    TAG,
                    "$M_TAG 返回列表"
                )
                finish()
            }
        })
        // Closing from the download layout ends the activity directly.
        mBinding.includeDownload.clDownloadLayout.downloadCallback = object : DisneyClassNativeDownloadLayout.DownloadCallback{
            override fun finishPage() {
                finish()
            }

        }
        mViewModel.getVoiceConfig()
        BookLogger.i(
            TAG,
            "$M_TAG lectureDetailBean是否为空：${
                GsonUtil.getInstance().objToJson(lectureDetailBean)
            }" + "  hasCheck: ${mViewModel.hasCheck.value}"
        )
        // When the retained view model has already finished the download check, its lecture detail
        // replaces the intent's bean.
        if (mViewModel.hasCheck.value == true) {
            lectureDetailBean = mViewModel.lectureDetailLiveData.value
        }
        loadData()
        initAssess()
        getTraceIdAndCoinData()
    }

    /**
     * Chooses one of three starts: a config json requests the download config, a missing lecture
     * detail fetches the resource list, and an existing bean is posted so the observer starts the
     * download check.
     */
    private fun loadData() {

        if (!TextUtils.isEmpty(configJson)) {
            //立即转换检测
            mViewModel.getDownloadConfig(configJson, sceneType)
            // The query part after the last '?' becomes urlParam; "a/b?x=1&y=2" gives "x=1&y=2",
            // and a string without '?' is kept whole.
            val urlParam = configJson?.substringAfterLast("?") ?: ""
            mViewModel.urlParam = urlParam
        } else if (null == lectureDetailBean) {
            //获取课程信息
            BookLogger.e(
                TAG, "$M_TAG 获取课程信息"
            );
            mViewModel.getResourceList(
                levelUnionId, lectureUnionId, unitUnionId, chapterUnionId, if (useResourceId) resourceId else null, currentId
            )
        } else {
            // postValue routes a known bean through the same observer as a fetched one.
            mViewModel.lectureDetailLiveData.postValue(lectureDetailBean)
        }
    }

    /**
     * Wires every ViewModel result to the UI; each observer is bound to this activity's lifecycle,
     * so it should run once per activity.
     */
    fun registObserve() {
        // On a load error the back button is shown and the retry action repeats the whole
        // loadData.
        mViewModel.dataLoadError.observe(this) {
            mBinding.ivGoback.visibility= View.VISIBLE
            mBinding.includeDownload.clDownloadLayout.showFailAndReload(false) {
                loadData()
            }
        }
        mViewModel.lectureDetailLiveData.observe(this) {
            // The emitted bean is adopted only when none is held, and its pictureBookType is
            // cleared; a bean already held keeps its values.
            if (null == this@DisneyClassRoomActivity.lectureDetailBean) {
                this@DisneyClassRoomActivity.lectureDetailBean = it
                lectureDetailBean?.bookIsDisney = isDisney ?: false
                lectureDetailBean?.isHiddenFragmentBackIcon = isHiddenBackIcon
                lectureDetailBean?.pictureBookType = ""
            }
            initDebugSwitch()
            BookLogger.e(
                TAG, "$M_TAG 获取初始课程信息：${
                    GsonUtil.getInstance().objToJson(this@DisneyClassRoomActivity.lectureDetailBean)
                }" + "   ${GsonUtil.getInstance().objToJson(it)} "
            )
            // The download check starts only while hasCheck is not true, so a completed check is
            // not repeated.
            if (mViewModel.hasCheck.value != true) {
                mViewModel.startCheckDownloadConfig(this@DisneyClassRoomActivity.lectureDetailBean)
            }
        }
        // The download layout is hidden until the view model asks to show it.
        mBinding.includeDownload.clDownloadLayout.showDownloadLayout(false)
        mViewModel.showDownloadViewLiveData.observe(this) {
            //显示下载布局
            BookLogger.e(TAG, "$M_TAG ------开始下载，显示下载布局------")
            mBinding.includeDownload.clDownloadLayout.showDownloadLayout(it)
        }
        mViewModel.hideDownloadViewLiveData.observe(this) {
            BookLogger.e(TAG, "$M_TAG ------隐藏下载布局------")
            mBinding.includeDownload.clDownloadLayout.hideDownloadLayout(it)
        }
        mViewModel.downloadCompleteLiveData.observe(this) {
            //下载完成，开始加载数据
            BookLogger.e(TAG, "$M_TAG ------下载完成，初始化数据------")
            // Phone-state listening starts only once the content is ready to play.
            listenPhoneEvent()
            // Fragments are built before sections, so a resourceId match sets firstPosition before
            // the server's last-selected flag can; the tabs are set up last, when both lists
            // exist.
            lectureDetailBean?.resourceList?.also {
                resourceBeanList = it
                mFragmentList = this@DisneyClassRoomActivity.createFragmentList()
                disneySectionList = getShowItemWithSectionList(it)
                initTab(mFragmentList)
            }
            reportDownloadStatus(true)
        }
        // A download error retries only checkDownloadZipConfigJson, not the lecture lookup.
        mViewModel.downloadErrorLiveData.observe(this) {
            //下载异常回调
            reportDownloadStatus(false)
            mBinding.includeDownload.clDownloadLayout.showFailAndReload(it ?: false) {
                mViewModel.checkDownloadZipConfigJson()
            }
        }
        mViewModel.studyCompleteSectionLiveData.observe(this) {
            BookLogger.e(TAG, "$M_TAG 当前环节播放完成")
        }
        //设置下载进度条最大值
        mViewModel.downloadMaxProgressResult.observe(this) { max ->
            mBinding.includeDownload.clDownloadLayout.setDownloadMax(max)
        }
        //实时更新下载进度条
        mViewModel.downloadProgressResult.observe(this) { progress ->
            BookLogger.d(TAG, "$M_TAG 更新下载进度：$progress")
            mBinding.includeDownload.clDownloadLayout.setDownloadProgress(progress)
        }
        // These two observers slide the top tab bar in and out.
        mViewModel.showTabLayoutLiveData.observe(this) {
            showTopBottomLayoutAnimator()
        }
        mViewModel.hideTabLayoutLiveData.observe(this) {
            hideTopBottomLayoutAnimator()
        }

    }

    /**
     * Reuses this activity for a new launch: it resets the first page, hides the tabs, removes
     * existing fragments, re-reads extras and reloads. resetDownloadZipIndex and hasCheck = false
     * make the view model run the download check again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent != null) {
            firstPosition = -1
            mBinding.flTabLayout.visibility = View.INVISIBLE
            removeAllFragment()
            onPrepareIntent(intent)
            mViewModel.resetDownloadZipIndex()
            mViewModel.hasCheck.value = false
            loadData()
        }
    }

    /**
     * Wraps the incentive so the section-end transition runs before doPlayIncentive, which reports
     * true to callback on each of its paths.
     */
    override fun playIncentive(sceneId: String, traceId: String, learn_time: Long, isVideo: Boolean, position: Int, callback: ((Boolean) -> Unit))
    {
        //激励方法做封装，增加转场动效
        playSectionEndTransitionPag() {
            //转场结束后播放激励
            doPlayIncentive(sceneId,traceId,learn_time, isVideo, position,callback)
        };
    }

    /**
     * 播放section切换时的转场动效
     * */
    private fun playSectionEndTransitionPag(completionCallback: () -> Unit) {
        // When the Disney transition is disabled, completion runs at once with no animation.
        if (!PagConfigUtil.isCanShowDisneyTransition()) {
            completionCallback();
            return;
        }
        BookLogger.e(
            TAG,
            "$M_TAG 播放转场动效"
        )
        val manager = ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeDisneyTransition)
        manager?.let {
            // The skip overlay covers the animation; a tap hides it and calls endPagView, and the
            // animation's end callback hides it and runs completion.
            mBinding.vSkipSectionEndAnim.visibility = View.VISIBLE
            mBinding.vSkipSectionEndAnim.setOnClickListener {
                mBinding.vSkipSectionEndAnim.visibility = View.GONE
                manager.endPagView()
            }
            mBinding.pagSuperView?.let {
                manager.showPagImageViewWithSuperView(false, it, emptyMap()) {
                    mBinding.vSkipSectionEndAnim.visibility = View.GONE
                    completionCallback();
                }
            }
        } ?: run {
            completionCallback();
        }
    }


    /**
     * Requests and shows the reward only for the final section, then reports the study data.
     */
    private fun doPlayIncentive(sceneId: String, traceId: String, learn_time: Long, isVideo: Boolean, position: Int, callback: (Boolean) -> Unit) {
        // Only the last section earns an incentive; with 4 sections, position 2 calls back at once
        // and position 3 goes on to the request.
        if(position != disneySectionList.size - 1 ){
            BookLogger.e(
                TAG,
                "$M_TAG 不是最后一个环节，不发激励"
            )
            callback.invoke(true);
            return;
        }
        BookLogger.e(
            TAG,
            "$M_TAG 播放激励 " +
                "sceneId:" + sceneId +
                ",traceId:" + mViewModel.traceid +
                ",learn_time:" + learn_time +
                ",isVideo:" + isVideo +
                ",position:" + position
        )
        // Uses the resource's unionId only when the position exists in resourceList; with 3
        // resources, position 3 sends "".
        val unionId =
            if (lectureDetailBean?.resourceList?.size ?: 0 > position) lectureDetailBean?.resourceList?.get(position)?.unionId ?: "" else ""
        mViewModel.getSceneInfo(
            sceneId,
            1,
            lectureDetailBean?.levelUnionId ?: "",
            lectureDetailBean?.lectureUnionId ?: "",
            lectureDetailBean?.chapterUnionId ?: "",
            lectureDetailBean?.unitUnionId ?: "",
            unionId,
            mViewModel.traceid,
            0,
            "" + learn_time
        ) { bean ->
            if (bean != null) {
                // learn_id is kept from any non-null response, even one that grants nothing.
                learn_id = bean.learn_id
            }
            if (bean == null) {
                //获取数据失败
                callback.invoke(true)
                BookLogger.e(
                    TAG,
                    "$M_TAG 激励数据请求失败"
                )
                return@getSceneInfo;
            }
            // Nothing is shown when card_list is empty and both gold and exp are missing or at
            // most 0; for example, no cards, gold_num 0 and exp_num null skips the box.
            if (ObjectUtils.isEmpty(bean.card_list)
                && (bean.gold_num ?: 0) <= 0
                && (bean.exp_num ?: 0) <= 0
            ) {
                //未获得任何奖励
                callback.invoke(true)
                BookLogger.e(
                    TAG,
                    "$M_TAG 没有需要发的激励"
                )
                return@getSceneInfo;
            }

            val type: PagTransitionEnums.ZYMotivationBoxType =
                PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeDisney
            BookLogger.e(
                TAG,
                "$M_TAG 开始播放宝箱动效"
            )

            // The callback fires when the box animation ends, while reportData below runs right
            // after the animation starts.
            ZYPraiseAwardFactory.getBoxManagerWithBoxType(type).showPagViewWithBoxType(
                mBinding.pagSuperView
            ) {
                //宝箱动效结束
                callback.invoke(true)
            }
            // The first label's text is sent as accuracy, or "" when the label list is null or
            // empty.
            reportData(learn_time.toString(), bean.label?.takeIf { it.isNotEmpty() }?.get(0)?.label ?: "", position)
        }
    }

    override fun getClassKeyFrom(): String {
        return keyFrom
    }

    override fun getEncourageInfo() {
    }

    override fun setPreviousStudyCompletePosition(previousStudyCompletePosition: Int) {
        this.previousStudyCompletePosition = previousStudyCompletePosition
    }

    override fun getPreviousStudyCompletePosition(): Int {
        return previousStudyCompletePosition
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun getLearnId(): Int {
        return learn_id
    }

    /**
     * Handles a finished Cocos section: the last resource shows the study-complete layout in mode
     * 2, and any other resource advances the section bar.
     */
    fun sectionComplection(finishBean: SectionFinishBean) {
        //处理Cocos 播放完成回调
        BookLogger.e(TAG, "$M_TAG 当前环节播放完成")
        lectureDetailBean?.resourceList?.let { resourceList ->
            val posi = finishBean.position;
            // Positions beyond the list are ignored; with 3 resources, position 3 returns without
            // changes.
            if (posi > resourceList.size - 1) {
                return;
            }
            lastStudyCompletePosition = posi;
            val playedReource = resourceList[lastStudyCompletePosition];

            if(posi == resourceList.size -1){
                //全部完成
                BookLogger.e(TAG, "$M_TAG 最后一个环节播放完成")
                mBinding.includeComplete.clCompleteLayout.showStudyCompleteLayout(thisActivity, 2, finishBean);
            }else{
                BookLogger.e(TAG, "$M_TAG 播放下一个环节")
                layoutView?.nextSection()
            }
        }
    }

    /**
     * 监听Cocos H5跳转到RAZ的回调
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onRazJumpUrlFinishCallBack(bean: CocosJumpUrlFinishCallback) {
        // Any CocosJumpUrlFinishCallback event closes the classroom; it is delivered on the main
        // thread.
        finish();
    }

    /**
     * Cocos H5页面 加载完成暴露的 切换后台退出页面的时间间隔
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun setCocosBackTime(bean: InitFinishBean?) {
        if(ObjectUtils.isNotEmpty(bean?.back_time)){
            try {
                // back_time arrives in seconds and is stored in milliseconds, so "30" becomes
                // 30000. A non-numeric value throws NumberFormatException, which is caught and
                // leaves the previous value in place.
                this.cocosBackTime = bean?.back_time?.toLong()?.let { it * 1000 } ?: -1L
                BookLogger.d(
                    TAG,
                    "$M_TAG back_time:${cocosBackTime}"
                )
            }catch (e:Exception){
                BookLogger.e(
                    TAG,
                    "$M_TAG cocosBackTime类型转换错误"
                )
            }

        }
    }

    /**
     * Builds one fragment per recognised resource, passing each its resource index. A resource
     * that matches no branch adds no fragment but still advances index, so later fragments keep
     * their resource index.
     */
    private fun createFragmentList(): ArrayList<Fragment> {
        val mFragmentList = ArrayList<Fragment>()
        resourceBeanList?.let {
            // The view model counts every resource, including ones that get no fragment.
            mViewModel.totalSectionCount = it.size
            var index = 0
            for (bean in it) {
                bean.bookIsDisney = isDisney ?: false
                bean.isHiddenFragmentBackIcon = isHiddenBackIcon
                // The type checks run in this order, so a bean that passes several of them gets
                // the first matching fragment.
                if (bean.isPicture()) {
                    mFragmentList.add(ClassroomPictureFragment.getInstance(index))
                } else if (bean.isVideo) {
                    mFragmentList.add(ClassroomVideoFragment.getInstance(index))
                } else if (bean.isCocos()) {
                    mFragmentList.add(ClassroomWebFragment.getInstance(index, myWorksJson, razLevelId))
                } else if (bean.isCocosDot()) {
                    mFragmentList.add(ClassroomCocosDotFragment.getInstance(index, myWorksJson))
                } else if (bean.isNormalVideo()) {
                    mFragmentList.add(ClassroomNormalVideoFragment.getInstance(index))
                    getTitle(bean);
                } else if (bean.isAudio()) {
                    mFragmentList.add(BookScanResultAudioHorizontalFragment.getInstance(index))
                    getTitle(bean);
                }
                //处理跳转直接播放
                if (resourceId == bean.unionId) {
                    firstPosition = index
                    Log.e(TAG, "firstPosition = ${firstPosition}, for resourceId==bean.unionId==${resourceId}")
                }
                index++
            }
        }
        return mFragmentList
    }

    /**
     * Picks a title in this order: the first entry's learning_phase, then the bean's title, then
     * the first entry's title, else "". Nullable inputs make each step null-safe.
     */
    private fun getTitle(bean: ClassroomResourceBean?): String? {
        return if (ObjectUtils.isNotEmpty(bean?.sourceListX?.resource_list?.getOrNull(0)?.learning_phase)) bean?.sourceListX?.resource_list?.getOrNull(
            0
        )?.learning_phase else if (ObjectUtils.isNotEmpty(bean?.title)) {
            bean?.title
        } else {
            if (ObjectUtils.isNotEmpty(bean?.sourceListX?.resource_list?.getOrNull(0))) {
                bean?.sourceListX?.resource_list?.getOrNull(0)?.title
            } else {
                ""
            }
        }
    }

    /**
     * Installs the adapter, fills the section bar when there is more than one page, tracks page
     * changes and opens firstPosition.
     */
    private fun initTab(mFragmentList: ArrayList<Fragment>) {
        // Swiping is disabled, so pages change only through the section bar or setCurrentItem.
        mBinding.vpViewPager.setUserInputEnabled(false)
        classroomNativeAdapter = ClassroomNativeAdapter(this, mFragmentList)
        mBinding.vpViewPager.setAdapter(classroomNativeAdapter)
        //大于1才显示Tab布局
        if (mFragmentList.size > 1) {
            mBinding.flTabLayout?.visibility=View.VISIBLE
            if (disneySectionList.size > 0) {
                layoutView = mBinding.clTabParent.clTabParent;
                // Existing tabs are cleared before the section list is set again, as a reload
                // calls initTab again.
                layoutView?.findViewById<TabLayout?>(R.id.vp_tab_layout)?.apply {
                    removeAllTabs();
                }
                layoutView?.setSectionList(disneySectionList.toMutableList());
                // Selecting a section jumps the pager without animation, reports the position
                // through reStudyLiveData and hides the download layout.
                layoutView?.layoutListener = (object : DisneySetionTopLayoutListener {
                    override fun onSectionSelected(position: Int) {
                        // 切换viewpager到position
                        BookLogger.e(TAG, "$M_TAG 切换viewpager到第：$position 个")
                        mBinding.vpViewPager?.setCurrentItem(position, false)
                        mViewModel.reStudyLiveData.value = position
                        mBinding.includeDownload.clDownloadLayout.hideDownloadLayout()
                    }

                    override fun onSectionLock(position: Int) {
                    }
                })
            }
        }else{
            mBinding.flTabLayout?.visibility=View.INVISIBLE
        }
        // 使用ViewPager2的页面还是Adapter管理的
        mBinding.vpViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                BookLogger.e(TAG, "$M_TAG 当前选中的是第：$position 个")
                // The check keeps lastPosition within the list and different from the new page
                // before the previous fragment is looked up.
                if (lastPosition in 0 until mFragmentList.size && mFragmentList.size > lastPosition && lastPosition!=position) {
                    val fr: Fragment = mFragmentList.get(lastPosition)
                    if (fr is ClassRoomFragmentInterface) {
                        BookLogger.e(TAG, "$M_TAG 释放上一个Fragment的数据,pop:${lastPosition}")
                    }
                }
                lastPosition = position
            }
        })
        Log.e(TAG, "firstPosition pre = ${firstPosition}, unlockIndex: ${layoutView?.unlockIndex ?: 0}")
        // Clamps to the range 0..unlockIndex; firstPosition 5 with unlockIndex 3 gives 3, and -1
        // gives 0. Without a section bar the fallback of 0 opens the first page.
        firstPosition = max(min(firstPosition, layoutView?.unlockIndex ?: 0), 0);
        Log.e(TAG, "firstPosition after = ${firstPosition}, unlockIndex: ${layoutView?.unlockIndex ?: 0} -- setCurrentItem and setDefaultSection")
        mBinding.vpViewPager?.setCurrentItem(firstPosition, false)
        layoutView?.setDefaultSection(firstPosition)
    }


    /**
     * Sends a study-reward tracking event for the resource at position, using the courseware info
     * of its first entry.
     */
    private fun reportData(learningTime: String, interactive_accuracy: String, position: Int) {
        var resource: ClassroomResourceBean? = null
        var info: WebCallbackBean.CourseWareInfo? = null

        lectureDetailBean?.resourceList?.let {
            if (it.size > position) {
                resource = it[position]
                resource?.sourceListX?.resource_list?.let {
                    if (it.isNotEmpty()) {
                        info = it.get(0)?.courseware_info
                    }
                }
            }
        }
        // Both the resource and its first entry's courseware info are needed; otherwise only an
        // error is logged.
        if (resource != null && info != null) {
            val sourceName = info?.title ?: ""
            val sourceId = info?.unionid ?: ""
            val durationTime: String = mViewModel.videoDuration.toString()
            val classAppId = mViewModel.coursewareType

            var str = ""
            // Maps the resource type code to the Chinese label sent with the event; unknown codes
            // send "".
            str = when (resource?.resourceType) {
                "GTCW" -> "课件"
                "GTVD" -> "视频"
                "GTAD" -> "音频"
                "GTEB" -> "图书"
                "GTKD" -> "知识清单"
                else -> ""
            }
            //上报埋点
            lectureDetailBean?.let { bean ->
                MobiAidsTrackUtil.studyReward(
                    bean.levelUnionId,
                    bean.lectureUnionId,
                    sourceName,
                    sourceId,
                    str, learningTime, durationTime, interactive_accuracy, classAppId
                );
            }
        } else {
            Log.e(M_TAG, "数据读取错误！reportData, ${position}")
        }
    }
    /**
     * Only when the debug switch is on, merges the debug leap and homework flags into the bean and
     * picks column_content_type.
     */
    private fun initDebugSwitch() {
        if (CheckJumpLeapHelper.isOpenDebug) {
            // The OR keeps a flag that is already true and only lets the debug flag switch it on.
            lectureDetailBean?.isLeapType = (
                (lectureDetailBean?.isLeapType
                    ?: false) || CheckJumpLeapHelper.isJumpLeap
            )
            lectureDetailBean?.isLeapHomework = (
                (lectureDetailBean?.isLeapHomework
                    ?: false) || CheckJumpLeapHelper.isHomework
            )
            lectureDetailBean?.apply {
                // An existing non-empty pictureBookType wins over the debug picture type.
                pictureBookType = (
                    if (pictureBookType.let {it != null && it.length > 0 }) pictureBookType else CheckJumpLeapHelper.pictureType
                )
            }

            //处理跳转到洞察 课后练习
            if (CheckJumpLeapHelper.isOpenLeapSeekBar) {
                // The three checks run in sequence and each overwrites the last, so homework beats
                // picture book, which beats the seek-bar type; with all three true the result is
                // KeHouLianXi.
                lectureDetailBean?.column_content_type = LectureType.HuDongKeTang.ordinal
            }
            //处理跳转到拓展阅读
            if (lectureDetailBean?.pictureBookType.let{ it != null && it.length > 0}) {
                lectureDetailBean?.column_content_type = LectureType.KuoZhanYueDu.ordinal
            }
            if (lectureDetailBean?.isLeapHomework ?: false) {
                lectureDetailBean?.column_content_type = LectureType.KeHouLianXi.ordinal
            }

            lectureDetailBean?.let {bean ->
                bean.bookIsDisney = isDisney == true
                bean.isHiddenFragmentBackIcon = isHiddenBackIcon
                null
            }
        }
    }

    /**
     * Builds one top-bar item per resource, with its title from getTitle and view status and
     * selection from the first entry.
     */
    private fun getShowItemWithSectionList(resourceBeans: List<ClassroomResourceBean>): List<DisneySectionShowBean> {
        var index = 0;
        val disneySectionArr = ArrayList<DisneySectionShowBean>();
        for (bean in resourceBeans) {
            val item = DisneySectionShowBean();
            item.title = getTitle(bean).toString();
            bean?.sourceListX?.resource_list?.getOrNull(0)?.let { content ->
                item.viewStatus = content.view_status;
                // Only the exact string "1" marks the section that was last selected.
                item.isLastSelected = content.is_selected == "1";
                BookLogger.e(
                    TAG,
                    "$M_TAG 顶部需要显示的数据0：item.title = ${item.title} item.viewStatus = ${item.viewStatus} item.isLastSelected = ${item.isLastSelected}"
                )
            }
            BookLogger.e(
                TAG,
                "$M_TAG 顶部需要显示的数据：item.title = ${item.title} item.viewStatus = ${item.viewStatus} item.isLastSelected = ${item.isLastSelected}"
            )
            disneySectionArr.add(item);
            // The first last-selected section becomes the first page only if createFragmentList
            // found no resourceId match.
            if (firstPosition < 0 && item.isLastSelected) {
                firstPosition = index;
                Log.e(TAG, "firstPosition = ${firstPosition}, for firstPosition < 0 && item.isLastSelected: ${item.title}")
            }
            index += 1;
        }
        return disneySectionArr;
    }

    /**
     * Routes hardware keys to the visible fragment. Back is consumed only by a web fragment;
     * volume keys are consumed by video, Cocos dot and normal video fragments; other cases fall
     * through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        BookLogger.d(
            TAG,
            "$M_TAG activity onKeyDown"
        )
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val currentFragment = getVisibleFragment()
                if (currentFragment != null && currentFragment is ClassroomWebFragment) {
                    currentFragment.clickBack()
                    return true
                }
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                val uodateFragment = getVisibleFragment()
                if (uodateFragment != null && uodateFragment is ClassroomVideoFragment) {
                    uodateFragment.clickVolumeUp()
                    return true
                }
                if (uodateFragment != null && uodateFragment is ClassroomCocosDotFragment) {
                    uodateFragment.clickVolumeUp()
                    return true
                }
                if (uodateFragment != null && uodateFragment is ClassroomNormalVideoFragment) {
                    uodateFragment.clickVolumeUp()
                    return true
                }
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val downdateFragment = getVisibleFragment()
                if (downdateFragment != null && downdateFragment is ClassroomVideoFragment) {
                    downdateFragment.clickVolumeDown()
                    return true
                }
                if (downdateFragment != null && downdateFragment is ClassroomCocosDotFragment) {
                    downdateFragment.clickVolumeDown()
                    return true
                }
                if (downdateFragment != null && downdateFragment is ClassroomNormalVideoFragment) {
                    downdateFragment.clickVolumeDown()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Records the resume time before checking whether the background stay was too long, then
     * tracks a page view.
     */
    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis();
        checkBackTimeAndFinish();
        DisneyTrackUtil.pvDisneyClassroom()
    }

    /**
     * Releases sound, unregisters the phone listener and clears the shared report manager.
     * Telephony errors are logged so teardown continues.
     */
    override fun onDestroy() {
        SoundPoolUtils.release();
        phoneStateListener?.let {
            try {
                (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).listen(it, PhoneStateListener.LISTEN_NONE)
            } catch (e: Exception) {
                BookLogger.e(TAG, "$M_TAG TelephonyManager Error$e")
            }
        }
        phoneStateListener = null
        super.onDestroy()
        // The report manager is held statically by NetInteractDataRepo, so it is destroyed and
        // cleared here rather than left for the next screen.
        NetInteractDataRepo.hdktReportManager?.destroy()
        NetInteractDataRepo.hdktReportManager = null
    }

    /**
     * Records the time the activity left the foreground and hides the study-complete layout.
     */
    override fun onPause() {
        super.onPause();
        outTime = System.currentTimeMillis()
        mBinding.includeComplete.clCompleteLayout.visibility=View.GONE
    }

    /**
     * 评测
     */
    private fun initAssess() {
        // Prepares the assessment engine with a default config; any exception is logged and
        // loading continues.
        try {
            BookAssessManager.instance.prepare(
                BookAssessConfig(), WeakBookAssessAuthCallback()
            )
        } catch (e: java.lang.Exception) {
            BookLogger.e(TAG, "$M_TAG $e")
        }
    }

    /**
     * Removes every fragment the support manager holds, including ones it restored, before a new
     * intent rebuilds the pager.
     */
    private fun removeAllFragment() {
        val fm: FragmentManager = this.supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        for (fragment in fm.fragments) {
            ft.remove(fragment)
        }
        // commitAllowingStateLoss lets the removal be committed even after the activity state was
        // saved.
        ft.commitAllowingStateLoss()
    }

    /**
     * Only the back icon is handled here; it closes the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_goback -> {
                BookLogger.d(
                    TAG,
                    "$M_TAG onClick iv_goback activity"
                )
                finish()
            }
            else -> {}
        }
    }





    /**
     * 获取当前显示的fragment
     *
     * @return
     */
    private fun getVisibleFragment(): Fragment? {
        // Returns the first fragment in mFragmentList that is visible, or null when none is.
        for (fragment in mFragmentList) {
            if (fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    /**
     * Slides the tab bar from just above the screen to its place over 1000 ms; with top 0, height
     * 120px and 3dp converting to 9px, it starts at -129.
     */
    private fun showTopBottomLayoutAnimator() {
        val animator = ObjectAnimator.ofFloat(
            mBinding.flTabLayout, "translationY", *floatArrayOf(
                -((mBinding.flTabLayout.top + mBinding.flTabLayout.height + ScreenUtil.dip2px(3f)).toFloat()), 0f
            )
        )
        animator.duration = 1000
        animator.start()
    }

    /**
     * Reverses the show animation, moving the bar from 0 to above its own top edge.
     */
    private fun hideTopBottomLayoutAnimator() {
        val animator = ObjectAnimator.ofFloat(
            mBinding.flTabLayout, "translationY", *floatArrayOf(
                0f, -((mBinding.flTabLayout.top + mBinding.flTabLayout.height + ScreenUtil.dip2px(3f)).toFloat())
            )
        )
        animator.duration = 1000
        animator.start()
    }

    /**
     * Registers for call-state changes, reusing an existing listener so that repeated download
     * completions do not create new ones; telephony errors are only logged.
     */
    private fun listenPhoneEvent() {
        try {
            val listener = phoneStateListener ?: object : PhoneStateListener() {}
            phoneStateListener = listener
            (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).listen(
                listener, PhoneStateListener.LISTEN_CALL_STATE
            )
        } catch (e: Exception) {
            BookLogger.e(TAG, "$M_TAG TelephonyManager Error$e")
        }
    }

    //在后台停留超过cocosBackTime时关闭页面
    private fun checkBackTimeAndFinish() {
        // Finishes only when the gap between pause and resume is larger than a non-negative
        // cocosBackTime; for example, a 31000 ms gap with a limit of 30000 closes the page.
        if (resumeTime - outTime > cocosBackTime
            && cocosBackTime >= 0) finish()
    }

    //上报下载资源状态
    private fun reportDownloadStatus(isSuccess: Boolean) {
        // The status is reported only for hot-fix courseware.
        if (mViewModel.isHotFixCourseWare) {
            MobiAidsTrackUtil.courseWareHotfixStatus(
                lectureDetailBean?.levelUnionId ?: "",
                resourceId ?: "",
                if (isSuccess) "成功" else "失败"
            )
        }
    }

    /**
     * Asks the view model for the current encourage info, at start and on each restudy.
     */
    private fun getTraceIdAndCoinData() {
        mViewModel.getEncourageInfo_2()
    }

    /**
     * 根据h5传入的课件信息构建课程详情
     *
     * @param coursewareJson   课件 json
     * @param coursewareType   课件类型
     * @param evalType         评测类型
     * @return
     */
    fun createBookLectureDetailBean(coursewareJson: String, coursewareType: String, evalType: String): BookLectureDetailBean {
        // Builds a lecture detail with a single horizontal Cocos courseware resource from H5 data,
        // with Disney and hidden-back-icon flags set on both the resource and the lecture.
        val list: MutableList<ClassroomResourceBean> = ArrayList()
        val bean = ClassroomResourceBean()
        bean.url = coursewareJson
        bean.coursewareType = coursewareType
        bean.evaluationType = evalType
        bean.cocosViewMode = "horizontal"
        bean.resourceType = "GTCW"
        bean.business_info = emptyMap()
        // The id fields of this new bean are set to "" wherever they are null, so later reads of
        // these ids do not see null.
        bean.levelUnionId = bean.levelUnionId ?: ""
        bean.lectureUnionId = bean.lectureUnionId ?: ""
        bean.unitUnionId = bean.unitUnionId ?: ""
        bean.bookIsDisney = true
        bean.isHiddenFragmentBackIcon = true
        list.add(bean)

        val lectureDetailBean = BookLectureDetailBean()
        lectureDetailBean.resourceList = list
        lectureDetailBean.bookIsDisney = true
        lectureDetailBean.levelId = ""
        lectureDetailBean.isHiddenFragmentBackIcon = true
        return lectureDetailBean
    }


}
