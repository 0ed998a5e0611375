/*
 * Gson wrapper holding a nullable list of course configurations under ccConfigs.
 */
package com.evrirex.common.entity

import com.google.gson.annotations.SerializedName

class CocosDramaEntity {

    @SerializedName("ccConfigs")
    var ccConfigs:List<CocosCourseEntity>?=null

}
