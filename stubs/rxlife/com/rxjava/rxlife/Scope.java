// Stand-in for RxLife 2.x (com.rxjava.rxlife, for RxJava 2), not served by Maven Central.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

/** Something whose end disposes the subscriptions started in it. */
public interface Scope {
    void onScopeStart(Disposable d);

    void onScopeEnd();
}
