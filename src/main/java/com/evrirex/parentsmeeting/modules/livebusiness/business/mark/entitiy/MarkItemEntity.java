package com.evrirex.parentsmeeting.modules.livebusiness.business.mark.entitiy;

/**
 * One mark of the playback: its id, the video time it was made at, its offset in the video
 * (seconds, also as "mm:ss"), its picture, and whether the teacher made it.
 */
public class MarkItemEntity {
    private String id;
    private long videoTime;
    private int offset;
    private String formatTimeOffset;
    private String image;
    private boolean teacherMark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getFormatTimeOffset() {
        return formatTimeOffset;
    }

    public void setFormatTimeOffset(String formatTimeOffset) {
        this.formatTimeOffset = formatTimeOffset;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getTeacherMark() {
        return teacherMark;
    }

    public void setTeacherMark(boolean teacherMark) {
        this.teacherMark = teacherMark;
    }
}
