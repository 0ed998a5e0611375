/*
 * Holds a star count as a decimal string under type code "1", either summed or replaced depending
 * on isAdd.
 */
package com.garrora.publish.monkeybook.utils.interact.net.base.impl;

import android.text.TextUtils;

import com.garrora.publish.monkeybook.utils.interact.net.base.AbsItemDataSource;

public class StarItemDataSource extends AbsItemDataSource<String> {

    /**
     * Set to true after clearData in the constructor: true makes updates add to the total, false
     * makes them replace it.
     */
    public boolean isAdd;

    public StarItemDataSource() {
        this.type = "1";
        clearData();
        this.isAdd = true;
    }

    @Override
    public void updateCurrentData(String newData) {
        try {
            if (TextUtils.isEmpty(newData)) {
                newData = String.valueOf(0);
            }

            // Replace mode stores the string without parsing it; null or empty still becomes "0".
            // Example in add mode: "4" plus "1" gives "5".
            if (isAdd)
                currentData = String.valueOf(Integer.parseInt(currentData) + Integer.parseInt(newData));
            else
                currentData = newData;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearData() {
        currentData = "0";
        setLastData("0");
        setShowData("0");
    }


    /**
     * Resets the same three values as clearData.
     */
    public void freshLast(){
        currentData = "0";
        setLastData("0");
        setShowData("0");
    }
}
