/*
 * Describes an error as an immutable triple of numeric code, message and domain string, with
 * preset instances grouped into audio, business and SDK domains. Codes repeat across domains (1001
 * and 1002 appear in both audio and business), so an error is identified by code and domain
 * together, not by code alone.
 */
package com.garrora.publish.monkeybook.assess.scene;

public class AiDomain {
    private static final String AI_AUDIO_DOMAIN = "com.garrora.chinese.errordomain.aiaudio";
    private static final String AI_BUSINESS_DOMAIN = "com.garrora.chinese.errordomain.aibusiness";
    private static final String AI_SDK_DOMAIN = "com.garrora.chinese.errordomain.aisdk";

    private final int code;
    private final String msg;
    private final String domain;

    /**
     * Private, so instances come only from the preset fields or from createSdkError.
     */
    private AiDomain(int code, String msg, String domain) {
        this.code = code;
        this.msg = msg;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDomain() {
        return domain;
    }

    /** 音频错误 */
    public static AiDomain AUDIO_PERMISSION = new AiDomain(1001, "麦克风权限", AI_AUDIO_DOMAIN);
    public static AiDomain AUDIO_INIT_ERROR = new AiDomain(1002, "录音初始化错误", AI_AUDIO_DOMAIN);
    public static AiDomain AUDIO_NO_DATA = new AiDomain(1003, "麦克风是否有数据", AI_AUDIO_DOMAIN);
    public static AiDomain AUDIO_DECODE_ERROR = new AiDomain(1004, "编码错误", AI_AUDIO_DOMAIN);
    public static AiDomain AUDIO_FILE_ERROR = new AiDomain(1005, "音频文件IO错误", AI_AUDIO_DOMAIN);

    /** 业务错误 */
    public static AiDomain BUSINESS_FORMAT = new AiDomain(1001, "参数校验、格式化解析", AI_BUSINESS_DOMAIN);
    public static AiDomain BUSINESS_COURSE_ERROR = new AiDomain(1002, "课件逻辑错误", AI_BUSINESS_DOMAIN);

    /** SDK内部错误 */
    public static AiDomain SDK_NULL = new AiDomain(9000, "空翻", AI_SDK_DOMAIN);
    public static AiDomain SDK_MODEL = new AiDomain(9001, "模型文件拷贝失败", AI_SDK_DOMAIN);
    /**
     * Uses -1 rather than the 9000 range used by the other SDK errors.
     */
    public static AiDomain SDK_INITING = new AiDomain(-1, "sdk正在初始化", AI_SDK_DOMAIN);

    /**
     * Builds an SDK-domain error from any code; nothing prevents it from matching a preset code
     * such as 9000.
     */
    public static AiDomain createSdkError(int code, String msg){
        return new AiDomain(code, msg, AI_SDK_DOMAIN);
    }

}
