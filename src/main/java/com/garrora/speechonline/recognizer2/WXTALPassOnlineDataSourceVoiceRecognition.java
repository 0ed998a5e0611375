/*
 * Overrides the parent recognizer's parseJson for replies that carry a top-level result string and
 * an is_end flag. Each reply becomes a non-null ResultOnlineEntity.
 */
package com.garrora.speechonline.recognizer2;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.evrirex.lib.log.Loger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXTALPassOnlineDataSourceVoiceRecognition extends WXPassOnlineDataSourceVoiceRecognition {

    public WXTALPassOnlineDataSourceVoiceRecognition(Map<String, String> param) {
        super(param);
    }

    @Override
    public ResultOnlineEntity parseJson(String jsonData, boolean isFinish) {
        ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
        try {
            JSONObject json = new JSONObject(jsonData);
            String result = json.optString("result");
            boolean isEnd = json.optBoolean("is_end");
            // is_end true gives status 2; anything else, including a missing flag, gives status 1.
            if (isEnd) {
                resultOnlineEntity.setStatus(2);
            } else {
                resultOnlineEntity.setStatus(1);
            }
            resultOnlineEntity.setRecogString(result);
        } catch (JSONException e) {
            // Unparseable replies become status -100 with error number 1135 and no text.
            Loger.e("PassDataSourceVoiceEvaluation", "解析识别失败", e);
            resultOnlineEntity.setStatus(-100);
            resultOnlineEntity.setErrorNo(1135);
        }
        return resultOnlineEntity;
    }
}
