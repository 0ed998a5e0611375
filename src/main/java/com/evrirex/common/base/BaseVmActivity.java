/*
 * Activity base that creates its ViewModel from the subclass's generic type argument before the
 * superclass onCreate runs. The ViewModel is registered for the activity's lifecycle events until
 * onDestroy, and startObserve is called once creation is done so subclasses can start observing
 * data.
 */
package com.evrirex.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseVmActivity<VM extends BaseViewModel> extends XesBaseActivity implements LifecycleObserver {
    protected VM mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ViewModel exists before super.onCreate, so code run during superclass creation can
        // use it.
        initVM();

        super.onCreate(savedInstanceState);

        startObserve();
    }


    /**
     * 实例化 ViewModel
     * 利用Java的反射机制实现
     */
    private void initVM() {
        // The direct superclass must be BaseVmActivity with a concrete class argument; a class
        // whose superclass is not parameterized makes this cast throw.
        ParameterizedType parameterizedType = (ParameterizedType)
                getClass().getGenericSuperclass();
        Type type = parameterizedType.getActualTypeArguments()[0];
        // NewInstanceFactory builds the class through its no-argument constructor, so the
        // ViewModel class must have one.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create((Class<VM>) type);
        getLifecycle().addObserver(mViewModel);
    }

    public VM getmViewModel() {
        return mViewModel;
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onDestroy() {
        // The observer is removed before superclass teardown.
        getLifecycle().removeObserver(mViewModel);
        super.onDestroy();
    }

    /**
     * 开始监听数据变化
     */
    public void startObserve() {

    }
}
