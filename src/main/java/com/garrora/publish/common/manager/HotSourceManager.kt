/*
 * Holds one process-wide heat source bean that pages read through obtainSourceBean and replace
 * through resetSourceBean. The bean starts as a default HotSourceBean and is swapped only when the
 * new one carries a usable source id.
 */
package com.garrora.publish.common.manager

import android.text.TextUtils
import com.garrora.publish.common.bean.HotSourceBean
import kotlin.LazyThreadSafetyMode

/**
 * 热力采集来源管理
 * 需要来源信息的页面请使用此管理器统一管理
 */
class HotSourceManager private constructor() {
    private var sourceBean: HotSourceBean = HotSourceBean()

    companion object {
        // SYNCHRONIZED lazy init means concurrent first callers all get the same single manager.
        val instance: HotSourceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HotSourceManager()
        }
    }

    /**
     * 获取热力来源数据bean
     */
    fun obtainSourceBean() = sourceBean

    /**
     * 刷新热力来源数据
     */
    fun resetSourceBean(sourceBean: HotSourceBean) {
        // TextUtils.isEmpty is true for null or "", so a bean with a null, empty or "0" source id
        // is ignored and the previous bean stays current.
        if (!TextUtils.isEmpty(sourceBean.sourceId) && "0" != sourceBean.sourceId) {
            this.sourceBean = sourceBean
        }
    }

}
