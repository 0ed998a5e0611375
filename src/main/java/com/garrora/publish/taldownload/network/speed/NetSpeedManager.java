/*
 * Runs a blocking download speed test: an optional ping first, then a download of the test URL on
 * the calling thread while a Timer samples the bytes read once per second. The reading thread adds
 * to curLen, and the timer thread turns each one-second difference into a sample and passes it to
 * the listener, until maxCount samples are taken or the download ends. Both paths call
 * handleResultSpeed, which the AtomicBoolean limits to one final report with the average of the
 * stored samples. Instances come only from Builder, and startSpeed does not return until the test
 * is over.
 */
package com.garrora.publish.taldownload.network.speed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.garrora.publish.taldownload.network.NetUtils;
import com.garrora.publish.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetSpeedManager {

  private String pingCmd;
  private String testUrl;
  private NetDelayListener delayListener;
  private NetSpeedListener speedListener;

  /**
   * Byte count at the previous timer tick, so each tick's difference is the bytes read during that
   * second.
   */
  private long lastLen;
  /**
   * Total bytes read so far; volatile because the download thread writes it while the timer thread
   * reads it.
   */
  private volatile long curLen;
  /**
   * Samples keyed 0 to mSpeedCount - 1, which lets handleResultSpeed read them back by plain
   * index.
   */
  private SparseArray<Long> mTotalSpeeds = new SparseArray<>();
  private int mSpeedCount = 0;
  private int maxCount;
  private volatile boolean mIsStopSpeed = false;
  /**
   * Set once the final result is sent, so the timer thread and the download thread cannot both
   * report it.
   */
  private final AtomicBoolean mIsResultSent = new AtomicBoolean(false);
  private Timer mTimer;

  private NetSpeedManager() {

  }

  /**
   * Reads testUrl in 1 KB chunks until the stream ends, an IOException occurs or mIsStopSpeed is
   * set, with sampling starting one second after the connection opens.
   */
  private void speed() {
    lastLen = 0;
    curLen = 0;
    URLConnection conn = null;
    InputStream inputStream = null;
    try {
      URL url = new URL(testUrl);
      conn = url.openConnection();
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(30000);
      conn.connect();
      inputStream = conn.getInputStream();
      mTimer = new Timer();
      mTimer.schedule(timerTask, 1000, 1000);
      int bufferLen = 1024;
      byte[] buffer = new byte[bufferLen];
      int readLen;
      while (!mIsStopSpeed && (readLen = inputStream.read(buffer, 0, bufferLen)) != -1) {
        curLen += readLen;
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (null != inputStream) {
          inputStream.close();
        }
        if (null != conn) {
          conn.getInputStream().close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Runs on every exit from the download, including errors, so an ended or failed download
      // still produces the final report; if the timer already sent it, this call does nothing.
      handleResultSpeed(true);
    }
  }

  public void startSpeed() {
    if (mIsStopSpeed) {
      return;
    }
    if (null != speedListener) {
      speedListener.startSpeed();
    }
    mSpeedCount = 0;
    mIsStopSpeed = false;
    mTotalSpeeds = new SparseArray<>();
    // The download runs only if the ping reports success and a speed listener is set; pingDelay
    // counts a missing ping command or delay listener as success.
    boolean pingSucc = pingDelay(pingCmd);
    if (pingSucc && null != speedListener) {
      speed();
    }
  }

  /**
   * Sets the flag that ends the read loop at its next check and stops further sampling.
   */
  public void finishSpeed() {
    mIsStopSpeed = true;
    if (null != mTimer) {
      mTimer.cancel();
    }
  }

  private TimerTask timerTask = new TimerTask() {
    @Override
    public void run() {
      handleSpeed(curLen - lastLen);
      lastLen = curLen;
    }
  };

  /**
   * Runs pingCmd on its own thread, then reads the runnable's delay text and success flag once
   * join returns, whether or not that thread has finished; any exception here counts as a failed
   * ping.
   */
  private boolean pingDelay(String pingCmd) {
    if (null == delayListener || TextUtils.isEmpty(pingCmd)) {
      return true;
    }
    try {
      NetworkDelayRunnable runnable = new NetworkDelayRunnable(pingCmd);
      Thread thread = new Thread(runnable);
      thread.start();
      // 限制5秒
      thread.join(5 * 1000);
      String delayTime = runnable.getDelayTime();
      delayListener.delayResult(delayTime);
      return runnable.isPingSucc();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  private void handleSpeed(long mDownSpeed) {
    // Ticks past maxCount are not stored, so the average covers at most maxCount samples; with
    // maxCount 0 the first tick ends the test with no samples.
    if (mSpeedCount < maxCount) {
      mTotalSpeeds.put(mSpeedCount, mDownSpeed);
      mSpeedCount++;
      if (null != speedListener) {
        long speed = mDownSpeed;
        String[] convertSpeed = NetUtils.formatSpeed(mDownSpeed);
        String speedStr = convertSpeed[0] + convertSpeed[1];
        speedListener.speeding(speed, speedStr);
        DLogUtils.d("NetSpeed", "count = " + mSpeedCount + ", Speed = " + convertSpeed[0] + convertSpeed[1]);
      }
    }
    boolean isFinish = mSpeedCount >= maxCount;
    handleResultSpeed(isFinish);
  }

  /**
   * Averages the stored samples, e.g. 100, 200 and 300 give 600 / 3 = 200, and reports it with its
   * formatted string; with no samples it reports 0.
   */
  private void handleResultSpeed(boolean isFinish) {
    if (isFinish && mIsResultSent.compareAndSet(false, true)) {
      finishSpeed();
      long total = 0;
      for (int i = 0; i < mTotalSpeeds.size(); i++) {
        total += mTotalSpeeds.get(i);
      }
      if (null != speedListener) {
        if (mTotalSpeeds.size() > 0) {
          long speed = total / mTotalSpeeds.size();
          String[] convertSpeed = NetUtils.formatSpeed(speed);
          String speedStr = convertSpeed[0] + convertSpeed[1];
          speedListener.finishSpeed(speed, speedStr);
          DLogUtils.d("NetSpeed", "测试文件大小 = " + CommonUtil.formatFileSize(curLen) + ", 平均网速 Speed = " + convertSpeed[0] + convertSpeed[1]);
        } else {
          speedListener.finishSpeed(0, "0kb/s");
        }
      }
    }
  }


  /**
   * Collects settings, defaulting to 10 samples plus the built-in host and URL; applyConfig copies
   * only non-empty, non-zero and non-null values, so anything else leaves the manager's own field
   * at its initial null or 0.
   */
  public static final class Builder {

    private static final String DEFAULT_CMD = "speedtest.example";
    private static final String DEFAULT_URL
        = "https://speedtest.example/Android/appVersion/81703/release-8.17.03_aligned_signed_huawei.apk";
    private static final int MAX_COUNT = 10;

    private String pingCmd;
    private String url;
    private int maxCount;
    private NetDelayListener delayListener;
    private NetSpeedListener speedListener;

    public Builder() {
      pingCmd = DEFAULT_CMD;
      url = DEFAULT_URL;
      maxCount = MAX_COUNT;
    }

    public Builder setPingCmd(String pingCmd) {
      this.pingCmd = pingCmd;
      return this;
    }

    public Builder setSpeedUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setSpeedCount(int maxCount) {
      this.maxCount = maxCount;
      return this;
    }

    public Builder setNetDelayListener(NetDelayListener delayListener) {
      this.delayListener = delayListener;
      return this;
    }

    public Builder setSpeedListener(NetSpeedListener speedListener) {
      this.speedListener = speedListener;
      return this;
    }

    private void applyConfig(NetSpeedManager manager) {
      if (!TextUtils.isEmpty(pingCmd)) {
        // The host is wrapped into a ping command that sends three packets.
        manager.pingCmd = "ping -c 3 " + pingCmd;
      }
      if (!TextUtils.isEmpty(url)) {
        manager.testUrl = url;
      }
      // Zero means the manager keeps its own maxCount, which starts at 0.
      if (0 != maxCount) {
        manager.maxCount = maxCount;
      }
      if (null != delayListener) {
        manager.delayListener = delayListener;
      }
      if (null != speedListener) {
        manager.speedListener = speedListener;
      }
    }

    public NetSpeedManager builder() {
      NetSpeedManager manager = new NetSpeedManager();
      applyConfig(manager);
      return manager;
    }



  }

}
