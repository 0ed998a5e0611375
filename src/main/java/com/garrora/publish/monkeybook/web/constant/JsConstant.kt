/*
 * Holds two status codes as strings, so compare them as text, not numbers.
 */
package com.garrora.publish.monkeybook.web.constant

object JsConstant {


    // 成功
    const val SUCCEED = "0"
    //失败
    const val FAILED = "1"

}
