/*
 * Holds feature flags as strings read from JSON.
 */
package com.renvatec.sdk.bookreader.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Support(
    val evaluation: String? = null,
    val tape: String? = null,
    val autoread: String? = null,
){
    /**
     * True only for the exact string "1"; null, "0" or "true" all give false.
     */
    fun supportAutoRead(): Boolean = autoread == "1"

    fun supportEvaluation(): Boolean = evaluation == "1"
}
