/*
 * Aggregates one merged search response: the request id and experiment tags, course filters, the
 * course and creator sections, follow items, a no-result fallback and a recommendation type. The
 * setters for the course list, the creator entity and the two "more" flags also derive counters.
 * courseNum and creatorNum come from list sizes, and the two MoreDataNum fields become 0 or 1 from
 * the flags. Those counters are only meaningful after the matching setters have run.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode;

import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultFollowEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;

import java.util.List;

public class SearchResultMergeEntity {
    /**
     * Content type codes 1 to 6; nothing in this class reads them.
     */
    public static final int CONTENT_VIDEO = 1;
    public static final int CONTENT_IMG = 2;
    public static final int CONTENT_LIVE = 3;
    public static final int CONTENT_BACK = 4;
    public static final int CONTENT_ADVERTISE = 5;
    public static final int CONTENT_FRIEND = 6;
    /**
     * Bury type codes. The find-video, find-image and live types all share the value 3, so a
     * receiver cannot tell them apart by value alone.
     */
    public static final int COURSE_BURY_TYPE = 1;
    public static final int CREATOR_BURY_TYPE = 2;
    public static final int FIND_VIDEO_BURY_TYPE = 3;
    public static final int FIND_IMG_BURY_TYPE = 3;
    public static final int LIVE_BURY_TYPE = 3;

    String requestId;
    String expTag;
    String contentExpTag;

    private List<CourseFilterSetEntity> courseFilterSetEntities;

    SearchResultCourseEntity searchResultCourseEntity;
    List<CourseListItemEntity> courseList;
    /**
     * Raw flag from the response. Only whether it is zero reaches courseMoreDataNum, and no getter
     * returns this field itself.
     */
    int courseMore;
    SearchResultCreatorEntity searchResultCreatorEntity;
    List<SearchResultFollowEntity> searchResultFollows;
    private int contentIsBottom;
    int creatorMore;
    int recType;
    private NoResultEntity noResultEntity;
    /**
     * These derived counters have no setters of their own, and each stays 0 until its source
     * setter runs.
     */
    private int creatorMoreDataNum;
    private int courseMoreDataNum;
    private int creatorNum;
    private int courseNum;

    public int getContentIsBottom() {
        return contentIsBottom;
    }

    public void setContentIsBottom(int contentIsBottom) {
        this.contentIsBottom = contentIsBottom;
    }

    public List<SearchResultFollowEntity> getSearchResultFollows() {
        return searchResultFollows;
    }

    public void setSearchResultFollows(List<SearchResultFollowEntity> searchResultFollows) {
        this.searchResultFollows = searchResultFollows;
    }

    public String getContentExpTag() {
        return contentExpTag;
    }

    public void setContentExpTag(String contentExpTag) {
        this.contentExpTag = contentExpTag;
    }

    public List<CourseFilterSetEntity> getCourseFilterSetEntities() {
        return courseFilterSetEntities;
    }

    public void setCourseFilterSetEntities(List<CourseFilterSetEntity> courseFilterSetEntities) {
        this.courseFilterSetEntities = courseFilterSetEntities;
    }

    public SearchResultCourseEntity getSearchResultCourseEntity() {
        return searchResultCourseEntity;
    }

    public void setSearchResultCourseEntity(SearchResultCourseEntity searchResultCourseEntity) {
        this.searchResultCourseEntity = searchResultCourseEntity;
    }

    public List<CourseListItemEntity> getCourseList() {
        return courseList;
    }

    /**
     * Keeps courseList and searchResultCourseEntity on one shared list, creating the course entity
     * the first time it is needed. A null list leaves courseNum unchanged. For example, after a
     * 5-item list, setCourseList(null) keeps courseNum at 5.
     */
    public void setCourseList(List<CourseListItemEntity> courseList) {
        this.courseList = courseList;
        if (courseList != null) {
            courseNum = courseList.size();
        }
        if (searchResultCourseEntity == null) {
            searchResultCourseEntity = new SearchResultCourseEntity();
        }
        searchResultCourseEntity.setCourseListItemEntities(courseList);
    }

    public NoResultEntity getNoResultEntity() {
        return noResultEntity;
    }

    public void setNoResultEntity(NoResultEntity noResultEntity) {
        this.noResultEntity = noResultEntity;
    }

    public int getCourseMoreDataNum() {
        return courseMoreDataNum;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getExpTag() {
        return expTag;
    }

    public void setExpTag(String expTag) {
        this.expTag = expTag;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    /**
     * Any nonzero flag collapses to 1. For example, setCreatorMore(7) gives creatorMoreDataNum 1,
     * and setCreatorMore(0) gives 0.
     */
    public void setCreatorMore(int creatorMore) {
        this.creatorMore = creatorMore;
        if (creatorMore != 0) {
            creatorMoreDataNum = 1;
        } else {
            creatorMoreDataNum = 0;
        }

    }

    public void setCourseMore(int courseMore) {
        this.courseMore = courseMore;
        if (courseMore != 0) {
            courseMoreDataNum = 1;
        } else {
            courseMoreDataNum = 0;
        }
    }

    public SearchResultCreatorEntity getSearchResultCreatorEntity() {
        return searchResultCreatorEntity;
    }

    /**
     * creatorNum is the list size at the time of this call, so later changes to the list do not
     * update it. A null entity or null list keeps the previous count.
     */
    public void setSearchResultCreatorEntity(SearchResultCreatorEntity searchResultCreatorEntity) {
        this.searchResultCreatorEntity = searchResultCreatorEntity;
        if (this.searchResultCreatorEntity != null && this.searchResultCreatorEntity.getList() != null) {
            creatorNum = this.searchResultCreatorEntity.getList().size();
        }
    }

    public int getCreatorNum() {
        return creatorNum;
    }

    public int getCreatorMoreDataNum() {
        return creatorMoreDataNum;
    }

    public int getCourseNum() {
        return courseNum;
    }

    /**
     * ResultRec, Operation and NoResultRec have only package-private fields and no accessors here.
     */
    public static class ResultRec {
        List<Operation> operations;
        int operationLocation;
        List<String> selectWord;
        int selectWordLocation;

        public static class Operation {
            String imgUrl;
            int id;
            String jumpUrl;
        }
    }

    public static class NoResultRec {
        List<String> words;
    }

    /**
     * Fallback data for an empty search, carrying recommended words and recommended courses side
     * by side.
     */
    public static class NoResultEntity {
        //默认展示的文案类型：words（推荐词），courseList（推荐课程）
        List<String> words;
        List<CourseListItemEntity> courseList;

        public void setWords(List<String> words) {
            this.words = words;
        }

        public void setCourseList(List<CourseListItemEntity> courseList) {
            this.courseList = courseList;
        }

        public List<String> getWords() {
            return words;
        }

        public List<CourseListItemEntity> getCourseList() {
            return courseList;
        }
    }
}
