/*
 * Runs the enter requests for live lessons, new playback and old playback, and publishes each
 * result on mEnterLiveData as success, error or failure. Each request method parses its string ids
 * and calls a send method that builds the request and posts it through mHttpManager. Its callback
 * stores the response headers in onResponse. On success it parses an EnterEntity, copies the
 * doubleLive-prefixed headers into that entity and into LiveHttpHeader, then calls
 * initHeaderParams to set plan, course and device values on mHttpManager before posting the
 * entity. The headers field and mHttpManager's header and business params are shared by all these
 * flows.
 */
package com.evrirex.base.live.framework.live;

import android.text.TextUtils;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.base.live.framework.http.LiveInterConfig;
import com.evrirex.base.live.framework.http.gson.GsonStore;
import com.evrirex.base.live.framework.http.param.BigLiveEnterParam;
import com.evrirex.base.live.framework.http.param.EventDataParam;
import com.evrirex.base.live.framework.http.param.LivePluginRequestParam;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.live.datastorage.LiveHttpHeader;
import com.evrirex.common.base.BaseViewModel;
import com.evrirex.common.base.StateLiveData;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.test.AutoLiveTestCommon;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * <p> 直播模块  </p>
 */
public class LiveViewModel extends BaseViewModel {

    /**
     * Set by setHttpManager. The send methods call it without a null check, so it must be set
     * before any request; initHeaderParams and setSuspendState skip their work while it is null.
     */
    private LiveHttpManager mHttpManager;
    //首次加载ui
    public StateLiveData<EnterEntity> mEnterLiveData = new StateLiveData<>();
    /**
     * Only read in this class and never reassigned, so it stays true. It decides whether response
     * headers are captured and whether doubleLiveStuId and doubleLivePlanId are sent.
     */
    private boolean setDoubleLive = true;
    /**
     * Written by onResponse in every enter callback and read by onPmSuccess, so all three flows
     * share it. It holds the headers of the last response passed to onResponse.
     */
    public Headers headers;
    public void setHttpManager(LiveHttpManager manager) {
        this.mHttpManager = manager;
    }

