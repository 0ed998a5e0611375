/*
 * Turns the JSON object of an A/B test reply into an ABTestEntity. Four fixed integer flags are
 * read first. Then every key is scanned: testCategory becomes the user's group string, and every
 * array-valued key becomes a list of strings stored under that key. All other keys are ignored.
 */
package com.evrirex.common.abtest.http;

import com.evrirex.common.abtest.entity.ABTestEntity;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ABTestHttpResponseParser extends HttpResponseParser {

    /**
     * 处理jsonObject数据
     */
    public ABTestEntity abTestMapParser(ResponseEntity responseEntity) throws Exception {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        Iterator<String> iterator = jsonObject.keys();
        ABTestEntity abTestEntity = new ABTestEntity();
        abTestEntity.setLoginCategory(jsonObject.optInt("loginCategory"));
        abTestEntity.setCourseCategory(jsonObject.optInt("courseCategory"));
        abTestEntity.setCourseSelection(jsonObject.optInt("courseSelection"));
        // A missing newStudyCenter defaults to 1, while the other three flags fall back to 0
        // through optInt.
        abTestEntity.setNewStudyCenter(jsonObject.optInt("newStudyCenter", 1));
        while (iterator.hasNext()) {
            String key = iterator.next();
            // testCategory is checked before the array test, so it never lands in the test info
            // map.
            if ("testCategory".equals(key)) {
                abTestEntity.setMyTestGroup(jsonObject.getString(key));
            } else if (jsonObject.get(key) instanceof JSONArray) {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                List<String> params = new ArrayList<>();
                for (int i =0 ;i < jsonArray.length(); i++) {
                    params.add(jsonArray.getString(i));
                }
                abTestEntity.addTestInfo(key, params);
            }
        }

        return abTestEntity;
    }

}
