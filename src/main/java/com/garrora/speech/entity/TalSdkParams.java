package com.garrora.speech.entity;

/**
 * 评测SDK授权参数
 */
public class TalSdkParams {
    private String appId;
    private String appKey;
    private String accessKeyId;
    private String accessKeySecret;
    private TalEvalEduType evalEduType = TalEvalEduType.QUALITY;

    public TalSdkParams() {
    }

    public TalSdkParams(String appId, String appKey, String accessKeyId, String accessKeySecret) {
        this.appId = appId;
        this.appKey = appKey;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEvalEduType(TalEvalEduType evalEduType) {
        this.evalEduType = evalEduType;
    }
}
