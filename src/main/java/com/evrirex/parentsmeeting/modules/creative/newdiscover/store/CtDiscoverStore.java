/*
 * Fetches the discover tab's main list with one POST and reports either the parsed
 * CtDiscoverResponse or a failure message through the supplied CtDiscoverFetchBack. The user's
 * grade is sent only when user info exists. Unlike the literacy store, the response is passed on
 * without stamping a page type or grade. JSON parse failures are also logged via CtLogDotUtil as
 * well as reported.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtBaseStore;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtLogDotUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.CtDiscoverFetchBack;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverResponse;

public class CtDiscoverStore extends CtBaseStore {

    /**
     * 发现tab主列表数据
     */
    public void getApiDiscoverMain(final CtDiscoverFetchBack fetchBack) {
        // With no callback there is nobody to receive the result, so no request is sent at all.
        if (fetchBack == null) {
            return;
        }
        HttpRequestParams mHttpParams = new HttpRequestParams();
        mHttpParams.addBodyParam("appId", "2");
        MyUserInfoEntity mUserInfo = UserBll.getInstance().getMyUserInfoEntity();
        // Without user info the gradeId parameter is left out entirely rather than sent as an
        // empty value.
        if (mUserInfo != null) {
            mHttpParams.addBodyParam("gradeId", mUserInfo.getGradeCode());
        }
        String url = CtApiEndPoint.ENDPOINT_DISCOVER_MAIN;
        CtHttpManager.getInstance().sendPost(url, mHttpParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CtDiscoverResponse obj;
                try {
                    obj = CtGsonUtil.fromJson(CtDiscoverResponse.class, responseEntity);
                } catch (JsonParseException e) {
                    fetchBack.onFail(e.getMessage());
                    // The logged text is the endpoint URL with the exception message appended
                    // directly, with no separator between them.
                    CtLogDotUtil.performFail(CtApiEndPoint.ENDPOINT_DISCOVER_MAIN + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                // Only JsonParseException is caught; any other exception from parsing leaves
                // onPmSuccess through its throws clause and never reaches fetchBack.
                fetchBack.onDataSuccess(obj);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                fetchBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                fetchBack.onFail(msg);
            }
        });
    }


}
