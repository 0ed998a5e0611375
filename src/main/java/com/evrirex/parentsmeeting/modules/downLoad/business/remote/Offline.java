package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;

/**
 * The download manager's entry for one set: it keeps the set and hands the work on to the
 * OfflineInter of the set's type. Without an inter (no handler took the set) only the set's
 * state is changed.
 */
public class Offline {
    private final DownloadManager manager;
    private final SegmentSet segmentSet;
    private OfflineInter offlineInter;

    public Offline(DownloadManager manager, SegmentSet segmentSet) {
        this.manager = manager;
        this.segmentSet = segmentSet;
    }

    public void setOfflineInter(OfflineInter offlineInter) {
        this.offlineInter = offlineInter;
    }

    public int getId() {
        return segmentSet.id;
    }

    public SegmentSet getSegmentSet() {
        return segmentSet;
    }

    public int getPauseType() {
        return segmentSet.pauseType;
    }

    public byte getState() {
        return segmentSet.state;
    }

    public int getDownstate() {
        return segmentSet.getDownstate();
    }

    public boolean isSuccess() {
        return segmentSet.isSuccess();
    }

    public boolean isDelete() {
        return segmentSet.isDelete();
    }

    public boolean isError() {
        return segmentSet.isError();
    }

    /** The set's info request succeeded at requestTime. */
    public void prepare(long requestTime) {
        if (offlineInter != null) {
            offlineInter.prepare(requestTime);
        }
    }

    /** The work that downloads the set's files, or null when there is none. */
    public Runnable downFile() {
        if (offlineInter != null) {
            return offlineInter.downFile();
        }
        return null;
    }

    public void setOfflinePause(int pauseType, DownloadManager.TimeAndMethod timeAndMethod) {
        if (offlineInter != null) {
            offlineInter.setOfflinePause(pauseType, timeAndMethod);
        } else {
            segmentSet.setPause(pauseType);
            manager.pauseOffline(this, timeAndMethod);
            timeAndMethod.onEnd();
        }
    }

    public void setOfflineStart() {
        if (offlineInter != null) {
            offlineInter.setOfflineStart();
        } else {
            segmentSet.setStart();
        }
    }

    public void setOfflineError(int code, String message) {
        if (offlineInter != null) {
            offlineInter.setOfflineError(code, message);
        } else {
            segmentSet.setError(code, message);
        }
    }

    /** Takes the state of a set sent again by a client (pauseType stays). */
    public void updateSegment(SegmentSet item) {
        if (item != segmentSet) {
            segmentSet.copy(item);
        }
    }

    public void addCallback(OfflineCallback callback, String pidname) {
        if (offlineInter != null) {
            offlineInter.addCallback(callback, pidname);
        }
    }

    /** Drops the callbacks that the client process pidname registered. */
    public void unregistDownloadAdd(String pidname) {
        if (offlineInter != null) {
            offlineInter.unregistDownloadAdd(pidname);
        }
    }

    /** Marks the set deleted, stops its download and deletes its files. */
    public void deleteItem() {
        segmentSet.setDelete();
        if (offlineInter != null) {
            offlineInter.onDeleteItem();
        }
    }

    /**
     * Names the message codes of the segment download handlers, for the logs.
     */
    public static String codeToString(int what) {
        switch (what) {
            case -2:
                return "pause";
            case 2:
                return "start";
            case 3:
                return "nonetwork";
            case 4:
                return "success";
            case 5:
                return "fail";
            case 6:
                return "exist";
            case 7:
                return "end";
            case 8:
                return "poolend";
            default:
                return "" + what;
        }
    }
}
