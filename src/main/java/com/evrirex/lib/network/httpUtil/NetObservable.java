/*
 * Observable subclass that only passes its OnSubscribe to the superclass.
 */
package com.evrirex.lib.network.httpUtil;

import rx.Observable;

public class NetObservable<T> extends Observable{

	protected NetObservable(OnSubscribe f) {
		super(f);
	}

}
