package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.rxutils;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An rx observer that keeps its subscription (so a subclass can end it from onNext) and logs
 * errors; subclasses override what they need.
 */
public class CommonRxObserver<T> implements Observer<T> {
    protected Logger logger = LoggerFactory.getLogger("CommonRxObserver");
    /** The subscription, kept from onSubscribe. */
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        logger.e("onError", e);
    }

    @Override
    public void onComplete() {
    }
}
