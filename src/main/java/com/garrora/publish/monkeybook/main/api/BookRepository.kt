/*
 * Fetches and submits book-learning data through the BookApi service interface: level, lecture,
 * unit, chapter and resource data, plus scene, voice, video, audio and word endpoints. Every
 * method is a suspend function. Each one obtains a BookApi proxy from Api.serviceStudy inside an
 * executeHttp block inherited from BaseRepository, and returns the KapiResponse that block
 * produces. The class declares no fields, so its methods can be called in any order, but only from
 * a coroutine. Identifiers narrow from a level id down to lecture, unit and chapter ids, and the
 * deeper calls take all of the parent ids together.
 */
package com.garrora.publish.monkeybook.main.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.AliVideoUrlInfoBean
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.monkeybook.dictionary.bean.WordList
import com.garrora.publish.monkeybook.dictionary.bean.WordListRequest
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.bean.BookChapterResult
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.EncourageInfoBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean
import com.garrora.publish.monkeybook.main.bean.ResourceListResult
import com.garrora.publish.monkeybook.main.bean.ResourceListResultX
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.main.bean.ScenesBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo
import com.garrora.publish.video.player.dot.VideoDotListBean

/**
 * Subclasses BaseRepository to reuse executeHttp. Each member maps onto a single BookApi call and
 * passes its arguments through unchanged, except where a request body is built first.
 */
class BookRepository : BaseRepository() {

    /**
     * 获取Level内容
     */
    suspend fun getLevelContent(levelId: String): KapiResponse<MkBookChapterBean> = executeHttp {
        // The service is looked up inside the executeHttp block rather than kept in a field, so
        // the lookup runs on every call. The level id is forwarded exactly as given.
        Api.serviceStudy(BookApi::class.java)
            .getLevelContent(levelId)
    }

    /**
     * 获得堂列表
     * @param levelId String
     * @return KapiResponse<RazEvaLevelBean>
     */
    suspend fun getLevelList(levelId: String): KapiResponse<RazEvaLevelBean> = executeHttp {
        // Takes the same kind of level id as getLevelContent but calls a different endpoint, and
        // the reply is parsed as RazEvaLevelBean.
        Api.serviceStudy(BookApi::class.java)
            .getLevelList(levelId)
    }

    /**
     * 获取原文阅读内容
     */
    suspend fun getLevelContentRead(levelId: String): KapiResponse<BookLevelBean> = executeHttp {
        Api.serviceStudy(BookApi::class.java)
            .getLevelContentRead(levelId)
    }

    /**
     * 获取课程详情
     */
    suspend fun getLectureDetail(levelId: String, lectureId: String): KapiResponse<BookLectureDetailBean> =
        executeHttp {
            // Both ids are forwarded in their declared order, level first. Both are String, so
            // swapping them at a call site still compiles.
            Api.serviceStudy(BookApi::class.java)
                .getLectureDetail(levelId, lectureId)
        }

    /**
     * 获取单元列表
     * @param levelUnionId String
     * @param lectureUnionId String
     */
    suspend fun getUnitList(
        levelUnionId: String,
        lectureUnionId: String
    ): KapiResponse<MkDetailUnitBean> =
        executeHttp {
            // Kotlin prefers a candidate that needs no default arguments. A two-argument call such
            // as getUnitList(a, b) therefore resolves here and not to the overload below.
            Api.serviceStudy(BookApi::class.java)
                .getUnitList(levelUnionId, lectureUnionId)
        }

    /**
     * 获取母语单元列表
     * @param levelUnionId String
     * @param lectureUnionId String
     */
    suspend fun getUnitList(
        levelUnionId: String,
        lectureUnionId: String,
        isChildListen: Int? = null
    ): KapiResponse<MkDetailUnitBean> =
        executeHttp {
            // Reached only when isChildListen is passed explicitly, for example getUnitList(a, b,
            // 1). A null value is forwarded to BookApi as is.
            Api.serviceStudy(BookApi::class.java)
                .getUnitList(levelUnionId, lectureUnionId, isChildListen)
        }

    /**
     * Fetches course info from the level union id alone, without lecture or unit ids.
     */
    suspend fun getCourseInfo(
        levelUnionId: String
    ): KapiResponse<CourseInfoBean> =
        executeHttp {
            Api.serviceStudy(BookApi::class.java)
                .getCourseInfo(levelUnionId)
        }

