package com.renvatec.sdk.nb_tools

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * The reader SDK's event bus: one flow per event name, replaying its latest event to a collector
 * that comes later (e.g. "init_info").
 */
object FlowBus {

    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any?>>()

    private fun flowOf(key: String): MutableSharedFlow<Any?> =
        flows.getOrPut(key) { MutableSharedFlow(replay = 1) }

    /** Hands every event of [key] to [collector]; suspends while collecting. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> collectEvent(key: String, collector: FlowCollector<T>) {
        flowOf(key).collect { collector.emit(it as T) }
    }
}
