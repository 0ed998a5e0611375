package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 上传文件失败时回给 js 的结果：code 与说明
 */
public class UploadFileJsCallback implements Serializable {
    public String code;
    public String msg;

    public UploadFileJsCallback(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
