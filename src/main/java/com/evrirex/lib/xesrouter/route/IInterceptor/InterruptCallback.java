package com.evrirex.lib.xesrouter.route.IInterceptor;

/**
 * The router's InterruptCallback under the name this package's callers import; the hooks live in
 * com.evrirex.common.route.IInterceptor.InterruptCallback.
 */
public abstract class InterruptCallback extends com.evrirex.common.route.IInterceptor.InterruptCallback {
}
