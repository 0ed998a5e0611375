// Stand-in for the X5 web engine (Tencent TBS): JsResult, the answer to a JavaScript dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
