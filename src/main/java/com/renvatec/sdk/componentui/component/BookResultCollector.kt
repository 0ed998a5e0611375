/*
 * Collects book results into the catalog component, refreshing its title and rebuilding its list.
 */
package com.renvatec.sdk.componentui.component

import com.renvatec.sdk.bookreader.data.RequestMagicBookResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取书籍信息
 */
internal class BookResultCollector(
    private val component: PdpCatalogComponent
) : FlowCollector<RequestMagicBookResult> {
    override suspend fun emit(value: RequestMagicBookResult) {
        // The title is read from the data provider, not from the emitted value.
        component.binding.tvTitle.text = component.bookDataProvider.bookInfo?.bookName
        component.setAdapter(value.magicBook)
    }
}
