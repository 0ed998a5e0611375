/*
 * Converts several server response shapes into one BookLectureDetailBean whose resourceList holds
 * ClassroomResourceBean entries, so later code can treat every lecture the same way.
 * ResourceListResult is copied field by field, and each of its resources gets the lecture's ids
 * stamped on through withBaseInfo. ResourceListResultX is first patched by mergeCoursewareInfo,
 * which adds courseware_info to GTVD and GTAD items, and then each item's first resource is
 * converted. MkDetailUnitBean.mergeRazData builds entries with fallback defaults for every source
 * item and flags the lecture with hasRaz.
 */
package com.garrora.publish.monkeybook.main.ext

import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.main.bean.ResourceListResult
import com.garrora.publish.monkeybook.main.bean.ResourceListResultX
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

// 拷贝Bean 基本数据
fun BookLectureDetailBean.withBaseInfo(): BookLectureDetailBean {
    // Only the ids, resource type, title and image are copied. Background, resource list and the
    // other fields keep whatever the no-argument constructor gives them.
    val bean = BookLectureDetailBean()
    bean.levelId = this.levelId
    bean.lectureId = this.lectureId
    bean.levelUnionId = this.levelUnionId
    bean.lectureUnionId = this.lectureUnionId
    bean.unitUnionId = this.unitUnionId
    bean.chapterUnionId = this.chapterUnionId
    bean.resourceType = this.resourceType
    bean.lectureTitle = this.lectureTitle
    bean.lectureImg = this.lectureImg
    return bean
}

/**
 * Mutates the receiver in place and returns nothing. It copies ids and resourceType but leaves
 * title and image untouched.
 */
fun ClassroomResourceBean.withBaseInfo(detailBean: BookLectureDetailBean) {
    this.levelId = detailBean.levelId
    this.lectureId = detailBean.lectureId
    this.levelUnionId = detailBean.levelUnionId
    this.lectureUnionId = detailBean.lectureUnionId
    this.unitUnionId = detailBean.unitUnionId
    this.chapterUnionId = detailBean.chapterUnionId
    this.resourceType = detailBean.resourceType
}

/**
 * 模糊数据转化，以便统一处理
 */
fun ResourceListResult.changeToLectureDetail(): BookLectureDetailBean {
    val cList = this.coursewareList
    // A missing coursewareList gives an empty resource type instead of null.
    val resourceType = cList?.resourceType ?: ""
    val bean = BookLectureDetailBean()
    bean.levelId = this.levelId
    bean.levelUnionId = this.levelUnionId
    bean.lectureId = this.lectureId
    bean.lectureUnionId = this.lectureUnionId

    bean.unitUnionId = this.unitUnionId
    bean.chapterUnionId = this.chapterUnionId
    bean.resourceType = resourceType

    bean.lectureTitle = this.lectureTitle
    bean.lectureImg = this.lectureImg
    bean.bgColor = this.bgColor
    bean.bgImg = this.bgImg
    bean.hbgImg = this.hbgImg
    bean.pictureBookType = this.pictureBookType
    // A null coursewareList or resourceList yields an empty list, so bean.resourceList is never
    // null here.
    val resourceList = cList?.resourceList ?: ArrayList<ClassroomResourceBean>()
    val resourceType1 = cList?.resourceType
    val newList = ArrayList<ClassroomResourceBean>()
    // The items are the source's own objects, changed in place and then re-added. The original
    // ResourceListResult therefore sees the same changes.
    resourceList.forEach { item ->
        // 处理基本信息
        item.withBaseInfo(bean)
        // This overwrites the resourceType set by withBaseInfo with the same value, because both
        // come from cList.resourceType with an empty-string fallback.
        item.resourceType = resourceType1 ?: ""
        newList.add(item)
    }
    bean.resourceList = newList
    return bean
}

