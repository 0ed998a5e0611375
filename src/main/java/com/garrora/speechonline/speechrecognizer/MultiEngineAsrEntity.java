package com.garrora.speechonline.speechrecognizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 多引擎语音识别参数（随 SpeechOnlineParamEntity 传递，以JSON交给识别数据源）
 */
public class MultiEngineAsrEntity implements Serializable {

    //应用key
    private String appkey;
    //鉴权token
    private String token;
    //WebSocket地址
    private String wssUrl;
    //任务id（UUID）
    private String task_id;
    //消息id（UUID）
    private String message_id = UUID.randomUUID().toString();
    //如 SpeechTranscriber
    private String namespace;
    //音频格式，如 pcm
    private String format;
    //采样率，如 16000
    private int sample_rate;
    //引擎集群
    private String cluster;
    //模型
    private String model;
    //语种
    private String language;
    //音频数据
    private String audio_data;
    //音频地址
    private String audio_address;
    //热词
    private ArrayList<Object> hot_words;
    //扩展参数（JSON）
    private String extra;
    //上下文中的app信息（JSON）
    private String appJson;
    //服务端下发的payload（JSON），可带 data_time
    private String payload;
    //发送音频包的间隔（毫秒）
    private int dataTime;
    //中间结果的类型：1为连同已识别的全部文本一起返回，其它为只返回当前句
    private int recognitioning_result_type;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWssUrl() {
        return wssUrl;
    }

    public void setWssUrl(String wssUrl) {
        this.wssUrl = wssUrl;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getSample_rate() {
        return sample_rate;
    }

    public void setSample_rate(int sample_rate) {
        this.sample_rate = sample_rate;
    }

    public String getCluster() {
        return cluster;
    }

    public String getModel() {
        return model;
    }

    public String getLanguage() {
        return language;
    }

    public String getAudio_data() {
        return audio_data;
    }

    public String getAudio_address() {
        return audio_address;
    }

    public ArrayList<Object> getHot_words() {
        return hot_words;
    }

    public String getExtra() {
        return extra;
    }

    public String getAppJson() {
        return appJson;
    }

    public void setAppJson(String appJson) {
        this.appJson = appJson;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public int getDataTime() {
        return dataTime;
    }

    public int getRecognitioning_result_type() {
        return recognitioning_result_type;
    }

    public void setRecognitioning_result_type(int recognitioning_result_type) {
        this.recognitioning_result_type = recognitioning_result_type;
    }
}
