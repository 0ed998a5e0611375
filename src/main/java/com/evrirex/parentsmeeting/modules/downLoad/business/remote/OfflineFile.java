package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;

import java.io.File;

/**
 * Base of the download work of one set (flv, m3u8): keeps the manager, the manager's entry, the
 * service callback and the set's callback list, and reports start, pause, error and success to
 * all of them.
 */
public abstract class OfflineFile implements OfflineInter {
    protected DownloadManager manager;
    protected Offline offline;
    /** The service side: binder and the handler of the set's type. */
    protected DownloadCallback downloadcallback;
    /** The callbacks of the set, in every client process. */
    protected ArrayListCallback callback;

    protected abstract SegmentSet getSegmentSet();

    @Override
    public void init(DownloadManager manager, Offline offline, DownloadCallback callback) {
        this.manager = manager;
        this.offline = offline;
        this.downloadcallback = callback;
        this.callback = callback.getArrayListCallback(getSegmentSet());
    }

    @Override
    public void addCallback(OfflineCallback call, String key) {
        callback.addCallBack(call, key);
    }

    @Override
    public void unregistDownloadAdd(String pidname) {
        callback.removeCallBackByPid(pidname);
    }

    protected void sendStart() {
        SegmentSet segmentSet = getSegmentSet();
        manager.onStart(segmentSet);
        callback.onRestart();
    }

    protected void sendPause() {
        SegmentSet segmentSet = getSegmentSet();
        manager.onPause(segmentSet);
        callback.onPause(segmentSet.pauseType);
    }

    /**
     * Marks the set failed, tells everyone, and gives the run to the next set.
     */
    protected void sendError(int code, String message) {
        SegmentSet segmentSet = getSegmentSet();
        segmentSet.setError(code, message);
        manager.onError(segmentSet, code);
        callback.onError(code, message);
        manager.pauseAndRunNext(offline, new DownloadManager.TimeAndMethod(segmentSet.id, "sendError"));
    }

    /**
     * Marks the set finished, tells everyone, and gives the run to the next set.
     */
    protected void sendSuccess() {
        SegmentSet segmentSet = getSegmentSet();
        segmentSet.setFinish();
        manager.onFinish(segmentSet);
        callback.onDownloadSuccess(segmentSet);
        manager.pauseAndRunNext(offline, new DownloadManager.TimeAndMethod(segmentSet.id, "sendSuccess"));
    }

    /**
     * Deletes a file or a folder with everything in it; returns how many files were deleted.
     */
    protected int deleteFile(File file) {
        int count = 0;
        if (file == null || !file.exists()) {
            return count;
        }
        boolean isDirectory = file.isDirectory();
        if (isDirectory) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    count += deleteFile(child);
                }
            }
        }
        if (file.delete() && !isDirectory) {
            count++;
        }
        return count;
    }
}
