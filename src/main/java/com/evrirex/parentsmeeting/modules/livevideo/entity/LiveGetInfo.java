package com.evrirex.parentsmeeting.modules.livevideo.entity;

import com.evrirex.base.live.framework.live.constant.LivePatterns;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the live room knows about a class once it is entered (the getInfo answer): the class,
 * the student, the teachers, the room's state and the plugins (modules) of the class with their
 * properties.
 */
public class LiveGetInfo {
    /** live id */
    private String id;
    public int bizId;
    private int liveType;
    /** layout pattern, see LivePatterns */
    private int pattern;
    /** in-class or in-training (coach mode) */
    private String mode;
    private String name;
    private String appid;
    private String stuId;
    private String stuName;
    private String stuCouId;
    private String psId;
    private String nickname;
    private String en_name;
    private String headImgPath;
    private String grade;
    private String educationStage;
    private String[] subjectIds;
    private int isEnglish;
    private String teacherId;
    private String teacherName;
    private String mainTeacherId;
    private String mainTeacherVideoSD;
    private int creatorId;
    private String ircNick;
    private String ircRoomsJson;
    private String notice;
    /** server time when the room was entered, seconds */
    private long nowTime;
    /** class start, seconds */
    private long sTime;
    /** class end, seconds */
    private long eTime;
    private int skinType;
    private int urlClick;
    private String isAllowTeamPk;
    private boolean needPk;
    private boolean allowLinkMic;
    private boolean smallEnglish;
    private boolean newCourse;
    private boolean smoothMode;
    /** the class refuses chat messages written in Chinese */
    private boolean blockChinese;
    private boolean bigLivePrimarySchool;
    private int fakeScore;
    private int minToFakeScore;
    private int maxToFakeScore;
    private int goldCount;
    private boolean showHightFeedback;
    private String getChatRecordUrl;
    private String getCourseWareHtmlNew;
    private String getCourseWareHtmlZhongXueUrl;
    private String subjectiveItem2AIUrl;
    private LiveTopic liveTopic;
    private StudentLiveInfoEntity studentLiveInfo;
    private LiveStatus liveStatus;
    private RecordStandliveEntity recordStandliveEntity;
    private SubGroupEntity subGroupEntity;
    private HashMap<Integer, Long> eliminationMap;
    private String uname;
    private String stuImg;
    private String gradeIds;
    private String transmissionData;
    private boolean use1v2Sdk;
    /** The plugins (modules) of the class. */
    private List<LivePlugin> livePlugins = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getEducationStage() {
        return educationStage;
    }

    public void setEducationStage(String educationStage) {
        this.educationStage = educationStage;
    }

    public String[] getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(String[] subjectIds) {
        this.subjectIds = subjectIds;
    }

    public int getIsEnglish() {
        return isEnglish;
    }

