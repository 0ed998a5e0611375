/*
 * Plays the VIP copy animation exactly as the file ships, because the replacement step returns the
 * file without changes.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums
import org.libpag.PAGFile

/**
 * vip文案
 */
class PraiseVipCopyManager(awardType: PagTransitionEnums.ZYPraiseAwardType):PagBaseManager(awardType) {

    /**
     * 替换相关内容
     */
    override fun replaceViewWithReplaceData(replaceData:Map<String,Any>,pagFile: PAGFile): PAGFile {
        return pagFile
    }
}
