/*
 * Callback invoked with the index of a clicked item.
 */
package com.garrora.publish.common.views.scrolltab;

public interface ClickItemAmount {
    void ClickItem(int index);
}
