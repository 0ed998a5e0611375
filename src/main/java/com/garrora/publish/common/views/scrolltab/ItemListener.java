/*
 * Callback receiving a string value together with its item position.
 */
package com.garrora.publish.common.views.scrolltab;

public interface ItemListener {
    void getValue(String value, int position);
}
