/*
 * Tags naming which protocol step, discover or connect, produced an error.
 */
package com.evrirex.common.blesdk.utils

object WS_ERROR_MESSAGE_TAG {

    val PROTOCOL_DISCOVER_ERROR_TAG = "PROTOCOL_DISCOVER_ERROR_TAG"

    val PROTOCOL_CONNECT_ERROR_TAG = "PROTOCOL_CONNECT_ERROR_TAG"

}