    /**
     * 获取章节列表
     * @param levelUnionId String
     * @param lectureUnionId String
     * @param unitUnionId String
     * @return KapiResponse<BookChapterResult>
     */
    suspend fun getChapterList(
        levelUnionId: String,
        lectureUnionId: String,
        unitUnionId: String
    ): KapiResponse<BookChapterResult> = executeHttp {
        // Needs all three parent ids, so the chapter list is scoped to one unit within one lecture
        // within one level.
        Api.serviceStudy(BookApi::class.java)
            .getChapterList(levelUnionId, lectureUnionId, unitUnionId)
    }


    /**
     * 获取资源列表
     * @param levelUnionId String
     * @param lectureUnionId String
     * @param unitUnionId String
     * @param chapterUnionId String
     * @return KapiResponse<ResourceListResult>
     */
    suspend fun getResourceList(
        levelUnionId: String?,
        lectureUnionId: String?,
        unitUnionId: String?,
        chapterUnionId: String?
    ): KapiResponse<ResourceListResult> = executeHttp {
        // Unlike getResourceListNew, every id here is nullable. Each is passed through without a
        // check, leaving null handling to BookApi and the server.
        Api.serviceStudy(BookApi::class.java)
            .getResourceList(levelUnionId, lectureUnionId, unitUnionId, chapterUnionId)
    }

    /**
     * 获取资源列表-优化版
     * @param levelUnionId String
     * @param lectureUnionId String
     * @param unitUnionId String
     * @param chapterUnionId String
     * @param sourceId String
     * @param currentId String
     * @return KapiResponse<ResourceListResultX>
     */
    suspend fun getResourceListNew(
        levelUnionId: String,
        lectureUnionId: String,
        unitUnionId: String,
        chapterUnionId: String,
        sourceId: String?,
        currentId: String?
    ): KapiResponse<ResourceListResultX> = executeHttp {
        // The four hierarchy ids are required, while sourceId and currentId may be null. All six
        // are forwarded in parameter order.
        Api.serviceStudy(BookApi::class.java)
            .getResourceListNew(levelUnionId, lectureUnionId, unitUnionId, chapterUnionId,sourceId,currentId)
    }

    /**
     * 获取视频打点列表
     * @param videoUnionId String
     * @return KapiResponse<VideoDotListBean>
     */
    suspend fun getVideoDotList(videoUnionId: String): KapiResponse<VideoDotListBean> =
        executeHttp {
            // Keyed only by the video union id, and the result is parsed as VideoDotListBean.
            Api.serviceStudy(BookApi::class.java)
                .getVideoDotList(videoUnionId)
        }

    /**
     * 语音闯关语音配置接口
     * @return KapiResponse<ScenesBean>
     */
    suspend fun getVoiceConfig(): KapiResponse<ScenesBean> = executeHttp {
        // Takes no arguments, so every call reaches the same endpoint with the same parameters.
        Api.serviceStudy(BookApi::class.java)
            .getVoiceConfig()
    }

    /**
     * 获取传送门单元列表
     * @param levelUnionId String
     * @param lectureUnionId String
     */
    suspend fun getLeapUnitList(
        levelUnionId: String,
        lectureUnionId: String
    ): KapiResponse<MkDetailUnitBean> =
        executeHttp {
            // Sends the same two-argument getUnitList request as the two-argument getUnitList
            // above, so the two methods issue identical requests for identical ids.
            Api.serviceStudy(BookApi::class.java)
                .getUnitList(levelUnionId, lectureUnionId)
        }

    /**
     * 获取提示词列表
     * @param levelUnionId String
     * @param functionType String
     */
    suspend fun getAttentList(
        levelUnionId: String,
        functionType: String
    ): KapiResponse<AttentionBean> =
        executeHttp {
            // functionType is a free String passed through unchanged, and the reply is parsed as
            // AttentionBean.
            Api.serviceStudy(BookApi::class.java)
                .getAttentList(levelUnionId, functionType)
        }

