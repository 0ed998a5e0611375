/*
 * Holds user id, talId and OAid strings in one lazily created instance, each starting empty and
 * nullable.
 */
package com.garrora.publish.framework.base

class FrameworkData {
    /**
     * 用户id
     */
    var userId: String? = ""

    /**
     * 用户talId
     */
    var talId: String? = ""

    /**
     * OAId
     */
    var OAid: String? = ""

    /**
     * The holder object is created on first read of instance, so the instance is built once.
     */
    private object InnerViewHolder {
        val mInstance =
            FrameworkData()
    }

    companion object {
        @JvmStatic
        val instance: FrameworkData
            get() = InnerViewHolder.mInstance
    }
}
