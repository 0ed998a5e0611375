/*
 * Collects the book-request flow in the calling coroutine and suspends until the flow completes,
 * running component setup for every emitted result.
 */
package com.renvatec.sdk.bookreader.widget

import com.renvatec.sdk.bookreader.data.RequestMagicBookResult
import com.renvatec.sdk.bookreader.service.InitComponentsService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.launchAndCollectInitialize(
    flow: Flow<RequestMagicBookResult>,
    service: InitComponentsService?,
    container: ComponentContainer
) {
    flow.collect(InitializeCollector(this, service, container))
}
