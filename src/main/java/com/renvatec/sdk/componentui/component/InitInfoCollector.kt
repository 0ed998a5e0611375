/*
 * Collects initialization events and asks the catalog list's current adapter to redraw every row.
 */
package com.renvatec.sdk.componentui.component

import com.renvatec.sdk.data.BookInitialize
import kotlinx.coroutines.flow.FlowCollector

/**
 * 初始化信息返回，刷新目录列表
 */
internal class InitInfoCollector(
    private val component: PdpCatalogComponent
) :
    FlowCollector<Pair<String, BookInitialize>> {
    override suspend fun emit(value: Pair<String, BookInitialize>) {
        // The pair's contents are ignored; with no adapter set yet, nothing happens.
        component.binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