// 转化：ResourceListResultX -> BookLectureDetailBean
fun ResourceListResultX.changeXToLectureDetail(): BookLectureDetailBean? {
    try {
        // mergeCoursewareInfo patches this object in place and returns it, so newBean and this are
        // the same instance.
        val newBean = mergeCoursewareInfo(this)
        BookLogger.e("TAG", "原始数据:" + newBean.source_list)
        val list = ArrayList<ClassroomResourceBean>()
        newBean.source_list?.run {
            if (ObjectUtils.isNotEmpty(this)) {
                for (item in this) {
                    // Only the first entry of each resource_list is read. An empty list throws
                    // here, and the catch below turns that into a null result for the whole
                    // conversion.
                    val resourceItem = item.resource_list?.get(0)
                    BookLogger.e("原始数据resourceItem:" + resourceItem)
                    // GTVD and GTAD items always carry courseware_info after the merge step. Other
                    // types pass this check only if the server sent the field.
                    if (resourceItem?.courseware_info != null) {
                        // courseware_info 作为标识，如果没有，证明数据不对
                        val resourceBean = ClassroomResourceBean(
                            unionId = resourceItem.unionId ?: "",
                            levelId = newBean.book_grade_id,
                            levelUnionId = newBean.book_grade_unionid,
                            lectureId = newBean.book_lecture_id,
                            lectureUnionId = newBean.book_lecture_unionid,
                            unitUnionId = newBean.book_unit_unionid,
                            chapterUnionId = newBean.book_chapter_unionid,
                            resourceType = resourceItem.content_type,
                            title = resourceItem.courseware_info?.title ?: "",
                            desc = resourceItem.courseware_info?.desc ?: "",
                            img = resourceItem.courseware_info?.img ?: "",
                            isFinish = resourceItem.courseware_info?.is_finish ?: "2",
                            url = resourceItem.courseware_info?.url ?: "",
                            isWorks = resourceItem.courseware_info?.is_work ?: "",
                            coursewareType = resourceItem.courseware_info?.courseware_type ?: "",
                            evaluationType = resourceItem.courseware_info?.evaluation_type ?: "0",
                            cocosViewMode = resourceItem.courseware_info?.cocos_view_mode
                                ?: "horizontal",
                            isRaz = newBean.book_is_raz,
                            business_info = resourceItem.courseware_info?.business_info,
                            sourceListX = item,
                            isSelected = "1" == resourceItem.is_selected,
                            view_status = resourceItem.view_status
                        )
                        BookLogger.e("TAG", "最开始原始数据 view_status:${resourceItem.view_status},isSelected:${resourceItem.is_selected}")
                        list.add(resourceBean)
                    } else {
                        // Conversion stops at the first item without courseware_info, and every
                        // later item is dropped. For items A (valid), B (missing) and C (valid),
                        // the list holds only A.
                        break
                    }
                }
            }
        }

        // resourceType and pictureBookType are not passed here, unlike in changeToLectureDetail.
        return BookLectureDetailBean(
            levelId = newBean.book_grade_id,
            levelUnionId = newBean.book_grade_unionid,
            bgColor = newBean.bg_color,
            bgImg = newBean.bg_img,
            hbgImg = newBean.hbg_img,
            lectureId = newBean.book_lecture_id,
            lectureUnionId = newBean.book_lecture_unionid,
            lectureTitle = newBean.book_lecture_title,
            lectureImg = newBean.book_lecture_img,
            resourceList = list,
            unitUnionId= newBean.book_unit_unionid,
            chapterUnionId = newBean.book_chapter_unionid,
            isRaz = newBean.book_is_raz
        )
    } catch (e: Exception) {
        // Any exception during the merge or the conversion ends with the null return below.
        BookLogger.e("mergeDate Err:", e.toString())
    }
    return null
}

/**
 * 模拟数据填充
 */
