/*
 * Callback that EvriRexNetModle drives through start, result, failure and completion
 * notifications.
 */
package com.evrirex.common.network;

import com.evrirex.lib.network.httpUtil.exception.NetError;

public abstract class EvriRexResPonse<T> {

	public abstract void onSuccess(T t);

	public abstract boolean onStart();

	public abstract void onFail(NetError netError);

	public abstract void onCompleted();
}
