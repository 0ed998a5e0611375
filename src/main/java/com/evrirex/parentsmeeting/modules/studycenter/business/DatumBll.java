/*
 * Loads the study materials of a course and can add a "讲义" handout entry ahead of them.
 * getDatumData fetches the material list. With requestMaterial set, it then calls getMaterialInfo
 * in every outcome, which decides whether to prepend the handout entry. getMaterialList fetches
 * materials of one type, and requestDatumClick sends a click request without a callback. Empty,
 * error and loading states are posted through DataLoadEntity objects passed in by the caller.
 */
package com.evrirex.parentsmeeting.modules.studycenter.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.DatumEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.http.DatumHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.DatumParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatumBll extends BaseBll {

    private DatumHttpManager mHttpManager;

    private DatumParser mHttpResponseParser;

    public DatumBll(Context context) {
        super(context);
        mHttpManager = new DatumHttpManager(mContext);
        mHttpResponseParser = new DatumParser();
    }

    /**
     * 获取资料列表
     */
    public void getDatumData(final boolean requestMaterial, int pageNo, final String courseId, final String fid, final String stuCouId,
                             final String pageSize, final boolean refresh, final int type, final DataLoadEntity mDataLoadEntityMain,
                             final AbstractBusinessDataCallBack callBack) {
        // mDataLoadEntityMain may be null; every use of it here is guarded, and without it no
        // load-state events are posted.
        String userName = AppBll.getInstance().getAppInfoEntity().getUserName();
        if(mDataLoadEntityMain != null){
            postDataLoadEvent(mDataLoadEntityMain.beginLoading());
            // A non-empty fid selects the folder-specific empty tip; a null or empty fid selects
            // the general materials tip.
            if(!TextUtils.isEmpty(fid)){
                mDataLoadEntityMain.setDataIsEmptyTip(R.string.sc_group_folder_no_data);
            }else{
                mDataLoadEntityMain.setDataIsEmptyTip(R.string.sc_group_datum_no_data);
            }
        }
        mHttpManager.getDatumList(courseId,stuCouId,fid,pageSize,
                pageNo+"",userName,new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                List<DatumEntity> objectList = mHttpResponseParser.getDatumListParser(responseEntity);
                if(!requestMaterial) {
                    // When isEmpty reports the list empty, a new empty ArrayList is delivered in
                    // place of objectList, so the callback does not receive the parser's result in
                    // that case.
                    if (!isEmpty(objectList, mDataLoadEntityMain)) {
                        callBack.onDataSucess(refresh, objectList);
                    } else {
                        callBack.onDataSucess(refresh, new ArrayList<DatumEntity>());
                    }
                }else{
                    if(objectList == null){
                        objectList = new ArrayList<>();
                    }
                    // The parsed list, replaced by an empty one if null, is handed on, and
                    // getMaterialInfo may insert into it in place.
                    getMaterialInfo(objectList, courseId, stuCouId, type, refresh, mDataLoadEntityMain, callBack);
                }
            }
            @Override
            public void onPmFailure(Throwable throwable, String errorMsg) {
                if(!requestMaterial) {
                    callBack.onDataFail(0, "");
                    if(mDataLoadEntityMain != null){
                        postDataLoadEvent(mDataLoadEntityMain.webDataError(errorMsg));
                    }
                }else{
                    // A null list tells getMaterialInfo that the material request failed. The
                    // handout request is still made, and its result decides whether the caller
                    // sees data or an error.
                    getMaterialInfo(null, courseId, stuCouId, type, refresh, mDataLoadEntityMain, callBack);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if(!requestMaterial) {
                    callBack.onDataFail(0, "");
                    if (mDataLoadEntityMain != null) {
                        postDataLoadEvent(mDataLoadEntityMain.webDataError(responseEntity.getErrorMsg()));
                    }
                }else {
                    getMaterialInfo(null, courseId, stuCouId, type, refresh, mDataLoadEntityMain, callBack);
                }
            }
        });
    }

    /**
     * 我的讲义入口
     */
    public void getMaterialInfo(final List<DatumEntity> lst, String courseId, String stuCouId, int type, final boolean refresh,
                                final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack){
        mHttpManager.getMaterialInfo(courseId, stuCouId, type, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                List<DatumEntity> datumEntityList = lst;
                if(datumEntityList == null){
                    datumEntityList = new ArrayList<>();
                }
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                DatumEntity datumEntity = new DatumEntity();
                // The handout entry is a folder-type item of type 3 whose status comes from
                // showStatus.
                datumEntity.setDatumType(3);
                datumEntity.setDatumStatus(jsonObject.optString("showStatus"));
                datumEntity.setDatumTitle("讲义");
                datumEntity.setIsFolder(1);
                // optString returns "" for a missing key, and "" is not "0", so the entry is
                // prepended at index 0 unless showStatus is exactly "0".
                if(!"0".equals(datumEntity.getDatumStatus())){//已开启
                    datumEntityList.add(0, datumEntity);
                }
                isEmpty(datumEntityList, dataLoadEntity);
                callBack.onDataSucess(refresh, datumEntityList);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // With no material list either, the caller gets an error event and onDataFail(0,
                // msg). Otherwise the material list is delivered as a success, just without the
                // handout entry.
                if(lst == null){
                    if(dataLoadEntity != null){
                        postDataLoadEvent(dataLoadEntity.webDataError(msg));
                    }
                    callBack.onDataFail(0, msg);
                }else{
                    isEmpty(lst, dataLoadEntity);
                    callBack.onDataSucess(refresh, lst);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Same rule as onPmFailure, using the server's error message.
                if(lst == null){
                    if(dataLoadEntity != null){
                        postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                    }
                    callBack.onDataFail(0, responseEntity.getErrorMsg());
                }else{
                    isEmpty(lst, dataLoadEntity);
                    callBack.onDataSucess(refresh, lst);
                }
            }
        });
    }

    /**
     * 按类型获取资料列表
     */
    public void getMaterialList(String stuCouId, final int type, final DataLoadEntity loadEntity, final AbstractBusinessDataCallBack callBack){
        // loadEntity is dereferenced here and on success, so it must not be null.
        postDataLoadEvent(loadEntity.beginLoading());
        mHttpManager.getMaterialList(stuCouId, type, new HttpCallBack(loadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // This endpoint's payload is cast to a JSONArray, unlike getMaterialInfo, which
                // reads a JSONObject.
                JSONArray jsonArray = (JSONArray) responseEntity.getJsonObject();
                List<DatumEntity> lst = mHttpResponseParser.parseMaterial(type, jsonArray);
                isEmpty(lst, loadEntity);
                callBack.onDataSucess(lst);
            }

            // Errors and failures only run the default HttpCallBack handling on loadEntity, and
            // the callback is not notified.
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

    /**
     * Sends the click request with no callback, so the caller gets no result.
     */
    public void requestDatumClick(String pdfId){
        mHttpManager.requestDatumClick(pdfId);
    }

}
