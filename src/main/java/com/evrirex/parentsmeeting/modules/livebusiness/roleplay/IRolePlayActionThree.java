/*
 * Declares the operations a role-play page controller exposes to its pages: reporting a finished
 * self-read with its score and counters, uploading a recording with its message and result,
 * retrying, requesting results, and closing and releasing the page. It also declares the
 * toOtherDZ, cancelDZ and goToRobot calls, plus two nested one-method callbacks for group success
 * and errors. Only signatures are declared, so the meaning of each argument is set by the
 * implementing class.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay;

import com.evrirex.common.entity.BaseVideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.RolePlayerPagerThree;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;

public interface IRolePlayActionThree {
    void selfReadEnd(int english, int startCount, int retryCount, int recordDuration, int isOnTime, RolePlayerEntity content, int realId);

    /**
     * @Description:上传录音
     */
    void uploadFileToAliCloud(String path, RolePlayerEntity.RolePlayerMessage myMessage, RolePlayerEntity rolePlayTestEntry, int artResult);


    RolePlayerEntity getRoleEntry();

    void reTry();

    void requestNewArtsResult();

    RolePlayerPagerThree getRolePlayPager();


    /**
     * 关闭当前pager
     */
    void closeCurPage();

    /**
     * 释放数据
     */
    void release();

    /**
     * @param isPlayBack
     * @param pos
     */
    void toOtherDZ(int isPlayBack, String pos);

    void cancelDZ();

    LiveViewAction getBottomView();

    void goToRobot();


    /**
     * 组队成功回调
     */
    interface OnGroupSuc {
        void onGroupSuc();
    }

    /**
     * 错误回调
     */
    interface OnError {
        void onError(BaseVideoQuestionEntity BaseVideoQuestionEntity);
    }
}
