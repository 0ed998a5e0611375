/*
 * Literacy-course filter screen built on FilterActivity, following the same steps as the course
 * filter. An optional JSON object from the "extrakey_jsonparam" extra is copied into courseBll's
 * parameter map as strings, and location values are converted to a style type before init runs. It
 * adds no source id and keeps the inherited tracking hooks.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 素养课筛选
 */

public class CourseLiteracyActivity extends FilterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filter_param = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(filter_param)) {
            parseH5Param(filter_param);
        }
        init();
    }

    /**
     * 解析原生传过来的参数
     */
    private void parseH5Param(String filter_param) {
        try {
            JSONObject jsonObject = new JSONObject(filter_param);
            String key;
            String value;
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                key = keys.next();
                value = jsonObject.optString(key);
                courseBll.putParamMap(key, value);
            }

            // 位置参数转换为style-type进行展示
            convertLocationToStyleType();
        } catch (Exception e) {
            // Malformed JSON finishes the activity, yet onCreate still goes on to call init.
            e.printStackTrace();
            finish();
        }
    }
}
