/*
 * Bundles a bridge method name, its untyped payload and a CompletionHandler into one value; the
 * constructor stores all three as given, without checks.
 */
package com.garrora.publish.common.web.bean;

import com.garrora.publish.common.views.dsweb.CompletionHandler;

public class DsRAZBridgeBean {

    public String methodName;
    public Object json;
    public CompletionHandler completionHandler;

    public DsRAZBridgeBean(String methodName, Object json, CompletionHandler completionHandler) {
        this.methodName = methodName;
        this.json = json;
        this.completionHandler = completionHandler;
    }
}
