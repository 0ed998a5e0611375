/*
 * Groups the module's event types as nested subclasses of PersonalsEvent. The gold data event
 * wraps an entity fixed at construction, and the gold total event exposes public fields that its
 * sender fills in. The three success events carry nothing, so their type alone is the message.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldTotalEntity;

/**
 * Base type for this module's events. Only the gold events carry data.
 */
public class PersonalsEvent extends BaseEvent {


    /**
     * 获取我的金币数据
     */
    public static class OnGetMyGoldDataEvent extends PersonalsEvent {
       private MyGoldTotalEntity data;

        public MyGoldTotalEntity getData() {
            return data;
        }

        public OnGetMyGoldDataEvent(MyGoldTotalEntity myGoldEntity) {
                this.data = myGoldEntity;
        }
    }


    /**
     * 金币总数变化：总数、即将过期的提示（expireShow 为 true 时显示）、是否走兑吧商城及商城协议。
     */
    public static class OnGetMyGoldTotalEvent extends PersonalsEvent {
        public String myGoldTotalNum;
        public boolean expireShow;
        public String expireTips;
        /**
         * Defaults to true, so a sender that never sets it leaves it true.
         */
        public boolean isUserDuiBa = true;
        public String protocol;
    }

    public static class OnEditUserInfoSuccessEvent extends PersonalsEvent {

    }

    public static class OnEditUserGradeSuccessEvent extends PersonalsEvent {

    }

    public static class OnFeedBackSuccessEvent extends PersonalsEvent {

    }


}
