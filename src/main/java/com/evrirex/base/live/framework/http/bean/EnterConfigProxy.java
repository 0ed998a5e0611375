/*
 * Wraps an EnterConfig to give callers a non-null view plus a few derived values: whether distinct
 * SD and HD files exist, the protocol as an int, and the irc room list as JSON text. Most methods
 * delegate unchanged; the two setters write through to the wrapped config, so any other holder of
 * the same EnterConfig sees the change.
 */
package com.evrirex.base.live.framework.http.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EnterConfigProxy {

    private EnterConfig enterConfig;


    /**
     * A null config is replaced by an empty EnterConfig, so no getter dereferences null, though
     * the values they return are then null, 0 or false; a non-null config is kept by reference,
     * not copied.
     */
    public EnterConfigProxy(EnterConfig enterConfig) {
        if (enterConfig == null) {
            this.enterConfig = new EnterConfig();
        } else {
            this.enterConfig = enterConfig;
        }
    }

    public int getPreGameType() {
        return enterConfig.getPreGameType();
    }

    /**
     * Stores into preClassGameType on the wrapped config, which getPreGameType reads back.
     */
    public void setPreGameType(int preGameType) {
        this.enterConfig.setPreClassGameType(preGameType);
    }

    public String getAppId() {
        return enterConfig.getAppId();
    }

    public String getAppKey() {
        return enterConfig.getAppKey();
    }


    public String getStuIrcId() {
        return this.enterConfig.getStuIrcId();
    }

    public List<String> getIrcRooms() {
        return this.enterConfig.getIrcRooms();
    }

    public String getTutorIsRtc() {
        return this.enterConfig.getTutorIsRtc();
    }

    public String getBeforeClassFileId() {
        return this.enterConfig.getBeforeClassFileId();
    }

    public String getAfterClassFileId() {
        return this.enterConfig.getAfterClassFileId();
    }

    public String getFileId() {
        return this.enterConfig.getFileId();
    }

    public String getFileIdSD() {
        return this.enterConfig.getFileIdSD();
    }

    public String getFileIdHD() {
        return this.enterConfig.getFileIdHD();
    }

    /**
     * True only when both file ids are non-empty and differ. For example SD "a" with HD "b" gives
     * true; SD "a" with HD "a" gives false, and so does either id being null or empty, since the
     * emptiness check returns before the comparison.
     */
    public boolean isHasSdHd() {
        if (TextUtils.isEmpty(this.enterConfig.getFileIdSD()) || TextUtils.isEmpty(this.enterConfig.getFileIdHD())) {
            return false;
        }
        if (TextUtils.equals(this.enterConfig.getFileIdSD(), this.enterConfig.getFileIdHD())) {
            return false;
        }
        return true;
    }

    public String getFileResolution() {
        return this.enterConfig.getFileResolution();
    }

    /**
     * Null or empty text gives 0; otherwise the text is parsed, so "2" gives 2, while non-numeric
     * text such as "rtmp" makes Integer.valueOf throw NumberFormatException. The Integer result is
     * unboxed to int.
     */
    public int getProtocol() {
        String protocol = enterConfig.getProtocol();
        if (TextUtils.isEmpty(enterConfig.getProtocol())) {
            return 0;
        }
        return Integer.valueOf(protocol);
    }

    public String getMainTeacherVideo() {
        return this.enterConfig.getMainTeacherVideo();
    }

    public String getCounselorTeacherVideo() {
        return this.enterConfig.getCounselorTeacherVideo();
    }

    public String getMainTeacherVideoSD() {
        return this.enterConfig.getMainTeacherVideoSD();
    }

    public String getCounselorTeacherVideoSD() {
        return this.enterConfig.getCounselorTeacherVideoSD();
    }

    public int getSkinType() {
        return this.enterConfig.getSkinType();
    }

    public int getIrcSwitch() {
        return this.enterConfig.getIrcSwitch();
    }

    public String getFollowType() {
        return this.enterConfig.getFollowType();
    }

    public int getVideoContentMode() {
        return this.enterConfig.getVideoContentMode();
    }

    public UrlConfig getUrlConfig() {
        return this.enterConfig.getUrlConfig();
    }

    public Reseeding getReseeding() {
        return this.enterConfig.getReseeding();
    }

    public String getVideoFile() {
        return enterConfig.getVideoFile();
    }

    public ArrayList<String> getVideoPath() {
        return enterConfig.getVideoPath();
    }

    public EnterXeslide getXeslide() {
        return this.enterConfig.getXeslide();
    }

    public String getWaterMark() {
        return enterConfig.getWaterMark();
    }

    public String getDuration() {
        return enterConfig.getDuration();
    }

    public String getIrcNick() {
        return enterConfig.getIrcNick();
    }

    /**
     * A null or empty list gives an empty string, not "[]"; otherwise org.json's JSONArray
     * serializes the rooms, so a list of r1 and r2 becomes the text ["r1","r2"].
     */
    public String getIrcRoomsJson() {
        if (getIrcRooms() == null || getIrcRooms().size() < 1) {
            return "";
        } else {
            JSONArray ircRooms = new JSONArray(getIrcRooms());
            return ircRooms.toString();
        }
    }

    public int getIrcUseKV() {
        return enterConfig.getIrcUseKV();
    }

    public int getPlayProgress() {
        return enterConfig.getPlayProgress();
    }

    public boolean isFinishCourse() {
        return enterConfig.isFinishCourse();
    }

    public long getLeftTime() {
        return enterConfig.getLeftTime();
    }

    public String getTeamIrcRooms() {
        return enterConfig.getTeamIrcRooms();
    }

    /**
     * Writes into the wrapped EnterConfig, so the new value is visible to every holder of that
     * object.
     */
    public void setTeamIrcRooms(String teamIrcRooms){
        this.enterConfig.setTeamIrcRooms(teamIrcRooms);
    }

    public boolean isThirdVideoLive() {
        return enterConfig.isThirdVideoLive();
    }

    public int getStrategyType() {
        return enterConfig.getStrategyType();
    }

}
