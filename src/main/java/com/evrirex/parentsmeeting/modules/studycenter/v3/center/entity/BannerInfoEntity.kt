/*
 * Holds one banner item that Gson fills from the JSON keys named in @SerializedName. Every field
 * is nullable, so a missing key leaves its property null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

/**
 * Because this is a data class, equals, hashCode and copy cover all ten constructor properties;
 * the itemTypeX getter is not part of them.
 */
data class BannerInfoEntity(

    @SerializedName("action")
    var action: Action?,

    /*
  *   背景图
   * */
    @SerializedName("bgImg")
    var bgImg: String?,

    /*
       * 按钮背景
     * */
    @SerializedName("buttonImg")
    var buttonImg: String?,

    /*
      * 跳转链接
    * */
    @SerializedName("buttonUrl")
    var buttonUrl: String?,

    /*
      * 按钮文字说明
    * */
    @SerializedName("buttonText")
    var buttonText: String?,

    /*
      * 是否有跳转
    * */
    @SerializedName("hasButton")
    var hasButton: String?,

    /*
 *     	底部文字说明
  * */
    @SerializedName("tips")
var tips: String?,

    /*
       中间标题标题
    * * */
    @SerializedName("title")
var title: String?,


    /*
        titleUrl跳转链接
  * * */
    @SerializedName("titleUrl")
    var titleUrl: String?,

    /*
        type  	类型
  * * */
    @SerializedName("type")
    var type: String?


) : BaseMultiItemEntity {
    /**
     * Every banner reports item type 7 to the multi-item adapter contract, whatever its type field
     * or other properties hold.
     */
    override val itemTypeX: Int get() {
        return 7
    }
}
