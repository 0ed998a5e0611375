/*
 * Exposes the default log tag and the version text that BLELog uses.
 */
@file:JvmName("BLELogKt")

package com.evrirex.common.blesdk.utils

// Default log tag
var BLEWebSocket_Tag = "BLEWebSocket_Tag"

var BLE_VERSION = "v2025-03-31(1.0.0)"
