/*
 * Base for each step of a download chain. A handler holds the section, the shared DataRepo, its
 * progress band and the next handler. A subclass does its work and then calls next(), which either
 * starts the following handler with the same callback or, at the end of the chain, reports
 * SUCCESS, CANCELED or ERROR. cancel() marks the handler as canceled and unlinks its successor, so
 * the chain stops at the next hand-off.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;

public abstract class AbsHandler implements IHandler {
    protected VideoSection mSection;
    protected DataRepo mDataRepo;
    protected volatile IHandler mNext;
    protected int mMaxProgress;
    protected int mMinProgress;
    protected volatile boolean mCanceled;

    public AbsHandler(VideoSection section, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        mSection = section;
        mDataRepo = dataRepo;
        mNext = next;
        mMaxProgress = maxProgress;
        mMinProgress = minProgress;
    }

    @Override
    public boolean start(HandlerCallback callback) {
        return true;
    }

    /**
     * Meant to run on the thread recorded in DataRepo.mStartThread; a call from any other thread
     * reports an ERROR carrying an UnknownException.
     */
    protected void next(HandlerCallback callback) {
        if (Thread.currentThread() != mDataRepo.mStartThread) {
            //保证都在同一个线程调用
            callback.callback(this, new YwDownloadMsg(mMaxProgress,
                    YwDownloadMsg.DownloadState.ERROR,
                    new UnknownException("不要切线程！不要切线程！不要切线程！")));
        }
        synchronized (this) {
            // Read once: cancel() may clear mNext at any time, also between the check and the call.
            IHandler next = mNext;
            if (next == null) {
                if (isLast()) {
                    callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.SUCCESS));
                } else {
                    if (mCanceled) {
                        callback.callback(this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.CANCELED));
                    } else {
                        callback.callback(this, new YwDownloadMsg(mMaxProgress,
                                YwDownloadMsg.DownloadState.ERROR,
                                new UnknownException("责任链的最后一个节点请实现isLast方法并返回true")));
                    }
                }
            } else {
                try {
                    // The next handler starts synchronously inside this lock. Any exception it
                    // throws while starting becomes an ERROR report at this handler's maximum
                    // progress.
                    next.start(callback);
                } catch (Exception e) {
                    callback.callback(this, new YwDownloadMsg(mMaxProgress,
                            YwDownloadMsg.DownloadState.ERROR, e));
                }
            }
        }

    }

    @Override
    public boolean isLast() {
        return false;
    }

    @Override
    public void cancel() {
        synchronized (AbsHandler.class) {
            mCanceled = true;
            mNext = null;
        }
    }

    /**
     * Maps a step-local fraction into this handler's band, truncating toward zero. For example,
     * band 10 to 25 at 0.5 gives 10 + 15 × 0.5 = 17.5, which is reported as 17.
     */
    protected int calculateProgress(float percent) {
        return (int) (mMinProgress + (mMaxProgress - mMinProgress) * percent);
    }

    /**
     * For FLV sections, returns false for a RUNNING value that does not exceed the percentage
     * already stored on the section. With current 40 and totalsize 100 the threshold is 40, so 40
     * returns false and 41 returns true. Other section types, and a totalsize of 0, get true.
     */
    protected boolean shouldCallbackRunning(int progress) {
        boolean value = true;
        if (mSection instanceof SegmentSetFlv) {
            long totalsize = mSection.totalsize;
            if ((totalsize > 0) && (progress <= (int) (((SegmentSetFlv) mSection).current * 100L / totalsize))) {
                value = false;
            }
        }
        return value;
    }
}
