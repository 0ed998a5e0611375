/*
 * Fills six text layers of a coin-and-experience reward PAG file from four string values in the
 * map. The layers get the raw awards prefixed with "+", the formatted totals, and the formatted
 * sums of award plus total. The method changes the given file and returns it.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYPraiseAwardType
import com.garrora.publish.common.pag.util.PagConfigUtil
import org.libpag.PAGFile

/**
 * 金币与经验奖励Manager
 *
 *
 */
class PraiseCoinAndExpManager(awardType: ZYPraiseAwardType) : PagBaseManager(awardType) {
    /** 文本替换:对应指定下标进行文本替换
     * index=0奖励金币
     * index=1奖励经验
     * index=2奖励经验与经验总数之和
     * index=3经验总数
     * index=4奖励金币与金币总数之和
     * index=5金币总数
     */
    override fun replaceViewWithReplaceData(
        replaceData: Map<String, Any>,
        pagFile: PAGFile
    ): PAGFile {
        //1、数据准备
        val coinCount = replaceData["kPraiseCoinCount"] as? String ?: ""
        val expCount = replaceData["kPraiseExpCount"] as? String ?: ""
        val coinTotalCount = replaceData["kPraiseTotalCoinCount"] as? String ?: ""
        val expTotalCount = replaceData["kPraiseTotalExpCount"] as? String ?: ""
        //2、格式化数字文本，无法解析时按0处理
        var coinTotalText = PagConfigUtil.formatNumber(coinTotalCount.toLongOrNull() ?: 0L)
        var expTotalText = PagConfigUtil.formatNumber(expTotalCount.toLongOrNull() ?: 0L)

        // The sums use the parsed longs; for example, award "20" with total "180" gives
        // formatNumber(200), and an award of "abc" adds 0.
        val coinText = PagConfigUtil.formatNumber((coinCount.toLongOrNull() ?: 0L) + (coinTotalCount.toLongOrNull() ?: 0L))
        val expText = PagConfigUtil.formatNumber((expCount.toLongOrNull() ?: 0L) + (expTotalCount.toLongOrNull() ?: 0L))
        //3、文本替换
        PagConfigUtil.replaceTextWithText("+${coinCount}", pagFile, 0, 12f, "#FFE789")
        PagConfigUtil.replaceTextWithText("+${expCount}", pagFile, 1, 12f, "#FFE789")
        PagConfigUtil.replaceTextWithText("${expText}", pagFile, 2, 5f, "#FFFFFF")
        PagConfigUtil.replaceTextWithText("${expTotalText}", pagFile, 3, 5f, "#FFFFFF")
        PagConfigUtil.replaceTextWithText("${coinText}", pagFile, 4, 5f, "#FFFFFF")
        PagConfigUtil.replaceTextWithText("${coinTotalText}", pagFile, 5, 5f, "#FFFFFF")
        return pagFile
    }
}
