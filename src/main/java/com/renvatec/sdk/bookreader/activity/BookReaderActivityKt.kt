@file:JvmName("BookReaderActivityKt")

package com.renvatec.sdk.bookreader.activity

import android.content.Context
import com.renvatec.sdk.data.EngineType
import com.renvatec.sdk.nb_tools.log.data.PrinterType

/**
 * 是否是点读
 */
internal fun Context?.isRj(): Boolean = this.printerType() == PrinterType.PDP_RJ

/**
 * Only a BookReaderActivity supplies a printer type. A null Context or any other Context gives
 * DEFAULT.
 */
internal fun Context?.printerType(): PrinterType = with(this) {
    when (this) {
        is BookReaderActivity -> printerType
        else -> PrinterType.DEFAULT
    }
}

internal fun String.printerType(): PrinterType = this.toPrintType()

/** The log printer of an engine type: RJ books log under PDP_RJ, all others under DEFAULT. */
internal fun String?.toPrintType(): PrinterType =
    if (EngineType.isRJ(this)) PrinterType.PDP_RJ else PrinterType.DEFAULT
