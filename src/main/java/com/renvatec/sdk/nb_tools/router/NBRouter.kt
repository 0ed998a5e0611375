package com.renvatec.sdk.nb_tools.router

import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the implementation of a service interface of the reader SDK (registered through
 * META-INF/services): build(interface), unique() to share one instance per interface, client().
 */
object NBRouter {

    private val uniqueClients = ConcurrentHashMap<Class<*>, Any>()

    fun build(service: Class<*>): Request = Request(service)

    class Request internal constructor(private val service: Class<*>) {
        private var unique = false

        /** Every later client() of this interface gets the same instance. */
        fun unique(): Request = apply { unique = true }

        /** The implementation, or null when none is registered. */
        @Suppress("UNCHECKED_CAST")
        fun <T> client(): T? {
            if (unique) {
                uniqueClients[service]?.let { return it as T }
            }
            val client = ServiceLoader.load(service, service.classLoader).firstOrNull() ?: return null
            return (if (unique) uniqueClients.putIfAbsent(service, client) ?: client else client) as T
        }
    }
}
