package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 打开/关闭相机回给 js 的结果，关闭时带录制文件路径
 */
public class JsCloseCameraCallBackBean implements Serializable {
    public String code;
    public String msg;
    public String record_path;
}
