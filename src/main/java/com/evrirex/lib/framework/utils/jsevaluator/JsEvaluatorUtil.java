/*
 * Runs a named function from a JavaScript source through JsEvaluator and passes its string result
 * to a JsResultListener. An empty function name falls back to FUNCTION_NAME, and a failure while
 * building or calling the evaluator reports null to the listener.
 */
package com.evrirex.lib.framework.utils.jsevaluator;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.lib.framework.utils.jsevaluator.interfaces.JsCallback;

public class JsEvaluatorUtil {

    private static final String FUNCTION_NAME = "sumEarn";

    public static void getJsResult(final Context context, String functionName, final Object[] function, final String script, final JsResultListener resultListener) {
        // An empty script or null argument array returns at once, and the listener is never called
        // in that case.
        if (TextUtils.isEmpty(script) || function == null) {
            return;
        }
        final String tempFunction = TextUtils.isEmpty(functionName) ? FUNCTION_NAME : functionName;
        try {
            JsEvaluator jsEvaluator = new JsEvaluator(context);
            jsEvaluator.callFunction(script, new JsCallback() {
                // A null listener is allowed: the result is dropped instead of delivered.
                @Override
                public void onResult(String value) {
                    if (resultListener != null) {
                        resultListener.result(value);
                    }
                }
            }, tempFunction, function);
        } catch (Exception e) {
            if (resultListener != null) {
                resultListener.result(null);
            }
        } catch (Error e) {
            if (resultListener != null) {
                resultListener.result(null);
            }
        }
    }

}
