/*
 * Unchecked exception carrying a message and an optional cause for failures.
 */
package com.evrirex.local.webrtc.camera.core.open

class LocalWebRtcException(msg: String, e: Throwable? = null) : RuntimeException(msg, e)
