package com.garrora.speech.entity;

/**
 * 评测参数
 */
public class TalEvalParams {
    //录音的最大时长，单位：秒，-1为不限制
    public float vadMaxSec = 30f;
    //录音过程中最长的静音时长，单位：秒
    public float vadPauseSec = 5f;
    //开始录音后的最长静音时长，单位：秒
    public float vadStSilSec = 10f;
    //句尾快读惩罚，-1为不设置
    public float suffixPenalQuick = -1f;
    //评测方式
    public TalServerType serverType = TalServerType.SERVER_TYPE_NATIVE;
    //评测语种
    public TalLanguageType languageType = TalLanguageType.LANG_TYPE_EN;
    //录音声道
    public TalAudioChanel audioChanel = TalAudioChanel.CHANEL_SINGLE;
    //录音保存的地址
    public String saveFilePath;
    //用户信息
    public String userInfo;
    //是否把数字转成单词（英文）
    public boolean convertNumber;
    //是否需要返回录音地址
    public boolean needUrl;
}
