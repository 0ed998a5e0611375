/*
 * Callback that reports a clicked item by its integer position.
 */
package com.garrora.publish.course.widget.scrolltab;

public interface ClickItemAmount {
    public void  ClickItem(int position);
}
