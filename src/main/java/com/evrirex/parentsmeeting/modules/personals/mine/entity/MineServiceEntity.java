package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 学习服务：标题和服务卡片列表
 */
public class MineServiceEntity implements Serializable {
    /**
     * 标题
     */
    private String title;
    /**
     * 服务卡片
     */
    private ArrayList<MineServiceCardEntity> cards;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<MineServiceCardEntity> getCards() {
        return cards;
    }

    public void setCards(ArrayList<MineServiceCardEntity> cards) {
        this.cards = cards;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MineServiceEntity)) return false;
        MineServiceEntity that = (MineServiceEntity) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(cards, that.cards);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, cards);
    }
}
