/*
 * Callback that delivers a string value together with its item position.
 */
package com.garrora.publish.course.widget.scrolltab;

public interface ItemListener {
    public void getValue(String string, int position);
}
