/*
 * Carries every parameter a video playback or live-experience screen needs (video locations,
 * course, chapter and section identity, teacher details, chat and interaction endpoints,
 * evaluation settings and display flags) and moves them between Android components as a
 * Parcelable. Callers fill an instance through its setters, some of which return the entity for
 * chaining. writeToParcel flattens it, and CREATOR rebuilds it through the protected Parcel
 * constructor. Parcel data is positional, so those two methods must handle the same fields with
 * the same types in the same order. A few fields are never parceled and fall back to their
 * defaults on the receiving side.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.common.base.BaseParcelableEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Beyond its own fields, the parcel also carries the inherited id field, written and read between
 * learnFeedback and xeslide.
 */
public class VideoLivePlayBackEntity extends BaseParcelableEntity {
    /**
     * Android looks up this public static CREATOR when it unmarshals the entity. createFromParcel
     * hands the whole Parcel to the protected constructor, which must read the values back in the
     * order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<VideoLivePlayBackEntity> CREATOR = new Parcelable.Creator<VideoLivePlayBackEntity>() {
        @Override
        public VideoLivePlayBackEntity createFromParcel(Parcel source) {
            return new VideoLivePlayBackEntity(source);
        }

        @Override
        public VideoLivePlayBackEntity[] newArray(int size) {
            // Returns an array of the requested length with every slot null; Parcel fills the
            // slots itself when it unmarshals arrays of this type.
            return new VideoLivePlayBackEntity[size];
        }
    };

    /**
     * 播放器是否初始化好
     */
    private boolean initCmp;
    //回放视频题目
    private List<VideoQuestionEntity> lstVideoQuestion = new ArrayList<>();
    //回放视频题目
    private List<VideoQuestionEntity> tempLstVideoQuestion = new ArrayList<>();
    //播放的回放的课件id
    private String playVideoId;
    //播放的回放的课件名字
    private String playVideoName;
    //回放视频链接地址
    private String videoPath;
    //回放视频链接地址
    private String hostPath;
    //回放视频无Host部分
    private String videoPathNoHost;
    //回放视频缓存key
    private String videoCacheKey;
    /**
     * Parceled as an int, so an unset value arrives as 0 on the receiving side.
     */
    private int vLivePlayBackType;
    //service 获取进教室的参数
    private String stuCourseId;
    //服务器获取进教室参数，也就是缓存key
    private String visitTimeKey;
    //liveId
    private String liveId;
    /**
     * Written as an int between visitTimeKey and gotoClassTime; the constructor reads it in that
     * same position.
     */
    private int vCourseSendPlayVideoTime;
    // 同步课堂页面统计时间
    private long videoPlayedTime;
    //hours of gotoclass ,store
    @SuppressWarnings("FieldCanBeLocal")
    private long gotoClassTime;
    // 在线人数
    private String onlineNums;
    // h5交互学习区需要传
    private String streamTimes;
    // 在地址中传入
    @Deprecated
    private String stuCoulId;
    // 在地址中传入
    private String teamId;
    //底层过来edustage值
    private String edustage;
    //isAdditional 是否是课后加练
    private boolean isAdditional;
    //视频类型
    private int videoType;
    //courseId
    private String courseId;
    //courseName
    private String courseName;
    //chapterId
    private String chapterId;
    //chapterName
    private String chapterName;
    //sectionId
    private String sectionId;
    //sectionName
    private String sectionName;
    //per teacher name
    private String teacherName;
    //per teacher head img
    private String teacherHeadImg;
    /**
     * Stored and parceled apart from playVideoName, so setting one never changes the other.
     */
    private String videoShowName;
    //lstPoint
    private ArrayList<VideoPointEntity> lstPoint;
    //是否允许标记看点
    private int isAllowMarkpoint;
    //学段化时区分大小学标记
    private String learning_stage;
    // 直播间ID
    private String classId;
    // 信息
    private String getInfoStr;
    /**
     * The first value in the parcel: writeToParcel writes it first and the constructor reads it
     * first.
     */
    private int expLiveType;
    /**
     * Like every boolean in this class, this goes through the parcel as one byte, 1 for true and 0
     * for false. The constructor turns any non-zero byte back into true.
     */
    private boolean isMul;
    //是否是名师现场视频
    private boolean isBigLive;
    //评测
    private int evaluateIsOpen;
    //评测出现的进度
    private double evaluateTimePer;
    //学习反馈
    private ArrayList<LiveExperienceEntity.LearnFeedBack> learnFeedback;
    //模式
    private int pattern;
    //是否温柔模式
    private boolean isGently;
    //年级Id
    private String gradId;
    /**
     * Kept apart from gradId, and each has its own parcel slot. Nothing in this class reads or
     * sets it other than the two parcel methods.
     */
    private String gradeId;
    //科目Id
    private String subjectId;
    //老师在课件中标识Id
    private String teacherId;


