/*
 * Declares a recorder that starts on an optional file path and reports its start, each audio chunk
 * (as shorts and bytes) and its end.
 */
package com.garrora.imonkey.mkai.assess.record

interface IMkAiRecorder {
    fun startRecord(filePath: String?, streamCallListener: StreamCallListener?)

    fun stop()

    interface StreamCallListener {
        fun start()

        fun streamBack(
            shortArray: ShortArray, byteArray: ByteArray
        )

        fun evalStop()
    }
}
