/*
 * Describes how a logout should be carried out: login type, user role, logout type, a prompt text
 * and a post-logout handling type. These default to 2, 1, 100, an empty string and 1. It can be
 * built either with the no-arg constructor and direct field writes, or through builder(), whose
 * chained setters fill one wrapped config.
 */
package com.garrora.publish.common.user.bean

import java.io.Serializable

/**
 * describe: 退出登录配置信息
 */
class UserLogoutConfig:Serializable {
    /**
     * 登录类型
     */
    var loginType  = 2
    /**
     * 用户角色类型
     */
    var userRole = 1
    /**
     * 退出登录类型
     */
    var logoutType:Int = 100

    /**
     * 退出时的提示信息
     */
    var trips:String = ""
    /**
     * 退出后的处理类型
     */
    var processType:Int = 1

    companion object{
        fun builder():UserLogoutConfigBuilder{
            return UserLogoutConfigBuilder()
        }
    }

    override fun toString(): String {
        return "UserLogoutConfig(loginType=$loginType, userRole=$userRole, logoutType=$logoutType, trips='$trips', processType=$processType)"
    }
    class UserLogoutConfigBuilder:Serializable {
        private val config:UserLogoutConfig = UserLogoutConfig()
        /**
         * The value passed as isJumpLogin is stored unchanged as loginType.
         */
        fun loginType(isJumpLogin:Int):UserLogoutConfigBuilder{
            config.loginType = isJumpLogin
            return this
        }
        fun userRole(userRole:Int):UserLogoutConfigBuilder{
            config.userRole = userRole
            return this
        }
        fun logoutType(logoutType:Int):UserLogoutConfigBuilder{
            config.logoutType = logoutType
            return this
        }

        fun trips(trips:String):UserLogoutConfigBuilder{
            config.trips = trips
            return this
        }
        fun processType(processType:Int):UserLogoutConfigBuilder{
            config.processType = processType
            return this
        }
        /**
         * Returns the wrapped instance itself, not a copy, so setters called after build still
         * change the config already handed out.
         */
        fun build(): UserLogoutConfig {
            return config
        }
    }
}
