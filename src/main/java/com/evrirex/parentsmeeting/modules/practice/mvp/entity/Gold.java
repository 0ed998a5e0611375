/*
 * Gold details with a total, a rule and a list of info entries. Because it is Serializable with
 * non-transient fields, serializing a Gold fails unless its GoldRule and GoldInfo values are
 * serializable too.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class Gold implements Serializable{

    private String total;
    private GoldRule rule;
    private List<GoldInfo> info;

    public List<GoldInfo> getInfo() {
        return info;
    }

    public void setInfo(List<GoldInfo> info) {
        this.info = info;
    }

    public GoldRule getRule() {
        return rule;
    }

    public void setRule(GoldRule rule) {
        this.rule = rule;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


}
