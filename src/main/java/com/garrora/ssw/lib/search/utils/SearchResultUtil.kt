/*
 * Takes a search reply and routes the user by the result type of its first question. Types 10001,
 * 10002, 10005 and 10006 open an H5 page through WebBuilder, types 10003 and 10004 open
 * SearchPlayerActivity, and any other type shows a toast. Each outcome is logged through
 * CropLogUtil and tracked through PhotoTrackUtil. A null reply or one without a question goes to
 * dialogErrorInfo. That method either shows a toast or passes callback to an AlertPopView, using
 * the reply's tip texts or default texts.
 */
package com.garrora.ssw.lib.search.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.socks.library.KLog
import com.garrora.psearch.bean.QuestionEntity
import com.garrora.psearch.bean.SearchResultEntity
import com.garrora.ssw.lib.player.CloudControl
import com.garrora.ssw.lib.player.SearchPlayerActivity
import com.garrora.ssw.lib.player.isC2bResult
import com.garrora.ssw.lib.player.data.QuestionInner
import com.garrora.ssw.lib.player.data.VideoDetail
import com.garrora.tiku.api.web.WebBuilder
import com.garrora.tiku.dialog.AlertPopView
import com.garrora.tiku.utils.GsonHelper
import com.garrora.tiku.utils.ToastUtils

/**
 * desc: 搜题结果解析分发处理
 */
object SearchResultUtil {

    private const val TAG = "SearchResultUtil"

    /**
     * 处理搜题结果
     * @param result 结果
     * @param from 来源
     * @param angle 旋转角度
     * @param isDialogTips 错误提示是否用Dialog展示
     * @param callback 处理完成回调
     */
    fun parseResult(
        context: Context,
        result: SearchResultEntity?, from: String,
        angle: Int = 0, isDialogTips: Boolean = true, callback: (() -> Unit)? = null
    ) {
        // A null reply is logged as a failure with type "空". It goes straight to the error tips
        // with no result, so the default title and content are shown.
        if (result == null) {
            CropLogUtil.searchServerResultParse(false, "result is null")
            PhotoTrackUtil.searchResult(false, "空")
            dialogErrorInfo(context, null, from, angle, isDialogTips, callback)
            return
        }
        // Only the first entry of questionArr is used. A null or empty array skips this block and
        // reaches the error path below.
        result.questionArr?.firstOrNull()?.also { question ->
            KLog.i(TAG, "resultType:${question.getResultType()}")
            //提交搜题结果并展示“询问老师”等按钮（神策）
            PhotoTrackUtil.resultButtonShow(
                question.getSensorType(),
                CloudControl.isShowC2B(question.subjectId, isC2bResult(from))
            )
            // The branch value is the type name sent for tracking, and null marks an unsupported
            // type. Example: 10003 opens the player and yields "真人讲解".
            val type = when (question.getResultType()) {
                //视频解析/AIGC
                10001 -> {
                    jumpH5Page(context, question.videoList?.videoUrl, result, question, from)
                    "AIGC"
                }
                //视频解析/小派计算
                10002 -> {
                    jumpH5Page(context, question.videoList?.videoUrl, result, question, from)
                    "小派计算"
                }
                //视频解析/真人讲解
                10003 -> {
                    jumpVideoPage(context, result, question, from)
                    "真人讲解"
                }
                //视频解析/AI例题
                10004 -> {
                    jumpVideoPage(context, result, question, from)
                    "AI例题"
                }
                //TPP拍搜
                10005 -> {
                    // Type 10005 opens result.resultUrl instead of the question's video URL.
                    jumpH5Page(context, result.resultUrl, result, question, from)
                    "TPP拍搜"
                }
                //精美解析
                10006 -> {
                    jumpH5Page(context, question.videoList?.videoUrl, result, question, from)
                    "精美解析"
                }
                //异常提示
                else -> {
                    ToastUtils.showCustomToast("不好意思,暂不支持此拍搜类型")
                    null
                }
            }
            // The callback runs for every type; the unsupported branch logs a failure without
            // showing the dialog.
            if (type != null) {
                // Success is logged even when jumpH5Page returned early for an empty URL, since
                // the jump methods return nothing.
                CropLogUtil.searchServerResultParse(true, "resultType:${question.getResultType()}")
                PhotoTrackUtil.searchResult(true, type, question.subjectId)
                callback?.invoke()
                return
            }
            CropLogUtil.searchServerResultParse(false, "resultType is not support:${question.getResultType()}")
            PhotoTrackUtil.searchResult(false, "空", question.subjectId)
            callback?.invoke()
            return
        }
        CropLogUtil.searchServerResultParse(
            false, "question is null,tipTitle:${result.tipTitle},tipContent:${result.tipContent}"
        )
        PhotoTrackUtil.searchResult(false, "空")
        dialogErrorInfo(context, result, from, angle, isDialogTips, callback)
    }

