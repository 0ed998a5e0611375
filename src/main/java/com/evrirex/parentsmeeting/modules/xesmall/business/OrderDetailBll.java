/*
 * Business layer behind the order detail, refund, course drop and parcel tracking screens. Each
 * public method sends one request through OrderDetailHttpManager and wraps the reply in an
 * anonymous HttpCallBack. The success handler turns the JSON body into an entity, using
 * OrderDetailHttpResponseParser, JsonUtil, fastjson or GSON, and hands it to the caller's
 * AbstractBusinessDataCallBack, a dialog or a toast. Many methods post a DataLoadEntity
 * beginLoading event before the request, and some post webDataSuccess or webDataError when the
 * reply arrives. Successful course drops post order list and chapter refresh events on the default
 * EventBus.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.entity.RefundEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.ReturnCourseAlertDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressAdjustEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressLogisticDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressPackageCountEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GrouponSharePosterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseDropCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnCourseOldEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.refund.RefundSuccessEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.OrderListEvent;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderDetailHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderDetailHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailBll extends BaseBll {

    /**
     * Sends every request made by this class; built once in the constructor with the same context
     * passed to the base class.
     */
    private OrderDetailHttpManager orderDetailHttpManager;
    /**
     * Converts reply JSON into entities for most success handlers. The drop product, service check
     * and refund info methods parse with JsonUtil, fastjson or GSON instead.
     */
    private OrderDetailHttpResponseParser orderDetailHttpResponseParser;

    /**
     * Both helpers are created here, so every method can use them as soon as the object exists.
     */
    public OrderDetailBll(Context context) {
        super(context);

        orderDetailHttpResponseParser = new OrderDetailHttpResponseParser();
        orderDetailHttpManager = new OrderDetailHttpManager(context);
    }

    /**
     * Only the success path reaches the caller: it shows a toast and calls onDataSucess with an
     * empty string. Failure and error only show a toast and never call onDataFail, so a caller
     * must not wait for a failure callback.
     */
    public void cancelOrder(String orderNum, final AbstractBusinessDataCallBack cancelOrderCallBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        orderDetailHttpManager.cancelOrder(orderNum, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                XesToastUtils.showToast("取消成功");
                cancelOrderCallBack.onDataSucess("");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast("出了点意外，请稍后重试");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * On success the loading state is closed with webDataSuccess before the parsed string goes to
     * the callback. Both failure paths first run HttpCallBack's own handling through super, then
     * report code 1 with the server or transport message.
     */
    public void cancelRefund(String stuProductId, String productType,  final AbstractBusinessDataCallBack dataCallBack){
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        orderDetailHttpManager.cancelRefund(stuProductId,productType,new HttpCallBack(dataLoadEntity){
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                // The body must be a JSON object. The cast is unchecked, so any other type throws
                // from onPmSuccess.
                String s = orderDetailHttpResponseParser.cancelRefundParser((JSONObject) responseEntity.getJsonObject());
                dataCallBack.onDataSucess(s);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(1, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(1, msg);
            }
        });
    }

    /**
     * All three outcomes post webDataSuccess, so the loading event is closed the same way whether
     * the refund worked or not. Failures are told apart only by onDataFail with code 1 and a
     * message.
     */
    public void onRefund(String orderId, final String productId, String optType, final AbstractBusinessDataCallBack dataCallBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        orderDetailHttpManager.onRefund(orderId, productId, optType, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                RefundEntity reFundParser= orderDetailHttpResponseParser.reFundParser((JSONObject) responseEntity.getJsonObject());
                // A null parse result is reported as a failure with a fixed message. Otherwise
                // productId, final so the anonymous class can capture it, is stamped on the entity
                // so the caller knows which product the refund belongs to.
                if (reFundParser != null){
                    reFundParser.setProductId(productId);
                    dataCallBack.onDataSucess(reFundParser);
                }else {
                    dataCallBack.onDataFail(1,"退款失败");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(1,responseEntity.getErrorMsg());

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(1,msg);
            }
        });
    }

    /**
     * The manager is called with productType first and orderId second, the reverse of this
     * method's parameter order. Every outcome posts webDataSuccess; only the callback tells
     * success and failure apart.
     */
    public void confirmReceiveMaterial(String orderId, String productType, final AbstractBusinessDataCallBack dataCallBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        orderDetailHttpManager.confirmReceiveMaterial(productType,orderId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                dataCallBack.onDataSucess("");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(1,msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                dataCallBack.onDataFail(1,responseEntity.getErrorMsg());
            }
        });

    }

    /**
     * Only stuProductId and productType, as a decimal string (for example 3 becomes "3"), are
     * sent. productId and orderProductId are not sent: they are returned unchanged next to the
     * parsed RefundCheckEntity so the caller can match the answer to the row it asked about.
     */
    public void checkRefund(final String stuProductId, final String productId, final String orderProductId, final int productType, final AbstractBusinessDataCallBack dataCallBack){
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        orderDetailHttpManager.checkRefund(stuProductId, String.valueOf(productType),new HttpCallBack(dataLoadEntity){
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                RefundCheckEntity checkEntity = orderDetailHttpResponseParser.checkRefundParser((JSONObject) responseEntity.getJsonObject());
                dataCallBack.onDataSucess(checkEntity,productId,orderProductId);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(1, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(1, msg);
            }
        });

    }

    /**
     * Convenience overload that always shows the loading background.
     */
    public void getOrderDetailData(String orderNum, AbstractBusinessDataCallBack orderDetailCallBack) {
        getOrderDetailData(orderNum, true, orderDetailCallBack);
    }

    /**
     * orderNum is final because the success handler copies it into the parsed entity before
     * handing it on. The callback fires only when isEmpty, given the load entity, returns false.
     * Failure and error only show a toast, and the callback hears nothing.
     */
    public void getOrderDetailData(final String orderNum, boolean showLoadingBg, final AbstractBusinessDataCallBack orderDetailCallBack) {
        // The loading state is bound to the rl_order_list_detail_content view rather than to the
        // context, and showLoadingBg decides whether its background is drawn while loading.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_order_list_detail_content, 1)
                .setOverrideBackgroundColor();
        dataLoadEntity.setShowLoadingBackground(showLoadingBg);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        orderDetailHttpManager.getOrderDetail(orderNum, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                OrderDetailEntity orderDetailEntity = orderDetailHttpResponseParser.orderListDetailParser(responseEntity);
                if (!isEmpty(orderDetailEntity, dataLoadEntity)) {
                    orderDetailEntity.setOrderNum(orderNum);
                    orderDetailCallBack.onDataSucess(orderDetailEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(mContext, "出了点意外，请稍后重试");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 旧网课详情的退课
     *
     * @param vDialog
     * @param vStuCourseID
     */
    public void returnCourseDataInfo(final ReturnCourseAlertDialog vDialog, final String vStuCourseID) {
        // Drives the loading style inside the dialog's own view through DataLoadManager rather
        // than through postDataLoadEvent. A non-empty reply switches the dialog to its success
        // style and fills it with showDataInfo. An empty one shows the empty style, and either
        // kind of failure shows the error style with the message.
        final DataLoadEntity finaldataLoadEntity = new DataLoadEntity(R.id.rl_study_center_dialog_return_loading, 4);
        DataLoadManager.newInstance().loadDataStyle(mContext, vDialog.getvDialog(), finaldataLoadEntity.beginLoading());
        orderDetailHttpManager.getReturnCourseInfo(vStuCourseID, new HttpCallBack(finaldataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                ReturnCourseOldEntity returnCourseEntity = orderDetailHttpResponseParser.returnCourseInfoParser(responseEntity);
                if (!isEmpty(returnCourseEntity)) {
                    DataLoadManager.newInstance().loadDataStyle(mContext, vDialog.getvDialog(), finaldataLoadEntity.webDataSuccess());
                    vDialog.showDataInfo(returnCourseEntity);
                } else {
                    DataLoadManager.newInstance().loadDataStyle(mContext, vDialog.getvDialog(), finaldataLoadEntity.dataIsEmpty());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                DataLoadManager.newInstance().loadDataStyle(mContext, vDialog.getvDialog(), finaldataLoadEntity.webDataError(msg));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                DataLoadManager.newInstance().loadDataStyle(mContext, vDialog.getvDialog(), finaldataLoadEntity.webDataError(responseEntity.getErrorMsg()));
            }
        });
    }

    /**
     * 旧网课详情的退课数据
     *
     * @param vStuCourseID
     * @param dataLoadEntity
     * @param businessDataCallBack
     */
    public void getDropCourse(String vStuCourseID, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack businessDataCallBack) {
        // Same endpoint as returnCourseDataInfo, but uses the caller's load entity and returns the
        // entity through the callback instead of filling a dialog. A server error shows a toast. A
        // transport failure is ignored, so the caller gets no callback in that case.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        orderDetailHttpManager.getReturnCourseInfo(vStuCourseID, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                ReturnCourseOldEntity courseEntity = orderDetailHttpResponseParser.returnCourseInfoParser(responseEntity);
                if (!isEmpty(courseEntity, dataLoadEntity)) {
                    businessDataCallBack.onDataSucess(courseEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

        });
    }

    /**
     * 旧网课详情的请求退课
     *
     * @param vDialog
     * @param vStuCourseID
     */
    public void requestReturnCourse(final ReturnCourseAlertDialog vDialog, final String vStuCourseID,
                                    Map<Integer, String> mapReason, String returnMoney) {
        // Records a returnCourse entry, then joins the reason map into two comma lists in the
        // map's iteration order. For example {3:"a", 5:"b"} builds "3,5," and "a,b,", and
        // substring trims them to "3,5" and "a,b". mapReason must hold at least one entry: with an
        // empty map, substring(0, -1) throws StringIndexOutOfBoundsException after the loading
        // event is posted and before any request is sent.
        BaseCacheData.addUmsData("returnCourse", "学习中心退课");
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        String strReasonId = "";
        String strReasonName = "";
        Iterator<Map.Entry<Integer, String>> entries = mapReason.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, String> entry = entries.next();
            strReasonId += entry.getKey() + ",";
            strReasonName += entry.getValue() + ",";
        }
        strReasonId = strReasonId.substring(0, strReasonId.length() - 1);
        strReasonName = strReasonName.substring(0, strReasonName.length() - 1);
        orderDetailHttpManager.requestReturnCourse(vStuCourseID, strReasonId, strReasonName, returnMoney, new HttpCallBack(dataLoadEntity) {
            // On success, the toast, closing the dialog and leaving the current activity happen
            // before the two refresh events are posted. Error and failure handlers are empty, so
            // nothing beyond HttpCallBack's own handling follows a failed drop.
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                XesToastUtils.showToastLong(mContext, "退课成功");
                vDialog.cancelDialog();
                closeCurrentActivity();
                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
                EventBus.getDefault().post(new OrderListEvent.OnOrderListRefreshEvent());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }
        });
    }

    /**
     * No beginLoading event is posted here; the caller's load entity is only handed to
     * HttpCallBack. Transport failures and server errors show a toast and do not reach the
     * callback.
     */
    public void editOrderAddressInfo(String addId, String sourceCode, String sourceType, DataLoadEntity vDataLoadEntity, final AbstractBusinessDataCallBack vAbstractBusinessDataCallBack) {
        orderDetailHttpManager.editOrderAddressInfo(addId, sourceCode, sourceType, new HttpCallBack(vDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Exceptions from parsing and from the callback itself are caught, printed and
                // reported through onDataFail, so a throwing callback does not reach HttpCallBack.
                try {
                    AddressAdjustEntity addressAdjustEntity = orderDetailHttpResponseParser.parserAddressAdjustEntity(((JSONObject) responseEntity.getJsonObject()));
                    vAbstractBusinessDataCallBack.onDataSucess(addressAdjustEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    vAbstractBusinessDataCallBack.onDataFail(-1, ContextManager.getApplication().getResources().getString(R.string.xesmall_empty_data_and_try_again));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Same request as requestReturnCourse, but the caller supplies the reason ids and names as
     * ready strings, so no map is joined and the empty-map case does not arise. On success, the
     * two refresh events are posted before onDataSucess is called with no arguments. Failures are
     * left to HttpCallBack's defaults and are never reported to the callback.
     */
    public void dropCourse(final String vStuCourseID, String strReasonId, String strReasonName, String refundMoney, final AbstractBusinessDataCallBack vAbstractBusinessDataCallBack) {
        BaseCacheData.addUmsData("returnCourse", "学习中心退课");
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        orderDetailHttpManager.requestReturnCourse(vStuCourseID, strReasonId, strReasonName, refundMoney, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
                EventBus.getDefault().post(new OrderListEvent.OnOrderListRefreshEvent());
                vAbstractBusinessDataCallBack.onDataSucess();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }
        });
    }

    @Deprecated
    public void dropEcard(String cardId, String reason, final AbstractBusinessDataCallBack callBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("id", cardId);
        httpRequestParams.addBodyParam("sourceType", "1");
        httpRequestParams.addBodyParam("returnReason", reason);
        orderDetailHttpManager.sendPost(XesMallConfig.URL_ECARD_RETURN_COURSE, httpRequestParams, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                callBack.onDataSucess();
            }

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
     * One HttpCallBack serves both poster endpoints; isOpenGroupon picks the endpoint and is also
     * passed to the parser. A null body fails with the reply's status code and an empty message.
     * Transport and server failures fail with -1 and an empty message after HttpCallBack's own
     * handling.
     */
    public void getGrouponSharePoster(final boolean isOpenGroupon, String orderNum, final AbstractBusinessDataCallBack callBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        HttpCallBack httpCallBack = new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (jsonObject != null) {
                    GrouponSharePosterEntity grouponSharePosterEntity = orderDetailHttpResponseParser.detailSharePosterParser(isOpenGroupon, jsonObject);
                    callBack.onDataSucess(grouponSharePosterEntity);
                } else {
                    callBack.onDataFail(responseEntity.getmStatus(), "");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, "");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(-1, "");
            }
        };
        if (isOpenGroupon) {
            // The open variant takes an extra constant argument 2 that the other endpoint does
            // not.
            orderDetailHttpManager.getOpenGrouponSharePoster(orderNum, 2, httpCallBack);
        } else {
            orderDetailHttpManager.getGrouponSharePoster(orderNum, httpCallBack);
        }
    }

    /**
     * dataLoadEntity and dataCallBack may be null: loading events are posted and the callback is
     * called only when they are present. netTag is handed back unchanged so a caller sharing one
     * callback across requests can tell replies apart. productType is copied into the parsed
     * entity because the reply body does not carry it here.
     */
    public void getDropProductDetail(final int netTag, final int productType, String stuOrderCourseIds, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        orderDetailHttpManager.getDropProductDetail(productType, stuOrderCourseIds, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // getJsonObject must not be null here, since toString is called on it before
                // parsing.
                ReturnProductEntity uploadImageEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), ReturnProductEntity.class);
                if (!isEmpty(uploadImageEntity, dataLoadEntity)) {
                    if (dataCallBack != null) {
                        uploadImageEntity.setProductType(productType);
                        dataCallBack.onDataSucess(netTag, uploadImageEntity);
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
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
     * Parses the "list" array with fastjson into OrderChooseDropCourseEntity items; the callback
     * receives productType, not netTag, as its first argument. In the catch block, a given load
     * entity is switched to its error state and the callback gets -1 with the shared empty-data
     * string resource. Server and transport failures only show a toast after HttpCallBack's own
     * handling.
     */
    public void getStuOrderCouInfos(final int netTag, final int productType, String stuOrderCourseIds, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        orderDetailHttpManager.getStuOrderCouInfos(productType, stuOrderCourseIds, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Any exception in parsing, including a null array when the "list" key is absent,
                // is caught here and reported as a failure.
                try {
                    JSONArray jsonArray = ((JSONObject) responseEntity.getJsonObject()).optJSONArray("list");
                    List<OrderChooseDropCourseEntity> dropCourseEntity = JSON.parseArray(jsonArray.toString(), OrderChooseDropCourseEntity.class);
                    if (!isEmpty(dropCourseEntity, dataLoadEntity)) {
                        if (dataCallBack != null) {
                            dataCallBack.onDataSucess(productType, dropCourseEntity);
                        }
                    }
                } catch (Exception e) {
                    String failMsg = ContextManager.getApplication().getResources().getString(R.string.xesmall_empty_data_and_try_again);
                    if (dataLoadEntity != null) {
                        postDataLoadEvent(dataLoadEntity.webDataError(failMsg));
                    }
                    if (dataCallBack != null) {
                        dataCallBack.onDataFail(-1, failMsg);
                    }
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
     * Same shape as getDropProductDetail: the body is parsed with JsonUtil into
     * OrderChooseServiceEntity and returned with netTag, but productType is only sent in the
     * request and not copied into the entity. Failures show a toast and are not reported to the
     * callback.
     */
    public void getCheckStuOrderCourses(final int netTag, final int productType, String stuOrderCourseIds, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        orderDetailHttpManager.getCheckStuOrderCourses(productType, stuOrderCourseIds, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                OrderChooseServiceEntity orderChooseServiceEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), OrderChooseServiceEntity.class);
                if (!isEmpty(orderChooseServiceEntity, dataLoadEntity)) {
                    if (dataCallBack != null) {
                        dataCallBack.onDataSucess(netTag, orderChooseServiceEntity);
                    }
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
     * Submits the drop request for the chosen course ids with comma-free handling left to the
     * caller's strings. Only onPmSuccess is overridden, so failures fall to HttpCallBack's
     * defaults and never reach the callback. The refresh events are posted only when a callback is
     * given, so passing null also skips the order list and chapter refresh.
     */
    public void postDropProduct(final int netTag, final int productType, String stuOrderCourseIds, String returnReasonIds, String suggestion, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        orderDetailHttpManager.postDropProducts(productType, stuOrderCourseIds, returnReasonIds, suggestion, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (dataCallBack != null) {
                    EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
                    EventBus.getDefault().post(new OrderListEvent.OnOrderListRefreshEvent());
                    // product type 100 returns refund details in the response
                    if (productType != 100) {
                        dataCallBack.onDataSucess(netTag);
                    } else {
                        // For product type 100 the body is parsed into RefundSuccessEntity and
                        // passed with netTag; every other type gets only netTag.
                        RefundSuccessEntity refundEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), RefundSuccessEntity.class);
                        dataCallBack.onDataSucess(netTag, refundEntity);
                    }
                }
            }
        });
    }

    /**
     * 获取物流列表
     *
     * @param orderNum
     * @param dataCallBack
     */
    public void getExpressLogisticDetailInfo(String orderNum, final AbstractBusinessDataCallBack dataCallBack) {
        // Created without a load entity, so no loading events are posted. A null parse result is
        // reported as -1 with the shared empty-data string resource. Server and transport failures
        // pass on their own message with -1.
        orderDetailHttpManager.getExpressLogisticDetailInfo(orderNum, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ExpressLogisticDetailEntity entity = orderDetailHttpResponseParser.parseExpressLogisticDetailEntity(responseEntity);
                if (entity != null) {
                    dataCallBack.onDataSucess(entity);
                } else {
                    dataCallBack.onDataFail(-1, ContextManager.getApplication().getResources().getString(R.string.xesmall_empty_data_and_try_again));
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1, msg);
            }
        });

    }

    /**
     * 获取包裹数量信息
     *
     * @param dataCallBack
     */
    public void getExpressPackagesCount(final AbstractBusinessDataCallBack dataCallBack) {
        // Succeeds only when the parsed entity exists and its package list holds at least one
        // item. For example, a list of size 0 is reported as -1 with the empty-data string.
        // Transport failures are caught through onFailure, which also receives the request URL,
        // rather than through onPmFailure.
        orderDetailHttpManager.getExpressPackagesCount(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ExpressPackageCountEntity countEntity = orderDetailHttpResponseParser.parseExpressPackageCountInfo(responseEntity);
                if (countEntity != null && countEntity.getPackageEntityList() != null && countEntity.getPackageEntityList().size() > 0) {
                    dataCallBack.onDataSucess(countEntity);
                } else {
                    dataCallBack.onDataFail(-1, ContextManager.getApplication().getResources().getString(R.string.xesmall_empty_data_and_try_again));
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
            }

            @Override
            public void onFailure(String postUrl, Exception error, String msg) {
                super.onFailure(postUrl, error, msg);
                dataCallBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * 分页获取包裹信息
     *
     * @param type
     * @param curpage
     * @param perpage
     * @param dataCallBack
     */
    public void getExpressPackagesInfo(int type, int curpage, int perpage, final AbstractBusinessDataCallBack dataCallBack) {
        // type, curpage and perpage are passed to the request unchanged; this method does no
        // paging of its own. A null parse result becomes onDataFail(-1) with the empty-data string
        // resource.
        orderDetailHttpManager.getExpressPackagesInfo(type, curpage, perpage, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ExpressPackageEntity packageEntity = orderDetailHttpResponseParser.parseExpressPackgeInfo(responseEntity);
                if (packageEntity != null) {
                    dataCallBack.onDataSucess(packageEntity);
                } else {
                    dataCallBack.onDataFail(-1, ContextManager.getApplication().getResources().getString(R.string.xesmall_empty_data_and_try_again));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 获取订单包裹
     *
     * @param orderNum
     * @param type
     * @param dataLoadEntity
     * @param dataCallBack
     */
    public void getOrderPackages(String orderNum, int type, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        // The parsed entity is handed on without a null check, so the callback may receive null.
        // The failure overrides only call super, so errors never reach the callback. The second
        // HttpCallBack argument is a fixed false.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        orderDetailHttpManager.getOrderPackages(orderNum, type, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                LogisticsTypeEntity logisticsTypeEntity = orderDetailHttpResponseParser.orderPackagesParser(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(logisticsTypeEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * 修改收货地址
     *
     * @param orderNum
     * @param addressId
     * @param dataCallBack
     */
    public void reviseExpressAddress(String orderNum, String addressId, final AbstractBusinessDataCallBack dataCallBack) {
        // Decides the result from the body's own fields: status 1 succeeds and passes desc on. Any
        // other status, or a missing status, which optInt reads as 0, fails with desc, or with a
        // fixed message when desc is empty. For example, {"status":0,"desc":""} fails with the
        // fixed message; a null reply or null body fails the same way.
        orderDetailHttpManager.reviseExpressAddress(orderNum, addressId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity != null) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    if (jsonObject == null) {
                        dataCallBack.onDataFail(-1, "数据为空");
                        return;
                    }
                    String desc = jsonObject.optString("desc");
                    int status = jsonObject.optInt("status", 0);
                    if (status == 1) {
                        dataCallBack.onDataSucess(desc);
                    } else {
                        if (!TextUtils.isEmpty(desc)) {
                            dataCallBack.onDataFail(-1, desc);
                        } else {
                            dataCallBack.onDataFail(-1, "数据为空");
                        }
                    }
                } else {
                    dataCallBack.onDataFail(-1, "数据为空");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
            }

            @Override
            public void onFailure(String postUrl, Exception error, String msg) {
                super.onFailure(postUrl, error, msg);
                dataCallBack.onDataFail(-1, msg);
            }

        });

    }


    /**
     * 退款信息
     * @param orderID
     * @param productIdList
     * @param dataCallBack
     */
    public void getRefundInfo(String orderID, List<String> productIdList, AbstractBusinessDataCallBack dataCallBack) {
        // dataCallBack is captured without final, so it must not be reassigned in this method. On
        // success the body is converted with GSON and passed on, and webDataSuccess is posted
        // after the callback, even when the callback is null. Failures show a toast after
        // HttpCallBack's own handling and do not reach the callback.
        DataLoadEntity entity = new DataLoadEntity(mContext);
        postDataLoadEvent(entity.beginLoading());
        orderDetailHttpManager.getRefundInfo(orderID, productIdList, new HttpCallBack(entity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (dataCallBack != null && responseEntity != null) {
                    RefundInfoEntity refundInfoEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), RefundInfoEntity.class);
                    dataCallBack.onDataSucess(refundInfoEntity);
                }
                postDataLoadEvent(entity.webDataSuccess());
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
}
