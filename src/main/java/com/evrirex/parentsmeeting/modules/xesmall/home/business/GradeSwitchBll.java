/*
 * Loads the grade tree for a grade switcher and works out which grade is selected. It first reads
 * a per-user cached JSON string from shared data, then always requests the list from the network.
 * A cached list is sent to the callback at once. The network reply refreshes the cache and reaches
 * the callback only when nothing came from the cache. When there is no cache and the request fails
 * or returns an empty list, a fixed three-group list built by getDefaultGradeData is sent instead.
 * When the parser finds no name for gId, the first child of the first group is chosen.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.GradeListHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSelectHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * course：切换年级控制类
 */

public class GradeSwitchBll extends BaseBll {
    /**
     * Sends the grade list request; its callback reports the result on the HTTP callback path, not
     * inside getGradeList.
     */
    private final GradeListHttpManager gradeListHttpManager;
    private final CourseSelectHttpResponseParser mHttpResponseParser;

    public GradeSwitchBll(Context mContext) {
        super(mContext);
        gradeListHttpManager = new GradeListHttpManager(mContext);
        mHttpResponseParser = new CourseSelectHttpResponseParser();
    }

    /**
     * 获取年级列表
     */
    public void getGradeList(final String gId, String grade, final DataLoadEntity mLoadEntity,
            final AbstractBusinessDataCallBack mAbstractBusinessDataCallBack) {
        // Stays false unless the cache parses into a non-empty list. The network callbacks use
        // this flag to skip a second delivery.
        boolean isLocalHave = false;
        String gradeListJson = "";
        try {
            // Stored per user under the same key that the network success path writes back to, so
            // a fetch that succeeds feeds the next call's cache.
            gradeListJson = mShareDataManager.getString("xes_mall_course_select_grade_list_new", null, ShareDataManager.SHAREDATA_USER);

        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isEmpty = TextUtils.isEmpty(gradeListJson);
        if (!isEmpty) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(gradeListJson);
            } catch (Exception e) {
                // Unparseable cached JSON is ignored, and the code goes on to the network fetch as
                // if there were no cache.
                isLocalHave = false;
            }

            if (jsonObject != null) {
                List<GradeEntity> list = new ArrayList<>();
                GradeEntity entity = null;
                try {
                    // The parser fills list with the grade groups and returns the entity for the
                    // grade matching gId.
                    entity = mHttpResponseParser.parserGradeListNew(jsonObject.optJSONArray("gradeList"), gId, list);
                    if (!isEmpty(list)) {
                        isLocalHave = true;
                        // If no match was found, the first child of the first group is selected.
                        // For example, an unknown gId with the groups [A[a1,a2], B[b1]] selects a1
                        // and A.
                        if (TextUtils.isEmpty(entity.getName())) {
                            entity.setGadeId(list.get(0).getChildGradeList().get(0).getGadeId());
                            entity.setName(list.get(0).getChildGradeList().get(0).getName());
                            list.get(0).getChildGradeList().get(0).setSelected(true);
                            list.get(0).setSelected(true);
                        }

                        // Exceptions thrown by the caller's handler are swallowed here, so a UI
                        // error cannot clear isLocalHave and cause a duplicate delivery.
                        try {
                            mAbstractBusinessDataCallBack.onDataSucess(list, entity);
                        } catch (Exception e) {
                        }
                    }

                } catch (Exception e) {
                    isLocalHave = false;
                }
            }

        }

