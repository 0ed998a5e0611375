package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的包裹列表
 */
public class ExpressPackageEntity implements Serializable {
    private int totalCount;
    private List<PackageItemEntity> packageItemEntityList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<PackageItemEntity> getPackageItemEntityList() {
        return packageItemEntityList;
    }

    public void setPackageItemEntityList(List<PackageItemEntity> packageItemEntityList) {
        this.packageItemEntityList = packageItemEntityList;
    }

}
