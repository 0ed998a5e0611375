package com.evrirex.base.live.framework.callback;

/**
 * Told when the framework's own requests of the live room succeed.
 */
public interface FrameworkRequestCallback {

    void onInitModuleRequestSuccess();

    void onMetaDataRequestSuccess();
}
