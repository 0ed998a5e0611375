package com.evrirex.parentsmeeting.share.business.practice.entity;

/**
 * 通知学习中心刷新直播提醒，currentItem 为要显示的那一项。
 */
public class RefreshLiveNoticeEvent {
    public int currentItem;

    public RefreshLiveNoticeEvent(int currentItem) {
        this.currentItem = currentItem;
    }
}
