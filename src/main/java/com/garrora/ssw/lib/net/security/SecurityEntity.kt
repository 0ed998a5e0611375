/*
 * Serializable reply model with an optional uuid and an optional integer action.
 */
package com.garrora.ssw.lib.net.security

import java.io.Serializable

data class SecurityEntity(
    var uuid: String? = null,
    val action: Int? = null
) : Serializable
