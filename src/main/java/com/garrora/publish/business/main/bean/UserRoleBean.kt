/*
 * Gson-mapped role id and name with a parent check.
 */
package com.garrora.publish.business.main.bean

import com.google.gson.annotations.SerializedName

class UserRoleBean {
    @SerializedName("user_role_id")
    var userRoleId: Int = 1//1:学生；2：家长
    @SerializedName("user_role_name")
    var userRoleName: String = ""

    /**
     * Any id other than 2 reads as not parent.
     */
    fun isParent(): Boolean {
        return userRoleId == 2
    }
}
