/*
 * Holds two mutable static endpoint URLs for the voice barrage feature: one to upload a barrage
 * and one to fetch replay barrage history.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.config;

public class VoiceBarrageConfig {
    /**
     * 上传语音弹幕
     */
    public static String URL_UPLOAD_VOICE_BARRAGE = "https://studentlive.example/v1/student/barrage/upload";
    /**
     * 获取录播回放语音弹幕历史记录
     */
    public static String URL_GET_VOICE_BARRAGE_HISTORY = "https://studentlive.example/v1/student/barrage/history";
}
