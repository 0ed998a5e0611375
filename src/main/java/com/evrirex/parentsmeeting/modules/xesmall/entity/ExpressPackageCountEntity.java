package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的包裹数（按类别）
 */
public class ExpressPackageCountEntity implements Serializable {
    private List<PackageEntity> packageEntityList;

    public List<PackageEntity> getPackageEntityList() {
        return packageEntityList;
    }

    public void setPackageEntityList(List<PackageEntity> packageEntityList) {
        this.packageEntityList = packageEntityList;
    }

    /**
     * 一类包裹及其个数
     */
    public static class PackageEntity implements Serializable {
        private int packageCount;
        private String packageName;

        public int getPackageCount() {
            return packageCount;
        }

        public void setPackageCount(int packageCount) {
            this.packageCount = packageCount;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

    }
}
