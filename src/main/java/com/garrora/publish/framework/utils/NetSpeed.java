/*
 * Measures the rate of received traffic from TrafficStats counters in two ways. getNetSpeed
 * compares the counter with the sample saved by its previous call. getNowNetWorkSpeed samples the
 * counter around a one-packet ping on an io thread. Both write the shared speed field under the
 * instance lock and format the rate with a " kb/s" suffix, and getTotalRxBytes supplies the
 * kilobyte counter for both.
 */
package com.garrora.publish.framework.utils;

import android.net.TrafficStats;
import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * description ： 网速类
 */
@SuppressWarnings({"AlibabaPojoMustOverrideToString", "AccessStaticViaInstance"})
public class NetSpeed {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * 总的接收字节，包含Wi-Fi和移动网络
     */
    long nowTotalRxBytes;
    long nowTimeStamp;
    // Holds the last computed rate, shared by both measuring methods, and is -1 when getNetSpeed
    // had no earlier sample to compare against.
    long speed;

    /**
     * 上一次的总接收流量,用于计算两次之间接收多少流量
     */
    private long lastTotalRxBytes = 0;
    // Zero means no sample has been taken yet, so the first getNetSpeed call only sets the
    // baseline and reports -1.
    private long lastTimeStamp = 0;

    /**
     * 获取当前的网速
     */
    public synchronized String getNetSpeed(int applicationInfoUid) {
        String netSpeed;
        nowTotalRxBytes = getTotalRxBytes(applicationInfoUid);
        nowTimeStamp = System.currentTimeMillis();
        speed = -1;
        // Requiring positive elapsed time avoids dividing by zero when two calls land in the same
        // millisecond. For example, 5000 KB at 10000 ms followed by 5300 KB at 12000 ms gives 300
        // * 1000 / 2000 = 150.
        if (lastTimeStamp > 0 && nowTimeStamp - lastTimeStamp > 0) {
            speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
        }
        // The baseline moves on even when speed stays -1, so the next call measures only the
        // interval since this one.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        netSpeed = String.valueOf(speed) + " kb/s";
        return netSpeed;
    }

    /**
     * 获取当前的网速
     */
    public String getNowNetWorkSpeed(int applicationInfoUid){
        Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Runtime runtime = Runtime.getRuntime();
                        try {
                            long startTime = System.currentTimeMillis();
                            long startBytes = getTotalRxBytes(applicationInfoUid);
                            // waitFor blocks this io thread until the ping exits, and the finally
                            // block destroys the process even if the wait is interrupted.
                            Process process = runtime.exec("ping -c 1 www.baidu.com");
                            try {
                                process.waitFor();
                            } finally {
                                process.destroy();
                            }
                            long endTime = System.currentTimeMillis();
                            long endBytes = getTotalRxBytes(applicationInfoUid);
                            long measured = 0;
                            if (endTime - startTime > 0) {
                                measured = (endBytes - startBytes) * 1000
                                        / (endTime - startTime);
                            }
                            // Locking the outer instance matches the synchronized getNetSpeed, so
                            // the two methods never write speed at the same time.
                            synchronized (NetSpeed.this) {
                                speed = measured;
                            }
                            e.onNext(measured + " kb/s");
                        } catch (Exception e1) {
                            // On any failure no value is emitted, but onComplete below still ends
                            // the stream.
                            e1.printStackTrace();
                        }
                        e.onComplete();
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        if (!TextUtils.isEmpty(o)) {
                            BookLogger.e(TAG, o);
                            BookLogger.e(TAG, speed + " kb/s");
                        }
                    }
                });
        // subscribe returns before the ping finishes, so this usually reports the value left by an
        // earlier measurement rather than the one just started.
        synchronized (this) {
            return String.valueOf(speed) + " kb/s";
        }
    }


    /**
     * 获取从开机到现在的全部流量
     */
    public long getTotalRxBytes(int applicationInfoUid) {
        // Returns 0 when per-uid statistics are unsupported. Otherwise it returns the device-wide
        // received bytes integer-divided by 1024, so the rates above count kilobytes and the uid
        // only gates the check.
        return TrafficStats.getUidRxBytes(applicationInfoUid) == TrafficStats.UNSUPPORTED ? 0 :
                (TrafficStats.getTotalRxBytes() / 1024);
    }
}
