/*
 * Holds the enter-classroom response: server time, student, plan, class, teacher and counselor
 * data, configs, the heartbeat interval and assorted flags. Most of these are public fields filled
 * by Gson, with getters alongside. The JSON key "stuLiveInfo" maps onto courseInfo, and
 * EnterDeserializer copies a top-level "operation" value into planInfo after parsing.
 */
package com.evrirex.base.live.framework.http.response;

import com.google.gson.annotations.SerializedName;
import com.evrirex.base.live.framework.http.bean.CounselorInfo;
import com.evrirex.base.live.framework.http.bean.CourseInfo;
import com.evrirex.base.live.framework.http.bean.EnterConfig;
import com.evrirex.base.live.framework.http.bean.EnterXeslide;
import com.evrirex.base.live.framework.http.bean.ExtraInfo;
import com.evrirex.base.live.framework.http.bean.GrayControl;
import com.evrirex.base.live.framework.http.bean.LiveStatus;
import com.evrirex.base.live.framework.http.bean.PlanInfo;
import com.evrirex.base.live.framework.http.bean.TeacherInfo;
import com.evrirex.base.live.framework.http.bean.UrlConfig;
import com.evrirex.base.live.framework.http.bean.UserInfo;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求进入课堂返回的实体类
 */
public class EnterEntity {
    /**
     * Included in toString, and settable through setRequestDuration.
     */
    public long requestDuration;

    public long getRequestDuration() {
        return requestDuration;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    public String getEnterJson() {
        return enterJson;
    }

    /**
     * Stores the given string as is; toString leaves it out.
     */
    public void setEnterJson(String enterJson) {
        this.enterJson = enterJson;
    }

    /**
     * 用来保存进教室返回的原始json数据
     */
    public String enterJson;

    /**
     * 服务器的当前时间
     */
    public long nowTime;
    /**
     * 学生信息
     */
    public UserInfo stuInfo;
    /**
     * 直播课程信息
     */
    public PlanInfo planInfo;
    /**
     * 课程状态信息
     */
    public LiveStatus liveStatus;
    /**
     * 班级信息
     */
    @SerializedName("stuLiveInfo")
    public CourseInfo courseInfo;
    /**
     * 老师信息
     */
    public TeacherInfo teacherInfo;
    /**
     * 顾问老师信息
     */
    public CounselorInfo counselorInfo;
    /**
     * 进教室相关的配置
     */
    public EnterConfig configs;
    /**
     * 额外补充的信息
     */
    public ExtraInfo extraInfo;
    /**
     * 发心跳的间隔
     */
    public int hbTime;
    /**
     * 是否已经登录
     */
    public int isLogin;
    /**
     * 直播类型
     */
    public int liveType;
    /**
     * 是否是三方视频直播
     */
    private boolean isThirdVideoLive;
    private boolean simplifyPlayback;
    public ChaptersSectionsData dramaInfo;

    /**
     * Has only a getter in this class, so its value comes from the "grayControl" key during
     * parsing.
     */
    private GrayControl grayControl;
    /**
     * The annotation matches the field name, so it only pins the JSON key if the field is ever
     * renamed.
     */
    @SerializedName("loadingTips")
    public List<String> loadingTips;

    /** 直播访问路径 */
    private String jumpUrl;

    /**
     * Starts as an empty map, but the setter accepts null, and Gson can also write null when the
     * JSON holds "doubleLiveMap": null; the getter covers both cases.
     */
    private Map<String, String> doubleLiveMap = new HashMap<>();

    public EnterXeslide getEnterXeslide() {
        return xeslide;
    }
    /**
     * Gson fills this from the "xeslide" key; getEnterXeslide returns it directly.
     */
    public EnterXeslide xeslide;

    public Map<String, String> getDoubleLiveMap() {
        // Replaces a null map with an empty one, so callers can always read or add entries, and
        // additions stay in this entity.
        if (doubleLiveMap == null) {
            doubleLiveMap = new HashMap<>();
        }
        return doubleLiveMap;
    }

    public void setDoubleLiveMap(Map<String, String> doubleLiveMap) {
        this.doubleLiveMap = doubleLiveMap;
    }

    public long getNowTime() {
        return nowTime;
    }

    public UserInfo getStuInfo() {
        return stuInfo;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public LiveStatus getLiveStatus() {
        return liveStatus;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public CounselorInfo getCounselorInfo() {
        return counselorInfo;
    }

    public EnterConfig getConfigs() {
        return configs;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * configs must already be set, since it is dereferenced here without a check.
     */
    public UrlConfig getUrlConfig() {
        return configs.getUrlConfig();
    }

    public int getHbTime() {
        return hbTime;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public int getLiveType() {
        return liveType;
    }

    /**
     * Package-private with no setter, so outside this package it is filled only by Gson; the
     * getter hands out the list itself.
     */
    ArrayList<String> teamStuIds;

    public ArrayList<String> getTeamStuIds() {
        return teamStuIds;
    }

    /**
     * Gson matches the JSON key "isThirdVideoLive" by field name, and setThirdVideoLive can
     * override it after parsing.
     */
    public boolean isThirdVideoLive() {
        return isThirdVideoLive;
    }

    public void setThirdVideoLive(boolean thirdVideoLive) {
        isThirdVideoLive = thirdVideoLive;
    }

    public void setSimplifyPlayback(boolean simplify) {
        this.simplifyPlayback = simplify;
    }

    public boolean isSimplifyPlayback() {
        return true;
    }

    public ChaptersSectionsData getDramaInfo() {
        return dramaInfo;
    }
    public void setDramaInfo(ChaptersSectionsData dramaInfo) {
        this.dramaInfo = dramaInfo;
    }

    public GrayControl getGrayControl() {
        return grayControl;
    }

    public List<String> getLoadingTips() {
        return loadingTips;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Lists only a subset of fields: enterJson, xeslide, the maps and lists, dramaInfo,
     * grayControl and jumpUrl are left out, which keeps the raw JSON out of this string.
     */
    @Override
    public String toString() {
        return "EnterEntity{" +
                "nowTime=" + nowTime +
                ", stuInfo=" + stuInfo +
                ", planInfo=" + planInfo +
                ", liveStatus=" + liveStatus +
                ", courseInfo=" + courseInfo +
                ", teacherInfo=" + teacherInfo +
                ", counselorInfo=" + counselorInfo +
                ", configs=" + configs +
                ", extraInfo=" + extraInfo +
                ", hbTime=" + hbTime +
                ", isLogin=" + isLogin +
                ", liveType=" + liveType +
                ", liveType=" + isThirdVideoLive +
                ", requestDuration=" + requestDuration +
                '}';
    }
}
