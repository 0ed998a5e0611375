package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的包裹：已发货与未发货
 */
public class LogisticsTypeEntity implements Serializable {
    private List<LogisticsPackageEntity> sentList;
    private List<LogisticsPackageEntity> unSendList;

    public List<LogisticsPackageEntity> getSentList() {
        return sentList;
    }

    public void setSentList(List<LogisticsPackageEntity> sentList) {
        this.sentList = sentList;
    }

    public List<LogisticsPackageEntity> getUnSendList() {
        return unSendList;
    }

    public void setUnSendList(List<LogisticsPackageEntity> unSendList) {
        this.unSendList = unSendList;
    }


    /**
     * 没有已发货的包裹
     */
    public boolean isEmptySentList() {
        return sentList == null || sentList.isEmpty();
    }
}
