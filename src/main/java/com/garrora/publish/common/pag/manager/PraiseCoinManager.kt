/*
 * Fills three text layers of a coin reward PAG file: the award prefixed with "+", the formatted
 * total, and the formatted sum of award plus total. It returns the same file.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYPraiseAwardType
import com.garrora.publish.common.pag.util.PagConfigUtil
import org.libpag.PAGFile

/**
 * 金币奖励Manager
 *
 *
 */
class PraiseCoinManager(awardType: ZYPraiseAwardType) : PagBaseManager(awardType) {
    /** 文本替换:对应指定下标进行文本替换
     * index=0奖励金币，
     * index=1奖励金币与金币总数之和
     * index=2金币总数
     */
    override fun replaceViewWithReplaceData(
        replaceData: Map<String, Any>,
        pagFile: PAGFile
    ): PAGFile {
        //1、数据准备
        val coinCount = replaceData["kPraiseCoinCount"] as? String ?: ""
        val coinTotalCount = replaceData["kPraiseTotalCoinCount"] as? String ?: ""
        //2、格式化数字文本，无法解析时按0处理
        val coinTotalText = PagConfigUtil.formatNumber(coinTotalCount.toLongOrNull() ?: 0L)
        // Unparseable parts count as 0; for example, award "50" with the total key missing gives
        // formatNumber(50) for both the sum and the award.
        val coinText = PagConfigUtil.formatNumber((coinCount.toLongOrNull() ?: 0L) + (coinTotalCount.toLongOrNull() ?: 0L))
        //3、文本替换
        PagConfigUtil.replaceTextWithText("+${coinCount}", pagFile, 0, 12f, "#FFE789")
        PagConfigUtil.replaceTextWithText("${coinTotalText}", pagFile, 2, 5f, "#FFFFFF")
        PagConfigUtil.replaceTextWithText("${coinText}", pagFile, 1, 5f, "#FFFFFF")
        return pagFile
    }
}
