/*
 * Turns JSON from the course-search endpoints into entity objects for hot words, mixed search
 * results, creator lists, course filter groups and content feeds. Each public entry point builds
 * one top-level entity and hands each JSON section to a helper here, or to the CourseFilterParse
 * and CourseSearchResponseParser passed in, which parse course cards and filter items. Fields are
 * read with the opt* accessors, so a missing key becomes an empty string, zero or null rather than
 * an exception. No state is carried between calls, so one instance can parse any number of
 * responses in any order.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.http;

import android.text.TextUtils;

import com.ixlatra.pushsdk.utils.GsonUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultFollowEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterParse;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSearchResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseSearchHttpParser {
    protected ShareDataManager mShareDataManager;

    public CourseSearchHttpParser() {
    }

    /**
     * Only element 0 of the array is read, so any later columns are dropped. A null or empty array
     * returns an entity with no column name and no contents.
     */
    public MutiHotWordEntity hotWordsIndexParser(JSONArray jsonArray) {
        MutiHotWordEntity mutiHotWordEntity = new MutiHotWordEntity();
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONObject jsonObject = jsonArray.optJSONObject(0);
            mutiHotWordEntity.setColumnName(jsonObject.optString("columnName"));
            mutiHotWordEntity.setContents(parse(jsonObject.optJSONArray("content")));
        }

        return mutiHotWordEntity;
    }

    /**
     * Keeps array order, one MutilHotWordContent per element. A null array returns null, not an
     * empty list, while an empty array returns an empty list, so callers must handle both. icon is
     * read with optInt, so a missing or non-numeric value becomes 0.
     */
    public List<MutiHotWordEntity.MutilHotWordContent> parse(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        } else {
            List<MutiHotWordEntity.MutilHotWordContent> mutilHotWordContents = new ArrayList();

            for (int j = 0; j < jsonArray.length(); ++j) {
                JSONObject jsonObject = jsonArray.optJSONObject(j);
                MutiHotWordEntity.MutilHotWordContent mutilHotWordContent = new MutiHotWordEntity.MutilHotWordContent();
                mutilHotWordContent.setJump(jsonObject.optString("jump"));
                mutilHotWordContent.setJumpType(jsonObject.optString("jumpType"));
                mutilHotWordContent.setName(jsonObject.optString("name"));
                mutilHotWordContent.setIcon(jsonObject.optInt("icon"));
                mutilHotWordContents.add(mutilHotWordContent);
            }

            return mutilHotWordContents;
        }
    }

    /**
     * The argument is cast to JSONArray inside the try. Any exception, such as a non-array
     * argument, is printed and rethrown only when AppConfig.DEBUG is set. Otherwise the items
     * parsed before the failure are returned. A null argument returns null.
     */
    List<SearchResultCreatorEntity.ItemEntity> parseCreatorItemList(Object jsonObj) {
        List<SearchResultCreatorEntity.ItemEntity> itemEntities = new ArrayList();

        try {
            JSONArray jsonArray = (JSONArray) jsonObj;
            if (jsonArray == null) {
                return null;
            }

            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsObj = jsonArray.optJSONObject(i);
                SearchResultCreatorEntity.ItemEntity itemEntity = new SearchResultCreatorEntity.ItemEntity();

                // A missing label array still yields an empty list, so the entity never gets a
                // null label list.
                JSONArray jsCreatorLable = jsObj.optJSONArray("creatorLabel");
                List<String> stringList = new ArrayList();

                if (jsCreatorLable != null) {
                    for (int j = 0; j < jsCreatorLable.length(); ++j) {
                        stringList.add(jsCreatorLable.optString(j));
                    }
                }

                itemEntity.setCreatorLabel(stringList);
                itemEntity.setCreatorId(jsObj.optString("creatorId"));
                itemEntity.setCreatorName(jsObj.optString("creatorName"));
                itemEntity.setCreatorAvatar(jsObj.optString("creatorAvatar"));
                itemEntity.setCreatorIntroduction(jsObj.optString("creatorIntroduction"));
                itemEntity.setJumpUrl(jsObj.optString("jumpUrl"));
                itemEntities.add(itemEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (AppConfig.DEBUG) {
                throw e;
            }
        }

        return itemEntities;
    }

    /**
     * Builds the merge entity for the course-only results page from four parts: filter groups,
     * expTag, the course list and total. total is stored on the nested SearchResultCourseEntity,
     * not on the merge entity itself.
     */
    public SearchResultMergeEntity parseSearchResultMergeCourseEntity(CourseFilterParse courseFilterParse, CourseSearchResponseParser courseSearchResponseParser, JSONObject jsonObject) {
        SearchResultMergeEntity searchResultMergeEntity = new SearchResultMergeEntity();
        SearchResultCourseEntity searchResultCourseEntity = new SearchResultCourseEntity();
        // The course entity is attached before its total is set below. The merge entity holds the
        // same reference, so the later setTotal still shows through it.
        searchResultMergeEntity.setSearchResultCourseEntity(searchResultCourseEntity);
        searchResultMergeEntity.setCourseFilterSetEntities(this.parserFilterSet(courseSearchResponseParser, jsonObject));
        searchResultMergeEntity.setExpTag(jsonObject.optString("expTag"));
        searchResultMergeEntity.setCourseList(courseFilterParse.parserCourseList(jsonObject.optJSONArray("courseList"), null));
        searchResultCourseEntity.setTotal(jsonObject.optInt("total"));
        return searchResultMergeEntity;
    }

    /**
     * Builds one filter group per entry of "names", in that order. Options come from "sift" and
     * titles from "namesMapping". It returns null when sift is missing or empty, but an empty list
     * when sift has entries and names or namesMapping is missing. For example, names
     * ["grades","subject"] gives a grades group built here, then whatever parserCourseFilterList
     * appends for "subject".
     */
    private List<CourseFilterSetEntity> parserFilterSet(CourseSearchResponseParser courseSearchResponseParser, JSONObject jsonObject) {
        JSONObject siftObject = jsonObject.optJSONObject("sift");
        if (siftObject != null && siftObject.length() > 0) {
            JSONArray names = jsonObject.optJSONArray("names");
            List<CourseFilterSetEntity> courseFilterSetEntities = new ArrayList();
            JSONObject namesMapping = jsonObject.optJSONObject("namesMapping");
            if (names != null && names.length() > 0 && namesMapping != null) {
                for (int i = 0; i < names.length(); ++i) {
                    String name = names.optString(i);
                    if (!TextUtils.isEmpty(name)) {
                        // Grades are nested: each grade entry has a "child" array, and the
                        // children of every entry are merged into one group. For example, two
                        // entries with 3 and 4 children give a single group of 7 items. Every
                        // other name is handed to parserCourseFilterList, which appends to the
                        // same list, so group order follows "names".
                        if ("grades".equals(name)) {
                            JSONArray grades = siftObject.optJSONArray(name);
                            if (grades != null && grades.length() > 0) {
                                CourseFilterSetEntity courseFilterSetEntity = new CourseFilterSetEntity();
                                List<OrderFilterItemEntity> orderFilterItemEntities = new ArrayList();

                                for (int j = 0; j < grades.length(); ++j) {
                                    JSONObject grade = grades.optJSONObject(j);
                                    if (grade != null) {
                                        JSONArray child = grade.optJSONArray("child");
                                        if (child != null && child.length() > 0) {
                                            // The param id comes from the filter name "grades", so
                                            // every merged item carries the same id whichever
                                            // grade entry it came from.
                                            List<OrderFilterItemEntity> cache = courseSearchResponseParser.parserCourseFilter(child, courseSearchResponseParser.getParamKeyToId(name), "selected", true);
                                            if (cache != null && !cache.isEmpty()) {
                                                orderFilterItemEntities.addAll(cache);
                                            }
                                        }
                                    }
                                }

                                // The grade group shows 6 items until the user expands it. It is
                                // added whenever the grades array is non-empty, even if no child
                                // produced any items.
                                courseFilterSetEntity.setLimitItemCount(6);
                                courseFilterSetEntity.setShowExpand(true);
                                courseFilterSetEntity.setTitle(namesMapping.optString(name));
                                courseFilterSetEntity.setOrderFilterItemEntities(orderFilterItemEntities);
                                courseFilterSetEntities.add(courseFilterSetEntity);
                            }
                        } else {
                            // Empty names are skipped earlier, so only non-empty keys reach this
                            // lookup.
                            courseSearchResponseParser.parserCourseFilterList(siftObject.optJSONArray(name), courseFilterSetEntities, namesMapping.optString(name), courseSearchResponseParser.getParamKeyToId(name), "selected");
                        }
                    }
                }
            }

            return courseFilterSetEntities;
        } else {
            return null;
        }
    }

    /**
     * Parses the mixed results page, reading courses, creators, the content feed and no-result
     * recommendations each from its own key. A null JSON object returns an empty entity instead of
     * null, so callers can read it without a null check.
     */
    public SearchResultMergeEntity parseSearchResultMergeEntity(CourseFilterParse courseFilterParse, JSONObject jsonObject) {
        SearchResultMergeEntity searchResultMergeEntity = new SearchResultMergeEntity();
        if (jsonObject == null) {
            return searchResultMergeEntity;
        } else {
            searchResultMergeEntity.setRequestId(jsonObject.optString("requestId"));
            searchResultMergeEntity.setExpTag(jsonObject.optString("expTag"));
            searchResultMergeEntity.setContentExpTag(jsonObject.optString("contentExpTag"));
            searchResultMergeEntity.setCourseList(courseFilterParse.parserCourseList(jsonObject.optJSONArray("courseList"), null));
            searchResultMergeEntity.setCourseMore(jsonObject.optInt("courseMore"));
            // The creator list goes through parseCreatorInternal, so a missing or empty array
            // still gives a non-null creator entity, just without a list.
            searchResultMergeEntity.setSearchResultCreatorEntity(this.parseCreatorInternal(jsonObject.optJSONArray("creatorList")));
            searchResultMergeEntity.setCreatorMore(jsonObject.optInt("creatorMore"));
            searchResultMergeEntity.setRecType(jsonObject.optInt("recType"));
            searchResultMergeEntity.setSearchResultFollows(this.parseMomentEntity(jsonObject.optJSONArray("contentList")));
            searchResultMergeEntity.setContentIsBottom(jsonObject.optInt("contentIsBottom"));
            // A missing "noCourseRec" still produces an empty NoResultEntity.
            searchResultMergeEntity.setNoResultEntity(this.parseNoResultEntity(courseFilterParse, jsonObject.optJSONObject("noCourseRec")));
            return searchResultMergeEntity;
        }
    }

    /**
     * Each element is serialised back to a string and mapped through GsonUtils to
     * SearchResultFollowEntity. Field names therefore follow that class's Gson mapping rather than
     * explicit keys. A null or empty array returns an empty list.
     */
    List<SearchResultFollowEntity> parseMomentEntity(JSONArray jsonObj) {
        List<SearchResultFollowEntity> dataList = new ArrayList();
        if (jsonObj != null && jsonObj.length() != 0) {
            for (int i = 0; i < jsonObj.length(); ++i) {
                JSONObject moment = jsonObj.optJSONObject(i);
                SearchResultFollowEntity followEntity = (SearchResultFollowEntity) GsonUtils.GsonToBean(moment.toString(), SearchResultFollowEntity.class);
                dataList.add(followEntity);
            }

            return dataList;
        } else {
            return dataList;
        }
    }

    private SearchResultMergeEntity.NoResultEntity parseNoResultEntity(CourseFilterParse courseFilterParse, JSONObject jsonObject) {
        SearchResultMergeEntity.NoResultEntity noResultEntity = new SearchResultMergeEntity.NoResultEntity();
        if (jsonObject == null) {
            return noResultEntity;
        } else {
            // Recommended words come from "word" and fallback courses from "course". These keys
            // differ from the top-level "courseList".
            noResultEntity.setWords(this.parseWords(jsonObject.optJSONArray("word")));
            noResultEntity.setCourseList(courseFilterParse.parserCourseList(jsonObject.optJSONArray("course"), null));
            return noResultEntity;
        }
    }

    /**
     * A null array returns an empty list. Each element is kept through optString, so non-string
     * values are stored in their string form.
     */
    List<String> parseWords(JSONArray jsonArray) {
        List<String> stringList = new ArrayList();
        if (jsonArray == null) {
            return stringList;
        } else {
            for (int i = 0; i < jsonArray.length(); ++i) {
                stringList.add(jsonArray.optString(i));
            }

            return stringList;
        }
    }

    private SearchResultCreatorEntity parseCreatorInternal(JSONArray creatorList) {
        SearchResultCreatorEntity mSearchResultCreatorEntity = new SearchResultCreatorEntity();
        // The list is set only for a non-empty array. Otherwise the entity keeps whatever default
        // list it was created with.
        if (creatorList != null && creatorList.length() != 0) {
            mSearchResultCreatorEntity.setList(this.parseCreatorItemList(creatorList));
            return mSearchResultCreatorEntity;
        } else {
            return mSearchResultCreatorEntity;
        }
    }

    /**
     * Parses a "more creators" page. Besides returning the creator entity, it writes expTag onto
     * the merge entity passed in, so the caller's entity is changed as a side effect. The try
     * catches whatever parseCreatorItemList rethrows in debug builds and leaves the list unset.
     */
    public SearchResultCreatorEntity parseCreatorEntity(SearchResultMergeEntity searchResultMergeEntity, JSONObject jsonObject) {
        SearchResultCreatorEntity mSearchResultCreatorEntity = new SearchResultCreatorEntity();

        try {
            mSearchResultCreatorEntity.setList(this.parseCreatorItemList(jsonObject.optJSONArray("creatorList")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchResultMergeEntity.setExpTag(jsonObject.optString("expTag"));
        mSearchResultCreatorEntity.setExpTag(jsonObject.optString("expTag"));
        // total is read from this page's JSON and stored on the creator entity, separately from
        // the course total.
        mSearchResultCreatorEntity.setTotal(jsonObject.optInt("total"));
        return mSearchResultCreatorEntity;
    }

    /**
     * Same result as parseWords for a non-empty array. For both null and empty input it returns an
     * empty list.
     */
    List<String> parseCreatorLable(JSONArray jsonObject) {
        List<String> dataList = new ArrayList();
        if (jsonObject != null && jsonObject.length() != 0) {
            for (int i = 0; i < jsonObject.length(); ++i) {
                String creatorLable = jsonObject.optString(i);
                dataList.add(creatorLable);
            }

            return dataList;
        } else {
            return dataList;
        }
    }
}
