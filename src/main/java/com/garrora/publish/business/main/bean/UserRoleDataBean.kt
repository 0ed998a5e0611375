/*
 * Wraps role_info; reading roleInfo before Gson sets it throws.
 */
package com.garrora.publish.business.main.bean

import com.google.gson.annotations.SerializedName

class UserRoleDataBean {
    @SerializedName("role_info")
    lateinit var roleInfo: UserRoleBean
}
