/*
 * Turns search-related HTTP responses into entities for the search pages: the default word and hot
 * words, "more video" and "more course" lists, suggestion items, course lists for the live and
 * recorded tabs, and the full search result. Each public method casts the response's JSON object
 * to JSONObject, reads fields with opt or get calls, and hands single courses to helpers such as
 * parseCourseLiveInfoNew, parseCourseLiveInfo and parserRecordCourse. parseSearchResult is the
 * densest path: it fills filters, sort options, teachers and courses, then splices an activity
 * card and a keyword card into the course list at server-given positions and raises the total for
 * each card. JSON errors are mostly caught inside each public method, leaving an empty, partial or
 * null result; parserRecordCourse instead lets them out to its caller.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseSearchEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.CourseSearchTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SearchTeacherEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchThroughEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchVideoMoreEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.HotSugEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：只处理http请求返回数据的解析<br>
 */
public class CourseSearchResponseParser extends CourseHttpParser {

    /**
     * Tag passed to Loger and MobAgent so the error reports name this parser.
     */
    private String TAG = "CourseSearchResponseParser";

    //解析搜索课程是为了获取热词数据和默认数据
    public ArrayList<String> hotwordsParser(ResponseEntity responseEntity){
        // The first element is the default word and the rest are the hot words in server order, so
        // callers can read index 0 on its own. If "default" is missing, getString throws before
        // anything is added and the list comes back empty; if "hotwords" is missing or an element
        // is bad, the list keeps the default plus any words read so far.
        ArrayList<String> hotwordsList = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            hotwordsList.add(jsonObject.getString("default"));
            JSONArray hotwordsArray = jsonObject.getJSONArray("hotwords");
            for (int i = 0; i < hotwordsArray.length();i++){
                hotwordsList.add(hotwordsArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotwordsList;
    }

    /**
     * 搜索更多视频页面
     * @param responseEntity
     * @return
     */
    public List<SearchVideoMoreEntity> searchSubjectMoreVideo(ResponseEntity responseEntity) {
        // The TypeToken keeps the generic element type that Gson needs to build
        // SearchVideoMoreEntity objects. "data" is read with optString, so a missing field gives
        // an empty string and Gson yields null for it. Any Gson failure is printed and the method
        // returns null, so callers must handle null as well as an empty list.
        Type type = new TypeToken<ArrayList<SearchVideoMoreEntity>>() {
        }.getType();
        ArrayList<SearchVideoMoreEntity> entities = null;
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        Gson gson = new Gson();
        try {
            entities = gson.fromJson(jsonObject.optString("data"), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entities;
    }

    /**
     * 搜索更多课程页面
     * @param responseEntity
     * @return
     */
    public List<CourseListItemEntity> searchSubjectMoreCourse(ResponseEntity responseEntity) {
        // Same flow as the video page, with CourseListItemEntity: "data" is read with optString
        // and fed to Gson, and the result is null when the field is absent or parsing throws.
        Type type = new TypeToken<ArrayList<CourseListItemEntity>>() {
        }.getType();
        ArrayList<CourseListItemEntity> entities = null;
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        Gson gson = new Gson();
        try {
            entities = gson.fromJson(jsonObject.optString("data"), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entities;
    }

    /**
     * 解析联想词数据
     * @param responseEntity
     * @return
     */
    public HotSugEntity prefixesWordParser(ResponseEntity responseEntity){
        // Builds one flat list for the suggestions: "throughList" cards come first with view type
        // 2, then plain "querySugList" words with view type 1, so the order of the two loops sets
        // the order of the list.
        List<SearchThroughEntity> throughEntities = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            JSONArray throughArray = jsonObject.optJSONArray("throughList");
            //解析下边和searchAc接口格式类似的数据
            if(throughArray != null && throughArray.length() > 0){
                for (int i = 0; i < throughArray.length(); i++) {
                    // getJSONObject throws if an element is not an object; the catch below then
                    // stops both loops, but the items already added are kept and still returned.
                    JSONObject jsonThrough = throughArray.getJSONObject(i);
                    SearchThroughEntity through = new SearchThroughEntity();
                    through.setTitle(jsonThrough.optString("title"));
                    through.setSubtitle(jsonThrough.optString("subtitle"));
                    through.setImg(jsonThrough.optString("img"));
                    through.setButtonText(jsonThrough.optString("buttonText"));
                    through.setJump(jsonThrough.optString("jump"));
                    through.setViewType(2);
                    throughEntities.add(through);
                }
            }

            //解析查询联想词
            JSONArray querySugArray = jsonObject.optJSONArray("querySugList");
            if(querySugArray != null && querySugArray.length() > 0){
                for (int i = 0; i < querySugArray.length(); i++) {
                    // Only the title is set for a plain suggestion word; the other fields keep the
                    // defaults of a new SearchThroughEntity.
                    String word = querySugArray.getString(i);
                    SearchThroughEntity through = new SearchThroughEntity();
                    through.setTitle(word);
                    through.setViewType(1);
                    throughEntities.add(through);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // expTag is read outside the try, so it is filled even when the lists above were cut short
        // by a JSONException.
        HotSugEntity entity = new HotSugEntity();
        entity.setExpTag(jsonObject.optString("expTag"));
        entity.setThroughEntities(throughEntities);
        return entity;
    }

    private List<HotWordEntity> parserKeyWords(JSONArray jsonWords){
        // Each string becomes a HotWordEntity whose id is its 1-based position, e.g. ["a","b"]
        // gives ids 1 and 2. The array must not be null here, unlike in parserRecommendWords.
        List<HotWordEntity> keyWords = new ArrayList<>();
        HotWordEntity curWord;
        for (int i = 0; i < jsonWords.length(); i++) {
            curWord = new HotWordEntity();
            curWord.setId(i + 1);
            curWord.setName(jsonWords.optString(i));
            keyWords.add(curWord);
        }
        return keyWords;
    }

    private List<HotWordEntity> parserRecommendWords(JSONArray jsonRecommonWords){
        // Same 1-based numbering as parserKeyWords, but a null array yields an empty list instead
        // of failing.
        List<HotWordEntity> recommonWords = new ArrayList<>();
        if(jsonRecommonWords != null){
            HotWordEntity curWord;
            for (int i = 0; i < jsonRecommonWords.length(); i++) {
                curWord = new HotWordEntity();
                curWord.setId(i + 1);
                curWord.setName(jsonRecommonWords.optString(i));
                recommonWords.add(curWord);
            }
        }
        return recommonWords;
    }

    /**
     * 课程列表(直播)/录播
     * 解析课程列表
     *
     * @param responseEntity
     * @return
     */
    public CourseSearchTypeEntity searchCourseListParser(ResponseEntity responseEntity) {
        // The type entity is created with an empty name and type 1 before parsing; on a
        // JSONException it is reported to MobAgent and Loger and the method returns null.
        CourseSearchTypeEntity typeEntity = new CourseSearchTypeEntity("", 1);
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            //课程列表
            JSONArray jsonCourseList = jsonObject.optJSONArray("searchResult");
            // A missing or empty "searchResult" makes parseCourse return null, so the course list
            // can be null here rather than empty; the total defaults to 0.
            typeEntity.setCourseEntities(parseCourse(jsonCourseList));
            //总数
            typeEntity.setTotal(jsonObject.optInt("total", 0));
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "searchCourseListParser", e.getMessage());
            Loger.e(TAG, "searchCourseListParser", e);
            typeEntity = null;
        }
        return typeEntity;
    }

    /**
     * Used for both the main course list and the recommended course list. Returns null, not an
     * empty list, for a missing or empty array.
     */
    private ArrayList<CourseMallEntity> parseCourse(JSONArray jsonCourseList) throws JSONException {
        ArrayList<CourseMallEntity> lstCourseMall;
        if (jsonCourseList == null || jsonCourseList.length() == 0) {
            return null;
        }
        lstCourseMall = new ArrayList<>();
        for (int i = 0; i < jsonCourseList.length(); i++) {
            // getJSONObject sits outside the inner try, so a non-object element throws
            // JSONException out of this method and the caller loses the whole list; a failure
            // inside the course parser only skips that one course.
            JSONObject jsonCourseInfo = jsonCourseList.getJSONObject(i);
            CourseMallEntity courseLive;
            try {
                //课程信息
                courseLive = parseCourseLiveInfoNew(jsonCourseInfo);
                // Search type 1 marks a normal course card; parseSearchResult later inserts type 2
                // (activity) and type 3 (keyword) cards into the same list.
                courseLive.setSearchType(1);
                lstCourseMall.add(courseLive);
            } catch (Exception e) {
                Loger.e(TAG, "searchCourseListParser", e);
                MobAgent.httpResponseParserError(TAG, "searchCourseListParser", e.getMessage());
            }
        }
        return lstCourseMall;
    }

    /**
     * Returns null for a missing or empty array. Only the first entry of "avatars" is used, and an
     * absent or empty array gives an empty avatar string; every other field uses opt calls, so
     * missing keys give empty strings, or 0 for jumpType.
     */
    private ArrayList<SearchTeacherEntity> parseTeacher(JSONArray jsonTeacherList) throws JSONException {
        ArrayList<SearchTeacherEntity> lstTeacher;
        if (jsonTeacherList == null || jsonTeacherList.length() == 0) {
            return null;
        }
        lstTeacher = new ArrayList<>();
        for (int i = 0; i < jsonTeacherList.length(); i++) {
            JSONObject jsonTeacher = jsonTeacherList.getJSONObject(i);
            SearchTeacherEntity teacher = new SearchTeacherEntity();
            teacher.setTeacherId(jsonTeacher.optString("id"));
            teacher.setTeacherName(jsonTeacher.optString("name"));
            JSONArray avatars = jsonTeacher.optJSONArray("avatars");
            String avatar = "";
            if(avatars != null && avatars.length() > 0){
                avatar = avatars.optString(0);
            }
            teacher.setAvatar(avatar);
            teacher.setImgUrl(jsonTeacher.optString("imgUrl"));
            teacher.setNickName(jsonTeacher.optString("nickname"));
            teacher.setTeachingStyle(jsonTeacher.optString("teachingStyle"));
            teacher.setGradeNames(jsonTeacher.optString("gradeNames"));
            teacher.setSubjectNames(jsonTeacher.optString("subjectNames"));
            teacher.setCourseCount(jsonTeacher.optString("courseCount"));
            teacher.setCourseCountDesc(jsonTeacher.optString("courseCountDesc"));
            teacher.setTouchUrl(jsonTeacher.optString("url"));
            teacher.setSpell(jsonTeacher.optString("spell"));
            teacher.setJumpType(jsonTeacher.optInt("jumpType"));
            lstTeacher.add(teacher);
        }
        return lstTeacher;
    }


    /**
     * 课程列表(直播)
     * 解析课程列表
     *
     * @param responseEntity
     * @return
     */
    public CourseSearchTypeEntity searchCourseLiveListParser(ResponseEntity responseEntity) {
        // Unlike searchCourseListParser, the course list is attached up front, so the result holds
        // an empty list rather than null when "searchResult" is an empty array.
        CourseSearchTypeEntity typeEntity = new CourseSearchTypeEntity("", 1);
        ArrayList<CourseMallEntity> hotEntities = new ArrayList<>();
        typeEntity.setCourseEntities(hotEntities);
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            //课程列表
            JSONArray jsonCourseList = jsonObject.getJSONArray("searchResult");
            CourseMallEntity courseLive;
            for (int i = 0; i < jsonCourseList.length(); i++) {
                JSONObject jsonCourseInfo = jsonCourseList.getJSONObject(i);
                try {
                    //课程信息
                    courseLive = parseCourseLiveInfo(jsonCourseInfo);
                    // A course that fails to parse is reported to MobAgent and skipped; the
                    // remaining courses are still added.
                    hotEntities.add(courseLive);
                } catch (Exception e) {
                    MobAgent.httpResponseParserError(TAG, "searchCourseLiveListParser", e.getMessage());
                }
            }
            //总数
            int total = jsonObject.optInt("total", 0);
            typeEntity.setTotal(total);
            Loger.i(TAG, "searchCourseLiveListParser:hotEntities=" + hotEntities.size() + ",total=" + total);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "searchCourseLiveListParser", e.getMessage());
            Loger.e(TAG, "searchCourseLiveListParser", e);
            typeEntity = null;
        }

        return typeEntity;
    }

    /**
     * 课程列表(录播)
     * 解析课程列表
     *
     * @param responseEntity
     * @return
     */
    public CourseSearchTypeEntity searchCourseRecordListParser(ResponseEntity responseEntity) {
        // Same shape as the live parser but each item goes through parserRecordCourse; a missing
        // "searchResult" makes the result null, while a bad item is logged, reported and skipped.
        CourseSearchTypeEntity typeEntity = new CourseSearchTypeEntity("", 1);
        ArrayList<CourseMallEntity> searchCourses = new ArrayList<>();
        typeEntity.setCourseEntities(searchCourses);
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            //课程列表
            JSONArray jsonCourseList = jsonObject.getJSONArray("searchResult");
            CourseMallEntity searchCourse;
            for (int i = 0; i < jsonCourseList.length(); i++) {
                JSONObject jsonCourseInfo = jsonCourseList.getJSONObject(i);
                try {
                    //课程信息
                    searchCourse = parserRecordCourse(jsonCourseInfo);
                    searchCourses.add(searchCourse);
                } catch (Exception e) {
                    Loger.e(TAG, "searchCourseRecordListParser", e);
                    MobAgent.httpResponseParserError(TAG, "searchCourseRecordListParser", e.getMessage());
                }
            }

            //总数
            int total = jsonObject.optInt("total", 0);
            typeEntity.setTotal(total);
            Loger.i(TAG, "searchCourseRecordListParser:hotEntities=" + searchCourses.size() + ",total=" + total);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "searchCourseRecordListParser", e.getMessage());
            Loger.e(TAG, "searchCourseRecordListParser", e);
            typeEntity = null;
        }
        return typeEntity;
    }

    /**
     * Parses one recorded course. courseName, courseId, satisfiedNum, teacherImg and teacherName
     * are required and throw JSONException when absent, which makes the list parsers skip that
     * course; the other fields are optional.
     */
    public CourseMallEntity parserRecordCourse(JSONObject jsonCourseInfo) throws JSONException {
        CourseMallEntity courseRecord;
        courseRecord = new CourseMallEntity(jsonCourseInfo.getString("courseName"), 0);
        //课程Id
        courseRecord.setCourseID(jsonCourseInfo.getString("courseId"));
        // 拼团课所需
        courseRecord.setGroupID(jsonCourseInfo.optString("groupId"));

        //课程评星数
        courseRecord.setCourseSatisfaction(jsonCourseInfo.getString("satisfiedNum"));
        // 课程售价
        courseRecord.setCoursePrice(jsonCourseInfo.optInt("resale",-1));
        // 课程原价
        courseRecord.setCourseOrignPrice(jsonCourseInfo.optInt("originalPrice"));
        // 课程长期化管的字段
        int chargeMode = jsonCourseInfo.optInt("charge_mode", 1);
        // charge_mode defaults to 1. Mode 1 stores only "validday"; any other mode requires
        // "startDate" and "endDate" and throws without them.
        courseRecord.setChargeMode(chargeMode);
        if (chargeMode == 1) {
            // 直播中长期课程有一个学习周期，即多少天
            courseRecord.setValidday(jsonCourseInfo.optString("validday"));
        } else {
            // 课程上课时间
            courseRecord.setCourseStartDate(jsonCourseInfo.getString("startDate"));
            //课程下课时间
            courseRecord.setCourseEndDate(jsonCourseInfo.getString("endDate"));
        }

        // 主讲老师信息
        ArrayList<CourseMallTeacherEntity> lstMainTeacher = new ArrayList<>();
        // The list is attached before the teacher is added; one main teacher built from teacherImg
        // and teacherName is its only entry.
        courseRecord.setLstMainTeacher(lstMainTeacher);
        //老师头像
        String teacherImg = jsonCourseInfo.getString("teacherImg");
        //老师名字
        String teacherName = jsonCourseInfo.getString("teacherName");
        CourseMallTeacherEntity mainTeacher = new CourseMallTeacherEntity(teacherImg, teacherName);
        lstMainTeacher.add(mainTeacher);

        //是否是拼团课
        if (jsonCourseInfo.has("grouponInfo")) {
            JSONObject jsonGrouponInfo = jsonCourseInfo.getJSONObject("grouponInfo");
            if (jsonGrouponInfo != null) {
                courseRecord.setGrouponInfo(parseCourseGrouponInfo(jsonGrouponInfo));
            }
        }
        if (jsonCourseInfo.has("openGrouponInfo")) {
            JSONObject jsonGrouponInfo = jsonCourseInfo.getJSONObject("openGrouponInfo");
            if (jsonGrouponInfo != null) {
                courseRecord.setGrouponInfo(parseCourseGrouponInfo(jsonGrouponInfo));
            }
        }
        return courseRecord;
    }

    /**
     * 解析搜索课程列表
     *
     * @param responseEntity
     * @return
     * @throws Exception
     */
    public CourseSearchEntity parseSearchResult(ResponseEntity responseEntity) throws Exception {
        // A non-empty "msg" is treated as an error: the entity is returned at once with only the
        // message and expTag, and every later field stays unset.
        CourseSearchEntity searchEntity = new CourseSearchEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            searchEntity.setErrorMsg(jsonObject.optString("msg"));
            searchEntity.setExpTag(jsonObject.optString("expTag", ""));
            if (!TextUtils.isEmpty(searchEntity.getErrorMsg())) {
                return searchEntity;
            }
            // 解析搜索列表需要的筛选集合
            parserFilterSet(searchEntity, jsonObject);

            // 排序条件
            searchEntity.setSortTypeEntities(parserCourseFilter(jsonObject.optJSONArray("sortType"), "sortType",
                    "selected", true));

            //老师列表
            JSONArray jsonCourseMallTeacherList = jsonObject.optJSONArray("teacherList");
            searchEntity.setLstSearchTeacher(parseTeacher(jsonCourseMallTeacherList));

            //课程列表
            JSONArray jsonCourseMallList = jsonObject.optJSONArray("searchResult");
            // The course list must be parsed before the "resultRec" block below, because both card
            // insertions index into it; when it is null no card is inserted.
            searchEntity.setLstCourseMall(parseCourse(jsonCourseMallList));

            //总数
            searchEntity.setTotal(jsonObject.optInt("total", 0));
            //解析是否有活动入口
            JSONObject jsonRecomCourseInfo = jsonObject.optJSONObject("resultRec");
            // The keyword card is inserted before the activity card, so operationLocation counts
            // positions in a list that may already hold the keyword card. Example: 4 courses with
            // selectWordLocation 1 and operationLocation 3 give course, keywords, course,
            // activity, course, course, and the total rises by 2.
            if(jsonRecomCourseInfo != null){
                //解析推荐关键词
                parseRecommendKeywords(searchEntity, jsonRecomCourseInfo);
                //活动入口位置(前端拼 类型为2)
                int operationLocationIndex = jsonRecomCourseInfo.optInt("operationLocation", -1);
                JSONArray jsonArrayLayout = jsonRecomCourseInfo.optJSONArray("operation");
                if (jsonArrayLayout != null && jsonArrayLayout.length() > 0) {
                    // Only the first operation entry is used. Its id is stored on the search
                    // entity even when the image or jump URL is empty and no card is built.
                    JSONObject jsonOp = jsonArrayLayout.optJSONObject(0);
                    if(jsonOp != null){
                        String id = jsonOp.optString("id");  	//搜索推广位图片id
                        String imgUrl = jsonOp.optString("imgUrl");  	//	搜索推广位图片地址
                        String jumpUrl = jsonOp.optString("jumpUrl");   //	搜索推广位图片点击跳转
                        searchEntity.setOpId(id);
                        List<CourseMallEntity> lstCourseMall = searchEntity.getLstCourseMall();
                        if(!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(jumpUrl)){
                            CourseMallEntity courseMallEntity = new CourseMallEntity();
                            courseMallEntity.setSearchOpId(id);
                            courseMallEntity.setSearchOpImgUrl(imgUrl);
                            courseMallEntity.setSearchOpJumpUrl(jumpUrl);
                            courseMallEntity.setSearchType(2);
                            // Any index from 0 to the list size inclusive is accepted, so a
                            // location equal to the size appends the card; with 3 courses,
                            // location 3 puts it last and location 4 skips it. Each inserted card
                            // is counted in the total as one more item.
                            if(lstCourseMall != null && lstCourseMall.size() >= operationLocationIndex
                                    && operationLocationIndex >= 0){
                                searchEntity.setTotal(searchEntity.getTotal() + 1);
                                lstCourseMall.add(operationLocationIndex, courseMallEntity);
                            }
                        }
                    }
                }
            }

            // "noCourseRec" is kept apart from the main list: its non-empty words go to the
            // recommended keyword list and its "course" array is parsed with parseCourse into the
            // recommended course list.
            JSONObject jsonRecomAllInfo = jsonObject.optJSONObject("noCourseRec");
            if(jsonRecomAllInfo != null){
                JSONArray jsonRecomList = jsonRecomAllInfo.optJSONArray("word");
                //推荐的列表
                if(jsonRecomList != null && jsonRecomList.length() > 0){
                    List<String> recommendKeyWords = new ArrayList<>();
                    for (int i = 0; i < jsonRecomList.length(); i++) {
                        String optString = jsonRecomList.optString(i);
                        if(!TextUtils.isEmpty(optString)){
                            recommendKeyWords.add(optString);
                        }
                    }
                    searchEntity.setLstRecommendKeywords(recommendKeyWords);
                }
                //课程列表
                JSONArray recomCourseList = jsonRecomAllInfo.optJSONArray("course");
                searchEntity.setLstRecommendCourseMall(parseCourse(recomCourseList));
            }

        } catch (Exception e) {
            // Any exception, including a JSONException from parseCourse or parseTeacher, is
            // printed and the partly filled entity is returned, so the fields after the failure
            // point stay unset.
            e.printStackTrace();
        }
        return searchEntity;
    }

    /**
     * Builds one type 3 card holding every non-empty "selectWord" string and inserts it into the
     * main course list at "selectWordLocation". The index must lie between 0 and the list size
     * inclusive; a null list, a missing location or no non-empty words skips the insertion. The
     * total rises by one when the card goes in.
     */
    private void parseRecommendKeywords(CourseSearchEntity searchEntity, JSONObject jsonRecomCourseInfo) {
        JSONArray jsonRecommendWords = jsonRecomCourseInfo.optJSONArray("selectWord");
        //关键词推荐(前端拼 类型为3)
        if(jsonRecommendWords != null && jsonRecommendWords.length() > 0){
            List<String> recommendKeyWords = new ArrayList<>();
            for (int i = 0; i < jsonRecommendWords.length(); i++) {
                String optString = jsonRecommendWords.optString(i);
                if(!TextUtils.isEmpty(optString)){
                    recommendKeyWords.add(optString);
                }
            }
            List<CourseMallEntity> lstCourseMall = searchEntity.getLstCourseMall();
            int recommendLocation = jsonRecomCourseInfo.optInt("selectWordLocation", -1);
            if(!recommendKeyWords.isEmpty()){
                CourseMallEntity recommendWordsEntity = new CourseMallEntity();
                recommendWordsEntity.setSearchType(3);
                recommendWordsEntity.setSearchRecommendKeywords(recommendKeyWords);
                if(lstCourseMall != null && lstCourseMall.size() >= recommendLocation
                        && recommendLocation >= 0){
                    searchEntity.setTotal(searchEntity.getTotal() + 1);
                    lstCourseMall.add(recommendLocation, recommendWordsEntity);
                }
            }
        }
    }

    /**
     * 解析出<筛选集合实体列表>
     * @param searchEntity 封装实体
     * @param jsonObject json对象
     */
    private void parserFilterSet(CourseSearchEntity searchEntity, JSONObject jsonObject) {
        // Filter groups are built only when "sift" has entries and both "names" and "namesMapping"
        // exist; otherwise the entity's filter list is left as it was. "names" sets the order of
        // the groups and "namesMapping" gives each group's title.
        JSONObject jsonSift = jsonObject.optJSONObject("sift");
        if (jsonSift == null || jsonSift.length() <= 0) {
            return;
        }

        JSONArray jsonNames = jsonObject.optJSONArray("names");
        JSONArray siftOfItems;
        JSONArray childOfItems;
        // 容器
        List<CourseFilterSetEntity> setEntities = new ArrayList<>();
        // 所有key的名称映射
        JSONObject jsonNamesMapping = jsonObject.optJSONObject("namesMapping");
        CourseFilterSetEntity entity;
        List<OrderFilterItemEntity> childItems;
        String curKey;
        JSONObject jsonCurItem;
        if (jsonNames != null && jsonNames.length() > 0 && jsonNamesMapping != null) {
            // The list is attached before it is filled, so the entity ends up holding every group
            // added in the loop below.
            searchEntity.setCourseFilterSetEntities(setEntities);
            for (int i = 0; i < jsonNames.length(); i++) {
                curKey = jsonNames.optString(i);
                if (TextUtils.isEmpty(curKey)) {
                    continue;
                }
                // Grades are nested: each grade group has a "child" array, and the children of all
                // groups are flattened into one item list, parsed with the parameter id from
                // getParamKeyToId.
                if ("grades".equals(curKey)) {
                    siftOfItems = jsonSift.optJSONArray(curKey);
                    if (siftOfItems != null && siftOfItems.length() > 0) {
                        entity = new CourseFilterSetEntity();
                        childItems = new ArrayList<>();
                        for (int j = 0; j < siftOfItems.length(); j++) {
                            jsonCurItem = siftOfItems.optJSONObject(j);
                            if (jsonCurItem == null) { continue; }
                            childOfItems = jsonCurItem.optJSONArray("child");
                            if (childOfItems != null && childOfItems.length() > 0) {
                                List<OrderFilterItemEntity> curParsed = parserCourseFilter(childOfItems, getParamKeyToId(curKey), "selected", true);
                                if (curParsed != null && !curParsed.isEmpty()) {
                                    childItems.addAll(curParsed);
                                }
                            }
                        }
                        // The grade group shows 6 items before expanding. It is added even when no
                        // group had children, as long as the grades array itself was not empty.
                        entity.setLimitItemCount(6);// 默认为6
                        entity.setShowExpand(true);
                        entity.setTitle(jsonNamesMapping.optString(curKey));
                        entity.setOrderFilterItemEntities(childItems);
                        setEntities.add(entity);
                    }
                } else {
                    // Every other key is handed to parserCourseFilterList along with the shared
                    // list, the mapped title, the parameter id and the "selected" key.
                    parserCourseFilterList(
                            jsonSift.optJSONArray(curKey), setEntities,
                            jsonNamesMapping.optString(curKey),
                            getParamKeyToId(curKey), "selected"
                    );
                }
            }
        }
    }

}
