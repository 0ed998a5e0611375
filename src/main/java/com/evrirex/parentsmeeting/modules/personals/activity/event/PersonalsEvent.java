package com.evrirex.parentsmeeting.modules.personals.activity.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldTotalEntity;

/**
 * Base type for this module's events. Only the gold event carries data.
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
     * Marker events with no fields. Subscribers react to the type alone.
     */
    public static class OnEditUserInfoSuccessEvent extends PersonalsEvent {

    }

    public static class OnEditUserGradeSuccessEvent extends PersonalsEvent {

    }

    public static class OnFeedBackSuccessEvent extends PersonalsEvent {

    }


}
