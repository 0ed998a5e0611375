/*
 * Extends the per-user RTC status with group-class data: the honor-student record, three speaking
 * flags, a link-mic code and an RTC uid. Setting a new honor-student record checks its gold
 * against the stored one and reports a drop through GoldLog before replacing it. reset() clears
 * only part of this extra state.
 */
package com.evrirex.base.live.rtc.data;

import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.core.user.UserRTCStatusAbs;

import javax.annotation.Nullable;

/**
 * 多对多独有数据
 */
public class GroupClassUserRtcStatus extends UserRTCStatus {

    GroupHonorStudent groupHonorStudent;

    private boolean isReadySpeak = false;
    private boolean isSpeak = false;
    private boolean isNextSpeak = false;
    private int linkMic = 0;
    private long rtcUid;

    public GroupClassUserRtcStatus() {
    }

    public GroupClassUserRtcStatus(UserRTCStatusAbs baseStatus) {
        super(baseStatus);
    }

    @Nullable
    public GroupHonorStudent getGroupHonorStudent() {
        return groupHonorStudent;
    }

    /**
     * The check runs only when both the stored and the new record are non-null; passing null
     * clears the field with no log. The new record is stored even when the drop is logged.
     * Example: stored gold 120 and new gold 100 give setErrorGold(stuId, 120, oldHash, oldWhere,
     * 100, newHash, newWhere); new gold 120 or 130 logs nothing.
     */
    public void setGroupHonorStudent(GroupHonorStudent groupHonorStudent) {
        //核验金币数量
        if (this.groupHonorStudent != null && groupHonorStudent != null) {
            int olgGold = this.groupHonorStudent.getGold();
            int oldHashCode = this.groupHonorStudent.hashCode();
            String oldWhere = this.groupHonorStudent.getWhere();
            int goldGold = groupHonorStudent.getGold();
            int newHashCode = groupHonorStudent.hashCode();
            String newWhere = groupHonorStudent.getWhere();
            if (goldGold < olgGold) {
                GoldLog.setErrorGold(groupHonorStudent.getStuId(), olgGold, oldHashCode, oldWhere, goldGold, newHashCode, newWhere);
            }
        }
        this.groupHonorStudent = groupHonorStudent;
    }

    public long getRtcUid() {
        return rtcUid;
    }

    public void setRtcUid(long rtcUid) {
        this.rtcUid = rtcUid;
    }

    public boolean isNextSpeak() {
        return isNextSpeak;
    }

    public void setNextSpeak(boolean nextSpeak) {
        isNextSpeak = nextSpeak;
    }

    public boolean isSpeak() {
        return isSpeak;
    }

    public void setSpeak(boolean speak) {
        isSpeak = speak;
    }

    public boolean isReadySpeak() {
        return isReadySpeak;
    }

    public void setReadySpeak(boolean readySpeak) {
        isReadySpeak = readySpeak;
    }

    public int getLinkMic() {
        return linkMic;
    }

    /**
     * True only for the code 2; 0, 1 and any other value give false, while getLinkMic returns the
     * raw code.
     */
    public boolean isLinkMic() {
        return linkMic == 2;
    }

    public void setLinkMic(int linkMic) {
        this.linkMic = linkMic;
    }

    /**
     * True when the inherited teacher video value equals 0; the audio check below works the same
     * way.
     */
    public boolean isTeacherMuteVideo() {
        return getTeacherMuteVideo() == 0;
    }

    public boolean isTeacherMuteAudio() {
        return getTeacherMuteAudio() == 0;
    }


    @Override
    public String toString() {
        return "GroupClassUserRtcStatus{" +
                "groupHonorStudent=" + groupHonorStudent +
                ", isReadySpeak=" + isReadySpeak +
                ", isSpeak=" + isSpeak +
                ", isNextSpeak=" + isNextSpeak +
                ", linkMic=" + linkMic +
                ", rtcUid=" + rtcUid +
                ", super=" + super.toString() +
                '}';
    }

    /**
     * Clears isSpeak and isNextSpeak after the base reset; isReadySpeak, linkMic, rtcUid and the
     * honor record keep their values.
     */
    @Override
    public void reset() {
        super.reset();
        isSpeak = false;
        isNextSpeak = false;
    }
}
