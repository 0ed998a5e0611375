/*
 * Bundles one bridge call: the method name, its argument object and the CompletionHandler used to
 * answer the caller, all set once in the constructor.
 */
package com.garrora.publish.monkeybook.main.bean;

import com.garrora.publish.common.views.dsweb.CompletionHandler;

public class RAZBridgeBean {
    public String methodName;
    public Object json;
    public CompletionHandler completionHandler;

    public RAZBridgeBean(String methodName, Object json, CompletionHandler completionHandler) {
        this.methodName = methodName;
        this.json = json;
        this.completionHandler = completionHandler;
    }

}
