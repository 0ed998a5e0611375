/*
 * Exposes the hot list data a host has loaded, or null before any loads.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist

import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data.HotListSourceData

interface HotListSourceDataProvider {
    fun provideData(): HotListSourceData?
}
