@file:JvmName("NBNumber")

package com.renvatec.sdk.nb_tools

/**
 * A number shown with at least two digits: 3 gives "03", 12 gives "12".
 */
fun Int.addZeroPrefix(): String = if (this in 0..9) "0$this" else toString()

/**
 * The string read as a whole number; a decimal such as "85.5" gives its integer part, and null
 * or text that is no number gives defValue.
 */
fun String?.safeToInt(defValue: Int = 0): Int {
    val value = this?.trim() ?: return defValue
    return value.toIntOrNull() ?: value.toDoubleOrNull()?.toInt() ?: defValue
}
