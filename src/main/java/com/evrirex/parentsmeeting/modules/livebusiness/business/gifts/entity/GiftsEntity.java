package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the gift panel: the interaction that opened it, the gift list, the student's gold and
 * the gifts left to send.
 */
public class GiftsEntity {
    private String interactId;
    private boolean giftOpen;
    private boolean netSuccess;
    private int totalGold;
    private int remainGift;
    private List<GiftsDetailEntity> listGifts = new ArrayList<>();

    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public boolean isGiftOpen() {
        return giftOpen;
    }

    public void setGiftOpen(boolean giftOpen) {
        this.giftOpen = giftOpen;
    }

    public boolean isNetSuccess() {
        return netSuccess;
    }

    public void setNetSuccess(boolean netSuccess) {
        this.netSuccess = netSuccess;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public int getRemainGift() {
        return remainGift;
    }

    public void setRemainGift(int remainGift) {
        this.remainGift = remainGift;
    }

    public List<GiftsDetailEntity> getListGifts() {
        return listGifts;
    }

    public void setListGifts(List<GiftsDetailEntity> listGifts) {
        this.listGifts = listGifts;
    }

}
