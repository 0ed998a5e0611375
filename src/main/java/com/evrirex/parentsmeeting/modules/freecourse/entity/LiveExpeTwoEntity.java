/*
 * Wraps a list of LiveExpeEntity items in a BaseEntity subclass; the list starts empty, so the
 * getter never returns null unless the setter is given null.
 */
package com.evrirex.parentsmeeting.modules.freecourse.entity;

import com.evrirex.common.base.BaseEntity;

import java.util.ArrayList;

public class LiveExpeTwoEntity extends BaseEntity {

    private ArrayList<LiveExpeEntity> liveExpeEntities = new ArrayList<>();

    public ArrayList<LiveExpeEntity> getLiveExpeEntities() {
        return liveExpeEntities;
    }

    /**
     * Stores the passed reference itself, so later changes to the caller's list show through.
     */
    public void setLiveExpeEntities(ArrayList<LiveExpeEntity> liveExpeEntities) {
        this.liveExpeEntities = liveExpeEntities;
    }
}
