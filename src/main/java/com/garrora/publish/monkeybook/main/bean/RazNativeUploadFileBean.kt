/*
 * Holds a nullable list of url and contentId items plus code and message strings.
 */
package com.garrora.publish.monkeybook.main.bean

class RazNativeUploadFileBean {
    var list: MutableList<Item>? = null //列表
    var code: String? = "0"
    var msg: String? = ""

    data class Item(
        var url: String? = "", // 图片url
        var contentId: String? = "", // 图片id
    )
}
