/*
 * Hosts a classroom session that steps through a lecture's resource list and shows one fragment at
 * a time, chosen by each resource's type. onPrepareIntent reads the intent extras. initData then
 * registers the ClassroomViewModel observers and calls loadData, which downloads by config json,
 * fetches the resource list, or reposts a BookLectureDetailBean the caller supplied. The observers
 * drive the download, failure and completion layouts; which variant is used depends on the leap
 * flags and isReadTree. When the download finishes they build the first fragment and the optional
 * tab row. Completion callbacks move on through goNext and nextPosition, playIncentive turns scene
 * info into reward animations, and EventBus events and background time can close the activity.
 */
package com.garrora.publish.monkeybook.main.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.assess.BookAssessManager
import com.garrora.publish.assess.bean.BookAssessConfig
import com.garrora.publish.assess.callback.WeakBookAssessAuthCallback
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager
import com.garrora.publish.common.pag.ZYPraiseAwardFactory
import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.web.NewDsWebViewFragment
import com.garrora.publish.common.web.bean.HideLoadingEvent
import com.garrora.publish.common.web.bean.NewConfigBean
import com.garrora.publish.common.web.bean.ReloadEvent
import com.garrora.publish.common.web.bean.ShowRazFinishAgainEvent
import com.garrora.publish.constant.PageType
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.extension.clickWithTrigger
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomActivityBinding
import com.garrora.publish.monkeybook.databinding.MkClassroomNativeTabItemLayoutBinding
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.leap.detail.bean.LectureType
import com.garrora.publish.monkeybook.leap.detail.bean.PictureBookType
import com.garrora.publish.monkeybook.leap.test.CheckJumpLeapHelper
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.main.dialog.BookLinkDialog
import com.garrora.publish.monkeybook.main.frg.BookScanResultAudioHorizontalFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomCocosDotFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomNormalVideoFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomPictureFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomVideoFragment
import com.garrora.publish.monkeybook.main.frg.ClassroomWebFragment
import com.garrora.publish.monkeybook.main.frg.LeapCocosDotFragment
import com.garrora.publish.monkeybook.main.view.ClassNativeBookRightLayout
import com.garrora.publish.monkeybook.main.view.ClassNativeDownloadLayout
import com.garrora.publish.monkeybook.main.view.ClassNativeStudyCompleteLayout
import com.garrora.publish.monkeybook.main.view.LeapClassNativeDownloadLayout
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.readtree.view.RTClassroomNativeStudyCompleted
import com.garrora.publish.monkeybook.readtree.view.RTDownloadLayout
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import com.garrora.publish.monkeybook.utils.SoundPoolUtils
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.utils.interact.net.biz.impl.PictureBookReportManager
import com.garrora.publish.monkeybook.web.jsbean.CocosJumpUrlFinishCallback
import com.garrora.publish.monkeybook.web.jsbean.InitFinishBean
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.taldownload.Downloader

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课堂 activity
 */
