/*
 * Maps the inquiry page's JSON into entities: parseInfo builds the page info with its course card
 * and live list, and parseReceive builds the jump schemes. Each method creates its result entity
 * before reading any JSON. A failure is logged through MobAgent under TAG, and the method still
 * returns that entity with only the fields set before the failure.
 */
package com.evrirex.parentsmeeting.module.advertmanager.http;

import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryCourseCardEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryCourseLiveEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryPageInfoEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryPageReceiveEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问询页，解析特别处理
 */

public class InquiryPageDataParser {

    /**
     * Log tag passed to MobAgent, together with the method name, when parsing fails.
     */
    private static final String TAG = "InquiryPageDataParser";

    public InquiryPageInfoEntity parseInfo(JSONObject jsonObject) {
        InquiryPageInfoEntity infoEntity = null;
        try {
            infoEntity = new InquiryPageInfoEntity();
            // The course card entity is attached even when the JSON has no courseCard, so callers
            // get an empty card rather than null.
            InquiryCourseCardEntity inquiryCourseCardEntity = new InquiryCourseCardEntity();
            JSONObject courseCard = jsonObject.optJSONObject("courseCard");
            if (courseCard != null) {
                // Every card field is optional; missing keys become empty strings.
                String cardTitle = courseCard.optString("cardTitle");
                String courseId = courseCard.optString("courseId");
                String courseName = courseCard.optString("courseName");
                String teacherName = courseCard.optString("teacherName");
                String teacherAvatar = courseCard.optString("teacherAvatar");
                String teacherSchool = courseCard.optString("teacherSchool");
                String bgImgUrl1 = courseCard.optString("bgImgUrl1");
                String bgImgUrl2 = courseCard.optString("bgImgUrl2");
                JSONArray liveList = courseCard.optJSONArray("liveList");
                // Live entries are collected into a new list; a missing liveList leaves it empty.
                List<InquiryCourseLiveEntity> entities = new ArrayList<>();
                if (liveList != null) {
                    for (int i = 0; i < liveList.length(); i++) {
                        // getJSONObject throws when an element is not an object. That jumps to the
                        // outer catch, so neither the card fields nor the page fields below get
                        // set.
                        JSONObject jObject = liveList.getJSONObject(i);
                        if (jObject != null) {
                            InquiryCourseLiveEntity liveEntity = new InquiryCourseLiveEntity();
                            String jump = jObject.optString("jump");
                            String liveStartTime = jObject.optString("liveStartTime");
                            String liveEndTime = jObject.optString("liveEndTime");
                            // alterBeforeMinutes falls back to 0 when absent.
                            int alterBeforeMinutes = jObject.optInt("alterBeforeMinutes");
                            String liveName = jObject.optString("liveName");
                            String liveTimeDisplay = jObject.optString("liveTimeDisplay");
                            String notes = jObject.optString("notes");
                            liveEntity.setJump(jump);
                            liveEntity.setLiveName(liveName);
                            liveEntity.setLiveTimeDisplay(liveTimeDisplay);
                            liveEntity.setLiveStartTime(liveStartTime);
                            liveEntity.setLiveEndTime(liveEndTime);
                            liveEntity.setAlterBeforeMinutes(alterBeforeMinutes);
                            liveEntity.setNotes(notes);
                            entities.add(liveEntity);
                        }
                    }
                }
                // Card fields are copied only after the whole live list has parsed.
                inquiryCourseCardEntity.setCourseId(courseId);
                inquiryCourseCardEntity.setCourseName(courseName);
                inquiryCourseCardEntity.setTeacherName(teacherName);
                inquiryCourseCardEntity.setTeacherAvatar(teacherAvatar);
                inquiryCourseCardEntity.setTeacherSchool(teacherSchool);
                inquiryCourseCardEntity.setBgImgUrl1(bgImgUrl1);
                inquiryCourseCardEntity.setBgImgUrl2(bgImgUrl2);
                inquiryCourseCardEntity.setLiveList(entities);
                inquiryCourseCardEntity.setCardTitle(cardTitle);
            }
            // Page-level fields are read whether or not a course card existed; each is an empty
            // string when absent.
            String titleImg = jsonObject.optString("titleImg");
            String solveImg = jsonObject.optString("solveImg");
            String title = jsonObject.optString("title");
            String pageId = jsonObject.optString("pageId");
            String receiveBtnText = jsonObject.optString("receiveBtnText");
            String logMsg = jsonObject.optString("logMsg");
            infoEntity.setCourseCard(inquiryCourseCardEntity);
            infoEntity.setTitleImage(titleImg);
            infoEntity.setSolveImg(solveImg);
            infoEntity.setTitle(title);
            infoEntity.setPageId(pageId);
            infoEntity.setReceiveBtnText(receiveBtnText);
            infoEntity.setLogMsg(logMsg);
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parseInfo", e.getMessage());
        }
        return infoEntity;
    }

    public InquiryPageReceiveEntity parseReceive(JSONObject jsonObject) {
        InquiryPageReceiveEntity infoEntity = null;
        try {
            infoEntity = new InquiryPageReceiveEntity();
            // All four scheme fields are optional and become empty strings when missing;
            // schemeType is stored exactly as sent.
            String completionScheme = jsonObject.optString("completionScheme");
            String schemeType = jsonObject.optString("schemeType");
            String qrCodeScheme = jsonObject.optString("qrCodeScheme");
            String miniAppScheme = jsonObject.optString("miniAppScheme");
            infoEntity.setCompletionScheme(completionScheme);
            infoEntity.setSchemeType(schemeType);
            infoEntity.setQrCodeScheme(qrCodeScheme);
            infoEntity.setMiniAppScheme(miniAppScheme);
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parseReceive", e.getMessage());
        }
        return infoEntity;
    }
}
