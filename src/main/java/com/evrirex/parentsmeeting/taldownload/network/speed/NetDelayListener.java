package com.evrirex.parentsmeeting.taldownload.network.speed;

/**
 * Receives the delay text from the ping step. It is called once per startSpeed, before any
 * download starts.
 */
public interface NetDelayListener {
  void delayResult(String resultDelay);
}
