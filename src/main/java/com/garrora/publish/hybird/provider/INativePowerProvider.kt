/*
 * Providers list their method names and platform tags in methodList and handle each call in
 * execute, replying through the optional callback.
 */
package com.garrora.publish.hybird.provider

import com.garrora.publish.hybird.HybridProtocolBean

interface INativePowerProvider {
    var methodList: MutableList<HybridProtocolBean>
    fun execute(
        bean: HybridProtocolBean?,
        args: Any?,
        hybridCallBack: ((methodName: String, result: String) -> Unit)?,
    )
}
