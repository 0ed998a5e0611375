/*
 * Declares one callback a screen implements to replace its content using a chapter child, a
 * lecture detail, or neither.
 */
package com.garrora.publish.monkeybook.leap.detail.frag.base

import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

/**
 *
 * 动态替换content内容
 *
 */
interface IRefresh {
    fun refresh(
        child: MkDetailUnitBean.ChapterInfo.Child? = null,
        bookLectureDetailBean: BookLectureDetailBean? = null
    )
}
