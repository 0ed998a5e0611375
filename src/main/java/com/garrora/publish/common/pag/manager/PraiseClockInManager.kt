/*
 * Writes the coin and experience amounts from the replacement map into two text layers of a
 * sign-in reward PAG file, and returns the same file it received.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYPraiseAwardType
import com.garrora.publish.common.pag.util.PagConfigUtil
import org.libpag.PAGFile

/**
 * 签到、打卡奖励弹框Manager
 *
 *
 */
class PraiseClockInManager(awardType: ZYPraiseAwardType) : PagBaseManager(awardType) {
    /** 文本替换:对应指定下标进行文本替换
     * index=0经验值，index=1金币值
     */
    override fun replaceViewWithReplaceData(
        replaceData: Map<String, Any>,
        pagFile: PAGFile
    ): PAGFile {
        //1、数据准备
        val coinCount = replaceData["kPraiseCoinCount"] as? String ?: ""
        val expCount = replaceData["kPraiseExpCount"] as? String ?: ""
        //2、文本替换
        // index=1金币值，index=0经验值
        PagConfigUtil.replaceTextWithText("+${coinCount}", pagFile, 1, 7f, "#D59344")
        PagConfigUtil.replaceTextWithText("+${expCount}", pagFile, 0, 7f, "#D59344")
        return pagFile
    }
}
