/*
 * Callback reporting a clicked item's position together with an integer value.
 */
package com.evrirex.parentsmeeting.modules.studycenter.listener;

public interface OnItemViewClickListener {
    void onItemViewClick(int position, int value);
}
