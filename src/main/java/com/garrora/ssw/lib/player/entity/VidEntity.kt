/*
 * Serializable data holder that pairs a string-to-string mapping with an integer v_type.
 */
package com.garrora.ssw.lib.player.entity

import java.io.Serializable

/**
 * The mapping defaults to a fresh empty map, and v_type has no default, so callers must always
 * supply it.
 */
data class VidEntity constructor(val mapping: Map<String, String> = mutableMapOf(), var v_type: Int) :
    Serializable
