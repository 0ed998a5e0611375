/*
 * Maps a section's JSON to a BigReadSectionEntity by serializing it to a string and letting
 * GSONUtil build the bean.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bigreadcard

import com.evrirex.common.util.GSONUtil
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser
import org.json.JSONObject

class BigReadDataParse : TemplateDataParser<BigReadSectionEntity> {

    /**
     * 不带参数的普通解析
     */
    override fun parse(jsonObject: JSONObject): BigReadSectionEntity {
        return GSONUtil.GsonToBean(
            jsonObject.toString(), BigReadSectionEntity::class.java
        )
    }

    /**
     * 带参数的解析，直接调用无参数的解析方法
     */
    override fun parse(jsonObject: JSONObject, param: Map<String, Any?>?): BigReadSectionEntity? {
        // The param map is ignored, so both overloads return the same entity.
        return parse(jsonObject)
    }
}
