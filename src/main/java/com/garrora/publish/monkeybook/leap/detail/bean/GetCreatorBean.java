/*
 * Wraps a list of CreatorItemBean entries; getList returns null until setList stores a list.
 */
package com.garrora.publish.monkeybook.leap.detail.bean;

import java.util.List;

public class GetCreatorBean {
    private List<CreatorItemBean> list;

    public void setList(List<CreatorItemBean> list) {
        this.list = list;
    }

    public List<CreatorItemBean> getList() {
        return list;
    }
}
