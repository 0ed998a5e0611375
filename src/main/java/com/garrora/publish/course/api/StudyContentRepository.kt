/*
 * Wraps both KCourseApi calls in BaseRepository.executeHttp. Each call gets the service from
 * Api.service and hands back the response wrapper. Arguments pass through unchanged, so a null
 * min_column_id reaches Retrofit as null and is omitted from the query.
 */
package com.garrora.publish.course.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean
import com.garrora.publish.framework.network.Api

class StudyContentRepository : BaseRepository() {

    /**
     * 获取教材内容
     */
    suspend fun getStudyContent(unionid: String): KapiResponse<StudyContentListBean> {
        return executeHttp { Api.service(KCourseApi::class.java).getStudyContent(unionid) }
    }

    /**
     * 获取教材列表
     */
    suspend fun getStudyContentResourceList(min_column_id: String?, big_column_id: String): KapiResponse<StudyContentResourceListBean> {
        return executeHttp { Api.service(KCourseApi::class.java).getResourceList(min_column_id, big_column_id) }
    }
}
