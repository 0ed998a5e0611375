/*
 * Adds a HotSourceBean built from the bean's sourceId to a Postcard under key_hot_source_bean, and
 * returns the Postcard for chaining.
 */
package com.garrora.publish.common.jump.ext

import com.alibaba.android.arouter.facade.Postcard
import com.garrora.publish.common.bean.HotSourceBean
import com.garrora.publish.common.jump.bean.JumpBean

fun Postcard.initSourceId(jumpBean: JumpBean): Postcard {
    this.withParcelable("key_hot_source_bean", HotSourceBean(jumpBean.sourceId))
    return this
}
