package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 上传成功回给 js 的结果：code "0" 与文件地址
 */
public class UploadAudioResultBean implements Serializable {
    public String code;
    public String url;
}
