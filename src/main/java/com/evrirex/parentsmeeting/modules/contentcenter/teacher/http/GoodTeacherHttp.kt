/*
 * Builds the teacher-list request from grade and subject ids and posts it through the inherited
 * sendPost, handing the response to the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher.http

import android.content.Context

import com.evrirex.common.base.BaseHttpBusiness
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.HttpRequestParams
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.config.GoodTeacherConfig

class GoodTeacherHttp(mContext: Context) : BaseHttpBusiness(mContext) {
    fun getTeacherData(gradeId:String,subjectId:String,callback: HttpCallBack){
        // Both ids go in as body parameters, not query parameters.
        val params = HttpRequestParams()
        params.addBodyParam("gradeId",gradeId)
        params.addBodyParam("subjectId",subjectId)
        sendPost(GoodTeacherConfig.GOOD_TEACHER_LIST, params, callback)

    }
}
