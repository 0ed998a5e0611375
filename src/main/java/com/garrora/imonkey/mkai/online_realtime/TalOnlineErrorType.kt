/*
 * Fixed error codes and messages passed to onServiceError: 970 to 973 for service and message
 * problems, 990 for socket failure.
 */
package com.garrora.imonkey.mkai.online_realtime

/**
 * 公共使用的错误code 和 msg 都写死的
 */
enum class TalOnlineErrorType(var code: Int, var msg: String) {
    OPEN_ERROR(970, "AccessId is invalid"),
    MESSAGE_ERROR(971, "Service return failed"),
    FORMAT_ERROR(972, "Message format failed"),
    INIT_ERROR(973, "Service init failed"),
    SOCKET_ERROR(990, "Socket onFailure");

}
