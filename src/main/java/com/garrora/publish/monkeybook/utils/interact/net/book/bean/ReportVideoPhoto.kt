/*
 * Holds one sorted video or photo entry with nullable URLs.
 */
package com.garrora.publish.monkeybook.utils.interact.net.book.bean

class ReportVideoPhoto {
    var sort: Int = 0
    var video_url: String? = ""
    var photo_url: String? = ""

}
