/*
 * Declares a BaseHttp subclass that adds no members of its own.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher.http

import android.content.Context

import com.evrirex.common.http.BaseHttp

class GoodTeacherManager(mContext: Context) : BaseHttp(mContext)
