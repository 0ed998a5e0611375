// Stand-in for the X5 web engine (Tencent TBS): ValueCallback, the same contract as android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
