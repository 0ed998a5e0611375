/*
 * Samples the receive rate periodically through one NetSpeed instance, collects the formatted
 * readings, and logs them as JSON when sampling stops. speedNetStart records the app uid and the
 * period, then posts task on the WeakHandler. Each run samples on a single-thread executor and
 * appends to speedList, then on the main thread reposts itself after periodTime. The loop repeats
 * until speedNetStop sets isStoped and removes pending callbacks. The class is a lazily created
 * singleton.
 */
package com.garrora.publish.framework.utils;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.widget.WeakHandler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * description ： 网速工具类
 */
@SuppressWarnings("AlibabaPojoMustOverrideToString")
public class NetSpeedUtil {

    private static final String TAG = "NetWork-NetSpeedUtil";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static NetSpeedUtil mSingleton;
    private int applicationInfoUid;
    private List<String> speedList;
    /**
     * Written by start and stop on the caller's thread and read by task on the executor thread,
     * hence volatile. It starts true, so a run before any start does nothing.
     */
    private volatile boolean isStoped = true;
    private List<String> hostList;
    private long periodTime;

    private WeakHandler mHandler = new WeakHandler();
    private NetSpeed mNetSpeed;

    /**
     * A single thread runs every sample and the final JSON conversion in order, so appends to
     * speedList never overlap the serialization.
     */
    private ExecutorService threadExecutor = Executors.newSingleThreadExecutor();

    /**
     * 私有的构造函数
     */
    private NetSpeedUtil() {
        mNetSpeed = new NetSpeed();
    }

    public void init(List<String> hostList) {
        this.hostList = hostList;
    }

    /**
     * 获取单例 - Double Check Lock
     */
    public static NetSpeedUtil getInstance() {
        if (mSingleton == null) {
            synchronized (NetSpeedUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new NetSpeedUtil();
                }
            }
        }
        return mSingleton;
    }

    /**
     * @param periodTime 时间间隔。只获取当前时刻的网速，并不是从开始到现在的平均网速
     */
    public void speedNetStart(long periodTime) {
        // The uid must be set before startSpeed, because each run of task reads it; before any
        // start the field holds 0.
        this.applicationInfoUid = ContextManager.getApplication().getApplicationInfo().uid;
        this.periodTime = periodTime;
        //传入指定时间，获取的是这段时间的网速
        startSpeed();
    }


    public String getNetworkSpeed() {
        // Starts the ping-based measurement and returns at once with whatever rate speed holds at
        // that moment.
        return mNetSpeed.getNowNetWorkSpeed(applicationInfoUid);
    }


    public void speedNetStop() {
        stopSpeed();
    }

    private void startSpeed() {
        BookLogger.i(TAG, "startSpeed");
        //允许
        isStoped = false;
        if (mHandler != null) {
            if (speedList == null) {
                // The first start allocates the list, and later starts clear it, so each session
                // collects only its own readings.
                speedList = new ArrayList<>(1024);
            } else {
                speedList.clear();
            }
            // Removing the callback before posting keeps repeated starts from running two loops at
            // once.
            mHandler.removeCallbacks(task);
            mHandler.postDelayed(task, periodTime);
        }
    }

    /**
     * 后台任务
     */
    private final Runnable task = new Runnable() {

        public void run() {
            Flowable.create((FlowableOnSubscribe<String>) e -> {
                        //在执行之前再次判断，防止异步线程和任务时间的影响
                        if (isStoped) {
                            // Returning without emitting means the consumer never runs, so no
                            // repost happens and the loop ends here.
                            return;
                        }
                        if (mNetSpeed != null) {
                            String speed = mNetSpeed.getNetSpeed(applicationInfoUid);
                            speedList.add(speed);
                            // Only an emitted value leads to a repost. If mNetSpeed were null, the
                            // stream would complete without a value and the loop would stop.
                            e.onNext(speed);
                        }
                        e.onComplete();
                    }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String o) {
                            if (mHandler != null) {
                                // Reposting after each result rather than at a fixed rate makes
                                // the real interval periodTime plus the sampling time.
                                mHandler.postDelayed(task, periodTime);
                            }
                        }
                    });
        }
    };

    private void stopSpeed() {
        BookLogger.i(TAG, "stopSpeed");
        //结束读取网速任务
        isStoped = true;
        if (mHandler != null) {
            // This drops only a pending post. A sample already on the executor can still finish
            // and repost, but the next run then stops on the isStoped check.
            mHandler.removeCallbacks(task);
        }
        // JSON logging happens only when at least one reading was collected.
        if ((speedList != null) && (speedList.size() > 0)) {
            Flowable.create(new FlowableOnSubscribe<String>() {
                        @Override
                        public void subscribe(FlowableEmitter<String> e) {
                            String speedMsg;
                            try {
                                speedMsg = GsonUtil.getInstance().getGson().toJson(speedList);
                            } catch (Exception error) {
                                error.printStackTrace();
                                // If conversion throws, this fixed message is logged in place of
                                // the JSON.
                                speedMsg = "数据转换错误";
                            }
                            e.onNext(speedMsg);
                            e.onComplete();
                        }
                    }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String o) {
                            BookLogger.e(TAG, "网速集合: \n " + o);
                            // Clearing on the main thread after logging means the next start
                            // begins with an empty list.
                            speedList.clear();
                        }
                    });
        }
    }

}
