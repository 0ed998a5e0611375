/*
 * Fetches a creator's share business card through HomeHttpManager and reports it to an
 * AbstractBusinessDataCallBack. A success response becomes a ShareBusinessCardEntity whose URL is
 * the JSON's posterUrl. Server errors pass on the status, message and business code, and transport
 * failures pass -1 with the message. With a null manager no request is sent and the callback is
 * never called.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.mvp.share;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import org.json.JSONObject;

public class ShareCardViewModel {
    public void getBusinessCard(HomeHttpManager manager, String creatorId, final AbstractBusinessDataCallBack dataCallBack){
        if (manager != null){
            manager.getBusinessCard(creatorId, new HttpCallBack(){
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    ShareBusinessCardEntity entity = new ShareBusinessCardEntity();
                    // optString returns an empty string, not null, when posterUrl is absent.
                    entity.setUrl(jsonObject.optString("posterUrl"));

                    if (dataCallBack != null){
                        dataCallBack.onDataSucess(entity);
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    if (dataCallBack != null) {
                        dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg(), responseEntity.getBusinessCode());
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    if (dataCallBack != null) {
                        // No response exists on this path, so -1 is reported as the status.
                        dataCallBack.onDataFail(-1, msg);
                    }
                }
            });
        }
    }
}
