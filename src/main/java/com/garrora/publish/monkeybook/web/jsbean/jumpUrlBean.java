package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * js 请求端上打开页面：type "2" 时用内置浏览器打开 url
 */
public class jumpUrlBean extends JsBaseEventBean {
    public String type;
    public String url;
}
