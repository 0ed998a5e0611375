/*
 * Notified when a mic click starts or stops.
 */
package com.garrora.publish.monkeybook.assess.mic;

public interface OnMikeClickListener {
    void onMikeClickStart();

    void onMikeClickStop();
}
