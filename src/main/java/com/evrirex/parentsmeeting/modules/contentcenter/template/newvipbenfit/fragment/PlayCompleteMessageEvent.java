/*
 * Immutable event holding one Boolean flag, isComplete, set once by its constructor; it may be
 * null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment;

public class PlayCompleteMessageEvent {
    public final  Boolean isComplete;

    public PlayCompleteMessageEvent(Boolean isComplete) {
        this.isComplete = isComplete;
    }
}
