/*
 * Creates ICorePlayer instances so callers need not know the engine.
 */
package com.garrora.common.player.core.factory

import com.garrora.common.player.core.ICorePlayer

interface IPlayFactory {
    fun createPlayer(): ICorePlayer
}
