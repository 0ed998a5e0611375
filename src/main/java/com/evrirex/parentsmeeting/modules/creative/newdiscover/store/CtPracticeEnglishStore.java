/*
 * Posts a paged request for the English practice page and passes the parsed CtDiscoverResponse,
 * unmodified, to a CtDiscoverFetchBack. The user's grade is read before every request, kept in a
 * field for getGradeId, and sent only when it is non-empty. Server errors, transport failures and
 * JSON parse errors all reach the callback's onFail as a message.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.store;

import android.text.TextUtils;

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

public class CtPracticeEnglishStore extends CtBaseStore {
    /**
     * Null, not empty, when no user info was available. It is overwritten on every request.
     */
    private String gradeId;
    public String getGradeId() {
        return gradeId;
    }
    /**
     * Current page comes before page size here, the reverse of the parameter order in
     * requestAttainmentData.
     */
    public void requestPracticeEnglishData(String recommendId,int curpage, int pageSize, final CtDiscoverFetchBack callback) {
        MyUserInfoEntity mUserInfo = UserBll.getInstance().getMyUserInfoEntity();
        gradeId = mUserInfo == null ? null : mUserInfo.getGradeCode();
        HttpRequestParams mHttpParams = new HttpRequestParams();
        mHttpParams.addBodyParam("pageSize", String.valueOf(pageSize));
        mHttpParams.addBodyParam("curPage", String.valueOf(curpage));
        // TextUtils.isEmpty is true for both null and an empty grade code, so either case leaves
        // gradeId out of the body.
        if (!TextUtils.isEmpty(gradeId)) {
            mHttpParams.addBodyParam("gradeId", gradeId);
        }


        // Added whatever its value, unlike gradeId above.
        mHttpParams.addBodyParam("recommendId", recommendId);
        CtHttpManager.getInstance().sendPost(CtApiEndPoint.ENDPOINT_PRACTICE_ENGLISH, mHttpParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtDiscoverResponse obj;
                try {
                    obj = CtGsonUtil.fromJson(CtDiscoverResponse.class, responseEntity);
                } catch (JsonParseException e) {
                    callback.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }

               // No shared block is stamped here, so consumers cannot read this page's type or
               // grade from the response itself.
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
