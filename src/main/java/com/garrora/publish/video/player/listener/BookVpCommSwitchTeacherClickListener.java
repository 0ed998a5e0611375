/*
 * One no-argument callback, onConChooseClick, for the switch-teacher click.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommSwitchTeacherClickListener {
    void onConChooseClick();
}
