/*
 * Turns JSON responses from the search endpoints into entity objects for the hot-word page, the
 * merged search result page, the course-only result page and creator paging. Fields are read
 * mostly with org.json opt* accessors, so a missing key yields "", 0 or null instead of throwing.
 * Nested objects are handed to Gson, either directly or through GSONUtil, as JSON strings. Course
 * lists and course filters are delegated to the CourseFilterParse and CourseSearchResponseParser
 * the caller passes in. The parseFilter field is shared state, used when channel templates are
 * parsed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse.FocusCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotCommunityEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotCommunityItemEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotSourceItemEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.http.CourseSearchResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchRecEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchBlackTag;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultChannelEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCourseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultFollowEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultSourceEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.ParseFilter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Template;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseSearchHttpParser {
    protected ShareDataManager mShareDataManager;

    /**
     * Builds the hot-word page from up to four optional sections: "hotwords", "hotsource",
     * "community" and "hotlist". A section that is absent or empty leaves its field on the result
     * unset, so callers must expect null lists. The response body must be a JSONObject; any other
     * type makes the cast throw ClassCastException.
     */
    public MutiHotWordEntity hotWordsIndexParser(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        MutiHotWordEntity result = new MutiHotWordEntity();
        JSONArray hotWordJsArray = jsonObject.optJSONArray("hotwords");
        if (hotWordJsArray != null && hotWordJsArray.length() > 0) {
            // Only the first "hotwords" entry is read. Any later entries in the array are ignored.
            JSONObject hotWordObject = hotWordJsArray.optJSONObject(0);
            String columnName = hotWordObject.optString("columnName");
            result.setColumnName(columnName);
            // parse returns null when "content" is missing, so the contents can be set to null
            // here.
            List<MutiHotWordEntity.MutilHotWordContent> temp = parse(hotWordObject.optJSONArray("content"));
            result.setContents(temp);
        }
        JSONArray resultArray2 = jsonObject.optJSONArray("hotsource");
        if (resultArray2 != null && resultArray2.length() > 0) {
            List<HotSourceItemEntity> hotSourceItemEntities = new ArrayList<>();
            for (int i = 0; i < resultArray2.length(); i++) {
                JSONObject resultObject = resultArray2.optJSONObject(i);
                // Each element is converted by serialising it back to a JSON string and mapping it
                // with the Gson-backed GSONUtil.
                HotSourceItemEntity hotSourceItemEntity = GSONUtil.fromJson(resultObject.toString(), HotSourceItemEntity.class);
                hotSourceItemEntities.add(hotSourceItemEntity);
            }
            result.setHotSource(hotSourceItemEntities);
        }
        JSONObject hotCommunityObject = jsonObject.optJSONObject("community");
        if (hotCommunityObject != null) {
            HotCommunityEntity hotCommunityEntity = GSONUtil.fromJson(hotCommunityObject.toString(), HotCommunityEntity.class);
            result.setHotCommunityEntity(hotCommunityEntity);
            if (result.getHotCommunityEntity() != null && result.getHotCommunityEntity().getList() != null) {
                for (int i = 0; i < result.getHotCommunityEntity().getList().size(); i++) {
                    HotCommunityItemEntity hotCommunityItemEntity = result.getHotCommunityEntity().getList().get(i);
                    hotCommunityItemEntity.setTitle(result.getHotCommunityEntity().getList().get(i).getTitle());
                }
            }
        }
        // Each object in "hotlist" becomes one HotSearchWordEntity with its own title,
        // description, type and rank tab id. Entries that are not objects are skipped.
        JSONArray resultArrayJsonArray = jsonObject.optJSONArray("hotlist");
        if (resultArrayJsonArray != null && resultArrayJsonArray.length() > 0) {
            int length = resultArrayJsonArray.length();
            List<MutiHotWordEntity.HotSearchWordEntity> hotSearchWordEntities = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject hotWordObject = resultArrayJsonArray.optJSONObject(i);
                if (hotWordObject == null) {
                    continue;
                }
                MutiHotWordEntity.HotSearchWordEntity hotSearchWordEntity = new MutiHotWordEntity.HotSearchWordEntity();
                hotSearchWordEntity.setTitle(hotWordObject.optString("columnName"));
                hotSearchWordEntity.setDesc(hotWordObject.optString("columnDesc"));
                hotSearchWordEntity.setType(hotWordObject.optInt("type"));
                hotSearchWordEntity.setRankTabId(hotWordObject.optString("rank_tab_id"));
                JSONArray hotWordJsArrayResult = hotWordObject.optJSONArray("content");
                if (hotWordJsArrayResult != null && hotWordJsArrayResult.length() > 0) {
                    int len = hotWordJsArrayResult.length();
                    // The item list is capped at ten. For example, a tab whose "content" holds 15
                    // entries keeps entries 0 to 9, and the other five are dropped.
                    if (len > 10) {
                        len = 10;
                    }
                    List<MutiHotWordEntity.HotSearchItemEntity> hotSearchItemEntities = new ArrayList<>();
                    for (int j = 0; j < len; j++) {
                        JSONObject temp = hotWordJsArrayResult.optJSONObject(j);
                        if (temp != null) {
                            MutiHotWordEntity.HotSearchItemEntity hotSearchItemEntity1 = new MutiHotWordEntity.HotSearchItemEntity();
                            hotSearchItemEntity1.setName(temp.optString("name"));
                            hotSearchItemEntity1.setIconTitle(temp.optString("iconTitle"));
                            hotSearchItemEntity1.setIconType(temp.optInt("iconType"));
                            hotSearchItemEntity1.setJumpAction(temp.optString("jumpAction"));
                            hotSearchItemEntity1.setImg(temp.optString("img"));
                            // The server's "num" field is stored as the item's introduction text.
                            hotSearchItemEntity1.setIntroduction(temp.optString("num"));
                            hotSearchItemEntity1.setShowUpIcon(temp.optInt("showUpIcon"));
                            hotSearchItemEntity1.setJumpType(temp.optInt("jumpType"));
                            hotSearchItemEntity1.setType(temp.optInt("type"));
                            // Copies the tracking ids and the click, show and public parameter
                            // objects onto the item.
                            parseBuryInfo(temp, hotSearchItemEntity1);
                            hotSearchItemEntities.add(hotSearchItemEntity1);
                        }
                    }
                    // When "content" is missing or empty, searchList stays unset, but the tab is
                    // still added below.
                    hotSearchWordEntity.setSearchList(hotSearchItemEntities);
                }
                hotSearchWordEntities.add(hotSearchWordEntity);
            }
            result.setHotWordContentList(hotSearchWordEntities);
        }
        return result;
    }

    /**
     * Maps each element of the "hotwords" content array to a MutilHotWordContent. A null array
     * returns null, not an empty list. Unlike the "hotlist" items, jumpType is read as a string
     * here.
     */
    public List<MutiHotWordEntity.MutilHotWordContent> parse(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<MutiHotWordEntity.MutilHotWordContent> mutilHotWordContents = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
            MutiHotWordEntity.MutilHotWordContent mutilHotWordContent = new MutiHotWordEntity.MutilHotWordContent();
            mutilHotWordContent.setJump(jsonObject1.optString("jump"));
            mutilHotWordContent.setJumpType(jsonObject1.optString("jumpType"));
            mutilHotWordContent.setName(jsonObject1.optString("name"));
            mutilHotWordContent.setIcon(jsonObject1.optInt("icon"));
            parseBuryInfo(jsonObject1, mutilHotWordContent);
            mutilHotWordContents.add(mutilHotWordContent);
        }
        return mutilHotWordContents;
    }

    /**
     * Copies tracking fields onto a hot-list item. A missing string key gives "" and a missing
     * object key gives null. Any exception thrown by the setters is printed and swallowed, so
     * parsing of the item continues.
     */
    private void parseBuryInfo(JSONObject jsonObjectItem, MutiHotWordEntity.HotSearchItemEntity mutilHotWordContent){
        try {
            mutilHotWordContent.setClickId(jsonObjectItem.optString("clickId"));
            mutilHotWordContent.setClickBuryParams(jsonObjectItem.optJSONObject("click"));
            mutilHotWordContent.setShowId(jsonObjectItem.optString("showId"));
            mutilHotWordContent.setShowBuryParams(jsonObjectItem.optJSONObject("show"));
            mutilHotWordContent.setPublicBuryParams(jsonObjectItem.optJSONObject("public"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Has the same key mapping as the HotSearchItemEntity overload, but for MutilHotWordContent. A
     * change to the keys has to be made in both overloads.
     */
    private void parseBuryInfo(JSONObject jsonObjectItem, MutiHotWordEntity.MutilHotWordContent mutilHotWordContent){
        try {
            mutilHotWordContent.setClickId(jsonObjectItem.optString("clickId"));
            mutilHotWordContent.setClickBuryParams(jsonObjectItem.optJSONObject("click"));
            mutilHotWordContent.setShowId(jsonObjectItem.optString("showId"));
            mutilHotWordContent.setShowBuryParams(jsonObjectItem.optJSONObject("show"));
            mutilHotWordContent.setPublicBuryParams(jsonObjectItem.optJSONObject("public"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps a creator array to ItemEntity objects. The argument must be a JSONArray, and null
     * returns null. In debug builds any exception is rethrown. Otherwise it is printed and the
     * list built so far is returned, which is empty if the cast itself failed.
     */
    List<SearchResultCreatorEntity.ItemEntity> parseCreatorItemList(Object object) {
        List<SearchResultCreatorEntity.ItemEntity> entities = new ArrayList<>();
        try {
            JSONArray jsonArray = (JSONArray) object;
            if (jsonArray == null) {
                return null;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemJs = jsonArray.optJSONObject(i);
                SearchResultCreatorEntity.ItemEntity itemEntity = new SearchResultCreatorEntity.ItemEntity();
                JSONArray creatorLabel = itemJs.optJSONArray("creatorLabel");
                List<String> creatorLabelList = new ArrayList<>();
                // A missing "creatorLabel" gives an empty label list rather than null.
                for (int j = 0; creatorLabel != null && j < creatorLabel.length(); j++) {
                    creatorLabelList.add(creatorLabel.optString(j));
                }
                itemEntity.setCreatorLabel(creatorLabelList);
                itemEntity.setCreatorId(itemJs.optString("creatorId"));
                itemEntity.setCreatorName(itemJs.optString("creatorName"));
                itemEntity.setCreatorAvatar(itemJs.optString("creatorAvatar"));
                itemEntity.setCreatorIntroduction(itemJs.optString("creatorIntroduction"));
                itemEntity.setJumpUrl(itemJs.optString("jumpUrl"));
                itemEntity.setIdentityInfo(itemJs.optString("identityInfo"));
                entities.add(itemEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (AppConfig.DEBUG) {
                throw e;
            }
        }
        return entities;

    }



    /**
     * Parses a course-only result page into a merge entity that wraps a SearchResultCourseEntity.
     * The traceid and searchid are written both to the merge entity and to the nested course
     * entity, so either holder carries them. The total is stored only on the nested entity.
     */
    public SearchResultMergeEntity parseSearchResultMergeCourseEntity(CourseFilterParse parse, CourseSearchResponseParser responseParser, JSONObject jsonObject) {
        SearchResultMergeEntity mergeEntity = new SearchResultMergeEntity();
        SearchResultCourseEntity searchResultCourseEntity = new SearchResultCourseEntity();
        mergeEntity.setSearchResultCourseEntity(searchResultCourseEntity);

        // The result is null when there is no "sift" object, which leaves the merge entity's
        // filter sets null.
        List<CourseFilterSetEntity> filterSetEntities = parserFilterSet(responseParser, jsonObject);
        mergeEntity.setCourseFilterSetEntities(filterSetEntities);
        mergeEntity.setExpTag(jsonObject.optString("expTag"));

        mergeEntity.setTraceId(jsonObject.optString("traceid"));
        mergeEntity.setSearchid(jsonObject.optString("searchid"));

        mergeEntity.setCourseList(parse.parserCourseList(jsonObject.optJSONArray("courseList"), null));

        searchResultCourseEntity.setTotal(jsonObject.optInt("total"));
        searchResultCourseEntity.setTraceId(jsonObject.optString("traceid"));
        searchResultCourseEntity.setSearchid(jsonObject.optString("searchid"));
        return mergeEntity;
    }

    /**
     * Builds the filter sets in the order given by the "names" array, taking each title from
     * "namesMapping" and each option list from "sift". It returns null when "sift" is missing or
     * empty. It returns an empty list when "names" or "namesMapping" is missing. Blank names are
     * skipped.
     */
    private List<CourseFilterSetEntity> parserFilterSet(CourseSearchResponseParser responseParser, JSONObject jsonObject) {
        JSONObject sift = jsonObject.optJSONObject("sift");
        if (sift == null || sift.length() <= 0) {
            return null;
        }
        JSONArray names = jsonObject.optJSONArray("names");
        List<CourseFilterSetEntity> filterSetEntities = new ArrayList<>();
        JSONObject namesMapping = jsonObject.optJSONObject("namesMapping");
        if (names != null && names.length() > 0 && namesMapping != null) {
            for (int i = 0; i < names.length(); i++) {
                String key = names.optString(i);
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                // The "grades" key is handled on its own: its groups are flattened into a single
                // filter set instead of being passed to parserFilterSet's generic path.
                if ("grades".equals(key)) {
                    String name = key;
                    JSONArray result = sift.optJSONArray(name);
                    if (result != null && result.length() > 0) {
                        CourseFilterSetEntity courseFilterSetEntity = new CourseFilterSetEntity();
                        List<OrderFilterItemEntity> orderFilterItemEntityList1 = new ArrayList<>();
                        for (int j = 0; j < result.length(); j++) {
                            JSONObject temp = result.optJSONObject(j);
                            if (temp != null) {
                                JSONArray child = temp.optJSONArray("child");
                                if (child != null && child.length() > 0) {
                                    // Each grade group's "child" array is parsed with the
                                    // "selected" key and the flag true, and all the groups are
                                    // merged into one list. For example, groups with 3 and 4
                                    // children give one set holding 7 items.
                                    List<OrderFilterItemEntity> orderFilterItemEntities = responseParser.parserCourseFilter(child, responseParser.getParamKeyToId(name), "selected", true);
                                    if (orderFilterItemEntities != null && !orderFilterItemEntities.isEmpty()) {
                                        orderFilterItemEntityList1.addAll(orderFilterItemEntities);
                                    }

                                }
                            }
                        }
                        // The merged grades set has an item limit of 6 and expansion enabled.
                        courseFilterSetEntity.setLimitItemCount(6);
                        courseFilterSetEntity.setShowExpand(true);
                        // A missing mapping gives an empty title.
                        courseFilterSetEntity.setTitle(namesMapping.optString(name));
                        courseFilterSetEntity.setOrderFilterItemEntities(orderFilterItemEntityList1);
                        filterSetEntities.add(courseFilterSetEntity);

                    }
                } else {
                    // For every other key, responseParser appends the sets it parses into
                    // filterSetEntities itself. When "sift" lacks the key, a null array is passed.
                    responseParser.parserCourseFilterList(sift.optJSONArray(key),
                            filterSetEntities,
                            namesMapping.optString(key),
                            responseParser.getParamKeyToId(key),
                            "selected");
                }
            }
        }
        return filterSetEntities;
    }
    /**
     * Returns 1 for template types that isContent accepts and -1 for all others.
     * Template.parseTemplateList, called in parseChannelEntity, interprets these values.
     */
    private ParseFilter parseFilter = new ParseFilter() {
        @Override
        public int accept(int type) {
            if (isContent(type)) {
                return 1;
            }
            return -1;
        }
    };
    /**
     * Parses the main search result page. A null object gives an empty entity. The creator entity,
     * the no-result entity and the follow list are always non-null. The channel and source
     * entities are null when their keys are missing.
     */
    public SearchResultMergeEntity parseSearchResultMergeEntity(CourseFilterParse parse, JSONObject jsonObject) {
        SearchResultMergeEntity mergeEntity = new SearchResultMergeEntity();
        if(jsonObject==null){
            return mergeEntity;
        }
        mergeEntity.setRequestId(jsonObject.optString("requestId"));
        mergeEntity.setTraceId(jsonObject.optString("traceid"));
        mergeEntity.setSearchid(jsonObject.optString("searchid"));
        mergeEntity.setExpTag(jsonObject.optString("expTag"));
        mergeEntity.setMissionToast(jsonObject.optString("missionToast"));
        mergeEntity.setContentExpTag(jsonObject.optString("contentExpTag"));
        mergeEntity.setIsBlack(jsonObject.optInt("isBlack"));
        // The course list parsing is delegated to CourseFilterParse, as on the course-only page.
        mergeEntity.setCourseList(parse.parserCourseList(jsonObject.optJSONArray("courseList"), null));
        mergeEntity.setCourseMore(jsonObject.optInt("courseMore"));
        mergeEntity.setSearchResultCreatorEntity(parseCreatorInternal(jsonObject.optJSONArray("creatorList")));
        mergeEntity.setSearchResultChannelEntity(parseChannelEntity(jsonObject.optJSONObject("channel")));

        // When the "noResultRec" key is absent, noResultRec stays unset. When the key is present
        // but is empty or not an array, it is set to null.
        if(jsonObject.has("noResultRec")){
            mergeEntity.setNoResultRec(parseNoResultRec(jsonObject.optJSONArray("noResultRec")));
        }
        mergeEntity.setSearchResultSourceEntity(parseSourceEntity(jsonObject.optJSONObject("sourceId")));

        mergeEntity.setCreatorMore(jsonObject.optInt("creatorMore"));
        mergeEntity.setRecType(jsonObject.optInt("recType"));
        // The "contentList" array is parsed into follow entities, which gives an empty list when
        // the array is missing.
        mergeEntity.setSearchResultFollows(parseMomentEntity(jsonObject.optJSONArray("contentList")));
        mergeEntity.setContentIsBottom(jsonObject.optInt("contentIsBottom"));
        JSONObject searchRecJson = jsonObject.optJSONObject("searchRec");
        if (searchRecJson != null) {
            SearchRecEntity searchRecEntity = GSONUtil.fromJson(searchRecJson.toString(), SearchRecEntity.class);
            mergeEntity.setSearchRec(searchRecEntity);
            // Each recommendation tag's word is filled from its name, so code that reads word sees
            // the name the server sent.
            if (mergeEntity.getSearchRec() != null && mergeEntity.getSearchRec().getWords() != null) {
                for (SearchBlackTag searchBlackTag : mergeEntity.getSearchRec().getWords().getList()) {
                    searchBlackTag.setWord(searchBlackTag.getName());
                }
            }
        }
        // A missing "noCourseRec" still gives a non-null NoResultEntity whose words and courses
        // are unset.
        SearchResultMergeEntity.NoResultEntity noResultEntity = parseNoResultEntity(parse, jsonObject.optJSONObject("noCourseRec"));
        mergeEntity.setNoResultEntity(noResultEntity);

        // Only the first element of "sectionList" is converted into a FocusCourseSectionEntity.
        if(jsonObject.has("sectionList")){
            JSONArray jsonArray = jsonObject.optJSONArray("sectionList");
            if(jsonArray!=null && jsonArray.length()>0){
                FocusCourseSectionEntity sectionEntity = GSONUtil.fromJson(jsonArray.optJSONObject(0).toString(), FocusCourseSectionEntity.class);
                mergeEntity.setSectionList(sectionEntity);
            }
        }
        return mergeEntity;
    }

    /**
     * Returns null for a null or empty array. Otherwise each element is mapped to a SearchBlackTag
     * through its JSON string.
     */
    private List<SearchBlackTag> parseNoResultRec(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<SearchBlackTag> data = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemObj = jsonArray.optJSONObject(i);
            SearchBlackTag search = GSONUtil.fromJson(itemObj.toString(), SearchBlackTag.class);
            data.add(search);
        }
        return data;
    }

    /**
     * Gson fills the channel's plain fields first. templateEntities is then replaced by the
     * template list parsed from the same object, keeping the types that parseFilter accepts.
     */
    SearchResultChannelEntity parseChannelEntity(JSONObject object) {
        if (object == null) {
            return null;
        }
        SearchResultChannelEntity channelEntity = new Gson().fromJson(object.toString(), SearchResultChannelEntity.class);
        channelEntity.templateEntities = Template.parseTemplateList(object, parseFilter);
        return channelEntity;
    }
    /**
     * Returns null when the object is absent. Otherwise Gson maps the whole object to a
     * SearchResultSourceEntity.
     */
    SearchResultSourceEntity parseSourceEntity(JSONObject object) {
        if (object == null) {
            return null;
        }
        return new Gson().fromJson(object.toString(), SearchResultSourceEntity.class);
    }

    /**
     * Returns an empty list, not null, for a null or empty array. Each element is mapped through
     * GSONUtil.GsonToBean.
     */
    List<SearchResultFollowEntity> parseMomentEntity(JSONArray array) {
        List<SearchResultFollowEntity> followEntityList = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return followEntityList;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject itemObj = array.optJSONObject(i);
            SearchResultFollowEntity p = GSONUtil.GsonToBean(itemObj.toString(), SearchResultFollowEntity.class);
            followEntityList.add(p);
        }
        return followEntityList;
    }
    /**
     * Never returns null. Its words come from "word" and its courses from "course", and both stay
     * unset when the object is null.
     */
    private SearchResultMergeEntity.NoResultEntity parseNoResultEntity(CourseFilterParse parse, JSONObject jsonObject) {
       SearchResultMergeEntity.NoResultEntity noResultEntity = new SearchResultMergeEntity.NoResultEntity();
        if(jsonObject==null){
            return noResultEntity;
        }
        noResultEntity.setWords(parseWords(jsonObject.optJSONArray("word")));
        // The course list is parsed the same way as the main result's "courseList".
        noResultEntity.setCourseList(parse.parserCourseList(jsonObject.optJSONArray("course"), null));
        return noResultEntity;
    }
    /**
     * Returns an empty list for a null array. Each element is turned into text by optString.
     */
    List<String> parseWords(JSONArray jsonArray){
        List<String> list = new ArrayList<>();
        if(jsonArray==null){
            return list;
        }
        for(int i=0;i<jsonArray.length();i++){
            list.add(jsonArray.optString(i));
        }
        return list;
    }

    /**
     * When the array is null or empty, the entity is returned with its list unset. Otherwise the
     * list comes from parseCreatorItemList.
     */
    private SearchResultCreatorEntity parseCreatorInternal( JSONArray jsonArray) {
        SearchResultCreatorEntity entity = new SearchResultCreatorEntity();
        if (jsonArray == null || jsonArray.length() == 0) {
            return entity;
        }
        entity.setList(parseCreatorItemList(jsonArray));
        return entity;
    }
    /**
     * Parses a page of creator results. It also overwrites the expTag, traceid and searchid of the
     * given merge entity with the values from this response.
     */
    public SearchResultCreatorEntity parseCreatorEntity(SearchResultMergeEntity mergeEntity, JSONObject result2Obj) {
        SearchResultCreatorEntity entity = new SearchResultCreatorEntity();
        try {

            // In debug builds, an exception rethrown by parseCreatorItemList is caught here and
            // printed, and the list is left unset.
            entity.setList(parseCreatorItemList(result2Obj.optJSONArray("creatorList")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mergeEntity.setExpTag(result2Obj.optString("expTag"));
        mergeEntity.setTraceId(result2Obj.optString("traceid"));
        mergeEntity.setSearchid(result2Obj.optString("searchid"));
        entity.setExpTag(result2Obj.optString("expTag"));
        entity.setTotal(result2Obj.optInt("total"));
        entity.setTraceId(result2Obj.optString("traceid"));
        entity.setSearchid(result2Obj.optString("searchid"));
        return entity;
    }




    /**
     * Returns the labels as strings, or an empty list for a null or empty array.
     */
    List<String> parseCreatorLable(JSONArray creatorLabelArray) {
        List<String> list = new ArrayList<>();
        if (creatorLabelArray == null || creatorLabelArray.length() == 0) {
            return list;
        }
        for (int i = 0; i < creatorLabelArray.length(); i++) {
            list.add(creatorLabelArray.optString(i));
        }
        return list;
    }

    /**
     * Tests membership in a fixed set of six type codes. For example, 104 gives true and 105 gives
     * false.
     */
    public static boolean isContent(int type) {
        return type == 20004 || type == 20003 || type == 20002 || type == 20001 || type == 104 || type == 20005;
    }


}
