/*
 * Holds one locally stored video section as a row of the xUtils table local_video_section_entity.
 * Fields marked with @Column are mapped to columns, and the rest live only in memory. Most members
 * are plain accessors. Two getters derive their results instead of returning a field:
 * getPalyVideoTypde picks a type from the course id, and getvTradeId rebuilds a hyphen-joined key
 * from the live, teacher, section and course ids each time it is called. fetchHashMapVideoQuestion
 * turns the attached question list into a map keyed by insert time.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import com.evrirex.common.base.BaseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地视频的小节实体
 */
@Table(name = "local_video_section_entity")
public class LocalVideoSectionEntity extends BaseEntity {

	/**
	 * Public and not a column, so it is never loaded from the table. When it is set, getvTradeId
	 * reads the course id from this chapter instead of from vCourseID.
	 */
	public LocalVideoChapterEntity mLoalVideoChapterEntity;// 关联的视频章节实体
	/**
	 * Starts as an empty list, not null. setLstVideoQuestionEntity can replace it with any list,
	 * including null, and fetchHashMapVideoQuestion guards against that.
	 */
	private List<VideoQuestionEntity> lstVideoQuestion = new ArrayList<VideoQuestionEntity>();// 互动题信息
	/**
	 * 小节id
	 */
	@Column(name = "vsection_id")
	private String vSectionID;

	/**
	 * 小節名稱
	 */
	@Column(name = "vsection_name")
	private String vSectionName;

	/**
	 * 小节视频动态路径
	 */
	@Column(name = "vsection_path")
	private String vSectionPath;

	/**
	 * 小节视频播放完成状态
	 */
	@Column(name = "vsection_isfinished")
	private boolean vSectionIsFinished;

	/**
	 * 章节id
	 */
	@Column(name = "vchapter_id")
	private String vChapterID;

	/**
	 * 课程id
	 */
	@Column(name = "vcourse_id")
	private String vCourseID;

	/**
	 * 学生课程id
	 */
	@Column(name = "vstu_course_id")
	private String vStuCourseID;

	/**
	 * 是否已经看过视频状态值
	 */
	@Column(name = "vis_played")
	private String vIsPlayed;

	/**
	 * 视频加密串
	 */
	@Column(name = "vsection_key")
	private String vSectionKey;

	/**
	 * 直播视频的回放时间
	 */
	@Column(name = "vlivevideo_time")
	private String vLiveVideoTime;

	/**
	 * 当前直播视频小节是否正在是播放中标记
	 */
	@Column(name = "vislivevideo_play")
	private int vIsLiveVideoPlay;

	/**
	 * 判断是否已经下载
	 */
	@Column(name = "vis_download")
	private int isVDownLoad;

	/**
	 * 视频下载路径
	 */
	@Column(name = "vdownload_path")
	private String vDownLoadPath;

	/**
	 * 是否删除
	 */
	@Column(name = "vis_delete")
	private int isVDelete;

	/**
	 * 数据库的id
	 **/
	@Column(name = "vlocal_sectionid")
	private String vLocalSectionId;

	/**
	 * 视频是否有效期内
	 */
	private boolean isQuality;

	/**
	 * 交互日志信息
	 */
	private String interactiveLog;

	/** 当前列表中播放的行号 */
	private int currentRowPosition;

	/**
	 * 最后一播放的时间
	 */
	@Column(name = "vsection_last_play_time")
	private String vSectionLastPlayTime;
	/**
	 * 视频小节名称是否显示0显示1不显示
	 */
	@Column(name = "vsection_showname")
	private int showName;
	/**
	 * webpath路径
	 */
	@Column(name = "video_webpath")
	private String videoWebPath;

	/**
	 * 是否加密 0为xes加密 1为直播视频加密
	 */
	@Column(name = "vlive_type")
	private int vLiveType;
	/**
	 * 教师id
	 */
	@Column(name = "vteacher_id")
	private String vteacherId;

	/**
	 * 直播id
	 */
	@Column(name = "vlive_id")
	private String vLiveId;

