package com.evrirex.ui.entity;

import java.io.Serializable;

/**
 * 搜索结果页的一张卡片；cardType 决定卡片样式，各类卡片继承它
 */
public class SearchCardEntity implements Serializable {

    private int cardType;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
