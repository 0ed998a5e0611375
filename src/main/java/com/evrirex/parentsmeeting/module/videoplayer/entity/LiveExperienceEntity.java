/*
 * A Parcelable data holder that carries a live-lesson configuration between Android components:
 * ids, type codes, server lists, question events, feedback items and many URL strings. It also has
 * three nested Parcelable types (AutoLive, LiveInfo, LearnFeedBack), and the outer entity writes
 * AutoLive, LiveInfo and the feedback items into its own parcel. Outside code fills it through
 * plain setters and reads it back through getters that return the stored objects themselves.
 * writeToParcel and the protected Parcel constructor form a pair: each writes or reads every field
 * in one fixed sequence, and that sequence differs from the order the fields are declared in. Any
 * field added or moved must change in both methods at the same position, or every later value is
 * read into the wrong field.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveExperienceEntity implements Parcelable {
    /**
     * 直播类型
     */
    private int expLiveType;
    private int liveType;
    private String termId;
    private String liveId;
    /**
     * Written with writeList, so each VideoQuestionEntity goes through Parcel.writeValue and must
     * be a type Parcel can write. It is read back with that class's loader.
     */
    private List<VideoQuestionEntity> event;
    /**
     * A nested Parcelable that may be null. writeParcelable stores null as a marker, so the
     * reading constructor restores null.
     */
    private AutoLive autoLive;
    private LiveExperienceEntity.LiveInfo liveInfo;
    private String classId;
    private String subjectiveSubmitUrl;
    private int isArts;
    private String id;

    private String videoPath;
    /**
     * Strings only. A null list survives the parcel round trip as null because writeStringList and
     * createStringArrayList both use a count of -1 for null.
     */
    private List<String> hostPath;

    private String examPaperUrl;
    private String testPaperUrl;

    private String speechEvalUrl;//语音测评
    private String getSubjectiveTestResultUrl;

    private ArrayList<String> roomChatCfgServerList;
    private String expChatId;
    private String sex;
    private boolean isNoviceGuide;

    /**
     * Written with writeParcelable, so VideoSpeedEntity has to implement Parcelable for this class
     * to compile.
     */
    private VideoSpeedEntity sciAiEvent;
    private boolean isExpSciAi;

    private boolean isNewCourseWare;

    private String coursewareH5Url;

    private String liveTypeId;
    private int protocol;

    private int pattern;
    private String fileId;

    private String interactUrl;
    private List<String> videoPaths;

    private String submitCourseWareH5AnswerUseVoiceUrl;

    public String getSpeechEvalSubmitUrl() {
        return speechEvalSubmitUrl;
    }

    public void setSpeechEvalSubmitUrl(String speechEvalSubmitUrl) {
        this.speechEvalSubmitUrl = speechEvalSubmitUrl;
    }

    /**
     * This field is declared after its accessors, but it is written to the parcel early, straight
     * after autoLive. Its place in the byte stream follows writeToParcel, not the order of the
     * declarations.
     */
    private String speechEvalSubmitUrl;
    private String paidBannerInfoUrl;
    private String recommendClassUrl;

    /**
     * Parceled as a typed list with no class name per item. The reader rebuilds each element
     * through LearnFeedBack.CREATOR, and a null list stays null.
     */
    private ArrayList<LearnFeedBack> learnFeedback;
    private String examUrl;
    private String submitUnderStandUrl;

    private boolean preK;

    private String halfBodyH5Url;
    /**
     * 心跳时间
     */
    private int hbTime;

    private String visitTimeUrl;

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

    public int getExpLiveType() {
        return expLiveType;
    }

    public void setExpLiveType(int expLiveType) {
        this.expLiveType = expLiveType;
    }

    public boolean isPreK() {
        return preK;
    }

    public void setPreK(boolean preK) {
        this.preK = preK;
    }

    /**
     * The getters for list fields hand back the stored list itself, not a copy. Changes a caller
     * makes to the result show up in this entity and in any parcel written afterwards.
     */
    public List<String> getVideoPaths() {
        return videoPaths;
    }

    public void setVideoPaths(List<String> videoPaths) {
        this.videoPaths = videoPaths;
    }

    public String getSubmitUnderStandUrl() {
        return submitUnderStandUrl;
    }

    public void setSubmitUnderStandUrl(String submitUnderStandUrl) {
        this.submitUnderStandUrl = submitUnderStandUrl;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public ArrayList<LearnFeedBack> getLearnFeedback() {
        return learnFeedback;
    }

    public void setLearnFeedback(ArrayList<LearnFeedBack> learnFeedback) {
        this.learnFeedback = learnFeedback;
    }

    public String getRecommendClassUrl() {
        return recommendClassUrl;
    }

    public void setRecommendClassUrl(String recommendClassUrl) {
        this.recommendClassUrl = recommendClassUrl;
    }

    public String getPaidBannerInfoUrl() {
        return paidBannerInfoUrl;
    }

    public void setPaidBannerInfoUrl(String paidBannerInfoUrl) {
        this.paidBannerInfoUrl = paidBannerInfoUrl;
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

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public List<VideoQuestionEntity> getEvent() {
        return event;
    }

    public void setEvent(List<VideoQuestionEntity> event) {
        this.event = event;
    }

    public LiveExperienceEntity.LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveExperienceEntity.LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public AutoLive getAutoLive() {
        return autoLive;
    }

    public void setAutoLive(AutoLive autoLive) {
        this.autoLive = autoLive;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getIsArts() {
        return isArts;
    }

    public void setIsArts(int isArts) {
        this.isArts = isArts;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public List<String> getHostPath() {
        return hostPath;
    }

    public void setHostPath(List<String> hostPath) {
        this.hostPath = hostPath;
    }

    public String getExamPaperUrl() {
        return examPaperUrl;
    }

    public void setExamPaperUrl(String examPaperUrl) {
        this.examPaperUrl = examPaperUrl;
    }

    public String getTestPaperUrl() {
        return testPaperUrl;
    }

    public void setTestPaperUrl(String testPaperUrl) {
        this.testPaperUrl = testPaperUrl;
    }

    public String getSpeechEvalUrl() {
        return speechEvalUrl;
    }

    public void setSpeechEvalUrl(String speechEvalUrl) {
        this.speechEvalUrl = speechEvalUrl;
    }

    public String getGetSubjectiveTestResultUrl() {
        return getSubjectiveTestResultUrl;
    }

    public void setGetSubjectiveTestResultUrl(String getSubjectiveTestResultUrl) {
        this.getSubjectiveTestResultUrl = getSubjectiveTestResultUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Keeps the caller's ArrayList by reference. Later changes to that list also change this
     * entity.
     */
    public void setRoomChatCfgServerList(ArrayList<String> roomChatHosts) {
        this.roomChatCfgServerList = roomChatHosts;
    }

    public ArrayList<String> getRoomChatCfgServerList() {
        return roomChatCfgServerList;
    }

    public void setExpChatId(String expChatId) {
        this.expChatId = expChatId;
    }

    public String getExpChatId() {
        return expChatId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    // ===================================== 新手引导 start =====================================
    public boolean isNoviceGuide() {
        return isNoviceGuide;
    }

    public void setNoviceGuide(boolean noviceGuide) {
        isNoviceGuide = noviceGuide;
    }
    // ===================================== 新手引导 end =====================================

    public boolean isExpSciAi() {
        return isExpSciAi;
    }

    public void setExpSciAi(boolean expSciAi) {
        isExpSciAi = expSciAi;
    }

    public VideoSpeedEntity getSciAiEvent() {
        return sciAiEvent;
    }

    public void setSciAiEvent(VideoSpeedEntity sciAiEvent) {
        this.sciAiEvent = sciAiEvent;
    }

    public boolean getIsNewCourseWare() {
        return isNewCourseWare;
    }

    public void setIsNewCourseWare(boolean isNewCourseWare) {
        this.isNewCourseWare = isNewCourseWare;
    }

    public String getLiveTypeId() {
        return liveTypeId;
    }

    public void setLiveTypeId(String liveTypeId) {
        this.liveTypeId = liveTypeId;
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

    /**
     * Carries a time window and subject ids. The times are boxed Long values, so a missing time
     * can stay null instead of turning into 0.
     */
    public static class AutoLive implements Parcelable {
        /**
         * 开始时间
         */
        private Long startTime;
        /**
         * 结束时间
         */
        private Long endTime;
        /**
         * 当前系统时间
         */
        private Long nowTime;
        /**
         * 年级id
         */
        private String gradId;
        private String termId;
        /**
         * 学科id
         */
        private String subjectId;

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

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public Long getNowTime() {
            return nowTime;
        }

        public void setNowTime(Long nowTime) {
            this.nowTime = nowTime;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue puts a type tag before each value and writes null as its own tag.
            // writeLong would throw a NullPointerException when unboxing a null Long.
            dest.writeValue(this.startTime);
            dest.writeValue(this.endTime);
            dest.writeValue(this.nowTime);
            // The strings follow the three times in a fixed order that the Parcel constructor
            // below reads back one to one.
            dest.writeString(this.gradId);
            dest.writeString(this.termId);
            dest.writeString(this.subjectId);
        }

        public AutoLive() {
        }

        /**
         * Reads the six values in exactly the order writeToParcel wrote them. Each readValue
         * returns a Long, or null if null was written, and the cast keeps that null.
         */
        protected AutoLive(Parcel in) {
            this.startTime = (Long) in.readValue(Long.class.getClassLoader());
            this.endTime = (Long) in.readValue(Long.class.getClassLoader());
            this.nowTime = (Long) in.readValue(Long.class.getClassLoader());
            this.gradId = in.readString();
            this.termId = in.readString();
            this.subjectId = in.readString();
        }

        /**
         * Android rebuilds AutoLive through this creator. The outer entity reaches it indirectly
         * through readParcelable, which finds the class by the name written with the object.
         */
        public static final Parcelable.Creator<AutoLive> CREATOR = new Parcelable.Creator<AutoLive>() {
            @Override
            public AutoLive createFromParcel(Parcel source) {
                return new AutoLive(source);
            }

            @Override
            public AutoLive[] newArray(int size) {
                return new AutoLive[size];
            }
        };
    }

    /**
     * Holds two boxed Long times, two time strings and a teacher id. It is parceled with the same
     * tag-and-order scheme as AutoLive.
     */
    public static class LiveInfo implements Parcelable {
        private Long stime;
        private Long etime;
        private String start_time;
        private String end_time;
        private String teacherId;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public Long getStime() {
            return stime;
        }

        public void setStime(Long stime) {
            this.stime = stime;
        }

        public Long getEtime() {
            return etime;
        }

        public void setEtime(Long etime) {
            this.etime = etime;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // stime and etime use writeValue so that null survives; the three strings follow in
            // the order the constructor reads them.
            dest.writeValue(this.stime);
            dest.writeValue(this.etime);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
            dest.writeString(this.teacherId);
        }

        public LiveInfo() {
        }

        /**
         * Must mirror writeToParcel field for field. Swapping two readString calls would silently
         * swap start_time and end_time.
         */
        protected LiveInfo(Parcel in) {
            this.stime = (Long) in.readValue(Long.class.getClassLoader());
            this.etime = (Long) in.readValue(Long.class.getClassLoader());
            this.start_time = in.readString();
            this.end_time = in.readString();
            this.teacherId = in.readString();
        }

        /**
         * The outer constructor passes this class's loader to readParcelable, which then finds
         * this creator to build the instance.
         */
        public static final Creator<LiveExperienceEntity.LiveInfo> CREATOR = new Creator<LiveExperienceEntity.LiveInfo>() {
            @Override
            public LiveExperienceEntity.LiveInfo createFromParcel(Parcel source) {
                return new LiveExperienceEntity.LiveInfo(source);
            }

            @Override
            public LiveExperienceEntity.LiveInfo[] newArray(int size) {
                return new LiveExperienceEntity.LiveInfo[size];
            }
        };
    }

    /**
     * One feedback question: a title, an id, a default option and a map of option strings.
     */
    public static class LearnFeedBack implements Parcelable {

        /**
         * The key and value types are String, but their meaning is not defined here. The map is
         * copied through Java serialization when parceled.
         */
        private HashMap<String, String> options;

        private String title;

        private String defaultOption;

        private String id;

        public HashMap<String, String> getOptions() {
            return options;
        }

        public void setOptions(HashMap<String, String> options) {
            this.options = options;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDefaultOption() {
            return defaultOption;
        }

        public void setDefaultOption(String defaultOption) {
            this.defaultOption = defaultOption;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // HashMap is Serializable, so the whole map goes in as a single serialized object
            // ahead of the three strings.
            dest.writeSerializable(options);
            dest.writeString(this.title);
            dest.writeString(this.defaultOption);
            dest.writeString(this.id);
        }

        public LearnFeedBack() {
        }

        protected LearnFeedBack(Parcel in) {
            // The cast is unchecked. The serialized object is assumed to be the HashMap written by
            // writeToParcel, and no check is made on its entry types.
            options = (HashMap<String, String>) in.readSerializable();
            this.title = in.readString();
            this.defaultOption = in.readString();
            this.id = in.readString();
        }

        /**
         * Used directly by createTypedArrayList in the outer constructor, because writeTypedList
         * stores no class names.
         */
        public static final Parcelable.Creator<LearnFeedBack> CREATOR = new Parcelable.Creator<LearnFeedBack>() {
            @Override
            public LearnFeedBack createFromParcel(Parcel source) {
                return new LearnFeedBack(source);
            }

            @Override
            public LearnFeedBack[] newArray(int size) {
                return new LearnFeedBack[size];
            }
        };
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel's layout; the Parcel constructor reads the same sequence.
     * Nested parcelables get the same flags value this method received.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.expLiveType);
        dest.writeInt(this.liveType);
        dest.writeString(this.termId);
        dest.writeString(this.liveId);
        // A null event list is written as the count -1, and the reader turns it into an empty list
        // rather than null.
        dest.writeList(this.event);
        dest.writeParcelable(this.autoLive, flags);
        dest.writeString(this.speechEvalSubmitUrl);
        dest.writeString(this.submitCourseWareH5AnswerUseVoiceUrl);
        dest.writeString(this.interactUrl);
        dest.writeString(this.subjectiveSubmitUrl);
        dest.writeString(this.coursewareH5Url);
        dest.writeInt(this.pattern);
        // Booleans travel as single bytes. For example, true is written as 1 and read back as 1 !=
        // 0, which gives true; false is written as 0 and read back as false.
        dest.writeByte(this.isExpSciAi ? (byte) 1 : (byte) 0);
        dest.writeString(this.paidBannerInfoUrl);
        dest.writeString(this.recommendClassUrl);
        // writeTypedList writes each item through its own writeToParcel without any class name. A
        // null list becomes the count -1.
        dest.writeTypedList(this.learnFeedback);
        dest.writeParcelable(this.sciAiEvent, flags);
        dest.writeString(this.examUrl);
        dest.writeString(this.submitUnderStandUrl);
        dest.writeByte(this.isNewCourseWare ? (byte) 1 : (byte) 0);
        dest.writeString(this.halfBodyH5Url);
        dest.writeInt(this.hbTime);
        dest.writeString(this.visitTimeUrl);
        dest.writeString(this.liveTypeId);
        dest.writeInt(this.protocol);
        dest.writeString(this.fileId);
        // Both string lists here and below use writeStringList, and createStringArrayList turns a
        // count of -1 back into null.
        dest.writeStringList(this.videoPaths);
        dest.writeByte(this.preK ? (byte) 1 : (byte) 0);
        dest.writeString(this.classId);
        dest.writeParcelable(this.liveInfo, flags);
        dest.writeInt(this.isArts);
        dest.writeString(this.videoPath);
        dest.writeStringList(this.hostPath);
        dest.writeString(this.examPaperUrl);
        dest.writeString(this.testPaperUrl);
        dest.writeString(this.speechEvalUrl);
        dest.writeString(this.getSubjectiveTestResultUrl);
        dest.writeString(this.id);
        dest.writeStringList(this.roomChatCfgServerList);
        dest.writeString(this.expChatId);
        dest.writeString(this.sex);
        dest.writeByte(this.isNoviceGuide ? (byte) 1 : (byte) 0);
    }

    public LiveExperienceEntity() {
    }

    /**
     * Reads fields in the same sequence that writeToParcel wrote them. A single missing or extra
     * read shifts every later field, for example putting a URL string where an int is expected.
     */
    protected LiveExperienceEntity(Parcel in) {
        this.expLiveType = in.readInt();
        this.liveType = in.readInt();
        this.termId = in.readString();
        this.liveId = in.readString();
        // readList adds items to an existing list, so the list is created first. If null was
        // written, the count is -1, the loop adds nothing, and event ends up as an empty list.
        this.event = new ArrayList<VideoQuestionEntity>();
        in.readList(this.event, VideoQuestionEntity.class.getClassLoader());
        // The AutoLive class loader lets readParcelable find that class and its CREATOR. A null
        // that was written comes back as null.
        this.autoLive = in.readParcelable(AutoLive.class.getClassLoader());
        this.speechEvalSubmitUrl = in.readString();
        this.submitCourseWareH5AnswerUseVoiceUrl = in.readString();
        this.interactUrl = in.readString();
        this.subjectiveSubmitUrl = in.readString();
        this.coursewareH5Url = in.readString();
        this.pattern = in.readInt();
        this.isExpSciAi = in.readByte() != 0;
        this.paidBannerInfoUrl = in.readString();
        this.recommendClassUrl = in.readString();
        // Uses LearnFeedBack.CREATOR for each element, matching writeTypedList. A count of -1
        // gives null.
        this.learnFeedback = in.createTypedArrayList(LearnFeedBack.CREATOR);
        this.sciAiEvent = in.readParcelable(VideoSpeedEntity.class.getClassLoader());
        this.examUrl = in.readString();
        this.submitUnderStandUrl = in.readString();
        this.isNewCourseWare = in.readByte() != 0;
        this.halfBodyH5Url = in.readString();
        this.hbTime = in.readInt();
        this.visitTimeUrl = in.readString();
        this.liveTypeId = in.readString();
        this.protocol = in.readInt();
        this.fileId = in.readString();
        // createStringArrayList gives a new ArrayList, or null when the count is -1.
        this.videoPaths = in.createStringArrayList();
        this.preK = in.readByte() != 0;
        this.classId = in.readString();
        this.liveInfo = in.readParcelable(LiveExperienceEntity.LiveInfo.class.getClassLoader());
        this.isArts = in.readInt();
        this.videoPath = in.readString();
        this.hostPath = in.createStringArrayList();
        this.examPaperUrl = in.readString();
        this.testPaperUrl = in.readString();
        this.speechEvalUrl = in.readString();
        this.getSubjectiveTestResultUrl = in.readString();
        this.id = in.readString();
        this.roomChatCfgServerList = in.createStringArrayList();
        this.expChatId = in.readString();
        this.sex = in.readString();
        // This is the last value read, and it matches the last byte written. Anything placed after
        // it in writeToParcel must also be read here.
        this.isNoviceGuide = in.readByte() != 0;
    }

    /**
     * Android rebuilds the entity from a parcel through this creator. newArray supplies correctly
     * typed arrays when entities are parceled as an array.
     */
    public static final Parcelable.Creator<LiveExperienceEntity> CREATOR = new Parcelable.Creator<LiveExperienceEntity>() {
        @Override
        public LiveExperienceEntity createFromParcel(Parcel source) {
            return new LiveExperienceEntity(source);
        }

        @Override
        public LiveExperienceEntity[] newArray(int size) {
            return new LiveExperienceEntity[size];
        }
    };

}
