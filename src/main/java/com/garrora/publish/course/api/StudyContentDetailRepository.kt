/*
 * Exposes the study, bookrack, camera-recognition and correction-record endpoints as suspend
 * functions that each return a KapiResponse. Every method gets an interface proxy from Api and
 * makes one interface call inside BaseRepository's executeHttp block. It returns whatever that
 * wrapper produces, so how failures surface is decided there rather than here. Nothing is kept
 * between calls, and a few methods build a BookEditPostBean request body locally first. Each
 * method is fixed to either Api.service or Api.serviceStudy, so moving an endpoint between them
 * changes which factory builds its proxy.
 */
package com.garrora.publish.course.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.course.activity.camera.intel.bean.IntelIntensiveTeachingResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelPaiPiResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelReadingLearningResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceMemberConfigureMessageBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceUserRoleBean
import com.garrora.publish.course.activity.camera.record.bean.CorrectRecordBean
import com.garrora.publish.course.activity.camera.rewake.BookRewakeCode
import com.garrora.publish.course.bean.AITeacherTalkBean
import com.garrora.publish.course.bean.BookEditPostBean
import com.garrora.publish.course.bean.CameraTitleList
import com.garrora.publish.course.bean.RightsResult
import com.garrora.publish.course.bean.StudyAdvBean
import com.garrora.publish.course.bean.StudyContentChaptersBean
import com.garrora.publish.course.bean.StudyContentChaptersInfoBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentSearchResultBean
import com.garrora.publish.course.bean.StudyInfoBean
import com.garrora.publish.framework.network.Api

/**
 * Declares no fields of its own, so each call depends only on its arguments and on what Api and
 * executeHttp provide.
 */
class StudyContentDetailRepository : BaseRepository() {

    /**
     * Only this method uses the KCourseApi interface; every other method goes through KStudyApi.
     */
    suspend fun getStudyContent(unionid: String): KapiResponse<StudyContentListBean> {
        return executeHttp {
            Api.service(KCourseApi::class.java).getStudyContent(unionid)
        }
    }

