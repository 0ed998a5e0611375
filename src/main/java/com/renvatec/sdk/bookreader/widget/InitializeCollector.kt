/*
 * Turns each result from the book request into component setup. The service first builds the main
 * components, then the bottom-function component, which gets the extra_url from the view model's
 * book initialize bean; that value may be null.
 */
package com.renvatec.sdk.bookreader.widget

import com.renvatec.sdk.bookreader.data.RequestMagicBookResult
import com.renvatec.sdk.bookreader.service.InitComponentsService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class InitializeCollector(
    private val scope: CoroutineScope,
    private val service: InitComponentsService?,
    private val container: ComponentContainer
) : FlowCollector<RequestMagicBookResult> {

    override suspend fun emit(value: RequestMagicBookResult) {
        service?.initComponents(container.context, container)
        val extraUrl = container.viewModel.initRepo.bookInitializeBean?.extra_url
        service?.initBottomFunComponent(
            container.context,
            container,
            extraUrl
        )
    }
}
