/*
 * Extension functions that get a ViewModel of the reified type from a provider scoped to the
 * receiving activity or fragment, using NewInstanceFactory. Unlike BaseVmFragment.createViewModel,
 * they do not add the ViewModel as a lifecycle observer.
 */
@file:JvmName("ViewModelExtKt")

package com.garrora.app.vm

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 初始化VM
 * @param <T>   ViewModel 类型
 * @return  返回ViewModel 的类型
 */
inline fun <reified T : AskBaseViewModel> FragmentActivity.createViewModel(): T {
    val factory: ViewModelProvider.NewInstanceFactory = ViewModelProvider.NewInstanceFactory()
    // The reified type supplies the class directly, so no reflection over superclasses is needed.
    return ViewModelProvider(this, factory)[T::class.java] as T
}
inline fun <reified T : AskBaseViewModel> Fragment.createViewModel(): T {
    val factory: ViewModelProvider.NewInstanceFactory = ViewModelProvider.NewInstanceFactory()
    return ViewModelProvider(this, factory)[T::class.java] as T
}
