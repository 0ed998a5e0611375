/*
 * Implements OnHeartClick for a collect button by posting to three galaxy endpoints through the
 * PerHeartHttpManager singleton: init reads the current count and state, giveFlower adds a collect
 * and cancelFlower removes it. Each request carries the type and item id fixed at construction,
 * plus a stauts flag taken from the login state at the moment of the call. Results come back only
 * through the supplied callbacks. init reports nothing on failure. The other two report server
 * errors and transport failures to onDataFail with different status codes.
 */
package com.evrirex.common.widget.personheart;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.CollectInitEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import org.json.JSONObject;

/**
 * 收藏点赞．
 */

public class VideoCollect implements OnHeartClick {

    /**
     * Logger
     */
    private static final String TAG = "VideoCollect";
    private static Logger logger = LoggerFactory.getLogger(TAG);

    /**
     * Item id sent with every request; the init and cancel requests name it itemIds, the add
     * request itemId.
     */
    private String item_id;

    private String type;

    /**
     * Both values are stored unchecked, so a null type is sent as the string "null" by the type +
     * "" concatenation.
     */
    public VideoCollect(String type, String item_id) {
        this.type = type;
        this.item_id = item_id;
        logger.setLogMethod(false);
    }


    /**
     * 初始化--获取信息
     */
    @Override
    public void init(final OnCollectInit onCollectInit) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // 2 when a user is logged in, 1 otherwise, read fresh on each call so a login between
        // calls changes the flag.
        httpRequestParams.addBodyParam("stauts", (AppBll.getInstance().isAlreadyLogin() ? 2 : 1) + "");
        httpRequestParams.addBodyParam("itemIds", item_id);
        httpRequestParams.addBodyParam("type", type + "");
        PerHeartHttpManager.getInstance().sendPost(PersonHeartApiEndPoint.USER_COLLECT_INIT, httpRequestParams,
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        logger.d("init:onPmSuccess=" + responseEntity.getJsonObject());
                        // The cast expects the response body to be a JSON object; optInt turns a
                        // missing or non-numeric field into 0, so an empty object yields count 0
                        // and both flags 0.
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();

                        CollectInitEntity collectInitEntity = new CollectInitEntity();
                        collectInitEntity.setCollectionNum(jsonObject.optInt("collectionNum"));
                        collectInitEntity.setIsCollection(jsonObject.optInt("isCollection"));
                        collectInitEntity.setCanCollection(jsonObject.optInt("canCollection"));
                        // onCollectInit is reached only here, so a caller waiting on it hears
                        // nothing after an error or failure, which are only logged.
                        onCollectInit.onInit(collectInitEntity);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        logger.d("init:onPmError=" + responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        logger.d("init:onPmFailure=" + msg);
                    }
                });

    }


    @Override
    public void giveFlower(final AbstractBusinessDataCallBack callBack) {

        String url = PersonHeartApiEndPoint.USER_COLLECT_ADD;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stauts", (AppBll.getInstance().isAlreadyLogin() ? 2 : 1) + "");
        httpRequestParams.addBodyParam("itemId", item_id);
        httpRequestParams.addBodyParam("type", type + "");
        PerHeartHttpManager.getInstance().sendPost(url, httpRequestParams,
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        logger.d("giveFlower:onPmSuccess=" + responseEntity.getJsonObject());
                        // A null callback is allowed; the request is still sent and its outcome
                        // only logged.
                        if (callBack != null) {
                            callBack.onDataSucess(responseEntity);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        logger.d("giveFlower:onPmError=" + responseEntity.getErrorMsg());
                        if (callBack != null) {
                            // Server-reported errors use HTTP_ERROR_ERROR with the server message,
                            // while network-level failures below use HTTP_ERROR_FAIL with the
                            // failure text, so callers can tell the two apart.
                            callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        logger.d("giveFlower:onPmFailure=" + msg);
                        if (callBack != null) {
                            callBack.onDataFail(HTTP_ERROR_FAIL, msg);
                        }
                    }
                });

    }

    /**
     * 取消点赞
     */
    @Override
    public void cancelFlower(final AbstractBusinessDataCallBack callBack) {

        String url = PersonHeartApiEndPoint.USER_COLLECT_DELECT;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stauts", (AppBll.getInstance().isAlreadyLogin() ? 2 : 1) + "");
        // Same request shape as giveFlower, but the id goes under itemIds.
        httpRequestParams.addBodyParam("itemIds", item_id);
        httpRequestParams.addBodyParam("type", type + "");
        PerHeartHttpManager.getInstance().sendPost(url, httpRequestParams,
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        logger.d("cancelFlower:onPmSuccess=" + responseEntity.getJsonObject());

                        if (callBack != null) {
                            // The raw ResponseEntity is passed on without checking its contents;
                            // VideoCollectLayout treats any success as a completed toggle.
                            callBack.onDataSucess(responseEntity);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        logger.d("cancelFlower:onPmError=" + responseEntity.getErrorMsg());
                        if (callBack != null) {
                            callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        logger.d("cancelFlower:onPmFailure=" + msg);
                        if (callBack != null) {
                            callBack.onDataFail(HTTP_ERROR_FAIL, msg);
                        }
                    }
                });

    }


}
