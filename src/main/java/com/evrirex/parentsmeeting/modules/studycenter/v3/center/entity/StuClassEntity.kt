/*
 * Wraps a nullable list of LiveNoticeEntity items named bellList.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity

data class StuClassEntity(
        var bellList: List<LiveNoticeEntity>?
)
