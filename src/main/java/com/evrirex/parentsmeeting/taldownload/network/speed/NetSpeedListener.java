package com.evrirex.parentsmeeting.taldownload.network.speed;

/**
 * Speeds are in bytes per second, sampled once a second. finishSpeed reports the average of those
 * samples.
 */
public interface NetSpeedListener {
  void startSpeed();
  void speeding(long speed, String speedStr);
  void finishSpeed(long speed, String speedStr);
}
