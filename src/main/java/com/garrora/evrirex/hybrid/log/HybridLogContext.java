/*
 * Forwards log lines to the registered callback but drops debug-level ones.
 */
package com.garrora.evrirex.hybrid.log;

import com.garrora.evrirex.hybrid.api.log.TalLogCallback;
import com.garrora.evrirex.hybrid.api.log.TalLogType;

class HybridLogContext {


    private TalLogCallback mLogCall;

    void print(final TalLogType type, String msg) {
        // D messages are dropped before the callback check, so d() output never reaches any
        // callback.
        if (type == TalLogType.D) {
            return;
        }
        if (mLogCall != null) {
            mLogCall.printLog(type, msg);
        }
    }


    void set(TalLogCallback call) {
        this.mLogCall = call;
    }


}
