package com.garrora.imonkey.mkai.assess.adapter

import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.bean.AssessResult
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult

/**
 * adapt and adaptArray both default to null, so an adapter overrides only the one its engine uses.
 * replaceContent has no default and must be implemented.
 */
interface IAssessResultAdapter {

    /**
     * 用于解析单个AssessResult
     *
     * @param result 引擎返回的原始数据
     * @param content 引擎请求时的文本内容，默认不需要处理，只对英文有效
     * @param params 引擎请求设置的参数
     * @param implService 服务类型
     * @param modelVersion 引擎模型版本
     * @param endMessage 当前结果是否是yield返回的最后一个数据
     * @return AssessServiceResult 解析后的数据
     */
    fun adapt(result: String, content: String?, params: AssessParameters, implService: AssessConstants.ImplService?, modelVersion: String?, endMessage: Boolean): AssessServiceResult? { return null }
    /**
     * 用于解析AssessResult数组
     *
     * @param result 引擎返回的原始数据
     * @param content 引擎请求时的文本内容，默认不需要处理，只对英文有效
     * @param params 引擎请求设置的参数
     * @param config 引擎请求时的核心信息
     * @return [AssessResult] 解析后的数据
     */
    fun adaptArray(result: String, content: String, params: AssessParameters, config: AssessConfig?): Array<AssessResult>? { return null }


    /**
     * 对文本内容进行过滤处理，比如数字替换为阿拉伯数字
     *
     * @param content 引擎请求时的文本内容，默认不需要处理，只对英文有效
     * @param languageType 请求的语音素材的语言类型
     * @return 处理后的文本内容
     */
    fun replaceContent(content: String, languageType: AssessConstants.LanguageType?): String?
}
