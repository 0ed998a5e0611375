/*
 * Describes one downloadable item and its progress. xUtils persists the @Column fields, Android
 * Parcel carries them between components, and the boolean helpers read and change two independent
 * status fields. state is a bit set for the request and download steps, while downstate holds one
 * of the START_START to DOWN_ERROR values and pauseType qualifies a pause. writeToParcel writes
 * classname before the base fields, and CREATOR reads it back to call that class's Parcel
 * constructor by reflection, so subclasses call super first in both directions and append their
 * own fields in matching order. Identity in equals and hashCode comes from uniqueIdentify alone.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.lib.log.Loger;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/** 分段 */
@Table(name = "SegmentSet")
public class SegmentSet implements Parcelable {
    private static String TAG = "SegmentSet";
    /**
     * Bit flags OR-ed into state; STATE_SUCCESS is 0x1 | 0x2 = 3, meaning both the request step
     * and the download step have succeeded.
     */
    public static final byte STATE_REQUEST = 0x1;
    public static final byte STATE_DOWNLOAD = 0x2;
    public static final byte STATE_SUCCESS = STATE_REQUEST | STATE_DOWNLOAD | 0;
    /** 开始 暂停 下载中 下载完成 删除 下载失败 */
    public static final byte START_START = 0, DOWN_PAUSE = 1, DOWN_RUN = 2,
            DOWN_FINISH = 4, DOWN_DELETE = 3, DOWN_ERROR = 5;
    /**
     * Primary key column for xUtils; SegmentSetFlv also returns it from getId.
     */
    @Column(name = "id", isId = true)
    public int id = 0;
    public int downid = 0;
    @Column(name = "uniqueidentify")
    public String uniqueIdentify = "";
    @Column(name = "totalsize")
    public long totalsize = 0;
    @Column(name = "totaltime")
    public long totaltime = 0;
    @Column(name = "state")
    public byte state = 0x0;
    @Column(name = "startTime")
    public long startTime = 0;
    /**
     * 下载状态，0表示开始下载。下载中为2。下载完成为4 暂停为1。删除为3 下载失败为5
     */
    @Column(name = "downstate")
    public int downstate = DOWN_PAUSE;
    @Column(name = "pauseType")
    public int pauseType = 3;
    public String bps = "0KB/s";
    public byte select = 0;
    /**
     * Written first by writeToParcel and read by CREATOR to choose which class to rebuild; each
     * shown subclass constructor overwrites it with its own class name.
     */
    String classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet";
    public int errorCode;
    @Column(name = "addition1", property = "")
    public String addition1;
    @Column(name = "addition2")
    public int addition2;
    @Column(name = "addition3")
    public byte addition3;

    public SegmentSet() {

    }

    /**
     * Reads the base fields in exactly the order writeToParcel writes them after classname;
     * CREATOR has already consumed the class name before this runs.
     */
    public SegmentSet(Parcel in) {
        id = in.readInt();
        uniqueIdentify = in.readString();
        state = in.readByte();
        totalsize = in.readLong();
        totaltime = in.readLong();
        startTime = in.readLong();
        downstate = in.readInt();
        pauseType = in.readInt();
        bps = in.readString();
        errorCode = in.readInt();
        addition1 = in.readString();
        addition2 = in.readInt();
        addition3 = in.readByte();
    }

    public static final Creator<SegmentSet> CREATOR = new Creator<SegmentSet>() {
        @Override
        public SegmentSet createFromParcel(Parcel in) {
            String classname = "";
            Class classa;
            // Reads the class name, loads that class and calls its public (Parcel) constructor, so
            // a class without such a constructor ends up in the fallback below.
            try {
                classname = in.readString();
                classa = Class.forName(classname);
                return (SegmentSet) classa.getConstructor(Parcel.class).newInstance(in);
            } catch (Exception e) {
                /** 因为可能有不统一的错误，确保下载能继续进行 */
                Loger.e(BaseApplication.getContext(), LogerTag.DEBUG_LOCALCOURSE_DOWNLOAD,
                        "CREATOR" + classname, e, true);
                // Falls back to a plain SegmentSet; when the failure happens at Class.forName, the
                // parcel sits just past the class name, so the base fields still line up.
                return new SegmentSet(in);
            }
        }

        @Override
        public SegmentSet[] newArray(int size) {
            return new SegmentSet[size];
        }
    };

    /**
     * Maps a numeric download error code to a user message. Codes whose remainder by 1000 is 404
     * take the 404 branch: 6404 and 13404 get their own text, and any other, such as 2404, gets
     * the generic address-missing text. A remainder of 500 to 999, such as 13500, means a server
     * error. Everything else goes to the switch on the full code, where unlisted values such as
     * 2001 show the code itself; negative codes keep a negative remainder in Java and also land in
     * the switch.
     */
    public static String getErrorInfo(int errorCode) {
        int remainder = errorCode % 1000;
        if (remainder == 404) {
            if (errorCode == 6404) {
                return "下载失败，视频地址不存在";
            }
            if (errorCode == 13404) {
                return "下载失败，回放未生成";
            }
            return "下载失败，地址不存在";
        }
        if (remainder >= 500) {
            return "下载失败，服务器错误";
        }
        String error;
        switch (errorCode) {
            case 0:
                error = "参数错误";
                break;
            case 1000:
                error = "用户校验失败,请重新登录";
                break;
            case 2000:
                error = "已经退掉此课程";
                break;
            case 3000:
                error = "课程已过期";
                break;
            case 4000:
                error = "实验课程只能在电脑上观看";
                break;
            case 5000:
                error = "正在请假中";
                break;
            case 7000:
                error = "下载失败，视频不存在";
                break;
            case 8000:
                error = "下载失败，视频格式不对";
                break;
            case 9000:
            case 12000:
            case 15000:
                error = "下载失败，没有存储权限";
                break;
            // 15001 has remainder 1, so it passes both remainder checks and reaches this case.
            case 15001:
                error = "下载失败，存储卡异常";
                break;
            default:
                error = "下载失败，错误码:" + errorCode;
                break;
        }
        return error;
    }

