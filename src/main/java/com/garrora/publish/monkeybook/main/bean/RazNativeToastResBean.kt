/*
 * Response bean with one nullable content string, empty by default.
 */
package com.garrora.publish.monkeybook.main.bean

class RazNativeToastResBean {
    var content: String? = "" //提示内容
}