    /**
     * @param paramId           planId
     * @param stuCourseId
     * @param bizId             业务Id
     * @param userType          用户类型
     */
    public void requestEnter(final String paramId, final String stuCourseId, int bizId, int userType) {
        final int planId = XesConvertUtils.tryParseInt(paramId, 0);
        // Only the int form goes into the request body; the original stuCourseId string is what
        // setStuCouId receives on success.
        final int stuCouId = XesConvertUtils.tryParseInt(stuCourseId, 0);
        // Start time for the request duration; a request started at 1000 ms that succeeds at 1350
        // ms records 350.
        final long enterStartTime = System.currentTimeMillis();
        bigLiveEnter(planId, bizId, stuCouId, BigLiveConfig.getPlanVersion(), userType, new HttpCallBack() {

            @Override
            public void onResponse(Call call, Response response)  throws IOException {
                // The headers are stored before calling super.onResponse, because onPmSuccess
                // reads them from the field and not from the response.
                if(setDoubleLive) {
                    headers = response.headers();
                }
                super.onResponse(call, response);
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                EnterEntity entity = null;
                // A response without a JSON object leaves entity null, which leads to the error 1
                // branch below.
                if (responseEntity.getJsonObject() != null) {
                    entity = GsonUtils.fromJson(GsonStore.getGson(), responseEntity.getJsonObject().toString(), EnterEntity.class);
                }
                // 收集 doubleLive 开头的响应头
                if(null!=entity) {
                    if(headers!=null){
                        // Matching names go into the entity's map, so "doubleLiveStuId" is kept
                        // and "Content-Type" is skipped. A repeated name overwrites its earlier
                        // value under the Map put contract.
                        for (int i = 0; i < headers.size(); i++) {
                            if (checkHeaderDoubleLive(headers.name(i))) {
                                entity.getDoubleLiveMap().put(headers.name(i),headers.value(i));
                            }
                        }
                        // The static field receives the same map instance that the entity holds,
                        // not a copy made here.
                        LiveHttpHeader.doubleLiveHeaders = entity.getDoubleLiveMap();
                    }
                    entity.getPlanInfo().setStuCouId(stuCourseId);
                    // This runs after the doubleLive map is filled, because initHeaderParams
                    // copies that map's entries into mHttpManager's headers.
                    initHeaderParams(entity, false);
                    entity.setRequestDuration((System.currentTimeMillis() - enterStartTime));
                    entity.setEnterJson(responseEntity.getJsonObject().toString());
                    // Posting happens after initHeaderParams, so the manager's headers are already
                    // set when observers react.
                    mEnterLiveData.postSuccess(entity);
                    try {
                        // The test hook runs in its own try block, so an exception there cannot
                        // undo the result that was already posted.
                        if (AutoLiveTestCommon.testStu()){
                            AutoLiveTestCommon.requestEnter(paramId,"ok");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Code 1 marks a body that parsed to nothing.
                    mEnterLiveData.postError(1, "信息解析失败");
                    try {
                        if (AutoLiveTestCommon.testStu()){
                            AutoLiveTestCommon.requestEnter(paramId,"entity=null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Code 2 marks a failure reported through onPmFailure; onPmError below passes on
                // the server's own status and message.
                mEnterLiveData.postFailure(2, msg);
                try {
                    if (AutoLiveTestCommon.testStu()){
                        AutoLiveTestCommon.requestEnter(paramId,msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mEnterLiveData.postError(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                try {
                    if (AutoLiveTestCommon.testStu()) {
                        AutoLiveTestCommon.requestEnter(paramId, responseEntity.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does anything only when the third-video flag is set and configs, thirdVideoLive and its url
     * list are all non-null and the list is non-empty. With urls [a, b], fileId becomes a.
     */
    private void setThirdVideos(EnterEntity entity){
        if(entity.isThirdVideoLive() && entity.getConfigs()!=null && entity.getConfigs().getThirdVideoLive()!=null
                && entity.getConfigs().getThirdVideoLive().getUrls()!=null){
            if(entity.getConfigs().getThirdVideoLive().getUrls().size()==0){
                return;
            }
            entity.getConfigs().setFileId(entity.getConfigs().getThirdVideoLive().getUrls().get(0));
            entity.getConfigs().setThirdVideoLive(entity.isThirdVideoLive());
        }

    }

    /**
     * 请求直播模块
     *  @param isAudit           是否是审核
     * @param params            参数
     * @param requestCallBack   回调
     */
    public void requestInitModule(boolean isAudit, LivePluginRequestParam params, HttpCallBack requestCallBack) {
        String url = params.url;
        // A null or empty url in the params falls back to the default module-init URL.
        if (TextUtils.isEmpty(url)) {
            url = LiveInterConfig.URL_MODULE_INIT;
        }
        //审核时，不需要屏蔽功能
        if (!isAudit) {
            // The shield list is set only outside audit mode; in audit mode the params keep
            // whatever shield ids they already had.
            params.setShieldModuleIds(new int[]{139, 140,214});
        }
        mHttpManager.sendJsonPost(url, params, requestCallBack);
    }

    /**
     * Calls the main overload with isAudit false, so the shield list is always applied.
     */
    public void requestInitModule(LivePluginRequestParam params, HttpCallBack requestCallBack) {
        requestInitModule(false, params, requestCallBack);
    }

    /**
     * @param planId            计划Id
     * @param userType          用户类型
     * @param requestCallBack   回调
     */
    public void bigLiveEnter(int planId, int bizId , int stuCouId, int acceptPlanVersion,  int userType, HttpCallBack requestCallBack) {
        BigLiveEnterParam param = new BigLiveEnterParam();
        param.setBizId(bizId);
        param.setPlanId(planId);
        param.setAcceptPlanVersion(acceptPlanVersion);
        param.setUserType(userType);
        param.setStuCouId(stuCouId);

        // These headers are added to the shared manager, not to a single request, unlike
        // bigLivePlayBackEnter, which puts them on its own HttpRequestParams.
        mHttpManager.addHeaderParams("planId", "" + planId);
        mHttpManager.addHeaderParams("bizId", "" + bizId);
        if (setDoubleLive) {
            // Assumes that getMyUserInfoEntity returns a non-null entity.
            mHttpManager.addHeaderParams("doubleLiveStuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            mHttpManager.addHeaderParams("doubleLivePlanId", "" + planId);
        }
        mHttpManager.sendJsonPost(LiveInterConfig.getLiveEnter(bizId), param, requestCallBack);
    }


    /**
     * Compared with bigLiveEnter, this omits userType and the doubleLive headers and sets stuCouId
     * only when it is positive, so a zero id is left unset.
     */
    public void bigLiveEnterAfterLogin(int planId, int bizId , int stuCould,int acceptPlanVersion, HttpCallBack requestCallBack) {
        BigLiveEnterParam param = new BigLiveEnterParam();
        param.setBizId(bizId);
        param.setPlanId(planId);
        param.setAcceptPlanVersion(acceptPlanVersion);
        if(stuCould>0) {
            param.setStuCouId(stuCould);
        }

        mHttpManager.addHeaderParams("planId", "" + planId);
        mHttpManager.addHeaderParams("bizId", "" + bizId);
        mHttpManager.sendJsonPost(LiveInterConfig.getLiveEnterAfterLogin(bizId), param, requestCallBack);
    }


    /**
     * 直播回放的pre接口
     * @param paramId           planId
     * @param stuCourseId
     * @param bizId             业务Id
     */
    public void requestPlayBackEnter(final String paramId, final String stuCourseId, int bizId) {
        final int planId = XesConvertUtils.tryParseInt(paramId, 0);
        final int stuCouId = XesConvertUtils.tryParseInt(stuCourseId, 0);
        final long enterStartTime = System.currentTimeMillis();
        // This callback follows requestEnter but also calls setThirdVideos, passes true as
        // isPlayBack, stores no enter JSON and runs no test hook.
        bigLivePlayBackEnter(planId, bizId, stuCouId,BigLiveConfig.getPlanVersion(),
                new HttpCallBack() {

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(setDoubleLive) {
                            headers = response.headers();
                        }
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EnterEntity entity = null;
                        if (responseEntity.getJsonObject() != null) {
                            // Parses with the single-argument GsonUtils.fromJson, whereas
                            // requestEnter passes GsonStore's Gson.
                            entity= GsonUtils.fromJson(responseEntity.getJsonObject().toString(), EnterEntity.class);
                        }
                        // 收集 doubleLive 开头的响应头
                        if(null != entity){
                            if(headers!=null){
                                for (int i = 0; i < headers.size(); i++) {
                                    if (checkHeaderDoubleLive(headers.name(i))) {
                                        entity.getDoubleLiveMap().put(headers.name(i),headers.value(i));
                                    }
                                }
                                LiveHttpHeader.doubleLiveHeaders = entity.getDoubleLiveMap();
                            }
                            // Runs before the header setup, so a fileId taken from the third-video
                            // URLs is already on the configs when the entity is posted.
                            setThirdVideos(entity);
                            entity.getPlanInfo().setStuCouId(stuCourseId);
                            initHeaderParams(entity, true);
                            entity.setRequestDuration((System.currentTimeMillis() - enterStartTime));
                            mEnterLiveData.postSuccess(entity);
                        } else {
                            mEnterLiveData.postError(1, "信息解析失败");
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        mEnterLiveData.postFailure(2, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        mEnterLiveData.postError(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * 直播回放的pre接口
     *
     * @param paramId           planId
     * @param stuCourseId
     */
    public void requestPlayBackOldEnter(final String paramId, final String stuCourseId, String courseId) {
        final int planId = XesConvertUtils.tryParseInt(paramId, 0);
        final int stuCouId = XesConvertUtils.tryParseInt(stuCourseId, 0);
        final long enterStartTime = System.currentTimeMillis();
        bigLivePlayBackOldEnter(planId, courseId, stuCouId, BigLiveConfig.getPlanVersion(),new HttpCallBack() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(setDoubleLive) {
                    headers = response.headers();
                }
                super.onResponse(call, response);
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The old playback body is turned into an EnterEntity by this parser from the raw
                // ids and response; it may return null.
                EnterEntity entity = new LiveBackOldHttpResponseParser().deductStuGoldParser(paramId, stuCourseId, responseEntity);
                // 收集 doubleLive 开头的响应头
                if(null != entity && headers!=null){
                    for (int i = 0; i < headers.size(); i++) {
                        if (checkHeaderDoubleLive(headers.name(i))) {
                            entity.getDoubleLiveMap().put(headers.name(i),headers.value(i));
                        }
                    }
                    LiveHttpHeader.doubleLiveHeaders = entity.getDoubleLiveMap();
                }
                if (entity == null) {
                    mEnterLiveData.postError(1, "信息解析失败");
                    return;
                }
                // Unlike the other flows, this one does not call setStuCouId, so initHeaderParams
                // uses whatever stuCouId the parser put into planInfo.
                initHeaderParams(entity, true);
                entity.setRequestDuration((System.currentTimeMillis() - enterStartTime));
                mEnterLiveData.postSuccess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mEnterLiveData.postFailure(2, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mEnterLiveData.postError(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }

    public void bigLivePlayBackEnter(int planId, int bizId , int stuCouId, int acceptPlanVersion, HttpCallBack requestCallBack) {
        BigLiveEnterParam param = new BigLiveEnterParam();
        param.setBizId(bizId);
        param.setPlanId(planId);
        param.setStuCouId(stuCouId);
        param.setAcceptPlanVersion(acceptPlanVersion);
        // Headers here belong to this request only and are not stored on mHttpManager.
        HttpRequestParams params = new HttpRequestParams();
        params.setJson(JsonUtil.toJson(param));
        params.getHeaderParams().put("planId", "" + planId);
        params.getHeaderParams().put("bizId", "" + bizId);
        if (setDoubleLive) {
            params.addHeaderParam("doubleLiveStuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            params.addHeaderParam("doubleLivePlanId", "" + planId);
        }
        mHttpManager.sendJsonPost(LiveInterConfig.getLiveBackEnter(bizId), params, requestCallBack);
    }

    /**
     * Old playback sends a form post with body fields, not JSON, and includes the user's session
     * id as sessid.
     */
    public void bigLivePlayBackOldEnter(int planId,  String courseId, int stuCouId,int acceptPlanVersion,HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseId", ""+courseId);
        params.addBodyParam("liveId", "" + planId);
        params.addBodyParam("stuCouId", ""+stuCouId);
        params.addBodyParam("isGetPlanInfo", "0");
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        if (setDoubleLive) {
            params.addHeaderParam("doubleLiveStuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            params.addHeaderParam("doubleLivePlanId", "" + planId);
        }
        //20秒超时
        params.setWriteAndreadTimeOut(20);
        // The 20-second read/write timeout set above applies only to this request's params.
        mHttpManager.sendPost(ShareBusinessConfig.URL_STUDY_GET_LIVE_COURSE_TEST_INFO_FOR_PLAYBACK, params, requestCallBack);
    }

    /**
     * The caller supplies the URL; backVideoType is sent as the playback status.
     */
    public void getEventsData(String url, int planId, int bizId, int backVideoType, HttpCallBack requestCallBack) {
        EventDataParam param = new EventDataParam();
        param.setBizId(bizId);
        param.setPlanId(planId);
        param.setPlaybackStatus(backVideoType);
        mHttpManager.sendJsonPost(url, param, requestCallBack);
    }


    /**
     * Sets values on mHttpManager from the enter result. Later calls add to the same manager, and
     * setSuspendState changes isSuspend afterwards.
     */
    private void initHeaderParams(EnterEntity entity, boolean isPlayBack) {
        if (mHttpManager != null) {
            if(entity.getPlanInfo().getGradeIds()!=null) {
                // Only the first comma-separated id is sent, so "3,5" gives "3". An empty string
                // gives an empty value, and a null field adds no header.
                mHttpManager.addHeaderParams("switch-grade", entity.getPlanInfo().getGradeIds().split(",")[0]);
            }
            if(entity.getPlanInfo().getSubjectIds()!=null) {
                mHttpManager.addHeaderParams("switch-subject", entity.getPlanInfo().getSubjectIds().split(",")[0]);
            }
            mHttpManager.addHeaderParams("bizId", entity.getPlanInfo().getLiveTypeId());
            mHttpManager.addHeaderParams("planId", entity.getPlanInfo().getId());
            if (entity.getCourseInfo() != null) {
                mHttpManager.addHeaderParams("courseId", "" + entity.getCourseInfo().getCourseId());
            }
            // The live session id, IMEI and IMSI are added each time an enter request succeeds.
            mHttpManager.addHeaderParams("SESSIONID", AppBll.getInstance().getLiveSessionId());
            //所有请求都带imei imsi
            mHttpManager.addHeaderParams("imei", DeviceInfo.getDeviceIMEI());
            mHttpManager.addHeaderParams("imsi", DeviceInfo.getIMSI());
            //doubleLive 响应头带到后续请求中
            if (entity.getDoubleLiveMap() != null) {
                // Every captured doubleLive header becomes a manager header, so "doubleLivePlanId:
                // 9" from the response goes out with later requests through this manager.
                Set<Map.Entry<String, String>> entrySet = entity.getDoubleLiveMap().entrySet();
                if (entrySet != null && entrySet.size() > 0) {
                    for (Map.Entry<String, String> entryMap : entrySet) {
                        mHttpManager.addHeaderParams(entryMap.getKey(), entryMap.getValue());
                    }
                }
            }
            // classId and teamId stay 0 when the entity has no course info.
            int classId = 0;
            if (entity.getCourseInfo() != null) {
                classId = entity.getCourseInfo().getClassId();
            }
            int teamId = 0;
            if (entity.getCourseInfo() != null) {
                teamId = entity.getCourseInfo().getTeamId();
            }

            // stuCouId, classId and isPlayback are set as both business params and headers; teamId
            // is set only as a business param.
            mHttpManager.addBusinessParams("stuCouId", String.valueOf(entity.getPlanInfo().getStuCouId()));
            mHttpManager.addBusinessParams("classId", classId);
            mHttpManager.addBusinessParams("teamId", teamId);

            mHttpManager.addBusinessParams("isPlayback", isPlayBack?1:0);

            mHttpManager.addHeaderParams("subPattern", String.valueOf(entity.getPlanInfo().getSubPattern()));
            // Each successful enter sets isSuspend back to "0" until setSuspendState changes it.
            mHttpManager.addHeaderParams("isSuspend", "0");
            mHttpManager.addHeaderParams("stuCouId", String.valueOf(entity.getPlanInfo().getStuCouId()));
            mHttpManager.addHeaderParams("classId", String.valueOf(classId));
            mHttpManager.addHeaderParams("isPlayback", isPlayBack?"1":"0");
        }
    }

    /**
    判断是 DoubleLive 字符打头 的；
     */
    private boolean  checkHeaderDoubleLive(String headerParamString){
        // Only the two exact prefixes match: "doubleLiveX" and "doublelivex" match, but
        // "DoubleLive" and "DOUBLELIVE" do not. Null or empty names are rejected.
        return !TextUtils.isEmpty(headerParamString) && (headerParamString.startsWith("doubleLive") || headerParamString.startsWith("doublelive"));
    }


    /**
     * Does nothing when no manager is set; otherwise it sets the shared isSuspend header to "1" or
     * "0".
     */
    public void setSuspendState(boolean isSuspend) {
        if (mHttpManager != null) {
            mHttpManager.addHeaderParams("isSuspend", isSuspend ? "1" : "0");
        }
    }


}
