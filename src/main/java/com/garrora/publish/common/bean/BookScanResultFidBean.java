package com.garrora.publish.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * <p>
 * 实体对象 [ 扫码结果FID ]
 * </p>
 */

public class BookScanResultFidBean implements Serializable {

    /**
     * Leaves every field null and isSelected false, so checkData() returns false until fid and
     * resolution are set.
     */
    public BookScanResultFidBean() {
    }

    public BookScanResultFidBean(String fid, String resolution, String resolution_title, String resolution_tab_name) {
        this.fid = fid;
        this.resolution = resolution;
        this.resolution_title = resolution_title;
        this.resolution_tab_name = resolution_tab_name;
    }

    /**
     * 名称:FID	类型:string
     * 要求:必填	描述: 微课全局唯一标识
     */
    public String fid;

    /**
     * 名称:书本清晰度	类型:string
     * 要求:非必填	描述: eg: 1080p
     */
    public String resolution;

    /**
     * 名称:清晰度展示文字	类型:string
     * 要求:非必现	描述:eg: 1080p
     */
    public String resolution_title;

    /**
     * 名称:清晰度展示Tab名	类型:string
     * 要求:非必现	描述:eg:视频课
     */
    public String resolution_tab_name;

    /**
     * 私有参数：判断是否选中清晰度
     */
    public boolean isSelected;

    /**
     * 检查这个结果是否有效
     */
    public boolean checkData() {
        // TextUtils.isEmpty treats null and "" alike. resolution_title and resolution_tab_name may
        // stay empty.
        return !TextUtils.isEmpty(fid) && !TextUtils.isEmpty(resolution);
    }
}
