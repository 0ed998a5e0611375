/*
 * Models one advertisement item that Gson fills from JSON. Each field is read from the JSON key
 * named in its annotation. Every field is nullable, so any key can be missing, and readers must
 * handle null. The entity joins the multi-item list as an advertisement row through
 * BaseMultiItemEntity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.constant.StudyCenterViewType
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity

/**
 * 广告
 */
data class AdvertEntity(
    @SerializedName("actionText")
    var actionText: String?,
    @SerializedName("advUrl")
    var advUrl: String?,
    @SerializedName("contents")
    var contents: String?,
    @SerializedName("jumpUrl")
    var jumpUrl: String?,
    @SerializedName("logMsg")
    var logMsg: LogMsgEntity?,
    @SerializedName("subtitle")
    var subtitle: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("subject")
    var subject: String?,
    @SerializedName("btnText")
    var btnText: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("subjectId")
    var subjectId: String?,
    @SerializedName("subjectName")
    var subjectName: String?,
) : BaseMultiItemEntity {

    /**
     * This value is fixed whatever the type field holds, so the ad layout variant has to be chosen
     * from type elsewhere.
     */
    override val itemTypeX: Int get() = StudyCenterViewType.ADVERTISEMENT
}
