package com.evrirex.local.webrtc.camera.core;

public final class R {
    private R() {
    }
}