	/**
	 * 判断是普通视频还是活动视频acLive=>活动视频
	 */
	private String palyVideoTypde;
	/**
	 * 自定义的唯一标识串
	 */
	private String vTradeId;
	/**
	 * 计算当前播放的时间
	 */
	private int vCourseSendPlayVideoTime;
	/**
	 * 学生直播视频间隔发送给服务器的时间
	 */
	@Column(name = "visit_time_key")
	private String visitTimeKey;

	@Column(name = "planPattern")
	private int planPattern;

	@Column(name = "remark")
	private String remark;

	@Column(name = "addition")
	private String addition;

	/**
	 * The column names do not follow one pattern: logicChapterId maps to chapter_logic_id but
	 * logicSectionId maps to section_logic_id. Raw queries against the table must use the
	 * annotated names.
	 */
	@Column(name = "chapter_logic_id")
	private String logicChapterId;

	@Column(name = "chapter_section_id")
	private String chapterSectionId;

	@Column(name = "section_logic_id")
	private String logicSectionId;

	@Column(name = "chapter_name")
	private String chapterName;

	@Column(name = "class_id")
	private String classId;

	@Column(name = "team_id")
	private String teamId;

	@Column(name = "education_stage")
	private String educationStage;

	/**
	 * Stored under the column get_info, not under the field name.
	 */
	@Column(name = "get_info")
	private String getInfoStr;

	/**
	 * 视频文件的总大小
	 */
	private long totalsize;

	@Column(name = "is_mul")
	private int isMul;

	/**
	 * 是否有导学
	 */
	@Column(name = "is_tutor")
	private String isTutor;

	/**
	 * 是否有导学
	 */
	@Column(name = "have_tutor")
	private String haveTutor;

	@Column(name = "encrypt_info")
	private String encryptInfo;

	@Column(name = "fid")
	private String fid;

	long expiredTime = 0;

	public int getPlanPattern() {
		return planPattern;
	}

	public void setPlanPattern(int planPattern) {
		this.planPattern = planPattern;
	}

	public String getInteractiveLog() {
		return interactiveLog;
	}

	public void setInteractiveLog(String interactiveLog) {
		this.interactiveLog = interactiveLog;
	}

	public boolean isQuality() {
		return isQuality;
	}

	public void setQuality(boolean isQuality) {
		this.isQuality = isQuality;
	}

	public String getvSectionLastPlayTime() {
		return vSectionLastPlayTime;
	}

	public void setvSectionLastPlayTime(String vSectionLastPlayTime) {
		this.vSectionLastPlayTime = vSectionLastPlayTime;
	}

	public String getvSectionID() {
		return vSectionID;
	}

	public void setvSectionID(String vSectionID) {
		this.vSectionID = vSectionID;
	}

	public String getvSectionName() {
		return vSectionName;
	}

	public void setvSectionName(String vSectionName) {
		this.vSectionName = vSectionName;
	}

	public String getvSectionPath() {
		return vSectionPath;
	}

	public void setvSectionPath(String vSectionPath) {
		this.vSectionPath = vSectionPath;
	}

	public boolean isvSectionIsFinished() {
		return vSectionIsFinished;
	}

	public void setvSectionIsFinished(boolean vSectionIsFinished) {
		this.vSectionIsFinished = vSectionIsFinished;
	}

	public String getvChapterID() {
		return vChapterID;
	}

	public void setvChapterID(String vChapterID) {
		this.vChapterID = vChapterID;
	}

	public String getAddition() {
		return addition;
	}

