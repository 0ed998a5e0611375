/*
 * Base for play-complete states that only tracks a destroyed flag: destroy sets it, isDestroy
 * reports it, and nothing here resets it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

public abstract class AbsPlayCompleteState {
    private boolean isDestroy;

    public void destroy(){
        isDestroy = true;
    }

    public boolean isDestroy() {
        return isDestroy;
    }
}
