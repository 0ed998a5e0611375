/*
 * Callback receiving a finished recording file's path and its recorded time.
 */
package com.garrora.publish.monkeybook.web.record.core.listener;

public interface RecordFinishListen {

    public void onRecordFile(String recordPath, long recordTime);
}
