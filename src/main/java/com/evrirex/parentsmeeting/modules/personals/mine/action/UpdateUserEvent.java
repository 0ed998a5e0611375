package com.evrirex.parentsmeeting.modules.personals.mine.action;

/**
 * 描述：更新用户信息事件，message 为我的页刷新用户信息时的选项（initUserData 的参数）
 */
public class UpdateUserEvent {

    private int message;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
