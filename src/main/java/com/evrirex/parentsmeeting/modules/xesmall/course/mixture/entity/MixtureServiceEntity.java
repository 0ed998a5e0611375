package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;

import java.util.List;

/**
 * 组合课课程介绍中的服务（constructType 9，Gson 读出 "services"）
 */
public class MixtureServiceEntity extends IntroductionItemBaseEntity {

    private String name;
    private List<MixtureServiceItemEntity> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MixtureServiceItemEntity> getList() {
        return list;
    }

    public void setList(List<MixtureServiceItemEntity> list) {
        this.list = list;
    }
}
