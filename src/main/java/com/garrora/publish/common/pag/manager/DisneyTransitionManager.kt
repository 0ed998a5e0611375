/*
 * Plays the Disney page-transition praise animation with all of PagBaseManager's behaviour,
 * overriding only the scale mode set on the PAG view, and does nothing there while that view is
 * null.
 */
package com.garrora.publish.common.pag.manager

import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYPraiseAwardType

/**
 *  迪士尼-切页Pag点赞
 */
class DisneyTransitionManager(awardType: ZYPraiseAwardType): PagBaseManager(awardType) {
    override fun changePageScaleModel() {
        // libpag scale mode 3
        pagView?.setScaleMode(3)
    }
}
