/*
 * Group-class variant of the default strategy: it sets the broadcaster role, builds the same audio
 * configuration and the same screen recording and AI inspect setup, but takes the AI image check
 * flag from a module config fetched from the live-room provider. Screen recording, interval and
 * rate still come from the liveBiz string.
 */
package com.evrirex.base.live.rtc.strategy;

import android.text.TextUtils;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.http.bean.CourseInfoProxy;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.lib.frameutils.string.XesConvertUtils;

import org.json.JSONObject;

public class GroupClassStrategy extends BaseStrategy {

    /**
     * Kept only so setScreenShotConfig can fetch the module config; it may be null, and then null
     * is passed as the config to the lookup.
     */
    ILiveRoomProvider mLiveRoomProvider;

    public GroupClassStrategy(ILiveRoomProvider liveRoomProvider, String liveBiz, PlanInfoProxy planInfoProxy, CourseInfoProxy courseInfoProxy) {
        // Assigned before setScreenShotConfig runs because that method reads it; moving this below
        // the call would make the AI flag lookup see a null provider.
        mLiveRoomProvider = liveRoomProvider;
        // The role is fixed to broadcaster here, whatever the config string says.
        setRole(RTCEngine.RTCRole.RTCRoleBroadcaster);
        setAudioMode(liveBiz);
        setScreenShotConfig(liveBiz, planInfoProxy, courseInfoProxy);
    }

    /**
     * 设置音频模式和码率
     */
    private void setAudioMode(String liveBizConfig) {
        // Music mode with 16000, which also serves as the parse fallback for studentAudioBitrate
        // below.
        AudioConfiguration audioConfiguration = new AudioConfiguration(16000, RTCEngine.RTCAudioMode.Mode_Music);
        String isCastScreen = LivePluginConfigUtil.getStringValue(liveBizConfig, "enableCastScreen");
        if (!TextUtils.isEmpty(isCastScreen) && "1".equals(isCastScreen)) {
            audioConfiguration.setAudioMode(RTCEngine.RTCAudioMode.Mode_Music);
        }
        String studentAudioBitrate = LivePluginConfigUtil.getStringValue(liveBizConfig, "studentAudioBitrate");
        // Only a non-empty studentAudioBitrate changes the bitrate; "32000" gives 32000.
        if (!TextUtils.isEmpty(studentAudioBitrate)) {
            audioConfiguration.setAudioBitrate(XesConvertUtils.tryParseInt(studentAudioBitrate, 16000));
        }
        setAudioConfiguration(audioConfiguration);
    }

    /**
     * 配置合流录屏参数和AI参数
     */
    private void setScreenShotConfig(String liveBizConfig, PlanInfoProxy planInfoProxy, CourseInfoProxy courseInfoProxy) {
        // This flag is read from a provider module, not from liveBizConfig, so
        // enableImageAICheck=1 in the business string alone does not turn on AI mode here.
        String recordIsAICheck = LivePluginConfigUtil.getStringValue(mLiveRoomProvider == null ? null : mLiveRoomProvider.getModule("245"), "enableImageAICheck");
        String isRecordScreen = LivePluginConfigUtil.getStringValue(liveBizConfig, "enableClientScreenshot");
        String screenShotCapturInterval = LivePluginConfigUtil.getStringValue(liveBizConfig, "screenshotInterval");
        String isCaptureRate = LivePluginConfigUtil.getStringValue(liveBizConfig, "screenshotRate");
        // 10 when screenshotInterval is missing or empty, otherwise the parsed value with 0 as
        // fallback.
        int captureInversal = 10;
        if (!TextUtils.isEmpty(screenShotCapturInterval)) {
            captureInversal = XesConvertUtils.tryParseInt(screenShotCapturInterval, 0);
        }
        // 1 when screenshotRate is missing or empty, otherwise parsed with 0 as fallback; shared
        // by every inspect mode.
        int captureRate = 1;
        if (!TextUtils.isEmpty(isCaptureRate)) {
            captureRate = XesConvertUtils.tryParseInt(isCaptureRate, 0);
        }
        // Enabled when either the recording flag or the module AI flag equals "1"; null values
        // never match.
        if ("1".equals(isRecordScreen) || "1".equals(recordIsAICheck)) {
            ContentInspectConfiguration contentInspectConfiguration = new ContentInspectConfiguration(true, captureInversal);
            setContentInspectConfiguration(contentInspectConfiguration);//设置录屏和ai采集间隔
        }
        // A null plan or course proxy throws inside the try, the exception is printed, and the
        // JSON keeps only the keys added before it.
        JSONObject extraObjec = new JSONObject();
        try {
            extraObjec.put("bizId", planInfoProxy.getBizId());
            extraObjec.put("planId", XesConvertUtils.tryParseInt(planInfoProxy.getId(), 0));
            extraObjec.put("classId", courseInfoProxy.getClassId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContentInspectExtraConfiguration extraConfiguration = null;
        // Mode 1 is recording and mode 2 AI; both flags give two entries, one flag one entry, and
        // neither leaves extraConfiguration null.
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
        // Nothing is set when neither flag is "1".
        if (extraConfiguration != null) {
            setContentInspectExtraConfiguration(extraConfiguration);//设置录屏和ai server
        }
    }
}
