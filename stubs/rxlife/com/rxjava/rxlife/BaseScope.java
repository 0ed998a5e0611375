// Stand-in for RxLife 2.x (com.rxjava.rxlife, for RxJava 2), not served by Maven Central.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** A scope tied to a lifecycle owner: its subscriptions are disposed when the owner is destroyed. */
public class BaseScope implements Scope, LifecycleEventObserver {
    private CompositeDisposable disposables;

    public BaseScope(LifecycleOwner owner) {
        if (owner != null) owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onScopeStart(Disposable d) {
        addDisposable(d);
    }

    @Override
    public void onScopeEnd() {
    }

    private void addDisposable(Disposable disposable) {
        CompositeDisposable d = disposables;
        if (d == null) {
            d = disposables = new CompositeDisposable();
        }
        d.add(disposable);
    }

    private void dispose() {
        CompositeDisposable d = disposables;
        if (d == null) return;
        d.dispose();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            dispose();
        }
    }
}
