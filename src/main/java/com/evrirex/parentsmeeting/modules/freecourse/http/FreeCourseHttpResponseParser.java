/*
 * Turns the JSON bodies of free-course replies into filter entries, course lists and a filled
 * video course tree. Every method builds its result step by step inside one try block; any
 * exception, such as a missing key read with getJSONArray or getString, is logged through
 * MobAgent.httpResponseParserError and the partly built result is returned. Keys read with optInt
 * or optString fall back to 0 or empty text instead of failing. The two
 * freeCourseEntityQueryParser overloads differ by taking an AtomicInteger for the total or a topic
 * id. The video parser writes into the entity it is given.
 */
package com.evrirex.parentsmeeting.modules.freecourse.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseEntity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseFilterSubjectEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 免费课程的解析类
 * */
public class FreeCourseHttpResponseParser extends HttpResponseParser{
	
	/**
	 * 获取筛选条件数据解析
	 * */
	public List<DataFilterEntity> freeCourseFilterListParser(ResponseEntity responseEntity){
		// One entry per grade; if parsing fails, the grades added before the failure are still
		// returned.
		List<DataFilterEntity> mLstGradeFeeCourseFilter = new ArrayList<DataFilterEntity>();
		try{
			// The cast expects a JSON object; a null body or another type throws here and ends in
			// the catch with an empty list.
			JSONObject jsonObject = (JSONObject)responseEntity.getJsonObject();
			
			JSONArray jsonArray = jsonObject.getJSONArray("grade");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject gradeSubjectJson = jsonArray.getJSONObject(i);
				DataFilterEntity filterEntity = new DataFilterEntity();
				// optInt gives 0 when gradeId is missing or not a number, so that grade's value
				// becomes "0".
				filterEntity.setValue(gradeSubjectJson.optInt("gradeId") + "");
				filterEntity.setTitle(gradeSubjectJson.optString("gradeName"));
				
				// A grade without subjectList throws, which drops that grade and stops the whole
				// parse.
				JSONArray lstSubjectJsonArray = gradeSubjectJson.getJSONArray("subjectList");
				for (int k = 0; k < lstSubjectJsonArray.length(); k++) {
					JSONObject subjectJSON = lstSubjectJsonArray.getJSONObject(k);
					FreeCourseFilterSubjectEntity subjectEntity = new FreeCourseFilterSubjectEntity();
					subjectEntity.setSubjectID(subjectJSON.optInt("subjectId")+"");
					subjectEntity.setSubjectName(subjectJSON.optString("subjectName"));
					// Subjects become children of their grade, giving a two-level grade and
					// subject filter.
					filterEntity.getLstFilterEntity().add(subjectEntity);
				}
				mLstGradeFeeCourseFilter.add(filterEntity);
			}
		}catch(Exception e){
			MobAgent.httpResponseParserError(TAG, "themCourseFilterListParser", e.getMessage());
		}
		return mLstGradeFeeCourseFilter;
	}

	/**
	 * 查询课程列表数据解析
	 * */
	public List<FreeCourseEntity> freeCourseEntityQueryParser(ResponseEntity responseEntity, AtomicInteger total, String requestGradeID, String requestSubjectID){
		// Returns an empty list when the body or courseList is missing.
		List<FreeCourseEntity> lstFreeCourse = new ArrayList<FreeCourseEntity>();
		try {
			JSONObject jsonObject = (JSONObject)responseEntity.getJsonObject();
			JSONArray courseListJsonArray = jsonObject.getJSONArray("courseList");
			// The total is set before the loop, so it holds even if a later course fails; if
			// courseList is missing, getJSONArray throws first and the total is left unchanged.
			total.set(jsonObject.optInt("total"));
			
			for (int i = 0; i < courseListJsonArray.length(); i++) {
				JSONObject jsonObjectCourse = courseListJsonArray.getJSONObject(i);
				FreeCourseEntity courseEntity = new FreeCourseEntity();
				courseEntity.setCourseId(jsonObjectCourse.optString("id"));
				courseEntity.setCourseName(jsonObjectCourse.optString("name"));
				courseEntity.setSubjectName(jsonObjectCourse.optString("subject_name"));
				// Grade and subject come from the request arguments, not the reply, so every
				// course on one page gets the same pair.
				courseEntity.setGradeId(requestGradeID);
				courseEntity.setSubjectId(requestSubjectID);
				
				// A course without a teacher array throws and ends the parse; the courses before
				// it are kept.
				JSONArray teacherJSONArray = jsonObjectCourse.getJSONArray("teacher");
				for (int j = 0; j < teacherJSONArray.length(); j++) {
					JSONObject teacherJSON = teacherJSONArray.getJSONObject(j);
					FreeCourseEntity.TeacherGroupEntity teacherEntity = new FreeCourseEntity.TeacherGroupEntity(teacherJSON.optString("teacherImg"), teacherJSON.optString("teacherName"));
					courseEntity.getLstTeacherGroup().add(teacherEntity);
				}
				lstFreeCourse.add(courseEntity);
			}
		} catch (Exception e) {
			MobAgent.httpResponseParserError(TAG, "freeCourseEntityQueryParser", e.getMessage());
		}
		return lstFreeCourse;
	}

	/**
	 * 查询Topic课程列表数据解析
	 * */
	public List<FreeCourseEntity> freeCourseEntityQueryParser(ResponseEntity responseEntity, String requestGradeID, String requestSubjectID, String toppic){
		List<FreeCourseEntity> lstFreeCourse = new ArrayList<FreeCourseEntity>();
		try {
			JSONObject jsonObject = (JSONObject)responseEntity.getJsonObject();
			// Topic replies hold their courses under list rather than courseList.
			JSONArray courseListJsonArray = jsonObject.getJSONArray("list");
			jsonObject.optInt("total");

			for (int i = 0; i < courseListJsonArray.length(); i++) {
				JSONObject jsonObjectCourse = courseListJsonArray.getJSONObject(i);
				FreeCourseEntity courseEntity = new FreeCourseEntity();
				courseEntity.setCourseId(jsonObjectCourse.optString("id"));
				courseEntity.setCourseName(jsonObjectCourse.optString("name"));
				courseEntity.setSubjectName(jsonObjectCourse.optString("subject_name"));
				courseEntity.setGradeId(requestGradeID);
				courseEntity.setSubjectId(requestSubjectID);
				// Only a lock value of 2 marks a course locked; 0, 1, a missing key or anything
				// else counts as unlocked.
				courseEntity.setLock((jsonObjectCourse.optInt("lock") == 2));
				// Every course on the page is tagged with the caller's topic id.
				courseEntity.setTopicId(toppic);

				JSONArray teacherJSONArray = jsonObjectCourse.getJSONArray("teacher");
				for (int j = 0; j < teacherJSONArray.length(); j++) {
					JSONObject teacherJSON = teacherJSONArray.getJSONObject(j);
					FreeCourseEntity.TeacherGroupEntity teacherEntity = new FreeCourseEntity.TeacherGroupEntity(teacherJSON.optString("teacherImg"), teacherJSON.optString("teacherName"));
					courseEntity.getLstTeacherGroup().add(teacherEntity);
				}
				lstFreeCourse.add(courseEntity);
			}
		} catch (Exception e) {
			MobAgent.httpResponseParserError(TAG, "freeCourseEntityQueryParser", e.getMessage());
		}
		return lstFreeCourse;
	}
	
	/**
	 * 获取视频课程ID列表
	 * @param data 要填充的课程数据
	 * **/
	public VideoCourseEntity videoFreeCourseVideoListParser(VideoCourseEntity data, ResponseEntity responseEntity){
		// Works on the caller's object and returns that same object, except when the body is null.
		VideoCourseEntity mVideoCourseEntity = data;
		try{
			JSONObject mJsonObject = (JSONObject)responseEntity.getJsonObject();
			// A null body returns null and leaves the passed entity untouched; a body of another
			// type throws at the cast and returns the entity unchanged.
			if (mJsonObject == null) {
				return null;
			}

			// Old chapters are cleared before refilling, so a repeat call does not stack them; a
			// later failure leaves only the chapters added so far.
			mVideoCourseEntity.getLstVideoChapter().clear();
			mVideoCourseEntity.setvCourseName(mJsonObject.optString("course_name"));
			mVideoCourseEntity.setvCourseDescription(mJsonObject.optString("description"));
			mVideoCourseEntity.setvClickNum(mJsonObject.optInt("clickNum"));
			// Falls back to 180 only when hbTime is absent or JSON null; a non-numeric value makes
			// getInt throw.
			mVideoCourseEntity.setvCourseSendPlayVideoTime(!mJsonObject.isNull("hbTime") ? mJsonObject.getInt("hbTime") : 180);
			
			JSONArray mJSONArrayTeacher = mJsonObject.getJSONArray("teachers");
			for (int i = 0; i < mJSONArrayTeacher.length(); i++) {
				JSONObject jsonObject2 = mJSONArrayTeacher.getJSONObject(i);
				String teacherDescription = jsonObject2.getString("teacher_name");
				// The description and the name arguments are both filled from teacher_name.
				mVideoCourseEntity.setAddCourseTeacherData(jsonObject2.getString("teacher_img"),teacherDescription,jsonObject2.getString("teacher_name"));
			
			}
			
			// optJSONArray returns null for a missing chapterList; length() then throws into the
			// catch, leaving the entity with no chapters.
			JSONArray mJSONArrayChapter = mJsonObject.optJSONArray("chapterList");

			for (int j = 0; j < mJSONArrayChapter.length(); j++) {
				// 添加Chapter_列表数据
				JSONObject mChapterJsonObject = mJSONArrayChapter.getJSONObject(j);
				VideoChapterEntity mVideoChapterEntity = new VideoChapterEntity();
				String chapterID = mChapterJsonObject.optString("chapterId");
				mVideoChapterEntity.setvChapterID(chapterID);
				mVideoChapterEntity.setvChapterName(mChapterJsonObject.optString("name"));
				// Chapter numbers are padded to two digits: the first chapter named Intro shows as
				// 01 Intro, the tenth as 10 and its name.
				mVideoChapterEntity.setShowName(new StringBuilder().append(((j+1)<10)?("0"+(j+1)):((j+1)+"")).append(" ").append(mVideoChapterEntity.getvChapterName()).toString());
				// The course id comes from the entity already set by the caller, not from this
				// reply.
				mVideoChapterEntity.setvCourseID(mVideoCourseEntity.getvCourseID());
				// Chapters point back to the course, and sections to their chapter, so the tree
				// can be walked in both directions.
				mVideoChapterEntity.mVideoCourseEntity = mVideoCourseEntity;
				
				JSONArray mSectionJSONArray = mChapterJsonObject.optJSONArray("sectionList");
				// A chapter without sectionList is still added, just with no sections.
				if (mSectionJSONArray != null) {
					for (int k = 0; k < mSectionJSONArray.length(); k++) {
						JSONObject mVideoSectionJSON = mSectionJSONArray.getJSONObject(k);
						VideoSectionEntity mVideoSectionEntity = new VideoSectionEntity();
						
						// The first section of the first chapter becomes the current play
						// position; if chapter 0 has no sections, none is set.
						if (j == 0 && k == 0) {
							mVideoCourseEntity.setCurrentPlayerSectionID(mVideoSectionJSON.optString("sectionId"));
							mVideoCourseEntity.setCurrentPlayerChapterID(chapterID);
						}
						
						mVideoSectionEntity.setvCoursseID(mVideoCourseEntity.getvCourseID());
						mVideoSectionEntity.setIsCheckOnLocal(true);
						mVideoSectionEntity.setvCoursseName(mVideoCourseEntity.getvCourseName());
						mVideoSectionEntity.setvChapterName(mVideoChapterEntity.getvChapterName());
						mVideoSectionEntity.setvChapterID(chapterID);
						mVideoSectionEntity.setvSectionID(mVideoSectionJSON.optString("sectionId"));
						mVideoSectionEntity.setvSectionName(mVideoSectionJSON.optString("sectionName"));
						// Section numbers restart at 1 in each chapter.
						mVideoSectionEntity.setShowName(""+(k+1));
						mVideoSectionEntity.setvStuCourseID(mVideoCourseEntity.getvStuCourseID());
						// Key has the form 0-courseId-chapterId-sectionId, e.g. 0-12-3-45;
						// getString throws when sectionId is missing, unlike optString above, so
						// this chapter is dropped and parsing stops.
						mVideoSectionEntity.setVisitTimeKey(new StringBuffer().append(0).append("-").append(mVideoCourseEntity.getvCourseID()).append("-").append(chapterID).append("-").append(mVideoSectionJSON.getString("sectionId")).toString());
						mVideoSectionEntity.mVideoChapterEntity = mVideoChapterEntity;
						mVideoChapterEntity.getLstVideoSection().add(mVideoSectionEntity);
					}
				}
				// A chapter is added only after all of its sections have parsed.
				mVideoCourseEntity.getLstVideoChapter().add(mVideoChapterEntity);
			}
		}catch(Exception e){
			MobAgent.httpResponseParserError(TAG, "videoFreeCourseVideoListParser", e.getMessage());
		}
		// After a failure this returns the partly filled entity, not null.
		return mVideoCourseEntity;
	}
	
}
