/*
 * Builds tracking payloads for the study center screens and sends them through XrsBury as show
 * (exposure) or click events. Each public method starts from a fresh map holding the current
 * user's student id under "userid", adds its own fields, and passes the map to showBury4id or
 * clickBury4id. Most methods use a fixed event id; the advert methods take both the event id and
 * the extra fields from a LogMsgEntity. The class keeps no state, so its methods can be called in
 * any order.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.business.UserBll
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.LogMsgEntity

class StudyCenterV3BuryHelper {

    /**
     * Returns a new map on every call, so fields added for one event never carry over into
     * another; the student id is read at each call rather than cached here.
     */
    private fun obtainCommonParams(): HashMap<String, String?> {
        return hashMapOf("userid" to UserBll.getInstance().myUserInfoEntity.stuId)
    }

    fun showPullDownRefresh() {
        val map = obtainCommonParams()
        // pagePosition is always "1" for this event.
        map["pagePosition"] = "1"
        XrsBury.showBury4id("show_pull-downRefresh", map)
    }

    fun showFunctionEntrance(functionEntranceName: String?) {
        val map = obtainCommonParams()
        map["functionEntranceName"] = functionEntranceName
        XrsBury.showBury4id("show_learningCenter_functionEntrance", map)
    }

    fun clickFunctionEntrance(functionEntranceName: String?) {
        val map = obtainCommonParams()
        map["functionEntranceName"] = functionEntranceName
        XrsBury.clickBury4id("click_learningCenter_functionEntrance", map)
    }

    fun showCourseFilter(type: String?, optionId: String?, optionName: String?) {
        val map = obtainCommonParams()
        // The type argument is sent under the key clickPosition, in both the show and click filter
        // events.
        map["clickPosition"] = type
        map["optionId"] = optionId
        map["optionName"] = optionName
        XrsBury.showBury4id("show_learningCenter_courseFilter", map)
    }

    fun clickCourseFilter(type: String?, optionId: String?, optionName: String?) {
        val map = obtainCommonParams()
        map["clickPosition"] = type
        map["optionId"] = optionId
        map["optionName"] = optionName
        XrsBury.clickBury4id("click_learningCenter_courseFilter", map)
    }

    fun showCourseCard(
        courseStatus: String?,
        courseStructId: String?,
        promptTipStatus: String?,
        subjectId: String?,
        stuCouId: String?,
        courseId: String?,
    ) {
        val map = obtainCommonParams()
        map["courseStatus"] = courseStatus
        map["courseStructId"] = courseStructId
        map["promptTipStatus"] = promptTipStatus
        map["subjectId"] = subjectId
        map["stuCouId"] = stuCouId
        map["courseId"] = courseId
        XrsBury.showBury4id("show_learningCenter_courseCard", map)
    }

    fun clickCourseCard(
        clickPosition: String?,
        courseStatus: String?,
        courseType: String?,
        status: String?,
        subjectId: String?,
        stuCouId: String?,
        courseId: String?,
    ) {
        val map = obtainCommonParams()
        map["clickPosition"] = clickPosition
        map["courseStatus"] = courseStatus
        map["courseType"] = courseType
        map["status"] = status
        map["subjectId"] = subjectId
        map["stuCouId"] = stuCouId
        map["courseId"] = courseId
        XrsBury.clickBury4id("click_learningCenter_courseCard", map)
    }

    /**
     * Handles both the exposure and the click of the guidance course card; isClick chooses the
     * event id and whether showBury4id or clickBury4id is called.
     */
    fun brandCourseCard(
        clickPosition: String?,
        courseStatus: String?,
        courseStructId: String?,
        promptTipStatus: String?,
        subjectId: String?,
        stuCouId: String?,
        courseId: String?,
        brandId: String?,
        isClick: Boolean
    ) {
        val map = obtainCommonParams()
        // clickPosition is added only for clicks; on a show event the argument is ignored and the
        // key is left out of the map.
        if (isClick) {
            map["clickPosition"] = clickPosition
        }
        map["courseStatus"] = courseStatus
        map["courseStructId"] = courseStructId
        map["promptTipStatus"] = promptTipStatus
        map["subjectId"] = subjectId
        map["stuCouId"] = stuCouId
        map["courseId"] = courseId
        map["brandId"] = brandId
        if (isClick) {
            XrsBury.clickBury4id("click_learningCenter_guidanceCourseCard", map)
        } else {
            XrsBury.showBury4id("show_learningCenter_guidanceCourseCard", map)
        }
    }

    /**
     * Copies each entry of showBusinessInfo into the payload when it is a Map, turning keys and
     * values into text with string templates, so a null value becomes "null". If logMsg is null or
     * showBusinessInfo is not a Map, only userid is sent, and the event id passed on may be null.
     */
    fun showAdvert(logMsg: LogMsgEntity?) {
        val map = obtainCommonParams()
        (logMsg?.showBusinessInfo as? Map<*, *>)?.forEach {
            // Entries are written after the common field, so a business key named "userid"
            // replaces the student id.
            map["${it.key}"] = "${it.value}"
        }
        XrsBury.showBury4id(logMsg?.showId, map)
    }

    fun clickAdvert(logMsg: LogMsgEntity?) {
        val map = obtainCommonParams()
        (logMsg?.clickBusinessInfo as? Map<*, *>)?.forEach {
            map["${it.key}"] = "${it.value}"
        }
        XrsBury.clickBury4id(logMsg?.clickId, map)
    }

    fun showListFoldSwitch(switchName: String?, clickContent: String?) {
        val map = obtainCommonParams()
        map["switchName"] = switchName
        map["clickContent"] = clickContent
        XrsBury.showBury4id("show_learningCenter_listFoldSwitch", map)
    }

    fun clickListFoldSwitch(switchName: String?, clickContent: String?) {
        val map = obtainCommonParams()
        map["switchName"] = switchName
        map["clickContent"] = clickContent
        XrsBury.clickBury4id("click_learningCenter_listFoldSwitch", map)
    }

    fun showClassReminderRefresh() {
        // Sends only the common userid field.
        val map = obtainCommonParams()
        XrsBury.showBury4id("show_learningCenter_classReminderRefresh", map)
    }

    fun clickClassReminderRefresh() {
        val map = obtainCommonParams()
        XrsBury.clickBury4id("click_learningCenter_classReminderRefresh", map)
    }
}
