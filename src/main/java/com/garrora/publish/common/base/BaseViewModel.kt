package com.garrora.publish.common.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.rxjava.rxlife.Scope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * ViewModel 基类：由 BaseVmActivity 加为生命周期观察者，宿主销毁时回调 onDestroy；
 * 经 RxLife.as(this) 发起的订阅在 ViewModel 清除时取消。
 */
open class BaseViewModel : ViewModel(), Scope, LifecycleEventObserver {
    /**
     * 日志 tag：子类的类名
     */
    val TAG: String = javaClass.simpleName

    private var disposables: CompositeDisposable? = null

    override fun onScopeStart(d: Disposable) {
        val composite = disposables ?: CompositeDisposable().also { disposables = it }
        composite.add(d)
    }

    override fun onScopeEnd() {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            onDestroy()
        }
    }

    /**
     * 宿主页面销毁
     */
    open fun onDestroy() {
    }

    override fun onCleared() {
        super.onCleared()
        disposables?.dispose()
    }
}
