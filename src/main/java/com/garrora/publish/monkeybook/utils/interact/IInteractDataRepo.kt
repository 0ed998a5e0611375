package com.garrora.publish.monkeybook.utils.interact

import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager

/**
 * @desc:交互数据仓库
 */
interface IInteractDataRepo {

    /**
     * 缓存数据
     * @param paramBean H5上报的参数
     * @param currentReportManager 当前的上报data
     * @param callback 缓存完成回调
     */
    fun saveData(
        paramBean: InteractReportParamBean,
        currentReportManager: AbsReportManager? = null,
        callback: ((result: String) -> Unit)? = null
    )

    /**
     * 获取缓存数据
     * @param paramBean H5上报的参数
     * @param currentReportManager 当前的上报data
     * @param callback 回调处理后的数据
     */
    fun restoreData(
        paramBean: InteractReportParamBean,
        currentReportManager: AbsReportManager?=null,
        callback: ((result: String) -> Unit)? = null
    )

    /**
     * 清除缓存
     * @param paramBean
     * @param callback 清除完成回调
     */
    fun clearData(
        paramBean: InteractReportParamBean,
        callback: ((result: String) -> Unit)? = null
    )
}
