/*
 * Gson target for the page's JSON answer: type name and SDP text.
 */
package com.evrirex.local.webrtc.camera.core

data class WebSessionDescription(
    val type: String,
    val sdp: String?
)
