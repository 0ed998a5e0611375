/*
 * Holds the view through a weak reference so a pending request does not keep it alive; getView()
 * throws before attachView(), and returns null after detachView() or collection.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public abstract class OratorPresenter<V> {

	private Reference<V> vReference;

	public void attachView(V view) {
		vReference = new WeakReference<>(view);
	}

	public void detachView() {
		if (vReference == null) {
			return;
		}
		vReference.clear();
	}

	protected V getView() {
		Objects.requireNonNull(vReference, "Must invoke attachView() before invoking getView()");
		return vReference.get();
	}
}
