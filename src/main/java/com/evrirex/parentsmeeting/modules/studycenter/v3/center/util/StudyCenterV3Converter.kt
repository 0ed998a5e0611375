/*
 * Parses a JSON string into a LogMsgEntity through GSONUtil; GSONUtil decides what null or
 * malformed input returns.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import com.evrirex.common.util.GSONUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.LogMsgEntity

object StudyCenterV3Converter {

    /**
     * String -> LogMsgEntity
     */
    fun convertToLogMsgEntity(logMsg: String?): LogMsgEntity? {
        return GSONUtil.fromJson(logMsg, LogMsgEntity::class.java)
    }
}
