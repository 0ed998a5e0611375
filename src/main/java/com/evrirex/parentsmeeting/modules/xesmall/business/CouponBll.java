/*
 * Requests coupon data through a shared HTTP manager and response parser, then passes results
 * either to an AbstractBusinessDataCallBack or to the default EventBus. Each request method
 * follows the same order: post the begin-loading state when a DataLoadEntity is given, send the
 * request, then on success parse the response and report it. Error responses pass the server
 * status and message to the callback. Transport failures report status -1 with the failure
 * message. The card activation and order-coupon methods report only through EventBus and do not
 * override the error or failure handlers, so HttpCallBack's own handling applies there.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.event.CouponEvent;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CouponHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CouponHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CouponBll extends BaseBll {
    /**
     * Created once in the constructor and shared by every request; the parser turns a
     * ResponseEntity into coupon entities.
     */
    CouponHttpManager mCouponHttpManager;
    CouponHttpResponseParser mCouponHttpResponseParser;

    public CouponBll(Context context) {
        super(context);
        mCouponHttpManager = new CouponHttpManager(context);
        mCouponHttpResponseParser = new CouponHttpResponseParser();
    }

    /**
     * Loads the coupons for one course and calls back onDataSucess(List<CouponListEntity>, title),
     * with the title read from the "title" field of the response object. dataLoadEntity may be
     * null, in which case no loading states are posted.
     */
    public void getCouponList(String courseId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        mCouponHttpManager.getCouponList(courseId, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String title = null;
                if (responseEntity != null) {
                    // A missing "title" key yields optString's default rather than null, so the
                    // title stays null only when the response entity itself is null.
                    title = ((JSONObject) responseEntity.getJsonObject()).optString("title");
                }
                List<CouponListEntity> couponList = mCouponHttpResponseParser.parserCouponList(responseEntity);
                // The success state is posted only after the callback has returned.
                callBack.onDataSucess(couponList, title);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // super is called first, then the caller gets the server's status code and error
                // message.
                super.onPmError(responseEntity);
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Without a ResponseEntity there is no server status, so the fixed code -1 is
                // reported together with the failure message.
                callBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * Requests the coupon with couponId and calls back onDataSucess with the "toast" text from the
     * response object. A null response entity is reported through onDataFail with -1 instead.
     */
    public void getCouponGet(String couponId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        mCouponHttpManager.getCouponGet(couponId, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity == null) {
                    callBack.onDataFail(-1, "获取数据为空！");
                } else {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    // Only a non-null JSON object leads to a success callback; the web-success
                    // state below is posted after either branch.
                    if (jsonObject != null) {
                        String str = jsonObject.optString("toast");
                        callBack.onDataSucess(str);
                    }
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * Same flow as getCouponList, but keyed by productIds, which are forwarded to the HTTP manager
     * as given. The result has the same shape: a List<CouponListEntity> plus the title.
     */
    public void getCouponListV2(String productIds, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        mCouponHttpManager.getCouponListV2(productIds, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                String title = null;
                if (responseEntity != null) {
                    title = ((JSONObject) responseEntity.getJsonObject()).optString("title");
                }
                List<CouponListEntity> couponList = mCouponHttpResponseParser.parserCouponList(responseEntity);
                callBack.onDataSucess(couponList, title);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * 激活代金卡。成功时提示并发出 OnActiveCouponSuccessEvent（激活页关闭、优惠券列表重新请求）；失败时提示接口的信息
     */
    public void activeCoupon(String code, String password) {
        // Activation builds its own DataLoadEntity from mContext, so callers pass no loader and
        // the loading state is always shown.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mCouponHttpManager.activeCoupon(code, password, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XESToastUtils.showToast(mContext, "激活成功");
                // Listeners learn of success only through this event, because the method takes no
                // callback.
                EventBus.getDefault().post(new CouponEvent.OnActiveCouponSuccessEvent());
            }
        });
    }

    /**
     * 订单可选的优惠券，结果以 OnOrderCouponListEvent 发出
     */
    public void getCouponListData(String courseInfoJSON, String productType, String productPromType, final DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // The course info JSON string, product type and promotion type are all forwarded
        // unchanged.
        mCouponHttpManager.getOrderCouponList(courseInfoJSON, productType, productPromType, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                List<CouponEntity> couponEntities = mCouponHttpResponseParser.parserOrderCouponList(responseEntity);
                // With no DataLoadEntity the event is posted whatever the list holds. Otherwise it
                // is posted only when isEmpty returns false for the parsed list.
                if (dataLoadEntity == null || !isEmpty(couponEntities, dataLoadEntity)) {
                    EventBus.getDefault().post(new CouponEvent.OnOrderCouponListEvent(couponEntities));
                }
            }
        });
    }
}