	public void setAddition(String addition) {
		this.addition = addition;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getvStuCourseID() {
		return vStuCourseID;
	}

	public void setvStuCourseID(String vStuCourseID) {
		this.vStuCourseID = vStuCourseID;
	}

	/**
	 * Only a position held in memory; it is not persisted and is 0 on a freshly loaded entity.
	 */
	public int getCurrentRowPosition() {
		return currentRowPosition;
	}

	public void setCurrentRowPosition(int currentRowPosition) {
		this.currentRowPosition = currentRowPosition;
	}

	/**
	 * Returns the held list itself, so changes made by the caller change this entity. It is null
	 * if the setter was given null.
	 */
	public List<VideoQuestionEntity> getLstVideoQuestion() {
		return lstVideoQuestion;
	}

	/**
	 * 填充互动题
	 */
	public HashMap<Integer, VideoQuestionEntity> fetchHashMapVideoQuestion() {
		// A new map is built on every call, so changes to it do not reach lstVideoQuestion.
		HashMap<Integer, VideoQuestionEntity> hashMap = new HashMap<Integer, VideoQuestionEntity>();
		// A null or empty list yields an empty map rather than null, so callers can iterate the
		// result without a check.
		if (lstVideoQuestion == null || lstVideoQuestion.size() == 0){
			return hashMap;
		}
		// Keys come from getvQuestionInsretTime. Questions that share an insert time collapse, and
		// the later one in the list wins. For example, times 30, 60 and 60 give a map of two
		// entries, holding the third question under key 60.
		for (VideoQuestionEntity videoQuestionEntity : lstVideoQuestion) {
			hashMap.put(videoQuestionEntity.getvQuestionInsretTime(), videoQuestionEntity);
		}
		return hashMap;
	}

	/**
	 * The name differs from the getter (it ends in Entity). The reference is stored as given, with
	 * no copy and no null check.
	 */
	public void setLstVideoQuestionEntity(List<VideoQuestionEntity> lstQuestion) {
		this.lstVideoQuestion = lstQuestion;
	}

	public int getShowName() {
		return showName;
	}

	public void setShowName(int showName) {
		this.showName = showName;
	}

	public int getIsVDownLoad() {
		return isVDownLoad;
	}

	public void setIsVDownLoad(int isVDownLoad) {
		this.isVDownLoad = isVDownLoad;
	}

	public String getvDownLoadPath() {
		return vDownLoadPath;
	}

	public void setvDownLoadPath(String vDownLoadPath) {
		this.vDownLoadPath = vDownLoadPath;
	}

	public int getIsVDelete() {
		return isVDelete;
	}

	public void setIsVDelete(int isVDelete) {
		this.isVDelete = isVDelete;
	}

	public String getvLocalSectionId() {
		return vLocalSectionId;
	}

	public void setvLocalSectionId(String vLocalSectionId) {
		this.vLocalSectionId = vLocalSectionId;
	}

	public String getvCourseID() {
		return vCourseID;
	}

	public void setvCourseID(String vCourseID) {
		this.vCourseID = vCourseID;
	}

	public String getvIsPlayed() {
		return vIsPlayed;
	}

	public void setvIsPlayed(String vIsPlayed) {
		this.vIsPlayed = vIsPlayed;
	}

	public String getvSectionKey() {
		return vSectionKey;
	}

	public void setvSectionKey(String vSectionKey) {
		this.vSectionKey = vSectionKey;
	}

	public String getvLiveVideoTime() {
		return vLiveVideoTime;
	}

	public void setvLiveVideoTime(String vLiveVideoTime) {
		this.vLiveVideoTime = vLiveVideoTime;
	}

	public int getvIsLiveVideoPlay() {
		return vIsLiveVideoPlay;
	}

	public void setvIsLiveVideoPlay(int vIsLiveVideoPlay) {
		this.vIsLiveVideoPlay = vIsLiveVideoPlay;
	}

	public String getVideoWebPath() {
		return videoWebPath;
	}

	public void setVideoWebPath(String videoWebPath) {
		this.videoWebPath = videoWebPath;
	}

	public int getvLiveType() {
		return vLiveType;
	}

	public void setvLiveType(int vLiveType) {
		this.vLiveType = vLiveType;
	}

	public String getVteacherId() {
		return vteacherId;
	}

	public void setVteacherId(String vteacherId) {
		this.vteacherId = vteacherId;
	}

	public String getvLiveId() {
		return vLiveId;
	}

	public void setvLiveId(String vLiveId) {
		this.vLiveId = vLiveId;
	}

	/**
	 * The value from setPalyVideoTypde is only a fallback, because a matching course id overrides
	 * it. For example, vCourseID "ac12" returns "ac" even after setPalyVideoTypde("x"). The
	 * contains checks are case-sensitive, so "AC12" falls through to the stored value.
	 */
	public String getPalyVideoTypde() {
		// A null vCourseID returns the stored type. The "ac" check runs first, so an id containing
		// both "ac" and "lpb" yields "ac". The stored type is returned only when neither substring
		// is present.
		if (vCourseID == null) {
			return palyVideoTypde;
		}
		if (vCourseID.contains("ac")) {
			return "ac";
		} else if (vCourseID.contains("lpb")) {
			return "lpb";
		}
		return palyVideoTypde;
	}

	public void setPalyVideoTypde(String palyVideoTypde) {
		this.palyVideoTypde = palyVideoTypde;
	}

	/**
	 * Fields are appended in a fixed order, and a null String field is written as the text "null".
	 * For example, vLiveType 1, teacher "t9", live "L5", section "s2" and course "lpb77" give
	 * "1-t9-L5-s2-77-1".
	 */
	public String getvTradeId() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(vLiveType);
		stringBuffer.append("-");
		stringBuffer.append(vteacherId);
		stringBuffer.append("-");
		stringBuffer.append(vLiveId);
		stringBuffer.append("-");
		stringBuffer.append(vSectionID);
		// The linked chapter takes precedence over this entity's own vCourseID. When the chapter
		// is present, its getvCourseID must be non-null, because contains is called on it
		// directly.
		if (mLoalVideoChapterEntity != null) {
			stringBuffer.append("-");
			if (mLoalVideoChapterEntity.getvCourseID().contains("lpb")){
				// substring(3) drops the first three characters of any id that contains "lpb". For
				// "lpb77" this leaves "77".
				stringBuffer.append(mLoalVideoChapterEntity.getvCourseID().substring(3));
			}else{
				stringBuffer.append(mLoalVideoChapterEntity.getvCourseID());
			}
			
		} else if (vCourseID != null) {
			stringBuffer.append("-");
			if (vCourseID.contains("lpb")){
				stringBuffer.append(vCourseID.substring(3));
			}else{
				stringBuffer.append(vCourseID);
			}
		}
		// The trailing "-1" is appended in every case, after the optional course part.
		stringBuffer.append("-");
		stringBuffer.append("1");
		// The result is cached in the field, so a value passed to setvTradeId is replaced the next
		// time this getter runs.
		vTradeId = stringBuffer.toString();
		return vTradeId;
	}

