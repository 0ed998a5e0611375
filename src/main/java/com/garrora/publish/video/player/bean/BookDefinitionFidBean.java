/*
 * Definition entry backed by a fid. Public fields hold the raw resolution strings, the fid and the
 * selection state, and the BookDefinitionBean getters build display names from them, falling back
 * to resolution when a name is empty.
 */
package com.garrora.publish.video.player.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * FID类型
 */
public class BookDefinitionFidBean implements Serializable, BookDefinitionBean {
    public String resolution;
    public String resolution_tab_name;
    public String resolution_title;
    public String fid;

    public boolean isSelected;
    public int index;

    /**
     * 检查清标，返回true为可用
     */
    public boolean checkData() {
        // Usable only when both fid and resolution are non-empty; TextUtils treats null as empty
        // too.
        return !TextUtils.isEmpty(fid) && !TextUtils.isEmpty(resolution);
    }


    @Override
    public String getDefinitionName() {
        // A null or empty tab name falls back to resolution.
        return !TextUtils.isEmpty(resolution_tab_name) ? resolution_tab_name : resolution;
    }

    @Override
    public String getDefinitionListName() {
        return !TextUtils.isEmpty(resolution_title) ? resolution_title : resolution;
    }

    @Override
    public String getDefinitionValue() {
        return fid;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setSelected(boolean isSelect) {
        isSelected = isSelect;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }
}
