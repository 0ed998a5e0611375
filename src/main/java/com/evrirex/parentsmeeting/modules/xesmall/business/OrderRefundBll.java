/*
 * Runs the refund flows of an order: refund status and detail, no-reason refunds and their commit,
 * cancelling a refund, refundable product details, submitting and confirming a drop, and estimated
 * refund, confirmation and return info. Most methods post a beginLoading state, call the matching
 * OrderRefundHttpManager request, and handle the reply inside an anonymous HttpCallBack. That
 * callback posts a result state and turns the response into a JSON string, a parsed entity or a
 * code for an AbstractBusinessDataCallBack. The methods share only the HTTP manager, the parser
 * and BaseBll's context and event posting. A successful postDropProduct2 also posts course-chapter
 * and order-list refresh events on EventBus.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductReturnInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundConfirmEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.refund.RefundSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderListEvent;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderRefundHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderRefundHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 退款相关操作
 *
 **/

public class OrderRefundBll extends BaseBll {
    private static final String TAG = "OrderRefundBll";
    private OrderRefundHttpManager orderRefundHttpManager;
    /**
     * Used only by cancelRefund, to reduce the response to a single string.
     */
    private OrderRefundHttpResponseParser orderRefundHttpResponseParser = new OrderRefundHttpResponseParser();

    public OrderRefundBll(Context context)
    {
        super(context);
        orderRefundHttpManager = new OrderRefundHttpManager(context);
    }

