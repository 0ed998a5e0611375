/*
 * Result callback: subclasses must implement onSuccess, while failures are ignored unless onFail
 * is overridden.
 */
package com.elbevio.xeswebcache;

public abstract class XesWebCacheLisener {

    public abstract void onSuccess(String result);

    public void onFail(int code,String msg){}

}
