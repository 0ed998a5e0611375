package com.garrora.publish.common.user

import androidx.annotation.IntDef

/**
 * SOURCE retention means only lint checks the allowed values; at runtime these are plain Ints.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [UserLogoutType.NORMAL,UserLogoutType.KICKED])
annotation class UserLogoutType {
    companion object{
        const val NORMAL = 100 //正常退出
        const val KICKED = 101 //被踢退出
    }
}
