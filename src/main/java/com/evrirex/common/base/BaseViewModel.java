package com.evrirex.common.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

/**
 * 页面 ViewModel 基类，由 {@link BaseVmActivity} 创建并注册为页面生命周期的观察者
 */
public class BaseViewModel extends ViewModel implements LifecycleObserver {
}
