/*
 * Builds a fixed 44-byte WAV header for 16 kHz mono 16-bit PCM. The format fields are computed
 * from the two constants, packed little-endian into a 14-byte buffer and spliced into a fixed byte
 * template.
 */
package com.garrora.imonkey.mkai.util

import android.media.AudioFormat
import java.nio.ByteBuffer
import java.nio.ByteOrder

object MkAiAudioUtil {

    private const val SAMPLE_RATE_HZ = 16000

    private const val CHANNEL_MASK =AudioFormat.CHANNEL_IN_MONO

    fun getWavCommonHeader(): ByteArray {
        val channelCount = getChannels(CHANNEL_MASK)
        val audioDataLength = channelCount * SAMPLE_RATE_HZ * 2
        val byteRate = channelCount * (getBitDepth(AudioFormat.ENCODING_PCM_16BIT) / 8)
        val bitsPerSample = getBitDepth(AudioFormat.ENCODING_PCM_16BIT)

        // With these constants it packs 1, 16000, 32000 (1×16000×2), 2 (1×16/8) and 16 as short,
        // int, int, short and short, 14 bytes in all.
        val intArray= ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(channelCount.toShort())
            .putInt(SAMPLE_RATE_HZ)
            .putInt(audioDataLength)
            .putShort(byteRate.toShort())
            .putShort(bitsPerSample.toShort())
            .array()
        // The 14 computed bytes fill indexes 22 through 35 of the 44-byte array, and the other
        // bytes are written as they stand.
        val values = byteArrayOf(
            0x52, 0x49, 0x46, 0x46, 0x00, 0x00, 0x00, 0x00,
            0x57, 0x41, 0x56, 0x45, 0x66, 0x6D, 0x74, 0x20,
            0x10, 0x00, 0x00, 0x00, 0x01, 0x00, intArray[0], intArray[1],
            intArray[2],intArray[3], intArray[4], intArray[5], intArray[6], intArray[7]
            , intArray[8], intArray[9], intArray[10], intArray[11], intArray[12], intArray[13],
            0x64, 0x61, 0x74, 0x61, 0x00, 0x00, 0x00, 0x00
        )
        return values
    }

    /**
     * Returns the number of channels tied to a particular channel mask.
     */
    private fun getChannels(channelMask: Int): Int {
        // Only the mono and stereo masks are accepted, and any other mask throws.
        return when (channelMask) {

            AudioFormat.CHANNEL_IN_MONO -> 1
            AudioFormat.CHANNEL_IN_STEREO -> 2
            else -> throw IllegalArgumentException("Unacceptable channel mask")
        }
    }


    /**
     * Returns the number of bits that each sample of a particular encoding takes up.
     */
    private fun getBitDepth(encoding: Int): Int {
        // Float encoding counts as 32 bits, and any other encoding throws.
        return when (encoding) {
            AudioFormat.ENCODING_PCM_8BIT -> 8
            AudioFormat.ENCODING_PCM_16BIT -> 16
            AudioFormat.ENCODING_PCM_FLOAT -> 32
            else -> throw IllegalArgumentException("Unacceptable encoding")
        }
    }
}
