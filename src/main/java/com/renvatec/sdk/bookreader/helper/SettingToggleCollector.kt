package com.renvatec.sdk.bookreader.helper

import com.renvatec.sdk.bookreader.component.IComponent
import com.renvatec.sdk.bookreader.data.ComponentType
import kotlinx.coroutines.flow.FlowCollector

internal class SettingToggleCollector(private val helper: ContinueReadingHelper) : FlowCollector<Pair<IComponent, Boolean>> {
    /**
     * Collects the value emitted by the upstream [Flow] providing that value to the downstream.
     */
    override suspend fun emit(value: Pair<IComponent, Boolean>) {
        // Only the setting component toggled on stops reading; closing it or toggling other
        // components never resumes reading.
        if (value.first.componentType == ComponentType.SETTING && value.second) {
            helper.stopReading()
        }
    }
}
