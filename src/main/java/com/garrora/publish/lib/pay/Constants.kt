/*
 * Holds the WeChat app id as a compile-time constant.
 */
package com.garrora.publish.lib.pay

class Constants {
    companion object{
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
