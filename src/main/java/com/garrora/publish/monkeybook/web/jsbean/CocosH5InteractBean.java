package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * cocos 操作互动 h5 的事件：action 为 preload/show/hide/send_message/receive，
 * url 标识 h5 页面，data 为要转发的消息，x/y/w/h 为相对屏幕的位置和大小比例，fullScreen 为 1 时全屏
 */
public class CocosH5InteractBean extends JsBaseEventBean {
    public String action;
    public String method;
    public String url;
    public Object data;
    public String x;
    public String y;
    public String w;
    public String h;
    public int fullScreen;

    @Override
    public String toString() {
        return "CocosH5InteractBean{" +
                "action='" + action + '\'' +
                ", method='" + method + '\'' +
                ", url='" + url + '\'' +
                ", data=" + data +
                ", x='" + x + '\'' +
                ", y='" + y + '\'' +
                ", w='" + w + '\'' +
                ", h='" + h + '\'' +
                ", fullScreen=" + fullScreen +
                '}';
    }
}
