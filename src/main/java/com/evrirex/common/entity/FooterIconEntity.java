package com.evrirex.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发的可替换图标（底部导航、加载图等）
 */
public class FooterIconEntity implements Serializable {
    /** 配置版本 */
    private int versionNum;
    /** 是否替换，1 替换 */
    private int isReplace;
    private List<FooterIconDetailEntity> detailList = new ArrayList<>();

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public List<FooterIconDetailEntity> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<FooterIconDetailEntity> detailList) {
        this.detailList = detailList;
    }

    /**
     * 指定 id 图标的普通态图片，没有时返回 null
     */
    public String getNoClickUrlById(String id) {
        if (detailList == null) {
            return null;
        }
        for (FooterIconDetailEntity detail : detailList) {
            if (detail != null && TextUtils.equals(id, detail.getId())) {
                return detail.getNoClickUrl();
            }
        }
        return null;
    }
}
