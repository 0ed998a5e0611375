/*
 * Routes a protocol request from the web layer to six native provider objects. Each dispatch
 * overload offers the request to every provider in a fixed order. Any provider whose methodList
 * matches runs execute with the payload and the shared hybridCallBack. One overload matches a
 * whole HybridProtocolBean. The other looks up a bean by method name first. hybridCallBack is read
 * at each execute call, so it should be assigned before dispatching.
 */
package com.garrora.publish.common.web.hybird

import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.hybird.provider.BasicInfoPowerProvider
import com.garrora.publish.hybird.provider.DownloadPowerProvider
import com.garrora.publish.hybird.provider.INativePowerProvider
import com.garrora.publish.hybird.provider.LogPowerProvider
import com.garrora.publish.hybird.provider.PageCommonPowerProvider
import com.garrora.publish.hybird.provider.UploadPowerProvider
import com.garrora.publish.hybird.provider.UserStatusPowerProvider

class HybridProtocolLayer {
    private var pageCommonPowerProvider: PageCommonPowerProvider? = PageCommonPowerProvider()
    private var userStatusPowerProvider: UserStatusPowerProvider? = UserStatusPowerProvider()
    private var basicInfoPowerProvider: BasicInfoPowerProvider? = BasicInfoPowerProvider()
    private var logPowerProvider: LogPowerProvider? = LogPowerProvider()
    private var uploadPowerProvider: UploadPowerProvider? = UploadPowerProvider()
    private var downloadPowerProvider: DownloadPowerProvider? = DownloadPowerProvider()

    /**
     * Passed to each matching provider as it runs; if it is still null when a dispatch happens,
     * providers receive null.
     */
    var hybridCallBack: ((code: String, msg: String) -> Unit)? = null

    /**
     * 下发协议处理
     *
     * @param method 协议名称
     * @param paramData 协议参数
     */
    fun dispatchNativePower(method: String, paramData: Any? = null) {
        // No provider stops the chain: a method listed by several providers runs in each of them,
        // in this order.
        executeMethod(pageCommonPowerProvider, method, paramData)
        executeMethod(userStatusPowerProvider, method, paramData)
        executeMethod(basicInfoPowerProvider, method, paramData)
        executeMethod(logPowerProvider, method, paramData)
        executeMethod(uploadPowerProvider, method, paramData)
        executeMethod(downloadPowerProvider, method, paramData)
    }

    /**
     * 下发协议处理
     *
     * @param bean 协议明细
     * @param paramData 协议参数
     */
    fun dispatchNativePower(bean: HybridProtocolBean, paramData: Any? = null) {
        executeMethod(pageCommonPowerProvider, bean, paramData)
        executeMethod(userStatusPowerProvider, bean, paramData)
        executeMethod(basicInfoPowerProvider, bean, paramData)
        executeMethod(logPowerProvider, bean, paramData)
        executeMethod(uploadPowerProvider, bean, paramData)
        executeMethod(downloadPowerProvider, bean, paramData)
    }

    private fun executeMethod(
        powerProvider: INativePowerProvider?,
        bean: HybridProtocolBean,
        jsonObject: Any?
    ) {
        val methodList = powerProvider?.methodList
        if (powerProvider != null) {
            // Matching relies on List.contains, so it depends on how HybridProtocolBean defines
            // equality.
            if (methodList != null && methodList.contains(bean)) {
                powerProvider.execute(bean, jsonObject, hybridCallBack)
            }
        }
    }

    private fun executeMethod(
        powerProvider: INativePowerProvider?,
        methodName: String?,
        jsonObject: Any?
    ) {
        // Resolves the name to a bean in this provider's own list and executes with that bean, not
        // with a bean built from the name.
        containsMethodName(powerProvider?.methodList, methodName)?.let {
            powerProvider?.execute(it, jsonObject, hybridCallBack)
        }
    }

    private fun containsMethodName(list: List<HybridProtocolBean>?, methodName: String?) : HybridProtocolBean?{
        if (list == null) {
            return null
        }
        // The first bean with an equal methodName wins. Because the comparison is ==, a null name
        // can only match a bean whose methodName is also null.
        for (bean in list) {
            if (bean.methodName == methodName) {
                return bean
            }
        }
        return null
    }
}
