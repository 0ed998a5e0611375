/*
 * Converts a Long time to a Double by dividing by 100, so 250 gives 2.5.
 */
package com.garrora.imonkey.mkai.util

object MkAiTimeUtil {

    fun millisecondToSecond(time: Long): Double{
        return time.toDouble() / 100
    }

}
