/*
 * Base ViewModel built on ScopeViewModel with the context from AppBuildConfig. It is also a
 * DefaultLifecycleObserver, so a host can add it to its lifecycle. Every callback override here
 * only delegates to super, and subclasses override them to react to the owner's lifecycle events.
 */
package com.garrora.app.vm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rxjava.rxlife.ScopeViewModel
import com.garrora.app.AppBuildConfig

/**
 * @ClassName AskBaseViewModel
 * @Description: AskBaseViewModel
 */
abstract class AskBaseViewModel constructor() : ScopeViewModel(AppBuildConfig.getContext()),
    DefaultLifecycleObserver {

    /**
     * 日志tag
     */
    val tag = this.javaClass.simpleName

    /**
     * ViewModel生命周期回调
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
