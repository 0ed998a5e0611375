package com.garrora.common.player.core.mode

/**
 * 错误类型枚举
 * @param code
 * @param des 描述信息
 * @param button 交互提示
 */
enum class PlayerErrCode(var code:Int,val des:String,val button:String) {
    UNKNOWN(-1,"加载失败，请重试","重试"),
    /**
     * Only NET_ERR has its own message; the other failures share one message and button.
     */
    NET_ERR(101,"网络未连接，请检查网络设置","重试"),
    AUTH_ERR(102,"加载失败，请重试","重试"),
    PLAYER_ERR(103,"加载失败，请重试","重试"),
    TOKEN_ERR(104,"加载失败，请重试","重试"),
    NO_ERR(200,"","")
}
