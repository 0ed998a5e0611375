/*
 * Log level values, where BLELog drops any level below the configured one.
 */
package com.evrirex.common.blesdk.utils

interface BLELogLevel {
    companion object {
        const val verbose = 1
        const val debug = 2
        const val close = 8
    }
}
