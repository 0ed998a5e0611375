/*
 * Gson-mapped model of one course configuration. It holds version and game index strings, one
 * entrance router, and lists of module and resource routers, each router carrying a name and an
 * md5. It also holds a remote and a local config block with the same host and router fields. Every
 * field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
package com.evrirex.common.entity

import com.google.gson.annotations.SerializedName

class CocosCourseEntity {

    @SerializedName("coursewareId")
    var coursewareId:Int?= null

    @SerializedName("version")
    var version:String?= null

    @JvmField
    @SerializedName("gameIndex")
    var gameIndex:String?= null

    @SerializedName("gameEntranceList")
    var gameEntranceList: MobbyCourseRouter?=null

    @SerializedName("gameModuleList")
    var gameModuleList:ArrayList<MobbyCourseRouter>?=null

    @SerializedName("gameResList")
    var gameResList:ArrayList<MobbyCourseRouter>?=null

    @SerializedName("remoteConfig")
     var remoteConfig:RemoteConfigDTO?=null

    @SerializedName("localConfig")
     var localConfig:LocalConfigDTO?=null

      class LocalConfigDTO {
          @SerializedName("resHost")
          var resHost: String? = null

          /**
           * The Kotlin name differs from the JSON key; Gson matches on the annotation value.
           */
          @SerializedName("dynamicResRouter")
          var dynamicResRounter: String? = null

          @SerializedName("resRouter")
          var resRouter: String? = null

          @SerializedName("entranceRouter")
          var entranceRouter: String? = null

          @SerializedName("moduleRouter")
          var moduleRouter: String? = null
    }

     class RemoteConfigDTO {
         @SerializedName("resHost")
         var resHost: String? = null

         @SerializedName("dynamicResRouter")
         var dynamicResRounter: String? = null

         @SerializedName("resRouter")
         var resRouter: String? = null

         @SerializedName("entranceRouter")
         var entranceRouter: String? = null

         @SerializedName("moduleRouter")
         var moduleRouter: String? = null
     }

    class MobbyCourseRouter {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("md5")
        var md5: String? = null
    }

}
