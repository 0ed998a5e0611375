package com.evrirex.parentsmeeting.modules.personals.entity;

import java.util.ArrayList;

/**
 * 我的点赞列表一页的解析结果：总数与条目
 */
public class MyLikeParserResult {
    private int total;
    public ArrayList<MyLikeEntity> myLikeEntities = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
