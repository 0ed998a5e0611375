/*
 * Provides an RxJava Observer base whose callbacks do nothing except keep the Disposable from
 * onSubscribe in a protected field, so subclasses override only the callbacks they need.
 */
package com.evrirex.parentsmeeting.modules.livepublic.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxjavaUtils {
    public static class CommonRxObserver<T> implements Observer<T> {
        protected Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(T t) {

        }

        @Override
        public void onComplete() {

        }
    }
}
