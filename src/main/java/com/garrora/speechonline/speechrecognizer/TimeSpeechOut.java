package com.garrora.speechonline.speechrecognizer;

/**
 * 评测过程中某一时刻引擎的输出，用于日志里还原评测过程
 */
public class TimeSpeechOut {
    //输出时间（毫秒）
    public long lastOutTime;
    //引擎输出
    public String out;
}
