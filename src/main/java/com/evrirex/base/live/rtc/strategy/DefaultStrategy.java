/*
 * Builds an RTC strategy from a live business config string. The three-argument constructor sets
 * the audio configuration unconditionally, then sets content inspection for screen recording and
 * AI image checks only when the matching flags equal "1", adding JSON that names the plan and
 * class. The no-argument constructor skips both steps and leaves everything to BaseStrategy.
 */
package com.evrirex.base.live.rtc.strategy;

import android.text.TextUtils;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.http.bean.CourseInfoProxy;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.lib.frameutils.string.XesConvertUtils;

import org.json.JSONObject;

public class DefaultStrategy extends BaseStrategy {

    /**
     * Both steps read keys from the same liveBizConfig string; planInfoProxy and courseInfoProxy
     * are used only to build the inspection extra JSON.
     */
    public DefaultStrategy(String liveBizConfig, PlanInfoProxy planInfoProxy, CourseInfoProxy courseInfoProxy) {
        setAudioMode(liveBizConfig);
        setScreenShotConfig(liveBizConfig, planInfoProxy, courseInfoProxy);
    }


    public DefaultStrategy() {
        super();
    }

    /**
     * 设置音频模式和码率
     */
    private void setAudioMode(String liveBizConfig) {
        // Starts in music mode with 16000, which is also the fallback handed to the bitrate parse
        // below.
        AudioConfiguration audioConfiguration = new AudioConfiguration(16000, RTCEngine.RTCAudioMode.Mode_Music);
        String isCastScreen = LivePluginConfigUtil.getStringValue(liveBizConfig, "enableCastScreen");
        if (!TextUtils.isEmpty(isCastScreen) && "1".equals(isCastScreen)) {
            audioConfiguration.setAudioMode(RTCEngine.RTCAudioMode.Mode_Music);
        }
        // The bitrate is replaced only when studentAudioBitrate is non-empty, so "24000" gives
        // 24000 and an absent key keeps the constructor value.
        String studentAudioBitrate = LivePluginConfigUtil.getStringValue(liveBizConfig, "studentAudioBitrate");
        if (!TextUtils.isEmpty(studentAudioBitrate)) {
            audioConfiguration.setAudioBitrate(XesConvertUtils.tryParseInt(studentAudioBitrate, 16000));
        }
        setAudioConfiguration(audioConfiguration);
    }

    /**
     * 配置合流录屏参数和AI参数
     */
    private void setScreenShotConfig(String liveBizConfig, PlanInfoProxy planInfoProxy, CourseInfoProxy
            courseInfoProxy) {
        String recordIsAICheck = LivePluginConfigUtil.getStringValue(liveBizConfig, "enableImageAICheck");
        String isRecordScreen = LivePluginConfigUtil.getStringValue(liveBizConfig, "enableClientScreenshot");
        String screenShotCapturInterval = LivePluginConfigUtil.getStringValue(liveBizConfig, "screenshotInterval");
        String isCaptureRate = LivePluginConfigUtil.getStringValue(liveBizConfig, "screenshotRate");
        // Interval defaults to 10 when screenshotInterval is absent or empty; a present value is
        // parsed with 0 as the fallback, so "30" yields 30.
        int captureInversal = 10;
        if (!TextUtils.isEmpty(screenShotCapturInterval)) {
            captureInversal = XesConvertUtils.tryParseInt(screenShotCapturInterval, 0);
        }
        // Rate defaults to 1 on an empty key and is parsed with fallback 0 otherwise; every
        // inspect mode below uses this same rate.
        int captureRate = 1;
        if (!TextUtils.isEmpty(isCaptureRate)) {
            captureRate = XesConvertUtils.tryParseInt(isCaptureRate, 0);
        }
        // Either flag equal to "1" enables capture at the interval; any other value, including
        // null, leaves this configuration unset.
        if ("1".equals(isRecordScreen) || "1".equals(recordIsAICheck)) {
            ContentInspectConfiguration contentInspectConfiguration = new ContentInspectConfiguration(true, captureInversal);
            setContentInspectConfiguration(contentInspectConfiguration);//设置录屏和ai采集间隔
        }
        // If planInfoProxy or courseInfoProxy is null, the exception is caught and printed, and
        // the JSON keeps only the keys put before the failure, so it may be "{}".
        JSONObject extraObjec = new JSONObject();
        try {
            extraObjec.put("bizId", planInfoProxy.getBizId());
            extraObjec.put("planId", XesConvertUtils.tryParseInt(planInfoProxy.getId(), 0));
            extraObjec.put("classId", courseInfoProxy.getClassId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContentInspectExtraConfiguration extraConfiguration = null;
        // Mode 1 is screen recording and mode 2 AI check; both flags give a two-entry array, one
        // flag gives a single entry, and neither leaves extraConfiguration null so nothing is set
        // below.
        if (("1".equals(isRecordScreen)) && ("1".equals(recordIsAICheck))) {
            RTCEngine.InspectMode[] inspectMode = new RTCEngine.InspectMode[2];
            inspectMode[0] = new RTCEngine.InspectMode();
            inspectMode[0].mode = 1;
            inspectMode[0].rate = captureRate;
            inspectMode[1] = new RTCEngine.InspectMode();
            inspectMode[1].mode = 2;
            inspectMode[1].rate = captureRate;
            extraConfiguration = new
                    ContentInspectExtraConfiguration(extraObjec.toString(), inspectMode);
        } else if ("1".equals(isRecordScreen)) {
            //录屏 1
            RTCEngine.InspectMode[] inspectMode = new RTCEngine.InspectMode[1];
            inspectMode[0] = new RTCEngine.InspectMode();
            inspectMode[0].mode = 1;
            inspectMode[0].rate = captureRate;
            extraConfiguration = new
                    ContentInspectExtraConfiguration(extraObjec.toString(), inspectMode);
        } else if ("1".equals(recordIsAICheck)) {
            //ai 2
            RTCEngine.InspectMode[] inspectMode = new RTCEngine.InspectMode[1];
            inspectMode[0] = new RTCEngine.InspectMode();
            inspectMode[0].mode = 2;
            inspectMode[0].rate = captureRate;
            extraConfiguration = new
                    ContentInspectExtraConfiguration(extraObjec.toString(), inspectMode);
        }
        // Skipped when neither flag is "1", which leaves any extra configuration from BaseStrategy
        // untouched.
        if (extraConfiguration != null) {
            setContentInspectExtraConfiguration(extraConfiguration);//设置录屏和ai server
        }
    }
}
