/*
 * Maps an engine type to a new UnzipEngine instance; each call creates a fresh engine.
 */
package com.garrora.publish.framework.zip

object ZipFactory {
    // 定义解压缩工具的类型
    enum class EngineType {
        ANDROID_NATIVE, ZIP4J
    }

    fun createUnZipEngine(type: EngineType): UnzipEngine {
        return when (type) {
            EngineType.ANDROID_NATIVE -> AndroidNativeEngine()
            EngineType.ZIP4J -> Zip4jZipEngine()
        }
    }
}
