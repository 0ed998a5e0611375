/*
 * Download record for a video fetched as one file from videoWebPath, stored in the SegmentSetFlv
 * table and exposed to the downloader through the DownUrlItem methods getId, getUrl and
 * getTotalSize. The constructors that take local course, chapter and section entities funnel into
 * the long constructor. That constructor passes course data to VideoSection and derives savepath
 * and fileName from the IDs. Progress is current bytes over totalsize. Parcel and copy support
 * extend the base versions by calling super first and then handling this class's fields in a fixed
 * order.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import android.os.Parcel;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownUrlItem;

import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SegmentSetFlv")
public class SegmentSetFlv extends VideoSection implements DownUrlItem {
    private static String TAG = "SegmentSetFlv";
    @Column(name = "fileName")
    public String fileName = "";
    @Column(name = "savepath")
    public String savepath = "";
    @Column(name = "current")
    public long current = 0;
    /** 直播视频时间 */
    @Column(name = "vLiveVideoTime")
    public String vLiveVideoTime;
    /** 视频地址 */
    @Column(name = "videoWebPath")
    public String videoWebPath;
    /** 视频类型 */
    @Column(name = "vLiveType")
    public int vLiveType;
    /** 视频老师 */
    @Column(name = "vteacherId")
    public String vteacherId;
    /** 视频id */
    @Column(name = "vLiveId")
    public String vLiveId;
    @Column(name = "addition7", property = "")
    public String addition7;
    @Column(name = "addition8")
    public int addition8;
    @Column(name = "addition9")
    public byte addition9;
    @Column(name = "finish")
    public byte finish = 0;
    public byte vIsCourseOutOfDate = 0;
    @Column(name = "fid")
    public String fid = "";

    public SegmentSetFlv() {
        // Records this class's name in the inherited classname, which SegmentSet.writeToParcel
        // writes first so CREATOR can rebuild a SegmentSetFlv by reflection.
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv";
    }

    public SegmentSetFlv(Parcel in) {
        // super(in) must read the inherited fields before this class's fields; the reads below
        // mirror the order in writeToParcel.
        super(in);
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv";
        fileName = in.readString();
        savepath = in.readString();
        current = in.readLong();
        vLiveVideoTime = in.readString();
        videoWebPath = in.readString();
        vLiveType = in.readInt();
        vteacherId = in.readString();
        vLiveId = in.readString();
        addition7 = in.readString();
        addition8 = in.readInt();
        addition9 = in.readByte();
        fid = in.readString();
    }

    public SegmentSetFlv(LocalVideoSectionEntity localVideoSectionEntity, String vCourseTeacherData,
                         String stuCouId, String vCourseID,
                         String vCourseName, String vChapterID, String vChapterName,
                         String vSectionID, String vSectionName, int showName, int courseType,
                         String vSubjectID, String vSubjectName, String vTermID, long totalsize, long expiredTime) {
        super(vCourseTeacherData, stuCouId, vCourseID, vCourseName, vChapterID, vChapterName, vSectionID, vSectionName, showName, courseType, vSubjectID, vSubjectName, vTermID, totalsize, expiredTime);
        classname = "com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv";
        // vCourseID/vChapterID/vSectionID
        savepath = vCourseID + '/' + vChapterID + '/' + vSectionID;
        fileName = vSectionID + getFileSuffix(localVideoSectionEntity);
        // fid comes from the section entity, not from the parameters.
        fid = localVideoSectionEntity.getFid();
    }

    public SegmentSetFlv(LocalVideoSectionEntity localVideoSectionEntity) {
        // Walks from the section up to its chapter and course through the entity links, so both
        // links must be set; afterwards it adds the section's remark as addition7 and its plan
        // pattern.
        this(localVideoSectionEntity.mLoalVideoChapterEntity.mLocalVideoCourseEntity,
                localVideoSectionEntity.mLoalVideoChapterEntity,
                localVideoSectionEntity);
        addition7 = localVideoSectionEntity.getRemark();
        planPattern = localVideoSectionEntity.getPlanPattern();
    }

    public SegmentSetFlv(LocalVideoCourseEntity mVideoCourseEntity,
                         LocalVideoChapterEntity mVideoChapterEntity,
                         LocalVideoSectionEntity mVideoSectionEntity) {
        // Maps the three entities onto the long constructor: the chapter ID, student course ID and
        // section data come from the section entity, the chapter name from the chapter entity, and
        // course-level data from the course entity.
        this(mVideoSectionEntity,
                mVideoCourseEntity.getvCourseTeacherData(),
                mVideoSectionEntity.getvStuCourseID(),
                mVideoCourseEntity.getvCourseID(),
                mVideoCourseEntity.getvCourseName(),
                mVideoSectionEntity.getvChapterID(),
                mVideoChapterEntity.getvChapterName(),
                mVideoSectionEntity.getvSectionID(),
                mVideoSectionEntity.getvSectionName(),
                mVideoSectionEntity.getShowName(),
                mVideoCourseEntity.getCourseType(),
                mVideoCourseEntity.getvSubjectID(),
                mVideoCourseEntity.getvSubjectName(),
                mVideoCourseEntity.getvTermID(),
                mVideoSectionEntity.getTotalsize(),
                mVideoSectionEntity.expiredTime);
    }

    @Override
    public void copy(SegmentSet mSegmentSet) {
        super.copy(mSegmentSet);
        // Subclass fields are copied only when the source is also a SegmentSetFlv; otherwise only
        // the base fields change. finish is not copied.
        if (mSegmentSet instanceof SegmentSetFlv) {
            SegmentSetFlv mSegmentSetFlv = (SegmentSetFlv) mSegmentSet;
            fileName = mSegmentSetFlv.fileName;
            savepath = mSegmentSetFlv.savepath;
            current = mSegmentSetFlv.current;
            vLiveVideoTime = mSegmentSetFlv.vLiveVideoTime;
            videoWebPath = mSegmentSetFlv.videoWebPath;
            vLiveType = mSegmentSetFlv.vLiveType;
            vteacherId = mSegmentSetFlv.vteacherId;
            vLiveId = mSegmentSetFlv.vLiveId;
            addition7 = mSegmentSetFlv.addition7;
            addition8 = mSegmentSetFlv.addition8;
            addition9 = mSegmentSetFlv.addition9;
            fid = mSegmentSetFlv.fid;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inherited fields first, matching super(in) in the Parcel constructor; finish
        // and vIsCourseOutOfDate are not written.
        super.writeToParcel(dest, flags);
        dest.writeString(fileName);
        dest.writeString(savepath);
        dest.writeLong(current);
        dest.writeString(vLiveVideoTime);
        dest.writeString(videoWebPath);
        dest.writeInt(vLiveType);
        dest.writeString(vteacherId);
        dest.writeString(vLiveId);
        dest.writeString(addition7);
        dest.writeInt(addition8);
        dest.writeByte(addition9);
        dest.writeString(fid);
    }

    @Override
    public void setError(int errorCode, String error) {
        super.setError(errorCode, error);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getUrl() {
        return videoWebPath;
    }

    @Override
    public long getTotalSize() {
        return totalsize;
    }

    @Override
    public int getProgress() {
        // Guards against dividing by zero before totalsize is known. The product is a long, so
        // current 512 and totalsize 2048 give 51200 / 2048 = 25.
        if (totalsize != 0) {
            return (int) (current * 100 / totalsize);
        } else {
            return 0;
        }
    }

    public void setAddition7(String addition7) {
        this.addition7 = addition7;
    }

    public String getAddition7() {
        return addition7;
    }

    /**
     * Chooses the local file extension, .flv by default. .mp4 is used only when the web path is
     * non-empty, the encrypt info parses as JSON with isEnc equal to 1 (optInt gives 0 when the
     * key is missing), and the path contains .mp4. A JSON parse error is printed and leaves .flv.
     */
    private String getFileSuffix(LocalVideoSectionEntity localVideoSectionEntity) {
        String fileSuffix = ".flv";
        try {
            if (!TextUtils.isEmpty(localVideoSectionEntity.getVideoWebPath())) {
                if (!TextUtils.isEmpty(localVideoSectionEntity.getEncryptInfo())) {
                    JSONObject encryptInfo = new JSONObject(localVideoSectionEntity.getEncryptInfo());
                    if (encryptInfo.optInt("isEnc") == 1) {
                        if (localVideoSectionEntity.getVideoWebPath().contains(".mp4")) {
                            fileSuffix = ".mp4";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSuffix;
    }

    @Override
    public String toString() {
        // Unlike the base toString, this does not show uniqueIdentify; setPause logs this text for
        // these records.
        return "SegmentSetFlv{" +
                "fileName='" + fileName + '\'' +
                ", savepath='" + savepath + '\'' +
                ", current=" + current +
                ", videoWebPath='" + videoWebPath + '\'' +
                ", planPattern=" + planPattern +
                ", totalsize=" + totalsize +
                '}';
    }
}