    public void setIsEnglish(int isEnglish) {
        this.isEnglish = isEnglish;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getMainTeacherId() {
        return mainTeacherId;
    }

    public void setMainTeacherId(String mainTeacherId) {
        this.mainTeacherId = mainTeacherId;
    }

    public String getMainTeacherVideoSD() {
        return mainTeacherVideoSD;
    }

    public void setMainTeacherVideoSD(String mainTeacherVideoSD) {
        this.mainTeacherVideoSD = mainTeacherVideoSD;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getIrcNick() {
        return ircNick;
    }

    public void setIrcNick(String ircNick) {
        this.ircNick = ircNick;
    }

    public String getIrcRoomsJson() {
        return ircRoomsJson;
    }

    public void setIrcRoomsJson(String ircRoomsJson) {
        this.ircRoomsJson = ircRoomsJson;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getsTime() {
        return sTime;
    }

    public void setsTime(long sTime) {
        this.sTime = sTime;
    }

    public long geteTime() {
        return eTime;
    }

    public void seteTime(long eTime) {
        this.eTime = eTime;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public int getUrlClick() {
        return urlClick;
    }

    public void setUrlClick(int urlClick) {
        this.urlClick = urlClick;
    }

    public String getIsAllowTeamPk() {
        return isAllowTeamPk;
    }

    public void setIsAllowTeamPk(String isAllowTeamPk) {
        this.isAllowTeamPk = isAllowTeamPk;
    }

    public boolean isNeedPk() {
        return needPk;
    }

    public void setNeedPk(boolean needPk) {
        this.needPk = needPk;
    }

    public boolean isAllowLinkMic() {
        return allowLinkMic;
    }

    public void setAllowLinkMic(boolean allowLinkMic) {
        this.allowLinkMic = allowLinkMic;
    }

    public boolean getSmallEnglish() {
        return smallEnglish;
    }

    public void setSmallEnglish(boolean smallEnglish) {
        this.smallEnglish = smallEnglish;
    }

    public boolean isNewCourse() {
        return newCourse;
    }

    public void setNewCourse(boolean newCourse) {
        this.newCourse = newCourse;
    }

    public boolean isSmoothMode() {
        return smoothMode;
    }

    public void setSmoothMode(boolean smoothMode) {
        this.smoothMode = smoothMode;
    }

    public boolean getBlockChinese() {
        return blockChinese;
    }

    public void setBlockChinese(boolean blockChinese) {
        this.blockChinese = blockChinese;
    }

    public boolean isBigLivePrimarySchool() {
        return bigLivePrimarySchool;
    }

    public void setBigLivePrimarySchool(boolean bigLivePrimarySchool) {
        this.bigLivePrimarySchool = bigLivePrimarySchool;
    }

    public int getFakeScore() {
        return fakeScore;
    }

    public void setFakeScore(int fakeScore) {
        this.fakeScore = fakeScore;
    }

    public int getMinToFakeScore() {
        return minToFakeScore;
    }

    public void setMinToFakeScore(int minToFakeScore) {
        this.minToFakeScore = minToFakeScore;
    }

    public int getMaxToFakeScore() {
        return maxToFakeScore;
    }

    public void setMaxToFakeScore(int maxToFakeScore) {
        this.maxToFakeScore = maxToFakeScore;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public boolean getShowHightFeedback() {
        return showHightFeedback;
    }

    public void setShowHightFeedback(boolean showHightFeedback) {
        this.showHightFeedback = showHightFeedback;
    }

    public String getGetChatRecordUrl() {
        return getChatRecordUrl;
    }

    public void setGetChatRecordUrl(String getChatRecordUrl) {
        this.getChatRecordUrl = getChatRecordUrl;
    }

    public String getGetCourseWareHtmlNew() {
        return getCourseWareHtmlNew;
    }

    public void setGetCourseWareHtmlNew(String getCourseWareHtmlNew) {
        this.getCourseWareHtmlNew = getCourseWareHtmlNew;
    }

    public String getGetCourseWareHtmlZhongXueUrl() {
        return getCourseWareHtmlZhongXueUrl;
    }

    public void setGetCourseWareHtmlZhongXueUrl(String getCourseWareHtmlZhongXueUrl) {
        this.getCourseWareHtmlZhongXueUrl = getCourseWareHtmlZhongXueUrl;
    }

    public String getSubjectiveItem2AIUrl() {
        return subjectiveItem2AIUrl;
    }

    public void setSubjectiveItem2AIUrl(String subjectiveItem2AIUrl) {
        this.subjectiveItem2AIUrl = subjectiveItem2AIUrl;
    }

    public LiveTopic getLiveTopic() {
        return liveTopic;
    }

    public void setLiveTopic(LiveTopic liveTopic) {
        this.liveTopic = liveTopic;
    }

    public StudentLiveInfoEntity getStudentLiveInfo() {
        return studentLiveInfo;
    }

    public void setStudentLiveInfo(StudentLiveInfoEntity studentLiveInfo) {
        this.studentLiveInfo = studentLiveInfo;
    }

    public LiveStatus getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    public RecordStandliveEntity getRecordStandliveEntity() {
        return recordStandliveEntity;
    }

    public void setRecordStandliveEntity(RecordStandliveEntity recordStandliveEntity) {
        this.recordStandliveEntity = recordStandliveEntity;
    }

    public SubGroupEntity getSubGroupEntity() {
        return subGroupEntity;
    }

    public void setSubGroupEntity(SubGroupEntity subGroupEntity) {
        this.subGroupEntity = subGroupEntity;
    }

    public HashMap<Integer, Long> getEliminationMap() {
        return eliminationMap;
    }

    public void setEliminationMap(HashMap<Integer, Long> eliminationMap) {
        this.eliminationMap = eliminationMap;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getStuImg() {
        return stuImg;
    }

    public void setStuImg(String stuImg) {
        this.stuImg = stuImg;
    }

    public String getGradeIds() {
        return gradeIds;
    }

    public void setGradeIds(String gradeIds) {
        this.gradeIds = gradeIds;
    }

    public String getTransmissionData() {
        return transmissionData;
    }

    public void setTransmissionData(String transmissionData) {
        this.transmissionData = transmissionData;
    }

    public boolean isUse1v2Sdk() {
        return use1v2Sdk;
    }

    public void setUse1v2Sdk(boolean use1v2Sdk) {
        this.use1v2Sdk = use1v2Sdk;
    }

    public List<LivePlugin> getLivePlugins() {
        return livePlugins;
    }

    public void setLivePlugins(List<LivePlugin> livePlugins) {
        this.livePlugins = livePlugins;
    }

    /** The plugin of a module, or null when the class has none. */
    public LivePlugin getLivePluginByModuleId(int moduleId) {
        if (livePlugins != null) {
            for (LivePlugin livePlugin : livePlugins) {
                if (livePlugin != null && livePlugin.moduleId == moduleId) {
                    return livePlugin;
                }
            }
        }
        return null;
    }

    /** A property of a module's plugin, or null when the module or the property is missing. */
    public String getProperties(int moduleId, String key) {
        LivePlugin livePlugin = getLivePluginByModuleId(moduleId);
        if (livePlugin == null || livePlugin.properties == null) {
            return null;
        }
        return livePlugin.properties.get(key);
    }

    /** Whether the class has the module and it is switched on. */
    public boolean isMoudleAllowed(int moduleId) {
        LivePlugin livePlugin = getLivePluginByModuleId(moduleId);
        return livePlugin != null && livePlugin.isAllowed;
    }

    public boolean isBigliveHalfBodyLive() {
        return isBigLiveHalfBodyLive(pattern);
    }

    public static boolean isBigLiveHalfBodyLive(int pattern) {
        return pattern == LivePatterns.LIVE_PATTERN_HALFBODY;
    }

    public boolean isVerticalLive() {
        return pattern == LivePatterns.LIVE_PATTERN_VERTICAL;
    }

    /** The student's place in the class. */
    public static class StudentLiveInfoEntity {
        private String classId;
        private String teamId;
        private String courseId;
        private String learning_stage;

        public String getLearning_stage() {
            return learning_stage;
        }

        public void setLearning_stage(String learning_stage) {
            this.learning_stage = learning_stage;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }

    /** The state of the room's stream and classroom: the live framework's enter-time state. */
    public static class LiveStatus extends com.evrirex.base.live.framework.http.bean.LiveStatus {
    }

    /** Recorded standard live: who the partner is and where the event data goes. */
    public static class RecordStandliveEntity {
        /** 2: the partner is a virtual (recorded) student. */
        private int partnerType;
        private String metaDataUrl;

        public int getPartnerType() {
            return partnerType;
        }

        public void setPartnerType(int partnerType) {
            this.partnerType = partnerType;
        }

        public String getMetaDataUrl() {
            return metaDataUrl;
        }

        public void setMetaDataUrl(String metaDataUrl) {
            this.metaDataUrl = metaDataUrl;
        }
    }
}
