/*
 * Reports the app's network rate on the main thread: after startNetSpeed, a Timer task runs every
 * second, reads the app's combined received and sent TCP byte totals from /proc/uid_stat, and
 * turns the change since the previous reading into a KB/s string. The string travels in a Message
 * to a Handler on the main Looper, which passes it to the listener if one is set. lastTotalRxBytes
 * and lastTimeStamp carry the previous reading between ticks, and cancelNetSpeed stops the current
 * task and timer.
 */
package com.garrora.publish.taldownload.network.speed;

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
import java.util.Timer;
import java.util.TimerTask;

public class TrafficStatsSpeedUtils {

  private long lastTotalRxBytes = 0;
  private long lastTimeStamp = 0;
  private Timer mTimer;
  private Context context;
  private Handler mHandler;

  public TrafficStatsSpeedUtils(Context context) {
    this.context = context;
    // Bound to the main Looper so onSpeed runs on the UI thread even though the timer thread
    // computes the values; code 100 matches what showNetSpeed sends.
    mHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100 && mListener != null) {
          mListener.onSpeed((String) msg.obj);
        }
      }
    };
    mTimer = new Timer();
  }

  public void startNetSpeed() {
    // Cancels the previous timer so a repeated start does not leave two sampling tasks running.
    mTimer.cancel();
    // A cancelled Timer or TimerTask cannot be scheduled again, so each start uses new ones.
    mTimer = new Timer();
    // 手动获取版本
    lastTotalRxBytes = getTotalBytesManual();
    lastTimeStamp = System.currentTimeMillis();
    task = new TimerTask() {
      @Override
      public void run() {
        showNetSpeed();
      }
    };
    mTimer.schedule(task, 3000, 1000); // 3s后启动任务，每1s执行一次
  }

  /**
   * Replaced on each start; kept in a field so cancelNetSpeed cancels whichever task is current.
   */
  TimerTask task = new TimerTask() {
    @Override
    public void run() {
      showNetSpeed();
    }
  };

  public void cancelNetSpeed() {
    if (task != null) {
      task.cancel();
    }
    if (mTimer != null) {
      mTimer.cancel();
    }
  }

  private long getTotalRxBytes() {
    return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) ==
        TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    //转为KB
  }

  private void showNetSpeed() {
    // 手动获取版本
    long totalRxBytes = getTotalBytesManual();
    long nowTimeStamp = System.currentTimeMillis();
    // Byte delta times 1000 over elapsed milliseconds, over 1024, gives KB per second, e.g. 3000
    // bytes in 1500 ms gives 1; speed2 is its first decimal digit, 9, shown as 1.9.
    long  speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp -
        lastTimeStamp)) / 1024;//毫秒转换
    long speed2 = ((totalRxBytes - lastTotalRxBytes) * 10000 / (nowTimeStamp - lastTimeStamp)) / 1024 % 10;//毫秒转换
    // Stored only after computing, so the next tick measures just its own interval.
    lastTimeStamp = nowTimeStamp;
    lastTotalRxBytes = totalRxBytes;
    Message msg = mHandler.obtainMessage();
    msg.what = 100;
    msg.obj = speed + "." + speed2 + " kb/s";
    mHandler.sendMessage(msg);
  }

  /**
   * Sums tcp_rcv and tcp_snd for the app's uid, so the rate counts traffic in both directions; an
   * unlisted uid directory or files that cannot be opened give 0, and a line that is not a number
   * makes Long.valueOf throw.
   */
  private Long getTotalBytesManual() {
    int uid;
    uid = (context.getApplicationInfo()).uid;
    BufferedReader localBufferedReader = null;
    BufferedReader localBufferedReader2 = null;
    String RT_speed1 = "0";
    String TR_speed1 = "0";
    String Temp;
    try {
      if (!Arrays.asList(new File("/proc/uid_stat/").list()).contains(String.valueOf(uid))) {
        return 0L;
      }
      localBufferedReader2 = new BufferedReader(new FileReader(new File(new File
          ("/proc/uid_stat/", String.valueOf(uid)), "tcp_rcv")));
      localBufferedReader = new BufferedReader(new FileReader(new File(new File("/proc" +
          "/uid_stat/", String.valueOf
          (uid)), "tcp_snd")));
      Temp = localBufferedReader2.readLine();
      if (Temp != null)
        RT_speed1 = Temp;
      Temp = localBufferedReader.readLine();
      if (Temp != null)
        TR_speed1 = Temp;
    } catch (Exception localException1) {

    } finally {
      try {
        if (localBufferedReader2 != null)
          localBufferedReader2.close();
        if (localBufferedReader != null)
          localBufferedReader.close();
      } catch (IOException localIOException) {
        localIOException.printStackTrace();
      }
    }
    return Long.valueOf(RT_speed1) + Long.valueOf(TR_speed1);
  }

  /**
   * May stay null, in which case the handler drops each speed message.
   */
  private TrafficStatsSpeedListener mListener;

  public void setListener(TrafficStatsSpeedListener listener) {
    this.mListener = listener;
  }

  public interface TrafficStatsSpeedListener {
    void onSpeed(String speedStr);
  }
}
