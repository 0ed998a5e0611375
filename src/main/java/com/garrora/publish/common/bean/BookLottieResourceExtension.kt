/*
 * Matches file names to the two recognised Lottie resource extensions, JSON or ZIP.
 */
package com.garrora.publish.common.bean

enum class BookLottieResourceExtension(val extension: String) {
    JSON(".json"), ZIP(".zip");

    override fun toString(): String {
        return extension
    }

    companion object {

        fun forFile(filename: String?): BookLottieResourceExtension? {
            for (type in BookLottieResourceExtension.values()) {
                // Lowercasing makes the match case-insensitive, so "Anim.ZIP" gives ZIP; a null
                // name fails every check and yields null.
                if (filename?.lowercase()?.endsWith(type.extension) == true) {
                    return type
                }
            }
            return null
        }
    }
}
