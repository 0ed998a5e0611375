package com.renvatec.pepsdk.repository

import com.renvatec.pepsdk.data.PepGradeItem
import java.io.IOException

/**
 * Requests of the textbook publisher's service (the book list behind the point-read home). The
 * service and its address are not part of this build, so every request ends as it does when the
 * service cannot be reached: with an IOException.
 */
class PepAuthRepository {

    /** Every textbook, grade by grade. */
    suspend fun getAllBookList(): PepAllBookResult {
        throw IOException("textbook service unreachable")
    }
}

/**
 * The answer of the book list request: errcode 0 is success.
 */
data class PepAllBookResult(
    val errcode: Int = -1,
    val errmsg: String? = null,
    val gradeList: List<PepGradeItem> = emptyList(),
) {
    fun isSuccess(): Boolean = errcode == 0
}
