package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;

import java.util.List;

/**
 * 组合课课程介绍中的套餐（constructType 14，Gson 读出 "suit"）
 */
public class SuitEntity extends IntroductionItemBaseEntity {

    private String title;
    private List<SuitItemEntity> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SuitItemEntity> getList() {
        return list;
    }

    public void setList(List<SuitItemEntity> list) {
        this.list = list;
    }
}
