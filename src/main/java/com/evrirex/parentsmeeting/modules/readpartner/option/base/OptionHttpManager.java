/*
 * Sends the read-task material fetch and submit calls as JSON posts through the inherited
 * sendJsonPost. Both methods stamp the same fixed bizId and businessType on the request before
 * sending.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.base;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.parentsmeeting.modules.readpartner.config.ReadHttpConfig;
import com.evrirex.parentsmeeting.modules.readpartner.option.read.ReadMaterialRequestEntry;
import com.evrirex.parentsmeeting.modules.readpartner.option.read.ReadSubmitRequestEntry;

public class OptionHttpManager extends BaseHttpBusiness {

    public OptionHttpManager(Context context) {
        super(context);
    }

    public void getReadMaterial(ReadMaterialRequestEntry requestEntry, HttpCallBack requestCallBack) {
        // A null request returns at once, so the callback is never invoked.
        if (requestEntry == null) {
            return;
        }
        // These setters overwrite any values the caller put on the request object, which is
        // changed in place.
        requestEntry.setBizId(3);
        requestEntry.setBusinessType(50);
        sendJsonPost(ReadHttpConfig.URL_OPTION_READ, requestEntry, requestCallBack);
    }

    public void submitReadMaterial(ReadSubmitRequestEntry submitRequestEntry, HttpCallBack requestCallBack) {
        if (submitRequestEntry == null) {
            return;
        }
        submitRequestEntry.setBizId(3);
        submitRequestEntry.setBusinessType(50);
        // This URL is joined from the current host on each call, unlike the constants in
        // ReadHttpConfig, which are fixed at class load.
        sendJsonPost(AppHostInfo.getHostStudentLive() + "/v1/student/tempInteraction/finish/taskBanDuReading",
                submitRequestEntry, requestCallBack);
    }
}
