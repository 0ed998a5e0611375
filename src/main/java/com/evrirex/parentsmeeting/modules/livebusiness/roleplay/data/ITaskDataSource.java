package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayRequesEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;

/**
 * Where the role play gets its test, rtc token and result, and reports the group.
 */
public interface ITaskDataSource<T> {

    /**
     * Answer of a request: the data, the raw test object, a failed request or a server error.
     */
    interface CallBackLoad<T> {
        void getTestDataSuccess(Object testObj);

        void getDataSuccess(T data);

        void getDataFail();

        void pmDataError();
    }

    void getTaskDataAsyn(String url, RolePlayRequesEntity entity, CallBackLoad<T> callBack);

    void requestRTCToken(RolePlayRequesEntity entity, CallBackLoad callBack);

    void reportGroupDataAsyn(String url, LiveHttpAction liveHttpAction, String planId, String stuId, String bizId,
                             String gender, String groupId, String interactionId, CallBackLoad callBack);

    void getResultDataAsyn(String url, RolePlayerEntity rolePlayerEntity, RolePlayRequesEntity entity, CallBackLoad callBack);
}
