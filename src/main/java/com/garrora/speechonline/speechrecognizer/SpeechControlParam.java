package com.garrora.speechonline.speechrecognizer;

/**
 * 评测的静音控制参数：最长录音秒数（-1 不限）、中途静音截停秒数、开头静音秒数、句尾快速截停惩罚
 */
public class SpeechControlParam {

    private int vad_max_sec;
    private int vad_pause_sec;
    private int vad_st_sil_sec;
    private float suffix_penal_quick;

    public int getVad_max_sec() {
        return vad_max_sec;
    }

    public void setVad_max_sec(int vad_max_sec) {
        this.vad_max_sec = vad_max_sec;
    }

    public int getVad_pause_sec() {
        return vad_pause_sec;
    }

    public void setVad_pause_sec(int vad_pause_sec) {
        this.vad_pause_sec = vad_pause_sec;
    }

    public int getVad_st_sil_sec() {
        return vad_st_sil_sec;
    }

    public void setVad_st_sil_sec(int vad_st_sil_sec) {
        this.vad_st_sil_sec = vad_st_sil_sec;
    }

    public float getSuffix_penal_quick() {
        return suffix_penal_quick;
    }

    public void setSuffix_penal_quick(float suffix_penal_quick) {
        this.suffix_penal_quick = suffix_penal_quick;
    }
}
