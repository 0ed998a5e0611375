package com.evrirex.parentsmeeting.modules.downLoad.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LargeClassVideoPathEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Parses the replies of the download module. The course and playback lists and the gold/question
 * reply come from the same endpoints as the study centre's, so their parsing is the study
 * centre's; the download lists, the line-course map, the big-live video paths and the stored
 * questions are parsed here.
 */
public class DownLoadHttpResponseParser extends CourseHttpResponseParser {
    private static final String TAG = "DownLoadHttpResponseParser";

    /**
     * The download list of a recorded course: chapters with their sections, as in the course's
     * video list.
     */
    public VideoCourseEntity parseDownloadRecordList(VideoCourseEntity bean, ResponseEntity responseEntity) {
        return videoCourseVideoListParser(bean, responseEntity);
    }

    /**
     * The playback list of a live course (liveCourseStudy): one chapter per playback, as in the
     * study centre's playback list.
     */
    public VideoCourseEntity parseLiveCourseList(ResponseEntity responseEntity, VideoCourseEntity bean) {
        return videoLivePlayBackVideoListParser(bean, responseEntity);
    }

    /**
     * The download list of a new recorded course: the playback list, where every item also
     * carries the file id ("fid") its video address is asked for.
     */
    public VideoCourseEntity parseNewRecordCourseList(ResponseEntity responseEntity, VideoCourseEntity bean) {
        VideoCourseEntity courseEntity = videoLivePlayBackVideoListParser(bean, responseEntity);
        if (courseEntity == null) {
            return null;
        }
        try {
            JSONObject responseJsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray chapterJsonArray = responseJsonObject.optJSONArray("chapterLists");
            Map<String, String> fids = new HashMap<>();
            if (chapterJsonArray != null) {
                for (int i = 0; i < chapterJsonArray.length(); i++) {
                    JSONObject item = chapterJsonArray.getJSONObject(i);
                    fids.put(item.optString("id"), item.optString("fid"));
                }
            }
            for (VideoChapterEntity chapterEntity : courseEntity.getLstVideoChapter()) {
                for (VideoSectionEntity sectionEntity : chapterEntity.getLstVideoSection()) {
                    String fid = fids.get(sectionEntity.getvSectionID());
                    if (!TextUtils.isEmpty(fid)) {
                        sectionEntity.setFileId(fid);
                    }
                }
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parseNewRecordCourseList", e.getMessage());
        }
        return courseEntity;
    }

    /**
     * The courses the student still studies: line course id to its out-of-date value.
     */
    public Map<String, Integer> stuLearnCoursesParser(ResponseEntity responseEntity) {
        Map<String, Integer> map = new HashMap<>();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject != null) {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, jsonObject.optInt(key));
                }
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "stuLearnCoursesParser", e.getMessage());
        }
        return map;
    }

    /**
     * Video addresses and questions of the sections to download, each section marked with the
     * student course it belongs to.
     */
    public VideoResultEntity deductStuGoldParser(String vStuCourseID, String tradeIds, ResponseEntity responseEntity) {
        VideoResultEntity resultEntity = deductStuGoldParser(responseEntity);
        Map<String, VideoSectionEntity> map = resultEntity.getMapVideoSectionEntity();
        if (map != null) {
            for (VideoSectionEntity sectionEntity : map.values()) {
                sectionEntity.setvStuCourseID(vStuCourseID);
            }
        }
        return resultEntity;
    }

    /**
     * Video paths of big-live playbacks, by plan id. encInfo is kept as the text of the whole
     * encInfo object, isEnc is read from it.
     */
    public Map<String, LargeClassVideoPathEntity> largeVideoPathParser(ResponseEntity responseEntity) {
        Map<String, LargeClassVideoPathEntity> map = new HashMap<>();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject == null) {
                return map;
            }
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String planId = keys.next();
                JSONObject pathObject = jsonObject.optJSONObject(planId);
                if (pathObject == null) {
                    continue;
                }
                LargeClassVideoPathEntity entity = new LargeClassVideoPathEntity();
                entity.setPlanId(pathObject.optInt("planId"));
                entity.setPlanPattern(pathObject.optInt("planPattern"));
                entity.setMp4Path(toStringList(pathObject.optJSONArray("mp4Path")));
                entity.setFlvPath(toStringList(pathObject.optJSONArray("flvPath")));
                JSONObject encInfo = pathObject.optJSONObject("encInfo");
                if (encInfo != null) {
                    entity.setEncInfo(encInfo.toString());
                    entity.setIsEnc(encInfo.optInt("isEnc", 0));
                }
                map.put(planId, entity);
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "largeVideoPathParser", e.getMessage());
        }
        return map;
    }

    private List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * The questions stored for a section (a LocalQuestionEntity as JSON). Questions stored
     * without their section get vSectionID, and saveLocal asks the caller to store the list again.
     */
    public List<VideoQuestionEntity> parseLocalQuesiton(JSONObject object, String stuCouId, String vSectionID,
                                                         String isArts, AtomicBoolean saveLocal) {
        List<VideoQuestionEntity> list = new ArrayList<>();
        if (object == null) {
            return list;
        }
        try {
            JSONArray questionArray = object.optJSONArray("videoQuestionEntityLst");
            if (questionArray != null) {
                list.addAll(JSON.parseArray(questionArray.toString(), VideoQuestionEntity.class));
            }
            for (VideoQuestionEntity question : list) {
                if (TextUtils.isEmpty(question.getvSectionID()) && !TextUtils.isEmpty(vSectionID)) {
                    question.setvSectionID(vSectionID);
                    saveLocal.set(true);
                }
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parseLocalQuesiton", e.getMessage());
        }
        return list;
    }
}
