// Stand-in for the SpeechTeam (stkouyu) speech scoring engine class of the same name (not served by Maven Central).
package com.stkouyu.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String msg);
}