    //插班需要的几个老师信息，主教练老师
    private String mainTeacherId;
    private String mainTeacherName;
    private String mainTeacherImg;
    //副教练老师
    private String tutorTeacherId;
    private String tutorTeacherName;
    private String tutorTeacherImg;
    private String getMetadataUrl;    //分页获取直播记录
    private String getChatRecordUrl;    //分页获取聊天记录
    private long sTime;    // 直播开始时间时间戳
    private long eTime;    // 直播结束时间时间戳
    private String initModuleUrl;    // 初始化模块url
    private int skinType;
    /**
     * Parceled as a long right after skinType.
     */
    private long offset;
    private List<String> roomChatCfgServerList;    // 聊天服务器地址
    private String expChatId;    // 课中体验班的聊天室IRC
    private String encryptInfo;
    /**
     * Declared as a concrete HashMap rather than Map because it goes through writeSerializable and
     * readSerializable, and HashMap implements Serializable.
     */
    private HashMap<String, String> underStandDifficulty;
    private String underStandDifficultyTitle;
    private String submitUnderStandUrl;
    private String liveTypeId;//获取聊天记录需要

    //training course
    private List<String> videoPaths;
    private String examUrl;
    /**
     * Held as plain text and parceled with writeString.
     */
    private String ircRoomsJson;
    //在线课程相关链接
    private String speechEvalUrl;
    private String speechEvalSubmitUrl;
    private String submitCourseWareH5AnswerUseVoiceUrl;
    private String interactUrl;
    private String subjectiveSubmitUrl;
    private String coursewareH5Url;
    /**
     * Parceled as an int between videoPaths and fileId.
     */
    private int protocol;

    private String fileId;

    private String beforeClassFileId;
    private String afterClassFileId;
    /**
     * Not parceled, so a rebuilt entity always starts with true, whatever the sender held.
     */
    private boolean isFinishCourse = true;
    /**
     * Not parceled, so a rebuilt entity always starts at 0.
     */
    private int playProgress;
    private boolean prek;
    /**
     * A nested Parcelable written with writeParcelable, which records its class so readParcelable
     * can rebuild it with VideoSpeedEntity's class loader. A null value round-trips as null.
     */
    private VideoSpeedEntity sciAiEvent;

    // 温馨提示弹窗
    private String gentlyNotice;
    private int tipType;

    /**
     * Parceled as a long between tipType and isNoviceGuide.
     */
    private long nowTime;
    private boolean isNoviceGuide;
    //半身h5url
    private String halfBodyH5Url;
    private int hbTime;
    private String visitTimeUrl;
    //h5活动指令
    private String h5ActivityUrl;
    /**
     * Parceled as an int right after h5ActivityUrl.
     */
    private int creatorId;
    private String transmissionData;
    private String xeslide;
    private String backTip;
    /**
     * Parceled as a long, the second-to-last value before encryptInfo.
     */
    private long interval;

    /**
     * Leaves every field at its default. Both question lists start as empty ArrayLists, lstPoint
     * stays null until getLstPoint is first called, and isFinishCourse starts true.
     */
    public VideoLivePlayBackEntity() {

    }

