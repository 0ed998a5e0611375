/*
 * Drives one HTTP download for the task given to setParams. start first checks whether the target
 * file is already complete, then runs an HttpDownInfoCallable on the thread pool to fetch file
 * information. On success it builds a DTaskRecord with one DThreadRecord per byte range and
 * adjusts those ranges from temp files on disk. It then starts every IDownloadTask built from the
 * record under a shared thread-task key, and they report through a Handler to a
 * ThreadStateHandler. stop and cancel set volatile flags, halt unfinished thread tasks, drop their
 * pool entries and notify the listener.
 */
package com.garrora.publish.taldownload.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.iInterface.IDownloadListener;
import com.garrora.publish.taldownload.iInterface.IDownloadTask;
import com.garrora.publish.taldownload.iInterface.IDownloadUtil;
import com.garrora.publish.taldownload.orm.DbEntity;
import com.garrora.publish.taldownload.queue.thread.DTaskRecord;
import com.garrora.publish.taldownload.queue.thread.DThreadRecord;
import com.garrora.publish.taldownload.queue.thread.HttpDownTaskBuilder;
import com.garrora.publish.taldownload.queue.thread.ThreadPoolManager;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.task.OutHandlerManager;
import com.garrora.publish.taldownload.task.TalDownloadTask;
import com.garrora.publish.taldownload.task.ThreadStateHandler;
import com.garrora.publish.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.DataStatisticsUtils;
import com.garrora.publish.taldownload.utils.MD5Utils;
import com.garrora.publish.taldownload.utils.RecordUtil;
import com.garrora.publish.taldownload.utils.TalFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HttpDownLoaderUtils implements IDownloadUtil {
    TalDownloadTask mTask;
    IDownloadListener mListener;
    ThreadStateHandler mStateManager;
    List<IDownloadTask> mIDownTasks;
    /**
     * Volatile so a stop or cancel made on one thread is seen when isRunning is checked on
     * another.
     */
    volatile boolean isCancel = false;
    volatile boolean isStop = false;
    HttpTaskOption mHttpTaskOption;

    /**
     * Range layout for this download, created on the first startThreadTask; later starts reuse it
     * and only recompute its thread ranges.
     */
    DTaskRecord mTaskRecord;
    @Override
    public IDownloadUtil setParams(AbsTask absTask, IDownloadListener listener) {
        this.mTask = (TalDownloadTask) absTask;
        this.mListener = listener;
        // A new ThreadStateHandler is made on each setParams call, so progress counted by an
        // earlier one is not carried over.
        this.mStateManager = new ThreadStateHandler(listener);
        return this;
    }


    @Override
    public boolean isRunning() {
        // True until stop or cancel is called; start clears both flags again.
        return !isCancel && !isStop;
    }

    @Override
    public long getCurrentLocation() {
        return 0;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public void cancel() {
        // A repeated cancel only logs, so onCancel is sent once per start.
        if(isCancel){
            //重复取消
            DLogUtils.d(String.format("任务【%s】正在删除，删除任务失败", mTask.getKey()));
            return;
        }
        isCancel = true;

        // No thread tasks exist yet, for example while the info request still runs, so only the
        // listener is told; isCancel is already set, so a later onSucceed sees isRunning false and
        // starts no threads.
        if(mIDownTasks == null){
            if(mListener != null) {
                mListener.onCancel();
            }
            return;
        }
        for(IDownloadTask task : mIDownTasks){
            // Finished threads are skipped; only unfinished ones are cancelled.
            if(task != null && !task.isThreadComplete()){
                task.cancel();
            }
        }
        // Every thread task was started under this key in startThreadTask, so their pool entries
        // are removed with one call.
        ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(mTask.getKey()));
        if(mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    public void stop() {
        // Same guard as cancel: a repeated stop only logs, so onStop is sent once per start.
        if(isStop){
            //重复停止
            DLogUtils.d(String.format("任务【%s】正在停止，停止任务失败", mTask.getKey()));
            return;
        }

        isStop = true;

        if(mIDownTasks == null){
            if(mListener != null) {
                // Reports the bytes counted so far, or 0 when setParams was never called.
                mListener.onStop(mStateManager != null ? mStateManager.getCurrentProgress() : 0);
            }
            return;
        }

        for(IDownloadTask task : mIDownTasks){
            if(task != null && !task.isThreadComplete()){
                task.stop();
            }
        }
        ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(mTask.getKey()));

        if(mListener != null) {
            mListener.onStop(mStateManager != null ? mStateManager.getCurrentProgress() : 0);
        }
    }

    @Override
    public void start() {
        // Clearing both flags lets a stopped or cancelled instance be started again.
        isStop = false;
        isCancel = false;
        //首先发送onStart数据，表示开始下载
        if(mListener != null){
            mListener.onStart(0);
        }

        //判断任务是否下载完成
        if(isComplete()){
            mListener.onComplete();// 任务下载完成回调
            return;
        }

        //启动下载前，首先需要请求下载信息
        //开启下载流程
        HttpDownInfoCallable downInfoCallable = new HttpDownInfoCallable(mTask, new HttpTaskOption());
        downInfoCallable.setCallback(new HttpDownInfoCallable.Callback() {
            @Override
            public void onSucceed(String key, TalDownloadTask task, HttpTaskOption httpTaskOption) {
                DLogUtils.d(String.format("任务【%s】下载前请求下载信息成功 开启线程下载中...", key));
                //开始多线程下载
                ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadInfoKey(mTask.getKey()));
                mTask = task;
                mHttpTaskOption = httpTaskOption;
                // If stop or cancel came while the info request ran, no threads are started.
                if(!isRunning()){
                    return;
                }
                startThreadTask();
            }

            @Override
            public void onFail(TalDownloadTask task, String eMsg, boolean needRetry) {
                // A failed info request still ends in onComplete when the file on disk already has
                // the expected size.
                if(isComplete()){
                    ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadInfoKey(mTask.getKey()));
                    mListener.onComplete();// 任务下载完成回调
                    return;
                }

                //实时更新下载失败日志
                DLogUtils.d(String.format("任务下载前请求下载信息失败【%s】", eMsg));
                //得到错误后，关闭任务，回调失败
                ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadInfoKey(mTask.getKey()));
                mListener.onFail(needRetry, eMsg);
            }
        });
        // Registered under the info key, which differs from the thread-task key used for the range
        // downloads.
        ThreadPoolManager.getInstance().startThread(CommonUtil.getThreadInfoKey(mTask.getKey()), downInfoCallable);


    }

    @Override
    public void setMaxSpeed(int maxSpeed) {
        // Applies only to thread tasks already built; before startThreadTask runs, the call does
        // nothing.
        if(mIDownTasks != null && mIDownTasks.size() > 0){
            for(IDownloadTask task : mIDownTasks){
                if(task == null)continue;
                task.setMaxSpeed(maxSpeed);
            }
        }
    }

    /**
     * 开启线程任务
     */
    protected void startThreadTask() {
        //下载完成
        boolean isComplete = isComplete();
        if (isComplete) {
            mListener.onComplete();// 任务下载完成回调
            return;
        }
        // The record goes to the state manager before the Handler is made, and the Handler runs
        // the state callback on the looper from OutHandlerManager, not on the caller's thread.
        Looper myLooper = OutHandlerManager.getInstance().getMyLooper();
        getRecord();


        //开启线程任务
        mStateManager.setLooper(mTaskRecord);
        Handler stateHandler = new Handler(myLooper, mStateManager.getHandlerCallback());

        // 处理多任务分配

        HttpDownTaskBuilder httpDownTaskBuilder = new HttpDownTaskBuilder(mTask, mTaskRecord, mHttpTaskOption);
        mIDownTasks = httpDownTaskBuilder.buildThreadTask(stateHandler);
        // A null list leaves the download without threads and sends no further callback from here.
        if (mIDownTasks == null) {
            return;
        }
        for(IDownloadTask task : mIDownTasks){
            // All thread tasks share one key, which stop and cancel use to remove them together.
            ThreadPoolManager.getInstance().startThread(CommonUtil.getThreadTaskKey(mTask.getKey()), task);
        }

    }

    /**
     * 任务是否下载完成
     * @return true：下载完成 false：下载未完成
     */
    private boolean isComplete(){
        // Example: with an expected size of 5,000 bytes, a 5,000-byte file counts as complete and
        // also sets the entity's file size; a 4,999-byte or empty file does not.
        boolean isComplete = true;
        String tempFilePath = mTask.getEntity().getFilePath();
        File file = new File(tempFilePath);
        if (!file.exists() || file.length() == 0 || file.length() != mTask.getFileSize()) {
            isComplete = false;
        } else {
            DownloadEntity entity = mTask.getEntity();
            if(entity != null){
                entity.setFileSize(file.length());
            }
            isComplete = true;
            DLogUtils.d(String.format("任务【%s】下载前文件已经存在，直接回调成功回调", mTask.getKey()));
        }
        return isComplete;
    }

    /**
     * 获取记录 1：初始化// 初始化相关参数:- 初始化记录信息
     */
    private void getRecord() {
        // No record yet builds one with new ranges; a record without thread entries gets new
        // entries; a record with entries is kept. handlerTaskRecord then recomputes ranges in
        // every case.
        if(mTaskRecord == null){
            initRecord(true);
        }else if(mTaskRecord.threadRecords == null || mTaskRecord.threadRecords.size() == 0){
            if(mTaskRecord.threadRecords == null){
                mTaskRecord.threadRecords = new ArrayList<>();
            }

            initRecord(false);
        }

        handlerTaskRecord();
    }

    private DTaskRecord findRecordDB(){
        // Looks up a saved record by the URL's MD5 and loads the thread records stored under the
        // same key.
        DTaskRecord r = DTaskRecord.findFirst(DTaskRecord.class, "urlMd5=?", mTask.getEntity().getUrlMd5());
        if (r != null) {
            r.threadRecords = DbEntity.findDatas(DThreadRecord.class, "urlMd5=?", mTask.getEntity().getUrlMd5());
        }
        return r;
    }

    /**
     * 调整记录数据
     */
    private void handlerTaskRecord(){
        if(mTaskRecord == null) return;
        /**计算线程 已经下载的文件名**/
        List<String> threadTempPaths = new ArrayList<>();
        // One temp file path per thread index, formatted from the record's tempPath with
        // DownloadConfig.SUB_PATH.
        for(int i = 0; i < mTaskRecord.threadNum; i ++){

            threadTempPaths.add(String.format(DownloadConfig.SUB_PATH,mTaskRecord.tempPath, i));
        }

        // 1: 如果不支持断点续传，则需要删除下载过的文件
        if(!mTask.isBreakpoint()) {
            for(String d : threadTempPaths) {
                if(!TextUtils.isEmpty(d)) {
                    TalFileUtils.deleteFile(d);
                }
            }

            //上报调试统计日志
            DataStatisticsUtils.post_debug_log(String.format("任务【%s】不支持断点续传删除下载过为文件, 请求Code码【%s】本地计算Flag【%s】", mTask.getKey(), mTask.getEntity().getNetCode(), mHttpTaskOption.isCheckTagFlag()));
        }

        //2: 计算当前任务进度
        long currentThreadProgress = 0;
        // Deletion runs first, so progress sums only the temp files still present; parts of 1,000
        // and 2,500 bytes give 3,500.
        for(String d : threadTempPaths){
            File file = new File(d);
            if(file.exists()){
                currentThreadProgress += file.length();
            }
        }

        mStateManager.updateCurrentProgress(currentThreadProgress);
        mTask.getEntity().setCurrentProgress(currentThreadProgress);

        //3: 根据文件文件大小，初始化线程记录数据
        List<DThreadRecord> threadRecords = mTaskRecord.threadRecords;

        // Example: 10,000,000 bytes over 3 threads gives a share of 3,333,333, so ranges 0 to
        // 3,333,332 and 3,333,333 to 6,666,665, with the last running from 6,666,666 to the task's
        // file size.
        long threadReadLen = mTask.getEntity().getFileSize() / mTaskRecord.threadNum;
        for (int i = 0; i < mTaskRecord.threadNum; i++) {
            // Relies on threadRecords holding at least threadNum entries, as initRecord supplies.
            DThreadRecord threadRecord = threadRecords.get(i);
            if(threadRecord == null) continue;
            long startL = threadReadLen * i;
            long endL = threadReadLen * (i + 1) - 1;
            if(mTask.isBreakpoint()){
                //支持断点续传时，从已下载的位置继续
                File file = new File(threadTempPaths.get(i));
                if(file.exists()){
                    // With resume, the start moves past bytes already in that thread's temp file:
                    // a 1,000,000-byte part makes thread 0 start at 1,000,000 while its end stays
                    // the same.
                    startL += file.length();
                }
            }

            threadRecord.startLocation = startL;
            if (i == mTaskRecord.threadNum - 1) {//最后一个线程的结束位置为文件大小
                endL = mTask.getFileSize();
            }

            threadRecord.endLocation = endL;
        }
    }
    /**
     * 初始化数据库记录
     * @param isTaskRecordNull true：DTaskRecord 对象为null
     *                        false: DTaskRecord 对象中的DThreadRecord数据为null
     */
    private void initRecord(boolean isTaskRecordNull){
        //1:初始化任务记录
        if(isTaskRecordNull) {
            // When the record already exists, only its thread entries are rebuilt, keeping its
            // threadNum.
            mTaskRecord = createTaskRecord(getThreadNum());
        }

        mTask. setNewTask(true);// 这次任务是新任务
        long threadReadLen = mTask.getEntity().getFileSize() / mTaskRecord.threadNum;

        for (int i = 0; i < mTaskRecord.threadNum; i++) {
            // Uses the same even split as handlerTaskRecord, which later overwrites these start
            // and end values.
            DThreadRecord threadRecord = createThreadRecord(mTaskRecord, i, threadReadLen * i, threadReadLen * (i + 1) - 1);
            mTaskRecord.threadRecords.add(threadRecord);
        }
    }


    protected DTaskRecord createTaskRecord(int threadNum){
        DTaskRecord mTaskRecord = new DTaskRecord();
        mTaskRecord.fileName = mTask.getEntity().getFileName();
        mTaskRecord.filePath = mTask.getEntity().getFilePath();
        mTaskRecord.tempPath = mTask.getEntity().getTempPath();
        // urlMd5 is the key findRecordDB queries by.
        mTaskRecord.urlMd5 = MD5Utils.md5(mTask.getEntity().getUrl());
        mTaskRecord.url = mTask.getEntity().getUrl();
        mTaskRecord.threadRecords = new ArrayList<>();
        mTaskRecord.threadNum = threadNum;
        // Counts as a block download only when more than one thread is used.
        mTaskRecord.isBlock = threadNum > 1;
        mTaskRecord.fileLength = mTask.getFileSize();
        return mTaskRecord;
    }

    /**
     * 创建线程记录
     */
    protected DThreadRecord createThreadRecord(DTaskRecord r, int threadId, long startL, long endL){
        DThreadRecord threadRecord = new DThreadRecord();
        threadRecord.filePath = r.filePath;
        threadRecord.urlMd5 = r.urlMd5;
        threadRecord.url = r.url;
        threadRecord.threadId = threadId;
        threadRecord.startLocation = startL;
        threadRecord.isComplete = false;
        //最后一个线程的结束位置为文件大小
        threadRecord.endLocation = threadId == r.threadNum -1 ? mTask.getFileSize() : endL;
        // blockLen is taken from RecordUtil for this thread index and thread count.
        threadRecord.blockLen = RecordUtil.getBlockLen(mTask.getFileSize(), threadId, r.threadNum);

        return threadRecord;
    }

    /**
     * 获取线程数量
     */
    protected int getThreadNum(){
        //分块传输的任务使用单线程
        if(mTask != null && mTask.isChunked()){
            return 1;
        }

        //默认最小分配线程，少于等于2M的文件线程数量是1个
        if(mTask.getFileSize() <= 1024 * 1024 * 2){
            return 1;
        }

        return DownloadConfig.getInstance().getThreadNum();
    }

    /**
     * 保存记录到数据库
     *
     */
    private void saveRecord() {
        /**线程数据**/
        mTaskRecord.threadNum = mTaskRecord.threadRecords.size();//以实际线程记录数量为准
        mTaskRecord.save();
        if (mTaskRecord.threadRecords != null && !mTaskRecord.threadRecords.isEmpty()) {
            DbEntity.saveAll(mTaskRecord.threadRecords);
        }
        DLogUtils.d(String.format("保存记录，线程记录数：%s", mTaskRecord.threadRecords.size()));
    }

}
