/*
 * Declares debug, info and error logging, each taking a tag and a message.
 */
package com.garrora.common.player.log

interface ILog {
    fun logD(tag :String, msg :String)
    fun logI(tag :String, msg :String)
    fun logE(tag :String, msg :String)
}
