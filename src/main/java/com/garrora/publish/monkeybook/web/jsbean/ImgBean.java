/*
 * Event bean that wraps one image URL string, set through its only constructor.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class ImgBean extends JsBaseEventBean {

    public String url;


    public ImgBean(String url) {
        this.url = url;
    }
}
