/*
 * Bit flags for Cocos component kinds, with a helper that splits a combined mask into its kinds.
 */
package com.garrora.publish.common.commonwork.preload

/**
 * Cocos各类组件的类型
 */
enum class ZYCocosModuleType(val value: Int) {
    None(0),
    Base(1 shl 0),//1
    Normal(1 shl 1), // 1左移1位=2
    ;

    companion object {
        val COMPLETE = Base.value or Normal.value
        fun fromValue(value: Int): Set<ZYCocosModuleType> {
            // None has value 0, so it always matches: 3 gives None, Base and Normal, and 0 gives
            // only None.
            return values().filter { (it.value and value) == it.value }.toSet()
        }
    }

}
