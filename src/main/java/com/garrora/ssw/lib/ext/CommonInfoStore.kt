/*
 * Snapshot of the SDK's common settings that CrashExt writes as JSON on a crash and reads back to
 * reinitialize.
 */
package com.garrora.ssw.lib.ext

import java.io.Serializable

data class CommonInfoStore(
    val deviceId: String,
    val udcDeviceId: String,
    val appKey: String,
    val appSecret: String,
    val hasHybrid: Boolean,
    val hasSensor: Boolean,
    val env: Int,
    val userId: String,
    val gradeId: Int,
    val token: String
) : Serializable
