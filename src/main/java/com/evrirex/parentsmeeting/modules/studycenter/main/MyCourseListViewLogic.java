/*
 * Builds a paged course list for one tab. It creates a request, sends it through DataManager, and
 * merges each response into one flat list of CourseInfo rows held in mDataResponse. That list can
 * hold a banner row, a study-room row, learning courses, ad rows, ended and expired sections with
 * title rows, and an end-of-list footer, and the view callback receives it. A refresh replaces the
 * held response and arms a one-shot timer that reloads shortly before the next class of the day; a
 * load-more appends to it, using the zone, position and last-course cursors left by the previous
 * response. The request object must exist before getStuCourseList runs, so the refresh and filter
 * paths build it first through createInfoRequest, which also resets the cursors. Flags keep
 * one-off rows from being added twice across pages, and isNeedRefresh, a ten-minute timeout and a
 * grade check decide whether the tab reloads when it is shown again.
 */
package com.evrirex.parentsmeeting.modules.studycenter.main;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyCenterContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.HeaderInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Headline;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PromptEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.OtherMoudleUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyCourseListViewLogic {
    private Logger logger = LoggerFactory.getLogger("MyCourseListViewLogic");

    /**
     * Decides in onStudySuccess whether the response replaces mDataResponse (REFRESH) or is
     * appended to it (LOAD_MORE); each public load method sets it before requesting.
     */
    private int mDirection = 1; //1第一次加载。2，loadMore加载。
    public static final int REFRESH = 1;
    public static final int LOAD_MORE = 2;

    private StudyCenterResponse.Tag mConfig;
    /**
     * Filter values copied into every request built by createInfoRequest; "0" is what is sent
     * before any filter is picked, and getFilterCourseList overwrites them.
     */
    private String subjectId = "0";
    private String couStatus = "0";
    /**
     * Stored on each getStuCourseList call so that isGradeChanged can later spot a grade picked
     * elsewhere; starting as "" makes the check report a change until the first request.
     */
    private String gradeId = ""; //获取当前选择的年级

    //是否需要自动刷新页面,每次切换到当前fragment执行判断
    private boolean isNeedRefresh = true;

    /**
     * Cleared by the first successful load and never set back to true in this class.
     */
    private boolean firstLoadData = true;
    /**
     * Created lazily by createInfoRequest and reused for every page; onStudySuccess writes the
     * next zone and position into it, so load-more continues where the last page ended.
     */
    private CourseInfoRequest mCourseInfoRequest;
    /**
     * Holds the merged list shown by the view; on refresh it is the response object itself, on
     * load-more the earlier object with new rows added, and clearData sets it to null.
     */
    private StudyCenterResponse mDataResponse;
    /**
     * One-shot timer and task armed by startTimerScheduleRefresh; both are cancelled and replaced
     * on every refresh.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Time of the last successful load; left at 0 until then, so isTimeoutLastRequestTime reports
     * true before any data arrives.
     */
    private long lastRequestTime;
    /**
     * Cursor values that loadMoreData copies into the request; the setters turn null into "".
     */
    private String lastStuCouId; //最后一个数据的课程id
    private String lastCouType; //最后一个数据的课程类型id

    /**
     * 600000 milliseconds, used both as the reload timeout and as the minimum lead time a class
     * start needs before a timer is armed.
     */
    private final long TEN_MINUTE = 10 * 60 * 1000;
    /**
     * Set by getCoursePosition when a search runs out of loaded rows and asks for another page, so
     * the next success can report back to the view.
     */
    private boolean getCourseListForSearch = false;
    /**
     * Receives results from DataManager.getStuCourseList; every row-building helper below writes
     * into mDataResponse, so on the refresh path that field must be assigned before they run.
     */
    StudyCenterContract.DataCallBack mDataCallBack = new StudyCenterContract.DataCallBack() {
        @Override
        public void onStudySuccess(StudyCenterResponse response) {

            OtherMoudleUtil.startLiveVideoService();
            if (isFirstLoadData()) {
                setFirstLoadData(false);
            }

            long requestTime = System.currentTimeMillis();
            setLastRequestTime(requestTime);

            if (UserBll.getInstance().getMyUserInfoEntity().isParentRole()) {
                BuryUtil.show4("show_03_01_019");
            }

            // Ad choice: if any learning, ended or expired course came back, the ad list is
            // dropped; otherwise, for config type "1" with a non-empty ad list, the single advert
            // is nulled so that only the list row is shown.
            boolean isShowAd = false;
            if (response.getLearningCourses() != null && response.getLearningCourses().size() > 0
                    || response.getEndedCourses() != null && response.getEndedCourses().size() > 0
                    || (response.getExpiredCourses() != null && response.getExpiredCourses().size() > 0)) {
                response.setAdvertList(null);
                isShowAd = false;
            } else if (mConfig != null && mConfig.getType().equals("1")) {
                if (response.getAdvertList() != null && response.getAdvertList().size() > 0) {
                    response.setAdvert(null);
                    isShowAd = true;
                }
            }

            // Refresh resets the room and single-ad flags because the new response starts a fresh
            // list; load-more keeps them so those rows are not repeated on later pages.
            if (isDirection()) {
                mDataResponse = response;
                isAdAdded = false;
                isRoomAdded = false;
                startTimerScheduleRefresh();
            } else {

                // A load-more with no held data (for example after clearData) starts from an empty
                // response.
                if (mDataResponse == null) {
                    mDataResponse = new StudyCenterResponse();
                }

                //把课程追加到集合中
                List<CourseInfo> learningCourses = response.getLearningCourses();
                if (learningCourses != null) {
                    if (mDataResponse.getLearningCourses() != null) {
                        mDataResponse.getLearningCourses().addAll(learningCourses);
                    } else {
                        mDataResponse.setLearningCourses(learningCourses);
                    }
                }

                List<CourseInfo> endedCourses = response.getEndedCourses();
                if (endedCourses != null) {
                    if (mDataResponse.getEndedCourses() != null) {
                        mDataResponse.getEndedCourses().addAll(endedCourses);
                    } else {
                        mDataResponse.setEndedCourses(endedCourses);
                    }
                }
            }

            // Subject and status cards are only replaced when the page carries them, so filter
            // cards from the first page survive pages that omit them.
            if (response.getSubjects() != null && response.getSubjects().size() > 0) {
                mDataResponse.setSubjects(response.getSubjects());
            }


            if (response.getCouStatus() != null && response.getCouStatus().size() > 0) {
                mDataResponse.setCouStatus(response.getCouStatus());
            }

            //添加报名入口
            addSignupEntrance(response);
            //把自习室加到集合中
            addRoom(response);

            // Paging state is taken from the newest page, so hasMore, zone and position always
            // describe what the next load-more will fetch.
            mDataResponse.setHasMore(response.getHasMore());
            mDataResponse.setNextZone(response.getNextZone());
            mDataResponse.setNextPosition(response.getNextPosition());

            //把课程加到集合中
            addLearningCourses(response);
            //广告，删除旧数据
            removeAdListData();
            if (isShowAd && response.getAdvertList() != null && response.getAdvertList().size() > 0) {
                tryAddAdListData(response);
            }
            tryAddAdData(response);

            // For config type "6", ended courses are marked and appended without the title row
            // that addOutExpiredLabel would insert.
            if (mConfig != null && mConfig.getType().equals("6")) {
                List<CourseInfo> endedCourseInfo = response.getEndedCourses();
                if (endedCourseInfo != null) {
                    for (CourseInfo mCourseInfo : endedCourseInfo) {
                        mCourseInfo.setEndedCourse(true);
                    }
                    mDataResponse.getAllCourseInfoList().addAll(endedCourseInfo);
                }
            } else {
                //把已结束课程加到集合中
                addOutExpiredLabel(response);
            }

            addRecordExpireLabel(response);

            // Looked up before the footer may be added so that a second footer is not appended
            // when one is already present.
            int endTagIndex = getCoursesIndex(3);
            //如果加了广告，手动后台数据 hasMore，hasMoreEnd 为否
            if (isAdListAdded) {
                mDataResponse.setHasMore("0");
                response.setHasMore("0");
            }
            // Any value other than "0", null included, counts as more pages.
            setHasMore(!"0".equals(response.getHasMore()));

            // The footer row is added only once the list has rows, no more pages remain, no ad
            // list is shown and no footer exists yet.
            if (!isAdListAdded && !XesEmptyUtils.isEmpty(mDataResponse.getAllCourseInfoList()) && !hasMore() && endTagIndex == -1) {
                CourseInfo courseInfo = new CourseInfo();
                courseInfo.setItemType(3);
                mDataResponse.getAllCourseInfoList().add(courseInfo);
            }

            // Stores the server's cursor for the next load-more; createInfoRequest, called inside
            // getCouType during addSignupEntrance, reset it to "1" earlier in this method.
            mCourseInfoRequest.setZone(response.getNextZone());
            mCourseInfoRequest.setPosition(response.getNextPosition());

            // Marks as selected the subject and status cards whose ids match the current filters.
            setFilterStatus(subjectId, mDataResponse.getSubjects());
            setFilterStatus(couStatus, mDataResponse.getCouStatus());

            if (getViewCallBack() != null) {
                getViewCallBack().onStudySuccess(mDataResponse,mCourseInfoRequest.getCouType());
            }

            // Showing the ad list leaves the tab marked for a reload on its next visit; any other
            // result clears the mark.
            if (isAdListAdded) {
                setNeedRefresh(true);
            } else {
                setNeedRefresh(false);
            }

            // The search hand-off back to the view happens only in debug builds; elsewhere the
            // flag stays set.
            if (AppConfig.DEBUG) {
                if (getCourseListForSearch) {
                    getCourseListForSearch = false;
                    mViewCallBack.onSearchLoadMoreComplete();
                }
            }
        }

        @Override
        public void onStudyFailure(String error) {
            if(getViewCallBack() != null){
                getViewCallBack().onStudyFailure(error);
            }
            // After a failed refresh with data still held, the request is rebuilt from the filters
            // and its zone and position are restored from the held response, so a later load-more
            // follows on from the rows still on screen.
            if (mDirection == REFRESH) {
                //初始化
                if (mDataResponse != null) {
                    createInfoRequest();
                    mCourseInfoRequest.setZone(mDataResponse.getNextZone());
                    mCourseInfoRequest.setPosition(mDataResponse.getNextPosition());
                }
            }
        }
    };
    MyCourseListViewV2.ViewCallBack mViewCallBack;
    private boolean hasMore;

    /**
     * Does not build the request; one of the refresh or filter methods must run before
     * getStuCourseList or loadMoreData.
     */
    public MyCourseListViewLogic(MyCourseListViewV2.ViewCallBack viewCallBack, StudyCenterResponse.Tag config) {
        setConfig(config);
        mViewCallBack = viewCallBack;
    }

    public MyCourseListViewV2.ViewCallBack getViewCallBack() {
        return mViewCallBack;
    }

    /**
     * 为课程设置版本号
     *
     * @param mResponse
     */
    private void setStudyCenterCourseVersion(StudyCenterResponse mResponse) {
        if (mResponse == null) {
            return;
        }
        if (mResponse.getAllCourseInfoList() != null) {
            for (CourseInfo mCourseInfo : mResponse.getAllCourseInfoList()) {
                mCourseInfo.setVersion(mResponse.getVersion());
            }
        }
        if (mResponse.getLearningCourses() != null) {
            for (CourseInfo mCourseInfo : mResponse.getLearningCourses()) {
                mCourseInfo.setVersion(mResponse.getVersion());
            }
        }
        if (mResponse.getEndedCourses() != null) {
            for (CourseInfo mCourseInfo : mResponse.getEndedCourses()) {
                mCourseInfo.setVersion(mResponse.getVersion());
            }
        }
        if (mResponse.getExpiredCourses() != null) {
            for (CourseInfo mCourseInfo : mResponse.getExpiredCourses()) {
                mCourseInfo.setVersion(mResponse.getVersion());
            }
        }

    }


    /**
     * 添加已结束课程提示标签
     */
    private void addOutExpiredLabel(StudyCenterResponse dataResponse) {
        //已结束标题
        List<CourseInfo> endedCoursesList = dataResponse.getEndedCourses();
        // The ended-section title row is added only on the first page that has ended courses;
        // later pages append their ended courses below it.
        if (endedCoursesList != null && endedCoursesList.size() > 0) {
            if (getCoursesIndex(1) == -1) {
                String endedTitle = dataResponse.getEndedCoursesTitle();
                CourseInfo mCourseInfo = new CourseInfo();
                mCourseInfo.setItemType(1);
                mCourseInfo.setCourseName(TextUtils.isEmpty(endedTitle) ? "" : endedTitle);
                mDataResponse.getAllCourseInfoList().add(mCourseInfo);
            }
            // Every ended course is flagged so that getLastValidCourse and hasEndedCourse can find
            // them later.
            CourseInfo endedLastCourse = endedCoursesList.get(endedCoursesList.size() - 1);

            for (CourseInfo mCourseInfo : endedCoursesList) {
                mCourseInfo.setEndedCourse(true);
            }
            mDataResponse.getAllCourseInfoList().addAll(endedCoursesList);
        }
    }

    /**
     * 添加记录过期课程提示标签
     */
    private void addRecordExpireLabel(StudyCenterResponse dataResponse) {
        //记录回放标题
        List<CourseInfo> expiredCoursesList = dataResponse.getExpiredCourses();
        // Same pattern as the ended section: one expired title row, then every expired course
        // flagged and appended in response order.
        if (expiredCoursesList != null && expiredCoursesList.size() > 0) {
            if (getCoursesIndex(9) == -1) {
                String expiredTitle = dataResponse.getExpiredCoursesTitle();
                CourseInfo mCourseInfo = new CourseInfo();
                mCourseInfo.setItemType(9);
                mCourseInfo.setCourseName(TextUtils.isEmpty(expiredTitle) ? "" : expiredTitle);
                mDataResponse.getAllCourseInfoList().add(mCourseInfo);
            }
            for (CourseInfo mCourseInfo : expiredCoursesList) {
                mCourseInfo.setExpireCourse(true);
            }
            mDataResponse.getAllCourseInfoList().addAll(expiredCoursesList);
        }

    }

    /**
     * Learning courses go just before the ended-section title row when one exists. For example,
     * with rows [banner, title, ended A] and two new courses, the result is [banner, c1, c2,
     * title, ended A]; with no title row they go at the end.
     */
    private void addLearningCourses(StudyCenterResponse dataResponse) {
        List<CourseInfo> courseList = dataResponse.getLearningCourses();
        if (courseList != null && courseList.size() > 0) {
            int index = getCoursesIndex(1);
            if (index == -1) {
                index = mDataResponse.getAllCourseInfoList().size();
            }
            for (CourseInfo item : courseList) {
                // Each course takes the response's unifyJump value and has its ended flag cleared,
                // so rows reused from an earlier ended list are not shown as ended.
                item.setUnifyJump(dataResponse.getUnifyJump());
                item.setEndedCourse(false);
            }
            mDataResponse.getAllCourseInfoList().addAll(index, courseList);

        }
    }

    /**
     * 添加报名入口
     *
     * @param dataResponse
     */
    private void addSignupEntrance(StudyCenterResponse dataResponse) {
        // The header info is always copied, even when null, but the banner row is added only for
        // course type 1, when banners exist, and when no banner row is already in the list.
        HeaderInfo headerInfo = dataResponse.getHeadInfo();
        mDataResponse.setHeadInfo(headerInfo);
        if (headerInfo == null || XesEmptyUtils.isEmpty(headerInfo.getBanners())
                || getCouType() != 1) {
            return;
        }
        List<Headline> headerList = headerInfo.getBanners();
        int index = getCoursesIndex(4);
        if (XesEmptyUtils.isNotEmpty(headerList) && index == -1) {
            CourseInfo courseInfo = new CourseInfo();
            courseInfo.setItemType(4);
            courseInfo.setBanners(headerList);
            mDataResponse.getAllCourseInfoList().add(courseInfo);
        }

    }

    /**
     * Guards for rows that must appear at most once in the merged list; refresh resets isAdAdded
     * and isRoomAdded, while removeAdListData clears isAdListAdded on every success.
     */
    boolean isAdAdded = false;
    boolean isAdListAdded = false;
    boolean isRoomAdded = false;

    private void tryAddAdData(StudyCenterResponse dataResponse) {
        if (isAdAdded) {
            return;
        }
        // The single ad row needs fewer than eight learning courses on this page and a non-empty
        // title, subtitle and action text.
        if (dataResponse != null && dataResponse.getLearningCourses() != null
                && dataResponse.getLearningCourses().size() < 8 && dataResponse.getAdvert() != null
                && !TextUtils.isEmpty(dataResponse.getAdvert().getTitle())
                && !TextUtils.isEmpty(dataResponse.getAdvert().getSubtitle())
                && !TextUtils.isEmpty(dataResponse.getAdvert().getActionText())) {
            CourseInfo courseInfo = new CourseInfo();
            courseInfo.setItemType(6);
            courseInfo.setAdvert(dataResponse.getAdvert());
            mDataResponse.getAllCourseInfoList().add(courseInfo);
            isAdAdded = true;
        }
    }

    public boolean isAdAdded() {
        return isAdAdded;
    }

    public boolean isAdListAdded() {
        return isAdListAdded;
    }

    private void tryAddAdListData(StudyCenterResponse dataResponse) {
        List<StudyCenterResponse.Advert> advertList = dataResponse.getAdvertList();
        // Adds one row carrying the whole ad list and its text; it is skipped when that row is
        // already present or the list is empty.
        if (isAdListAdded || advertList == null || advertList.size() <= 0) {
            return;
        }
        CourseInfo courseInfo = new CourseInfo();
        courseInfo.setItemType(14);
        courseInfo.setAdvertList(dataResponse.getAdvertList());
        courseInfo.setAdvertText(dataResponse.getAdvertText());
        mDataResponse.getAllCourseInfoList().add(courseInfo);
        isAdListAdded = true;
    }

    private void removeAdListData() {
        if(!isAdListAdded){
            return;
        }
        if (mDataResponse != null && mDataResponse.getAllCourseInfoList() != null) {
            List<CourseInfo> list = mDataResponse.getAllCourseInfoList();
            // Steps the index back after each removal so the element that moves into slot i is not
            // skipped.
            for (int i = 0; i < list.size(); i++) {
                CourseInfo courseInfo = list.get(i);
                if (courseInfo.getItemType() == 14) {
                    list.remove(i);
                    i--;
                }
            }
        }
        isAdListAdded = false;
    }

    /**
     * 课程列表请求数据创建
     */
    private void createInfoRequest() {
        // Resets paging to the first page: zone and position become "1" and both last-course
        // cursors become "". It keeps the current subject and status filters.
        if (mCourseInfoRequest == null) {
            mCourseInfoRequest = new CourseInfoRequest();
        }
        // Course type defaults to 1 unless the config gives a type, which must be numeric or
        // parseInt throws NumberFormatException.
        int courseType = Integer.parseInt("1");
        if (mConfig != null && !TextUtils.isEmpty(mConfig.getType())) {
            courseType = Integer.parseInt(mConfig.getType());
        }
        mCourseInfoRequest.setCouType(courseType);
        mCourseInfoRequest.setZone("1");
        mCourseInfoRequest.setPosition("1");
        mCourseInfoRequest.setCouStatus(couStatus);
        mCourseInfoRequest.setSubjectId(subjectId);
        //拉取列表的接口时，以下两个参数都需要传默认的空字符串
        mCourseInfoRequest.setLastStuCouId("");
        mCourseInfoRequest.setLastCouType("");
    }

    /**
     * Adds the study-room row once, and only when the room has a non-empty title.
     */
    private void addRoom(StudyCenterResponse dataResponse) {
        if (dataResponse.getRoom() == null || TextUtils.isEmpty(dataResponse.getRoom().getTitle()) || isRoomAdded) {
            return;
        }
        CourseInfo courseInfo = new CourseInfo();
        courseInfo.setItemType(7);
        courseInfo.setStudyRoomResponse(dataResponse.getRoom());
        mDataResponse.getAllCourseInfoList().add(courseInfo);
        isRoomAdded = true;
    }

    /**
     * Reads the grade chosen elsewhere before every request, so requests follow grade changes and
     * isGradeChanged compares against the grade last sent.
     */
    public void getStuCourseList() {
        logger.d( "getStuCourseList");
        //其他页面是否更改了选择年级
        setGradeId(XesGradeUtils.getSelectGradeId());

        mCourseInfoRequest.setGradeId(gradeId);
        // Results come back through mDataCallBack, which uses mDirection to choose between
        // replacing and appending.
        DataManager.getInstance().getStuCourseList(mCourseInfoRequest, mDataCallBack, mConfig);
    }

    public void setDirection(int direction) {
        mDirection = direction;
    }

    public boolean isDirection() {
        return mDirection == REFRESH;
    }

    /**
     * Both cursor setters do nothing until the request exists.
     */
    public void setRequestLastStuCouId() {
        if (mCourseInfoRequest == null) {
            return;
        }
        mCourseInfoRequest.setLastStuCouId(lastStuCouId);
    }

    public void setRequestLastCouType() {
        if (mCourseInfoRequest == null) {
            return;
        }
        mCourseInfoRequest.setLastCouType(lastCouType);
    }

    public void setLastStuCouId(String lastStuCouId) {
        this.lastStuCouId = (lastStuCouId == null ? "" : lastStuCouId);
    }

    public void setLastCouType(String lastCouType) {
        this.lastCouType = (lastCouType == null ? "" : lastCouType);
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setCouStatus(String couStatus) {
        this.couStatus = couStatus;
    }

    /**
     * The caller must pass a non-empty list; an empty one makes get throw
     * IndexOutOfBoundsException.
     */
    public <T> T getLastElement(final List<T> c) {
        return c.get(c.size() - 1);
    }


    /**
     * These getters call createInfoRequest first, which resets zone, position and both last-course
     * cursors, so calling one mid-paging rewinds the request unless the cursors are set again
     * afterwards.
     */
    public String getSubjectId() {
        createInfoRequest();
        return mCourseInfoRequest.getSubjectId();
    }

    public int getCouType() {
        createInfoRequest();
        return mCourseInfoRequest.getCouType();
    }

    public void setConfig(StudyCenterResponse.Tag config) {
        mConfig = config;
    }

    public StudyCenterResponse.Tag getConfig() {
        return mConfig;
    }

    public String getCouStatus() {
        createInfoRequest();
        return mCourseInfoRequest.getCouStatus();
    }

    public StudyCenterResponse getDataResponse() {
        if(mDataResponse == null){
            mDataResponse = new StudyCenterResponse();
        }
        return mDataResponse;
    }

    /**
     * Empties the held list and the view, and drops mDataResponse so the next success starts
     * fresh; isAdListAdded is left as it is and is cleared by removeAdListData on the next
     * success.
     */
    public void clearData() {
        if (mDataResponse != null) {
            mDataResponse.getAllCourseInfoList().clear();
        }
        if(getViewCallBack() != null){
            getViewCallBack().clearCourseList();
        }
        isAdAdded = false;
        mDataResponse = null;
        isRoomAdded = false;
    }

    /**
     * 设置是否需要刷新列表
     *
     * @param need
     */
    public void setNeedRefresh(boolean need) {
        isNeedRefresh = need;
    }

    /**
     * A reload is needed when the flag is set, when more than ten minutes have passed since the
     * last success, or when the selected grade differs from the one last requested.
     */
    public boolean isNeedRefresh() {
        //1.超时刷新页面，2.判断年级是变化刷新。
        return isNeedRefresh || isTimeoutLastRequestTime() || isGradeChanged();
    }

    public void setFirstLoadData(boolean firstLoadData){
        this.firstLoadData = firstLoadData;
    }

    public boolean isFirstLoadData(){
        return firstLoadData;
    }


    /**
     * 筛选课程列表
     */
    public void getFilterCourseList(HashMap courseMap) {
        //0,科目；1，状态
        if (courseMap == null || courseMap.size() < 1 || !courseMap.containsKey("type") || !courseMap.containsKey("id")) {
            return;
        }

        logger.d("getFilterCourseList type:" + courseMap.toString());
        //0,科目；1，状态
        int type = (int) courseMap.get("type");
        String id = (String) courseMap.get("id");
        if (type == 0) {
            setSubjectId(id);
        } else if (type == 1) {
            setCouStatus(id);
        } else {
            return;
        }
        // A filter change drops the current rows and both cursors, then rebuilds the request so it
        // fetches from the first page with the new filter.
        clearData();
        setLastStuCouId("");
        setLastCouType("");
        setRequestLastStuCouId();
        setRequestLastCouType();
        createInfoRequest();
        getStuCourseList();
    }

    public void refreshDataByLoadingView() {
        // The loading view appears only when no rows are shown, so a reload of a filled list keeps
        // the rows on screen until new data arrives.
        if (!hasCourse() && getViewCallBack() != null) { //没有数据时才显示loading
            getViewCallBack().onStudyStartLoading();
        }
        setDirection(MyCourseListViewLogic.REFRESH);//设置刷新
        createInfoRequest();
        getStuCourseList();
    }

    public void refreshData() {
        setDirection(MyCourseListViewLogic.REFRESH);//设置刷新
        createInfoRequest();
        getStuCourseList();
    }


    /**
     * 设置最后一个数据的 课程id 和 课程类型
     */
    public void loadMoreData() {
        // Unlike refresh, this keeps the request's zone and position from the last success and
        // only adds the last-course cursors.
        setDirection(MyCourseListViewLogic.LOAD_MORE);//设置加载更多
        setRequestLastStuCouId();
        setRequestLastCouType();
        getStuCourseList();
    }

    /**
     * 筛选科目和状态标记
     *
     * @param id
     * @param cardList
     */
    private void setFilterStatus(String id, List<Card> cardList) {
        // Marks only the card whose id equals the filter and clears every other card. For example,
        // with id "3" and cards "0" and "3", only the second is marked. An empty id or empty list
        // leaves the cards unchanged.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (cardList == null || cardList.size() == 0) {
            return;
        }

        for (Card card : cardList) {
            if (card == null) {
                continue;
            }
            card.setClick(id.equals(card.getId()));
        }
    }

    /**
     * 设置定时刷新
     */
    private void startTimerScheduleRefresh() {
        // Any earlier timer is cancelled first, so at most one scheduled reload is pending.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (mDataResponse == null) {
            return;
        }
        List<CourseInfo> courses = mDataResponse.getLearningCourses();
        long currentTimeMillis = System.currentTimeMillis();
        long minTime = -1;
        if (courses != null) {
            // Takes the first learning course, in list order, whose start time (seconds, turned
            // into milliseconds) is more than ten minutes away; courses with bad or empty times
            // are skipped.
            for (int i = 0; i < courses.size(); i++) {
                CourseInfo mCourseInfo = courses.get(i);
                if (mCourseInfo == null) {
                    continue;
                }
                String stimes = mCourseInfo.getStime();
                if (!TextUtils.isEmpty(stimes)) {
                    long stime = 0;
                    try {
                        stime = Long.parseLong(stimes);
                    } catch (Exception e) {
                        continue;
                    }
                    stime = stime * 1000;
                    if (stime - currentTimeMillis > TEN_MINUTE) {
                        minTime = stime;
                        break;
                    }
                }

            }
        }
        // The room's start time replaces that candidate when it is also more than ten minutes
        // ahead and earlier, or when no course qualified.
        if (mDataResponse.getRoom() != null) {
            long stime = mDataResponse.getRoom().getSTime();
            if (stime != 0) {
                stime = stime * 1000;
                if (stime - currentTimeMillis > TEN_MINUTE) {
                    if (minTime == -1) {
                        minTime = stime;
                    } else {
                        if (minTime > stime) {
                            minTime = stime;
                        }
                    }
                }
            }
        }

        // Only a start later on the same calendar day arms the timer; a class tomorrow does not.
        if (minTime > 0 && isTheSameDay(minTime, currentTimeMillis)) {
            final Timer scheduleTimer = new Timer();
            timer = scheduleTimer;
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            logger.d("refresh list");
                            // When the timer fires, the list reloads at once only if the tab is
                            // visible and current; otherwise the tab is marked so it reloads on
                            // its next visit. The task then cancels itself and its timer.
                            if (getViewCallBack() != null && getViewCallBack().isFragmentVisible() && getViewCallBack().isCurrentCourseTab()) {
                                refreshDataByLoadingView();
                            } else {
                                isNeedRefresh = true;
                            }
                        }
                    });
                    cancel();
                    scheduleTimer.cancel();
                }
            };
            // The delay is a whole number of seconds from 300 to 599. For example, a class at
            // 14:00 with a delay of 420 seconds reloads at 13:53.
            if (minTime - currentTimeMillis > TEN_MINUTE) {
                //在开课前随机5到10分钟刷新
                int delaySecond = (int) (Math.random() * 300 + 300);
                minTime -= ((long) delaySecond * 1000);
                timer.schedule(timerTask, new Date(minTime));
            }
        }

    }

    /**
     * 是否是在同一天
     *
     * @param m1
     * @param m2
     * @return
     */
    private boolean isTheSameDay(long m1, long m2) {
        // Compares year and day of year in the default time zone.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(m1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(m2);
        if (calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)) {
            int d = calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR);
            if (d == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取指定类型条目的下标
     *
     * @param itemType 数据类型
     */
    public int getCoursesIndex(int itemType) {
        // Returns the index of the first row with the given item type, or -1 when none exists or
        // nothing is loaded.
        if (mDataResponse == null) {
            return -1;
        }
        for (int i = 0, itemCount = mDataResponse.getAllCourseInfoList().size(); i < itemCount; i++) {
            CourseInfo courseInfo = mDataResponse.getAllCourseInfoList().get(i);
            if (courseInfo != null && courseInfo.getItemType() == itemType) {
                return i;
            }
        }
        return -1;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    //超过10分钟自动刷新
    public boolean isTimeoutLastRequestTime() {
        long timeInMillis = System.currentTimeMillis();
        // True only when strictly more than 600000 ms have passed; with no load yet,
        // lastRequestTime is 0 and this is true.
        return (timeInMillis - lastRequestTime) > TEN_MINUTE;
    }

    /**
     * Both checks need a non-null list and skip null entries; the expired check reads the
     * isExpired string "1", not the flag set by addRecordExpireLabel.
     */
    public boolean hasEndedCourse(List<CourseInfo> courseInfoList) {
        for (int i = 0; i < courseInfoList.size(); i++) {
            CourseInfo mCourseInfo = courseInfoList.get(i);
            if (mCourseInfo == null) {
                continue;
            }
            if (mCourseInfo.isEndedCourse()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasExpiredCourse(List<CourseInfo> courseInfoList) {
        for (int i = 0; i < courseInfoList.size(); i++) {
            CourseInfo mCourseInfo = courseInfoList.get(i);
            if (mCourseInfo == null) {
                continue;
            }
            if (TextUtils.equals(mCourseInfo.getIsExpired(), "1")) {
                return true;
            }
        }
        return false;
    }

    public CourseInfo getLastValidCourse(final List<CourseInfo> courseInfoList) {
        if (XesEmptyUtils.isEmpty(courseInfoList)) {
            return null;
        }
        // Scans from the end for the last row of item type 2 that is flagged as ended, and returns
        // null if there is none.
        for (int i = courseInfoList.size() - 1; i >= 0; i--) {
            CourseInfo mCourseInfo = courseInfoList.get(i);
            if (mCourseInfo == null) {
                continue;
            }
            if (mCourseInfo.getItemType() == 2 && mCourseInfo.isEndedCourse()) {
                return mCourseInfo;
            }
        }
        return null;
    }

    /**
     * 当前年级是否与选择的年级不同
     *
     * @return true-年级已变化 false-未变化
     */
    public boolean isGradeChanged() {
        if (!gradeId.equals(XesGradeUtils.getSelectGradeId())) {
            return true;
        }
        return false;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public boolean hasCourse() {
        if (mDataResponse != null) {
            List<CourseInfo> courseList = mDataResponse.getAllCourseInfoList();
            if (courseList != null && courseList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除录播课程或直播课程
     *
     * @param couType
     * @param stuCouIid
     */
    public void deleteCourseRequest(String couType, String stuCouIid, PlanContract.IRequestCallback callback) {
        // Shows the loading view, then passes the course through DataManager.hideAndRestore with a
        // fixed first argument; the caller's callback receives the outcome.
        if (getViewCallBack() != null) {
            getViewCallBack().onStudyStartLoading();
        }
        DataManager.getInstance().hideAndRestore("3", stuCouIid, couType, callback);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    //根据标签，判断是否是质量课
    public boolean isCurrentQualityTag() {
        // Relies on a config being set; a null config throws here.
        return "5".equals(this.getConfig().getType());
    }

    /**
     * 搜索课程下标
     * @param courseName
     * @return
     */
    public int getCoursePosition(String courseName){
        if(mDataResponse == null){
            return -1;
        }
        List<CourseInfo> courseInfoList = mDataResponse.getAllCourseInfoList();
        // The loop runs one step past the last row. If no row matched, it either asks for the next
        // page (marking the search as pending) or, when the server reported no more pages, shows a
        // not-found toast, and returns -1 in both cases.
        for(int i = 0; i <= courseInfoList.size(); i++){
            if(i == courseInfoList.size()){
                if(!"0".equals(mDataResponse.getHasMore())){
                    getCourseListForSearch = true;
                    loadMoreData();
                }else{
                    XesToastUtils.showToast("找不到这门课");
                }
                return -1;
            }
            PromptEntity promptEntity = courseInfoList.get(i).getPrompt();
            //对应搜索为ai计划
            if(promptEntity != null && TextUtils.equals(promptEntity.getPlanId(),courseName)){
                return i;
            }
            if(courseInfoList.get(i).getCourseName().contains(courseName) ||
                    TextUtils.equals(courseInfoList.get(i).getCourseId(),courseName)){
                return i;
            }
        }
        return -1;
    }

}
