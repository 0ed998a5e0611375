package com.garrora.tiku.utils.toast;

import android.widget.Toast;

/**
 * Callback for a Toast that could not be shown because of a bad window token.
 */
public interface BadTokenListener {
    /**
     * Called when showing a Toast fails with a bad window token.
     *
     * @param toast The Toast that failed to be shown.
     */
    void onBadTokenCaught(Toast toast);
}
