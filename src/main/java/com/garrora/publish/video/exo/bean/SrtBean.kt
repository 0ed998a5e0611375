/*
 * Mutable record of one numbered text entry with its start and end times.
 */
package com.garrora.publish.video.exo.bean

data class SrtBean(

    var num: Long? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var text: String? = null)
