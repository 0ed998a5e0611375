package com.midatec.omni.listener;

/**
 * Connection state passed to IRtcEngineEventListener.connectionChangedToState. Each engine maps its
 * own connection states onto these five.
 */
public enum RTCConnectionStateType {
    RTCConnectionStateTypeConnecting,
    RTCConnectionStateTypeConnected,
    RTCConnectionStateTypeDisconnected,
    RTCConnectionStateTypeReconnecting,
    RTCConnectionStateTypeFailed
}
