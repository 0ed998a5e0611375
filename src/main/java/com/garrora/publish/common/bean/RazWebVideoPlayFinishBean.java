package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * RAZ 绘本视频播放结束时通知 H5 的数据：code 为结束方式
 */
public class RazWebVideoPlayFinishBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
