/*
 * Loads the course-list screen's data for one grade: paged recorded-course and live-course lists,
 * plus the nested filter tree for a grade. The two shop* methods drive a shared loading overlay
 * through the dataLoadEntity field and isFirst, and broadcast results on EventBus.
 * getRecordCourseList and getGradeCourseSift return results through an
 * AbstractBusinessDataCallBack instead. Filter trees are cached per grade alias in gradeFilter, so
 * a repeat request skips the network. Call setFirst(true) before reloading if the overlay should
 * show again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseEvent;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterGroup;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TimeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseListEvent;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseListHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseListHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//课程列表页
public class CourseListBll extends BaseBll {
    String TAG = CourseListBll.class.getSimpleName() + "Log";
    /**
     * Alias of the grade most recently passed to getGradeCourseSift, so a late response for an
     * older grade is cached but not delivered.
     */
    String currentGradealias;
    /**
     * Filter trees already built, keyed by grade alias; filled only by a successful
     * getGradeCourseSift response and never cleared here.
     */
    HashMap<String, CourseFilterGroup> gradeFilter = new HashMap<>();
    /**
     * Loading overlay for the filter panel, created once and reused by every getGradeCourseSift
     * network call.
     */
    DataLoadEntity mStubDataLoadHelper;
    /**
     * While true, the next shop* call shows the content loading overlay and resets this to false,
     * so later pages load without it.
     */
    private boolean isFirst = true;
    private boolean islive;
    CourseListHttpManager courseListHttpManager;

    CourseListHttpResponseParser courseListHttpResponseParser;

    private String gradealias;
    private String term;

    /**
     * Grade-only constructor; term stays null and islive false.
     */
    public CourseListBll(Context mContext, String gradealias) {
        super(mContext);
        this.gradealias = gradealias;
        islive = false;
        courseListHttpManager = new CourseListHttpManager(mContext);
        courseListHttpResponseParser = new CourseListHttpResponseParser();
    }
    /**
     * Same as the two-argument constructor but also stores term and sets islive to true.
     */
    public CourseListBll(Context mContext, String gradealias,String term) {
        super(mContext);
        this.gradealias = gradealias;
        this.term = term;
        islive = true;
        courseListHttpManager = new CourseListHttpManager(mContext);
        courseListHttpResponseParser = new CourseListHttpResponseParser();
    }


    /**
     * Lets a caller re-arm the first-load overlay, for example before a reload after the filters
     * change.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Overlay shared by shopCourseRecordList and shopCourseLiveList; created on the first call and
     * set back to null after the first non-empty success, so later pages pass null to
     * HttpCallBack.
     */
    DataLoadEntity dataLoadEntity = null;

    /**
     * 获取某年级的课程列表 (录播课程)
     */
    public void shopCourseRecordList(String term, String subjectalias, String versionid,int currentPage) {
        // Posts a GetGradeListEvent on every success, even when the list is empty; the term
        // argument shadows the term field.
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (isFirst) {
            isFirst = false;
            if (dataLoadEntity == null) {
                dataLoadEntity = new DataLoadEntity(R.id.rl_xesmall_courselist_content, 1);
            }
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        // The HttpCallBack receives the field's current value; on later pages it is null, so
        // mDataLoadEntity is null and errors fall through to the global OnWebDataError event.
        courseListHttpManager.getRecordCourseList(userInfoEntity.getEnstuId(), gradealias, term, subjectalias, versionid, currentPage, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CourseListEvent.GetGradeListEvent getGradeListEvent = courseListHttpResponseParser.shopRecordCourseListParser(responseEntity);
                EventBus.getDefault().post(getGradeListEvent);
                // The overlay is marked successful only when the list is non-empty; when it is
                // empty, isEmpty is left to handle the overlay state.
                if (mDataLoadEntity != null && !isEmpty(getGradeListEvent.getCourseEntitys(), mDataLoadEntity)) {
                    if (dataLoadEntity != null) {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                        // Cleared so the overlay is finished once and not touched again by later
                        // pages.
                        dataLoadEntity = null;
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String content) {
                // Failure shows a fixed toast, then reports the error on the overlay if there is
                // one, otherwise through the global event.
                XESToastUtils.showToast(mContext, "\u51fa\u4e86\u70b9\u610f\u5916\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                if (mDataLoadEntity != null) {
                    postDataLoadEvent(mDataLoadEntity.webDataError());
                } else {
                    EventBus.getDefault().post(new BaseEvent.OnWebDataError());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                if (mDataLoadEntity != null) {
                    postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                } else {
                    EventBus.getDefault().post(new BaseEvent.OnWebDataError(responseEntity.getErrorMsg()));
                }
            }
        });
    }


    /**
     * 获取某年级的课程列表 (录播课程)
     */
    public void getRecordCourseList(boolean istop, PageDataLoadEntity dataLoadEntity, String term, String subjectalias, String versionid, int curpage, final AbstractBusinessDataCallBack bllCallBack) {
        // The dataLoadEntity parameter shadows the field, so this method never touches the shared
        // overlay; results go only to bllCallBack.
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // Only a top-of-list request (istop) shows the page loading style; appended pages load
        // silently.
        if (istop) {
            if (dataLoadEntity != null) {
                PageDataLoadManager.newInstance().loadDataStyle(dataLoadEntity.beginLoading());
            }
        }


        courseListHttpManager.getRecordCourseList(userInfoEntity.getEnstuId(), gradealias, term, subjectalias, versionid, curpage, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CourseListEvent.GetGradeListEvent getGradeListEvent = courseListHttpResponseParser.shopRecordCourseListParser(responseEntity);
                // An empty parsed list is reported as onDataFail with code 0 and the response's
                // error message.
                if (!isEmpty(getGradeListEvent.getCourseEntitys(), dataLoadEntity)) {
                    bllCallBack.onDataSucess(getGradeListEvent);
                } else {
                    bllCallBack.onDataFail(0, responseEntity.getErrorMsg());
                }
            }

            // onPmError and onPmFailure report the failure to bllCallBack through onDataFail.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                bllCallBack.onDataFail(0, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String content) {
                bllCallBack.onDataFail(0, content);
            }
        });
    }

    /**
     * 获取某年级的课程列表筛选(直播，录播）
     */
    public void getGradeCourseSift(String gradealias, final AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        // Set before the cache lookup, so even a cache hit becomes the current grade and a pending
        // response for another grade is ignored.
        currentGradealias = gradealias;
        final CourseFilterGroup allGroup = gradeFilter.get(gradealias);
        if (allGroup != null) {
            // Posting the cached result to the main looper keeps the callback asynchronous, as on
            // the network path, instead of firing before this method returns.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    abstractBusinessDataCallBack.onDataSucess(allGroup);
                }
            });
            return;
        }
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (mStubDataLoadHelper == null) {
            mStubDataLoadHelper = new DataLoadEntity(R.id.rl_xesmall_course_list_filter, 1);
            mStubDataLoadHelper.setOverrideBackgroundColor(R.color.white);
        }
        postDataLoadEvent(mStubDataLoadHelper.beginLoading());

        // Only onPmSuccess is overridden here; error and failure handling is left to
        // HttpCallBack's own behaviour with mStubDataLoadHelper.
        courseListHttpManager.getGradeCourseSift(userInfoEntity.getEnstuId(), gradealias, new HttpCallBack(mStubDataLoadHelper) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Loger.i(TAG, "getGradeCourseSift:responseEntity=" + responseEntity.getJsonObject());
                // Assumes the response body is a JSON array of top-level filter entries.
                JSONArray jsonArray = (JSONArray) responseEntity.getJsonObject();
                try {
                    CourseFilterGroup allGroup = getLiveCourseSift(jsonArray);
                    // Cached even when the user has since switched grade, so returning to that
                    // grade is served from gradeFilter.
                    gradeFilter.put(gradealias, allGroup);

                    // 只回调当前选中年级的结果
                    if (gradealias.equals(currentGradealias)) {
                        abstractBusinessDataCallBack.onDataSucess(allGroup);
                    } else {
                        Loger.i(TAG, "getGradeCourseSift:!equals");
                    }
                    // Reached only after the tree is built and cached; any exception while parsing
                    // or in the callback marks the overlay as an error and nothing is cached.
                    postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                } catch (Exception e) {
                    postDataLoadEvent(mDataLoadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 获取某年级的课程列表(直播)
     */
    public void shopCourseLiveList(String term, String subjectEntity, String versionEntity, String paragraphEntity,
                                   String difficultyEntity, String areaEntity, String week, int currentPage) {
        // Same overlay and event flow as shopCourseRecordList, but for live courses with more
        // filters (paragraph, difficulty, area, week); it shares the same dataLoadEntity field and
        // isFirst flag.
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (isFirst) {
            isFirst = false;
            if (dataLoadEntity == null) {
                dataLoadEntity = new DataLoadEntity(R.id.rl_xesmall_course_live_list_course_content, 1);
            }
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        Loger.i(TAG, "shopCourseLiveList:gradealias=" + gradealias + ",term=" + term + ",subjectalias=" + subjectEntity + ",versionid=" + versionEntity + ",sort=" + paragraphEntity
                + ",difficulty=" + difficultyEntity + ",area=" + areaEntity+ ",week=" + week+ ",curpage=" + currentPage);

        courseListHttpManager.shopCourseList(userInfoEntity.getEnstuId(), gradealias, term, subjectEntity, versionEntity,
                paragraphEntity, currentPage, difficultyEntity, areaEntity,week, new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        CourseListEvent.GetGradeListEvent getGradeListEvent = courseListHttpResponseParser.shopCourseListParser(responseEntity);
                        EventBus.getDefault().post(getGradeListEvent);
                        // As with recorded courses, only the first non-empty page completes the
                        // overlay and clears the field.
                        if (mDataLoadEntity != null && !isEmpty(getGradeListEvent.getCourseEntitys(), mDataLoadEntity)) {
                            if (dataLoadEntity != null) {
                                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                                dataLoadEntity = null;
                            }
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String content) {
                        XESToastUtils.showToast(mContext, "\u51fa\u4e86\u70b9\u610f\u5916\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        if (mDataLoadEntity != null) {
                            postDataLoadEvent(mDataLoadEntity.webDataError());
                        } else {
                            EventBus.getDefault().post(new BaseEvent.OnWebDataError());
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                        if (mDataLoadEntity != null) {
                            postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                        } else {
                            EventBus.getDefault().post(new BaseEvent.OnWebDataError(responseEntity.getErrorMsg()));
                        }
                    }
                });
    }

    /**
     * 将筛选数据递归解析为筛选分组
     */
    public CourseFilterGroup getLiveCourseSift(JSONArray array) throws JSONException {
        // Builds one group per JSON array level and recurses into each entry's optional "list"
        // array; a null array ends the recursion and returns null.
        if (array != null) {
            // Each level's group carries an id of "0" and a fixed label, and the entries of the
            // array become its items.
            CourseFilterGroup allCourseFilterGroup = new CourseFilterGroup("0", "全部");
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemobject=array.getJSONObject(i);
                String id=itemobject.getString("id");
                // alias is optional, while id and name use getString and throw JSONException when
                // missing, which makes getGradeCourseSift report an overlay error.
                String alias=itemobject.optString("alias");
                String name=itemobject.getString("name");
                CourseFilterItem courseFilterItem = new CourseFilterItem(id, alias,name);
                allCourseFilterGroup.addCourseFilterItem(courseFilterItem);
                CourseFilterGroup courseFilterGroup2=getLiveCourseSift(itemobject.optJSONArray("list"));
                // The group's own next-level link and level come from the first entry that has a
                // child list. Example: [{id:1},{id:2,list:[...]}] takes them from entry 2's child
                // group.
                if(allCourseFilterGroup.nextCourseFilterGroup==null){
                    allCourseFilterGroup.nextCourseFilterGroup=courseFilterGroup2;
                    if(courseFilterGroup2!=null){
                        allCourseFilterGroup.level=courseFilterGroup2.level+1;
                    }
                }
                // Each item also keeps its own child group, so selecting an item can show exactly
                // its sub-options.
                courseFilterItem.nextCourseFilterGroup=courseFilterGroup2;
            }
            return allCourseFilterGroup;
        } else {
            return null;
        }
    }

    /**
     * Appends five day options, then gives each of the first five elements the same three
     * time-of-day children. The list must start empty for these indexes to line up with the added
     * entries.
     */
    public TimeEntity getTermData(List<TimeEntity> entityList){
        entityList.add(new TimeEntity("1","全部"));
        entityList.add(new TimeEntity("2","周一"));
        entityList.add(new TimeEntity("3","周三"));
        entityList.add(new TimeEntity("4","周六"));
        entityList.add(new TimeEntity("5","周日"));
        for (int i = 0; i < 5; i++) {
            entityList.get(i).getChildTimeList().add(new TimeEntity("1","全部"));
            entityList.get(i).getChildTimeList().add(new TimeEntity("2","上午"));
            entityList.get(i).getChildTimeList().add(new TimeEntity("3","下午"));
        }
        // Returns the second added entry (id "2"), not the "all" entry at index 0.
        return entityList.get(1);
    }
}
