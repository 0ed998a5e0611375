/*
 * Process-wide download settings kept in a lazily created singleton. It holds the application
 * context, the two working directories under the external cache dir, and tunables such as threads,
 * retries, buffer size, intervals, timeouts and speed limit. Most numeric setters replace
 * non-positive input with a fallback instead of rejecting it. setMaxSpeed both stores the per-task
 * speed and pushes it to the TaskQueue singleton when one exists. Call init with a context before
 * getInstance where possible, since getInstance otherwise takes its context from ContextManager.
 */
package com.garrora.publish.taldownload;

import android.content.Context;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.taldownload.iInterface.IOkHttpConfigureInterface;
import com.garrora.publish.taldownload.iInterface.IUmsAgentInterface;
import com.garrora.publish.taldownload.network.speed.NetSpeedUtils;
import com.garrora.publish.taldownload.queue.TaskQueue;
import com.garrora.publish.taldownload.utils.TalFileUtils;

import java.io.File;

/**
 * 功能：基础配置类
 */

public class DownloadConfig {
    //断点续传子文件名的规则
    public static String SUB_PATH = "%s.%s.download";
    /**
     * Shared tag string exposed as a constant.
     */
    public static final String TAG = "TalDownload";
    /**
     * Package-visible callback hooks, set through setOkHttpDns and setUmsAgentInterface; both stay
     * null until set.
     */
    IOkHttpConfigureInterface iOkHttpConfigureInterface;
    IUmsAgentInterface iUmsAgentInterface;
    /**
     * Computed once in initConfig from the external cache dir; the setters can later replace them
     * without creating the directories.
     */
    private String filePath;//文件保存路径
    private String tempPath;//子文件路径
    /**
     * Static, so getContext and initConfig see the application context saved by whichever
     * constructor ran.
     */
    private static Context mContext;
    /**
     * volatile so that a thread reading a non-null Instance outside the lock sees a fully
     * constructed object in the double-checked locking below.
     */
    private static volatile DownloadConfig Instance = null;
    /**
     * 是否判断网络可用
     */
    boolean isConnectedNet = true;

    /**
     * 是否使用广播接口
     */
    boolean useBroadcast = true;
    /**
     * 线程池配置数量
     */
    int threadNum = 1;
    /**
     * 最大重试次数
     */
    int maxRetryNum = 2;
    /**
     * 是否使用多端下载
     */
    boolean useBlock = true;
    /**
     * 缓冲区大小，单位byte
     */
    int buffSize = 8 * 1024;
    /**
     * 进度刷新频率(默认500毫秒)
     */
    long updateInterval = 500L;
    /**
     * 重连间隔(默认2秒)
     */
    int reTryInterval = 2 * 1000;
    /**
     * 断点文件保存频率(默认5秒)
     */
    int saveInterval = 5000;
    /**
     * 单次最大执行的任务数量
     */
    int maxTaskNum = 2;
    /**
     * 连接超时时间(默认10秒)
     */
    int connectTimeout = 10;
    /**
     * 数据读取超时时间(默认30秒)
     */
    int readTimeout = 30;
    /**
     * 数据写入超时时间(默认30秒)
     */
    int writeTimeout = 30;
    /**
     * 限制取消的任务数量
     */
    int maxCancelTaskNum = Integer.MAX_VALUE;
    /**
     * 是否断开网络不进行重试
     */
    boolean isNotNetRetry = false;
    /**
     * 最大下载速度(单位:kb),默认0为不限速
     */
    int maxSpeed = 0;
    /**
     * https的验证策略
     */
    boolean httpIsDefaultSSl = true;

    /**
     * Stores the application context, not the passed one, so the static field does not keep an
     * Activity alive. It then derives and creates the directories.
     */
    private DownloadConfig(Context context) {
        mContext = context.getApplicationContext();
        initConfig();
    }


    /**
     * Creates the singleton on first call only. Later calls return the existing instance and
     * ignore their context argument.
     */
    public static DownloadConfig init(Context context) {
        if (Instance == null) {
            synchronized (DownloadConfig.class) {
                if (Instance == null) {
                    Instance = new DownloadConfig(context);
                }
            }
        }
        return Instance;
    }

    /**
     * Lazily creates the instance if init was never called, using the stored context when present
     * and ContextManager's context otherwise.
     */
    public static DownloadConfig getInstance() {
        if (Instance == null) {
            synchronized (DownloadConfig.class) {
                if (Instance == null) {
                    if (mContext != null) {
                        Instance = new DownloadConfig(mContext);
                    } else {
                        Instance = new DownloadConfig(ContextManager.getContext());
                    }
                }
            }
        }
        return Instance;
    }


