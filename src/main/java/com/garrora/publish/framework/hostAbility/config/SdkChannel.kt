/*
 * Channels the SDK can run under; BookStageHelper falls back to PB.
 */
package com.garrora.publish.framework.hostAbility.config

enum class SdkChannel{
    WX,//微信小程序
    PB,//摸题点，跟随出版
    NEXT,
    UNKNOWN
}
