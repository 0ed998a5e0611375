package com.evrirex.common.handler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 跟随页面生命周期的 Handler：页面销毁（ON_DESTROY）时清掉所有未处理的消息和 Runnable，
 * 不会在页面销毁后再回调。生命周期监听在主线程注册。
 */
public class XesSafeHandler extends Handler implements LifecycleEventObserver {

    public XesSafeHandler(LifecycleOwner owner) {
        this(Looper.getMainLooper(), owner);
    }

    public XesSafeHandler(Looper looper, final LifecycleOwner owner) {
        super(looper);
        if (owner != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                owner.getLifecycle().addObserver(this);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        owner.getLifecycle().addObserver(XesSafeHandler.this);
                    }
                });
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeCallbacksAndMessages(null);
            source.getLifecycle().removeObserver(this);
        }
    }
}
