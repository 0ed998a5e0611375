/*
 * Implements IReport with methods that return without any effect. report(JSONObject) reads the
 * type key, which optString turns into an empty string when it is absent, and compares it with
 * exitClassRoom.
 */
package com.garrora.publish.monkeybook.leap.report;

import org.json.JSONObject;

/**
 * X-Pad学习上报
 */
public class XPadReport implements IReport {

    @Override
    public void reportAudio(JSONObject jsonObject) {

    }

    @Override
    public void reportVideo(JSONObject jsonObject) {

    }

    @Override
    public void reportImage(JSONObject jsonObject) {

    }

    @Override
    public void report(JSONObject jsonObject) {
        String action = jsonObject.optString("type");
        if (action.equals("exitClassRoom")) { // 退出
        }
    }

    @Override
    public void report(Integer integer, JSONObject jsonObject) {

    }
}
