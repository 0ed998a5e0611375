/*
 * Provides the IPBStageOss ability, where uploadFile returns an empty string and uploadFileAsync
 * does nothing with its callback.
 */
package com.garrora.publish.lib.hostadapter.impl

import com.garrora.publish.framework.hostAbility.stage.IPBStageOss

class IPBStageOssImpl : IPBStageOss{

    override fun uploadFile(filePath: String, fileName: String, type: String): String {
        return ""
    }

    override fun uploadFileAsync(filePath: String, fileName: String, type: String, callback: IPBStageOss.IPBStageOssCallback) {
    }
}
