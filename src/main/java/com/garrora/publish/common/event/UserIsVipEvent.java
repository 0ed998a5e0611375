package com.garrora.publish.common.event;

/**
 *描述：用户是否会员
 */
public class UserIsVipEvent {

    /**
     * Set by the constructor but public, so still writable afterwards.
     */
    public boolean isVip;

    public UserIsVipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
