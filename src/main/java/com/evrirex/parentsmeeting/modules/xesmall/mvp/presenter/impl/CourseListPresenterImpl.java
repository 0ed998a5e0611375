/*
 * Builds and holds the request parameters for a course list screen, fills them from the launching
 * Intent, and loads filter options and pages of courses through CourseListNewBll, passing each
 * result to an ICourseListView. initIntent sets the location, provinceId, gradeId and subjectId
 * fields, and initParamMap then rebuilds bodyParamMap from those fields. putParamMap and
 * removeParamMap keep those four fields in step with the map through setGlobalVariable. Both
 * request methods send bodyParamMap as it stands when they are called, so initIntent should run
 * first. The last filter result is kept so hasSecondarySiftChecked can inspect it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.mvp.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListSiftEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.business.CourseListNewBll;
import com.evrirex.parentsmeeting.modules.xesmall.mvp.presenter.CourseListPresenter;
import com.evrirex.parentsmeeting.modules.xesmall.mvp.view.ICourseListView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CourseListPresenterImpl implements CourseListPresenter {
    private static final Logger logger = LoggerFactory.getLogger("CourseListPresenterImpl");
    /**
     * 上下文
     */
    private Context context;
    private CourseListNewBll courseListNewBll;
    private ICourseListView iCourseListView;
    /**
     * Load-state holder passed only to the filter request, so the filter call and not the list
     * call can show a loading view.
     */
    private DataLoadEntity mSiftLoadEntity;
    /**
     * 标题
     */
    private String title;
    private String location;//课类型
    private String provinceId;
    private String gradeId;
    private String subjectId;
    /**
     * Single map shared by every request; it is cleared and refilled by initParamMap and changed
     * in place by the put and remove methods.
     */
    private Map<String, String> bodyParamMap;//公共参数
    /**
     * Last filter data returned by a successful getAppCoursesSift call; it stays null until then
     * and is not reset when a later call fails.
     */
    private CourseListSiftEntity courseListSiftEntity;

    public CourseListPresenterImpl(Context context, ICourseListView iCourseListView) {
        this.context = context;
        this.iCourseListView = iCourseListView;
        courseListNewBll = new CourseListNewBll(context);
        mSiftLoadEntity = new DataLoadEntity(context);
    }

    @Override
    public Map<String, String> initParamMap() {
        // The map is reused, not replaced, so callers holding a reference from getParamMap see the
        // rebuilt contents; clearing also drops filter keys such as courseType.
        if (null == bodyParamMap) {
            bodyParamMap = new HashMap<>();
        } else {
            bodyParamMap.clear();
        }
        // Fields that are empty or null are skipped by putParamMap. curpage is reset to "1", so
        // rebuilding always restarts paging at the first page of 10.
        putParamMap("device", "4");
        putParamMap("location", location);
        putParamMap("provinceId", provinceId);
        putParamMap("gradeId", gradeId);
        putParamMap("subjectId", subjectId);
        putParamMap("curpage", "1");
        putParamMap("perpage", "10");
        return bodyParamMap;
    }

    @Override
    public void initIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        title = intent.getStringExtra("title");
        /**
         * 1 同步
         * 2 专题
         * 3 素养
         * 4 三节
         */
        location = intent.getStringExtra("location");
        provinceId = intent.getStringExtra("provinceId");
        gradeId = intent.getStringExtra("gradeId");
        subjectId = intent.getStringExtra("subjectId");

        /**
         * 1.添加筛选条件：courseType 课程类型
         */
        String courseType = intent.getStringExtra("courseType");
        String textbookContentId = intent.getStringExtra("textbookContentId");
        String versionId = intent.getStringExtra("versionId");
        String termId = intent.getStringExtra("termId");

        String studyPhaseId = intent.getStringExtra("studyPhaseId");
        String progressId = intent.getStringExtra("progressId");
        String difficultyId = intent.getStringExtra("difficultyId");
        String timeId = intent.getStringExtra("timeId");
        String timeSlotId = intent.getStringExtra("timeSlotId");
        String knowledgeId = intent.getStringExtra("knowledgeId");
        String timeSort = intent.getStringExtra("timeSort");

        String jsonParam = intent.getStringExtra("extrakey_jsonparam");
        // When a JSON parameter is present, every value is overwritten from it. optString gives ""
        // for an absent key, so a key missing from the JSON clears the matching Intent value. If
        // the JSON cannot be parsed, the constructor throws before any assignment, so the Intent
        // values are kept.
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParam);
                title = jsonObject.optString("title");
                location = jsonObject.optString("location");
                provinceId = jsonObject.optString("provinceId");
                gradeId = jsonObject.optString("gradeId");
                subjectId = jsonObject.optString("subjectId");
                courseType = jsonObject.optString("courseType");
                textbookContentId = jsonObject.optString("textbookContentId");
                versionId = jsonObject.optString("versionId");
                termId = jsonObject.optString("termId");

                studyPhaseId = jsonObject.optString("studyPhaseId");
                progressId = jsonObject.optString("progressId");
                difficultyId = jsonObject.optString("difficultyId");
                timeId = jsonObject.optString("timeId");
                timeSlotId = jsonObject.optString("timeSlotId");
                knowledgeId = jsonObject.optString("knowledgeId");
                timeSort = jsonObject.optString("timeSort");
            } catch (Exception e) {
                e.printStackTrace();
                XesToastUtils.showToast(context, "条件错误");
            }
        }
        // The defaults are applied after the JSON step, so an empty value from either source falls
        // back here; subjectId has no default and stays empty.
        if (TextUtils.isEmpty(location)) {
            //location 不传的情况下 默认是1
            location = "1";
        }
        if (TextUtils.isEmpty(provinceId)) {
            provinceId = XesProvinceUtils.getSelectProvinceId();
        }
        if (TextUtils.isEmpty(gradeId)) {
            gradeId = XesGradeUtils.getSelectGradeId();
        }
        // initParamMap runs only after the defaults so the map gets the filled-in values; the
        // filter keys are added afterwards because the rebuild clears the map.
        initParamMap();
        putParamMap("courseType", courseType);
        putParamMap("textbookContentId", textbookContentId);
        putParamMap("termId", termId);
        putParamMap("versionId", versionId);

        putParamMap("studyPhaseId", studyPhaseId);
        putParamMap("progressId", progressId);
        putParamMap("difficultyId", difficultyId);
        putParamMap("timeId", timeId);
        putParamMap("timeSlotId", timeSlotId);
        putParamMap("knowledgeId", knowledgeId);
        putParamMap("timeSort", timeSort);

    }

    @Override
    public boolean hasSecondarySiftChecked() {
        // Returns false until filter data has loaded. After that, it returns true as soon as any
        // item in any secondary group is checked, skipping null groups, null item lists and null
        // items.
        if (null == courseListSiftEntity) {
            return false;
        }
        List<CourseFilterSetEntity> secondarySift = courseListSiftEntity.getSecondarySift();
        if (null == secondarySift) {
            return false;
        }
        for (int i = 0; i < secondarySift.size(); i++) {
            CourseFilterSetEntity courseFilterSetEntity = secondarySift.get(i);
            if (null == courseFilterSetEntity) {
                continue;
            }
            List<OrderFilterItemEntity> orderFilterItemEntities = courseFilterSetEntity.getOrderFilterItemEntities();
            if (null == orderFilterItemEntities) {
                continue;
            }
            for (int j = 0; j < orderFilterItemEntities.size(); j++) {
                OrderFilterItemEntity orderFilterItemEntity = orderFilterItemEntities.get(j);
                if (null == orderFilterItemEntity) {
                    continue;
                }
                if (orderFilterItemEntity.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getTitleText() {
        logger.d(title);
        // A title from the Intent or JSON takes precedence. Otherwise it is derived from location
        // and cached, for example location "3" gives 素养课十分钟 on later calls too. An unknown
        // location caches "", so it is derived again next time. location must be non-null for the
        // switch.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        switch (location) {
            case "1":
                title = "同步课";
                break;
            case "2":
                title = "专题课";
                break;
            case "3":
                title = "素养课十分钟";
                break;
            case "4":
                title = "三节课";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    @Override
    public String getTypeLocation() {
        return location;
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public String getGradeId() {
        return gradeId;
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public Map<String, String> getParamMap() {
        if (null == bodyParamMap) {
            bodyParamMap = new HashMap<>();
        }
        return bodyParamMap;
    }


    @Override
    public String getParamMap(String key) {
        // Gives "" instead of null when the map or key is missing, so callers can test the result
        // with TextUtils.isEmpty alone.
        if (null == bodyParamMap) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        boolean b = bodyParamMap.containsKey(key);
        if (b) {
            return bodyParamMap.get(key);
        } else {
            return "";
        }
    }

    @Override
    public void putParamMap(String key, String value) {
        if (null == bodyParamMap) {
            bodyParamMap = new HashMap<>();
        }
        // An empty value is ignored rather than removing the key, so putParamMap("subjectId", "")
        // leaves any earlier subjectId in place; use removeParamMap to clear a key.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        bodyParamMap.put(key, value);
        // Keeps the mirrored fields equal to the map, so getGradeId and similar getters reflect
        // later changes.
        setGlobalVariable(key);
    }

    @Override
    public void removeParamMap(String key) {
        if (null == bodyParamMap) {
            bodyParamMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (bodyParamMap.containsKey(key)) {
            bodyParamMap.remove(key);
            // After the removal the map lookup yields null, so removing one of the four mirrored
            // keys sets its field to null.
            setGlobalVariable(key);
        }
    }

    @Override
    public int getCurrentPager() {
        if (null == bodyParamMap) {
            return 1;
        }
        // Falls back to page 1 when the map or key is missing or the value is not an integer; "3"
        // gives 3.
        if (bodyParamMap.containsKey("curpage")) {
            try {
                return Integer.parseInt(bodyParamMap.get("curpage"));
            } catch (Exception e) {
                // unparsable page falls back to the first page
            }
        }
        return 1;
    }

    @Override
    public void putCurrentPagerNext() {
        // Only advances the stored page, for example "1" to "2"; the caller must still call
        // getAppCoursesList to fetch it.
        putParamMap("curpage", String.valueOf(getCurrentPager() + 1));
    }

    @Override
    public void getAppCoursesSift(boolean isShowLoading) {
        logger.d(null == bodyParamMap ? "" : bodyParamMap.toString());
        courseListNewBll.getAppCourseSift(bodyParamMap, mSiftLoadEntity, isShowLoading, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The result is stored before the view is told, so hasSecondarySiftChecked called
                // from onSiftSuccess already sees the new data.
                courseListSiftEntity = convertObjIndex(objData, 0);
                iCourseListView.onSiftSuccess(courseListSiftEntity);

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // The base handler runs before the view callback, so its default failure handling
                // still applies.
                super.onDataFail(errStatus, failMsg);
                iCourseListView.onSiftFailed(errStatus, failMsg);
            }
        });

    }

    @Override
    public void getAppCoursesList() {
        logger.d(null == bodyParamMap ? "" : bodyParamMap.toString());
        courseListNewBll.getAppCourseList(bodyParamMap, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The list result is not stored here; it may be null if the callback carried no
                // data, and the view receives it as is.
                CourseListEntity courseListEntity = convertObjIndex(objData, 0);
                iCourseListView.onListSuccess(courseListEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                iCourseListView.onListFailed(errStatus, failMsg);
            }
        });

    }

    /**
     * Returns null when the array is null or has no element at index. Because of type erasure, the
     * cast is unchecked at this point, so a value of the wrong type fails at the caller's
     * assignment rather than in this catch.
     */
    protected <T> T convertObjIndex(Object[] objData, int index) {
        T t = null;
        if (objData != null && objData.length > index) {
            try {
                t = (T) objData[index];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    protected void setGlobalVariable(String key) {
        if (null == bodyParamMap) {
            return;
        }
        // Only location, provinceId, gradeId and subjectId have mirror fields; any other key
        // leaves the fields unchanged.
        if ("location".equals(key)) {
            location = bodyParamMap.get(key);
        } else if ("provinceId".equals(key)) {
            provinceId = bodyParamMap.get(key);
        } else if ("gradeId".equals(key)) {
            gradeId = bodyParamMap.get(key);
        } else if ("subjectId".equals(key)) {
            subjectId = bodyParamMap.get(key);
        }
    }
}
