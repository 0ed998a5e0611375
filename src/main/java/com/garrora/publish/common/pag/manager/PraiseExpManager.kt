/*
 * Fills the experience-award animation with numbers read as strings from replaceData. Text slot 0
 * shows the gained amount, slot 1 shows the formatted kPraiseTotalExpCount value, and slot 2 shows
 * the formatted sum of the two.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.pag.util.PagConfigUtil
import org.libpag.PAGFile

class PraiseExpManager(awardType: PagTransitionEnums.ZYPraiseAwardType):PagBaseManager(awardType) {

    /**
     * 替换相关内容
     */
    override fun replaceViewWithReplaceData(replaceData:Map<String,Any>,pagFile: PAGFile): PAGFile {
        val strExp=replaceData["kPraiseExpCount"] as? String ?:""
        val strTotalExp=replaceData["kPraiseTotalExpCount"] as? String ?:""
        // Missing or non-numeric strings count as 0. For example, exp "30" and total "120" give
        // "+30", formatNumber(120) and formatNumber(150).
        val currentExp=PagConfigUtil.formatNumber(strTotalExp.toLongOrNull() ?: 0L)
        val totalExp=PagConfigUtil.formatNumber((strExp.toLongOrNull() ?: 0L)+(strTotalExp.toLongOrNull() ?: 0L))
        val levelUpExp=((strExp.toIntOrNull() ?: 0)+(strTotalExp.toIntOrNull() ?: 0)).toString()

        // 添加文本
        PagConfigUtil.replaceTextWithText("+"+strExp,pagFile,0,12.0f,"#FFE789")
        PagConfigUtil.replaceTextWithText(currentExp,pagFile,1,5.0f,"#FFFFFF")
        PagConfigUtil.replaceTextWithText(totalExp,pagFile,2,5.0f,"#FFFFFF")
        return pagFile
    }
}
