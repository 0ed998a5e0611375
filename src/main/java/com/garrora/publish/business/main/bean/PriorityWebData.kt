/*
 * Mutable notice holder: URL, agreement value and id, all nullable, with no defaults.
 */
package com.garrora.publish.business.main.bean

class PriorityWebData(
    var notice_url: String?,
    var agreement:Int?,
    var notice_id: Int?
)
