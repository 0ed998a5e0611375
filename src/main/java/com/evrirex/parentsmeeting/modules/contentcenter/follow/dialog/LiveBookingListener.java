/*
 * A callback pair that reports whether the user confirmed or cancelled, for the item at a given
 * list position.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.dialog;

public interface LiveBookingListener {
    void onConfirm(int position);
    void onCancel(int position);
}
