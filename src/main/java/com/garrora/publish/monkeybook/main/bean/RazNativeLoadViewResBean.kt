/*
 * Mutable nullable show and msg strings, both defaulting to empty.
 */
package com.garrora.publish.monkeybook.main.bean

class RazNativeLoadViewResBean {
        var show:String?=""
        var msg:String?=""
}
