/*
 * Generic section wrapper parsed by Gson: a title, raw isFold and isFoldUp strings, and
 * courseList, which holds cards of the subclass's element type T bounded by BaseCardEntity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

import com.google.gson.annotations.SerializedName

abstract class BaseCoursesEntity<T : BaseCardEntity> {
    /*
        课程列表
     * * */
    @SerializedName("courseList")
    var courseList: List<T>? = null

    /**
     * 是否折叠  isFold：0代表不折叠，1代表折叠，默认不折叠
     */
    @SerializedName("isFold")
    var isFold: String? = null

    /*
    * *  说明：isFoldUp：0代表不折叠，1代表折叠，默认不折叠
    * */
    @SerializedName("isFoldUp")
    var isFoldUp: String? = null

    /*
         *标题
      * * */
    @SerializedName("title")
    var title: String? = null


}
