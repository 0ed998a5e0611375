/*
 * Integer connection states kept in the manager's status and passed to ISignallingListener. The
 * manager reports ABORTED to the listener but does not store it itself.
 */
package cc.dot.rtc.signallingsdk;

public class SignallingState {
    /**
     * 未连接状态
     */
    public static final int DISCONNECTED = 0;
    /**
     * 连接中状态
     */
    public static final int CONNECTING = 1;
    /**
     * 已连接状态
     */
    public static final int CONNECTED = 2;
    /**
     * 正在重连状态
     */
    public static final int RECONNECTING = 3;
    /**
     * 连接中止状态
     */
    public static final int ABORTED = 4;
}
