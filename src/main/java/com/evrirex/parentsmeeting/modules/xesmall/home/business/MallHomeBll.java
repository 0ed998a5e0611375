package com.evrirex.parentsmeeting.modules.xesmall.home.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.MallHomeHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.MallHomeMatrixHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSelectHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.json.JSONObject;

/**
 * @describe 首页请求数据
 */

public class MallHomeBll extends BaseBll {
    /**
     * 日志输出
     */
    private static final Logger Logger = LoggerFactory.getLogger("MallHomeBll");
    private static final int WX_HOME_BANNER_ADVERTID = 23;
    /**
     * 广告管理
     */
    private final AdvertmanagerBusiness advertmanagerBusiness;
    private final MallHomeHttpManager mallHomeHttpManager;
    /**
     * 矩阵解析类
     */
    private final MallHomeMatrixHttpParser mallHomeMatrixHttpParser;
    /**
     * 选科解析类
     */
    private final CourseSelectHttpResponseParser mSelectHttpResponseParser;

    public MallHomeBll(Context context) {
        super(context);
        this.advertmanagerBusiness = new AdvertmanagerBusiness(context);
        this.mallHomeHttpManager = new MallHomeHttpManager(context);
        this.mallHomeMatrixHttpParser = new MallHomeMatrixHttpParser();
        this.mSelectHttpResponseParser = new CourseSelectHttpResponseParser();
    }

    /**
     * 请求scheme跳转url
     *
     * @param requestUrl       requestUrl
     * @param abstractDataCall abstractDataCall
     */
    public void getSchemeRequestInterface(String requestUrl, final AbstractBusinessDataCallBack abstractDataCall) {
        // The same entity carries both the begin and success events and is handed to the callback.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mallHomeHttpManager.getSchemeRequestInterface(requestUrl, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The caller is notified only for a non-null JSON object. The success state is
                // posted either way, so an empty body ends loading without notifying the caller.
                if (null != responseEntity) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    if (null != jsonObject) {
                        //加载数据
                        abstractDataCall.onDataSucess(jsonObject);
                    }
                }
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }
        });
    }
}
