package com.garrora.publish.monkeybook.common.audio.record

import android.os.Handler
import android.os.Looper
import com.czt.mp3recorder.util.LameUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.common.mic.Microphone
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10

/**
 * 课堂录音：records from the shared Microphone into dirPath/fileName (raw 16-bit PCM when the name
 * ends in "pcm", mp3 otherwise), reports the volume of every chunk in dB and, on stop or when the
 * time limit is reached, the file with its length in seconds. Callbacks run on the main thread.
 */
class AClassAudioRecord {

    companion object {
        private const val TAG = "AClassAudioRecord"
        private const val TYPE_PCM = "pcm"
    }

    interface RecordListener {
        fun onStop(fileDuration: Int, filePath: String, isTimeout: Boolean)

        fun onVolume(volume: Double)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var recordListener: RecordListener? = null
    private var pcmListener: Microphone.PCMShortFulListener? = null
    private var outputStream: FileOutputStream? = null
    private var mp3Buffer: ByteArray? = null
    private var isPcm = false
    private var filePath = ""
    private var startTime = 0L
    private val timeoutRunnable = Runnable { stop(true) }

    @Volatile
    private var recording = false

    fun setRecordListener(listener: RecordListener?) {
        recordListener = listener
    }

    /**
     * Starts a recording of at most maxSeconds; false when one is already running or the file
     * cannot be created.
     */
    @Synchronized
    fun startRecord(maxSeconds: Int, dirPath: String, fileName: String): Boolean {
        if (recording) {
            BookLogger.e(TAG, "startRecord: 正在录音")
            return false
        }
        try {
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, fileName)
            filePath = file.absolutePath
            isPcm = fileName.endsWith(TYPE_PCM)
            outputStream = FileOutputStream(file)
            if (!isPcm) {
                LameUtil.init(Microphone.SAMPLE_RATE, 1, Microphone.SAMPLE_RATE, 128, 7)
            }
        } catch (e: Exception) {
            BookLogger.printErrStackTrace(TAG, e, "创建录音文件失败")
            outputStream = null
            return false
        }
        recording = true
        startTime = System.currentTimeMillis()
        val listener = object : Microphone.PCMShortFulListener {
            override fun onInit(initTimeMills: Long) {
                startTime = System.currentTimeMillis()
            }

            override fun onError() {
                mainHandler.post { stop(false) }
            }

            override fun onAudio(pcmBuffer: ShortArray) {
                if (!recording) {
                    return
                }
                write(pcmBuffer)
                val volume = volumeOf(pcmBuffer)
                mainHandler.post { recordListener?.onVolume(volume) }
            }
        }
        pcmListener = listener
        Microphone.getInstance().addPCMShortListener(listener)
        mainHandler.postDelayed(timeoutRunnable, maxSeconds * 1000L)
        return true
    }

    /**
     * Ends the recording, closes the file and reports it; isTimeout tells whether the time limit
     * ended it.
     */
    @Synchronized
    fun stop(isTimeout: Boolean) {
        if (!recording) {
            return
        }
        recording = false
        mainHandler.removeCallbacks(timeoutRunnable)
        pcmListener?.let { Microphone.getInstance().removePCMShortListener(it) }
        pcmListener = null
        try {
            outputStream?.let { out ->
                if (!isPcm) {
                    val buffer = mp3Buffer ?: ByteArray(7200).also { mp3Buffer = it }
                    val size = LameUtil.flush(buffer)
                    if (size > 0) {
                        out.write(buffer, 0, size)
                    }
                    LameUtil.close()
                }
                out.close()
            }
        } catch (e: Exception) {
            BookLogger.printErrStackTrace(TAG, e, "关闭录音文件失败")
        }
        outputStream = null
        val duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        val path = filePath
        mainHandler.post { recordListener?.onStop(duration, path, isTimeout) }
    }

    @Synchronized
    private fun write(pcm: ShortArray) {
        val out = outputStream ?: return
        try {
            if (isPcm) {
                val bytes = ByteArray(pcm.size * 2)
                ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm)
                out.write(bytes)
            } else {
                // LAME needs at least 1.25 x samples + 7200 bytes of output room.
                val need = (pcm.size * 1.25 + 7200).toInt()
                val buffer = mp3Buffer?.takeIf { it.size >= need } ?: ByteArray(need).also { mp3Buffer = it }
                val size = LameUtil.encode(pcm, pcm, pcm.size, buffer)
                if (size > 0) {
                    out.write(buffer, 0, size)
                }
            }
        } catch (e: Exception) {
            BookLogger.printErrStackTrace(TAG, e, "写入录音文件失败")
        }
    }

    /**
     * Loudness of one chunk in dB: 10 x log10 of the mean square of the samples, 0 for silence.
     */
    private fun volumeOf(pcm: ShortArray): Double {
        if (pcm.isEmpty()) {
            return 0.0
        }
        var sum = 0.0
        for (sample in pcm) {
            sum += sample.toDouble() * sample
        }
        val mean = sum / pcm.size
        return if (mean <= 1.0) 0.0 else 10 * log10(mean)
    }
}
