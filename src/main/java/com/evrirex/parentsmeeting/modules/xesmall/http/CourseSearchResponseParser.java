/*
 * Turns course-search JSON responses into search entities: hot words, typed prefix suggestions,
 * live and recorded course lists, and the combined search page result. The search page path parses
 * filter groups, sort options, teachers and courses first. It then splices recommended-keyword and
 * operation cards into that course list at server-given positions. Course objects are built
 * through parsing helpers inherited from CourseHttpParser. Most entry points catch parse errors
 * and return null, an empty list or a partly filled entity instead of throwing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.HotSugEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseSearchTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SearchTeacherEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSearchResponseParser extends CourseHttpParser {
    private String TAG = "CourseSearchResponseParser";

    /**
     * The "default" word always becomes element 0, followed by every "hotwords" entry in order. If
     * "default" is missing, the exception fires before anything is added and the list comes back
     * empty. If only "hotwords" is missing, the list holds just the default word.
     */
    public ArrayList<String> hotwordsParser(ResponseEntity responseEntity) {
        ArrayList<String> entity = new ArrayList<>();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            entity.add(jsonObject.getString("default"));
            JSONArray hotwords = jsonObject.getJSONArray("hotwords");
            for (int i = 0; i < hotwords.length(); i++) {
                entity.add(hotwords.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Suggestions that parse before a JSON error are kept, and the expTag is still set afterwards.
     * A response without "querySugList" therefore yields an entity with an empty word list rather
     * than null.
     */
    public HotSugEntity prefixesWordParser(ResponseEntity responseEntity) {
        ArrayList<String> entity = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            JSONArray querySugList = jsonObject.getJSONArray("querySugList");
            for (int i = 0; i < querySugList.length(); i++) {
                entity.add(querySugList.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HotSugEntity hotSugEntity = new HotSugEntity();
        hotSugEntity.setExpTag(jsonObject.optString("expTag"));
        hotSugEntity.setPrefixesWord(entity);
        return hotSugEntity;
    }

    /**
     * Ids are 1-based positions in the array, so the third word gets id 3.
     */
    private List<HotWordEntity> parserKeyWords(JSONArray jsonArray) {
        List<HotWordEntity> hotWordEntities = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            HotWordEntity hotWordEntity = new HotWordEntity();
            hotWordEntity.setId((i + 1));
            hotWordEntity.setName(jsonArray.optString(i));
            hotWordEntities.add(hotWordEntity);
        }
        return hotWordEntities;
    }


    /**
     * Same numbering as parserKeyWords, but a null array gives an empty list instead of failing.
     */
    private List<HotWordEntity> parserRecommendWords(JSONArray jsonArray) {
        List<HotWordEntity> recommendWordEntities = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                HotWordEntity hotWordEntity = new HotWordEntity();
                hotWordEntity.setId((i + 1));
                hotWordEntity.setName(jsonArray.optString(i));
                recommendWordEntities.add(hotWordEntity);
            }
        }
        return recommendWordEntities;
    }

    /**
     * A missing or empty "searchResult" leaves the course list null, because parseCourse returns
     * null in that case, while total still defaults to 0.
     */
    public CourseSearchTypeEntity searchCourseListParser(ResponseEntity responseEntity) {

        CourseSearchTypeEntity courseSearchTypeEntity = new CourseSearchTypeEntity("", 1);
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            ArrayList<CourseMallEntity> list = parseCourse(jsonObject.optJSONArray("searchResult"));
            courseSearchTypeEntity.setCourseEntities(list);
            courseSearchTypeEntity.setTotal(jsonObject.optInt("total", 0));
            return courseSearchTypeEntity;
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "searchCourseListParser", e.getMessage());
            Loger.e(TAG, "searchCourseListParser", e);
        }
        return null;
    }

    /**
     * Returns null, not an empty list, for a missing or empty array; callers that insert cards
     * check for null first. A course that fails in parseCourseLiveInfoNew is logged and skipped,
     * so the list can be shorter than the array. A non-object element throws from getJSONObject
     * outside the inner try, and the exception reaches the caller.
     */
    private ArrayList<CourseMallEntity> parseCourse(JSONArray searchResult) throws JSONException {
        if (searchResult == null || searchResult.length() == 0) {
            return null;
        }
        ArrayList<CourseMallEntity> courseList = new ArrayList<CourseMallEntity>();
        for (int i = 0; i < searchResult.length(); i++) {
            JSONObject jsonObject = searchResult.getJSONObject(i);
            try {
                CourseMallEntity entity = parseCourseLiveInfoNew(jsonObject);
                // Type 1 marks an ordinary course card; parseSearchResult uses 2 for operation
                // banners and 3 for keyword suggestion cards in the same list.
                entity.setSearchType(1);
                courseList.add(entity);
            } catch (Exception e) {
                Loger.e(TAG, "searchCourseListParser", e);
                MobAgent.httpResponseParserError(TAG, "searchCourseListParser", e.getMessage());
            }
        }
        return courseList;
    }

    /**
     * Returns null for a missing or empty array. Every field is read with opt*, so absent keys
     * become "" or 0 rather than aborting the teacher.
     */
    private ArrayList<SearchTeacherEntity> parseTeacher(JSONArray teacherList) throws JSONException {
        if (teacherList == null || teacherList.length() == 0) {
            return null;
        }
        ArrayList<SearchTeacherEntity> list = new ArrayList<>();
        for (int i = 0; i < teacherList.length(); i++) {
            JSONObject searchResult = teacherList.getJSONObject(i);
            SearchTeacherEntity searchTeacherEntity = new SearchTeacherEntity();
            searchTeacherEntity.setTeacherId(searchResult.optString("id"));
            searchTeacherEntity.setTeacherName(searchResult.optString("name"));
            JSONArray avatars = searchResult.optJSONArray("avatars");
            String avatar;
            // Only the first avatar is kept; an absent or empty array gives "".
            if (avatars != null && avatars.length() > 0) {
                avatar = avatars.optString(0);
            } else {
                avatar = "";
            }
            searchTeacherEntity.setAvatar(avatar);
            searchTeacherEntity.setImgUrl(searchResult.optString("imgUrl"));
            searchTeacherEntity.setNickName(searchResult.optString("nickname"));
            searchTeacherEntity.setTeachingStyle(searchResult.optString("teachingStyle"));
            searchTeacherEntity.setGradeNames(searchResult.optString("gradeNames"));
            searchTeacherEntity.setSubjectNames(searchResult.optString("subjectNames"));
            searchTeacherEntity.setCourseCount(searchResult.optString("courseCount"));
            searchTeacherEntity.setCourseCountDesc(searchResult.optString("courseCountDesc"));
            searchTeacherEntity.setTouchUrl(searchResult.optString("url"));
            searchTeacherEntity.setSpell(searchResult.optString("spell"));
            searchTeacherEntity.setJumpType(searchResult.optInt("jumpType"));
            list.add(searchTeacherEntity);
        }
        return list;
    }


    /**
     * Unlike searchCourseListParser, a missing "searchResult" throws here, so the method returns
     * null instead of an entity with no courses. The course list is attached before the loop, so
     * courses added inside the loop are already in the returned entity.
     */
    public CourseSearchTypeEntity searchCourseLiveListParser(ResponseEntity responseEntity) {

        CourseSearchTypeEntity courseSearchTypeEntity = new CourseSearchTypeEntity("", 1);
        ArrayList<CourseMallEntity> hotEntities = new ArrayList<>();
        courseSearchTypeEntity.setCourseEntities(hotEntities);
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray searchResult = jsonObject.getJSONArray("searchResult");
            for (int i = 0; i < searchResult.length(); i++) {
                JSONObject course = searchResult.getJSONObject(i);
                try {
                    CourseMallEntity entity = parseCourseLiveInfo(course);
                    hotEntities.add(entity);
                } catch (Exception e) {
                    MobAgent.httpResponseParserError(TAG, "searchCourseLiveListParser", e.getMessage());
                }
            }
            int total = jsonObject.optInt("total", 0);
            courseSearchTypeEntity.setTotal(total);
            Loger.i(TAG, "searchCourseLiveListParser:hotEntities=" + hotEntities.size() + ",total=" + total);
            return courseSearchTypeEntity;
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "searchCourseLiveListParser", e.getMessage());
            Loger.e(TAG, "searchCourseLiveListParser", e);
        }
        return null;
    }


    /**
     * Mirrors searchCourseLiveListParser but builds each item with parserRecordCourse, and also
     * writes failed items to the log.
     */
    public CourseSearchTypeEntity searchCourseRecordListParser(ResponseEntity responseEntity) {
        CourseSearchTypeEntity courseSearchTypeEntity = new CourseSearchTypeEntity("", 1);
        ArrayList<CourseMallEntity> hotEntities = new ArrayList<>();
        courseSearchTypeEntity.setCourseEntities(hotEntities);
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray searchResult = jsonObject.getJSONArray("searchResult");
            for (int i = 0; i < searchResult.length(); i++) {
                JSONObject course = searchResult.getJSONObject(i);
                try {
                    CourseMallEntity entity = parserRecordCourse(course);
                    hotEntities.add(entity);
                } catch (Exception e) {
                    Loger.e(TAG, "searchCourseRecordListParser", e);
                    MobAgent.httpResponseParserError(TAG, "searchCourseRecordListParser", e.getMessage());
                }
            }
            int total = jsonObject.optInt("total", 0);
            courseSearchTypeEntity.setTotal(total);
            Loger.i(TAG, "searchCourseRecordListParser:hotEntities=" + hotEntities.size() + ",total=" + total);
            return courseSearchTypeEntity;
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "searchCourseRecordListParser", e.getMessage());
            Loger.e(TAG, "searchCourseRecordListParser", e);
        }

        return null;
    }

    /**
     * courseName, courseId, satisfiedNum, teacherImg and teacherName are required, and a missing
     * one throws to the caller. Other fields fall back to defaults, with price -1 when "resale" is
     * absent.
     */
    public CourseMallEntity parserRecordCourse(JSONObject courseJson) throws JSONException {
        CourseMallEntity entity = new CourseMallEntity(courseJson.getString("courseName"), 0);
        entity.setCourseID(courseJson.getString("courseId"));
        entity.setGroupID(courseJson.optString("groupId"));
        entity.setCourseSatisfaction(courseJson.getString("satisfiedNum"));
        entity.setCoursePrice(courseJson.optInt("resale", -1));
        entity.setCourseOrignPrice(courseJson.optInt("originalPrice"));
        // A missing charge_mode counts as 1, which stores validity days. Any other mode requires
        // startDate and endDate and throws without them.
        int chargeMode = courseJson.optInt("charge_mode", 1);
        entity.setChargeMode(chargeMode);
        if (chargeMode == 1) {
            entity.setValidday(courseJson.optString("validday"));
        } else {
            entity.setCourseStartDate(courseJson.getString("startDate"));
            entity.setCourseEndDate(courseJson.getString("endDate"));
        }
        ArrayList<CourseMallTeacherEntity> mainTeacherList = new ArrayList<>();
        entity.setLstMainTeacher(mainTeacherList);
        CourseMallTeacherEntity mainTeacher = new CourseMallTeacherEntity(courseJson.getString("teacherImg"),
                courseJson.getString("teacherName"));
        mainTeacherList.add(mainTeacher);
        if (courseJson.has("grouponInfo")) {
            JSONObject jsonArray = courseJson.getJSONObject("grouponInfo");
            if (jsonArray != null) {
                entity.setGrouponInfo(parseCourseGrouponInfo(jsonArray));
            }
        }
        // Both blocks call setGrouponInfo, so when both keys exist the openGrouponInfo result is
        // the one kept.
        if (courseJson.has("openGrouponInfo")) {
            JSONObject jsonArray = courseJson.getJSONObject("openGrouponInfo");
            if (jsonArray != null) {
                entity.setGrouponInfo(parseCourseGrouponInfo(jsonArray));
            }
        }

        return entity;
    }

    /**
     * The order matters: the course list must be parsed before the resultRec cards are inserted
     * into it. The keyword card goes in before the operation card, so operationLocation indexes
     * the list after that insertion. Any exception is only printed, and the entity is returned
     * with whatever was filled so far.
     */
    public CourseSearchEntity parseSearchResult(ResponseEntity r) throws Exception {
        CourseSearchEntity courseSearchEntity = new CourseSearchEntity();
        try {
            JSONObject jsonObject = (JSONObject) r.getJsonObject();
            courseSearchEntity.setErrorMsg(jsonObject.optString("msg"));
            courseSearchEntity.setExpTag(jsonObject.optString("expTag", ""));
            // A non-empty server message returns at once with only errorMsg and expTag set, and no
            // lists.
            if (!TextUtils.isEmpty(courseSearchEntity.getErrorMsg())) {
                return courseSearchEntity;
            }
            parserFilterSet(courseSearchEntity, jsonObject);
            courseSearchEntity.setSortTypeEntities(parserCourseFilter(jsonObject.optJSONArray("sortType"), "sortType",
                    "selected", true));
            courseSearchEntity.setLstSearchTeacher(parseTeacher(jsonObject.optJSONArray("teacherList")));
            courseSearchEntity.setLstCourseMall(parseCourse(jsonObject.optJSONArray("searchResult")));
            courseSearchEntity.setTotal(jsonObject.optInt("total", 0));
            JSONObject resultRec = jsonObject.optJSONObject("resultRec");
            if (resultRec != null) {
                parseRecommendKeywords(courseSearchEntity, resultRec);

                int currentLocation = resultRec.optInt("operationLocation", -1);
                JSONArray resultRecyArray = resultRec.optJSONArray("operation");
                if (null != resultRecyArray && resultRecyArray.length() > 0) {

                    JSONObject jsonRecHeadItem = resultRecyArray.optJSONObject(0);
                    if (jsonRecHeadItem != null) {
                        String opId = jsonRecHeadItem.optString("id");
                        String imgUrl = jsonRecHeadItem.optString("imgUrl");
                        String jumpUrl = jsonRecHeadItem.optString("jumpUrl");
                        courseSearchEntity.setOpId(opId);
                        List<CourseMallEntity> resultList = courseSearchEntity.getLstCourseMall();
                        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(jumpUrl)) {
                            CourseMallEntity entity = new CourseMallEntity();
                            entity.setSearchOpId(opId);
                            entity.setSearchOpImgUrl(imgUrl);
                            entity.setSearchOpJumpUrl(jumpUrl);
                            entity.setSearchType(2);
                            // A position equal to the list size appends at the end. For example,
                            // with 10 courses and operationLocation 10 the banner becomes item 11
                            // and total rises by 1. A negative or larger position, or a null list,
                            // drops the card and leaves total unchanged.
                            if (resultList != null && resultList.size() >= currentLocation && currentLocation >= 0) {
                                courseSearchEntity.setTotal(courseSearchEntity.getTotal() + 1);
                                resultList.add(currentLocation, entity);
                            }
                        }
                    }
                }
            }
            // Courses suggested when a search finds nothing are parsed separately, so they do not
            // mix with the main list or change total.
            JSONObject jsonObjectRecommend = jsonObject.optJSONObject("noCourseRec");
            if (jsonObjectRecommend != null) {
                JSONArray word = jsonObjectRecommend.optJSONArray("word");
                if (word != null && word.length() > 0) {
                    List<String> recommendKeywords = new ArrayList<>();
                    for (int i = 0; i < word.length(); i++) {
                        String keyword = word.optString(i);
                        if (!TextUtils.isEmpty(keyword)) {
                            recommendKeywords.add(keyword);
                        }
                    }
                    courseSearchEntity.setLstRecommendKeywords(recommendKeywords);
                }
                JSONArray course = jsonObjectRecommend.optJSONArray("course");
                ArrayList<CourseMallEntity> courseMallEntities = parseCourse(course);
                courseSearchEntity.setLstRecommendCourseMall(courseMallEntities);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseSearchEntity;
    }

    /**
     * Blank words are skipped, and the card is built only if at least one word remains. With 8
     * courses and selectWordLocation 3, the card becomes index 3, the former items 3 to 7 shift to
     * 4 to 8, and total grows by 1. The same bounds rule as the operation card applies.
     */
    private void parseRecommendKeywords(CourseSearchEntity courseSearchEntity, JSONObject resultRec) {
        JSONArray suggest = resultRec.optJSONArray("selectWord");
        if (null != suggest && suggest.length() > 0) {
            List<String> listKeyword = new ArrayList<>();
            for (int i = 0; i < suggest.length(); i++) {
                String keyWord = suggest.optString(i);//搜索的推荐词
                if (!TextUtils.isEmpty(keyWord)) {
                    listKeyword.add(keyWord);
                }
            }

            List<CourseMallEntity> resultList = courseSearchEntity.getLstCourseMall();
            int currentLocation = resultRec.optInt("selectWordLocation", -1); // 当前需要放置的位置
            if (!listKeyword.isEmpty()) {
                CourseMallEntity entity = new CourseMallEntity();
                entity.setSearchType(3);
                entity.setSearchRecommendKeywords(listKeyword);

                if (resultList != null && resultList.size() >= currentLocation && currentLocation >= 0) {
                    courseSearchEntity.setTotal(courseSearchEntity.getTotal() + 1);
                    resultList.add(currentLocation, entity);
                }
            }
        }

    }

    /**
     * The "sift" object holds the option arrays, but the group order ("names") and group titles
     * ("namesMapping") come from the top-level response. Groups therefore appear in the order of
     * "names". The list is attached to the entity before the loop, so it is set even if no group
     * gets added.
     */
    private void parserFilterSet(CourseSearchEntity courseSearchEntity, JSONObject jsonObject) {
        JSONObject o = jsonObject.optJSONObject("sift");
        if (o != null && o.length() > 0) {

            JSONArray namesArray = jsonObject.optJSONArray("names");
            List<CourseFilterSetEntity> list = new ArrayList<>();

            JSONObject namesMapping = jsonObject.optJSONObject("namesMapping");
            if (namesArray != null && namesArray.length() > 0 && namesMapping != null) {
                courseSearchEntity.setCourseFilterSetEntities(list);
                for (int i = 0; i < namesArray.length(); i++) {
                    String key = namesArray.optString(i);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    // Grades are two-level: the "child" lists of every grade option are flattened
                    // into one group. That group shows 6 items until expanded. A grade option
                    // without children adds nothing, and the group is skipped when the "grades"
                    // array is empty.
                    if ("grades".equals(key)) {
                        JSONArray jsonArray = o.optJSONArray(key);
                        if (jsonArray != null && jsonArray.length() > 0) {
                            CourseFilterSetEntity entity = new CourseFilterSetEntity();
                            List<OrderFilterItemEntity> childes = new ArrayList<>();

                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject gradeOption = jsonArray.optJSONObject(j);
                                if (gradeOption == null) {
                                    continue;
                                }

                                JSONArray gradeChilds = gradeOption.optJSONArray("child");

                                if (gradeChilds != null && gradeChilds.length() > 0) {
                                    List<OrderFilterItemEntity> subInfo = parserCourseFilter(gradeChilds, getParamKeyToId(key), "selected", true);
                                    if (subInfo != null && !subInfo.isEmpty()) {
                                        childes.addAll(subInfo);
                                    }

                                }
                            }

                            entity.setLimitItemCount(6);//限制只显示6个
                            entity.setShowExpand(true);
                            entity.setTitle(namesMapping.optString(key));
                            entity.setOrderFilterItemEntities(childes);
                            list.add(entity);
                        }
                    } else {
                        // Every key other than "grades" is passed with its option array, its
                        // mapped title and its request-parameter id to the inherited list parser,
                        // which receives the shared list.
                        parserCourseFilterList(o.optJSONArray(key), list, namesMapping.optString(key), getParamKeyToId(key), "selected");

                    }
                }
            }
        }
    }
}
