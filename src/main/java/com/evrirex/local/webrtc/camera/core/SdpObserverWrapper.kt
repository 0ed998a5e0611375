/*
 * Base SDP observer that logs each callback under the tag "tag", prefixed with the operation name;
 * subclasses call super and then add their own handling.
 */
package com.evrirex.local.webrtc.camera.core

import android.util.Log

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

abstract class SdpObserverWrapper(private val tagType: String) : SdpObserver {
    override fun onCreateSuccess(desc: SessionDescription?) {
        Log.d("tag", "$tagType->onCreateSuccess")
    }

    override fun onSetSuccess() {
        Log.d("tag", "$tagType->onSetSuccess")
    }

    override fun onCreateFailure(error: String?) {
        Log.d("tag", "$tagType->onCreateFailure")
    }

    override fun onSetFailure(error: String?) {
        Log.d("tag", "$tagType->onSetFailure")
    }
}
