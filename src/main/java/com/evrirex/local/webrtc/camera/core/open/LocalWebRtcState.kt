/*
 * The two outcomes a response can report: succeeded or failed.
 */
package com.evrirex.local.webrtc.camera.core.open

enum class LocalWebRtcState {
    /**
     * 成功
     */
    Success,

    /**
     * 失败
     */
    Fail
}
