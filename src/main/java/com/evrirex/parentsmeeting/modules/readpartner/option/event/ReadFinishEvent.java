/*
 * Carries a list of HonourData plus an int isRepeat flag; the list is fixed when the event is
 * built, while isRepeat is set later and starts at 0.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.event;

import com.evrirex.parentsmeeting.modules.readpartner.data.HonourData;

import java.util.List;

public class ReadFinishEvent {
    private final List<HonourData> honorList;
    private int isRepeat;

    public ReadFinishEvent(List<HonourData> honorList) {
        this.honorList = honorList;
    }

    public List<HonourData> getHonorList() {
        return honorList;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public int getIsRepeat() {
        return isRepeat;
    }
}
