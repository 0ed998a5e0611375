package com.evrirex.parentsmeeting.modules.contentcenter.config;

/**
 * Marks the content-center lists whose items carry red-dot badges (shown and cleared through
 * RedDotHelper, keyed by the item's id).
 */
public interface RedDotConfig {
}
