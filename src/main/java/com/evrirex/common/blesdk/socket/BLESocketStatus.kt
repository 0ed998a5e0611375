/*
 * Defines socket state codes, with closed as 0 and open as 1, plus string codes for the
 * permission, location and connection log categories.
 */
package com.evrirex.common.blesdk.socket

interface BLESocketStatus {

    // Log types reported by the BLE socket
    interface BLESocketLogType {
        companion object {
            const val PERMISSION_CHECK = "1"
            const val PERMISSION_LOCATION_STATUS = "2"
            const val CONNECT_STATUS = "0"
        }
    }

    companion object {

        const val CLOSE = 0

        const val OPEN = 1
    }

}
