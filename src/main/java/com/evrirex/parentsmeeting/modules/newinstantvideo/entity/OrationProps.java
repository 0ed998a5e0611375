package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 录制道具：脸部贴纸与场景背景列表
 */
public class OrationProps implements Serializable {
    private List<OrationFaceProp> propList;
    private List<OrationThemeProp> bgList;

    public List<OrationFaceProp> getPropList() {
        return propList;
    }

    public void setPropList(List<OrationFaceProp> propList) {
        this.propList = propList;
    }

    public List<OrationThemeProp> getBgList() {
        return bgList;
    }

    public void setBgList(List<OrationThemeProp> bgList) {
        this.bgList = bgList;
    }
}
