/*
 * Carries an open request made of an action, a URL and a unionid. Every getter turns null into an
 * empty string, so callers can compare values or test for emptiness without null checks. OPEN and
 * DOWNLOAD_PDF are the two action strings defined here.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class OpenBean extends JsBaseEventBean {

    private String action;
    private String url;
    private String unionid;

    public static final String OPEN = "open";
    public static final String DOWNLOAD_PDF = "download_pdf";


    public OpenBean() {
        super();
    }

    public OpenBean(String actionId) {
        super(actionId);
    }


    public String getAction() {
        return action == null ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Prints only url and action, as raw fields, so unset values show as null; unionid is not
     * included.
     */
    @Override
    public String toString() {
        return "PlayAudioBean{" +
                ", url='" + url + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
