/*
 * Fills the ranking-upgrade animation: the grade name goes into text slot 0 and the avatar URL
 * into image layer 2, drawn with the avatar replacement helper.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.pag.util.PagConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import org.libpag.PAGFile

// 排名升级
class PraiseRankingUpgradeManager(awardType: PagTransitionEnums.ZYPraiseAwardType):PagBaseManager(awardType) {

    override fun replaceViewWithReplaceData(replaceData: Map<String, Any>, pagFile: PAGFile): PAGFile {

        // Missing or non-String values fall back to empty strings, so the text slot shows nothing
        // and the avatar URL is empty.
        val rankingName=replaceData["kRankingName"] as? String?:""
        val rankingGradeName=replaceData["kRankingGradeName"] as? String?:""
        // 链接需要为头像
        val headerUrl=replaceData["kRankingAvatar"] as? String ?:""
        BookLogger.e("PagView", "榜单头像-替换:$headerUrl   $rankingGradeName")

        // 添加文本
        PagConfigUtil.replaceTextWithText(rankingGradeName,pagFile,0,12.0f,"#FDEBA1")
        PagConfigUtil.replaceImageWithImageAvatar(headerUrl,pagFile,2)
        return pagFile
    }
}
