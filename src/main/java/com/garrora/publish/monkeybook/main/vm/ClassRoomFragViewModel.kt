/*
 * Reports courseware learning progress to the study service, and loads and filters the interaction
 * dot list for a video. uploadLearnProgress computes elapsed seconds, optionally writes a report
 * log, then sends an Rx request whose success result is ignored. getVideoDotList publishes a
 * successful non-null fetch to videoDotSucceedLiveData. removeDotListDirtyCell only acts after
 * that value is set, and prunes its interactLists in place.
 */
package com.garrora.publish.monkeybook.main.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.main.api.BookApi
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.utils.interact.net.ReportLog
import com.garrora.publish.video.player.dot.VideoDotListBean
import com.garrora.publish.video.player.dot.VideoDotListBean.InterActData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.json.JSONObject

open class ClassRoomFragViewModel : BaseViewModel() {
    /**
     * Keeps the last successful dot list; a failed fetch leaves it unchanged, and pruning edits
     * its list without posting a new value.
     */
    var videoDotSucceedLiveData = MutableLiveData<VideoDotListBean>()
    var M_TAG = "ReportGlobal_LearnProgress"

    /**
     * 使用擅长网络请求的仓库 BookRepository
     **/
    private val bookRepository: BookRepository by lazy { BookRepository() }

    /**
     * 上传课件学习进度
     *
     * @param startTime 开始学习的时间（秒）
     * @param dataType 为 "0" 时学习时长按 0 上报
     * @param progress 为 "1" 时额外记录上报日志
     */
    fun uploadLearnProgress(
        resourceBean: ClassroomResourceBean,
        startTime: Long,
        dataType: String,
        progress: String,
        traceid: String,
        isLastSection: Boolean = false
    ) {
        // Any exception thrown while building or subscribing the request is caught and logged
        // rather than reaching the caller.
        try {
            var learnTime = "0"
            // Elapsed seconds since startTime, for example a current time of 1000100000 ms with
            // startTime 1000000 gives "100"; there is no clamping, so a future startTime gives a
            // negative value.
            if ("0" != dataType) {
                learnTime = (System.currentTimeMillis() / 1000L - startTime).toString()
            }
            val levelId = resourceBean.levelId
            // Only progress "1" writes the identifiers, indented by 4, to ReportLog; the request
            // itself is sent for every progress value.
            if ("1" == progress) {
                val json = JSONObject()
                json.put("levelId", levelId)
                json.put("lectureId", resourceBean.lectureId)
                json.put("unitUnionId", resourceBean.unitUnionId)
                json.put("chapterUnionId", resourceBean.chapterUnionId)
                json.put("unionId", resourceBean.unionId)
                json.put("resourceType", resourceBean.resourceType)
                json.put("progress", progress)
                json.put("traceid", traceid)
                ReportLog.log(M_TAG, "uploadLearnProgress: ", json.toString(4))
            }
            BookLogger.e(M_TAG, "uploadLearnProgress: Type: $dataType startTime: $startTime learnTime: $learnTime")
            // Booleans are sent as 1 or 0 and startTime as seconds; the work runs on the io
            // scheduler and results arrive on the main thread.
            Api.serviceStudy(BookApi::class.java)
                .uploadLearnProgress(
                    levelId,
                    resourceBean.lectureId,
                    resourceBean.unitUnionId,
                    resourceBean.chapterUnionId,
                    resourceBean.unionId,
                    resourceBean.resourceType,
                    dataType,
                    startTime.toString(),
                    learnTime,
                    if (resourceBean.bookIsDisney) 1 else 0,
                    if (isLastSection) 1 else 0,
                    progress,
                    traceid
                )
                .compose(BaseChTranformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BookCallback<Any?>() {
                    override fun onSuccess(t: Any?) {
                    }
                })
        } catch (e: java.lang.Exception) {
            BookLogger.e(TAG, "error:" + android.util.Log.getStackTraceString(e))
        }
    }

    fun getVideoDotList(videoUnionId: String?) {
        // A null or empty id returns without a request, which is what makes the !! below hold.
        if (TextUtils.isEmpty(videoUnionId)) {
            return
        }
        // viewModelScope cancels the fetch when the ViewModel is cleared.
        viewModelScope.launch {
            bookRepository.getVideoDotList(videoUnionId!!).let {
                if (it.isSuccess) {
                    it.data?.also {
                        videoDotSucceedLiveData.value = it
                    }
                }
            }
        }
    }

    /**
     * 移除不合格的打点数据
     */
    fun removeDotListDirtyCell(duration: Int) {
        videoDotSucceedLiveData.value?.apply {
            if (interactLists?.size ?: 0 > 0) {
                // Walking from the end keeps removeAt from shifting items not yet checked; null
                // entries are kept.
                var i = (interactLists?.size ?: 0) - 1
                while (i >= 0) {
                    if (interactLists[(i)] != null) {
                        // An item is kept only if both checks pass; with duration 60000, start
                        // times 500 and 59500 are removed, and 30000 stays if it also matches a
                        // type.
                        if (isSafeMoBiData(
                                interactLists[(i)],
                                duration
                            ) && isMoBiData(interactLists[i])
                        ) {
                        } else {
                            interactLists.removeAt((i))
                        }
                    }
                    i--
                }
            }
        }
    }

    /**
     * True only when dot_start_time is more than 1000 past zero and more than 1000 before
     * duration, both exclusive and in duration's unit; with a duration of 2000 or less, nothing
     * passes.
     */
    private fun isSafeMoBiData(item: InterActData, duration: Int): Boolean {
        return (item.dot_start_time > 1000
                && item.dot_start_time < duration - 1000)
    }

    /**
     * True if any one of dot_type 1, show_template 1 or answer_type 4 matches.
     */
    private fun isMoBiData(item: InterActData): Boolean {
        return (item.dot_type == 1
                || item.show_template == 1
                || item.answer_type == 4)
    }
}
