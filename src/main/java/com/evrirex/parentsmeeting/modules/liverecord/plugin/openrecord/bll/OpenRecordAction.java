/*
 * Operations of a speaking page; OpenRecordDriver calls only showRecordPager, onResume and
 * onDestroy.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.bll;

public interface OpenRecordAction {
    void onDestroy();

    void onResume();

    void startRecord();

    void submitAudio();

    void stopRecord();

    void startPlayLaba();

    void stopPlayAudio();

    void startPlayAudio();

    void stopPlayLab();

    void showRecordPager(String interactionId, int skipTime, int recordTime);
}
