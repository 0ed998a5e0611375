/*
 * Runs a one-off download speed test on a new background thread and turns its result into a cap on
 * DownloadConfig's maximum speed. The test is built through NetSpeedManager's builder with a speed
 * listener and an empty delay listener. Only the finished result is acted on: the configured
 * maximum becomes the measured speed minus the caller's required speed.
 */
package com.evrirex.parentsmeeting.taldownload.network.speed;
import com.garrora.publish.taldownload.network.speed.NetSpeedListener;
import com.garrora.publish.taldownload.network.speed.NetDelayListener;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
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
                            public void finishSpeed(long finalDownSpeed, String convertSpeed) {
                                DLogUtils.d(String.format("当前网速Speed =【%s】convertSpeed =【%s】", finalDownSpeed, convertSpeed));
                                // A zero or negative result leaves the configured maximum
                                // unchanged.
                                if (finalDownSpeed <= 0) {
                                    return;
                                }
                                // Integer division by 1000 drops the last three digits. For
                                // example, 5,000,000 becomes 5000, and with finalNeedSpeed 1000
                                // the cap set below is 4000.
                                long currentSpeed = finalDownSpeed/1000;
                                // When the required speed is above the measured one, no cap is
                                // set.
                                if (finalNeedSpeed <= currentSpeed) {
                                    DownloadConfig.getInstance().setMaxSpeed((int) (currentSpeed - finalNeedSpeed));
                                }
                            }

                            @Override
                            public void speeding(long downSpeed, String convertSpeed) {

                            }
                        })
                        .setNetDelayListener(new NetDelayListener() {
                            @Override
                            public void delayResult(String delay) {

                            }
                        })
                        .builder()
                        .startSpeed();
            }
        }).start();
    }

}
