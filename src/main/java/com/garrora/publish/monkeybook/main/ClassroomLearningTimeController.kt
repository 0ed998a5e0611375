/*
 * Tracks one classroom resource's learning session, uploads its progress through
 * ClassRoomFragViewModel and posts EventBus events about it. Callers set the resource with
 * initBaseData, call startLearn to stamp the start time in seconds, feed page numbers through
 * setLearnProgress, and end with pauseLearn, finishLearn or unFinishLearn. startLearn reports type
 * "0", pauseLearn and unFinishLearn report type "2", and finishLearn reports type "1", each with a
 * progress string from "0" to "1". Nothing is reported while isUploadProgress is false or
 * resourceBean is null.
 */
package com.garrora.publish.monkeybook.main

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.event.LearningRateEvent
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus

class ClassroomLearningTimeController(var viewModel: ClassRoomFragViewModel) {

    companion object {
        private const val TAG = "ClassroomLearningTimeController"
    }

    var resourceBean: ClassroomResourceBean? = null
    /**
     * Only startLearn sets this, so pauseLearn reports nothing until a session has started.
     */
    private var isStart: Boolean = false
    var isFinish: Boolean = false
        set

    private var lectureDetailBean: BookLectureDetailBean? = null

    /**
     * Epoch seconds set by startLearn. learningTime is recomputed on each report as the seconds
     * elapsed since this value.
     */
    var startLearningTime = 0L
    var learningTime = 0L

    /**
     * After checkDataRight, currentPage stays within 0..totalPage and totalPage is at least 1.
     * startLearn resets only currentPage.
     */
    private var currentPage: Int = 0
    private var totalPage: Int = 1

    var traceId: String = ""

    var isLastSection: Boolean = false

    var isUploadProgress: Boolean = true

    public fun initBaseData(detailBean: BookLectureDetailBean?, sourceBean: ClassroomResourceBean) {
        this.lectureDetailBean = detailBean
        this.resourceBean = sourceBean
        isStart = false
        isFinish = false
    }

    public fun startLearn() {
        isStart = true
        isFinish = false
        this.currentPage = 0
        startLearningTime = System.currentTimeMillis() / 1000
        if (isUploadProgress) reportLearningProgress("0", "0")
    }


    public fun pauseLearn() {
        if (!isUploadProgress) return
        BookLogger.i(
            TAG,
            "isStart:$isStart isFinish:$isFinish currentPage:$currentPage totalPage:$totalPage"
        )
        // A finished session is not overwritten by a partial report.
        if (isStart && !isFinish && totalPage > 0) {
            var df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            // The ratio is floored to two decimals and trailing zeros are dropped. For example, 3
            // of 7 gives 0.428…, floored to "0.42"; 5 of 10 gives "0.5"; and 7 of 7 gives "1".
            var progress = df.format(BigDecimal(currentPage).divide(BigDecimal(totalPage), 2, RoundingMode.FLOOR))
            BookLogger.i(
                TAG,
                "当前页码：${currentPage} ，总页码：${totalPage} ，学习进度：${progress}"
            )
            reportLearningProgress("2", progress)
        }
    }

    public fun unFinishLearn() {
        // Clears the finished flag so that a later pauseLearn reports partial progress again, even
        // though this call itself reports progress "1" with type "2".
        isFinish = false
        if (isUploadProgress) reportLearningProgress("2", "1")
    }

    public fun finishLearn() {
        isFinish = true
        if (isUploadProgress) reportLearningProgress("1", "1")
    }

    public fun setLearnProgress(current: Int, total: Int) {
        this.currentPage = current
        this.totalPage = total
        checkDataRight()
    }

    /**
     * Null or non-numeric strings become 0. For example, ("5", "abc") gives current 5 and total 0,
     * which checkDataRight turns into total 1 and current 1.
     */
    public fun setLearnProgress(current: String?, total: String?) {
        var currentValue = try {
            current?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        var totalValue = try {
            total?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        this.currentPage = currentValue
        this.totalPage = totalValue
        checkDataRight()
    }

    /**
     * Order matters: total is raised to 1 before current is capped against it. For example,
     * current 5 with total 0 first becomes total 1, then current 1.
     */
    private fun checkDataRight() {
        if (currentPage < 0) currentPage = 0
        if (totalPage < 1) totalPage = 1
        if (currentPage > totalPage) currentPage = totalPage
    }

    private fun reportLearningProgress(dataType: String, progress: String) {
        if (resourceBean != null) {
            var endTime = System.currentTimeMillis() / 1000
            // learningTime is stored on the controller, while the upload itself receives
            // startLearningTime.
            learningTime = endTime - startLearningTime
            viewModel.uploadLearnProgress(
                resourceBean!!,
                startLearningTime,
                dataType,
                progress,
                traceId,
                isLastSection
            )
            // This local flag shadows the isFinish property, which stays unchanged. It is true
            // only for a type "1" report.
            var isFinish = false
            // Only a finished report posts LearningRateEvent. Every report posts BookReadEvent,
            // carrying whether it was the finished one.
            if ("1" == dataType) {
                isFinish = true
                EventBus.getDefault()
                    .post(LearningRateEvent(resourceBean!!.lectureUnionId,resourceBean!!.unionId))
            }
            EventBus.getDefault()
                .post(BookReadEvent(resourceBean!!.levelUnionId, resourceBean!!.lectureUnionId, isFinish));
        }
    }
}
