/*
 * Holds one write request: service and write ids, message text, message id and retry count.
 */
package com.evrirex.common.blesdk.data

data class WriteMsgData(
    var serviceId: String,
    var writeId: String,
    var msg: String,
    var msgId: Int,
    var retryCount: Int
)
