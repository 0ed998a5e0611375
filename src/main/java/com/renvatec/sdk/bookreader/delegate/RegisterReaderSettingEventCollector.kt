/*
 * A flow collector that hands each emitted ReaderSettingEvent straight to the owning delegate's
 * readerSettingEvent, in emission order and without suspending.
 */
package com.renvatec.sdk.bookreader.delegate

import com.renvatec.sdk.bookreader.data.ReaderSettingEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterReaderSettingEventCollector(
    private val owner: ReaderSettingEventDelegate
) : FlowCollector<ReaderSettingEvent> {
    override suspend fun emit(value: ReaderSettingEvent) {
        owner.readerSettingEvent(value)
    }
}
