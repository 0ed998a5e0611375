// Stand-in for the SpeechTeam (stkouyu) speech scoring engine class of the same name (not served by Maven Central).
package com.stkouyu.listener;

public interface OnRecorderListener {
    void onTick(long ms, double vol);

    void onStartRecordFail(String msg);

    void onStart();

    void onRecording(int vadStatus, int volume);

    void onPause();

    void onRecordEnd();

    void onScore(String results);
}
