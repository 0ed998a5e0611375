package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * 发现页二级页面的跳转参数（intent 中 extrakey_jsonparam 的 JSON）
 */
public class CtDiscoverChildParams {

    private String title;

    public String getTitle() {
        return title;
    }
}
