/*
 * Routes lifecycle events to an IntelligentLifecycleObserver: ON_CREATE, ON_RESUME and ON_DESTROY
 * go to the matching method, and every other event is ignored. When a MethodCallsLogger is given,
 * each call runs only if the logger approves it.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class IntelligentLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final IntelligentLifecycleObserver mReceiver;

    IntelligentLifecycleObserver_LifecycleAdapter(IntelligentLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }


    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // Nothing is dispatched on the onAny pass, so each event reaches the receiver only through
        // its own branch.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
    }
}
