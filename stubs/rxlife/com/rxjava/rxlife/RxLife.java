// Stand-in for RxLife 2.x (com.rxjava.rxlife, for RxJava 2), not served by Maven Central.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Converters that end a subscription with a lifecycle or a scope: {@code observable.as(RxLife.as(this))}. */
public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return as(owner, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner, Lifecycle.Event event) {
        return new RxConverter<>(new LifecycleScope(owner.getLifecycle(), event));
    }

    public static <T> RxConverter<T> as(Scope scope) {
        return new RxConverter<>(scope);
    }
}
