/*
 * A lazily created singleton that sends POST requests through BaseHttpBusiness.sendPost, parses
 * the JSON responses into beans with GSON, and hands them to a raw UnityHttpCallBack, so receivers
 * must cast the Object they get. startStudyCenterStudySubjectId is built on
 * getStudyCenterStudyConfig and reduces the config to one comma-joined subject id string.
 * getPreloadGet takes a subjectIds string and posts it together with a version, a platform and a
 * release flag. Error responses and transport failures both arrive at onFail.
 */
package com.evrirex.unitybridge.net;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.unitybridge.bean.PreloadGetBean;
import com.evrirex.unitybridge.bean.StudyCenterStudyConfigBean;
import com.evrirex.unitybridge.config.UnityVersionConfig;

public class UnityHttpManager extends BaseHttpBusiness {
    private static final String TAG = UnityHttpManager.class.getSimpleName();

    private UnityHttpManager() {
        super(BaseApplication.getContext());
    }

    /**
     * The instance is created on the first getInstance call, and the JVM's class initialization
     * makes that creation happen only once.
     */
    private static final class InstanceHolder {
        private static final UnityHttpManager INSTANCE = new UnityHttpManager();
    }

    public static UnityHttpManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 学习中心配置接口
     */
    public void getStudyCenterStudyConfig(final UnityHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(UnityHttpApi.STUDY_CENTER_STUDY_CONFIG, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Loger.d(TAG + "学习中心学科配置:" + responseEntity.getJsonObject().toString());
                // The response JSON is logged, then parsed into the bean and passed on; the parsed
                // result is passed on without a null check.
                StudyCenterStudyConfigBean studyCenterStudyConfigBean = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), StudyCenterStudyConfigBean.class);
                callBack.onDataSuccess(studyCenterStudyConfigBean);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Both server-reported errors and transport failures end in onFail, so callers
                // cannot tell the two apart.
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

        });
    }

    /**
     * 获取studyCenterStudyConfig，subjectIds不为空时以逗号拼接后回调
     */
    public void startStudyCenterStudySubjectId(final UnityHttpCallBack callBack) {
        // The inner onFail is empty, so on failure, and on every early return below, the outer
        // callback is never invoked.
        getStudyCenterStudyConfig(new UnityHttpCallBack() {
            @Override
            public void onDataSuccess(Object response) {
                StudyCenterStudyConfigBean studyCenterStudyConfigBean = (StudyCenterStudyConfigBean) response;
                if (studyCenterStudyConfigBean == null) {
                    return;
                }
                if (studyCenterStudyConfigBean.gameConfig == null) {
                    return;
                }
                if (studyCenterStudyConfigBean.gameConfig.subjectIds == null) {
                    return;
                }
                if (studyCenterStudyConfigBean.gameConfig.subjectIds.size() <= 0) {
                    return;
                }

                // For example, subject ids ["1","2"] become "1,2".
                String subjectIds = String.join(",", studyCenterStudyConfigBean.gameConfig.subjectIds);
                // A list holding only empty strings, such as [""], joins to "" and is stopped
                // here.
                if (TextUtils.isEmpty(subjectIds)) {
                    return;
                }
                callBack.onDataSuccess(subjectIds);
            }

            @Override
            public void onFail(String errorMessage) {

            }
        });
    }

    public void getPreloadGet(String subjectIds, final UnityHttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("subjectIds", subjectIds);
        httpRequestParams.addBodyParam("appUnityVersion", "10.03.00");
        httpRequestParams.addBodyParam("from", "android");
        // CDN_RELEASE true sends "1", otherwise "0".
        httpRequestParams.addBodyParam("release", UnityVersionConfig.CDN_RELEASE ? "1" : "0");
        sendPost(UnityHttpApi.RESOURCE_PRELOAD_GET, httpRequestParams, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        Loger.d(TAG + "预加载数据:" + responseEntity.getJsonObject().toString());
                        PreloadGetBean preloadGetBean = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PreloadGetBean.class);
                        // A response that parses to null produces neither onDataSuccess nor
                        // onFail.
                        if (preloadGetBean != null) {
                            callBack.onDataSuccess(preloadGetBean);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        Loger.d(TAG + "预加载数据异常");
                        callBack.onFail(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        callBack.onFail(msg);
                    }

                }
        );
    }
}
