/*
 * Wraps the tab list, each tab being one CommonSource904TabData card.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

import java.util.ArrayList

data class Sections904(

        /**
         * tab列表
         */
        var sectionList: ArrayList<CommonSource904TabData>
)
