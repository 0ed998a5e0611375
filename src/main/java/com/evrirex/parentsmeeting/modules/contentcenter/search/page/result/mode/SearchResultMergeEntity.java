/*
 * Aggregates what one search result screen shows: course, creator, channel and source sub-results,
 * banner, recommendations, filter sets, no-result suggestions and request identifiers. Most
 * members are plain getters and setters, but a few setters derive counters as they store data.
 * setCourseList fills courseNum and passes the list to the course sub-entity,
 * setSearchResultCreatorEntity fills creatorNum, and setCourseMore and setCreatorMore turn the
 * more flags into 0 or 1. The derived counters have no setters of their own, so they change only
 * through those calls, and the last call wins.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode;

import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse.FocusCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchCourseBannerEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchRecEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;

public class SearchResultMergeEntity {
    public static final int CONTENT_VIDEO = 1;//视频
    public static final int CONTENT_IMG = 2;//文章
    public static final int CONTENT_LIVE = 3;//直播
    public static final int CONTENT_BACK = 4;//回放
    public static final int CONTENT_ADVERTISE = 5;//广告
    public static final int CONTENT_FRIEND = 6;//朋友动态

    /**
     * Values reported as search result types; the video, article and live entries all share the
     * value 3, so a value of 3 alone does not tell them apart.
     */
    public static final int FIND_VIDEO_BURY_TYPE = 3;//搜索结果类型，找精彩视频
    public static final int FIND_IMG_BURY_TYPE = 3;//搜索结果类型，找精彩文章
    public static final int COURSE_BURY_TYPE = 1;//搜索结果类型，课程
    public static final int CREATOR_BURY_TYPE = 2;//搜索结果类型，创作者
    public static final int LIVE_BURY_TYPE = 3;//搜索结果类型，直播回放

    /**
     * Set only by setSearchResultCreatorEntity from the creator list size; it keeps its previous
     * value, initially 0, when the entity or its list is null.
     */
    private int creatorNum;
    /**
     * Set only by setCourseList; a null list leaves the previous count in place.
     */
    private int courseNum;
    /**
     * Always 0 or 1, derived from courseMore by setCourseMore.
     */
    private int courseMoreDataNum;
    /**
     * Always 0 or 1, derived from creatorMore by setCreatorMore.
     */
    private int creatorMoreDataNum;
    private int contentIsBottom;
    private SearchRecEntity searchRec;
    private List<SearchBlackTag> noResultRec;

    public SearchRecEntity getSearchRec() {
        return searchRec;
    }

    public void setSearchRec(SearchRecEntity searchRec) {
        this.searchRec = searchRec;
    }

    public SearchCourseBannerEntity getBannerEntity() {
        return bannerEntity;
    }

    public void setBannerEntity(SearchCourseBannerEntity bannerEntity) {
        this.bannerEntity = bannerEntity;
    }

    private SearchCourseBannerEntity bannerEntity;

    public List<SearchBlackTag> getNoResultRec() {
        return noResultRec;
    }

    public void setNoResultRec(List<SearchBlackTag> noResultRec) {
        this.noResultRec = noResultRec;
    }

    public FocusCourseSectionEntity getSectionList() {
        return sectionList;
    }

    public void setSectionList(FocusCourseSectionEntity sectionList) {
        this.sectionList = sectionList;
    }

    FocusCourseSectionEntity sectionList;
    /*屏蔽词*/
    int isBlack;

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public String getMissionToast() {
        return missionToast;
    }

    public void setMissionToast(String missionToast) {
        this.missionToast = missionToast;
    }

    String missionToast;

    /**
     * Package-private fields with no accessors, so only code in this package can read or set them
     * directly.
     */
    public static class ResultRec {


        /**
         * 运营位在中心位置 搜索内容关联到结果中心
         */
        int selectWordLocation;

        /**
         * 选这个词的情况下 0:没有运营位 1图片 2box
         */
        int operationLocation;
        List<Operation> operations;
        List<String> selectWord;

        public static class Operation {
            int id;
            String jumpUrl;
            String imgUrl;
        }

    }

    /**
     * Holds only a package-private word list and has no accessors; the getter and setter for
     * no-result data here use NoResultEntity and SearchBlackTag lists instead.
     */
    public static class NoResultRec {
        List<String> words;
    }

    /**
     * No-result fallback: suggested words plus a course list, both stored as given.
     */
    public static class NoResultEntity {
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

    private NoResultEntity noResultEntity;

    public List<SearchResultFollowEntity> getSearchResultFollows() {
        return searchResultFollows;
    }

    public void setSearchResultFollows(List<SearchResultFollowEntity> searchResultFollows) {
        this.searchResultFollows = searchResultFollows;
    }

    List<SearchResultFollowEntity> searchResultFollows;

    public int getContentIsBottom() {
        return contentIsBottom;
    }

    public void setContentIsBottom(int contentIsBottom) {
        this.contentIsBottom = contentIsBottom;
    }

    /**
     * 内容搜索expTag
     */
    String contentExpTag;

    public String getContentExpTag() {
        return contentExpTag;
    }

    public void setContentExpTag(String contentExpTag) {
        this.contentExpTag = contentExpTag;
    }

    private List<CourseFilterSetEntity> courseFilterSetEntities;

    public List<CourseFilterSetEntity> getCourseFilterSetEntities() {
        return courseFilterSetEntities;
    }

    public void setCourseFilterSetEntities(List<CourseFilterSetEntity> courseFilterSetEntities) {
        this.courseFilterSetEntities = courseFilterSetEntities;
    }

    /**
     * setCourseList also creates this entity when it is still null. Calling the setter below after
     * setCourseList replaces the instance that received the course list, and courseNum is not
     * updated from the new one.
     */
    SearchResultCourseEntity searchResultCourseEntity;

    public SearchResultCourseEntity getSearchResultCourseEntity() {
        return searchResultCourseEntity;
    }

    public void setSearchResultCourseEntity(SearchResultCourseEntity searchResultCourseEntity) {
        this.searchResultCourseEntity = searchResultCourseEntity;
    }


    public SearchResultChannelEntity getSearchResultChannelEntity() {
        return searchResultChannelEntity;
    }

    public void setSearchResultChannelEntity(SearchResultChannelEntity searchResultChannelEntity) {
        this.searchResultChannelEntity = searchResultChannelEntity;
    }

    SearchResultChannelEntity searchResultChannelEntity;

    public SearchResultSourceEntity getSearchResultSourceEntity() {
        return searchResultSourceEntity;
    }

    public void setSearchResultSourceEntity(SearchResultSourceEntity searchResultSourceEntity) {
        this.searchResultSourceEntity = searchResultSourceEntity;
    }

    SearchResultSourceEntity searchResultSourceEntity;


    public List<CourseListItemEntity> getCourseList() {
        return courseList;
    }

    /**
     * Stores the list, counts it, and passes the same list to the course sub-entity, creating that
     * entity first if needed. Example: a list of 8 items sets courseNum to 8; a later null list
     * sets the stored field to null and passes null on, but leaves courseNum at 8.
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

    List<CourseListItemEntity> courseList;

    public NoResultEntity getNoResultEntity() {
        return noResultEntity;
    }

    public void setNoResultEntity(NoResultEntity noResultEntity) {
        this.noResultEntity = noResultEntity;
    }

    public int getCourseMoreDataNum() {
        return courseMoreDataNum;
    }

    /**
     * Has a setter but no getter here; only its 0/1 form is readable, through
     * getCreatorMoreDataNum.
     */
    int creatorMore;

    /**
     * 是否为创作者
     * 1：是
     */
    int recType;

    /**
     * 用于创作者分页，传入则使用该值，首次进入可不传
     */
    String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getSearchid() {
        return searchid;
    }

    public void setSearchid(String searchid) {
        this.searchid = searchid;
    }

    public String getExpTag() {
        return expTag;
    }

    public void setExpTag(String expTag) {
        this.expTag = expTag;
    }

    /**
     * Identifiers of the search request; kept apart from the same-named fields on
     * SearchResultCreatorEntity, and no code here copies between them.
     */
    String traceId;
    String searchid;
    String expTag;

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    /**
     * Any non-zero value counts as more data: 5 or -1 give creatorMoreDataNum 1, and only 0 gives
     * 0.
     */
    public void setCreatorMore(int creatorMore) {
        this.creatorMore = creatorMore;
        if (creatorMore != 0) {
            this.creatorMoreDataNum = 1;
        } else {
            creatorMoreDataNum = 0;
        }
    }

    public int getCourseMore() {
        return courseMore;
    }

    /**
     * Same rule as setCreatorMore: courseMore keeps the raw value for getCourseMore, while
     * courseMoreDataNum becomes 1 for any non-zero value and 0 otherwise.
     */
    public void setCourseMore(int courseMore) {
        this.courseMore = courseMore;
        if (courseMore != 0) {
            this.courseMoreDataNum = 1;
        } else {
            courseMoreDataNum = 0;
        }
    }

    int courseMore;

    public SearchResultCreatorEntity getSearchResultCreatorEntity() {
        return searchResultCreatorEntity;
    }

    /**
     * Counts rows only when both the entity and its list are non-null. Passing null, or an entity
     * with a null list, stores it but keeps the old creatorNum. Example: a list of 3 creators sets
     * creatorNum to 3.
     */
    public void setSearchResultCreatorEntity(SearchResultCreatorEntity _searchResultCreatorEntity) {
        this.searchResultCreatorEntity = _searchResultCreatorEntity;
        if (_searchResultCreatorEntity != null) {
            if (searchResultCreatorEntity.getList() != null) {
                creatorNum = searchResultCreatorEntity.getList().size();
            }
        }
    }

    SearchResultCreatorEntity searchResultCreatorEntity;

    public int getCreatorNum() {
        return creatorNum;
    }

    public int getCreatorMoreDataNum() {
        return creatorMoreDataNum;
    }

    public int getCourseNum() {
        return courseNum;
    }
}
