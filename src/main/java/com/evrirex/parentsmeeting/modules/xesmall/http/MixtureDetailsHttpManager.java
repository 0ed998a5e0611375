/*
 * Issues the requests behind a mixture product's detail page (product info, schedule filters,
 * syllabus, preview video URL, encoded IDs and auto-receive) and turns each response into a typed
 * value for a MixtureDetailsHttpCallBack. Each public method builds HttpRequestParams, sends them
 * through the inherited sendGet, sendPost or sendJsonPost, and handles the reply in an anonymous
 * HttpCallBack bound to the caller's DataLoadEntity. Loading state reaches the UI as
 * AppEvent.OnDataLoadingEvent posts on the default EventBus through postDataLoadEvent. Most
 * methods post a loading-start state before sending and a success state on reply, while
 * mixtureDetailsInfo lets isEmpty choose between empty and success after parsing. Server errors
 * and transport failures both end in onFail with a message string.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.MixtureDetailsHttpCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlinePageBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePreviewBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser.MixtureDetailsHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MixtureDetailsHttpManager extends BaseHttpBusiness {
    /**
     * One parser instance is shared by every request this manager sends; only mixtureDetailsInfo
     * uses it, and the other methods parse with GsonUtils instead.
     */
    private final MixtureDetailsHttpResponseParser mixtureDetailsHttpResponseParser = new MixtureDetailsHttpResponseParser();

    public MixtureDetailsHttpManager(Context context) {
        super(context);
    }

    /**
     * 组合商品详情
     */
    public void mixtureDetailsInfo(final DataLoadEntity dataLoadEntity, final String proId, final MixtureDetailsHttpCallBack<MixtureDetailMallEntity> mixtureDetailsHttpCallBack) {
        // Only agg_id is sent, and unlike the other requests here this one posts no beginLoading
        // event before sending.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("agg_id", proId);
        sendGet(XesMallConfig.MIX_PRODUCT_INFO, requestParams, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                MixtureDetailMallEntity courseDetailMallEntity = mixtureDetailsHttpResponseParser.parseCourseDetailMallEntity(responseEntity);
                // isEmpty runs before the success callback, so the empty or success state is
                // posted first; a null parse result posts the empty state and skips onDataSuccess.
                isEmpty(courseDetailMallEntity, dataLoadEntity);
                if (courseDetailMallEntity != null) {
                    mixtureDetailsHttpCallBack.onDataSuccess(courseDetailMallEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server-reported error: the response's own message is handed to the caller.
                mixtureDetailsHttpCallBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failure: only the message string reaches the caller, not the
                // Throwable.
                mixtureDetailsHttpCallBack.onFail(msg);
            }
        });
    }

    /**
     * 查询查询课表-信息
     *
     * @param productId
     * @param map
     */
    public void getMixProductSift(String productId, HashMap<String, String> map, DataLoadEntity dataLoadEntity, MixtureDetailsHttpCallBack<MixtureFilterBean> mixtureDetailsHttpCallBack) {
        // agg_id is added first, then every entry of map; map and dataLoadEntity must be non-null
        // because keySet and beginLoading are called on them directly.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("agg_id", productId);

        for (String key : map.keySet()) {
            requestParams.addBodyParam(key, map.get(key));
        }
        // Loading is signalled only after all parameters are collected, just before the GET is
        // sent.
        postDataLoadEvent(dataLoadEntity.beginLoading());

        sendGet(XesMallConfig.MIX_PRODUCT_SIFT, requestParams, new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                // The success state is posted before the body is checked, so it is posted even
                // when no MixtureFilterBean is delivered.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());

                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    // The JSON body is turned back into a string and mapped onto MixtureFilterBean
                    // with GsonUtils; onDataSuccess runs only for a non-null result.
                    String result = responseEntity.getJsonObject().toString();
                    MixtureFilterBean mixtureFilterBean = GsonUtils.fromJson(result, MixtureFilterBean.class);
                    if (mixtureFilterBean != null) {
                        mixtureDetailsHttpCallBack.onDataSuccess(mixtureFilterBean);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                mixtureDetailsHttpCallBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                mixtureDetailsHttpCallBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 课表接口
     *
     * @param dataLoadEntity
     * @param paramsMap
     * @param callBack
     */
    public void getMixtureOutline(DataLoadEntity dataLoadEntity, HashMap<String, String> paramsMap, MixtureDetailsHttpCallBack<List<MixtureOutLinePagerEntity>> callBack) {
        // Parameters come entirely from paramsMap with no fixed keys added, and the loading state
        // is posted before they are built.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        HttpRequestParams requestParams = new HttpRequestParams();
        for (String key : paramsMap.keySet()) {
            requestParams.addBodyParam(key, paramsMap.get(key));
        }
        sendGet(XesMallConfig.MIX_PRODUCT_SYLLABUS, requestParams, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    String result = responseEntity.getJsonObject().toString();
                    MixtureOutlinePageBean outLineEntity = GsonUtils.fromJson(result, MixtureOutlinePageBean.class);
                    if (outLineEntity != null) {
                        // Only the syllabus module list is passed on; it is delivered whenever it
                        // is non-null, including when it is empty, since no emptiness check is
                        // made here.
                        List<MixtureOutLinePagerEntity> pagerEntityList = outLineEntity.getSyllabusModule();
                        if (pagerEntityList != null) {
                            callBack.onDataSuccess(pagerEntityList);
                        }
                    }
                }
            }


            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 获取视频url
     *
     * @param dataLoadEntity
     * @param planId
     * @param callBack
     */
    public void getMixtureVideoUrl(DataLoadEntity dataLoadEntity, String planId, MixtureDetailsHttpCallBack<MixturePreviewBean> callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        HttpRequestParams requestParams = new HttpRequestParams();
        // The plan ID goes under camel-case planId, unlike the agg_id key of the detail and filter
        // requests.
        requestParams.addBodyParam("planId", planId);
        sendGet(XesMallConfig.MIX_PRODUCT_VIDEO_URL, requestParams, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    String result = responseEntity.getJsonObject().toString();
                    // The whole body maps onto MixturePreviewBean; no single field is picked out
                    // here.
                    MixturePreviewBean urlEntity = GsonUtils.fromJson(result, MixturePreviewBean.class);
                    if (urlEntity != null) {
                        callBack.onDataSuccess(urlEntity);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 索取加密IDs
     *
     * @param dataLoadEntity
     * @param paramsMap
     * @param callBack
     */
    public void getMixtureIdEncode(DataLoadEntity dataLoadEntity, HashMap<String, Object> paramsMap, MixtureDetailsHttpCallBack<String> callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        HttpRequestParams requestParams = new HttpRequestParams();
        // The map is serialized to a JSON string with GSONUtil and sent as the body of a JSON POST
        // rather than as form or query fields, which is why paramsMap can hold non-string values.
        requestParams.setJson(GSONUtil.toJson(paramsMap));
        sendJsonPost(XesMallConfig.MIX_PRODUCT_ID_ENCODE, requestParams, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    if (jsonObject != null) {
                        // TextUtils.isEmpty filters out a null or empty result, so onDataSuccess
                        // runs only when id_encode holds text.
                        String encodeId = jsonObject.optString("id_encode");
                        if (!TextUtils.isEmpty(encodeId)) {
                            callBack.onDataSuccess(encodeId);
                        }
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 自动领取
     *
     * @param dataLoadEntity
     * @param productId      商品ID
     */
    public void getAutoReceive(DataLoadEntity dataLoadEntity, String productId, MixtureDetailsHttpCallBack<String> callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        HttpRequestParams requestParams = new HttpRequestParams();
        // productType is a fixed literal, and productIds carries the single productId passed in;
        // this is a form POST.
        requestParams.addBodyParam("productType", "300");
        requestParams.addBodyParam("productIds", productId);
        sendPost(XesMallConfig.MIX_PRODUCT_AUTO_RECEIVE, requestParams, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    if (jsonObject != null) {
                        // Only the toast text is passed on, and only when it is non-empty.
                        String toast = jsonObject.optString("toast");
                        if (!TextUtils.isEmpty(toast)) {
                            callBack.onDataSuccess(toast);
                        }
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 数据是否为空，并发送数据状态
     *
     * @param data
     * @param dataLoadEntity
     * @param <T>
     */
    private <T> void isEmpty(T data, DataLoadEntity dataLoadEntity) {
        // With no DataLoadEntity there is nothing to post, so the method returns without events.
        if (dataLoadEntity == null) {
            return;
        }

        if (data == null) {
            postDataLoadEvent(dataLoadEntity.dataIsEmpty());
        } else if (data instanceof List) {
            if (((List<T>) data).isEmpty()) {
                postDataLoadEvent(dataLoadEntity.dataIsEmpty());
            } else {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }
        } else {
            postDataLoadEvent(dataLoadEntity.webDataSuccess());
        }
    }

    /**
     * Every load-state change in this class goes through here. Each non-null state is wrapped in
     * AppEvent.OnDataLoadingEvent and posted on the default EventBus, and a null state is ignored.
     */
    public void postDataLoadEvent(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity));
        }
    }
}
