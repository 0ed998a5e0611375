package com.garrora.speechonline.language;

/**
 * 语音转文字（整段录音在线识别）的结果：status 0 为成功，-100 为出错（errorNo 为错误码），
 * result 为识别出的文字，wavetime 为服务端返回的音频时长
 */
public class ResultOnlineRecogEntity {

    private int status;
    private int errorNo;
    private String result;
    private int wavetime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getWavetime() {
        return wavetime;
    }

    public void setWavetime(int wavetime) {
        this.wavetime = wavetime;
    }
}
