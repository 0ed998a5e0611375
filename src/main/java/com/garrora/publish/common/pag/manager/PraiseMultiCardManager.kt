/*
 * Fills the multi-card animation with one image per URL in kPraiseCardList. The URL at list index
 * i goes into image layer i.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.pag.util.PagConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import org.libpag.PAGFile

class PraiseMultiCardManager(awardType: PagTransitionEnums.ZYPraiseAwardType):PagBaseManager(awardType) {

    override fun replaceViewWithReplaceData(replaceData: Map<String, Any>, pagFile: PAGFile): PAGFile {
        // A missing list skips all replacements, and the file plays with its built-in images.
        val imageList=replaceData["kPraiseCardList"] as List<String>?
        imageList?.forEachIndexed { index, url ->
            BookLogger.e("imgUrl","图片地址："+ url)
            PagConfigUtil.replaceImageWithImage(url, pagFile, index)
        }
        return pagFile
    }
}
