/*
 * Measures this app's TCP traffic rate by sampling the cumulative byte counts under /proc/uid_stat
 * on a Timer, and reports the rate as text to a listener on the main thread. startNetSpeed records
 * a baseline count and time. A timer task then calls showNetSpeed every second after a
 * three-second delay. Each tick divides the byte change by the elapsed time, moves the baseline
 * forward, and posts a formatted string through the main-looper Handler. cancelNetSpeed stops the
 * task and the timer, and a later startNetSpeed creates fresh ones.
 */
package com.evrirex.parentsmeeting.taldownload.network.speed;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

// 网速监听工具类
public class TrafficStatsSpeedUtils {
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private Handler mHandler;
    private Timer mTimer;
    private Context context;
    private TrafficStatsSpeedListener mListener;

    public TrafficStatsSpeedUtils(Context context) {
        this.context = context;
        // Binding to the main looper makes onSpeed run on the main thread whatever thread built
        // this object, while showNetSpeed itself runs on the Timer thread.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 100 is the only code showNetSpeed sends.
                if (msg.what == 100){
                    if (mListener!=null){
                        mListener.onSpeed((String) msg.obj);
                    }
                }
            }
        };
        mTimer = new Timer();
    }


    /**
     * 开始监听
     */
    public void startNetSpeed() {

        // Cancelling first stops the ticks of any earlier start, so two timers never feed the same
        // baseline.
        mTimer.cancel();
        // 已取消的 Timer 不能再调度任务
        mTimer = new Timer();
        // The baseline is taken here so the first tick, about 3000 ms later, averages over that
        // whole first delay.
        lastTotalRxBytes = getTotalBytesManual();
        lastTimeStamp = System.currentTimeMillis();
        // Timer.schedule rejects a task already scheduled or cancelled, so each start uses a new
        // TimerTask.
        task = new TimerTask() {
            @Override
            public void run() {
                showNetSpeed();
            }
        };
        mTimer.schedule(task, 3000, 1000); // 3s后启动任务，每1s执行一次
    }

    public void cancelNetSpeed(){
        if (task!=null){
            task.cancel();
        }
        if (mTimer!= null){
            mTimer.cancel();
        }
    }
    /**
     * 获取总接收流量(KB)
     */
    private long getTotalRxBytes() {
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == -1 ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    private void showNetSpeed() {
        long nowTotalRxBytes = getTotalBytesManual();
        long nowTimeStamp = System.currentTimeMillis();
        // The byte delta times 1000, divided by the elapsed ms and by 1024, gives whole KB per
        // second. For example, 1500 bytes in 1100 ms gives 1.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp)) / 1024;// 毫秒转换
        // This is the first decimal digit of the same rate, appended after the dot. The example
        // above gives 3, shown as 1.3.
        long speed2 = ((nowTotalRxBytes - lastTotalRxBytes) * 10000 / (nowTimeStamp - lastTimeStamp)) / 1024 % 10;// 毫秒转换

        // Moving the baseline makes each later tick measure only the last interval of about 1000
        // ms.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        Message msg = mHandler.obtainMessage();
        msg.what = 100;
        // With the earlier example the text is "1.3 kb/s".
        msg.obj = String.valueOf(speed) + "." + String.valueOf(speed2) + " kb/s";// 网速
        mHandler.sendMessage(msg);

    }


    /**
     * 读取本应用 TCP 收发字节总数，读取失败时按 0 计算
     */
    private Long getTotalBytesManual() {
        int uId = context.getApplicationInfo().uid;

        File fileRcv = null;
        File fileSnd = null;
        String rcv = "0";
        String snd = "0";
        BufferedReader brcv = null;
        BufferedReader bsnd = null;

        try {
            // If the directory is absent, list() returns null and Arrays.asList throws; the catch
            // below then leaves both counts at "0", so the total is 0.
            List<String> asList = Arrays.asList(new File("/proc/uid_stat/").list());
            if (!asList.contains(String.valueOf(uId))) {
                return 0L;
            }
            fileRcv = new File("/proc/uid_stat/" + String.valueOf(uId) + "/" + "tcp_rcv");
            fileSnd = new File("/proc/uid_stat/" + String.valueOf(uId) + "/" + "tcp_snd");
            brcv = new BufferedReader(new FileReader(fileRcv));
            bsnd = new BufferedReader(new FileReader(fileSnd));
            // An empty file gives a null line, which is read as 0.
            rcv = brcv.readLine();
            if (null == rcv) rcv = "0";

            snd = bsnd.readLine();
            if (null == snd) snd = "0";

        } catch (Exception e) {
            // 目录或文件不可读时保留已读到的值
        } finally {
            // Both readers are closed whether or not the reads succeeded.
            try {
                if (null != brcv) brcv.close();
                if (null != bsnd) bsnd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long rcvlj = Long.valueOf(rcv);
        long sndlj = Long.valueOf(snd);

        // Received and sent bytes are added, so the reported rate counts both directions; for
        // example, 2048 received plus 1024 sent gives 3072.
        return (rcvlj + sndlj);
    }

    /**
     * TimerTask 接收定时任务
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // This first task is never scheduled, because startNetSpeed replaces it before
            // scheduling; it only gives cancelNetSpeed something to cancel if called before any
            // start.
            showNetSpeed();
        }
    };

    /**
     * A null listener is allowed; the Handler then drops each reading.
     */
    public void setListener(TrafficStatsSpeedListener listener){
        mListener = listener;
    }
    public interface TrafficStatsSpeedListener{
        void onSpeed(String speed);
    }
}
