/*
 * Event bean that pairs a result data string with an int code; the only constructor sets both.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class ImgResultBean extends JsBaseEventBean {

    public String data;
    public int code;

    public ImgResultBean(String data, int code) {
        this.data = data;
        this.code = code;
    }
}