    /**
     * 获取语聊四期分组信息接口
     * @param scene_id String 场景ID 分享语聊必传
     * @param is_dsl Int 是否要触发dsl配置 默认不触发,设置为1，则触发dsl配置
     * @param book_union_id String
     * @param chapter_union_id String
     * @param jie_union_id String
     * @param book_unit_unionid String
     * @param content_union_id String
     * @param traceid String 上报链路id，优先登录中心创建的id，无id创建：时长+用户id+分享资源题目
     * @param no_check Int 跳过校验，用于非h5提拆获取语聊信息，必传1
     * @param learn_time String 是语聊场景，用于处理续做
     * @return KapiResponse<SceneInfoBean>
     */
    suspend fun getSceneInfo(
        scene_id: String,
        is_dsl: Int,
        book_union_id: String,
        chapter_union_id: String,
        jie_union_id: String,
        book_unit_unionid: String,
        content_union_id: String,
        traceid: String,
        no_check: Int,
        learn_time: String,
    ): KapiResponse<SceneInfoBean> =
        executeHttp {
            // All ten arguments are forwarded by position in their declared order. Most are
            // String, so the order must match BookApi.getSceneInfo exactly, or values reach the
            // wrong fields without any compile error.
            Api.serviceStudy(BookApi::class.java)
                .getSceneInfo(scene_id,is_dsl, book_union_id, chapter_union_id,jie_union_id, book_unit_unionid,
                    content_union_id, traceid,no_check,learn_time)
        }

    /**
     * 获取语聊四期分组信息接口
     * @param taskId String，内容的作答traceId 语聊比对和日志上报需要 -语音闯关
     * @return KapiResponse<SceneInfoBean>
     */
    suspend fun getSceneInfo(
        taskId: String?
    ): KapiResponse<SceneInfoBean> =
        executeHttp {
            // This overload sends only taskId, which may be null. It parses into the same
            // SceneInfoBean as the ten-argument form.
            Api.serviceStudy(BookApi::class.java)
                .getSceneInfo(taskId)
        }

    /**
     * 获取语言小鼓励底图和底板接口接口
     *
     * @return KapiResponse<EncourageInfoBean>
     */
    suspend fun getEncourageInfo(): KapiResponse<EncourageInfoBean> =
        executeHttp {
            // Takes no parameters, and the result is parsed as EncourageInfoBean.
            Api.serviceStudy(BookApi::class.java)
                .getEncourageInfo()
        }

    /**
     * 根据视频id获取对应的播放url
     * @param fid String
     * @param appid Int?
     * @param retoken String
     * @param expire_time Long
     * @return KapiResponse<AliVideoUrlInfoBean>
     */
    suspend fun getAliVideoUrl(
        fid: String,
        appid: Int?,
        retoken: String,
        expire_time: Long
    ): KapiResponse<AliVideoUrlInfoBean> =
        executeHttp {
            // appid may be null and is forwarded as is. expire_time stays a Long from the caller
            // through to BookApi.
            Api.serviceStudy(BookApi::class.java)
                .getAliVideoUrl(fid, appid, retoken,expire_time)
        }

    /**
     * 获取音频播放信息
     * @param levelUnionId String
     * @param lectureUnionId String
     * @param audioUnionId String
     * @return KapiResponse<AlbumMusicInfo>
     */
    suspend fun getAudioInfo(
        levelUnionId: String,
        lectureUnionId: String,
        audioUnionId: String
    ): KapiResponse<AlbumMusicInfo> =
        executeHttp {
            // Packs the three ids into one AudioInfoRequest body, in the same order as the method
            // parameters.
            val request = AudioInfoRequest(levelUnionId, lectureUnionId, audioUnionId)
            Api.serviceStudy(BookApi::class.java)
                .getAudioInfo(request)
        }

    /**
     * 获取单词列表
     * @return KapiResponse<WordList>
     */
    suspend fun wordAppList(
        bookUnionId: String,
        learningStatus: Int = 0
    ): KapiResponse<WordList> =
        executeHttp {
            // WordListRequest takes learningStatus first and bookUnionId second, the reverse of
            // this method's parameters. learningStatus is 0 when the caller omits it.
            val request = WordListRequest(learningStatus, bookUnionId)
            Api.serviceStudy(BookApi::class.java)
                .wordAppList(request)
        }


    /**
     * 上传单词结果
     * @param wordBean WordBean
     */
    suspend fun wordAppReport(
        wordBean: WordBean
    ): KapiResponse<String> =
        executeHttp {
            // The whole WordBean is sent as given, and the response body is typed as a plain
            // String.
            Api.serviceStudy(BookApi::class.java)
                .wordAppReport(wordBean)
        }
}
