package com.raldabex.rhino

import org.mozilla.javascript.VMBridge

/**
 * Rhino's VMBridge singleton, read once from its package-private static field "instance".
 */
object VMBridgeReflect {
    val instance: VMBridge by lazy {
        VMBridge::class.java.getDeclaredField("instance").apply {
            isAccessible = true
        }[null] as VMBridge
    }
}
