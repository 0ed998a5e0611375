/*
 * Wraps a mutable list of titled entries, each tracking whether it is selected.
 */
package com.garrora.publish.course.bean

class CameraTitleList(@JvmField var item: MutableList<Item>) {
    class Item {
        @JvmField var id: String? = null
        @JvmField var isSelect: Boolean = false
        @JvmField var title: String? = null
        @JvmField var typeName:String? = null
    }
}
