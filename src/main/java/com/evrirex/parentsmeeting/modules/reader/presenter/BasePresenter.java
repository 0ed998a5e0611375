/*
 * Base presenter that holds its view through a weak reference, so the screen is not kept alive by
 * it, plus an RdService created on attachView and dropped on detachView.
 */
package com.evrirex.parentsmeeting.modules.reader.presenter;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.reader.service.RdService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public abstract class BasePresenter<V> {
    protected Reference<V> vReference;

    protected RdService rdService;

    public void attachView(V v) {
        this.vReference = new WeakReference<V>(v);
        rdService = new RdService(ContextManager.getContext());
    }

    public void detachView() {
        if (vReference == null) {
            return;
        }
        vReference.clear();
        rdService = null;
    }

    protected V getView() {
        // Throws if attachView was never called; after detachView it returns null instead.
        return Objects.requireNonNull(vReference, "Must invoke attachView() before invoking getView()").get();
    }
}