    /**
     * 错误弹窗浮层
     */
    private fun dialogErrorInfo(
        context: Context,
        result: SearchResultEntity?, from: String, angle: Int, isDialogTips: Boolean,
        callback: (() -> Unit)? = null
    ) {
        val errorTitle = "暂时没办法解这道题哦"
        // With isDialogTips false, only a centered short toast appears and callback runs at once.
        // An empty tipTitle counts as missing and falls back to errorTitle.
        if (!isDialogTips) {
            ToastUtils.showCenterShort(result?.tipTitle?.takeIf { it.isNotEmpty() } ?: errorTitle)
            callback?.invoke()
            return
        }
        //来自拍题入口显示“再拍一题”，其余显示“我知道了”
        val content = if (from == "TakeWorkbook") "再拍一题" else "我知道了"
        // The popup can be dismissed from outside and shows the given angle. The cast below
        // requires the context to be a FragmentActivity.
        AlertPopView().apply {
            outCancel = true
        }.withBtnContent(content)
            .withTitleAndDesc(
                result?.tipTitle?.takeIf { it.isNotEmpty() } ?: errorTitle,
                result?.tipContent?.takeIf { it.isNotEmpty() } ?: "但我们会继续努力的",
            ).withCallBack {
                callback?.invoke()
            }.withAngle(angle)
            .showDialog((context as FragmentActivity).supportFragmentManager)
    }

    /**
     * 跳转视频页面
     */
    private fun jumpVideoPage(
        context: Context,
        result: SearchResultEntity, question: QuestionEntity, from: String
    ) {
        // Null entries in the video list are dropped. A null list gives an empty list, and the
        // player still opens.
        val videoDetails = ArrayList<VideoDetail>()
        question.videoList?.videos?.filterNotNull()?.forEach {
            videoDetails.add(it)
        }
        // A missing image URL, image id or question id is passed to QuestionInner.convertEntity as
        // an empty string.
        SearchPlayerActivity.action(
            context, QuestionInner.convertEntity(
                result.imageUrl ?: "", result.imageId ?: "",
                question.questionId ?: "",
                question.subjectId, question.gradeId, videoDetails, sType = question.type,
                points = question.points
            ), from
        )
    }

    /**
     * 跳转H5页面
     */
    private fun jumpH5Page(
        context: Context,
        url: String?, result: SearchResultEntity, question: QuestionEntity, from: String
    ) {
        // A null or empty URL logs an error, shows a retry toast and opens no page.
        if (url.isNullOrEmpty()) {
            KLog.e(TAG, "${question.getResultType()}题目地址为空")
            ToastUtils.showCustomToast("数据异常，请重试~")
            return
        }
        //问答详情
        WebBuilder().baseUrl(url)
            .addQueryParams(
                "from" to from
            )
            .extra(GsonHelper.instance.objToJson(result))
            .openWeb(context)
    }

}
