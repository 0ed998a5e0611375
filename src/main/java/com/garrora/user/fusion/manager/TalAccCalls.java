package com.garrora.user.fusion.manager;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalHttpCallBack;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

/**
 * Delivery of call results on the main thread. The sign-in, its code, the profile edit, the address list and an
 * added address are sent to the account service ({@link #request}); the other calls that need the service answer
 * with the network error.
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

    /**
     * Posts the fields to the account service; the answer's "data" is read into the given type. A server
     * refusal (errcode, errmsg) or a transport failure reaches onError with its code and message.
     */
    public static <T> void request(String url, TalHttpRequestParams params, final Class<T> type,
            final TalAccApiCallBack<T> callBack) {
        if (!TalAccSdk.getInstance().isInited()) {
            error(callBack, TalAccConstant.ERROR_CODE_NOT_INIT, TalAccConstant.ERROR_MSG_NOT_INIT);
            return;
        }
        TalHttpManager.getInstance().postWithDefaultParam(url, params, new TalHttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                callBack.onSuccess(data == null ? null : JSON.parseObject(data.toString(), type));
            }

            @Override
            public void onError(int code, String errorMessage) {
                callBack.onError(new TalAccErrorMsg(code, errorMessage));
            }

            @Override
            public void onFail(int code, String errorMessage) {
                callBack.onError(new TalAccErrorMsg(code, errorMessage));
            }
        });
    }
}
