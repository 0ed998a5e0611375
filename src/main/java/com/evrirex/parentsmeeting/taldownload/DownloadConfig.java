/*
 * Holds the process-wide download settings in a lazily created singleton. init builds it once from
 * the application context and creates the file and temp directories under the external cache dir;
 * later code reads and changes settings through getInstance. Most numeric setters replace zero or
 * negative input with a fallback, and setBuffSize rounds up to a multiple of 1024. Speed limiting
 * is split: setMaxSpeed stores a per-task share and pushes it to the task queue, while
 * startLimitSpeed only hands its value to NetSpeedUtils.
 */
package com.evrirex.parentsmeeting.taldownload;

import android.content.Context;

import com.evrirex.parentsmeeting.taldownload.iInterface.IOkHttpConfigureInterface;
import com.evrirex.parentsmeeting.taldownload.iInterface.IUmsAgentInterface;
import com.evrirex.parentsmeeting.taldownload.network.speed.NetSpeedUtils;
import com.evrirex.parentsmeeting.taldownload.queue.TaskQueue;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;

import java.io.File;

public class DownloadConfig {

  public static final String TAG = "TalDownload";
  /**
   * Written once under the class lock in init, and volatile so the double-checked read in other
   * threads sees the fully built instance.
   */
  private static volatile DownloadConfig Instance;
  /**
   * Static, and set by the constructor to the application context, so an Activity passed to init
   * is not kept alive.
   */
  private static Context mContext;
  IUmsAgentInterface iUmsAgentInterface;
  IOkHttpConfigureInterface iOkHttpConfigureInterface;
  /**
   * Format for per-thread temp file names, made of the temp path and a thread index: temp path T
   * and index 1 give T.1.download.
   */
  public static String SUB_PATH = "%s.%s.download";
  boolean isConnectedNet = true;
  private String filePath;
  private String tempPath;

  boolean useBroadcast = true;

  int threadNum = 1;

  int maxRetryNum = 2;

  boolean useBlock = true;

  int buffSize = 1024 * 8;

  long updateInterval = 500;

  int reTryInterval = 2000;

  int saveInterval = 5000;

  int maxTaskNum = 2;

  int connectTimeout = 10;

  int readTimeout = 30;

  int writeTimeout = 30;

  int maxCancelTaskNum = Integer.MAX_VALUE;

  boolean isNotNetRetry = false;

  int maxSpeed = 0;

  boolean httpIsDefaultSSl = true;

  private DownloadConfig(Context context) {
    mContext = context.getApplicationContext();
    initConfig();
  }

  /**
   * Double-checked lazy creation: only the first call's context is used, and later calls return
   * the existing instance and ignore their argument.
   */
  static public DownloadConfig init(Context context) {
    if (Instance == null) {
      synchronized (DownloadConfig.class) {
        if (Instance == null) {
          Instance = new DownloadConfig(context);
        }
      }
    }
    return Instance;
  }

  private void initConfig() {
    String dir = getExternalCacheDirPath(mContext);
    // When getExternalCacheDirPath returns an empty string, both paths begin with the separator.
    filePath = dir + File.separator + "taldownload" + File.separator + "file";
    tempPath = dir + File.separator + "taldownload" + File.separator + "temp";

    // Directories are created only here; setFilePath and setTempPath store the new path and create
    // nothing.
    TalFileUtils.createDir(filePath);
    TalFileUtils.createDir(tempPath);
  }

  static public DownloadConfig getInstance() {
    // Before init has run, mContext is still null, so init must be called first, as
    // DownloadManager.initData does.
    if (Instance == null) {
      return init(mContext);
    }
    return Instance;
  }

  public Context getContext() {
    return mContext;
  }

  public boolean isConnectedNet() {
    return isConnectedNet;
  }

