package com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.contract;

/**
 * The contract of the happyexplore video preview pages: the orator preview contract (a page that
 * plays the recorded video and asks nothing of its presenter), under the name these pages import.
 */
public interface OratorVideoPreviewContract
        extends com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorVideoPreviewContract {
}
