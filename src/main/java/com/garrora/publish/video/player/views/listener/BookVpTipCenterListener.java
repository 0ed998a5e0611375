/*
 * A single callback for a click on the center button of a tip view.
 */
package com.garrora.publish.video.player.views.listener;

public interface BookVpTipCenterListener {

    void onCenterBtClick();

}
