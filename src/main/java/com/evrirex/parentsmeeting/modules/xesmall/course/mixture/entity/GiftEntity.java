package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;

import java.util.List;

/**
 * 组合课课程介绍中的赠品（constructType 15，Gson 读出 "giftList"）
 */
public class GiftEntity extends IntroductionItemBaseEntity {

    private String name;
    private List<GiftItemEntity> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GiftItemEntity> getList() {
        return list;
    }

    public void setList(List<GiftItemEntity> list) {
        this.list = list;
    }
}
