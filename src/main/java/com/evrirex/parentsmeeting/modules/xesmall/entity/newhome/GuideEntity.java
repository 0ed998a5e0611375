package com.evrirex.parentsmeeting.modules.xesmall.entity.newhome;

import java.io.Serializable;

/**
 * Description : 商城首页导航（一个频道）
 */
public class GuideEntity implements Serializable {
    /** 频道id */
    private int id;
    /** 频道名称 */
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
