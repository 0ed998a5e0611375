/*
 * Holds one record of how often a dialog has popped for a user, with all four values kept as
 * strings and set either one by one or through the four-argument constructor.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

public class SpreadDialogRemainingJudge implements Serializable {
    public String id;// dialog的id
    public String currentTime;
    public String popedTimes;// 次数
    public String userId;

    public SpreadDialogRemainingJudge() {
    }

    /**
     * Arguments are stored as given, in the order id, currentTime, popedTimes, userId; nothing is
     * parsed or checked.
     */
    public SpreadDialogRemainingJudge(String id,String currentTime,String popedTimes,String userId){
        this.id = id;
        this.currentTime = currentTime;
        this.popedTimes = popedTimes;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SpreadDialogRemainingJudge{" +
                "id='" + id + '\'' +
                ", currentTime='" + currentTime + '\'' +
                ", popedTimes='" + popedTimes + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