    /**
     * 退款进度查询
     */
    public void getRefundStatus(String groupId, String orderId, int status, final AbstractBusinessDataCallBack dataCallBack)
    {
        // Declared final so the anonymous callback can post its states; it is not given to
        // HttpCallBack, so every branch posts webDataSuccess itself.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());

        orderRefundHttpManager.getRefundStatus(groupId, orderId, status, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // On success the raw response JSON is passed as a string, and the caller does the
                // parsing.
                postDataLoadEvent(dataLoadEntity.webDataSuccess() );
                String json = responseEntity.getJsonObject().toString();
                dataCallBack.onDataSucess(json);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure posts the same webDataSuccess state as success, so a result state
                // follows beginLoading on every outcome; the failure itself is reported with code
                // 1.
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                // Server errors forward the business code and message rather than the fixed 1 used
                // by onPmFailure.
                dataCallBack.onDataFail(responseEntity.getBusinessCode(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 无理由退款
     * @param groupId
     * @param orderID
     * @param dataLoadEntity
     * @param dataCallBack
     */
    public void muteRefund(String groupId, int orderID, DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack)
    {
        // The caller supplies the entity and it must not be null; it is not handed to
        // HttpCallBack, which is built with no arguments.
        postDataLoadEvent( dataLoadEntity.beginLoading());

        orderRefundHttpManager.muteRefund(groupId, orderID, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                String json = responseEntity.getJsonObject().toString();
                // The leading 0 goes ahead of the JSON here, while muteRefundCommit passes 1 with
                // its JSON.
                dataCallBack.onDataSucess(0, json);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(responseEntity.getBusinessCode(), responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 无理由退款提交
     * @param groupId
     * @param orderID
     * @param returnReasonId
     * @param returnReasonExp
     * @param dataCallBack
     */
    public void muteRefundCommit(String groupId, int orderID, String returnReasonId, String returnReasonExp,
                                 final AbstractBusinessDataCallBack dataCallBack)
    {
        // Same pattern as getRefundStatus: a fresh entity, posted on begin and again on each
        // outcome.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent( dataLoadEntity.beginLoading());

        orderRefundHttpManager.muteRefundCommit(groupId, orderID, returnReasonId, returnReasonExp, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                String json = responseEntity.getJsonObject().toString();
                // Passes 1 ahead of the JSON, unlike the 0 that muteRefund passes.
                dataCallBack.onDataSucess(1, json);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(responseEntity.getBusinessCode(), responseEntity.getErrorMsg());
            }
        });
    }




    /**
     * 取消退款
     * @param groupId
     * @param orderId
     * @param dataCallBack
     */
    public void cancelRefund(String groupId, String orderId, final AbstractBusinessDataCallBack dataCallBack)
    {
        // This entity is posted here and is also passed to HttpCallBack, unlike the callbacks in
        // this class that are built with false.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent( dataLoadEntity.beginLoading());

        orderRefundHttpManager.cancelRefund(groupId, orderId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                // The response body is cast to JSONObject and reduced by the parser to one string
                // for the caller; a body of another type makes the cast throw inside onPmSuccess.
                String codeMsg = orderRefundHttpResponseParser.cancelRefundParser((JSONObject) responseEntity.getJsonObject());
                dataCallBack.onDataSucess(codeMsg);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The superclass handlers run first; then the caller gets code 1 for failures, or
                // the server business code for errors.
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getBusinessCode(), responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 获取退款详情
     * @param groupId
     * @param orderId
     * @param dataLoadEntity
     * @param dataCallBack
     */
    public void getRefundDetail(final DataLoadEntity dataLoadEntity,
                                String groupId, String orderId, String specialType, final AbstractBusinessDataCallBack dataCallBack)
    {

        // The entity is optional: with null, no loading state is posted here, and the success
        // branch skips its state as well.
        if(dataLoadEntity != null)
            postDataLoadEvent( dataLoadEntity.beginLoading());

        orderRefundHttpManager.getRefundDetail(groupId, orderId, specialType,
                new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                RefundDetailEntity refundDetailEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(),
                        RefundDetailEntity.class);
                // Only a null parse result counts as empty; an entity whose fields are empty still
                // posts webDataSuccess.
                boolean isEmpty = refundDetailEntity == null?true:false;
                if (dataLoadEntity != null){
                    postDataLoadEvent( isEmpty ? dataLoadEntity.dataIsEmpty() : dataLoadEntity.webDataSuccess());
                }
                // Every use of dataCallBack is guarded, so a caller may pass null and the request
                // still posts its loading states.
                if (dataCallBack != null){
                    dataCallBack.onDataSucess(refundDetailEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataCallBack != null) {
                    // Network failures report -1, while server errors report the status from
                    // getmStatus rather than the business code used elsewhere in this class.
                    dataCallBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataCallBack != null) {
                    dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * @param stuProductIds
     * @param dataLoadEntity
     * @param dataCallBack
     */
    public void getDropJustCourseProductDetail(final int netTag, String stuProductIds,
                                               final DataLoadEntity dataLoadEntity,
                                               final AbstractBusinessDataCallBack dataCallBack)
    {

        if(dataLoadEntity != null)
            postDataLoadEvent( dataLoadEntity.beginLoading());

        orderRefundHttpManager.getDropJustCourseProductDetail(stuProductIds, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                RefundProductEntity refundProductEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(),
                        RefundProductEntity.class);
                // The inherited isEmpty check decides whether the callback runs; netTag is passed
                // back unchanged with the entity.
                if(!OrderRefundBll.this.isEmpty(refundProductEntity, dataLoadEntity)){
                    if(dataCallBack != null)
                        dataCallBack.onDataSucess(netTag, refundProductEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Errors and failures show a toast after the superclass handler and never reach
                // dataCallBack.
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesToastUtils.showToast(mContext, msg);
            }
        });
    }


    /**
     * @param netTag
     * @param productType
     * @param stuProductIds
     * @param returnReasonIds
     * @param returnReasonExp
     * @param dataLoadEntity
     * @param dataCallBack
     */
    public void postDropProduct2(final int netTag, final int productType, String stuProductIds, String returnReasonIds,
                                 String returnReasonExp, String inAppProductIds, final DataLoadEntity dataLoadEntity,
                                 final AbstractBusinessDataCallBack dataCallBack)
    {
        // As in the methods above, dataLoadEntity may be null.
        if(dataLoadEntity != null)
            postDataLoadEvent( dataLoadEntity.beginLoading());

        // Only onPmSuccess is overridden, so failures and errors are left to HttpCallBack, and
        // dataCallBack hears only about success.
        orderRefundHttpManager.postDropProducts2(productType, stuProductIds, returnReasonIds, returnReasonExp,
                inAppProductIds, new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        if(dataLoadEntity != null)
                            postDataLoadEvent( dataLoadEntity.webDataSuccess());

                        // The refresh events and the callback are skipped together when
                        // dataCallBack is null, so a caller that passes null triggers no list
                        // refresh either.
                        if(dataCallBack != null)
                        {
                            //这个地方必须需要刷新课程列表
                            AppEvent.OnCourseChapterInfoRefreshEvent onCourseChapterInfoRefreshEvent =
                                    new AppEvent.OnCourseChapterInfoRefreshEvent(
                                    "","");
                            EventBus.getDefault().post(onCourseChapterInfoRefreshEvent);

                            EventBus.getDefault().post(new OrderListEvent.OnOrderListRefreshEvent());
                        // Only product type 100 parses the body into a RefundSuccessEntity and
                        // passes it along with netTag; any other type gets back netTag alone.
                        if(productType != 100)
                            dataCallBack.onDataSucess(netTag);
                        else {
                            RefundSuccessEntity refundSuccessEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(),
                                    RefundSuccessEntity.class);
                            dataCallBack.onDataSucess(netTag, refundSuccessEntity);
                        }
                        }
                    }
        });
    }



    /**
     * 确认退款接口
     * @param groupId
     * @param dataCallBack
     */
    public void postDropProductSuccess(final String groupId, String returnIds, final AbstractBusinessDataCallBack dataCallBack)
    {
        // No loading state is posted for this request, and every failure path reports code -1.
        orderRefundHttpManager.postDropProductsSuccess(groupId, returnIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                final RefundResultEntity refundResultEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(),
                        RefundResultEntity.class);
                if (dataCallBack != null) {
                    // A body that parses to null is reported as a failure with code -1 and a fixed
                    // message, so the caller still hears about an empty result.
                    if (refundResultEntity != null)
                        dataCallBack.onDataSucess(refundResultEntity);
                    else
                        dataCallBack.onDataFail(-1, "返回数据为空！");
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataCallBack != null) {
                    dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataCallBack != null) {
                    dataCallBack.onDataFail(-1, msg);
                }
            }

        });
    }


    /**
     * 课程预计退款信息
     * @param groupId
     * @param rightsId
     * @param dataCallBack
     */
    public void getRefundInfo(String groupId, List<String> rightsId,
                              final DataLoadEntity dataLoadEntity,
                              final AbstractBusinessDataCallBack dataCallBack)
    {
        if(dataLoadEntity != null)
            postDataLoadEvent( dataLoadEntity.beginLoading());

        orderRefundHttpManager.getRefundInfo(groupId, rightsId, new HttpCallBack(dataLoadEntity) {

            public void onPmSuccess(ResponseEntity responseEntity)
            {
                if(dataLoadEntity != null)
                    postDataLoadEvent( dataLoadEntity.webDataSuccess());
                // The response is parsed with GSONUtil; a null parse result reaches no callback at
                // all, and neither do errors or failures, which only show a toast.
                if(dataCallBack != null && responseEntity != null)
                {
                    RefundInfoEntity refundInfoEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(),
                            RefundInfoEntity.class);
                    if(refundInfoEntity != null)
                        dataCallBack.onDataSucess(refundInfoEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesToastUtils.showToast(msg);
            }
        });
    }


    /**
     * 确认退款信息
     * @param orderID
     * @param rightsIdList
     * @param returnReasonId
     * @param returnReasonExp
     * @param dataLoadEntity
     * @param dataCallBack
     */
    public void getRefundConfirm(String orderID, List<String> rightsIdList, String returnReasonId,
                                    String returnReasonExp, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack)
    {
        if(dataLoadEntity != null)
            postDataLoadEvent( dataLoadEntity.beginLoading());

        orderRefundHttpManager.getRefundConfirm(orderID, rightsIdList, returnReasonId, returnReasonExp, new HttpCallBack(dataLoadEntity) {

            public void onPmSuccess(ResponseEntity responseEntity)
            {
                if(dataLoadEntity != null)
                    postDataLoadEvent( dataLoadEntity.webDataSuccess());

                // Same shape as getRefundInfo: webDataSuccess is posted before parsing, and
                // dataCallBack is called only with a non-null RefundConfirmEntity.
                if(dataCallBack != null && responseEntity != null)
                {
                    RefundConfirmEntity refundConfirmEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(),
                            RefundConfirmEntity.class);

                    if(refundConfirmEntity != null)
                        dataCallBack.onDataSucess(refundConfirmEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Errors and failures only show a toast and leave dataCallBack uncalled.
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesToastUtils.showToast(msg);
            }
        });
    }


    /**
     * 获取商品属性
     * @param groupId
     * @param rightsIdList
     * @param userDefineProductType
     * @param dataCallBack
     */
    public void getProductReturnInfo(String groupId, List<String> rightsIdList, int userDefineProductType,
                                        final AbstractBusinessDataCallBack dataCallBack)
    {
        // The entity is created here and is not passed to HttpCallBack(false), so each branch
        // posts a state for it.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent( dataLoadEntity.beginLoading());

        orderRefundHttpManager.getProductReturnInfo(groupId, rightsIdList, userDefineProductType , new HttpCallBack(false) {

            public void onPmSuccess(ResponseEntity responseEntity)
            {
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                // As in getRefundInfo, nothing reaches the caller when the entity is null, or on
                // error or failure.
                if(dataCallBack != null && responseEntity != null)
                {
                    ProductReturnInfoEntity productReturnInfoEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(),
                            ProductReturnInfoEntity.class);
                    if(productReturnInfoEntity != null)
                        dataCallBack.onDataSucess(productReturnInfoEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // The state is posted after the superclass handler and before the toast.
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                postDataLoadEvent( dataLoadEntity.webDataSuccess());
                XesToastUtils.showToast(msg);
            }
        });
    }

}
