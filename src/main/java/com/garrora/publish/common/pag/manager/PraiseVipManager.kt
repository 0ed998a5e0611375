/*
 * Fills the VIP animation: the kVipPic URL goes into image layer 1, and text slot 0 gets a
 * sentence built from kVipDays.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.pag.util.PagConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import org.libpag.PAGFile

/**
 * vip
 */
class PraiseVipManager(awardType: PagTransitionEnums.ZYPraiseAwardType):PagBaseManager(awardType) {

    /**
     * 替换相关内容
     */
    override fun replaceViewWithReplaceData(replaceData:Map<String,Any>,pagFile: PAGFile): PAGFile {
        // 链接需要为头像
        val headerUrl= (replaceData["kVipPic"] as? String) ?:""
        BookLogger.e("PagView", "等级头像-:$headerUrl")

        // 添加图文
        PagConfigUtil.replaceImageWithImage(headerUrl,pagFile,1)



        // A missing value gives an empty string, so the text reads "获得天VIP会员权益". With "7" it reads
        // "获得7天VIP会员权益".
        val vipDays= (replaceData["kVipDays"] as? String) ?:""
        BookLogger.e("PagView", "vipDays-:$vipDays")
        // 添加文本
        PagConfigUtil.replaceTextWithText("获得" + vipDays + "天VIP会员权益",pagFile, 0, 24.0f, "#FFEBAB")
        return pagFile
    }
}
