/*
 * Data source holding a JSONObject under type code "4"; its update and clear bodies are empty, so
 * the three values stay null unless assigned directly.
 */
package com.garrora.publish.monkeybook.utils.interact.net.base.impl;

import com.garrora.publish.monkeybook.utils.interact.net.base.AbsItemDataSource;

import org.json.JSONObject;

public class RecordAudioItemDataSource extends AbsItemDataSource<JSONObject> {

    public RecordAudioItemDataSource() {
        this.type = "4";
        clearData();
    }

    @Override
    public void updateCurrentData(JSONObject newData) {
    }

    @Override
    public void clearData() {

    }
}