  public void setConnectedNet(boolean connectedNet) {
    isConnectedNet = connectedNet;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getTempPath() {
    return tempPath;
  }

  public void setTempPath(String tempPath) {
    this.tempPath = tempPath;
  }

  public boolean isUseBroadcast() {
    return useBroadcast;
  }

  public void setUseBroadcast(boolean useBroadcast) {
    this.useBroadcast = useBroadcast;
  }

  public int getThreadNum() {
    return threadNum;
  }

  public void setThreadNum(int threadNum) {
    // Zero or negative counts fall back to one thread.
    this.threadNum = threadNum <= 0 ? 1 : threadNum;
  }

  public int getMaxRetryNum() {
    return maxRetryNum;
  }

  public void setMaxRetryNum(int maxRetryNum) {
    // Zero or negative input resets to the default of 2 retries.
    this.maxRetryNum = maxRetryNum <= 0 ? 2 : maxRetryNum;
  }

  public boolean isUseBlock() {
    return useBlock;
  }

  public void setUseBlock(boolean useBlock) {
    this.useBlock = useBlock;
  }

  public int getBuffSize() {
    return buffSize;
  }

  public void setBuffSize(int buffSize) {
    // Zero or negative input gives 8192; any other size is rounded up to the next multiple of
    // 1024, e.g. 1500 has remainder 476, so it becomes (1 + 1) * 1024 = 2048, while 2048 stays as
    // it is.
    if (buffSize <= 0) {
      buffSize = 8192;
    } else {
      buffSize = buffSize % 1024 > 0 ? (buffSize / 1024 + 1) * 1024 : buffSize;
    }

    this.buffSize = buffSize;
  }

  public long getUpdateInterval() {
    return updateInterval;
  }

  public void setUpdateInterval(long updateInterval) {
    this.updateInterval = updateInterval;
  }

  public int getReTryInterval() {
    return reTryInterval;
  }

  public void setReTryInterval(int reTryInterval) {
    this.reTryInterval = reTryInterval;
  }

  public int getSaveInterval() {
    return saveInterval;
  }

  public void setSaveInterval(int saveInterval) {
    this.saveInterval = saveInterval;
  }

  public int getMaxTaskNum() {
    return maxTaskNum;
  }

  public void setMaxTaskNum(int maxTaskNum) {
    // Zero or negative input becomes 1, not the field's default of 2.
    this.maxTaskNum = maxTaskNum <= 0 ? 1 : maxTaskNum;
  }

  public int getConnectTimeout() {
    return connectTimeout;
  }

  public void setConnectTimeout(int connectTimeout) {
    // Zero or negative timeouts fall back to the field defaults: 10 here, 30 for read and write.
    this.connectTimeout = connectTimeout <= 0 ? 10 : connectTimeout;
  }

  public int getReadTimeout() {
    return readTimeout;
  }

  public void setReadTimeout(int readTimeout) {
    this.readTimeout = readTimeout <= 0 ? 30 : readTimeout;
  }

  public int getWriteTimeout() {
    return writeTimeout;
  }

  public void setWriteTimeout(int writeTimeout) {
    this.writeTimeout = writeTimeout <= 0 ? 30 : writeTimeout;
  }

  public int getMaxCancelTaskNum() {
    return maxCancelTaskNum;
  }

  public void setMaxCancelTaskNum(int maxCancelTaskNum) {
    // Stored as given, with no clamp.
    this.maxCancelTaskNum = maxCancelTaskNum;
  }

  public boolean isHttpIsDefaultSSl() {
    return httpIsDefaultSSl;
  }

  public void setHttpIsDefaultSSl(boolean httpIsDefaultSSl) {
    this.httpIsDefaultSSl = httpIsDefaultSSl;
  }

  public boolean isNotNetRetry() {
    return isNotNetRetry;
  }

  public void setNotNetRetry(boolean notNetRetry) {
    isNotNetRetry = notNetRetry;
  }

  public int getMaxSpeed() {
    return maxSpeed;
  }

  public DownloadConfig setMaxSpeed(int maxSpeed) {
    // The total is split evenly over maxTaskNum as it stands at call time, e.g. 1000 with
    // maxTaskNum 2 stores and pushes 500; a later setMaxTaskNum does not rescale it, so set the
    // task count first.
    if (maxTaskNum > 1) {
      maxSpeed = maxSpeed / maxTaskNum;
    }
    this.maxSpeed = maxSpeed;
    // The queue is updated only when getInstance returns one; otherwise only this field holds the
    // value.
    final TaskQueue queue = TaskQueue.getInstance();
    if (queue != null) {
      queue.setMaxSpeed(maxSpeed);
    }
    return this;
  }

  public void setOkHttpDns(IOkHttpConfigureInterface dnsInterface) {
    iOkHttpConfigureInterface = dnsInterface;
  }

  public IOkHttpConfigureInterface getOkHttpDnsInterface() {
    return iOkHttpConfigureInterface;
  }

  public void setUmsAgentInterface(IUmsAgentInterface iUmsAgentInterface) {
    this.iUmsAgentInterface = iUmsAgentInterface;
  }

  public IUmsAgentInterface getUmsAgentInterface() {
    return iUmsAgentInterface;
  }

  public DownloadConfig startLimitSpeed(int maxSpeed) {
    // Only NetSpeedUtils receives this value; the maxSpeed field and the task queue keep their
    // current setting.
    NetSpeedUtils.start(maxSpeed);
    return this;
  }

  public DownloadConfig stopLimitSpeed() {
    // Goes through setMaxSpeed with 0, which stays 0 after the split and is pushed to the queue;
    // NetSpeedUtils is not called here.
    setMaxSpeed(0);
    return this;
  }

  public String getExternalCacheDirPath(Context context) {
    // Returns an empty string when there is no context or when getExternalCacheDir returns null,
    // as it does when shared storage is unavailable.
    if (null == context) {
      return "";
    }

    File dir = context.getExternalCacheDir();
    if (null == dir) {
      return "";
    }

    return dir.getAbsolutePath();
  }
}