    /**
     * Field initializers run before this body, so the fields never read from the parcel still get
     * their declared defaults: initCmp false, playProgress 0, isFinishCourse true and an empty
     * tempLstVideoQuestion. Each read must match the write at the same position. For example, if
     * the sender wrote expLiveType 3 and then playVideoId "a", reading a String first would
     * misread the int and shift every later field.
     */
    protected VideoLivePlayBackEntity(Parcel in) {
        expLiveType = in.readInt();
        playVideoId = in.readString();
        playVideoName = in.readString();
        videoPath = in.readString();
        hostPath = in.readString();
        videoPathNoHost = in.readString();
        videoCacheKey = in.readString();
        stuCourseId = in.readString();
        liveId = in.readString();
        visitTimeKey = in.readString();
        vCourseSendPlayVideoTime = in.readInt();
        gotoClassTime = in.readLong();
        onlineNums = in.readString();
        streamTimes = in.readString();
        vLivePlayBackType = in.readInt();
        // Reverses the byte encoding. A sender with isMul true wrote byte 1, and 1 != 0 gives true
        // here.
        isMul = in.readByte() != 0;
        stuCoulId = in.readString();
        teamId = in.readString();
        edustage = in.readString();
        videoType = in.readInt();
        courseId = in.readString();
        courseName = in.readString();
        chapterId = in.readString();
        chapterName = in.readString();
        sectionId = in.readString();
        sectionName = in.readString();
        isAdditional = in.readByte() != 0;
        videoPlayedTime = in.readLong();
        teacherHeadImg = in.readString();
        teacherName = in.readString();
        videoShowName = in.readString();
        isAllowMarkpoint = in.readInt();
        learning_stage = in.readString();
        // readList fills an existing list instead of creating one, so the list is allocated first.
        // If the sender's lstPoint was null, readList adds nothing and the field ends up as an
        // empty list, not null.
        lstPoint = new ArrayList<VideoPointEntity>();
        in.readList(lstPoint, VideoPointEntity.class.getClassLoader());
        classId = in.readString();
        getInfoStr = in.readString();
        evaluateIsOpen = in.readInt();
        evaluateTimePer = in.readDouble();
        mainTeacherId = in.readString();
        mainTeacherName = in.readString();
        mainTeacherImg = in.readString();
        tutorTeacherId = in.readString();
        tutorTeacherName = in.readString();
        tutorTeacherImg = in.readString();
        pattern = in.readInt();
        isGently = in.readByte() != 0;
        gradId = in.readString();
        subjectId = in.readString();
        speechEvalSubmitUrl = in.readString();
        submitCourseWareH5AnswerUseVoiceUrl = in.readString();
        interactUrl = in.readString();
        subjectiveSubmitUrl = in.readString();
        coursewareH5Url = in.readString();
        speechEvalUrl = in.readString();
        // createStringArrayList returns null when the sender wrote a null list, so this field can
        // be null after rebuilding.
        roomChatCfgServerList = in.createStringArrayList();
        expChatId = in.readString();
        // The cast is unchecked and relies on writeToParcel having written a HashMap at this
        // position. A null map written by writeSerializable reads back as null.
        underStandDifficulty = (HashMap<String, String>) in.readSerializable();
        underStandDifficultyTitle = in.readString();
        submitUnderStandUrl = in.readString();
        teacherId = in.readString();
        examUrl = in.readString();
        sTime = in.readLong();
        eTime = in.readLong();
        gradeId = in.readString();
        isBigLive = in.readByte() != 0;
        initModuleUrl = in.readString();
        getMetadataUrl = in.readString();
        getChatRecordUrl = in.readString();
        ircRoomsJson = in.readString();
        skinType = in.readInt();
        offset = in.readLong();
        liveTypeId = in.readString();
        // This replaces the empty list the field initializer created. A list written as null comes
        // back null, so getLstVideoQuestion can return null on the receiving side.
        lstVideoQuestion = in.createTypedArrayList(VideoQuestionEntity.CREATOR);
        // These two fields are declared further down the class, but their parcel slots sit here,
        // between liveTypeId and videoPaths.
        paidBannerInfoUrl = in.readString();
        recommendClassUrl = in.readString();
        videoPaths = in.createStringArrayList();
        protocol = in.readInt();
        fileId = in.readString();
        beforeClassFileId = in.readString();
        afterClassFileId = in.readString();
        prek = in.readByte() != 0;
        // Uses VideoSpeedEntity's class loader so the nested object can be found when the parcel
        // is read in another context.
        sciAiEvent = in.readParcelable(VideoSpeedEntity.class.getClassLoader());
        gentlyNotice = in.readString();
        tipType = in.readInt();
        nowTime = in.readLong();
        isNoviceGuide = in.readByte() != 0;
        halfBodyH5Url = in.readString();
        hbTime = in.readInt();
        visitTimeUrl = in.readString();
        h5ActivityUrl = in.readString();
        creatorId = in.readInt();
        transmissionData = in.readString();
        // Rebuilt through LearnFeedBack.CREATOR, since writeTypedList wrote each element without
        // its class name.
        learnFeedback = in.createTypedArrayList(LiveExperienceEntity.LearnFeedBack.CREATOR);
        // The inherited id sits between learnFeedback and xeslide. Moving it in only one of the
        // two methods would misalign every later field.
        this.id = in.readInt();
        xeslide = in.readString();
        backTip = in.readString();
        interval = in.readLong();
        // The last value read, matching the last write in writeToParcel. A new field must be added
        // at the same position in both methods.
        encryptInfo = in.readString();

    }

