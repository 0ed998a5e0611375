/*
 * Enumerates connection states and reasons, each with a fixed integer code from 0 to 6 in
 * declaration order, readable through getValue.
 */
package cc.dot.rtc;

public enum XesConnectReason {

    /*
     * 正在连接
     */
    connecting(0),
    /*
     * 连接成功
     */
    join_success(1),
    /*
     * 连接中断
     */
    interrupted(2),
    /*
     * 被服务器禁止
     */
    banned_by_server(3),
    /*
     * 加入失败
     */
    join_failed(4),
    /*
     * 离开频道
     */
    leave_channel(5),
    /*
     * 其他
     */
    other(6);

    private final int value;

    public int getValue() {
        return this.value;
    }

    XesConnectReason(int value) {
        this.value = value;
    }

}
