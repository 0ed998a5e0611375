/*
 * Mutable result that pairs a success or fail state with an optional error.
 */
package com.evrirex.local.webrtc.camera.core.open

open class LocalWebRtcResponse(
    var state: LocalWebRtcState?,
    var error: LocalWebRtcException? = null
)
