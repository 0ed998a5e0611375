/*
 * Keeps a running total as a decimal string under type code "3".
 */
package com.garrora.publish.monkeybook.utils.interact.net.base.impl;

import android.text.TextUtils;

import com.garrora.publish.monkeybook.utils.interact.net.base.AbsItemDataSource;

public class FellowReadItemDataSource extends AbsItemDataSource<String> {

    public FellowReadItemDataSource() {
        this.type = "3";
        clearData();
    }

    @Override
    public void updateCurrentData(String newData) {
        try {
            int fakeNumber = 0;
            if (TextUtils.isEmpty(newData)) {
                newData = String.valueOf(0);
            }
            fakeNumber = Integer.parseInt(newData);
            currentData = String.valueOf(Integer.parseInt(currentData) + fakeNumber);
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
}
