package com.garrora.publish.monkeybook.web.jsbridge.controller

/**
 * Null or unparsable input, such as "12a" or a value past the Int range, returns defValue instead
 * of throwing.
 */
fun String?.safeToInt(defValue: Int = 0): Int {
    if(this == null) {
        return defValue
    }

    return try {
        Integer.parseInt(this)
    } catch (e: java.lang.Exception) {
        defValue
    }
}

// Keeps only the digit characters of the string and parses them as an int
fun String?.specToInt(defValue: Int = 0): Int {
    if(this == null) {
        return defValue
    }

    return try {
        var result = ""
        val cs: CharArray = this.toCharArray()
        for (c in cs) {
            if (Character.isDigit(c)) {
                result += c
            }
        }
        // Digits are joined, so "v1.2" gives 12 and "-5" gives 5. With no digits, or on overflow,
        // this returns 0, not defValue.
        result.safeToInt()
    } catch (e: java.lang.Exception) {
        defValue
    }
}
