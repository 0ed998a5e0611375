package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 录音/评测过程中推给 js 的音量：type "1" 表示音量消息，timestamp 为毫秒时间戳
 */
public class EvalVolumeCallBack implements Serializable {
    public String code;
    public String msg;
    public double volume;
    public String type;
    public String timestamp;
}
