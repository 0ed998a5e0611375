package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 学习服务卡片：标题和卡片广告（背景图、跳转、埋点取第一条）
 */
public class MineServiceCardEntity implements Serializable {
    /**
     * 标题
     */
    private String title;
    /**
     * 卡片广告
     */
    private ArrayList<MineAdvertEntity> adverts = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<MineAdvertEntity> getAdverts() {
        return adverts;
    }

    public void setAdverts(ArrayList<MineAdvertEntity> adverts) {
        this.adverts = adverts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MineServiceCardEntity)) return false;
        MineServiceCardEntity that = (MineServiceCardEntity) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(adverts, that.adverts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, adverts);
    }
}
