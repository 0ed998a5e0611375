/*
 * Loads a page of orders for one order type and cancels single orders, sending each request
 * through OrderListHttpManager and reporting back to an AbstractBusinessDataCallBack. getOrderList
 * parses the response with OrderListHttpResponseParser and posts a loading-view state through
 * PageDataLoadManager. It then hands the parsed OrderTypeEntity to the caller, and on failure
 * shows a toast and reports a code that depends on isRefresh. cancelOrder builds its own
 * DataLoadEntity, posts its begin state through BaseBll, and reports only success to the caller.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderListHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderListHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

public class OrderListBll extends BaseBll {
    /**
     * Built in the constructor from the same Context that is passed to BaseBll.
     */
    private OrderListHttpManager orderListHttpManager;
    /**
     * One parser per instance, reused for every getOrderList response.
     */
    private OrderListHttpResponseParser orderHttpResponseParser = new OrderListHttpResponseParser();

    public OrderListBll(Context context) {
        super(context);
        orderListHttpManager = new OrderListHttpManager(context);
    }

    /**
     * 获取订单队列
     * @param cruPage
     * @param filterNum
     * @param dataLoadEntity
     * @param isRefresh
     * @param isShowLoadingView  是否显示加载框 true：显示 false:不显示
     * @param orderListCallBack
     */
    public void getOrderList(final OrderPageEntity pageEntity, int cruPage, final int filterNum,
                                 final PageDataLoadEntity dataLoadEntity, final boolean isRefresh,
                                 final boolean isShowLoadingView, final AbstractBusinessDataCallBack orderListCallBack)
    {
        // The loading view is shown only when an entity is supplied and the caller asks for it;
        // otherwise the request starts without a begin state.
        if(dataLoadEntity != null && isShowLoadingView)
            PageDataLoadManager.newInstance().loadDataStyle( dataLoadEntity.beginLoading());

        // Only the type taken from pageEntity reaches the request, so pageEntity must not be null;
        // cruPage and filterNum pass through unchanged.
        orderListHttpManager.getOrderList(pageEntity.getType(), cruPage, filterNum, new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                OrderTypeEntity orderListType = orderHttpResponseParser.orderListParser(responseEntity);
                // A null result and a result with an empty order collection both count as empty: a
                // page with zero orders posts dataIsEmpty but still reaches the callback below.
                if(null != orderListType && !XesEmptyUtils.isEmpty(orderListType.getOrderEntitys()))
                {
                    PageDataLoadManager.newInstance().loadDataStyle( dataLoadEntity.webDataSuccess());
                }else
                {
                    PageDataLoadManager.newInstance().loadDataStyle( dataLoadEntity.dataIsEmpty());
                }
                // Called after either branch, so the caller receives the parsed entity, which may
                // be null, together with isRefresh.
                orderListCallBack.onDataSucess(orderListType, isRefresh);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast( "出了点意外，请稍后重试");
                // The code tells the caller which kind of load failed, 1 for a refresh and 0
                // otherwise, with the same message in both cases.
                if(isRefresh)
                orderListCallBack.onDataFail(1, "订单获取错误");
                else
                orderListCallBack.onDataFail(0, "订单获取错误");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Unlike onPmFailure, the toast shows the server's error message; the reported
                // code still follows isRefresh.
                XesToastUtils.showToast( responseEntity.getErrorMsg());
                if(isRefresh)
                orderListCallBack.onDataFail(1, "订单获取错误");
                else
                orderListCallBack.onDataFail(0,"订单获取错误");
            }
        });
    }


    /**
     * 取消订单
     */
    public void cancelOrder(String orderNum, final AbstractBusinessDataCallBack cancelOrderCallBack)
    {
        // A new entity is made for each call and is also handed to HttpCallBack.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent( dataLoadEntity.beginLoading());

        orderListHttpManager.cancelOrder(orderNum, new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Only success reaches cancelOrderCallBack, and it carries an empty string;
                // failure and error only show a toast.
                XesToastUtils.showToast("取消成功");
                cancelOrderCallBack.onDataSucess("");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast( "出了点意外，请稍后重试");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast( responseEntity.getErrorMsg());
            }
        });
    }
}
