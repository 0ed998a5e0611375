/*
 * Wraps a list of discover items; the list is raw, so the type of each item's content is not
 * checked.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import java.util.List;

/**
 * 描    述 discover 条目列表
 **/
public class CtDiscoverItem {
    private List<CtDiscoverGeneral> list;

    public List<CtDiscoverGeneral> getList() {
        return list;
    }

    public void setList(List<CtDiscoverGeneral> list) {
        this.list = list;
    }
}