open class ClassroomActivity : BaseVmActivity<MkClassroomActivityBinding, ClassroomViewModel>(), View.OnClickListener,
    ClassroomInterface {
    companion object {
        /**
         * Tag that changeFragment gives the displayed fragment; getVisibleFragment looks it up by
         * the same tag, so key handling only sees fragments added through changeFragment.
         */
        private const val FRAG_TAG = "CURRENT_FRAG"
        /**
         * Log tag used by reportData, the intent key logging and several download observers.
         */
        private const val M_TAG = "【自营】 【Cocos】"
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【Cocos】"
    }

    private var bookName: String? = null
    private var newFirstPosition: Int = 0
    /**
     * Union ids from the intent; loadData passes them to getResourceList when no bean was
     * supplied, and initReport builds its report key from the level, lecture and unit ids.
     */
    private var levelUnionId: String? = null
    private var lectureUnionId: String? = null
    private var unitUnionId: String? = null
    private var chapterUnionId: String? = null
    /**
     * Lecture data holding resourceList. It comes from DataCenterManager through the intent key,
     * from the view model when hasCheck is already true, or from the first lectureDetailLiveData
     * value while it is still null.
     */
    private var lectureDetailBean: BookLectureDetailBean? = null

    //当前位于第几个资源
    private var currentItem: Int = 0

    /**
     * From key_is_leap. In every download observer this flag or the bean's isLeapType selects the
     * includeDownloadLeap layout ahead of the read-tree and default layouts.
     */
    private var isLeap: Boolean = false

    // 是否为绘本
    private var isPicture: Boolean = false

    /**
     * From mk_key_is_read_tree. When true, pageType is forced to PageType.READ_TREE, stateMap is
     * loaded, and the Rt variants of the download and completion layouts are used.
     */
    private var isReadTree: Boolean = false
    /**
     * From key_raz_id; only handed to ClassroomWebFragment.
     */
    private var razLevelId: Int = 0

    //tab item 的宽度
    private var tabItemWidth: Int = 0

    /**
     * From key_task_id; the one-argument playIncentive needs it, and onPrepareIntent copies a
     * non-empty value into mViewModel.taskId.
     */
    private var courseTaskId: String? = null
    /**
     * From key_my_works; passed to the web and dot fragments.
     */
    private var myWorksJson: String? = null
    /**
     * Allowed background time in milliseconds, set from InitFinishBean.back_time. While it stays
     * negative, checkBackTimeAndFinish never finishes the activity.
     */
    private var cocosBackTime: Long = -1L
    /**
     * Wall-clock stamps written by appStatusChangedListener on foreground and background; their
     * difference is compared against cocosBackTime.
     */
    private var resumeTime: Long = 0L
    private var outTime: Long = 0L
    /**
     * Assigned in initData and passed to the completion layouts, so it must not be read before
     * initData runs.
     */
    private lateinit var thisActivity: ClassroomActivity
    /**
     * From learn_mode, default 0 there. The value 2 lets nextSection call goNext without the
     * bounds check, and the value 1 makes nextPosition search from the start of the list.
     */
    private var learnMode: Int = 1
    /**
     * A non-empty value makes loadData take the download-config branch instead of the
     * resource-list or bean branches.
     */
    private var configJson: String? = ""
    private var sceneType: String? = ""
    /**
     * Reset on every scene-based playIncentive call and set when bookIsRazEva is "1"; in that case
     * the callback gets false and no animation plays.
     */
    private var canNotShowIncentiveAnimation: Boolean = false

    /**
     * Copied into the bean's bookIsDisney only inside the debug branch of initDebugSwitch.
     */
    private var isDisney: Boolean? = false//是否为迪士尼
    // 上一次播放完成的资源位置
    private var lastStudyCompletePosition: Int = -1
    /**
     * Only stored and returned through the ClassroomInterface setter and getter below.
     */
    private var previousStudyCompletePosition: Int = -1
    /**
     * From key_resource_id. createFragment opens the resource whose unionId matches it; it is also
     * sent to getResourceList and to the hotfix status report.
     */
    private var resourceId: String? = null
    /**
     * From key_current_id; only forwarded to getResourceList.
     */
    private var currentId: String? = ""
    /**
     * From cocos_view_mode. "portrait" or "vertical" sends the scene-based playIncentive to the
     * portrait reward flow, and any non-empty value is also copied to courseWareViewDirection.
     */
    private var direction = ""//视图显示方向
    /**
     * Starts as "list" and is replaced only by a non-empty key_from. A value of "scan" changes the
     * read-tree completion button label.
     */
    private var keyFrom = "list"
    private var wordId = ""
    /**
     * Copied into mViewModel.customConfigJson at the start of each loadData.
     */
    private var customConfigJson = ""
    /**
     * From mk_page_type unless isReadTree forces PageType.READ_TREE; sent to the download layout,
     * ClassroomWebFragment and the completion layout.
     */
    private var pageType = 0

    /**
     * learn_id is overwritten by every scene-info response, so this returns the latest one
     * received.
     */
    fun getLearn_id(): Int = learn_id

    fun setLearn_id(learn_id: Int) {
        this.learn_id = learn_id
    }

    fun getKeyFrom() = keyFrom
    fun setKeyFrom(keyFrom: String) {
        this.keyFrom = keyFrom
    }

    /**
     * Updated from SceneInfoBean.learn_id before any early return in both playIncentive overloads;
     * the landscape box type is chosen from the same value.
     */
    private var learn_id: Int = 0

    /**
     * Only meaningful in read-tree mode, where onPrepareIntent fills it.
     */
    fun getStateMap(): ArrayMap<String, String>? = stateMap

    fun setStateMap(stateMap: ArrayMap<String, String>?) {
        this.stateMap = stateMap
    }

    /**
     * Per-resource state strings keyed by unionId. In read-tree mode it is taken from
     * DataCenterManager under "stateMap" or created empty, and the scene-based playIncentive
     * writes "3" for the resource just finished.
     */
    private var stateMap: ArrayMap<String, String>? = null

    /**
     * From key_is_show_tab; initTabLayout builds tabs only when this is true and there is more
     * than one resource.
     */
    private var isShowTab: Boolean = false

    /**
     * Created at most once by listenPhoneEvent and reused on later calls; onDestroy unregisters it
     * with LISTEN_NONE and clears it.
     */
    private var phoneStateListener: PhoneStateListener? = null

    override fun getViewBinding(): MkClassroomActivityBinding {
        return MkClassroomActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): ClassroomViewModel {
        // The provider is scoped to this activity, so recreation returns the same
        // ClassroomViewModel with its hasCheck and lectureDetailLiveData values; initData relies
        // on that when hasCheck is already true.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ClassroomViewModel::class.java)
    }

    /**
     * Cancels any pending courseware preload, passing true.
     */
    override fun portrait() {
        CocosCoursewarePreloadManager.cancelPreload(true)
    }

    /**
     * Closes the classroom as soon as a jump-url-finish event arrives. This and the other
     * subscribers below depend on registerEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRazJumpUrlFinishCallBack(bean: CocosJumpUrlFinishCallback) {
        finish()
    }

    /**
     * Ignores beans whose back_time is empty. A value that cannot be parsed is logged and the
     * previous cocosBackTime is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setCocosBackTime(bean: InitFinishBean?) {
        if (ObjectUtils.isNotEmpty(bean?.back_time)) {
            try {
                // back_time is read as seconds, so "30" becomes 30000; if bean turns null the
                // elvis falls back to -1.
                cocosBackTime = bean?.back_time?.toLong()?.times(1000) ?: -1L
                BookLogger.d(TAG, "【自营】 【Cocos】 back_time:${cocosBackTime}")
            } catch (e: Exception) {
                BookLogger.e(TAG, "【自营】 【Cocos】 cocosBackTime类型转换错误")
            }

        }
    }

    /**
     * Passes 1000 to the view model's hideLoading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideLoadingEvent(event: HideLoadingEvent) {
        Log.e("【自营】 【Cocos】", "hideLoadingEvent")
        mViewModel.hideLoading(1000)
    }

    /**
     * Hands the view model a fixed SectionFinishBean with position 4, "finish" and type "GTPW" as
     * a finished section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showRazFinishAgainEvent(event: ShowRazFinishAgainEvent) {
        mViewModel.setStudyCompleteSection(SectionFinishBean(4, "finish", "GTPW"))
        Log.e("【自营】 【Cocos】", "showRazFinishAgainEvent")
    }

    /**
     * Finishes only when a back time is set and the last background span exceeds it. For example,
     * outTime 10000, resumeTime 45000 and cocosBackTime 30000 give a span of 35000, so the
     * activity finishes.
     */
    private fun checkBackTimeAndFinish() {
        val timeSpan = resumeTime - outTime
        if (cocosBackTime < 0) {
            return
        }
        // The comparison is strict, so a span exactly equal to cocosBackTime keeps the activity
        // open.
        if (timeSpan > cocosBackTime) {
            finish()
        }
    }

    /**
     * Reuses this instance for a new lecture. It drops every fragment, rereads all extras, resets
     * the download index and clears hasCheck, so the lectureDetailLiveData observer runs the
     * download check again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        BookLogger.i(TAG, "【自营】 【Cocos】 onNewIntent")
        // Stored so later getIntent calls see the new extras instead of the launching intent.
        this.setIntent(intent)
        intent?.apply {
            // Fragments are removed before the new extras are read, so no fragment from the old
            // lecture stays on screen.
            removeAllFragment()
            onPrepareIntent(this)

            mViewModel.apply {
                resetDownloadZipIndex()
                // Without this reset the observer would skip showDownloadLayout and
                // startCheckDownloadConfig for the new bean.
                hasCheck.postValue(false)
                // Reposts the bean just read from the new intent. If the new intent carries no
                // bean key, lectureDetailBean is null and loadData is used instead.
                this@ClassroomActivity.lectureDetailBean?.let {
                    lectureDetailLiveData.postValue(it)
                } ?: this@ClassroomActivity.loadData()
            }
        }
    }

    /**
     * Removes every fragment in one transaction; commitAllowingStateLoss lets it run even after
     * state has been saved, for example when onNewIntent arrives while paused.
     */
    private fun removeAllFragment() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val fragmentList = fm.fragments
        for (childFragment in fragmentList) {
            transaction.remove(childFragment)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun getLearnId(): Int {
        return this.learn_id
    }

    /**
     * Works out the union id of the resource at position and requests scene info with it. The
     * response callback then reports false for the eva case, true straight away when there is no
     * info or no reward, and otherwise plays the portrait or landscape reward animation before
     * calling back true.
     */
    override fun playIncentive(
        sceneId: String,
        traceId: String,
        learn_time: Long,
        isVideo: Boolean,
        position: Int,
        callback: (Boolean) -> Unit
    ) {
        // An out-of-range position, a null entry or a missing list all resolve to "". For example,
        // position 5 in a 3-item list gives "".
        val unionId = lectureDetailBean?.resourceList?.let {
            if (it.size > position) {
                it[position]?.let { bookRes ->
                    if (bookRes.resourceType == "GTVD") {
                        // For "GTVD" resources the originUnionId is reported instead of the
                        // resource's own unionId.
                        bookRes.originUnionId ?: ""
                    } else {
                        bookRes.unionId ?: ""
                    }
                }
            } else ""
        } ?: ""
        // Reset on each call so a previous eva lecture does not suppress rewards for this one.
        canNotShowIncentiveAnimation = false
        // Only the exact string "1" suppresses the animation; empty or other values leave it
        // false.
        lectureDetailBean?.bookIsRazEva.apply {
            if (ObjectUtils.isNotEmpty(this)) {
                if (this == "1") {
                    canNotShowIncentiveAnimation = true
                }
            }
        }
        // The empty-string fallbacks keep the request going even when the bean or one of its ids
        // is null; both zero arguments are fixed here.
        mViewModel.getSceneInfo(
            sceneId, 0,
            lectureDetailBean?.levelUnionId ?: "", lectureDetailBean?.lectureUnionId ?: "",
            lectureDetailBean?.chapterUnionId ?: "", lectureDetailBean?.unitUnionId ?: "",
            unionId, traceId, 0, learn_time.toString()
        ) {
            it?.let {
                // learn_id is kept even when the branches below return early.
                this.learn_id = it.learn_id
            }
            // The eva flag wins over every other outcome, including a null response.
            if (canNotShowIncentiveAnimation) {
                callback(false)
                return@getSceneInfo
            }
            if (it == null) {
                callback(true)
                return@getSceneInfo
            }
            // In read-tree mode the finished resource is marked "3" in stateMap; the count and the
            // all-complete flag only go to the log.
            if (isReadTree) {
                var isAllVideoComplete = true//true 表示全看了
                var count: Int = 0
                stateMap?.forEach {
                    if (it.key != unionId) {
                        isAllVideoComplete = isAllVideoComplete && it.value == "3"
                    }
                    if (it.value == "3") {
                        count++
                    }
                }
                // The write uses the resolved unionId, so with an out-of-range position the "" key
                // gets marked.
                stateMap?.put(unionId, "3")
                Log.e("info", "test111 $isAllVideoComplete count = $count")
            }
            // No cards, no gold and no experience means nothing to show, so the caller continues
            // at once.
            if (ObjectUtils.isEmpty(it.card_list) && it.gold_num <= 0 && it.exp_num <= 0) {
                callback(true)
                return@getSceneInfo
            }
            // Only these two direction strings use the portrait flow; an empty or any other
            // direction plays the landscape box.
            if (direction == "portrait" || direction == "vertical") {
                portraitZY(it, callback)
            } else {
                // learn_id values 1 to 6 select a landscape box style; 1, 5 and any unlisted value
                // share the default LandscapeMotivationBox.
                val type = when (it.learn_id) {
                    1 -> PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox
                    2 -> PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeMobi
                    3 -> PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeFox
                    4 -> PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeDisney
                    5 -> PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox
                    6 -> PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeReadTree
                    else -> PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox
                }
                val boxManager = ZYPraiseAwardFactory.getBoxManagerWithBoxType(type)
                // The callback fires only when the box animation completes, while reportData runs
                // right after the animation is started.
                boxManager.showPagViewWithBoxType(mBinding.pagSuperView) {
                    callback(true)
                }

                // Uses the first label's text, or "" when the list is null, empty or its first
                // entry is null.
                val interactive_accuracy = it.label.let { label ->
                    if (label.isNullOrEmpty()) "" else
                        label[0]?.label ?: ""
                }
                reportData(learn_time.toString(), interactive_accuracy, position)
            }
        }
    }

    /**
     * Task-based variant. With an empty courseTaskId it returns without invoking callback, so the
     * caller's continuation does not run in that case.
     */
    override fun playIncentive(callback: (Boolean) -> Unit) {
        if (ObjectUtils.isEmpty(courseTaskId)) {
            return
        }
        // After the emptiness check above, courseTaskId is non-null here, so the let body always
        // runs.
        courseTaskId?.let { course ->
            mViewModel.getSceneInfo(course) {
                it?.let { bean ->
                    this.learn_id = bean.learn_id
                }
                if (it == null) {
                    callback(true)
                    return@getSceneInfo
                }
                if (ObjectUtils.isEmpty(it.card_list) && it.gold_num <= 0 && it.exp_num <= 0) {
                    callback(true)
                    return@getSceneInfo
                }
                // This variant has no landscape branch and always plays the portrait reward flow.
                portraitZY(it, callback)
            }
        }
    }

    /**
     * Plays the portrait box, then one of three chains from its completion: cards, coins followed
     * by experience, or experience alone. callback(true) is called once at the end of the chosen
     * chain. For example, gold 5 and exp 2 shows coins, then experience, then calls back.
     */
    private fun portraitZY(sceneInfo: SceneInfoBean, callback: (Boolean) -> Unit) {
        val type = PagTransitionEnums.ZYMotivationBoxType.PortraitMotivationBoxType
        val boxManager = ZYPraiseAwardFactory.getBoxManagerWithBoxType(type)
        boxManager.showPagViewWithBoxType(mBinding.pagSuperView) {
            BookLogger.e(TAG, "【自营】 【Cocos】 宝箱动效播放完成")
            var awardType: PagTransitionEnums.ZYPraiseAwardType
            val map = LinkedHashMap<String, Any>()
            // Cards take priority; gold and experience are not shown when any card is present.
            if (ObjectUtils.isNotEmpty(sceneInfo.card_list)) {
                // More than one card selects the double-card animation; exactly one selects the
                // single-card animation.
                awardType = if (sceneInfo.card_list.size > 1) {
                    PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeDoubleCard
                } else {
                    PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeSingleCard
                }
                // 奖卡
                val praiseCardList = sceneInfo.card_list?.filterNotNull()?.mapNotNull { it.img }
                // Only non-null cards with a non-null img are passed; if none remain, the
                // kPraiseCardList key is left out of the map.
                if (praiseCardList != null && ObjectUtils.isNotEmpty(praiseCardList)) {
                    map["kPraiseCardList"] = praiseCardList
                }
                val praiseManager = ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(awardType)
                praiseManager?.showPagImageViewWithSuperView(false, mBinding.pagSuperView, map) {
                    callback(true)
                }
                MobiAidsTrackUtil.videoRewardBlankClick(1)
            } else {
                // The final else is reached only when cards, gold and experience are all empty.
                if (sceneInfo.gold_num > 0 || sceneInfo.exp_num > 0) {
                    if (sceneInfo.gold_num > 0) {
                        awardType = PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeCoin
                        // 金币
                        map["kPraiseCoinCount"] = sceneInfo.gold_num.toString()
                        map["kPraiseTotalCoinCount"] = sceneInfo.total_gold.toString()
                        val praiseManager =
                            ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(awardType)
                        // The experience animation is chained inside the coin animation's
                        // completion, so the two play in sequence, not together.
                        praiseManager?.showPagImageViewWithSuperView(false, mBinding.pagSuperView, map) {
                            // 金币展示后，再展示经验
                            if (sceneInfo.exp_num > 0) {
                                awardType = PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeExp
                                map["kPraiseExpCount"] = sceneInfo.exp_num.toString()
                                map["kPraiseTotalExpCount"] = sceneInfo.total_exp.toString()
                                ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(awardType)
                                    ?.showPagImageViewWithSuperView(false, mBinding.pagSuperView, map) {
                                        callback(true)
                                    }
                            } else {
                                callback(true)
                            }
                        }
                    } else {
                        awardType = PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeExp
                        // 经验
                        map["kPraiseExpCount"] = sceneInfo.exp_num.toString()
                        map["kPraiseTotalExpCount"] = sceneInfo.total_exp.toString()
                        val praiseManager =
                            ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(awardType)
                        praiseManager?.showPagImageViewWithSuperView(false, mBinding.pagSuperView, map) {
                            callback(true)
                        }
                    }
                    // The tracking value is 0 for the coin and experience flows, against 1 for the
                    // card flow above.
                    MobiAidsTrackUtil.videoRewardBlankClick(0)
                } else {
                    callback(true)
                }
            }
        }
    }

    /**
     * Sends a study-reward tracking event for the resource at position, using the first courseware
     * entry of that resource. If either the resource or its courseware info is missing, it only
     * logs an error.
     */
    private fun reportData(learningTime: String, interactive_accuracy: String, position: Int) {
        val bookRes = lectureDetailBean?.resourceList?.let {
            if (it.size > position) {
                it[position]
            } else null
        }
        // Only the first element of resource_list is used; an empty or null list leaves
        // couseWareInfo null.
        val couseWareInfo = bookRes?.sourceListX?.resource_list?.let {
            if (it.isNotEmpty()) {
                it[0]?.courseware_info
            } else null
        }

        // Both values must be present; otherwise nothing is tracked and the position is logged.
        if (bookRes != null && couseWareInfo != null) {
            val couWareName = couseWareInfo.title ?: ""
            val couWareId = couseWareInfo.unionid ?: ""
            val couWareVideoTime = mViewModel.videoDuration.toString()
            val couWareType = mViewModel.coursewareType

            // Maps the resource type code to a display label; unknown codes are sent as "".
            val couWareCurrentType = when (bookRes.resourceType) {
                "GTAD" -> "音频"
                "GTCW" -> "课件"
                "GTEB" -> "图书"
                "GTKD" -> "知识清单"
                "GTPW" -> "培优绘本"
                "GTVD" -> "视频"
                else -> ""
            }
            // levelUnionId and lectureUnionId here come from the bean, not from the activity
            // fields of the same name, because apply makes the bean the receiver.
            lectureDetailBean?.apply {
                MobiAidsTrackUtil.studyReward(
                    levelUnionId,
                    lectureUnionId,
                    couWareName,
                    couWareId,
                    couWareCurrentType,
                    learningTime,
                    couWareVideoTime,
                    interactive_accuracy,
                    couWareType
                )
            }
        } else {
            Log.e(M_TAG, "数据读取错误！reportData, $position")
        }
    }


    /**
     * Copies every extra into fields. onNewIntent calls it for each new intent, so fields without
     * a default in the extras are overwritten with null or defaults each time.
     */
    override fun onPrepareIntent(intent: Intent) {
        levelUnionId = intent.getStringExtra("key_level_id")
        bookName = intent.getStringExtra("key_title")
        lectureUnionId = intent.getStringExtra("key_lecture_id")
        unitUnionId = intent.getStringExtra("key_unit_id")
        chapterUnionId = intent.getStringExtra("key_chapter_id")
        courseTaskId = intent.getStringExtra("key_task_id")
        newFirstPosition = intent.getIntExtra("classroom_index", 0)
        // The extra defaults to 0 here, unlike the field's initial 1, so an intent without
        // learn_mode takes the non-1 search order in nextPosition.
        learnMode = intent.getIntExtra("learn_mode", 0)

        // An empty task id leaves any earlier mViewModel.taskId unchanged.
        if (ObjectUtils.isNotEmpty(courseTaskId)) {
            mViewModel.taskId = courseTaskId.toString()
        }

        // The extra carries only a key; the bean itself is stored in DataCenterManager.
        val key = intent.getStringExtra("key_lecture_detail_bean")
        Log.i(M_TAG, "获取的 key 信息 $key")
        // A missing key or a stored object of another type leaves lectureDetailBean null, which
        // makes loadData fetch from the network unless configJson is set.
        lectureDetailBean = if (key != null) {
            DataCenterManager.getDataByKeyName(key) as? BookLectureDetailBean
        } else null
        resourceId = intent.getStringExtra("key_resource_id")

        configJson = intent.getStringExtra("key_json_config")
        sceneType = intent.getStringExtra("key_scene_type")
        isDisney = intent.getBooleanExtra("key_is_disney", false)
        myWorksJson = intent.getStringExtra("key_my_works")
        isPicture = intent.getBooleanExtra("key_is_leap_picture", false)
        currentId = intent.getStringExtra("key_current_id")
        isShowTab = intent.getBooleanExtra("key_is_show_tab", false)
        isLeap = intent.getBooleanExtra("key_is_leap", false)
        isReadTree = intent.getBooleanExtra("mk_key_is_read_tree", false)
        razLevelId = intent.getIntExtra("key_raz_id", 0)
        customConfigJson = intent.getStringExtra("mk_custom_config_json") ?: ""
        wordId = intent.getStringExtra("mk_word_id") ?: ""
        pageType = intent.getIntExtra("mk_page_type", 0)
        // An empty key_from keeps the previous keyFrom instead of clearing it.
        intent.getStringExtra("key_from")?.apply {
            if (ObjectUtils.isNotEmpty(this)) {
                keyFrom = this
            }
        }
        // Only a non-empty direction is copied to the view model, so an empty value leaves its
        // previous courseWareViewDirection.
        direction = intent.getStringExtra("cocos_view_mode") ?: ""
        if (ObjectUtils.isNotEmpty(direction)) {
            mViewModel.courseWareViewDirection = direction
        }

        // Read-tree mode overrides any mk_page_type value from the intent.
        if (isReadTree) {
            pageType = PageType.READ_TREE
            DataCenterManager.get("stateMap")?.let {
                // The stored entry is cast unchecked; whatever object was saved under "stateMap"
                // is used as this map.
                stateMap = it as ArrayMap<String, String>
            } ?: run {
                stateMap = ArrayMap<String, String>()
            }
        }
    }

    /**
     * Sets up the screen, then registers observers and calls loadData, so the observers are in
     * place before any result is posted. The app status listener added at the end is removed in
     * onDestroy.
     */
    override fun initData() {
        mViewModel.pageFrom = keyFrom
        mBinding.ivGoback.setOnClickListener(this)
        thisActivity = this

        // 初始化下载框架
        Downloader.init(applicationContext)

        // 注册 livedata 监听
        registObserve()

        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Hides the status and navigation bars with ImmersionBar.
        ImmersionBar.with(this, false).run {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }

        //异形屏间距处理
        val spaceStatusWidth = ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(10f)
        (mBinding.mainSpaceStatus.layoutParams as ConstraintLayout.LayoutParams).width = spaceStatusWidth
        (mBinding.includeDownload.downloadSpaceStatus.layoutParams as LinearLayout.LayoutParams).width =
            spaceStatusWidth
        (mBinding.includeComplete.completedSpaceStatus.layoutParams as LinearLayout.LayoutParams).width =
            spaceStatusWidth
        // The read-tree completion layout gets the cutout spacer width only in that mode.
        if (isReadTree) {

            (mBinding.includeCompleteRt.completedSpaceStatus.layoutParams as LinearLayout.LayoutParams).width =
                spaceStatusWidth
        }

        // Passes the page type to the default download layout only.
        mBinding.includeDownload.clDownloadLayout.pageType = pageType

        // Actions on the default completion layout: study again, go to the next section, or close.
        mBinding.includeComplete.clCompleteLayout.studyCompleteCallback = object :
            ClassNativeStudyCompleteLayout.StudyCompleteCallback {
            // Refreshes encourage info and posts the last completed position for replay. If that
            // resource is H5, a ReloadEvent asks the web view to reload.
            override fun reStudy() {
                getEncourageInfo()
                mViewModel.reStudyLiveData.value = lastStudyCompletePosition

                lectureDetailBean?.apply {
                    this.resourceList?.let {
                        //判断是不是h5
                        if (it[lastStudyCompletePosition].isH5()) {
                            //通知web刷新
                            EventBus.getDefault().post(ReloadEvent())
                        }
                    }
                }


            }

            // With learnMode 2, goNext runs unconditionally. Otherwise it needs a following item:
            // for 4 resources and last position 3, 3 + 1 <= 3 fails and nothing happens.
            override fun nextSection() {

                lectureDetailBean?.resourceList?.let {
                    if (learnMode == 2) {
                        goNext(it)
                    } else {
                        // A position of -1 means no section has finished yet, so there is nothing
                        // to continue from.
                        if (lastStudyCompletePosition > -1 && lastStudyCompletePosition + 1 <= it.size - 1) {

                            goNext(it)
                        }
                    }
                }

            }

            override fun finishPage() {
                finish()
            }

        }

        // Read-tree completion actions. reStudy here does not send the H5 reload, and nextSection
        // always moves to the next index without the bookIsRazClass search.
        mBinding.includeCompleteRt.clCompleteLayout.studyCompleteCallback = object :
            RTClassroomNativeStudyCompleted.StudyCompleteCallback {
            override fun reStudy() {
                getEncourageInfo()
                mViewModel.reStudyLiveData?.value = lastStudyCompletePosition
            }

            // Advances to lastStudyCompletePosition + 1 only when that index exists. A locked
            // entry requests course info instead, and the courseInfo observer shows the
            // BookLinkDialog.
            override fun nextSection() {
                lectureDetailBean?.let {
                    var index: Int = lastStudyCompletePosition
                    it.resourceList?.let { list ->
                        if (lastStudyCompletePosition > -1 && lastStudyCompletePosition + 1 <= list.size - 1) {
                            index = lastStudyCompletePosition + 1
                            BookLogger.e(TAG, "切换下一环节 $index")
                            // The lock state is read from the first sub-resource of the next item.
                            val code = list[index].sourceListX?.resource_list?.get(0)?.is_lock
                            if ("2" == code) {
                                BookLogger.e(TAG, "下一条为锁定状态： $index")
                                mViewModel.getCourseInfo(lectureDetailBean?.levelUnionId)
                                // Leaves only the inner let, so no fragment change happens for a
                                // locked item.
                                return@let
                            } else {
                                changeFragment(getFragmentWithResBean(list, index))
                                updateTabItem()
                                checkNeedScrollTab()
                            }
                        }
                    }
                }
            }

            override fun finishPage() {
                finish()
            }

        }

        // Callbacks for the rights layout; finishPage closes the activity.
        mBinding.includeRights.clBookRightLayout.bookRightCallback = object : ClassNativeBookRightLayout.BookRightCallback {
            override fun finishPage() {
                finish()
            }

            override fun redeemNow() {

            }

        }

        // Each download layout variant closes the activity from its own finishPage.
        mBinding.includeDownload.clDownloadLayout.downloadCallback = object : ClassNativeDownloadLayout.DownloadCallback {
            override fun finishPage() {
                finish()
            }
        }
        mBinding.includeDownloadLeap.clDownloadLayout.downloadCallback = object : LeapClassNativeDownloadLayout.DownloadCallback {
            override fun finishPage() {
                finish()
            }
        }
        mBinding.includeDownloadRt.clDownloadLayout.downloadCallback = object : RTDownloadLayout.DownloadCallback {
            override fun finishPage() {
                finish()
            }
        }

        // 加载配置表
        mViewModel.getVoiceConfig()
        BookLogger.i(
            TAG,
            "【自营】 【Cocos】 lectureDetailBean是否为空：${GsonUtil.getInstance().objToJson(lectureDetailBean)}" +
                    "  hasCheck: ${mViewModel.hasCheck.value}"
        )

        // 获取课程数据
        if (mViewModel.hasCheck.value == true) {
            // After recreation with hasCheck already true, the view model's bean is reused instead
            // of the intent's.
            lectureDetailBean = mViewModel.lectureDetailLiveData.value
        }
        // Starts loading even when the bean was just taken from the view model.
        loadData()
        //初始化AI评测
        initAssess()

        // Foreground and background times feed checkBackTimeAndFinish.
        ContextManager.getActivityLifecycle().addOnAppStatusChangedListener(appStatusChangedListener)
    }

    /**
     * Picks the next index and shows it unless it is locked. Without bookIsRazClass it is simply
     * the next position; with it, the current resource is marked view_status 3 and nextPosition
     * chooses the first other resource not marked 3.
     */
    private fun goNext(it: List<ClassroomResourceBean>) {
        // 通过当前位置获取下一个位置
        var index = lastStudyCompletePosition + 1
        // The current item is marked before the search, so nextPosition never returns it unless
        // every other item is marked too.
        if (lectureDetailBean?.bookIsRazClass == true) {
            it[lastStudyCompletePosition].sourceListX?.resource_list?.get(
                0
            )?.apply { view_status = 3 }
            index = nextPosition(it)
        }

        // 根据位置获取下一个资源信息
        BookLogger.e(M_TAG, "切换下一环节 $index")


        // A "2" lock code on the next item's first sub-resource requests course info instead of
        // opening it.
        val code = it[index].sourceListX?.resource_list?.get(0)?.is_lock

        if ("2" == code) {
            BookLogger.e(M_TAG, "下一条为锁定状态： $index")
            mViewModel.getCourseInfo(lectureDetailBean?.levelUnionId)
            return
        } else {
            changeFragment(getFragmentWithResBean(it, index))
            updateTabItem()
            checkNeedScrollTab()
        }
    }

    /**
     * Returns the first other index whose first sub-resource does not have view_status 3, or
     * lastStudyCompletePosition when all others do. The completion observer relies on that
     * fallback to tell whether anything is left.
     */
    private fun nextPosition(resourceList: List<ClassroomResourceBean>): Int {
        var position = lastStudyCompletePosition
        // learnMode 1 searches earlier items first, then later ones; any other mode searches later
        // items first. Example: statuses [3, 0, current, 0] give 1 in mode 1 and 3 otherwise.
        if (learnMode == 1) {
            for (i in 0 until lastStudyCompletePosition) {
                val viewStatus = resourceList[i].sourceListX?.resource_list?.get(0)?.view_status
                if (viewStatus != null && viewStatus == 3) {
                    continue
                } else {
                    position = i
                    return position
                }
            }
            for (i in lastStudyCompletePosition + 1 until resourceList.size) {
                val viewStatus = resourceList[i].sourceListX?.resource_list?.get(0)?.view_status
                if (viewStatus != null && viewStatus == 3) {
                    continue
                } else {
                    position = i
                    return position
                }
            }
        } else {
            for (i in lastStudyCompletePosition + 1 until resourceList.size) {
                val viewStatus = resourceList[i].sourceListX?.resource_list?.get(0)?.view_status
                if (viewStatus != null && viewStatus == 3) {
                    continue
                } else {
                    position = i
                    return position
                }
            }
            for (i in 0 until lastStudyCompletePosition) {
                val viewStatus = resourceList[i].sourceListX?.resource_list?.get(0)?.view_status
                if (viewStatus != null && viewStatus == 3) {
                    continue
                } else {
                    position = i
                    return position
                }
            }
        }
        // Reached only when every other item has view_status 3, so the current position is
        // returned unchanged.
        return position
    }

    /**
     * Chooses one of three sources: a config json download, a network resource list when no bean
     * is held, or reposting the held bean. The observers registered in registObserve react to
     * each.
     */
    private fun loadData() {
        mViewModel.customConfigJson = customConfigJson
        if (!TextUtils.isEmpty(configJson)) {
            //按配置下载
            mViewModel.getDownloadConfig(configJson, sceneType, direction)
            //获取url参数
            val i = configJson?.substringAfterLast("?") ?: ""
            // urlParam is the text after the last "?", for example "a/b?x=1" gives "x=1"; with no
            // "?" substringAfterLast returns the whole configJson.
            mViewModel.urlParam = i
        } else if (lectureDetailBean == null) {
            //获取资源列表
            mViewModel.getResourceList(
                levelUnionId,
                lectureUnionId,
                unitUnionId,
                chapterUnionId,
                resourceId,
                currentId
            )
        } else {
            // Reposting makes the lectureDetailLiveData observer run its download check with the
            // held bean.
            mViewModel.lectureDetailLiveData.postValue(lectureDetailBean)
        }
    }

    /**
     * Prepares the assessment manager once per initData; any exception is logged and
     * initialization continues.
     */
    private fun initAssess() {
        try {
            BookAssessManager.instance.prepare(BookAssessConfig(), WeakBookAssessAuthCallback())
        } catch (e: Exception) {
            BookLogger.e(TAG, "【自营】 【Cocos】 $e")
        }
    }

    /**
     * All UI reactions to ClassroomViewModel state live here, and this must run before loadData.
     * Most observers pick one of three layout variants in the same order: leap, then read-tree,
     * then default.
     */
    private fun registObserve() {
        // 数据加载失败
        mViewModel.dataLoadError.observe(this) {
            // 需要显示返回按钮
            mBinding.ivGoback.visibility = View.VISIBLE
            // Read-tree mode hides the back button that was just made visible; the retry in both
            // branches reruns loadData.
            if (isReadTree) {
                mBinding.ivGoback.visibility = View.GONE
                mBinding.includeDownloadRt.clDownloadLayout.apply {
                    showFailAndReload(false) {
                        loadData()
                    }
                }
            } else {
                mBinding.includeDownload.clDownloadLayout.apply {
                    showFailAndReload(false) {
                        loadData()
                    }
                }
            }
        }

        //设置课程信息，开始检查课程
        mViewModel.lectureDetailLiveData.observe(this) {
            // Only the first delivered bean is adopted; later values leave lectureDetailBean and
            // its leap and picture flags as they are.
            if (lectureDetailBean == null) {
                lectureDetailBean = it
                lectureDetailBean?.isLeapType = isLeap
                lectureDetailBean?.pictureBookType = if (isPicture) "3" else ""
            }
            // Debug overrides and the picture report setup run on every delivery, including
            // repeats.
            initDebugSwitch()
            BookLogger.e(
                TAG, "【自营】 【Cocos】 获取初始课程" +
                        "信息：${GsonUtil.getInstance().objToJson(lectureDetailBean)}   " +
                        GsonUtil.getInstance().objToJson(it)
            )
            // The download check runs only while hasCheck is not true, which onNewIntent resets.
            if (mViewModel.hasCheck.value != true) {
                // The leap layout is shown with false and the default layout with false, while the
                // read-tree layout is shown with true.
                if ((lectureDetailBean?.isLeapType == true) || isLeap) {
                    mBinding.includeDownloadLeap.clDownloadLayout.showDownloadLayout(false)
                } else {
                    if (isReadTree) {
                        mBinding.includeDownloadRt.clDownloadLayout.showDownloadLayout(true)
                    } else {
                        mBinding.includeDownload.clDownloadLayout.showDownloadLayout(false)
                    }
                }
                // The bean passed in is the held one, which may differ from the delivered value
                // when one was already set.
                mViewModel.startCheckDownloadConfig(lectureDetailBean)
            }
        }

        //开始下载，显示下载布局
        mViewModel.showDownloadViewLiveData.observe(this) {
            Log.i(M_TAG, "------开始下载，显示下载布局------")
            // The value it carries is passed straight to whichever download layout is active.
            if ((lectureDetailBean?.isLeapType == true) || isLeap) {
                mBinding.includeDownloadLeap.clDownloadLayout.showDownloadLayout(it)
            } else {
                if (isReadTree) {
                    mBinding.includeDownloadRt.clDownloadLayout.showDownloadLayout(it)
                } else {
                    mBinding.includeDownload.clDownloadLayout.showDownloadLayout(it)
                }
            }
        }

        //隐藏下载布局
        mViewModel.hideDownloadViewLiveData.observe(this) {
            Log.i(M_TAG, "------隐藏下载布局------")
            if ((lectureDetailBean?.isLeapType == true) || isLeap) {
                mBinding.includeDownloadLeap.clDownloadLayout.hideDownloadLayout(it)
            } else {
                if (isReadTree) {
                    mBinding.includeDownloadRt.clDownloadLayout.hideDownloadLayout(it)
                } else {
                    mBinding.includeDownload.clDownloadLayout.hideDownloadLayout(it)
                }
            }
        }

        //下载完毕
        mViewModel.downloadCompleteLiveData.observe(this) {
            // After download, the phone listener is started, the first fragment and the tab row
            // are built, and success is reported.
            BookLogger.i(TAG, "------下载完成，初始化数据------")
            //初始化电话监听
            listenPhoneEvent()

            // With no bean or no resourceList, no fragment or tabs are created, though success is
            // still reported.
            lectureDetailBean?.resourceList?.let { resourceList ->
                changeFragment(createFragment(resourceList))
                initTabLayout()
                checkNeedScrollTab()
            }
            // Reports success only when the view model marks the courseware as a hotfix.
            reportDownloadStatus(true)
        }

        //下载出错
        mViewModel.downloadErrorLiveData.observe(this) {
            reportDownloadStatus(false)
            // A retry shows the back button again before reloading.
            val reload: (view: View?) -> Unit = {
                mBinding.ivGoback.visibility = View.VISIBLE
                loadData()
            }
            // A null error value is passed to showFailAndReload as false.
            if ((lectureDetailBean?.isLeapType == true) || isLeap) {
                mBinding.includeDownloadLeap.clDownloadLayout.showFailAndReload(it ?: false, reload)
            } else {
                if (isReadTree) {
                    mBinding.includeDownloadRt.clDownloadLayout.showFailAndReload(it ?: false, reload)
                } else {
                    mBinding.includeDownload.clDownloadLayout.showFailAndReload(it ?: false, reload)
                }
            }
        }

        //环节学习完成，显示完成布局
        mViewModel.studyCompleteSectionLiveData.observe(this) { finishBean ->
            lectureDetailBean?.resourceList?.let { resourceList ->
                val position = finishBean.position
                // Positions past the end are ignored and leave lastStudyCompletePosition
                // unchanged.
                if (position <= resourceList.size - 1) {
                    lastStudyCompletePosition = position
                    val bookRes = resourceList[position]
                    // Leap lectures never get a completion layout from this observer.
                    if (lectureDetailBean?.isLeapType != true) {
                        if (isReadTree) {
                            if (bookRes.isNormalVideo() || bookRes.isAudio() || bookRes.isVideo() ||
                                bookRes.isPicture() || bookRes.isCocos() || bookRes.isCocosDot()
                            ) {
                                // Type 2 is used for the last resource and 1 otherwise; for 5
                                // resources, position 4 gives 2.
                                val type = if (position == resourceList.size - 1) 2 else 1
                                mBinding.includeCompleteRt.clCompleteLayout.showStudyCompleteLayout(
                                    thisActivity,
                                    type,
                                    if ("scan" == getKeyFrom()) "返回书架" else "返回环节页"
                                )
                            }
                        } else if (bookRes.isNormalVideo() || bookRes.isAudio() || bookRes.isVideo() ||
                            bookRes.isPicture() || bookRes.isCocos() || bookRes.isCocosDot() || bookRes.isH5()
                        ) {
                            val defaultType = if (position == resourceList.size - 1) 2 else 1
                            // For bookIsRazClass non-H5 resources, type 1 appears while
                            // nextPosition finds another resource not marked 3, and 2 once it
                            // returns the same position.
                            val type = if (lectureDetailBean?.bookIsRazClass == true && !bookRes.isH5()) {
                                if (nextPosition(resourceList) != position) 1 else 2
                            } else defaultType
                            // An empty levelUnionId picks the return-to-list text; otherwise the
                            // return-to-bookshelf text.
                            mBinding.includeComplete.clCompleteLayout.completeText = getString(
                                    if (TextUtils.isEmpty(levelUnionId)) R.string.mk_return_list
                                    else R.string.mk_return_bookshelf
                                )
                            // This layout gets the finish bean, the bookIsRazClass flag and
                            // pageType, unlike the read-tree layout, which gets only a type and a
                            // label.
                            mBinding.includeComplete.clCompleteLayout.showStudyCompleteLayout(
                                thisActivity,
                                type,
                                finishBean,
                                lectureDetailBean?.bookIsRazClass == true,
                                pageType
                            )
                        }
                    }
                }
            }
        }

        //下载进度条最大值
        mViewModel.downloadMaxProgressResult.observe(this) {
            // Sets the progress maximum on whichever download layout is active.
            if ((lectureDetailBean?.isLeapType == true) || isLeap) {
                mBinding.includeDownloadLeap.clDownloadLayout.setDownloadMax(it)
            } else {
                if (isReadTree) {
                    mBinding.includeDownloadRt.clDownloadLayout.setDownloadMax(it)
                } else {
                    mBinding.includeDownload.clDownloadLayout.setDownloadMax(it)
                }
            }
        }

        //下载进度变化的进度条当前值
        mViewModel.downloadProgressResult.observe(this) {
            // Each progress update is logged and forwarded to the active download layout.
            BookLogger.d(TAG, "【自营】 【Cocos】 更新下载进度：$it")
            if ((lectureDetailBean?.isLeapType == true) || isLeap) {
                mBinding.includeDownloadLeap.clDownloadLayout.setDownloadProgress(it)
            } else {
                if (isReadTree) {
                    mBinding.includeDownloadRt.clDownloadLayout.setDownloadProgress(it)
                } else {
                    mBinding.includeDownload.clDownloadLayout.setDownloadProgress(it)
                }
            }
        }

        //显示顶部tab
        mViewModel.showTabLayoutLiveData.observe(this) {
            // Slides the tab bar back into view.
            showTopBottomLayoutAnimator()
        }

        //隐藏顶部tab
        mViewModel.hideTabLayoutLiveData.observe(this) {
            hideTopBottomLayoutAnimator()
        }

        // 显示课程兑换弹窗
        mViewModel.courseInfo.observe(this) {
            // Opens the link dialog for a locked item and makes the completion layout visible
            // again.
            val bookLinkDialog = BookLinkDialog(this, it)
            bookLinkDialog.show()
            if (isReadTree) {
                mBinding.includeCompleteRt.clCompleteLayout.updateStudyCompleteVisible(View.VISIBLE)
            } else {
                mBinding.includeComplete.clCompleteLayout.updateStudyCompleteVisible(View.VISIBLE)
            }
        }
    }

    //修改debug标志
    private fun initDebugSwitch() {
        // Test overrides applied only when debug mode is on. They run in a fixed order, so later
        // column_content_type assignments override earlier ones.
        if (CheckJumpLeapHelper.isOpenDebug) {//debug模式

            //测试切换乐读模式
            lectureDetailBean?.apply {
                // The flags are only ever raised here, never cleared.
                isLeapType = isLeapType || CheckJumpLeapHelper.isJumpLeap
            }

            lectureDetailBean?.apply {
                this.isLeapHomework = this.isLeapHomework || CheckJumpLeapHelper.isHomework
            }

            //测试切换绘本模式
            lectureDetailBean?.apply {
                // pictureBookType is filled from the helper only when the bean has none.
                pictureBookType = if (pictureBookType.isNullOrEmpty()) {
                    CheckJumpLeapHelper.pictureType
                } else pictureBookType
            }
            //测试切换乐读进度条模式（互动课堂、乐读）
            if (CheckJumpLeapHelper.isOpenLeapSeekBar) {
                // Priority of column_content_type: a leap homework bean ends with KeHouLianXi,
                // otherwise a picture type gives KuoZhanYueDu, otherwise the seek-bar switch gives
                // HuDongKeTang.
                lectureDetailBean?.apply {
                    column_content_type = LectureType.HuDongKeTang.ordinal
                }
            }
            //是否为拓展阅读
            lectureDetailBean?.apply {
                if (!pictureBookType.isNullOrEmpty()) {
                    column_content_type = LectureType.KuoZhanYueDu.ordinal
                }
            }

            //自学复读练习
            lectureDetailBean?.apply {
                // Applied last, so homework wins over the two earlier assignments.
                if (this.isLeapHomework)
                    column_content_type = LectureType.KeHouLianXi.ordinal
            }
            lectureDetailBean?.apply {
                this.bookIsDisney = isDisney == true
            }

        }

        // Picture lectures set up read reporting for the first resource only.
        if (isPicture) {//是绘本
            lectureDetailBean?.resourceList?.let {
                if (it.isNotEmpty() == true) {
                    initReport(it[0], PictureBookType.RECORD.TEXT)
                }
            }
        }


    }

    /**
     * Ensures PictureBookReportManager holds a read map for this resource's key. An existing map
     * is kept as it is; only when none exists is a new one filled from reportReadList, keyed by
     * each item's sort value as a string.
     */
    private fun initReport(rb: ClassroomResourceBean, type: String) {
        val s = lectureDetailBean?.copy()
        var list = mutableListOf(rb)
        s?.resourceList = list
        s?.pictureBookType = type
        val key = PictureBookReportManager.genPictureBookKey(levelUnionId, lectureUnionId, unitUnionId, rb.unionId)
        BookLogger.d(TAG, "【自营】 【Cocos】 init key = $key")
        val staticReportReadList = rb.reportReadList
        // A map already stored under the key is reused, so repeated calls do not reset it.
        var dataMap = PictureBookReportManager.staticReportReadMap[key]
        if (dataMap == null) {
            dataMap = PictureBookReportManager.genCurrentReportReadMap()
            staticReportReadList?.apply {
                this.forEach {
                    dataMap?.put(it.sort.toString(), it)

                }
            }
        }
        // The store is written even when the map already existed, with the same map.
        PictureBookReportManager.staticReportReadMap[key] = dataMap
    }

    /**
     * Opens the resource whose unionId equals resourceId, or index 0 when there is no resourceId
     * or no match.
     */
    private fun createFragment(resList: List<ClassroomResourceBean>?): Fragment? {
        resList?.let {
            var currentItem = 0
            // The loop does not stop at a match, so with duplicate unionIds the last match is
            // used.
            if (!this.resourceId.isNullOrEmpty()) {
                it.forEachIndexed { index, item ->
                    if (resourceId == item.unionId) {
                        BookLogger.i(TAG, "createFragment: $index, ${item.title}, ${item.unionId}")
                        currentItem = index
                    }
                }
            }
            BookLogger.i(TAG, "createFragment: $currentItem")
            // getFragmentWithResBean also updates currentItem, which initTabLayout then uses for
            // the first highlight.
            return getFragmentWithResBean(it, currentItem)
        }
        return null
    }


    /**
     * Builds the fragment for one resource. The type checks run in order and the first match wins;
     * a resource of no known type yields null, and currentItem is left unchanged.
     */
    private fun getFragmentWithResBean(resList: List<ClassroomResourceBean>, position: Int): Fragment? {
        var frag: Fragment? = null
        // An empty list returns null, which changeFragment ignores.
        if (resList.size == 0) {
            return null
        }
        val bookRes = resList[position]
        BookLogger.i(TAG, "currentItem: $position")
        // Each fragment receives the position and reads its data from this activity, so the order
        // of resourceList must not change while it is shown.
        if (bookRes.isPicture()) {//绘本
            frag = ClassroomPictureFragment.getInstance(position, bookName, isReadTree)
        } else if (bookRes.isVideo()) {//视频
            frag = ClassroomVideoFragment.getInstance(position, bookName, isReadTree)
        } else if (bookRes.isCocos()) {//cocos 课件
            frag = ClassroomWebFragment.getInstance(position, myWorksJson, razLevelId, bookName, wordId, pageType)
        } else if (bookRes.isCocosDot()) {//乐读,互动课堂 cocos 课件
            val index = position
            frag = if (lectureDetailBean?.isLeapType == true) {
                LeapCocosDotFragment.getInstance(index, myWorksJson, bookName, isReadTree)
            } else {
                ClassroomCocosDotFragment.getInstance(index, myWorksJson, bookName, isReadTree)
            }
        } else if (bookRes.isNormalVideo()) {//普通视频
            frag = ClassroomNormalVideoFragment.getInstance(position, bookName, isReadTree)
        } else if (bookRes.isAudio()) {
            frag = BookScanResultAudioHorizontalFragment.getInstance(position, isReadTree)
        } else if (bookRes.isH5()) {
            // The page url is the first sub-resource's offline_practice_h5_url, shown in a web
            // fragment with its action bar hidden.
            val h5 = bookRes.sourceListX?.resource_list?.get(0)?.offline_practice_h5_url
            val newConfigBean = NewConfigBean().apply {
                this.url = h5
                this.title = "RAZ"
                //隐藏自定义actionbar
                this.hideActionBar = true
            }
            frag = NewDsWebViewFragment.getInstance(newConfigBean)

        }
        // currentItem follows the opened position only when a fragment was created, which keeps
        // the tab highlight in step.
        frag?.let {
            this.currentItem = position
        }
        return frag
    }

    /**
     * 切换显示的 fragment
     */
    private fun changeFragment(fragment: Fragment?) {
        // A null fragment is ignored and the current one stays on screen.
        fragment?.apply {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // replace removes whatever is in frag_container, so only one resource fragment exists
            // at a time.
            transaction.replace(R.id.frag_container, this, FRAG_TAG)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Fills the horizontal tab row with one item per resource, sized from the shortest title and
     * highlighted at currentItem. Each item opens its resource when clicked.
     */
    private fun initTabLayout() {
        val contentPadding = ScreenUtil.dip2px(10f + 10f)
        // With tabs disabled, resList is null and the row stays hidden.
        val resList: List<ClassroomResourceBean>? = if (isShowTab) lectureDetailBean?.resourceList else null
        resList?.apply {
            // A single resource gets no tab row.
            if (size > 1) {
                mBinding.flTabLayout.visibility = View.VISIBLE
                mBinding.llTabContainer.removeAllViews()
                var index = 0
                val tabItemWidth = getTabItemWidth()
                // The container is capped at 400dp. For example, 3 tabs of 104dp plus 20dp padding
                // give 372dp, while 5 give 620dp capped to 400dp, so the row scrolls.
                val tabLayoutWidth = (size * (tabItemWidth + contentPadding)).coerceAtMost(ScreenUtil.dip2px(400f))
                //按照tab数量重新计算tab容器的宽度
                mBinding.llTabContainer.run {
                    layoutParams.width = tabLayoutWidth
                }
                forEach {
                    val tvName = MkClassroomNativeTabItemLayoutBinding.inflate(layoutInflater)

                    // Labels are cut to 4 characters, so "Reading" shows as "Read".
                    var name = getTitle(it) ?: ""
                    if (name.length > 4) {
                        name = name.substring(0, 4)
                    }
                    tvName.tvName.text = name
                    // The first highlight uses the currentItem chosen by createFragment.
                    if (currentItem == index) {
                        tvName.root.setBackgroundResource(R.drawable.mk_shape_study_tab_fg_new)
                    } else {
                        tvName.root.setBackgroundResource(R.color.mk_color_f5ffffff)
                    }
                    val layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.gravity = Gravity.CENTER
                    layoutParams.width = tabItemWidth + contentPadding
                    val curIndex = index
                    // A tab click switches the fragment and updates the highlight but does not
                    // scroll the row.
                    tvName.root.clickWithTrigger {
                        BookLogger.i(TAG, "点击tab: $curIndex")
                        changeFragment(getFragmentWithResBean(resList, curIndex))
                        updateTabItem()
                    }
                    mBinding.llTabContainer.addView(tvName.root, layoutParams)

                    index++
                }
                // Asks for a layout pass so the new container width takes effect.
                mBinding.llTabContainer.requestLayout()
                BookLogger.i(TAG, "共添加了${size}个tabItem")

            }
        }
    }

    /**
     * 更新当前选中项目的框框、滚动条Tab
     */
    private fun updateTabItem() {
        // Tab views were added in list order, so a child's index equals its resource index.
        if (mBinding.flTabLayout.visibility == View.VISIBLE) {
            mBinding.llTabContainer.children.forEachIndexed { index, view ->
                if (currentItem == index) {
                    view.setBackgroundResource(R.drawable.mk_shape_study_tab_fg_new)
                } else {
                    view.setBackgroundResource(R.color.mk_color_f5ffffff)
                }
            }
        }
    }

    /**
     * 判断当前显示的Tab 是否被遮挡，若被遮挡，做滚动处理
     */
    private fun checkNeedScrollTab() {
        // Scrolls so the current tab starts at the left edge. For example, a 104dp item plus 20dp
        // padding at currentItem 3 scrolls by three 124dp steps.
        if (mBinding.flTabLayout.visibility == View.VISIBLE) {
            //计算需要滚动的位置
            val scrollX = (tabItemWidth + ScreenUtil.dip2px(10f + 10f)) * currentItem
            BookLogger.i(TAG, "tab 需要滚动至第${currentItem} 个位置 scrollX= $scrollX")
            // Posted so the scroll runs after pending layout.
            mBinding.hsTabLayout.post {
                mBinding.hsTabLayout.smoothScrollTo(scrollX, 0)
            }
        }
    }

    /**
     * Sets the shared item width from the shortest title length, capped at 4 and raised to at
     * least 1; checkNeedScrollTab reads the stored value.
     */
    private fun getTabItemWidth(): Int {  //获取TabItem的宽度
        val nameList = mutableListOf<String?>()
        lectureDetailBean?.resourceList?.forEach {
            when {
                it.isPicture() -> {
                    nameList.add(it.title)
                }

                it.isVideo() -> {
                    nameList.add(it.title)
                }

                it.isCocos() -> {
                    nameList.add(it.title)
                }

                it.isCocosDot() -> {
                    nameList.add(it.title)
                }

                it.isNormalVideo() -> {
                    val title = getTitle(it)
                    nameList.add(title?.let { name -> name } ?: "   ")
                }
                it.isAudio() -> {
                    val title = getTitle(it)
                    nameList.add(title?.let { name -> name } ?: "   ")
                }
                it.isH5() -> {
                    val title = getTitle(it)
                    nameList.add(title?.let { name -> name } ?: "   ")
                }
                else -> {
                    nameList.add("   ")
                }
            }
        }
        var length = 4 //取最短的标题长度，最大为4
        // A null title turns into "null" through toString, which counts as 4 characters, while an
        // empty title gives 0 and then 1 after coerceAtLeast.
        nameList.forEach {
            length = it.toString().length.coerceAtMost(length)
        }
        // Each extra character adds 22dp: 38, 60, 82 and 104dp for lengths 1 to 4.
        when (length.coerceAtLeast(1)) {
            1 -> {
                tabItemWidth = ScreenUtil.dip2px(38f)
            }
            2 -> {
                tabItemWidth = ScreenUtil.dip2px(60f)
            }
            3 -> {
                tabItemWidth = ScreenUtil.dip2px(82f)
            }
            4 -> {
                tabItemWidth = ScreenUtil.dip2px(104f)
            }
        }
        // The field keeps this value for checkNeedScrollTab, which computes scroll offsets with
        // it.
        return tabItemWidth
    }


    //这里统一获取title处理
    private fun getTitle(bean: ClassroomResourceBean?): String? {
        if (ObjectUtils.isNotEmpty(bean?.title)) {
            return bean?.title
        } else {
            // The first sub-resource is checked for emptiness before its title is read.
            val value = bean?.sourceListX?.resource_list?.get(0)
            if (ObjectUtils.isNotEmpty(value)) {
                return bean?.sourceListX?.resource_list?.get(0)?.title
            } else {
                return ""
            }
        }
    }

    /**
     * Kept only for callers of ClassroomInterface.
     */
    override fun setPreviousStudyCompletePosition(position: Int) {
        previousStudyCompletePosition = position
    }

    override fun getPreviousStudyCompletePosition(): Int {
        return previousStudyCompletePosition
    }

    //显示顶部布局动画
    private fun showTopBottomLayoutAnimator() {
        // Moves the tab bar from above its own top edge, by its top plus height plus 3dp, back to
        // its laid-out position.
        val animator = ObjectAnimator.ofFloat(
            mBinding.flTabLayout,
            "translationY",
            -(mBinding.flTabLayout.top + mBinding.flTabLayout.height + ScreenUtil.dip2px(3f)).toFloat(),
            0f
        )
        // Both tab bar animations last 1000 ms.
        animator.duration = 1000
        animator.start()

    }

    //隐藏顶部布局动画
    private fun hideTopBottomLayoutAnimator() {
        // Moves the tab bar up by its top plus height plus 3dp, the reverse of the show animation.
        val animator = ObjectAnimator.ofFloat(
            mBinding.flTabLayout,
            "translationY",
            0f,
            -(mBinding.flTabLayout.top + mBinding.flTabLayout.height + ScreenUtil.dip2px(3f)).toFloat()
        )
        animator.duration = 1000
        animator.start()
    }


    //监听电话
    private fun listenPhoneEvent() {
        // Registers for call-state changes after the download completes; any exception from the
        // system service is logged and ignored.
        try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The listener overrides no callbacks, and the same instance is reused on later
            // downloads.
            val listener = phoneStateListener ?: object : PhoneStateListener() {}.also { phoneStateListener = it }
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            BookLogger.e(TAG, "【自营】 【Cocos】 TelephonyManager Error$e")
        }
    }

    /**
     * Releases shared state that other classes hold: sound pool, report manager, app status
     * listener and phone listener.
     */
    override fun onDestroy() {
        SoundPoolUtils.release()
        super.onDestroy()
        // Clearing the shared reference stops later code from reaching this classroom's report
        // manager.
        NetInteractDataRepo.hdktReportManager?.destroy()
        NetInteractDataRepo.hdktReportManager = null
        ContextManager.getActivityLifecycle().removeOnAppStatusChangedListener(appStatusChangedListener)
        // LISTEN_NONE unregisters the listener from the telephony service.
        phoneStateListener?.let {
            (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(it, PhoneStateListener.LISTEN_NONE)
        }
        phoneStateListener = null
    }

    /**
     * Only the back arrow is handled; it closes the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_goback -> {
                BookLogger.d(TAG, "【自营】 【Cocos】 onClick iv_goback activity")
                //退出页面
                finish()
            }
        }
    }

    /**
     * Finds the fragment that changeFragment placed under FRAG_TAG, or null.
     */
    private fun getVisibleFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(FRAG_TAG)

    }

    /**
     * Volume keys are consumed only by the four player fragment types, which each get
     * clickVolumeUp or clickVolumeDown. Back goes to ClassroomWebFragment.clickBack; all other
     * cases fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        BookLogger.i("【自营】 【Cocos】 activity onKeyDown")
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {//音量增大
                if (getVisibleFragment() is ClassroomVideoFragment) {
                    ((getVisibleFragment()) as ClassroomVideoFragment).clickVolumeUp()
                    return true
                } else if (getVisibleFragment() is ClassroomCocosDotFragment) {
                    ((getVisibleFragment()) as ClassroomCocosDotFragment).clickVolumeUp()
                    return true
                } else if (getVisibleFragment() is LeapCocosDotFragment) {
                    ((getVisibleFragment()) as LeapCocosDotFragment).clickVolumeUp()
                    return true
                } else if (getVisibleFragment() is ClassroomNormalVideoFragment) {
                    ((getVisibleFragment()) as ClassroomNormalVideoFragment).clickVolumeUp()
                    return true
                }

            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {//音量减小
                if (getVisibleFragment() is ClassroomVideoFragment) {
                    ((getVisibleFragment()) as ClassroomVideoFragment).clickVolumeDown()
                    return true
                } else if (getVisibleFragment() is ClassroomCocosDotFragment) {
                    ((getVisibleFragment()) as ClassroomCocosDotFragment).clickVolumeDown()
                    return true
                } else if (getVisibleFragment() is LeapCocosDotFragment) {
                    ((getVisibleFragment()) as LeapCocosDotFragment).clickVolumeDown()
                    return true
                } else if (getVisibleFragment() is ClassroomNormalVideoFragment) {
                    ((getVisibleFragment()) as ClassroomNormalVideoFragment).clickVolumeDown()
                    return true
                }
            }
            // Back is consumed only for the web fragment; for others the default back handling
            // runs.
            KeyEvent.KEYCODE_BACK -> {
                if (getVisibleFragment() is ClassroomWebFragment) {
                    ((getVisibleFragment()) as ClassroomWebFragment).clickBack()
                    return true
                }
            }
            else -> return super.onKeyDown(keyCode, event)

        }
        //返回没有处理的键值
        return super.onKeyDown(keyCode, event)

    }

    /**
     * Delegates to the view model's getEncourageInfo_2, which both completion layouts call before
     * replay.
     */
    override fun getEncourageInfo() {
        mViewModel.getEncourageInfo_2()
    }

    /**
     * Gives fragments the same keyFrom that the completion label check uses.
     */
    override fun getClassKeyFrom(): String {
        return keyFrom
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * The default completion layout is hidden on every pause; the read-tree layout is left as it
     * is.
     */
    override fun onPause() {
        super.onPause()
        // In read-tree mode a visible completion layout stays on screen across pauses.
        if (!isReadTree) {
            mBinding.includeComplete.clCompleteLayout.visibility = View.GONE
        }
    }


    /**
     * Records app-wide foreground and background times; cocosBackTime decides whether a long
     * absence closes the classroom.
     */
    private val appStatusChangedListener: ContextManager.OnAppStatusChangedListener =
        object : ContextManager.OnAppStatusChangedListener {
            // The time is stamped before the check so the span uses this return.
            override fun onForeground(activity: Activity) {
                resumeTime = System.currentTimeMillis()
                this@ClassroomActivity.checkBackTimeAndFinish()


            }

            // Only the stamp is recorded; the check happens when the app returns.
            override fun onBackground(activity: Activity) {
                outTime = System.currentTimeMillis()
            }

        }


    /**
     * Sends the hotfix download result, labelled success or failure, only when the view model
     * flags the courseware as a hotfix.
     */
    private fun reportDownloadStatus(status: Boolean) {
        if (mViewModel.isHotFixCourseWare) {
            MobiAidsTrackUtil.courseWareHotfixStatus(
                lectureDetailBean?.levelUnionId ?: "",
                resourceId ?: "", if (status) {
                    "成功"
                } else {
                    "失败"
                }
            )
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }
}
