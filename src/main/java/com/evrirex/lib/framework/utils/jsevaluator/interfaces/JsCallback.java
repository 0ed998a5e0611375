package com.evrirex.lib.framework.utils.jsevaluator.interfaces;

/**
 * Receives the value a script returned, as text.
 */
public interface JsCallback {
    void onResult(String value);
}
