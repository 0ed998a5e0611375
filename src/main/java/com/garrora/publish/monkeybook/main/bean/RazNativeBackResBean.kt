/*
 * Mutable holder of one nullable request string, empty by default.
 */
package com.garrora.publish.monkeybook.main.bean

class RazNativeBackResBean {
       var request:String? =""
}
