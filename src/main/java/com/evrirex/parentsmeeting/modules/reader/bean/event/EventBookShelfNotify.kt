/*
 * Data holder wrapping one FROM value that marks which page raised this event.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.event

data class EventBookShelfNotify(
    val from: FROM
)
