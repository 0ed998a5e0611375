package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the board page: a group's name and the nodes that follow its header.
 */
public class BaulkBeanListItem {

    private String name;
    private final List<BaulkBeanList.BaulkGroupBean.BaulkNodeBean> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BaulkBeanList.BaulkGroupBean.BaulkNodeBean> getList() {
        return list;
    }
}
