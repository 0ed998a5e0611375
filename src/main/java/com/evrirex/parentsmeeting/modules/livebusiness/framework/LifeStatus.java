package com.evrirex.parentsmeeting.modules.livebusiness.framework;

/**
 * Where a page (or the page manager) is in its lifecycle.
 */
public enum LifeStatus {
    init,
    create,
    start,
    resume,
    pause,
    stop,
    destroy
}
