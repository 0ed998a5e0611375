package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The tutor contact card of a "contact the tutor" click (read with fastjson): type 1 shows the
 * WeChat id (the work id, else the phone id) with the tips; any other type only shows the tips.
 */
public class WxFudaoInfo {
    public int type;
    public String weixin_work;
    public String weixin_phone;
    public String tips;
}
