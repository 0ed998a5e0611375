/*
 * Holds the parts of one parsed jump URL, plus paramObj, parametersRight and sourceId, which
 * JumpUtil.parseUrl fills in after construction.
 */
package com.garrora.publish.common.jump.bean

import org.json.JSONObject

class JumpBean(
    var typeMode: Int = 1,
    var jumpUrl: String? = null,
    var scheme: String? = null,
    var host: String? = null,
    var path: String? = null,
    var query: String? = null,
    var parameters: String? = null,
    var waitMode: Int = 0,
    var paramObj: JSONObject? = null,
    var customMap: Map<String, Any>? = null,//根据业务定制参数
    var parametersRight: Boolean = true,
    var sourceId: String = ""
) {
    /**
     * Shallow copy: the new bean shares the same paramObj and customMap instances.
     */
    fun cloneJumpBean(): JumpBean {
        return JumpBean(
            typeMode, jumpUrl, scheme,
            host, path, query, parameters,
            waitMode, paramObj,
            customMap, parametersRight, sourceId
        )
    }
}
