package com.evrirex.lib.framework.utils.jsevaluator;

/**
 * Receives the result of JsEvaluatorUtil.getJsResult; null when the script could not be run.
 */
public interface JsResultListener {
    void result(String value);
}
