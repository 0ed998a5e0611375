/*
 * Eye-protection click callback whose boolean argument carries the open state.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommEyeProtectionClickListener {
    void onConEyeProtectionClick(boolean isOpen);
}
