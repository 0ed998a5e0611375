/*
 * Starts a background speed test and, when it ends with a positive average, lowers the download
 * config's maximum speed to the scaled measured rate minus finalNeedSpeed. The separate thread is
 * needed because startSpeed blocks through both the ping and the download, and the measured speed
 * is applied inside the finish callback on that thread.
 */
package com.garrora.publish.taldownload.network.speed;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.utils.DLogUtils;

public class NetSpeedUtils {

  public static long currentSpeed;

  public static void start(final int finalNeedSpeed) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        new NetSpeedManager.Builder()
            .setSpeedListener(new NetSpeedListener() {
              @Override
              public void startSpeed() {
                DLogUtils.d("开始自动检测速度");
              }

              @Override
              public void speeding(long downSpeed, String convertSpeed) {

              }

              @Override
              public void finishSpeed(long finalDownSpeed, String convertSpeed) {
                DLogUtils.d(String.format("当前网速Speed =【%s】convertSpeed =【%s】", finalDownSpeed, convertSpeed));
                if (finalDownSpeed <= 0) {
                  return;
                }
                // Scales the average down by 1000, e.g. 5000000 becomes 5000, and with
                // finalNeedSpeed 1000 the limit becomes 4000; a larger need leaves the limit
                // unchanged.
                long finalDownSpeedKB = finalDownSpeed / 1000;
                // 限制下载速度为比当前网速小finalNeedSpeed
                if (finalNeedSpeed <= finalDownSpeedKB) {
                  int mMaxSpeed = (int) (finalDownSpeedKB - finalNeedSpeed);
                  DownloadConfig.getInstance().setMaxSpeed(mMaxSpeed);
                }
              }
            })
            .setNetDelayListener(new NetDelayListener() {
              @Override
              public void delayResult(String resultDelay) {

              }
            }).builder().startSpeed();
      }
    }).start();
  }
}
