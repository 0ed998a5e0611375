/*
 * Declares the same debug, info and error logging contract, each with a tag and a message.
 */
package com.garrora.common.player.log

interface IPlayerLog {
    fun logD(tag :String, msg :String)
    fun logI(tag :String, msg :String)
    fun logE(tag :String, msg :String)
}
