package cc.dot.rtc.inteface;

/**
 * Declaration order fixes ordinal() and compareTo, so reordering changes both.
 */
public enum  RTCEngineStatus {
    XESRTCEngineStatusNew, //房间初始化
    XESRTCEngineStatusConnecting, //正在连接加入房间
    XESRTCEngineStatusReConnecting, //重连中
    XESRTCEngineStatusConnected, //加入房间成功
    XESRTCEngineStatusDisConnected, //连接断开
    XESRTCEngineStatusFailed, //连接异常
}
