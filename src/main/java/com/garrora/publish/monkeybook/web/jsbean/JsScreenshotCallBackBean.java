package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 截图回给 js 的结果：img_res 为图片数据，url 为上传后的地址
 */
public class JsScreenshotCallBackBean implements Serializable {
    public String code;
    public String msg;
    public String img_res;
    public String url;
}
