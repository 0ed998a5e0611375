/*
 * Course filter screen built on FilterActivity. onCreate reads an optional JSON object passed as
 * the "extrakey_jsonparam" string extra and copies each top-level entry into courseBll's parameter
 * map. It then adds the stored app source id, turns location values into a style type, and calls
 * init to build the screen. The open, render and detach tracking hooks are overridden to do
 * nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 课程筛选
 */
public class CourseFilterActivity extends FilterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filter_param = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(filter_param)) {
            parseH5Param(filter_param);
        }
        // init runs even when parsing failed and called finish, because finish only schedules the
        // activity to close.
        init();
    }

    /**
     * 解析H5传过来的参数
     */
    private void parseH5Param(String filter_param) {
        try {
            JSONObject jsonObject = new JSONObject(filter_param);
            String key;
            String value;
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                key = keys.next();
                // optString turns non-string values such as numbers or nested objects into their
                // text form, so every filter parameter is stored as a String.
                value = jsonObject.optString(key);
                courseBll.putParamMap(key, value);
            }

            // 把来源id设置进筛选参数里
            String xeswx_sourceid = UmsAgentTrayPreference.getInstance()
                    .getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, "");
            // The source id is added only when the preference holds a non-empty value, and only
            // after a JSON extra was parsed without error.
            if (!TextUtils.isEmpty(xeswx_sourceid)) {
                courseBll.putParamMap("xeswx_sourceid", xeswx_sourceid);
            }
            // 位置参数转换为style-type进行展示
            convertLocationToStyleType();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void startOpenBury() {

    }

    @Override
    protected void endOpenBury() {

    }

    @Override
    protected void detachTimeBury() {

    }

    @Override
    protected void startRenderBury() {

    }

    @Override
    protected void endRenderBury() {

    }
}
