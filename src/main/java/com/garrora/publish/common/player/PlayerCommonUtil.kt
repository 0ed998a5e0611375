/*
 * Holds two shared string key constants, one for float player data.
 */
package com.garrora.publish.common.player

object PlayerCommonUtil {
    const val KEY_FLOAT_PLAYER_DATA = "key_float_player_data"

    const val KEY_IS_FROM_FLOAT = "key_is_from_float"
}
