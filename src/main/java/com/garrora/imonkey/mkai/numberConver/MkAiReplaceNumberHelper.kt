/*
 * Replaces the whitespace-separated words of a phrase using a keyword map loaded from a JSON file.
 * init stores the application context and the external files directory, then calls initData.
 * initData copies the asset ai_keywords_replace.json into that directory, and initDataMap parses
 * it into replaceMap. getValue calls initData again while the map is still empty, so loading is
 * retried until it succeeds, and a filled map is never reloaded. The instance is a lazy singleton,
 * and getValue and initData both lock on it.
 */
package com.garrora.imonkey.mkai.numberConver

import android.content.Context
import com.garrora.imonkey.mkai.util.MkAiAssetsUtils
import com.garrora.imonkey.mkai.util.MkAiGsonUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * @description： 读取配置文件，进行替换
 */
class MkAiReplaceNumberHelper private constructor() {

    companion object {
        private const val TAG = "MkAiReplaceNumberHelper"

        private const val JSON_NAME = "ai_keywords_replace.json"


        val instance by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { MkAiReplaceNumberHelper() }
        )
    }

    private var mContext: Context? = null
    private var mParentDir: String? = null

    /**
     * Filled only from the JSON file; an empty map means it is not loaded yet or the last load
     * failed.
     */
    private val replaceMap = HashMap<String, String>(100)


    fun init(context: Context) {
        try {
            mContext = context.applicationContext
            // getExternalFilesDir can return null, in which case initData returns without loading
            // anything.
            mParentDir = context.getExternalFilesDir(null)?.path
        } catch (e: Exception) {
            MkAiLogUtil.e(TAG, "传入数据异常", e)
        }
        initData()
    }

    private fun initDataMap(dir: String) {

        val jsonDocument = File(dir, JSON_NAME)
        // The emptiness check skips the read once entries exist, and a missing file leaves the map
        // empty.
        if (replaceMap.isEmpty() && jsonDocument.exists()) {

            var outputStream: ByteArrayOutputStream? = null
            var inputStream: FileInputStream? = null
            try {
                val buf = ByteArray(4096)
                var len = 0
                inputStream = FileInputStream(jsonDocument)
                outputStream = ByteArrayOutputStream()
                // Reads the whole file in 4096-byte chunks until read returns -1.
                while (inputStream.read(buf, 0, buf.size).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                }
                outputStream.flush()
                outputStream.close()
                inputStream.close()
                val content = String(outputStream.toByteArray(), StandardCharsets.UTF_8)
                try {
                    // A parse failure leaves replaceMap empty, so the next getValue tries the
                    // whole load again.
                    val tempMap =
                        MkAiGsonUtil.instance.fromJson(content, HashMap::class.java) as HashMap<String, String>?
                    tempMap?.let { replaceMap.putAll(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closing again here covers the path where an exception skipped the closes above.
                outputStream?.run {
                    try {
                        outputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                inputStream?.run {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Synchronized
    fun getValue(keyword: String, ignoreSymbol: Boolean): String? {

        MkAiLogUtil.i(TAG, "getValue keyword=%s,replaceMap.size=%s".format(keyword, replaceMap.size))

        initData()

        if (replaceMap.isNotEmpty()) {
            val words = keyword.split("\\s+".toRegex()).toTypedArray()
            val buffer = StringBuffer()
            for (i in words.indices) {
                val word = words[i]
                // Example with a map holding "two" to "2": the keyword "one two," splits into
                // "one" and "two,", which filter to "one" and "two". With ignoreSymbol true the
                // result is " 2"; with false it is " 2,", because an unmatched word's filtered
                // part is replaced by an empty string.
                val searchWord = if (word.isEmpty()) "" else filter(word)
                var reValue: String? = null
                if (replaceMap.containsKey(searchWord)) {
                    reValue = replaceMap[searchWord]
                }
                if (ignoreSymbol) {
                    buffer.append(reValue ?: "")
                } else {
                    buffer.append(word.replace(searchWord, reValue ?: "", true))
                }
                if (i < words.size - 1) {
                    buffer.append(" ")
                }
            }
            return buffer.toString()
        }
        // Null tells the caller that no map could be loaded.
        return null
    }

    @Synchronized
    private fun initData() {
        if (replaceMap.isEmpty()) {
            // Returns quietly until init has supplied both the context and the directory.
            val tempContext = mContext ?: return
            val parentDir = mParentDir ?: return
            MkAiAssetsUtils.copyAssetsFileToDst(tempContext, JSON_NAME, parentDir)
            initDataMap(parentDir)
        }
    }

    /**
     * 过滤掉不可用的字符 只匹配数字和英文
     * @param character
     * @return
     */
    fun filter(character: String): String {
        // For example "12," becomes "12".
        return Regex("[^(a-zA-Z0-9)]").replace(character, "")
    }

}
