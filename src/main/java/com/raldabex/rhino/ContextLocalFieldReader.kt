/*
 * Reflectively reads the static contextLocal field from VMBridgeReflect.instance's class as a
 * ThreadLocal.
 */
package com.raldabex.rhino

private object ContextLocalFieldReader : () -> ThreadLocal<Any> {
    override fun invoke(): ThreadLocal<Any> = VMBridgeReflect.instance.javaClass.getDeclaredField("contextLocal").apply {
        isAccessible = true
    }[null] as ThreadLocal<Any>
}