private fun mergeCoursewareInfo(bean: ResourceListResultX): ResourceListResultX {
    // If an exception occurs partway through, the items already patched keep their new
    // courseware_info and the bean is still returned.
    try {
        bean.source_list?.run {
            this.forEach { item ->
                // 处理内层
                item.resource_list?.forEach { resourceItem ->
                    // 处理视频资源
                    if (resourceItem.content_type == "GTVD"
                        || resourceItem.content_type == "GTAD") {
                        // Any courseware_info the server sent for these types is replaced by this
                        // generated one.
                        val courseware_info = WebCallbackBean.CourseWareInfo()
                        courseware_info.unionid = resourceItem.unionid
                        courseware_info.title = resourceItem.title
                        courseware_info.courseware_type = ""
                        // view_status 3 maps to is_finish "1", and every other status maps to "0".
                        // The "2" fallback in changeXToLectureDetail therefore never applies to
                        // these items.
                        courseware_info.is_finish = if (resourceItem.view_status == 3) "1" else "0"
                        courseware_info.is_selected = resourceItem.is_selected

                        courseware_info.desc = ""
                        courseware_info.img = ""
                        courseware_info.url = ""
                        courseware_info.is_work = ""
                        // These empty strings are non-null, so the "0" and "horizontal" fallbacks
                        // in changeXToLectureDetail do not apply. Video and audio items end up
                        // with evaluationType "" and cocosViewMode "".
                        courseware_info.evaluation_type = ""
                        courseware_info.business_info = mapOf()
                        courseware_info.cocos_view_mode = ""

                        resourceItem.courseware_info = courseware_info
                    }
                }
            }
        }
    } catch (e: Exception) {
        BookLogger.e("mergeDate Error:", e.toString())
    }
    return bean
}

fun MkDetailUnitBean.mergeRazData(list: List<MkBookChapterResourceListBean.SourceListX>): BookLectureDetailBean {
    val newList = ArrayList<ClassroomResourceBean>()
    // An empty list still returns a lecture bean, just with an empty resourceList.
    if (ObjectUtils.isNotEmpty(list)) {
        list.forEach { innerItem ->
            val resourceItem = innerItem.resource_list?.getOrNull(0)
            // Only the first entry of each resource_list is read. A missing or empty list, or a
            // missing courseware_info, falls back to the defaults, so every source item yields a
            // bean.
            val bean = ClassroomResourceBean(
                unionId = resourceItem?.unionId ?: "",
                levelId = book_grade_id?.toString() ?: "",
                levelUnionId = book_grade_unionid,
                lectureId = book_lecture_id?.toString() ?: "",
                lectureUnionId = book_lecture_unionid,
                resourceType = resourceItem?.content_type ?: "",
                title = resourceItem?.courseware_info?.title ?: "",
                desc = resourceItem?.courseware_info?.desc ?: "",
                img = resourceItem?.courseware_info?.img ?: "",
                isFinish = resourceItem?.courseware_info?.is_finish ?: "2",
                url = resourceItem?.courseware_info?.url ?: "",
                isWorks = resourceItem?.courseware_info?.is_work  ?: "",
                coursewareType = resourceItem?.courseware_info?.courseware_type ?: "",
                evaluationType = resourceItem?.courseware_info?.evaluation_type  ?: "0",
                business_info = resourceItem?.courseware_info?.business_info,
                sourceListX = innerItem,
                view_status = resourceItem?.view_status ?: 1,
                isVideo = true,
                isSelected = "1" == resourceItem?.is_selected,
                cocosViewMode = resourceItem?.courseware_info?.cocos_view_mode ?: "horizontal"
            )

            newList.add(bean)
        }
    }

    // Unlike the other conversions, unitUnionId, chapterUnionId and isRaz are not set here. A null
    // book_grade_id or book_lecture_id becomes an empty string.
    return BookLectureDetailBean(
        levelId = book_grade_id?.toString() ?: "",
        levelUnionId = book_grade_unionid,
        bgColor = bg_color,
        bgImg = bg_img,
        hbgImg = hbg_img,
        lectureId = book_lecture_id?.toString() ?: "",
        lectureUnionId = book_lecture_unionid,
        lectureTitle = book_lecture_title,
        lectureImg = book_lecture_img,
        hasRaz = true,
        resourceList = newList
    )
}
