/*
 * Shared base for course cards that Gson fills from JSON. Each field is a nullable string, list or
 * nested entity keyed by its @SerializedName, so a missing key stays null. Subclasses still owe
 * itemTypeX from BaseMultiItemEntity. equals compares most of the serialized fields one by one.
 * hashCode hashes a smaller subset of those same fields, so equal cards always get equal hashes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

abstract class BaseCardEntity : BaseMultiItemEntity {

    /**
     * Action and PromptTipEntity are compared in equals through their own equals methods, so two
     * cards match here only if those classes treat the values as equal.
     */
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("brand")
    var brand: String? = null

    //直播节课流水id或直播课ID
    @SerializedName("businessId")
    var businessId: String? = null

    //直播节课状态(N:未开始,C:已结束,I:上课中)
    @SerializedName("cStatus")
    var cStatus: String? = null

    /*
    解析细分类别（
    双师（双师小班课）、
    习题课、
    小升初、
    小初衔接
    *学科明细*)
    集备:Memberships
    大课化培优（培优通用）: VipClass
    培优通用:VipCourse
     */
    @SerializedName("category")
    var category: String? = null

    @SerializedName("classCourseId")
    var classCourseId: String? = null

    @SerializedName("courseId")
    var courseId: String? = null

    @SerializedName("courseName")
    var courseName: String? = null

    @SerializedName("courseStructId")
    var courseStructId: String? = null

    @SerializedName("eTime")
    var eTime: String? = null

    @SerializedName("endTime")
    var endTime: String? = null

    @SerializedName("gradeId")
    var gradeId: String? = null

    @SerializedName("hasKnowledge")
    var hasKnowledge: String? = null

    @SerializedName("iconText")
    var iconText: List<String>? = null

    /*
       课程是否过期
    * * */
    @SerializedName("isExpired")
    var isExpired: String? = null

    /*
      新课标记
   * * */
    @SerializedName("isNewCourse")
    var isNewCourse: String? = null

    /**
     *跳转类型打点
     *1:跳转联报课程
     *2:跳转联报总页
     * */
    @SerializedName("isReturn")
    var isReturn: String? = null

    @SerializedName("jumpType")
    var jumpType: String? = null

    @SerializedName("logCourseStatus")
    var logCourseStatus: String? = null

    @SerializedName("promptTip")
    var promptTip: PromptTipEntity? = null

    /**
     * 退费课程对应的id
     * * */
    @SerializedName("retStuCouId")
    var retStuCouId: String? = null


    /*
      * isReturn=1  退费进度页面
      * isReturn=2退费页面
    * * */
    @SerializedName("returnType")
    var returnType: String? = null

    @SerializedName("sTime")
    var sTime: String? = null

    @SerializedName("service_type")
    var serviceType: String? = null

    @SerializedName("showDuration")
    var showDuration: String? = null

    @SerializedName("startTime")
    var startTime: String? = null

    //判断逻辑: N:当天,第二天;C:已结束,过期
    @SerializedName("statusType")
    var statusType: String? = null

    @SerializedName("stuCouId")
    var stuCouId: String? = null

    @SerializedName("subjectId")
    var subjectId: String? = null

    @SerializedName("teachers")
    var teachers: List<TeacherEntity>? = null

    @SerializedName("timeToFresh")
    var timeToFresh: String? = null

    /**
     *  缺省值：1.课程或直播节课详情8.成长服务9.学习进度
     * */
    @SerializedName("type")
    var type: String? = null

    //直播节课详情id
    @SerializedName("typeId")
    var typeId: String? = null

    //版本
    @SerializedName("version")
    var version: String? = null

    var centerVersion: Int? = 1

    /**
     * Stops at the first differing field. brand, category, courseStructId, logCourseStatus,
     * returnType, statusType, timeToFresh and centerVersion are never checked, so cards that
     * differ only in those count as equal.
     */
    override fun equals(o: Any?): Boolean {

        if (this === o) {
            return true
        }
        // The check accepts any BaseCardEntity, not just the same runtime class. Two different
        // subclasses with matching compared fields are therefore equal, and neither side's own
        // fields are consulted.
        if (o !is BaseCardEntity) {
            return false
        }
        if (action != o.action) {
            return false
        }
        if (businessId != o.businessId) {
            return false
        }
        if (cStatus != o.cStatus) {
            return false
        }
        if (classCourseId != o.classCourseId) {
            return false
        }
        if (courseId != o.courseId) {
            return false
        }
        if (courseName != o.courseName) {
            return false
        }
        if (endTime != o.endTime) {
            return false
        }
        if (eTime != o.eTime) {
            return false
        }
        if (gradeId != o.gradeId) {
            return false
        }
        if (hasKnowledge != o.hasKnowledge) {
            return false
        }
        // Kotlin list equality is element by element and in order. Teachers listed in a different
        // order make cards unequal, and a null list never equals an empty one.
        if (iconText != o.iconText) {
            return false
        }
        if (isExpired != o.isExpired) {
            return false
        }
        if (isNewCourse != o.isNewCourse) {
            return false
        }
        if (isReturn != o.isReturn) {
            return false
        }
        if (jumpType != o.jumpType) {
            return false
        }
        if (promptTip != o.promptTip) {
            return false
        }
        if (retStuCouId != o.retStuCouId) {
            return false
        }
        if (serviceType != o.serviceType) {
            return false
        }
        if (showDuration != o.showDuration) {
            return false
        }
        if (startTime != o.startTime) {
            return false
        }
        if (sTime != o.sTime) {
            return false
        }
        if (stuCouId != o.stuCouId) {
            return false
        }
        if (subjectId != o.subjectId) {
            return false
        }
        if (teachers != o.teachers) {
            return false
        }
        if (type != o.type) {
            return false
        }
        if (typeId != o.typeId) {
            return false
        }
        if (version != o.version) {
            return false
        }
        return true
    }

    /**
     * Built only from String fields that equals also compares, so equal cards share a hash code.
     */
    override fun hashCode(): Int {
        // listOf tolerates null entries, so a card whose seven keys are all null still hashes
        // consistently. Cards that differ only in fields outside this list collide in hash
        // buckets, but equals still tells them apart.
        return listOf(businessId, courseId, stuCouId, typeId, type, startTime, endTime).hashCode()
    }

}
