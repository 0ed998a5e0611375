/*
 * Serializable data holder for four string fields (key id, key secret, security token,
 * expiration), each defaulting to empty.
 */
package com.garrora.ssw.lib.player.entity

import java.io.Serializable

data class StsEntity constructor(
    var access_key_id: String = "",
    var access_key_secret: String = "",
    var security_token: String = "",
    var expiration: String = ""
) : Serializable
