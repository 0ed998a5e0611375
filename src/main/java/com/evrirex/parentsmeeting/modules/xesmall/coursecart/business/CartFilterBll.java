/*
 * Fetches the course-cart filter options from the server and hands them to a callback as separate
 * lists. getFilterData posts a loading event and sends the parameters through
 * CartFilterHttpManager. On success it uses CartFilterHttpResponseParser to read grade options,
 * subject options, time options and a visibility flag from the response JSON. PostBody is a plain
 * holder of the selected filter values, with paging starting at page 1.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.http.CartFilterHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.http.CartFilterHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartFilterBll extends BaseBll {


    private CartFilterHttpManager cartFilterHttpManager;
    private CartFilterHttpResponseParser cartFilterHttpResponseParser;


    public CartFilterBll(Context context) {
        super(context);
        cartFilterHttpManager = new CartFilterHttpManager(context);
        cartFilterHttpResponseParser = new CartFilterHttpResponseParser();
    }


    public void getFilterData(Map<String, String> params, final DataLoadEntity dataLoadEntity,
                              final AbstractBusinessDataCallBack callBack) {
        // Null parameters end the call silently: no loading event is posted and the callback is
        // never reached.
        if (params == null) {
            return;
        }
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        cartFilterHttpManager.requestFilterData(params, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null response skips the callback but still ends the loading state below.
                if (responseEntity != null) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    // Grades and subjects are read by their key names, while the time options come
                    // from a separate parser method.
                    List<CourseFilterSetEntity> gradeList = cartFilterHttpResponseParser.parserFilterEntityByName(jsonObject, "grades");
                    List<CourseFilterSetEntity> subjectList = cartFilterHttpResponseParser.parserFilterEntityByName(jsonObject, "subjects");
                    List<CourseFilterSetEntity> timeList = cartFilterHttpResponseParser.parserCourseFilter(jsonObject);
                    boolean visible = cartFilterHttpResponseParser.canVisible(jsonObject);
                    if (callBack != null) {
                        // The callback receives four values in this order: grades, subjects, time
                        // options, visibility flag; callers must read them by position.
                        callBack.onDataSucess(gradeList, subjectList, timeList, visible);
                    }
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error both end the loading state and show the same toast; the
                // business callback is not told in either case, so a caller waiting on it gets no
                // reply.
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                XESToastUtils.showToast(mContext, "服务器开小差了，休息一会");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                XESToastUtils.showToast(mContext, "服务器开小差了，休息一会");
            }
        });
    }


    public static class PostBody {
        public String gradeId; // 选中年级
        public String subjectId; // 选中科目
        /**
         * Paging is kept as a string and starts at page "1".
         */
        public String curpage = "1"; // 当前页
        public String difficultyId;
        public String termId;
        public String timeType;
        public String timeSlot;

        public String provinceId;
        public String ruleId;
        public String courseId;
        public String promotionId;
    }

}
