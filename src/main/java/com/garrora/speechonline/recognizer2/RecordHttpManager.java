/*
 * Record manager whose three hooks are empty, so audio read by the base class thread goes nowhere.
 */
package com.garrora.speechonline.recognizer2;

import java.util.Map;

public class RecordHttpManager extends RecordBaseManager {

    public RecordHttpManager(Map<String,String> mParams){
        super(mParams);
    }

    @Override
    public void onAudioFrame(short[] framsBuffer, int readLenth, boolean isEof) {

    }

    @Override
    protected void onAudioStart() {

    }

    @Override
    protected void onAudioEnd() {
    }
}