    /**
     * 初始化
     */
    private void initConfig() {
        // Yields an empty string when there is no context or no external cache dir. The two paths
        // then begin directly with the separator instead of a cache directory.
        String saveFile = getExternalCacheDirPath(mContext);
        filePath = saveFile + File.separator + "taldownload" + File.separator + "file";
        tempPath = saveFile + File.separator + "taldownload" + File.separator + "temp";
        TalFileUtils.createDir(filePath);
        TalFileUtils.createDir(tempPath);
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
        // Zero or negative input becomes 1.
        this.threadNum = threadNum > 0 ? threadNum : 1;
    }

    public int getMaxRetryNum() {
        return maxRetryNum;
    }

    public void setMaxRetryNum(int maxRetryNum) {
        // Non-positive input falls back to 2, so a retry count of 0 cannot be stored.
        this.maxRetryNum = maxRetryNum > 0 ? maxRetryNum : 2;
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

    /**
     * Rounds up to a whole multiple of 1024 bytes, and non-positive input becomes 8192. Example:
     * 5000 gives 5000/1024 = 4, plus 1 = 5, times 1024 = 5120; 2048 is kept as is.
     */
    public void setBuffSize(int buffSize) {
        if (buffSize <= 0) {
            buffSize = 8 * 1024;
        } else if (buffSize % 1024 > 0) {
            buffSize = (buffSize / 1024 + 1) * 1024;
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
        // Non-positive input becomes 1, not the field's initial value of 2.
        this.maxTaskNum = maxTaskNum > 0 ? maxTaskNum : 1;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        // The timeout setters below each fall back to their initial values (10, 30, 30) for
        // non-positive input.
        this.connectTimeout = connectTimeout > 0 ? connectTimeout : 10;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout > 0 ? readTimeout : 30;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout > 0 ? writeTimeout : 30;
    }

    public int getMaxCancelTaskNum() {
        return maxCancelTaskNum;
    }

    public void setMaxCancelTaskNum(int maxCancelTaskNum) {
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


    /**
     * 设置最大下载速度，单位Kb，多任务时按任务数平分
     */
    public DownloadConfig setMaxSpeed(int maxSpeed) {
        // The split uses maxTaskNum as it is at call time, so setMaxTaskNum must run first for the
        // division to match. Example: 1000 with maxTaskNum 2 stores 500; with maxTaskNum 1 it
        // stores 1000.
        if (maxTaskNum > 1) {
            maxSpeed = maxSpeed / maxTaskNum;
        }
        this.maxSpeed = maxSpeed;
        // The queue singleton may not exist yet. In that case only the field is updated, and the
        // limit reaches the queue only through this method later.
        TaskQueue taskQueue = TaskQueue.getInstance();
        if (taskQueue != null) {
            taskQueue.setMaxSpeed(maxSpeed);
        }
        return this;
    }


    public void setOkHttpDns(IOkHttpConfigureInterface iOkHttpConfigureInterface) {
        this.iOkHttpConfigureInterface = iOkHttpConfigureInterface;
    }

    public IOkHttpConfigureInterface getOkHttpDnsInterface() {
        return iOkHttpConfigureInterface;
    }

    /**
     * 统计日志接口
     */
    public void setUmsAgentInterface(IUmsAgentInterface iUmsAgentInterface) {
        this.iUmsAgentInterface = iUmsAgentInterface;
    }

    public IUmsAgentInterface getUmsAgentInterface() {
        return iUmsAgentInterface;
    }

    /**
     * needSpeed下载速度，单位Kb
     */
    public DownloadConfig startLimitSpeed(int needSpeed) {
        // Only delegates to NetSpeedUtils and leaves maxSpeed and the TaskQueue untouched, unlike
        // setMaxSpeed.
        NetSpeedUtils.start(needSpeed);
        return this;
    }


    /**
     * 停止限速下载
     */
    public DownloadConfig stopLimitSpeed() {
        // Zero divided by any task count stays 0, so this stores 0 and pushes it to the queue if
        // present.
        setMaxSpeed(0);
        return this;
    }

    public String getExternalCacheDirPath(Context context) {
        if (context == null) {
            return "";
        }
        File file = context.getExternalCacheDir();
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
