/*
 * Maps a jump's typeMode to the strategy that carries it out. Values 2 to 5 each select a
 * dedicated strategy, and every other value, including the default 1, falls back to the default
 * strategy.
 */
package com.garrora.publish.common.jump

import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.strategy.StrategyDefaultJump
import com.garrora.publish.common.jump.strategy.StrategyJump
import com.garrora.publish.common.jump.strategy.StrategyOpenInstallJump
import com.garrora.publish.common.jump.strategy.StrategyOutlineJump
import com.garrora.publish.common.jump.strategy.StrategyPushJump
import com.garrora.publish.common.jump.strategy.StrategyWxOpenLaunchJump

object JumpFactory {

    fun createJumpStrategy(jumpBean: JumpBean): StrategyJump {
        // Each call builds a new strategy instance, so no strategy state is shared between jumps.
        return when (jumpBean.typeMode) {
            2 -> StrategyPushJump()
            3 -> StrategyOutlineJump()
            4 -> StrategyOpenInstallJump()
            5 -> StrategyWxOpenLaunchJump()
            else -> StrategyDefaultJump()
        }
    }
}
