/*
 * Pairs an Auth value with a list of list-player sources as a plain holder with no parceling.
 */
package com.garrora.ssw.lib.player.entity

import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSource
import com.garrora.common.player.core.mode.Auth

data class AliPlayerEntity(
        val auth: Auth,
        val list: List<XXJListPlayerSource>
)
