/*
 * Shows the same version-too-low toast for each failure hook: no matching route, a scheme error,
 * or a parameter parse error.
 */
package com.garrora.publish.common.jump.strategy

import com.garrora.publish.common.jump.JumpUtil

class StrategyDefaultJump : StrategyJump() {
    override fun jumpMatchNone() {
        JumpUtil.toastVersionTooLow()
    }

    override fun onSchemeError() {
        JumpUtil.toastVersionTooLow()
    }

    override fun onParamParseError() {
        JumpUtil.toastVersionTooLow()
    }
}
