/*
 * Generic result callback that reports either a nullable result or an error code and message.
 */
package com.garrora.publish.common.user.listener

interface BookUserCallback<T>{
    fun onSuccess(result:T?)
    fun onFailure(code:Int, error:String?)
}
