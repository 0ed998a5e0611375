/*
 * Holds one template block for a multi-type adapter list, with itemList carrying its entries
 * untyped and the companion naming the numeric area codes 701 to 706.
 */
package com.evrirex.parentsmeeting.modules.reader.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 模板对象实体
 */
class RdMainItem: MultiItemEntity {
    var itemList:List<Any>? = null

    companion object{
        // 免费阅读
        const val FREE_READING_AREA:Int = 701
        // banner广告
        const val BANNER_AD_AREA:Int = 702
        // 书架
        const val BOOKSHELF_AREA:Int = 703
        // 书单推荐
        const val BOOK_LIST_RECOMMENDATION_AREA:Int = 704
        // 课程推荐
        const val COURSE_RECOMMENDATION_AREA:Int = 705
        // 会员广告位
        const val MEMBER_AREA:Int = 706

    }
    private var templateId = 0

    var headerMsg: HeaderMsg? = null

    /**
     * The adapter picks the view type from the private templateId, which starts at 0.
     */
    override fun getItemType(): Int = templateId
}
