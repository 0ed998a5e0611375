package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.view.View;

/**
 * Told when a live UI part has swapped its layout.
 */
public interface LiveUIStateListener {
    void onViewChange(View view);
}