    /**
     * Copies the persisted and parcelled status fields from another record into this one;
     * pauseType, downid, select and classname are left unchanged. Subclasses call this first and
     * then copy their own fields.
     */
    public void copy(SegmentSet mSegmentSet) {
        id = mSegmentSet.id;
        uniqueIdentify = mSegmentSet.uniqueIdentify;
        state = mSegmentSet.state;
        totalsize = mSegmentSet.totalsize;
        totaltime = mSegmentSet.totaltime;
        startTime = mSegmentSet.startTime;
        downstate = mSegmentSet.downstate;
        bps = mSegmentSet.bps;
        errorCode = mSegmentSet.errorCode;
        addition1 = mSegmentSet.addition1;
        addition2 = mSegmentSet.addition2;
        addition3 = mSegmentSet.addition3;
    }

    public boolean isPause() {
        // True for every downstate other than DOWN_RUN, so finished, failed and deleted items also
        // count as paused.
        return downstate != DOWN_RUN;
    }

    public boolean isUserPause() {
        boolean userPause = false;
        if (downstate == DOWN_PAUSE) {
            switch (pauseType) {
                case 1:
                    userPause = true;
                    break;
            }
        }
        return userPause;
    }

    /**
     * Returns true only when something changes: with downstate DOWN_PAUSE and pauseType 3,
     * setPause(3) returns false, while setPause(1) switches the type and returns true.
     */
    public boolean setPause(int pauseType) {
        if (downstate != DOWN_PAUSE || pauseType != this.pauseType) {
            downstate = DOWN_PAUSE;
            this.pauseType = pauseType;
            Loger.d(TAG, "setPause:id=" + this + ",pauseType=" + pauseType);
            return true;
        }
        return false;
    }

    public boolean setStart() {
        // Returns false if already running; otherwise marks the item running and clears pauseType
        // to 0.
        if (downstate != DOWN_RUN) {
            downstate = DOWN_RUN;
            pauseType = 0;
            return true;
        }
        return false;
    }

    public void setWait() {
        downstate = DOWN_PAUSE;
        pauseType = 3;
    }

    public void setFinish() {
        // Sets both state bits, so isSuccess, isRequestSuccess and isDownloadSuccess all become
        // true.
        state = STATE_SUCCESS;
        downstate = SegmentSet.DOWN_FINISH;
    }

    /**
     * Records the code and moves to DOWN_ERROR with pauseType 3, the same pause type that setWait
     * uses.
     */
    public void setError(int errorCode, String error) {
        this.errorCode = errorCode;
        pauseType = 3;
        downstate = SegmentSet.DOWN_ERROR;
    }

    public boolean isError() {
        return downstate == DOWN_ERROR;
    }

    public boolean isDelete() {
        return downstate == DOWN_DELETE;
    }

    public void setDelete() {
        this.downstate = DOWN_DELETE;
    }

    public boolean isDownloadSuccess() {
        // Tests one bit: state 1 passes isRequestSuccess but fails this check, and only state 3
        // makes isSuccess true.
        return (this.state & STATE_DOWNLOAD) == STATE_DOWNLOAD;
    }

    public boolean isRequestSuccess() {
        return (this.state & STATE_REQUEST) == STATE_REQUEST;
    }

    public boolean isSuccess() {
        // Requires state to equal 3 exactly, not just to contain both bits.
        return this.state == STATE_SUCCESS;
    }

    @Override
    public int hashCode() {
        // Hash and equality use uniqueIdentify only, so records of different subclasses with the
        // same identifier are equal and collapse into one entry in hash sets.
        return uniqueIdentify == null ? 0 : uniqueIdentify.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SegmentSet) {
            SegmentSet segmentSet1 = (SegmentSet) o;
            return uniqueIdentify.equals(segmentSet1.uniqueIdentify);
        } else {
            return false;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // classname goes first for CREATOR; the remaining fields must stay in the order the Parcel
        // constructor reads them.
        dest.writeString(classname);
        dest.writeInt(id);
        dest.writeString(uniqueIdentify);
        dest.writeByte(state);
        dest.writeLong(totalsize);
        dest.writeLong(totaltime);
        dest.writeLong(startTime);
        dest.writeInt(downstate);
        dest.writeInt(pauseType);
        dest.writeString(bps);
        dest.writeInt(errorCode);
        dest.writeString(addition1);
        dest.writeInt(addition2);
        dest.writeByte(addition3);
    }

    public int getProgress() {
        // Base records report 100; SegmentSetFlv and SegmentSetM3u8 override this with computed
        // progress.
        return 100;
    }

    public int getDownstate() {
        return downstate;
    }

    @Override
    public String toString() {
        // Returns the identifier, which is what setPause logs unless a subclass overrides
        // toString.
        return uniqueIdentify;
    }
}
