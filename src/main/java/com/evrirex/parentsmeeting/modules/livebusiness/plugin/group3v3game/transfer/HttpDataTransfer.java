package com.evrirex.parentsmeeting.modules.livebusiness.plugin.group3v3game.transfer;

import android.text.TextUtils;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.web.StaticWeb;

import org.json.JSONObject;

/**
 * Carries a courseware page's "sendRequest" messages through the room's http manager (so the
 * room's default parameters and headers go with them) and hands the server's answer body back to
 * the page unchanged. The page gives the request in the message's "data": "url" and "params"
 * (sent as the JSON body as given). No file holds the courseware's format; these two key names are
 * chosen here.
 */
public class HttpDataTransfer {

    private LiveHttpManager httpManager;
    private StaticWeb staticWeb;

    public void bind(LiveHttpManager httpManager, StaticWeb staticWeb) {
        this.httpManager = httpManager;
        this.staticWeb = staticWeb;
    }

    /** A message without a url, or one sent before bind or after release, is dropped. */
    public void sendData(JSONObject message) {
        JSONObject data = message == null ? null : message.optJSONObject("data");
        LiveHttpManager manager = httpManager;
        if (data == null || manager == null || TextUtils.isEmpty(data.optString("url"))) {
            return;
        }
        HttpRequestParams params = new HttpRequestParams();
        Object body = data.opt("params");
        params.setJson(body == null ? "{}" : body.toString());
        manager.sendJsonPostDefault(data.optString("url"), params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                answer(responseEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                answer(responseEntity);
            }
        });
    }

    private void answer(ResponseEntity responseEntity) {
        StaticWeb web = staticWeb;
        if (web != null && responseEntity != null && responseEntity.getResult() != null) {
            web.transmitToCourseware(responseEntity.getResult());
        }
    }

    /** Answers that come after this are not handed to the page. */
    public void release() {
        httpManager = null;
        staticWeb = null;
    }
}
