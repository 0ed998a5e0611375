/*
 * Wraps RAZ book endpoints as suspend calls that each return the server's KapiResponse. Every
 * method obtains the BookApi service through Api.serviceStudy and hands that request to the
 * inherited executeHttp, so request handling lives in BaseRepository. The class keeps no state of
 * its own, so calls can be made in any order.
 */
package com.garrora.publish.monkeybook.raz.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.main.api.BookApi
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazLevelChaptersBean

/**
 * Every method passes its arguments to the endpoint unchanged and does no checks of its own.
 */
class RazRepository : BaseRepository(){

    /**
     * 获取RAZ书本信息
     */
    suspend fun getRazBookInfo(bookId: String): KapiResponse<RazBookBean> =
        executeHttp { Api.serviceStudy(BookApi::class.java).getRazBookInfo(bookId) }

    /**
     * 根据关键词搜索RAZ书本信息
     */
    suspend fun getRazSearchBookInfo(
        keywords: String,
        bookId: String
    ): KapiResponse<RazLevelChaptersBean> =
        executeHttp { Api.serviceStudy(BookApi::class.java).getRazSearchBookInfo(keywords, bookId) }

    /**
     * 获取不同难度等级下的章节列表
     */
    suspend fun getRazLevelChapters(
        bookId: String,
        difficultyId: String
    ): KapiResponse<RazLevelChaptersBean> = executeHttp {
        // Returns the same RazLevelChaptersBean type as the keyword search, so both results can be
        // consumed in the same way.
        Api.serviceStudy(BookApi::class.java).getRazLevelChapters(bookId, difficultyId)
    }

    /**
     * 修改每周计划目标数
     */
    suspend fun editRazWeeklyPlan(
        bookId: String,
        exceptedNum: Int
    ): KapiResponse<RazBookBean.WeeklyPlanInfo> =
        executeHttp {
            // The reply carries only the WeeklyPlanInfo nested in RazBookBean, not a full book.
            Api.serviceStudy(BookApi::class.java).editRazWeeklyPlan(bookId, exceptedNum)
        }

    /**
     * 领取任务奖励
     */
    suspend fun receiveTaskReward(bookId: String): KapiResponse<SceneInfoBean> =
        executeHttp { Api.serviceStudy(BookApi::class.java).receiveTaskReward(bookId) }

    /**
     * 获取RAZ书本的章节详情
     */
    suspend fun getRazChapterDetail(
        bookId: String,
        chapterId: String
    ): KapiResponse<MkDetailUnitBean> =
        executeHttp { Api.serviceStudy(BookApi::class.java).getUnitList(bookId, chapterId) }

    /**
     * 设置学习模式
     */
    suspend fun setLearnMode(bookId: String, learnMode: Int): KapiResponse<Any> =
        executeHttp {
            // The payload is typed as Any, so callers get no typed result.
            Api.serviceStudy(BookApi::class.java).setLearnMode(bookId, learnMode)
        }

}
