package com.garrora.user.fusion.http;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

/**
 * Result of one account request, delivered on the main thread. onError only logs unless
 * overridden.
 */
public abstract class TalAccApiCallBack<T> {

    public abstract void onSuccess(T t);

    public void onError(TalAccErrorMsg errorMsg) {
        TalAccLoggerFactory.getLogger("TalFusion").i("onError:" + errorMsg);
    }
}