    /**
     * Runtime-only state: not parceled, so it is false on any instance rebuilt from a parcel.
     */
    public boolean isInitCmp() {
        return initCmp;
    }

    public void setInitCmp(boolean initCmp) {
        this.initCmp = initCmp;
    }

    public int getExpLiveType() {
        return expLiveType;
    }

    public void setExpLiveType(int expLiveType) {
        this.expLiveType = expLiveType;
    }

    public int getHbTime() {
        return hbTime;
    }

    public void setHbTime(int hbTime) {
        this.hbTime = hbTime;
    }

    public String getVisitTimeUrl() {
        return visitTimeUrl;
    }

    public void setVisitTimeUrl(String visitTimeUrl) {
        this.visitTimeUrl = visitTimeUrl;
    }

    public String getHalfBodyH5Url() {
        return halfBodyH5Url;
    }

    public void setHalfBodyH5Url(String halfBodyH5Url) {
        this.halfBodyH5Url = halfBodyH5Url;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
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

    public boolean isNoviceGuide() {
        return isNoviceGuide;
    }

    public void setNoviceGuide(boolean noviceGuide) {
        isNoviceGuide = noviceGuide;
    }

    public boolean isPrek() {
        return prek;
    }

    public void setPrek(boolean prek) {
        this.prek = prek;
    }

    public List<String> getVideoPaths() {
        return videoPaths;
    }

    public void setVideoPaths(List<String> videoPaths) {
        this.videoPaths = videoPaths;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getBeforeClassFileId() {
        return beforeClassFileId;
    }

    public void setBeforeClassFileId(String beforeClassFileId) {
        this.beforeClassFileId = beforeClassFileId;
    }

    public String getAfterClassFileId() {
        return afterClassFileId;
    }

    public void setAfterClassFileId(String afterClassFileId) {
        this.afterClassFileId = afterClassFileId;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Not parceled; a rebuilt entity reports 0 until it is set again.
     */
    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    /**
     * Not parceled; a rebuilt entity reports true until it is set again.
     */
    public boolean isFinishCourse() {
        return isFinishCourse;
    }

    public void setFinishCourse(boolean finishCourse) {
        isFinishCourse = finishCourse;
    }

    public String getSubmitUnderStandUrl() {
        return submitUnderStandUrl;
    }

    public void setSubmitUnderStandUrl(String submitUnderStandUrl) {
        this.submitUnderStandUrl = submitUnderStandUrl;
    }

    public String getUnderStandDifficultyTitle() {
        return underStandDifficultyTitle;
    }

    public void setUnderStandDifficultyTitle(String underStandDifficultyTitle) {
        this.underStandDifficultyTitle = underStandDifficultyTitle;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it also change this entity and
     * any later parcel written from it.
     */
    public HashMap<String, String> getUnderStandDifficulty() {
        return underStandDifficulty;
    }

    public void setUnderStandDifficulty(HashMap<String, String> underStandDifficulty) {
        this.underStandDifficulty = underStandDifficulty;
    }

    public void setExpChatId(String expChatId) {
        this.expChatId = expChatId;
    }

    public String getExpChatId() {
        return expChatId;
    }

    public List<String> getRoomChatCfgServerList() {
        return roomChatCfgServerList;
    }

    public void setRoomChatCfgServerList(List<String> roomChatCfgServerList) {
        this.roomChatCfgServerList = roomChatCfgServerList;
    }

    public String getSpeechEvalUrl() {
        return speechEvalUrl;
    }

    public void setSpeechEvalUrl(String speechEvalUrl) {
        this.speechEvalUrl = speechEvalUrl;
    }

    public String getSpeechEvalSubmitUrl() {
        return speechEvalSubmitUrl;
    }

    public void setSpeechEvalSubmitUrl(String speechEvalSubmitUrl) {
        this.speechEvalSubmitUrl = speechEvalSubmitUrl;
    }

    public String getSubmitCourseWareH5AnswerUseVoiceUrl() {
        return submitCourseWareH5AnswerUseVoiceUrl;
    }

    public void setSubmitCourseWareH5AnswerUseVoiceUrl(String submitCourseWareH5AnswerUseVoiceUrl) {
        this.submitCourseWareH5AnswerUseVoiceUrl = submitCourseWareH5AnswerUseVoiceUrl;
    }

    public String getInteractUrl() {
        return interactUrl;
    }

    public void setInteractUrl(String interactUrl) {
        this.interactUrl = interactUrl;
    }

    public String getSubjectiveSubmitUrl() {
        return subjectiveSubmitUrl;
    }

    public void setSubjectiveSubmitUrl(String subjectiveSubmitUrl) {
        this.subjectiveSubmitUrl = subjectiveSubmitUrl;
    }

    public String getCoursewareH5Url() {
        return coursewareH5Url;
    }

    public void setCoursewareH5Url(String coursewareH5Url) {
        this.coursewareH5Url = coursewareH5Url;
    }

    public String getGradId() {
        return gradId;
    }

    public void setGradId(String gradId) {
        this.gradId = gradId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public boolean isGently() {
        return isGently;
    }

    public void setGently(boolean gently) {
        isGently = gently;
    }

    /**
     * Creates an empty list on first call when none is set, so this getter never returns null.
     * After setLstPoint(null), the next call creates a fresh empty list and stores it.
     */
    public ArrayList<VideoPointEntity> getLstPoint() {
        if (lstPoint == null) {
            lstPoint = new ArrayList<>();
        }
        // The list returned here is the stored one, so items a caller adds show up in this entity
        // and in anything later parceled from it.
        return lstPoint;
    }

    public void setLstPoint(ArrayList<VideoPointEntity> lstPoint) {
        this.lstPoint = lstPoint;
    }

    public int getIsAllowMarkpoint() {
        return isAllowMarkpoint;
    }

    public void setIsAllowMarkpoint(int isAllowMarkpoint) {
        this.isAllowMarkpoint = isAllowMarkpoint;
    }

    public String getPlayVideoId() {
        return playVideoId;
    }

    public void setPlayVideoId(String playVideoId) {
        this.playVideoId = playVideoId;
    }

    public String getPlayVideoName() {
        return playVideoName;
    }

    public void setPlayVideoName(String playVideoName) {
        this.playVideoName = playVideoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getHostPath() {
        return hostPath;
    }

    public void setHostPath(String hostPath) {
        this.hostPath = hostPath;
    }

    public String getVideoPathNoHost() {
        return videoPathNoHost;
    }

    public void setVideoPathNoHost(String videoPathNoHost) {
        this.videoPathNoHost = videoPathNoHost;
    }

    /**
     * Unlike getLstPoint, this does not guard against null. It returns null after
     * setLstVideoQuestion(null) or after rebuilding from a parcel whose list was null.
     */
    public List<VideoQuestionEntity> getLstVideoQuestion() {
        return lstVideoQuestion;
    }

    public void setLstVideoQuestion(List<VideoQuestionEntity> lstVideoQuestion) {
        this.lstVideoQuestion = lstVideoQuestion;
    }

    /**
     * This list lives only in memory: writeToParcel skips it, so a rebuilt entity always starts
     * with an empty one.
     */
    public void setTempLstVideoQuestion(List<VideoQuestionEntity> tempLstVideoQuestion) {
        this.tempLstVideoQuestion = tempLstVideoQuestion;
    }

    public List<VideoQuestionEntity> getTempLstVideoQuestion() {
        return tempLstVideoQuestion;
    }

    public String getVideoCacheKey() {
        return videoCacheKey;
    }

    public void setVideoCacheKey(String videoCacheKey) {
        this.videoCacheKey = videoCacheKey;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getStuCourseId() {
        return stuCourseId;
    }

    public void setStuCourseId(String stuCourseId) {
        this.stuCourseId = stuCourseId;
    }

    public String getVisitTimeKey() {
        return visitTimeKey;
    }

    public void setVisitTimeKey(String visitTimeKey) {
        this.visitTimeKey = visitTimeKey;
    }

    public int getvCourseSendPlayVideoTime() {
        return vCourseSendPlayVideoTime;
    }

    public void setvCourseSendPlayVideoTime(int vCourseSendPlayVideoTime) {
        this.vCourseSendPlayVideoTime = vCourseSendPlayVideoTime;
    }

    public long getGotoClassTime() {
        return gotoClassTime;
    }

    public void setGotoClassTime(long gotoClassTime) {
        this.gotoClassTime = gotoClassTime;
    }

    public String getOnlineNums() {
        return onlineNums;
    }

    public void setOnlineNums(String onlineNums) {
        this.onlineNums = onlineNums;
    }

    public String getStreamTimes() {
        return streamTimes;
    }

    public void setStreamTimes(String streamTimes) {
        this.streamTimes = streamTimes;
    }

    public int getvLivePlayBackType() {
        return vLivePlayBackType;
    }

    public void setvLivePlayBackType(int vLivePlayBackType) {
        this.vLivePlayBackType = vLivePlayBackType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Returns this, so calls can be chained, e.g. setCourseId(a).setChapterId(b).setSectionId(c).
     * This holds for the course, chapter, section, isAdditional, played-time, teacher and
     * show-name setters; the other setters in the class return void.
     */
    public VideoLivePlayBackEntity setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public String getCourseName() {
        return courseName;
    }

    public VideoLivePlayBackEntity setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public String getChapterId() {
        return chapterId;
    }

    public VideoLivePlayBackEntity setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public String getChapterName() {
        return chapterName;
    }

    public VideoLivePlayBackEntity setChapterName(String chapterName) {
        this.chapterName = chapterName;
        return this;
    }

    public String getSectionId() {
        return sectionId;
    }

    public VideoLivePlayBackEntity setSectionId(String sectionId) {
        this.sectionId = sectionId;
        return this;
    }

    public String getSectionName() {
        return sectionName;
    }

    public VideoLivePlayBackEntity setSectionName(String sectionName) {
        this.sectionName = sectionName;
        return this;
    }

    public boolean isAdditional() {
        return isAdditional;
    }

    /**
     * Fluent like the course setters, unlike the void setters of the other boolean flags.
     */
    public VideoLivePlayBackEntity setIsAdditional(boolean isAdditional) {
        this.isAdditional = isAdditional;
        return this;
    }

    public long getVideoPlayedTime() {
        return videoPlayedTime;
    }

    public VideoLivePlayBackEntity setVideoPlayedTime(long videoPlayedTime) {
        this.videoPlayedTime = videoPlayedTime;
        return this;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public VideoLivePlayBackEntity setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
        return this;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public VideoLivePlayBackEntity setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    public String getVideoShowName() {
        return videoShowName;
    }

    public VideoLivePlayBackEntity setVideoShowName(String videoShowName) {
        this.videoShowName = videoShowName;
        return this;
    }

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

    public String getGetInfoStr() {
        return getInfoStr;
    }

    public void setGetInfoStr(String getInfoStr) {
        this.getInfoStr = getInfoStr;
    }

    /**
     * Still occupies its slot in both parcel methods. Dropping the field means removing both its
     * read and its write, or every later field shifts.
     */
    @Deprecated
    public String getStuCoulId() {
        return stuCoulId;
    }

    @Deprecated
    public void setStuCoulId(String stuCoulId) {
        this.stuCoulId = stuCoulId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getEdustage() {
        return edustage;
    }

    public void setEdustage(String edustage) {
        this.edustage = edustage;
    }

    /**
     * Declared here but parceled right after lstVideoQuestion. Field position in the class has no
     * effect on parcel order, which is set only by the two parcel methods.
     */
    private String paidBannerInfoUrl;
    private String recommendClassUrl;

    public String getPaidBannerInfoUrl() {
        return paidBannerInfoUrl;
    }

    public void setPaidBannerInfoUrl(String paidBannerInfoUrl) {
        this.paidBannerInfoUrl = paidBannerInfoUrl;
    }

    public String getRecommendClassUrl() {
        return recommendClassUrl;
    }

    public void setRecommendClassUrl(String recommendClassUrl) {
        this.recommendClassUrl = recommendClassUrl;
    }

    /**
     * Can be null, both before it is set and after rebuilding from a parcel whose list was null.
     */
    public ArrayList<LiveExperienceEntity.LearnFeedBack> getLearnFeedback() {
        return learnFeedback;
    }

    public void setLearnFeedback(ArrayList<LiveExperienceEntity.LearnFeedBack> learnFeedback) {
        this.learnFeedback = learnFeedback;
    }

    public int getEvaluateIsOpen() {
        return evaluateIsOpen;
    }

    public void setEvaluateIsOpen(int evaluateIsOpen) {
        this.evaluateIsOpen = evaluateIsOpen;
    }

    /**
     * Parceled with writeDouble, which keeps the full 64-bit value, so 0.5 reads back as exactly
     * 0.5.
     */
    public double getEvaluateTimePer() {
        return evaluateTimePer;
    }

    public void setEvaluateTimePer(double evaluateTimePer) {
        this.evaluateTimePer = evaluateTimePer;
    }

    public String getMainTeacherId() {
        return mainTeacherId;
    }

    public void setMainTeacherId(String mainTeacherId) {
        this.mainTeacherId = mainTeacherId;
    }

    public String getMainTeacherName() {
        return mainTeacherName;
    }

    public void setMainTeacherName(String mainTeacherName) {
        this.mainTeacherName = mainTeacherName;
    }

    public String getMainTeacherImg() {
        return mainTeacherImg;
    }

    public void setMainTeacherImg(String mainTeacherImg) {
        this.mainTeacherImg = mainTeacherImg;
    }

    public String getTutorTeacherId() {
        return tutorTeacherId;
    }

    public void setTutorTeacherId(String tutorTeacherId) {
        this.tutorTeacherId = tutorTeacherId;
    }

    public String getTutorTeacherName() {
        return tutorTeacherName;
    }

    public void setTutorTeacherName(String tutorTeacherName) {
        this.tutorTeacherName = tutorTeacherName;
    }

    public String getTutorTeacherImg() {
        return tutorTeacherImg;
    }

    public void setTutorTeacherImg(String tutorTeacherImg) {
        this.tutorTeacherImg = tutorTeacherImg;
    }

    public boolean isMul() {
        return isMul;
    }

    public void setMul(boolean mul) {
        isMul = mul;
    }

    public VideoSpeedEntity getSciAiEvent() {
        return sciAiEvent;
    }

    public void setSciAiEvent(VideoSpeedEntity sciAiEvent) {
        this.sciAiEvent = sciAiEvent;
    }

    public void setBigLive(boolean bigLive) {
        isBigLive = bigLive;
    }

    public boolean isBigLive() {
        return isBigLive;
    }

    public String getInitModuleUrl() {
        return initModuleUrl;
    }

    public void setInitModuleUrl(String initModuleUrl) {
        this.initModuleUrl = initModuleUrl;
    }

    public String getGetMetadataUrl() {
        return getMetadataUrl;
    }

    public void setGetMetadataUrl(String getMetadataUrl) {
        this.getMetadataUrl = getMetadataUrl;
    }

    public String getGetChatRecordUrl() {
        return getChatRecordUrl;
    }

    public void setGetChatRecordUrl(String getChatRecordUrl) {
        this.getChatRecordUrl = getChatRecordUrl;
    }

    public String getIrcRoomsJson() {
        return ircRoomsJson;
    }

    public void setIrcRoomsJson(String ircRoomsJson) {
        this.ircRoomsJson = ircRoomsJson;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public String getGentlyNotice() {
        return gentlyNotice;
    }

    public void setGentlyNotice(String gentlyNotice) {
        this.gentlyNotice = gentlyNotice;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getH5ActivityUrl() {
        return h5ActivityUrl;
    }

    public void setH5ActivityUrl(String h5ActivityUrl) {
        this.h5ActivityUrl = h5ActivityUrl;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getLiveTypeId() {
        return liveTypeId;
    }

    public void setLiveTypeId(String liveTypeId) {
        this.liveTypeId = liveTypeId;
    }

    public String getTransmissionData() {
        return transmissionData;
    }

    public void setTransmissionData(String transmissionData) {
        this.transmissionData = transmissionData;
    }

    public void setXeslide(String xeslide) {
        this.xeslide = xeslide;
    }

    public String getXeslide() {
        return xeslide;
    }

    public void setBackTip(String backTip) {
        this.backTip = backTip;
    }

    public String getBackTip() {
        return backTip;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public String getEncryptInfo() {
        return encryptInfo;
    }

    public void setEncryptInfo(String encryptInfo) {
        this.encryptInfo = encryptInfo;
    }

    /**
     * Returning 0 states that the flattened contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parceled field in the exact order the protected constructor reads them. The
     * flags argument is passed on to the nested writeParcelable call, so the same write context
     * applies to sciAiEvent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.expLiveType);
        dest.writeString(this.playVideoId);
        dest.writeString(this.playVideoName);
        dest.writeString(this.videoPath);
        dest.writeString(this.hostPath);
        dest.writeString(this.videoPathNoHost);
        dest.writeString(this.videoCacheKey);
        dest.writeString(this.stuCourseId);
        dest.writeString(this.liveId);
        dest.writeString(this.visitTimeKey);
        dest.writeInt(this.vCourseSendPlayVideoTime);
        dest.writeLong(this.gotoClassTime);
        dest.writeString(this.onlineNums);
        dest.writeString(this.streamTimes);
        dest.writeInt(this.vLivePlayBackType);
        // True becomes byte 1 and false byte 0; the constructor turns any non-zero byte back into
        // true.
        dest.writeByte(this.isMul ? (byte) 1 : (byte) 0);
        dest.writeString(this.stuCoulId);
        dest.writeString(this.teamId);
        dest.writeString(this.edustage);
        dest.writeInt(this.videoType);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeString(this.sectionId);
        dest.writeString(this.sectionName);
        dest.writeByte(this.isAdditional ? (byte) 1 : (byte) 0);
        dest.writeLong(this.videoPlayedTime);
        dest.writeString(this.teacherHeadImg);
        dest.writeString(this.teacherName);
        dest.writeString(this.videoShowName);
        dest.writeInt(this.isAllowMarkpoint);
        dest.writeString(this.learning_stage);
        // writeList tags each element with its type so readList can rebuild it with
        // VideoPointEntity's class loader. A null list is written as a length of -1.
        dest.writeList(this.lstPoint);
        dest.writeString(this.classId);
        dest.writeString(this.getInfoStr);
        dest.writeInt(this.evaluateIsOpen);
        dest.writeDouble(this.evaluateTimePer);
        dest.writeString(this.mainTeacherId);
        dest.writeString(this.mainTeacherName);
        dest.writeString(this.mainTeacherImg);
        dest.writeString(this.tutorTeacherId);
        dest.writeString(this.tutorTeacherName);
        dest.writeString(this.tutorTeacherImg);
        dest.writeInt(this.pattern);
        dest.writeByte(this.isGently ? (byte) 1 : (byte) 0);
        dest.writeString(this.gradId);
        dest.writeString(this.subjectId);
        dest.writeString(this.speechEvalSubmitUrl);
        dest.writeString(this.submitCourseWareH5AnswerUseVoiceUrl);
        dest.writeString(this.interactUrl);
        dest.writeString(this.subjectiveSubmitUrl);
        dest.writeString(this.coursewareH5Url);
        dest.writeString(this.speechEvalUrl);
        // Pairs with createStringArrayList in the constructor; a null list is written so that it
        // reads back as null.
        dest.writeStringList(this.roomChatCfgServerList);
        dest.writeString(this.expChatId);
        // Serializes the whole map in one slot; a null map is allowed and reads back as null.
        dest.writeSerializable(this.underStandDifficulty);
        dest.writeString(this.underStandDifficultyTitle);
        dest.writeString(this.submitUnderStandUrl);
        dest.writeString(this.teacherId);
        dest.writeString(this.examUrl);
        dest.writeLong(this.sTime);
        dest.writeLong(this.eTime);
        dest.writeString(this.gradeId);
        dest.writeByte(this.isBigLive ? (byte) 1 : (byte) 0);
        dest.writeString(this.initModuleUrl);
        dest.writeString(this.getMetadataUrl);
        dest.writeString(this.getChatRecordUrl);
        dest.writeString(this.ircRoomsJson);
        dest.writeInt(this.skinType);
        dest.writeLong(this.offset);
        dest.writeString(this.liveTypeId);
        // writeTypedList calls each element's own writeToParcel without recording its class, so
        // the reader must rebuild it through VideoQuestionEntity.CREATOR.
        dest.writeTypedList(this.lstVideoQuestion);
        dest.writeString(this.paidBannerInfoUrl);
        dest.writeString(this.recommendClassUrl);
        dest.writeStringList(this.videoPaths);
        dest.writeInt(this.protocol);
        dest.writeString(this.fileId);
        dest.writeString(this.beforeClassFileId);
        dest.writeString(this.afterClassFileId);
        dest.writeByte(this.prek ? (byte) 1 : (byte) 0);
        // Writes the class of sciAiEvent before its contents so readParcelable on the other side
        // can find the right CREATOR.
        dest.writeParcelable(this.sciAiEvent, flags);
        dest.writeString(this.gentlyNotice);
        dest.writeInt(this.tipType);
        dest.writeLong(this.nowTime);
        dest.writeByte(this.isNoviceGuide ? (byte) 1 : (byte) 0);
        dest.writeString(this.halfBodyH5Url);
        dest.writeInt(this.hbTime);
        dest.writeString(this.visitTimeUrl);
        dest.writeString(this.h5ActivityUrl);
        dest.writeInt(this.creatorId);
        dest.writeString(this.transmissionData);
        // Typed like lstVideoQuestion, so the constructor reads it back through
        // LearnFeedBack.CREATOR.
        dest.writeTypedList(this.learnFeedback);
        // The inherited id, written in the same position the constructor reads it.
        dest.writeInt(this.id);
        dest.writeString(this.xeslide);
        dest.writeString(this.backTip);
        dest.writeLong(this.interval);
        // The last value written; anything added after it must be read last in the constructor
        // too.
        dest.writeString(this.encryptInfo);
    }
}
