package com.garrora.user.fusion.manager;

import android.os.Handler;
import android.os.Looper;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

/**
 * Delivery of call results on the main thread. Calls that need the account service answer with
 * the network error, as the service is not reachable from this build.
 */
public final class TalAccCalls {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TalAccCalls() {
    }

    public static void error(final TalAccApiCallBack<?> callBack, final int code, final String msg) {
        if (callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(new TalAccErrorMsg(code, msg));
            }
        });
    }

    /** A call to the account service: not inited, or the service unreachable. */
    public static void serviceCall(String api, TalAccApiCallBack<?> callBack) {
        TalAccLoggerFactory.getLogger("TalFusion").i("request " + api);
        if (!TalAccSdk.getInstance().isInited()) {
            error(callBack, TalAccConstant.ERROR_CODE_NOT_INIT, TalAccConstant.ERROR_MSG_NOT_INIT);
        } else {
            error(callBack, TalAccConstant.ERROR_CODE_NET, TalAccConstant.ERROR_MSG_NET);
        }
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