	public void setvTradeId(String vTradeId) {
		this.vTradeId = vTradeId;
	}

	public String getVisitTimeKey() {
		return visitTimeKey;
	}

	public void setVisitTimeKey(String visitTimeKey) {
		this.visitTimeKey = visitTimeKey;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getEducationStage() {
		return educationStage;
	}

	public void setEducationStage(String educationStage) {
		this.educationStage = educationStage;
	}

	public int getIsMul() {
		return isMul;
	}

	public void setIsMul(int isMul) {
		this.isMul = isMul;
	}

	public String getGetInfoStr() {
		return getInfoStr;
	}

	public void setGetInfoStr(String getInfoStr) {
		this.getInfoStr = getInfoStr;
	}

	public int getvCourseSendPlayVideoTime() {
		return vCourseSendPlayVideoTime;
	}

	public void setvCourseSendPlayVideoTime(int vCourseSendPlayVideoTime) {
		this.vCourseSendPlayVideoTime = vCourseSendPlayVideoTime;
	}

	public long getTotalsize() {
		return totalsize;
	}

	public void setTotalsize(long totalsize) {
		this.totalsize = totalsize;
	}

	public String getIsTutor() {
		return isTutor;
	}

	public void setIsTutor(String isTutor) {
		this.isTutor = isTutor;
	}

	public String getHaveTutor() {
		return haveTutor;
	}

	public void setHaveTutor(String haveTutor) {
		this.haveTutor = haveTutor;
	}

	public long getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(long expiredTime) {
		this.expiredTime = expiredTime;
	}

	public String getLogicSectionId() {
		return logicSectionId;
	}

	public void setLogicSectionId(String logicSectionId) {
		this.logicSectionId = logicSectionId;
	}

	public String getChapterSectionId() {
		return chapterSectionId;
	}

	public void setChapterSectionId(String chapterSectionId) {
		this.chapterSectionId = chapterSectionId;
	}

	public String getLogicChapterId() {
		return logicChapterId;
	}

	public void setLogicChapterId(String logicChapterId) {
		this.logicChapterId = logicChapterId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getEncryptInfo() {
		return encryptInfo;
	}

	public void setEncryptInfo(String encryptInfo) {
		this.encryptInfo = encryptInfo;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}
}
