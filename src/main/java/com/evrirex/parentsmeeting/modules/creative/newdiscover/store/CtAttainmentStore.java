/*
 * Posts a paged request for the literacy course list and hands the parsed CtDiscoverResponse to a
 * CtDiscoverFetchBack. Before sending, it reads the current user's grade into a field that
 * getGradeId exposes. On success, the response's shared block is created if missing, then stamped
 * with the literacy page type and that grade. Server errors, transport failures and JSON parse
 * errors all reach the callback's onFail as a message.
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
import com.evrirex.parentsmeeting.modules.creative.newdiscover.CtDiscoverFetchBack;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverResponse;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.manager.DiscoverPageTypeMgr;

public class CtAttainmentStore extends CtBaseStore {
    /**
     * Holds the grade of the most recent request, and each call overwrites it.
     */
    private String gradeId;
    public String getGradeId() {
        return gradeId;
    }
    /**
     * Page size comes before current page here, the reverse of the parameter order in
     * requestPracticeEnglishData.
     */
    public void requestAttainmentData(String recommendId,int pagesize,int curpage, final CtDiscoverFetchBack callback) {
        HttpRequestParams mHttpParams = new HttpRequestParams();
        final MyUserInfoEntity mUserInfo = UserBll.getInstance().getMyUserInfoEntity();
        // Without user info an empty string is stored rather than null, unlike the English store.
        // The grade is never sent in this request's body.
        gradeId = mUserInfo == null ? "" : mUserInfo.getGradeCode();
        // Captured locally so the callback stamps the grade this request was made with, even if a
        // later call overwrites the field before this response arrives.
        final String requestGradeId = gradeId;
        mHttpParams.addBodyParam("curPage", String.valueOf(curpage));
        mHttpParams.addBodyParam("pageSize", String.valueOf(pagesize));
        mHttpParams.addBodyParam("recommendId", recommendId);
        CtHttpManager.getInstance().sendPost(CtApiEndPoint.ENDPOINT_LITERAC_CLASS, mHttpParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtDiscoverResponse obj;
                try {
                    obj = CtGsonUtil.fromJson(CtDiscoverResponse.class, responseEntity);

                } catch (JsonParseException e) {
                    // Only JsonParseException is caught here; in that case nothing is stamped and
                    // onDataSuccess is not called.
                    callback.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                CtDiscoverShared discoverShared = obj.getShared();
                // A response without a shared block gets a new empty one attached, so the page
                // type and grade set below always have an object to go on and travel with obj.
                if (discoverShared == null) {
                    discoverShared = new CtDiscoverShared();
                    obj.setShared(discoverShared);
                }
                discoverShared.setPageType(DiscoverPageTypeMgr.LITERACY_CLASS);
                discoverShared.setGradeId(requestGradeId);
                callback.onDataSuccess(obj);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callback.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callback.onFail(msg);
            }
        });
    }


}
