/*
 * Reflectively reads VMBridge's private static instance field and returns it as a VMBridge.
 */
package com.raldabex.rhino

import org.mozilla.javascript.VMBridge

private object VMBridgeInstanceFieldReader : () -> VMBridge {
    override fun invoke(): VMBridge = VMBridge::class.java.getDeclaredField("instance").apply {
        isAccessible = true
    }[null] as VMBridge
}
