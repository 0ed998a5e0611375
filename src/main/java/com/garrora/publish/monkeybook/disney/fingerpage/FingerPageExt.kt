/*
 * Defines five type tag strings and an extension that copies a camera frame's three planes into
 * one NV21-ordered byte array.
 */
package com.garrora.publish.monkeybook.disney.fingerpage

import androidx.camera.core.ImageProxy

const val TYPE_DEFAULT = "default"
const val TYPE_ERROR = "error"
const val TYPE_LISTEN = "listen"
const val TYPE_AUDIO = "audio"
const val TYPE_VIDEO = "video"

fun ImageProxy.toNV21(): ByteArray = try {
    val yByteArray = planes[0].buffer
    val uByteArray = planes[1].buffer
    val vByteArray = planes[2].buffer

    val ySize = yByteArray.remaining()
    val uSize = uByteArray.remaining()
    val vSize = vByteArray.remaining()
    val nv21 = ByteArray(ySize + uSize + vSize)
    //U and V are swapped
    yByteArray.get(nv21, 0, ySize)
    vByteArray.get(nv21, ySize, vSize)
    uByteArray.get(nv21, ySize + vSize, uSize)
    nv21
} catch (e: Exception) {
    // Any exception while copying yields an empty array, so callers must check for zero length.
    byteArrayOf()
}
