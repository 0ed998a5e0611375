/*
 * Fetches course-filter options, teacher lists and paged course lists over HTTP. All four requests
 * post one shared, mutable parameter map as their body. The map starts with the selected province
 * and grade, and callers add or drop filter keys through putParamMap and removeParamMap. The two
 * course-list methods report to courseCallBack, so setCourseCallBack must run before them, while
 * the filter and teacher requests take a callback per call. When a request fails, the shared
 * "curpage" value is lowered by one if it is above 1.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.FilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.TeacherListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.BaseCourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.list.http.CourseListNewHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CourseFilterBll extends BaseBll {

    /**
     * Body of every request sent by this class. Because it is shared, a change made after one call
     * shows up in the next request. It can be swapped out with setParam, and the helpers below
     * rebuild it if it is null.
     */
    Map<String, String> bodyParamMap = new HashMap<>();
    AbstractBusinessDataCallBack courseCallBack;

    /**
     * Built in a field initializer, which runs after the BaseBll constructor returns and before
     * the constructor body below.
     */
    CourseFilterHttpManager manager = new CourseFilterHttpManager(mContext);

    CourseListNewHttpManager listHttpManager;
    CourseFilterParse filterParse = new CourseFilterParse();

    CourseHttpParser courseHttpParser;

    public CourseFilterBll(Context mContext) {
        super(mContext);
        listHttpManager = new CourseListNewHttpManager(mContext);
        courseHttpParser = new CourseHttpParser();
        // Province and grade are read once, here. They are stored without the empty-value check
        // that putParamMap applies, and later changes to the selection are not picked up unless a
        // caller puts them again.
        bodyParamMap.put("provinceId", XesProvinceUtils.getSelectProvinceId());
        bodyParamMap.put("gradeId", XesGradeUtils.getSelectGradeId());
    }

    /**
     * 同步课程方式筛选
     *
     * @param filterCallBack
     */
    public void getCourseFilter(final AbstractBusinessDataCallBack filterCallBack, final DataLoadEntity dataLoadEntity) {
        // Unlike the other loaders, this one dereferences dataLoadEntity directly, so callers must
        // pass a non-null entity.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        manager.getFilterData(bodyParamMap, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ArrayList<FilterEntity> entityArrayList = new ArrayList<FilterEntity>();
                // The parser fills entityArrayList and returns a type string, and both are handed
                // to the callback together.
                String type = filterParse.parseFilerData(responseEntity, entityArrayList);
                // The success state is posted before the callback runs.
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                filterCallBack.onDataSucess(entityArrayList, type);
            }

            // On failure and error only the base handling runs, so filterCallBack receives neither
            // success nor failure.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    public void getTeacherList(final AbstractBusinessDataCallBack filterCallBack, final DataLoadEntity dataLoadEntity) {
        // A null dataLoadEntity is allowed here; no loading state is posted.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        manager.getTeacherList(bodyParamMap, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                TeacherListEntity entityArrayList = filterParse.parseTeacherData(responseEntity);
                // filterCallBack is called only when the teacher list is non-empty; otherwise it
                // hears nothing from this success path.
                if (!isEmpty(entityArrayList.getTeacherList(), dataLoadEntity)) {
                    filterCallBack.onDataSucess(entityArrayList);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // The page counter is shared with the course lists, so a failed teacher request
                // also steps "curpage" back.
                putCurrentPagerErrorPre();
                filterCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                putCurrentPagerErrorPre();
                // The response's own message is not used here; the callback always gets code -1
                // with "error".
                filterCallBack.onDataFail(-1, "error");
            }
        });
    }

    /**
     * 同步课程方式，讲师模式后，拿到课程列表
     */
    public void getTeacherCourseList(final PageDataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(dataLoadEntity.beginLoading());
        }
        // The PageDataLoadEntity is passed to the HTTP callback even when it is null.
        listHttpManager.getTeacherCourseList(bodyParamMap, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // "location" and "styleType" are read when the response arrives, not when the
                // request was sent. Map edits made in between therefore affect parsing.
                BaseCourseListEntity courseListEntity = filterParse.parseTeacherCourseList(responseEntity,
                        bodyParamMap.get("location"), bodyParamMap.get("styleType"));
                // A null entity or an empty list is reported as code 1. That keeps it apart from
                // -1, used for transport failures, and from the server status used in onPmError.
                if (courseListEntity != null && !isEmpty(courseListEntity.getCourseList(), dataLoadEntity)) {
                    courseCallBack.onDataSucess(courseListEntity);
                } else {
                    courseCallBack.onDataFail(1, "暂无课程数据");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                courseCallBack.onDataFail(-1, msg);
                putCurrentPagerErrorPre();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Passes the server's own status and message through to the callback.
                courseCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                putCurrentPagerErrorPre();
            }
        });
    }

    /**
     * Same flow as getTeacherCourseList, but against the app course-list endpoint and with a
     * parser that yields a CourseListEntity.
     */
    public void getAppPageCourseList(final PageDataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            PageDataLoadManager.newInstance().loadDataStyle(dataLoadEntity.beginLoading());
        }
        listHttpManager.getAppCourseList(bodyParamMap, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CourseListEntity courseListEntity = filterParse.parseCourseListEntity(responseEntity,
                        bodyParamMap.get("location"), bodyParamMap.get("styleType"));
                if (courseListEntity != null && !isEmpty(courseListEntity.getCourseList(),
                        dataLoadEntity)) {
                    courseCallBack.onDataSucess(courseListEntity);
                } else {
                    courseCallBack.onDataFail(1, "暂无课程数据");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                courseCallBack.onDataFail(-1, msg);
                putCurrentPagerErrorPre();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                courseCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                putCurrentPagerErrorPre();
            }
        });
    }

    /**
     * "3" becomes "2". "1", "0" and negative values are written back unchanged. If the key is
     * absent or not a number, getCurrentPager yields 1, so "1" is written.
     */
    public void putCurrentPagerErrorPre() {
        int curCurrentPager = getCurrentPager();
        if (curCurrentPager > 1) {
            putParamMap("curpage", String.valueOf(curCurrentPager - 1));
        } else {
            putParamMap("curpage", String.valueOf(curCurrentPager));
        }
    }

    /**
     * "2" becomes "3", and an absent or unparsable value becomes "2".
     */
    public void putCurrentPagerNext() {
        int curCurrentPager = getCurrentPager();
        putParamMap("curpage", String.valueOf(curCurrentPager + 1));
    }

    /**
     * A null or empty key is ignored. A null map is first replaced with an empty one.
     */
    public void removeParamMap(String key) {
        if (null == bodyParamMap) {
            bodyParamMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (bodyParamMap.containsKey(key)) {
            bodyParamMap.remove(key);
        }
    }

    /**
     * Null or empty values are skipped and the old value stays. To clear a key, use
     * removeParamMap.
     */
    public void putParamMap(String key, String value) {
        if (null == bodyParamMap) {
            bodyParamMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        bodyParamMap.put(key, value);
    }

    /**
     * Returns 1 when the map is null, the key is missing, or the value is not an integer.
     */
    public int getCurrentPager() {
        if (null == bodyParamMap) {
            return 1;
        }
        if (bodyParamMap.containsKey("curpage")) {
            try {
                // parseInt throws on a null or non-numeric value; the exception is swallowed and
                // the method falls through to 1.
                return Integer.parseInt(bodyParamMap.get("curpage"));
            } catch (Exception e) {
            }
        }
        return 1;
    }

    /**
     * Returns "" only when the map is null; a missing key returns null.
     */
    public String getParamValue(String key) {
        if (bodyParamMap != null) {
            return bodyParamMap.get(key);
        }
        return "";
    }

    /**
     * Returns the live map, so edits made through it go into later requests.
     */
    public Map<String, String> getParam() {
        return bodyParamMap;
    }

    /**
     * Replaces the whole map, including the province and grade set in the constructor. Null is
     * accepted, and the helpers rebuild an empty map on their next call.
     */
    public void setParam(Map<String, String> bodyParamMap) {
        this.bodyParamMap = bodyParamMap;
    }

    public AbstractBusinessDataCallBack getCourseCallBack() {
        return courseCallBack;
    }

    /**
     * Must be set before getTeacherCourseList or getAppPageCourseList is called, since their
     * callbacks call it without a null check.
     */
    public void setCourseCallBack(AbstractBusinessDataCallBack courseCallBack) {
        this.courseCallBack = courseCallBack;
    }
}
