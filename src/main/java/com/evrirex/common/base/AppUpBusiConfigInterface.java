package com.evrirex.common.base;

/**
 * A business part's start-up config, registered with InitAppOpenBusiTask. When the app opens,
 * init() runs only for configs whose getConfig() is not null.
 */
public interface AppUpBusiConfigInterface {

    /**
     * The config this business needs at start-up, or null when it has none and init() is skipped.
     */
    Object getConfig();

    void init();
}
