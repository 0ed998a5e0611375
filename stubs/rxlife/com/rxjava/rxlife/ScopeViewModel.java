// Stand-in for RxLife 2.x (com.rxjava.rxlife, for RxJava 2), not served by Maven Central.
package com.rxjava.rxlife;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** A view model whose subscriptions are disposed when it is cleared. */
public class ScopeViewModel extends AndroidViewModel implements Scope {
    private CompositeDisposable disposables;

    public ScopeViewModel(Application application) {
        super(application);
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

    @Override
    protected void onCleared() {
        super.onCleared();
        CompositeDisposable d = disposables;
        if (d != null) d.dispose();
    }
}
