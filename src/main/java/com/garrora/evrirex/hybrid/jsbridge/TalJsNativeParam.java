package com.garrora.evrirex.hybrid.jsbridge;

import org.json.JSONObject;

/**
 * One call of the page into a bridge method: the arguments the page passed and the callback that
 * answers it.
 */
public class TalJsNativeParam {
    /** The page's arguments; an empty object when it passed none. */
    public JSONObject data;
    /** Answers the page: complete once, error once, progress any number of times before. */
    public TalJsCallBack callBack;

    public TalJsNativeParam(JSONObject data, TalJsCallBack callBack) {
        this.data = data == null ? new JSONObject() : data;
        this.callBack = callBack;
    }
}
