/*
 * Describes one card: the click behaviour and style id of its items, its name, its top header and
 * the items it lists.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

import java.util.ArrayList

/**
 * As a data class, equality, hashing and copy cover all five constructor fields.
 */
data class CommonSource904TabData(

        /**
         * 卡片中item的点击行为
         */
        var type: Int,

        /**
         * 卡片模块名字
         */
        var cardName: String,

        /**
         * 卡片中item的样式id
         */
        var templateId: Int,

        /**
         *  顶部标题
         */
        var headerMsg: HeaderMsg904,

        var itemList: ArrayList<SubItemMsg>

) : BuryParameterBean()
