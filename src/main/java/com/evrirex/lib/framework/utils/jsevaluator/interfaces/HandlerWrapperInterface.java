package com.evrirex.lib.framework.utils.jsevaluator.interfaces;

/**
 * Runs work on a chosen thread (the thread whose handler is wrapped).
 */
public interface HandlerWrapperInterface {
    void post(Runnable runnable);
}
