/*
 * Single-method callback that receives one value of the generic type.
 */
package com.garrora.publish.common.views.dsweb;

public interface OnReturnValue<T> {
    void onValue(T value);
}
