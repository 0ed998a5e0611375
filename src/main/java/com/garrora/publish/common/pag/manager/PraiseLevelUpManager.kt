/*
 * Puts the kAfterGradeIcon image URL into image layer 8 of the level-up animation. A missing or
 * non-String value becomes an empty URL, and the file is returned for playback.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.pag.util.PagConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import org.libpag.PAGFile

class PraiseLevelUpManager(awardType: PagTransitionEnums.ZYPraiseAwardType):PagBaseManager(awardType) {
    override fun replaceViewWithReplaceData(replaceData: Map<String, Any>, pagFile: PAGFile): PAGFile {
        // 链接需要为头像
        val headerUrl= (replaceData["kAfterGradeIcon"] as? String)?:""



        BookLogger.e("PagView", "等级头像-:$headerUrl")

        // 替换图片
        PagConfigUtil.replaceImageWithImage(headerUrl,pagFile,8)
        return pagFile
    }
}
