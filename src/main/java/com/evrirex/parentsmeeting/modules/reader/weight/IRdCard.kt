/*
 * Contract for card views that fill themselves from one data item.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

interface IRdCard<T> {

    fun loadData(data: T)

}
