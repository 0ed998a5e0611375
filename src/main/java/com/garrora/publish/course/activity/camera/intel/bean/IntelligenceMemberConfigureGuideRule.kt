package com.garrora.publish.course.activity.camera.intel.bean

import com.google.gson.annotations.SerializedName

/**
 * Every Int field defaults to 0 when its key is absent. For equit_type that means non-member, and
 * for hide_rule_key it means prompting every day.
 */
class IntelligenceMemberConfigureGuideRule {
    /** （提示规则） 特权类型。0-不具有拍搜拍练特权身份（非会员） 1-会员身份     */
    @SerializedName("equit_type")
    var equitType = 0
    /** （提示规则） 规则展示顺序。1-权益检验   2-试用检验  */
    @SerializedName("show_rule")
    var showRule = 0
    /** （提示规则） 剩余天数试用开始值。若剩余天数是从90天开始，则该字段取值为90。若实时剩余天数为0，则无论取值多少，该条规则均为试用规则。  */
    @SerializedName("rule_auth_day_start")
    var ruleAuthDayStart = 0

    /** （提示规则） 剩余天数试用结束值。对应rule_auth_day_start，若从90到10剩余天数均为试用规则，则该值为10。  */
    @SerializedName("rule_auth_day_end")
    var ruleAuthDayEnd = 0

    /** （提示规则） 点击事件跳转链接URL  */
    @SerializedName("url")
    var jumpUrl: String? = null

    /** （提示规则） 底部按钮文案  */
    @SerializedName("btn_txt")
    var btnTxt: String? = null

    /** （提示规则） 描述  */
    @SerializedName("desc_txt")
    var descTxt: String? = null
    /** （提示规则） 命中规则后，教师端对应的提示类型。1-底部as弹框   2-中央弹框 */
    @SerializedName("remind_type")
    var remindType = 0
    /** （提示规则） 特权体验过程中，结束弹框出现的天数规则。0-每天都提示 其他-具体取值示例：1-可用天数的第一天提示 2-可用天数第二天开始，每两天提示一次；3-可用天数的倒数第2天提示；4-可用天数的倒数第4天；  */
    @SerializedName("hide_rule_key")
    var hideRuleKey = 0

    /** （提示规则） 特权体验过程中，结束弹框出现的天数规则.整型数值，对应hidden_rule_key。注：（1）hidden_rule_val对应hidden_rule_key；（2）若hidden_rule_key为0，则该字段不需要关注。  */
    @SerializedName("hide_rule_val")
    var hideRuleVal = 0

    /** （提示规则） 体验特权的总天数（当串串从用户下单日开始算起）  */
    @SerializedName("try_rule_key")
    var tryRuleKey = 0

    /** （提示规则） 与try_rule_key相关，是体验特权的总天数；（1）当try_rule_key = 90，try_rule_val =30 表示体验30天， 300天的概念不支持；（2）当try_rule_key = 2年，try_rule_val =810 表示体验810天，360天概念不支持；  */
    @SerializedName("try_rule_val")
    var tryRuleVal = 0
    /**（提示规则）判断是否具有权益 */
    fun isHaveRights(): Boolean {
        // equit_type 2 passes here but fails checkRoleOpen, so the two checks disagree for type 2.
        return equitType == 1 || equitType == 2
    }

    /**（提示规则）判断是否vip有特权 */
    fun checkRoleOpen(): Boolean {
        return 1 == equitType
    }
}
