/*
 * Single no-argument callback, onManualDown, for implementers to run when invoked.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.interfaces;

public interface ManualDownListener {
    void onManualDown();
}
