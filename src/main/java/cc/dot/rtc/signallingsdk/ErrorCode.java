/*
 * Integer result codes returned by the signalling manager's lifecycle calls. 0 means success and
 * 99 is the catch-all; Result_Fail also reaches HTTP failure callbacks.
 */
package cc.dot.rtc.signallingsdk;

public class ErrorCode {
    /* 成功 */
    public static final int Result_OK = 0;
    /* 已经登录 */
    public static final int Result_AlreadyLogin = 1;
    /* 未登录 */
    public static final int Result_NotLogin = 2;
    /* 无效参数 */
    public static final int Result_InvalidPara = 3;
    /* 未初始化 */
    public static final int Result_Uninit = 4;
    /* 操作失败 */
    public static final int Result_Fail = 5;
    /* 其他错误 */
    public static final int Result_Other = 99;
}
