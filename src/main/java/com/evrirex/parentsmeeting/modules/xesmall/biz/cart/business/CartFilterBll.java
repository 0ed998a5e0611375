/*
 * Fetches course filter options for the cart from the server and hands the parsed results to a
 * caller's callback. getFilterData posts a loading event on the optional DataLoadEntity and sends
 * the request body through CartFilterHttpManager. On success it uses CartFilterHttpResponseParser
 * to pull grade lists, subject lists, course filters and a visibility flag out of one JSON
 * response. On failure or error it ends the loading state and shows a toast.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http.CartFilterHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http.CartFilterHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartFilterBll extends BaseBll {

    /**
     * Holds the request fields for a filter query as nullable Strings, with curpage starting at
     * "1".
     */
    public static class PostBody {
        public String curpage = "1";
        public String timeType;
        public String timeSlot;
        public String courseId;
        public String promotionId;
        public String provinceId;
        public String gradeId;
        public String subjectId;
        public String termId;
        public String ruleId;
        public String difficultyId;
    }

    public CartFilterBll(Context mContext) {
        super(mContext);

        // Both helpers are built once per instance, so every request from this object shares the
        // same manager and parser.
        cartFilterHttpManager = new CartFilterHttpManager(mContext);
        cartFilterHttpResponseParser = new CartFilterHttpResponseParser();
    }


    private CartFilterHttpManager cartFilterHttpManager;
    private CartFilterHttpResponseParser cartFilterHttpResponseParser;

    /**
     * A null map makes the call return at once, with no loading event, no request and no callback.
     * dataLoadEntity and callback may each be null, because every use of them is guarded.
     */
    public void getFilterData(Map<String, String> mapBody, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callback) {
        if (mapBody == null) {
            return;
        }
        if (dataLoadEntity != null) {
            // The loading event is posted before the request goes out, so it comes before any
            // event posted from the callbacks below.
            this.postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        cartFilterHttpManager.requestFilterData(mapBody, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null response skips the callback, but the loading event is still closed below.
                if (responseEntity != null) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();

                    // The same JSON object is parsed four times: the "grades" and "subjects"
                    // arrays by name, then the course filter list and the visibility flag. All
                    // four go to onDataSucess together, in that order.
                    List<CourseFilterSetEntity> gradeEntities = cartFilterHttpResponseParser.parserFilterEntityByName(jsonObject,
                            "grades");
                    List<CourseFilterSetEntity> subjectEntities = cartFilterHttpResponseParser.parserFilterEntityByName(jsonObject,
                            "subjects");
                    List<CourseFilterSetEntity> courseFilterEntities = cartFilterHttpResponseParser.parserCourseFilter(jsonObject);
                    boolean canVisible = cartFilterHttpResponseParser.canVisible(jsonObject);
                    if (callback != null) {
                        callback.onDataSucess(gradeEntities, subjectEntities, courseFilterEntities, canVisible);
                    }
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The base handling runs first. Then the loading event is closed and a fixed toast
                // message is shown using the outer class's context.
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                XesToastUtils.showToast(CartFilterBll.this.mContext, "服务器开小差了，休息一会");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server-reported errors get the same handling as transport failures: base
                // handling, then closing the load event, then the same toast.
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                XesToastUtils.showToast(CartFilterBll.this.mContext, "服务器开小差了，休息一会");
            }
        });
    }

}
