/*
 * Wraps RxJava scheduling helpers and tracks every subscription they create in one
 * CompositeDisposable. runOnMainThread runs a Runnable on the Android main thread, and timer runs
 * one after a delay on a chosen scheduler. Each helper registers its Disposable through
 * addToDisposables before returning it. Callers can therefore cancel a single task with dispose or
 * all of them with onDestroy.
 */
package com.evrirex.base.live.framework.utils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtil {
    /**
     * clear() in onDestroy disposes the members but leaves the container usable, so tasks
     * scheduled after onDestroy still run and are tracked.
     */
    private final CompositeDisposable disposables;

    private RxUtil() {
        disposables = new CompositeDisposable();
    }

    public static RxUtil newInstance() {
        return new RxUtil();
    }

    public Disposable runOnMainThread(final Runnable task) {
        return runOnMainThread(task, null);
    }

    /**
     * An exception thrown by the task is passed to onError when one is given. With a null onError
     * it is swallowed by the error consumer rather than reaching RxJava's global error handler.
     */
    public Disposable runOnMainThread(final Runnable task, final Consumer<Throwable> onError) {
        return addToDisposables(
                Completable
                        .fromRunnable(task)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                        }, (throwable) -> {
                            if (onError != null) {
                                onError.accept(throwable);
                            }
                        }));
    }

    public Disposable timerOnMain(final long delay, final TimeUnit unit, final Runnable task) {
        return timer(delay, unit, AndroidSchedulers.mainThread(), task);
    }

    /**
     * Observable.timer emits once after the delay, and observeOn moves that emission to the given
     * scheduler before the task runs. A null task just lets the timer fire with no effect, and
     * errors are ignored.
     */
    public Disposable timer(
            final long delay, final TimeUnit unit, final Scheduler scheduler, final Runnable task) {
        return addToDisposables(
                Observable.timer(delay, unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(scheduler)
                        .subscribe(aLong -> {
                            if (task != null) {
                                task.run();
                            }
                        }, throwable -> {
                        }));
    }

    public Disposable addToDisposables(final Disposable disposable) {
        disposables.add(disposable);
        return disposable;
    }

    /**
     * Returns true only when this call actually disposed the subscription, and false for null or
     * already disposed ones. The entry is not removed from the composite, so it stays there until
     * onDestroy.
     */
    public boolean dispose(final Disposable disposable) {
        final boolean shouldDispose = disposable != null && !disposable.isDisposed();
        if (shouldDispose) {
            disposable.dispose();
        }
        return shouldDispose;
    }

    public void onDestroy() {
        disposables.clear();
    }
}
