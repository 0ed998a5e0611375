/*
 * Turns a block of 16-bit samples into a decibel-style level, 10·log10 of the mean squared sample.
 */
package com.garrora.imonkey.mkai.util

import kotlin.math.log10

object MkAiSoundSizeUtil {


    // 根据麦克风采集的语音包，计算其分贝值
    fun calculateRealVolume(buffer: ShortArray, readSize: Int): Double {
        var sumVolume = 0.0
        var volume = 0.0
        for (i in 0 until readSize) {
            sumVolume += (buffer[i] * buffer[i]).toDouble()
        }
        // A readSize of 0 gives 0.0, and a mean below 1, silence included, gives -1.0. Samples of
        // ±100 give 40, and readSize must not exceed buffer.size.
        if (readSize > 0) {
            val amplitude = sumVolume / readSize
            volume = 10 * log10(amplitude)
            if (volume < 0) {
                MkAiLogUtil.i("MkAiSoundSizeUtil","calculateRealVolume volume : $volume")
                volume = -1.0
            }
        }
        return volume
    }
}
