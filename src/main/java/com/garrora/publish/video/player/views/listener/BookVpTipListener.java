/*
 * Two callbacks, one for the left button click and one for the right button click.
 */
package com.garrora.publish.video.player.views.listener;

public interface BookVpTipListener {
    void onLeftClick();
    void onRightClick();
}
