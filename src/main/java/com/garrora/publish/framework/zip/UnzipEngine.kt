/*
 * Contract for an extraction strategy: it takes an archive path, returns whether it succeeded, and
 * may throw IOException.
 */
package com.garrora.publish.framework.zip

import java.io.IOException

interface UnzipEngine {
    @Throws(IOException::class)
    fun unzip(zipFilePath: String): Boolean
}
