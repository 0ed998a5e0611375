package com.garrora.publish.common.utils

import com.garrora.publish.common.BookAudioManager
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils
import org.libpag.PAGFile
import java.io.File
import java.io.FileOutputStream

/**
 * PAG 动画资源工具：
 * 下发的 PAG 文件放在 外部私有目录/pag 下，取不到时返回空串，由调用方改用 assets 内置文件；
 * PAG 内嵌的音频缓存为 外部私有目录/pagFile/<名称>.mp3。
 */
class PagUtils {
    companion object {
        private const val TAG = "PagUtils"
        private const val PAG_DIR = "pag"
        private const val PAG_AUDIO_DIR = "pagFile"

        private var pagAudioManager: BookAudioManager? = null

        private fun externalDir(): File {
            val context = ContextManager.getContext()
            return context.getExternalFilesDir(null) ?: context.filesDir
        }

        /**
         * 已下发的 PAG 文件路径，不存在时返回空串
         */
        fun getPagPath(pagName: String): String {
            val file = File(File(externalDir(), PAG_DIR), pagName)
            return if (file.exists() && file.length() > 0) file.absolutePath else ""
        }

        /**
         * 把音频写入 pagFile/<name>.mp3，返回文件路径（写入失败时文件不存在）
         */
        fun save(audioBytes: ByteArray, name: String): String {
            val dir = File(externalDir(), PAG_AUDIO_DIR)
            val file = File(dir, "$name.mp3")
            try {
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                FileOutputStream(file).use { it.write(audioBytes) }
            } catch (e: Exception) {
                BookLogger.printErrStackTrace(TAG, e, "save pag audio error")
                file.delete()
            }
            return file.absolutePath
        }

        /**
         * 播放 PAG 内嵌的音频（已缓存时直接播放缓存文件）
         */
        fun playPagAudio(pagFile: PAGFile, pagName: String) {
            val audioBytes = pagFile.audioBytes() ?: return
            if (pagAudioManager == null) {
                val top = ActivityUtils.getTopActivity()
                if (top != null) {
                    pagAudioManager = BookAudioManager(top)
                }
            }
            ThreadUtils.getMainHandler().postDelayed({
                var path = File(File(externalDir(), PAG_AUDIO_DIR), "$pagName.mp3").absolutePath
                if (!File(path).exists()) {
                    path = save(audioBytes, pagName)
                }
                if (File(path).exists()) {
                    pagAudioManager?.playSound(path)
                    pagAudioManager?.setMediaPlayerVolume(1f)
                }
            }, 50)
        }
    }
}