        // Always runs, even after cached data was delivered, so the cache is refreshed on every
        // call.
        getGradeListOnLine(gId, grade, isLocalHave, mLoadEntity, mAbstractBusinessDataCallBack);

    }

    /**
     * Gets the list from the server, caches the raw response, and calls onDataSucess only when
     * isLocalHaVe is false, so the callback fires at most once per load.
     */
    public void getGradeListOnLine(final String gId, String grade, final boolean isLocalHaVe, final DataLoadEntity mLoadEntity, final AbstractBusinessDataCallBack mAbstractBusinessDataCallBack) {

        HttpCallBack gradeListCallBack = new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                List<GradeEntity> list = new ArrayList<>();
                GradeEntity entity = null;

                // Without a JSON body, list stays empty and the call falls through to the empty
                // branch below.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (jsonObject != null) {
                    entity = mHttpResponseParser.parserGradeListNew(jsonObject.optJSONArray("gradeList"), gId, list);
                }

                // The two-argument isEmpty also receives mLoadEntity, unlike the check on the
                // cache path.
                if (!isEmpty(list, mLoadEntity)) {
                    if (TextUtils.isEmpty(entity.getName())) {
                        entity.setGadeId(list.get(0).getChildGradeList().get(0).getGadeId());
                        entity.setName(list.get(0).getChildGradeList().get(0).getName());
                        list.get(0).getChildGradeList().get(0).setSelected(true);
                        list.get(0).setSelected(true);
                    }
                    //缓存列表数据
                    mShareDataManager.put("xes_mall_course_select_grade_list_new", responseEntity.getJsonObject().toString(), ShareDataManager.SHAREDATA_USER);

                    // With cached data already shown, the fresh list is only saved and is applied
                    // on the next call.
                    if (!isLocalHaVe) {
                        mAbstractBusinessDataCallBack.onDataSucess(list, entity);
                    }
                } else {
                    // An empty server list falls back to the built-in defaults only when the cache
                    // supplied nothing.
                    if (!isLocalHaVe) {
                        getDefaultGrade(gId, mAbstractBusinessDataCallBack);
                    }
                }


            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

                if (!isLocalHaVe) {
                    getDefaultGrade(gId, mAbstractBusinessDataCallBack);
                }

                // When the cache was used, the load entity is still marked successful so the
                // loading state ends despite the network error.
                if (isLocalHaVe && mLoadEntity != null) {
                    BaseBll.postDataLoadEvent(mLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (!isLocalHaVe) {
                    getDefaultGrade(gId, mAbstractBusinessDataCallBack);
                }

                if (isLocalHaVe && mLoadEntity != null) {
                    BaseBll.postDataLoadEvent(mLoadEntity.webDataSuccess());

                }
            }
        };

        gradeListHttpManager.getGradeList(gradeListCallBack);

    }

    /**
     * Builds the hardcoded tree and sends it with the matched grade as the default selection.
     */
    private void getDefaultGrade(String gradeId, AbstractBusinessDataCallBack mAbstractBusinessDataCallBack) {
        List<GradeEntity> list = new ArrayList<>();

        GradeEntity entity = new GradeEntity();
        getDefaultGradeData(gradeId, list, entity);
        //返回默认选中项
        mAbstractBusinessDataCallBack.onDataSucess(list, entity);
    }


    /**
     * Fills yearList with three groups holding child ids "1" to "7", "8" to "10" and "11" to "13".
     * It sets entity to the matching child and returns the group flagged selected. For example,
     * "9" selects the second group and its "9" child, and returns that group.
     */
    public GradeEntity getDefaultGradeData(String gradeId, List<GradeEntity> yearList, GradeEntity entity) {

        GradeEntity primary = new GradeEntity("小学", "1");
        GradeEntity junior = new GradeEntity("初中", "2");
        GradeEntity senior = new GradeEntity("高中", "3");


        GradeEntity localEntity;
        // A null or empty id falls into the first group. Any id outside "1" to "10" falls into the
        // third group.
        if (TextUtils.isEmpty(gradeId) || "1".equals(gradeId) || "2".equals(gradeId) || "3".equals(gradeId) || "4".equals(gradeId) ||  "5".equals(gradeId) || "6".equals(gradeId) || "7".equals(gradeId)) {
            primary.setSelected(true);
            localEntity = primary;
        } else if ("8".equals(gradeId) || "9".equals(gradeId) || "10".equals(gradeId)) {
            junior.setSelected(true);
            localEntity = junior;
        } else {
            senior.setSelected(true);
            localEntity = senior;
        }

        //大班、小1-小6
        primary.getChildGradeList().add(new GradeEntity("大班", "1"));
        primary.getChildGradeList().add(new GradeEntity("一年级", "2"));
        primary.getChildGradeList().add(new GradeEntity("二年级", "3"));
        primary.getChildGradeList().add(new GradeEntity("三年级", "4"));
        primary.getChildGradeList().add(new GradeEntity("四年级", "5"));
        primary.getChildGradeList().add(new GradeEntity("五年级", "6"));
        primary.getChildGradeList().add(new GradeEntity("六年级", "7"));

        // Each of the three loops marks and copies the child whose id equals gradeId. Ids are
        // unique across groups, so at most one loop matches.
        for (int i = 0; i < primary.getChildGradeList().size(); i++) {
            if (primary.getChildGradeList().get(i).getGradeId().equals(gradeId)) {
                primary.getChildGradeList().get(i).setSelected(true);
                entity.setGadeId(primary.getChildGradeList().get(i).getGadeId());
                entity.setName(primary.getChildGradeList().get(i).getName());
                break;
            }
        }
        //初1-初3
        junior.getChildGradeList().add(new GradeEntity("初一", "8"));
        junior.getChildGradeList().add(new GradeEntity("初二", "9"));
        junior.getChildGradeList().add(new GradeEntity("初三", "10"));

        for (int i = 0; i < junior.getChildGradeList().size(); i++) {
            if (junior.getChildGradeList().get(i).getGradeId().equals(gradeId)) {
                junior.getChildGradeList().get(i).setSelected(true);
                entity.setGadeId(junior.getChildGradeList().get(i).getGadeId());
                entity.setName(junior.getChildGradeList().get(i).getName());
                break;
            }
        }

        //高1-高3
        senior.getChildGradeList().add(new GradeEntity("高一", "11"));
        senior.getChildGradeList().add(new GradeEntity("高二", "12"));
        senior.getChildGradeList().add(new GradeEntity("高三", "13"));

        for (int i = 0; i < senior.getChildGradeList().size(); i++) {
            if (senior.getChildGradeList().get(i).getGradeId().equals(gradeId)) {
                senior.getChildGradeList().get(i).setSelected(true);
                entity.setGadeId(senior.getChildGradeList().get(i).getGadeId());
                entity.setName(senior.getChildGradeList().get(i).getName());
                break;
            }
        }


        // Groups are added in a fixed order, so index 0 is always the first group that the
        // fallback below reads.
        yearList.add(primary);
        yearList.add(junior);
        yearList.add(senior);
        // If no child matched, entity takes the first child of the first group. With "15", the
        // third group is still the one flagged and returned, while entity holds id "1".
        if (TextUtils.isEmpty(entity.getName())) {
            entity.setGadeId(primary.getChildGradeList().get(0).getGadeId());
            entity.setName(primary.getChildGradeList().get(0).getName());
        }
        // The return value is the selected group, not the selected grade. The selected grade is
        // passed back through entity.
        return localEntity;

    }
}
