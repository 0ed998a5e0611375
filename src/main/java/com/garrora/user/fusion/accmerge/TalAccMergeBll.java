package com.garrora.user.fusion.accmerge;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccMergeResult;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccCalls;

import android.text.TextUtils;

/**
 * Account merge calls of the account service, made with the token of the login being merged.
 */
public class TalAccMergeBll {

    /** Merge with the SMS code the user typed. */
    public void check(String talToken, String manualCode, String smsCode,
            TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        if (TextUtils.isEmpty(smsCode)) {
            TalAccCalls.error(callBack, TalAccConstant.ERROR_CODE_PARAM, TalAccConstant.ERROR_MSG_PARAM);
            return;
        }
        TalAccCalls.serviceCall("merge/check", callBack);
    }

    /** Sends the SMS code of the merge check to the account's phone. */
    public void sendSmsCode(String talToken, TalAccApiCallBack<TalAccResp.StringResp> callBack) {
        TalAccCalls.serviceCall("merge/sendSmsCode", callBack);
    }

    /** Merge without a second check. */
    public void merge(String talToken, String manualCode, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        TalAccCalls.serviceCall("merge/confirm", callBack);
    }

    /** Tells the service the merge was skipped from the given page. */
    public void cancel(String talToken, int closeType, TalAccApiCallBack<TalAccMergeResult> callBack) {
        TalAccCalls.serviceCall("merge/cancel", callBack);
    }
}
