/*
 * Download record for a segmented m3u8 video, stored in the VideoSectionParcel table. Progress
 * lives in counters: max is the segment count, success and fail are kept summing to max by
 * setSuccess and addSuccess, and getProgress turns success over max into a percentage. The
 * per-segment status string sucAndfail is persisted and parcelled, while sucAndfailChars is its
 * working char copy. The Parcel constructor and copy rebuild the array from the string, and
 * writeToParcel rebuilds the string from the array. Constructors either take an identifier and
 * paths directly or derive course data and savepath from local course entities.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import android.os.Parcel;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.Loger;

import java.util.Vector;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "VideoSectionParcel")
public class SegmentSetM3u8 extends VideoSection {
    private static String TAG = "SegmentSetM3u8";
    @Column(name = "m3u8url")
    public String m3u8url = "";//m3u8地址
    @Column(name = "m3u8Name")
    public String m3u8Name = "";
    @Column(name = "sucAndfail")
    public String sucAndfail = new String();
    /**
     * Starts empty; it is rebuilt from sucAndfail whenever a record is read from a parcel or
     * copied.
     */
    public char[] sucAndfailChars = new char[0];
    @Column(name = "key")
    public String key = "";
    @Column(name = "value")
    public String value = "";
    @Column(name = "keypath")
    public String keypath = "";//m3u8 key 存储地址
    @Column(name = "savepath")
    public String savepath = "";// 每个视频单独储存
    /**
     * Neither persisted nor parcelled; getReDownLoadItems hands out this same Vector, so callers'
     * changes show here.
     */
    protected final Vector<Segment> segments = new Vector<>();
    @Column(name = "max")
    private int max = 1;
    @Column(name = "fid")
    public String fid = "";
    @Column(name = "success")
    public int success;
    @Column(name = "fail")
    public int fail;

    public SegmentSetM3u8() {
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8";
    }

    /**
     * Reads fields in the order writeToParcel writes them, after super(in) has read the inherited
     * ones; max goes through setMax, so a parcelled 0 becomes 1.
     */
    public SegmentSetM3u8(Parcel in) {
        super(in);
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8";
        m3u8url = in.readString();
        m3u8Name = in.readString();
        sucAndfail = in.readString();
        sucAndfailChars = sucAndfail.toCharArray();
        setMax(in.readInt());
        success = in.readInt();
        fail = in.readInt();
        key = in.readString();
        value = in.readString();
        keypath = in.readString();
        savepath = in.readString();
        fid = in.readString();
    }

    /**
     * Short constructors for records built from an identifier and paths; all other fields keep
     * their defaults.
     */
    public SegmentSetM3u8(String unique, String savepath) {
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8";
        this.uniqueIdentify = unique;
        this.savepath = savepath;
    }

    public SegmentSetM3u8(String uniqueident, String m3u8Url, String savepath) {
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8";
        this.uniqueIdentify = uniqueident;
        this.m3u8url = m3u8Url;
        this.savepath = savepath;
    }

    public SegmentSetM3u8(String vCourseTeacherData,
                          String stuCouId,
                          String vCourseID, String vCourseName, String vChapterID, String vChapterName,
                          String vSectionID, String vSectionName, int courseType, boolean isQuality, long expiredTime,
                          LocalVideoSectionEntity mVideoSectionEntity) {
        super(vCourseTeacherData, stuCouId, vCourseID, vCourseName, vChapterID, vChapterName, vSectionID, vSectionName, courseType);
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8";
        // addition6 stores the quality flag as 1 or 0.
        if (isQuality) {
            addition6 = 1;
        } else {
            addition6 = 0;
        }
        this.expiredTime = expiredTime;
        // Same layout as SegmentSetFlv: course c1, chapter ch2 and section s3 give c1/ch2/s3.
        savepath = vCourseID + '/' + vChapterID + '/' + vSectionID;
        fid = mVideoSectionEntity.getFid();
    }

    public SegmentSetM3u8(LocalVideoSectionEntity mLocalVideoSectionEntity) {
        this(mLocalVideoSectionEntity.mLoalVideoChapterEntity.mLocalVideoCourseEntity,
                mLocalVideoSectionEntity.mLoalVideoChapterEntity,
                mLocalVideoSectionEntity);
        planPattern = mLocalVideoSectionEntity.getPlanPattern();
    }

    public SegmentSetM3u8(LocalVideoCourseEntity mVideoCourseEntity,
                          LocalVideoChapterEntity mVideoChapterEntity,
                          LocalVideoSectionEntity mVideoSectionEntity) {
        this(mVideoCourseEntity.getvCourseTeacherData(),
                mVideoSectionEntity.getvStuCourseID(),
                mVideoCourseEntity.getvCourseID(),
                mVideoCourseEntity.getvCourseName(),
                mVideoSectionEntity.getvChapterID(),
                mVideoChapterEntity.getvChapterName(),
                mVideoSectionEntity.getvSectionID(),
                mVideoSectionEntity.getvSectionName(),
                mVideoCourseEntity.getCourseType(),
                mVideoSectionEntity.isQuality(),
                mVideoSectionEntity.expiredTime,
                mVideoSectionEntity);
    }

    @Override
    public void copy(SegmentSet mSegmentSet) {
        super.copy(mSegmentSet);
        // Subclass fields are copied only from another SegmentSetM3u8; the segments Vector is not
        // copied.
        if (mSegmentSet instanceof SegmentSetM3u8) {
            SegmentSetM3u8 mSegmentSetM3u8 = (SegmentSetM3u8) mSegmentSet;
            this.m3u8url = mSegmentSetM3u8.m3u8url;
            this.m3u8Name = mSegmentSetM3u8.m3u8Name;
            this.sucAndfail = mSegmentSetM3u8.sucAndfail;
            sucAndfailChars = sucAndfail.toCharArray();
            setMax(mSegmentSetM3u8.getMax());
            this.success = mSegmentSetM3u8.success;
            this.fail = mSegmentSetM3u8.fail;
            this.key = mSegmentSetM3u8.key;
            this.value = mSegmentSetM3u8.value;
            this.keypath = mSegmentSetM3u8.keypath;
            this.savepath = mSegmentSetM3u8.savepath;
            this.fid = mSegmentSetM3u8.fid;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.m3u8url);
        dest.writeString(this.m3u8Name);
        // Refreshes the persisted string from the working char array before writing it, so edits
        // made through sucAndfailChars reach the parcel.
        this.sucAndfail = new String(sucAndfailChars);
        dest.writeString(sucAndfail);
        dest.writeInt(getMax());
        dest.writeInt(success);
        dest.writeInt(fail);
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(keypath);
        dest.writeString(savepath);
        dest.writeString(fid);
    }

    public void setCharAt(int index, boolean success, String key) {
    }

    /**
     * Moves one segment from fail to success while keeping their sum; with max 10, success 7 and
     * fail 3, it gives 8 and 2.
     */
    public void addSuccess() {
        success++;
        fail--;
    }

    /**
     * Sets the success count and derives fail from max: max 10 and success 7 give fail 3.
     * methodName is only logged in debug builds.
     */
    public void setSuccess(int success, String methodName) {
        if (AppConfig.DEBUG) {
            Loger.d(TAG, "setSuccess:method=" + methodName);
        }
        this.success = success;
        fail = max - success;
    }

    @Override
    public void setError(int errorCode, String error) {
        super.setError(errorCode, error);
    }

    public int getSuccess() {
        return success;
    }

    public int getFail() {
        return fail;
    }

    public char[] getSucAndfailChars() {
        return sucAndfailChars;
    }

    public void setSucAndfailChars(char[] sucAndfailChars) {
        this.sucAndfailChars = sucAndfailChars;
    }

    public Vector<Segment> getReDownLoadItems() {
        return segments;
    }

    @Override
    public long getTotalSize() {
        return totalsize;
    }

    @Override
    public int getProgress() {
        // Integer percentage: success 1 of max 3 gives 100 / 3 = 33.
        if (getMax() == 0) {
            return 0;
        }
        return success * 100 / getMax();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Turns 0 into 1 so the division in getProgress stays valid; negative values are kept as
        // given.
        if (max == 0) {
            max = 1;
        }
        this.max = max;
    }
}