    /**
     * Arguments pass through in the order they are received, grade id first and then lecture id.
     */
    suspend fun getStudyContentUnits(book_grade_unionid: String, book_lecture_unionid: String): KapiResponse<StudyContentDetailUnitBean> {
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getStudyContentUnits(book_grade_unionid, book_lecture_unionid)
        }
    }

    suspend fun getStudyContentChapters(
        book_grade_unionid: String,
        book_lecture_unionid: String,
        book_unit_unionid: String
    ): KapiResponse<StudyContentChaptersBean> {
        return executeHttp {
            // The interface takes the unit id before the lecture id, so the arguments are
            // reordered here: calling with grade "g", lecture "l" and unit "u" sends ("g", "u",
            // "l"). Keep this mapping in step if either signature changes.
            Api.serviceStudy(KStudyApi::class.java).getResourceChapters(book_grade_unionid, book_unit_unionid, book_lecture_unionid)
        }
    }

    suspend fun getStudyContentResource(
        book_grade_unionid: String,
        book_lecture_unionid: String,
        book_unit_unionid: String,
        book_chapter_unionid: String
    ): KapiResponse<StudyContentChaptersInfoBean> {
        return executeHttp {
            // Same reordering as the chapter lookup: grade, unit, lecture, then chapter, even
            // though callers pass lecture before unit.
            Api.serviceStudy(KStudyApi::class.java).getResourceChapterResource(book_grade_unionid, book_unit_unionid, book_lecture_unionid, book_chapter_unionid)
        }
    }

    suspend fun getComposition(): KapiResponse<RightsResult> {
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getComposition()
        }
    }

    suspend fun getTitleList(unionId:String): KapiResponse<CameraTitleList> {
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getTitleList(unionId)
        }
    }

    suspend fun getScanRewakeCode(image:String,imageUrl:String,imageTime:String): KapiResponse<BookRewakeCode> {
        return executeHttp {
            // Goes through Api.service with the KStudyApi interface, unlike the book-content
            // lookups that use serviceStudy; the three strings pass through unchanged and in
            // order.
            Api.service(KStudyApi::class.java).getScanRewakeCode(image,imageUrl,imageTime)
        }
    }

    suspend fun getPlanChat(from:String,bookid:String, type:String):KapiResponse<AITeacherTalkBean>{
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getPlanChat(from,bookid, type)
        }
    }

    suspend fun getBookrackSearchResource(unionid:String,book_id:String,pageText:String):KapiResponse<StudyContentSearchResultBean>{
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getBookrackSearchResource(
                unionid, book_id, pageText)
        }
    }

    /**
     * The response payload is a bare Int rather than a bean.
     */
    suspend fun getIsNeedCreatePlan(bookId:String): KapiResponse<Int>{
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getIsNeedCreatePlan(bookId)
        }
    }

    /**
     * 获取公告
     */
    suspend fun getAdvBean(unionId: String): KapiResponse<StudyAdvBean> {
        return executeHttp {
            Api.service(KStudyApi::class.java).getAdvBean(unionId)
        }
    }

    /**
     * 获取课本信息
     */
    suspend fun getCourseInfo(unionId: String): KapiResponse<CourseInfoBean> {
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getCourseInfo(unionId)
        }
    }

    /**
     * Sends the caller's bean exactly as given, while the two helpers below build their own bean
     * instead.
     */
    suspend fun bookrackEdit(bean: BookEditPostBean): KapiResponse<Any> {
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).bookrackEdit(bean)
        }
    }

    suspend fun getStudyBookList(): KapiResponse<StudyInfoBean.BookData> {
        val bean = BookEditPostBean()
        // Only status is set before sending, and every other field keeps whatever
        // BookEditPostBean's constructor gives it. The same bean class serves as the body for this
        // list request, not only for edits.
        bean.status = 1
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getStudyBookList(bean)
        }
    }

    suspend fun edit(id: String): KapiResponse<Any> {
        val bean = BookEditPostBean()
        // Wraps the single id in a one-element array, so one call covers exactly one book. operate
        // is fixed at 2, and the request goes to the edit endpoint rather than bookrackEdit.
        bean.book_unionid = arrayOf(id)
        bean.operate = 2
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).edit(bean)
        }
    }

    /**
     * 拍笔记结果
     */
    suspend fun getIntelIntensiveTeachingResult(remoteUrl: String): KapiResponse<IntelIntensiveTeachingResultBean> {
        return executeHttp {
            Api.service(KStudyApi::class.java).getIntelIntensiveTeachingResult(remoteUrl)
        }
    }

    /**
     * 拍题结果
     */
    suspend fun getIntelQuestionResult(remoteUrl: String): KapiResponse<IntelPaiPiResultBean> {
        return executeHttp {
            // The public name differs from the interface method it calls, getIntelPaiPiResult, so
            // search for both when tracing usage.
            Api.service(KStudyApi::class.java).getIntelPaiPiResult(remoteUrl)
        }
    }

    /**
     * 朗读结果
     */
    suspend fun getIntelReadingLearningResult(remoteUrl: String): KapiResponse<IntelReadingLearningResultBean> {
        return executeHttp {
            Api.service(KStudyApi::class.java).getIntelReadingLearningResult(remoteUrl)
        }
    }

    /**
     * 智能设备身份校验
     */
    suspend fun checkUserIntelRole(): KapiResponse<IntelligenceUserRoleBean> {
        return executeHttp {
            // Takes no arguments, and the interface method it calls is getUserIntelRole rather
            // than a check-named method.
            Api.service(KStudyApi::class.java).getUserIntelRole()
        }
    }

    /**
     * 会员权益
     */
    suspend fun getMemberConfigureMessage(is_whitelist: Int, type: String): KapiResponse<IntelligenceMemberConfigureMessageBean> {
        return executeHttp {
            // is_whitelist is forwarded as an Int, not a Boolean, together with the type string.
            Api.service(KStudyApi::class.java).getMemberConfigureMessage(is_whitelist, type)
        }
    }

    /**
     * page and limit are forwarded as given with no bounds check here, so zero or negative values
     * reach the interface call unchanged.
     */
    suspend fun getCorrectRecord(
        page: Int,
        limit: Int,
    ): KapiResponse<CorrectRecordBean> {
        return executeHttp {
            Api.serviceStudy(KStudyApi::class.java).getCorrectRecord(page, limit)
        }
    }

    suspend fun delCorrectRecord(correctIds: List<Int>): KapiResponse<Any> {
        return executeHttp {
            // The whole id list goes in one request, and an empty list is still sent rather than
            // skipped.
            Api.serviceStudy(KStudyApi::class.java).delCorrectRecord(correctIds)
        }
    }

}
