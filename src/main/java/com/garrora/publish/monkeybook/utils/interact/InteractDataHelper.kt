/*
 * Routes saving, restoring and clearing of one content item's interaction data to a server-backed
 * repository or a disk repository, chosen on each call by the item's column content type. Callers
 * build an InteractReportParamBean with convert2ReportParamBean, then pass it to the set, get or
 * clear method. The chosen repository's string result goes to the optional callback. Both
 * repositories are created once and shared by every call.
 */
package com.garrora.publish.monkeybook.utils.interact

import com.garrora.publish.monkeybook.leap.detail.bean.LectureType
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager

object InteractDataHelper {

    /**
     * Disk store for every content type that isNet rejects; it is never handed a report manager.
     */
    val currentInteractDataRepo: IInteractDataRepo = DiskInteractDataRepo()
    val netInteractDataRepo: IInteractDataRepo = NetInteractDataRepo()

    fun setInteractData(keyBean: InteractReportParamBean, msg: String?,
                        currentReportManager: AbsReportManager? = null,
                        callback: ((String) -> Unit)? = null) {
        if (isNet(keyBean)) {
            // The report manager is forwarded only on the server path; with a null callback the
            // save still runs and its result is dropped.
            netInteractDataRepo.saveData(keyBean, currentReportManager) {
                callback?.invoke(it)
            }
        } else {
            currentInteractDataRepo.saveData(keyBean) {
                callback?.invoke(it)
            }
        }
    }

    // Content types whose interaction data is kept on the server instead of on disk
    private fun isNet(keyBean: InteractReportParamBean): Boolean {
        // Matches the enum constant's ordinal written as a string, not its name, so the bean must
        // carry the index; a null or empty value is never equal and routes to disk, and reordering
        // LectureType changes which stored values match.
        return keyBean.column_content_type == LectureType.HuDongKeTang.ordinal.toString() ||
                keyBean.column_content_type == LectureType.KuoZhanYueDu.ordinal.toString() ||
                keyBean.column_content_type == LectureType.KeHouLianXi.ordinal.toString() ||
                keyBean.column_content_type == LectureType.PinDu.ordinal.toString() ||
                keyBean.column_content_type == LectureType.ShuXie.ordinal.toString() ||
                keyBean.column_content_type == LectureType.RenDu.ordinal.toString() ||
                keyBean.column_content_type == LectureType.DanCi.ordinal.toString()
    }

    fun getInteractData(keyBean: InteractReportParamBean, msg: String?,
                        currentReportManager: AbsReportManager? = null,
                        callback: ((String) -> Unit)? = null) {
        if (isNet(keyBean)) {
            // Uses the same routing as setInteractData, so data is read from the store it was
            // written to.
            netInteractDataRepo.restoreData(keyBean, currentReportManager) {
                callback?.invoke(it)
            }
        } else {
            currentInteractDataRepo.restoreData(keyBean) {
                callback?.invoke(it)
            }
        }
    }

    /**
     * Takes no callback, so completion is not reported back.
     */
    fun clearInteractData(keyBean: InteractReportParamBean) {
        if (isNet(keyBean)) {
            netInteractDataRepo.clearData(keyBean)
        } else {
            currentInteractDataRepo.clearData(keyBean)
        }
    }

    /**
     * An absent book id becomes the string "null", since toString on a null Any? returns that. For
     * example, resource_id "r1" with unionid "u9" gives unionid "r1". column_content_type is never
     * set here, so server routing needs it assigned afterwards.
     */
    fun convert2ReportParamBean(businessInfo: Map<String, Any>,
                                type: String): InteractReportParamBean {
        return InteractReportParamBean().apply {
            book_grade_unionid = businessInfo["book_grade_unionid"].toString()
            book_chapter_unionid = businessInfo["book_chapter_unionid"].toString()
            book_lecture_unionid = businessInfo["book_lecture_unionid"].toString()
            book_unit_unionid = businessInfo["book_unit_unionid"].toString()
            val sequence: String = businessInfo["resource_id"]?.toString() ?: ""
            // This falls back to unionid when resource_id is absent or empty.
            unionid = if (sequence.isEmpty()) businessInfo["unionid"].toString() else sequence
            this.type = type
        }
    }

    /**
     * Same mapping as the overload above, but type keeps its empty default, so toKey ends at the
     * bare separator unless type is set later.
     */
    fun convert2ReportParamBean(businessInfo: Map<String, Any>): InteractReportParamBean {
        return InteractReportParamBean().apply {
            book_grade_unionid = businessInfo["book_grade_unionid"].toString()
            book_chapter_unionid = businessInfo["book_chapter_unionid"].toString()
            book_lecture_unionid = businessInfo["book_lecture_unionid"].toString()
            book_unit_unionid = businessInfo["book_unit_unionid"].toString()
            val sequence = businessInfo["resource_id"]?.toString() ?: ""
            unionid = if (sequence.isEmpty()) businessInfo["unionid"].toString() else sequence
        }
    }
}
