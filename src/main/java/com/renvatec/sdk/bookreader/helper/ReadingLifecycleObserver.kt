/*
 * Lifecycle observer tied to a BaseReadingHelper; only onDestroy is overridden, forwarding the
 * owner to JniLib1747814368, so other lifecycle events keep DefaultLifecycleObserver's empty
 * defaults.
 */
package com.renvatec.sdk.bookreader.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.fort.andJni.JniLib1747814368

/**
 * 组件名称: ReadingLifecycleObserver <br/>
 * 功能描述: 生命周期监听 <br/>
 */
internal class ReadingLifecycleObserver(private val helper: BaseReadingHelper): DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        JniLib1747814368.cV(this, owner, 497)
    }


}
