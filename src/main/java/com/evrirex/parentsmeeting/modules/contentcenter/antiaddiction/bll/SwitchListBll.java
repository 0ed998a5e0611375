/*
 * Loads the switch list from the server and sends status changes back, turning each response into
 * a call on an AbstractBusinessDataCallBack. getSwitchList parses the returned JSON array into
 * SwitchEntity objects. updateSwitchStatus turns entities into switch_id/status pairs before
 * posting them. Both methods report server error responses and transport failures through
 * onDataFail, each with its own code taken from HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.bll;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.entity.SwitchEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.http.SwitchListHttp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List管理
 *
 */
public class SwitchListBll {
    private SwitchListHttp switchListHttp;

    public SwitchListBll(Context mContext) {
        switchListHttp = new SwitchListHttp(mContext);
    }

    /**
     * On success it delivers an ArrayList of SwitchEntity in the order the server sent them.
     */
    public void getSwitchList(AbstractBusinessDataCallBack callBack) {
        switchListHttp.switchList(new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The body must be a JSON array; any other non-null type fails this cast.
                JSONArray jsonObject = (JSONArray) responseEntity.getJsonObject();
                // A null body is reported as HTTP_ERROR_NULL with an empty message, not as an
                // empty list.
                if (jsonObject != null) {
                    ArrayList<SwitchEntity> list = new ArrayList<>();
                    for (int i = 0; i < jsonObject.length(); i++) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject(i);
                        SwitchEntity switchEntity = new SwitchEntity();
                        // Each element must have all five keys with fitting types; a missing or
                        // mistyped key makes getInt or getString throw, and the exception leaves
                        // onPmSuccess before any callback runs.
                        switchEntity.setSwitch_id(jsonObject1.getInt("switch_id"));
                        switchEntity.setTitle(jsonObject1.getString("title"));
                        switchEntity.setSub_title(jsonObject1.getString("sub_title"));
                        switchEntity.setIcon_url(jsonObject1.getString("icon_url"));
                        switchEntity.setStatus(jsonObject1.getInt("status"));
                        list.add(switchEntity);
                    }
                    callBack.onDataSucess(list);
                } else {
                    callBack.onDataFail(HTTP_ERROR_NULL, "");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Runs the base handling first, then forwards the failure with the server's error
                // message.
                super.onPmError(responseEntity);
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // A transport failure is forwarded as HTTP_ERROR_FAIL with the message the HTTP
                // layer supplied.
                super.onPmFailure(error, msg);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        });
    }

    /**
     * Sends only switch_id and status for each entity, in list order; an empty list posts "[]". On
     * success the raw response value goes to the callback without parsing.
     */
    public void updateSwitchStatus(ArrayList<SwitchEntity> list, AbstractBusinessDataCallBack callBack) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            SwitchEntity switchEntity = list.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("switch_id", switchEntity.getSwitch_id());
                jsonObject.put("status", switchEntity.getStatus());
            } catch (JSONException e) {
            }
            // The object is added even if a put above failed, in which case it may lack that key.
            array.put(jsonObject);
        }
        switchListHttp.updateSwitchStatus(array, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                callBack.onDataSucess(responseEntity.getJsonObject());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        });
    }
}
