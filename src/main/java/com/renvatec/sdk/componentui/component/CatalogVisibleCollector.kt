package com.renvatec.sdk.componentui.component

import kotlinx.coroutines.flow.FlowCollector

/**
 * 目录显示状态变化：显示或隐藏目录
 */
internal class CatalogVisibleCollector(
    private val component: PdpCatalogComponent
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) component.show() else component.hide()
    }
}
