/*
 * Fetches data for the mall home page: scheme target data, grades and category guides, banner
 * adverts, pages of operation slots, and the latest data for existing slots. Each method sends one
 * request through MallHomeHttpManager or AdvertmanagerBusiness, parses the JSON response into
 * entities, and hands the result to the caller's AbstractBusinessDataCallBack. Loading states are
 * posted as DataLoadEntity events where an entity is given. Slot paging is driven by the caller,
 * who passes the nextToken from one getOperationMatrix result into the next call or into
 * getOperationMeta.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.GuideEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationDataEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.newhome.OperationMatrixEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.MallHomeHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.MallHomeMatrixHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseSelectHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 首页请求数据
 */

public class MallHomeBll extends BaseBll {
    /**
     * 日志输出
     */
    private static final Logger Logger = LoggerFactory.getLogger("MallHomeBll");
    /**
     * Advert slot id passed to getAdvert for the home banner.
     */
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

    /**
     * Each instance builds its own HTTP manager, parsers and advert business object from the given
     * context.
     */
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
        // The loading state begins before the request is sent and is marked successful when
        // onPmSuccess finishes.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mallHomeHttpManager.getSchemeRequestInterface(requestUrl, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // With no response or JSON body, the callback is not called, but the success state
                // is still posted.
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

    /**
     * 年级与首页分类：回调 (当前年级 GradeEntity, 年级组 List&lt;GradeEntity&gt;, 分类 List&lt;GuideEntity&gt;)。
     * 接口没有标出选中年级时按 gradeId 选中。
     */
    public void getAppHomeSift(final String gradeId, String provinceId, final DataLoadEntity dataLoadEntity,
                               final AbstractBusinessDataCallBack abstractDataCall) {
        // dataLoadEntity may be null, in which case no loading events are posted at all.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        mallHomeHttpManager.getAppHomeSift(gradeId, provinceId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response body is used without a null check, and "grades" and "guides" are
                // read with opt calls, so missing arrays give null instead of throwing.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                List<GradeEntity> gradeEntities = new ArrayList<>();
                // gradeEntities is filled by the parser, and its return value is the grade passed
                // back as the current one.
                GradeEntity gradeEntity = mSelectHttpResponseParser.parserGradeListNew(jsonObject.optJSONArray("grades"), gradeId, gradeEntities);
                List<GuideEntity> guideEntities = new ArrayList<>();
                JSONArray guides = jsonObject.optJSONArray("guides");
                // A missing guides array ends the loop at once; entries that are not objects are
                // skipped, and a missing id or name becomes 0 or "".
                for (int i = 0; guides != null && i < guides.length(); i++) {
                    JSONObject guide = guides.optJSONObject(i);
                    if (guide != null) {
                        GuideEntity guideEntity = new GuideEntity();
                        guideEntity.setId(guide.optInt("id"));
                        guideEntity.setName(guide.optString("name"));
                        guideEntities.add(guideEntity);
                    }
                }
                // The success state is posted before the callback runs, so the callback sees
                // loading already finished.
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                abstractDataCall.onDataSucess(gradeEntity, gradeEntities, guideEntities);
            }
        });
    }

    /**
     * 首页 banner 广告，按年级取
     */
    public void getBannerAdvert(int gradeId, AbstractBusinessDataCallBack dataCallBack) {
        // The grade is sent as its decimal string, for example 3 becomes "3".
        InfoEntity infoEntity = new InfoEntity();
        infoEntity.setGrade(String.valueOf(gradeId));
        advertmanagerBusiness.getAdvert(WX_HOME_BANNER_ADVERTID, infoEntity, dataCallBack);
    }

    /**
     * 分类下的一页运营位：回调 OperationDataEntity；没有运营位时失败码 1，请求失败时 -1，接口报错时带其信息
     */
    public void getOperationMatrix(String guideId, String provinceId, String gradeId, String nextToken, boolean showTip,
                                   final AbstractBusinessDataCallBack abstractDataCall) {
        // This request takes showTip instead of a DataLoadEntity, so no loading events are posted.
        mallHomeHttpManager.getOperationMatrix(guideId, provinceId, gradeId, nextToken, new HttpCallBack(showTip) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                List<OperationMatrixEntity> matrix = mallHomeMatrixHttpParser.parserOperationMatrixEntities(jsonObject.optJSONArray("matrix"));
                // Only a null parse result counts as no slots and gives code 1; an empty list is
                // still delivered as success.
                if (matrix == null) {
                    abstractDataCall.onDataFail(1, "");
                    return;
                }
                OperationDataEntity operationDataEntity = new OperationDataEntity();
                operationDataEntity.setMatrix(matrix);
                // optString yields "" when nextToken is absent, which is passed on as-is for the
                // next page.
                operationDataEntity.setNextToken(jsonObject.optString("nextToken"));
                abstractDataCall.onDataSucess(operationDataEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Base handling runs first, then the caller gets code -1 with the failure message.
                super.onPmFailure(error, msg);
                abstractDataCall.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // The server's own status and error message are passed through as the failure code
                // and text.
                abstractDataCall.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 各运营位的最新数据：回调 Map（键为请求时运营位的 nextToken，即返回运营位的 currentToken）
     */
    public void getOperationMeta(String provinceId, String gradeId, String nextTokens, final AbstractBusinessDataCallBack abstractDataCall) {
        // Only success is overridden here, so no failure call is made to abstractDataCall from
        // this handler.
        mallHomeHttpManager.getOperationMeta(provinceId, gradeId, nextTokens, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                List<OperationMatrixEntity> matrix = mallHomeMatrixHttpParser.parserOperationMatrixEntities(jsonObject.optJSONArray("matrix"));
                Map<String, OperationMatrixEntity> operationMetas = new HashMap<>();
                if (matrix != null) {
                    for (OperationMatrixEntity entity : matrix) {
                        // Entries are keyed by currentToken; when two share a token, the later one
                        // replaces the earlier. A missing matrix still delivers an empty map.
                        operationMetas.put(entity.getCurrentToken(), entity);
                    }
                }
                abstractDataCall.onDataSucess(operationMetas);
            }
        });
    }
}
