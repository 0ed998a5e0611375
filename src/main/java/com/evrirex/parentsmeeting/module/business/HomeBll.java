/*
 * Requests home-screen popups from the server and turns the answers into entries queued on
 * PopupMgr. Each request opens a PopupMgr transaction typed 2 when the user is logged in and 1
 * otherwise, and the response callback commits it after handling the result. Advert replies are
 * stored in advertmanagerEntity and routed by the first detail's type either to a lazy
 * TTPriorityTask or to AdvertmanagerBusiness; purchasing-course replies become a
 * PurchasingCourseTask when their flags allow. Request failures reach the caller as
 * onDataSucess(false).
 */
package com.evrirex.parentsmeeting.module.business;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PurchasingCourseTask;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.ClientEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;
import com.evrirex.parentsmeeting.module.advertmanager.task.TTPriorityTask;
import com.evrirex.parentsmeeting.module.manager.PopupHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页的Bll
 */
public class HomeBll extends BaseBll {


    /**
     * Created in the constructor; serves both the start advertisement and the campaign display
     * route.
     */
    AdvertmanagerBusiness mAdvertmanagerBusiness;

    /**
     * Written by the getAlertAdvertisement success callback and read right after by
     * checAdvertisementEntity, so it holds the latest advert reply.
     */
    AdvertEntity advertmanagerEntity;

    private static final int WIDTH = 300;
    private static final int HEIGHT = 300;


    public HomeBll(Context context) {
        super(context);
        mAdvertmanagerBusiness = new AdvertmanagerBusiness(mContext);
    }

    public void getStartAdvertisement() {
        mAdvertmanagerBusiness.getStartAdvertisement();
    }

    /**
     * 获取弹窗广告
     */
    public void getAlertAdvertisement(Activity activity, int isFirstRegister, String scene, AbstractBusinessDataCallBack advertisementCallBack) {
        // This beginTransaction is balanced by the commit in afterRequestDone once the server
        // answers.
        int logType = AppBll.getInstance().isAlreadyLogin() ? 2 : 1;
        PopupMgr.getInstance().beginTransaction(logType);
        // InfoEntity is sent with default values; only is_first_login is set on the client part,
        // taken from isFirstRegister.
        InfoEntity infoEntity = new InfoEntity();
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setIs_first_login(isFirstRegister);
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(),"request_advertisement_ums","home_request_advertisement_ums");
        PopupHttpManager manager = new PopupHttpManager(mContext);
        manager.getAdvert("7", infoEntity, clientEntity, scene,
                new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (objData != null && objData.length > 0) {
                    // Only the first element is read and it is cast to AdvertEntity; an object of
                    // another type would throw ClassCastException here.
                    advertmanagerEntity = (AdvertEntity) objData[0];
                    checAdvertisementEntity(activity,advertisementCallBack);
                    afterRequestDone();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // Failure reaches the caller as a success call carrying false, the same signal
                // used when a reply has no details.
                advertisementCallBack.onDataSucess(false);
                afterRequestDone();
            }

            private void afterRequestDone() {
                PopupMgr.getInstance().commit();
            }
        });
    }

    /**
     * 获取正在购买的课程
     */
    public void getPurchasingCoursesInfo(Activity activity, AbstractBusinessDataCallBack advertisementCallBack) {
        // Same transaction pattern as getAlertAdvertisement, committed after the reply is checked.
        int logType = AppBll.getInstance().isAlreadyLogin() ? 2 : 1;
        PopupMgr.getInstance().beginTransaction(logType);
        PopupHttpManager manager = new PopupHttpManager(mContext);
        manager.getPurchasingCoursesInfo(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (objData != null && objData.length > 0) {
                    // The first element is expected to be the raw JSONObject of the reply.
                    JSONObject object = (JSONObject) objData[0];
                    checkPurchasingCoursesInfo(activity, object,advertisementCallBack);
                    afterRequestDone();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                advertisementCallBack.onDataSucess(false);
                afterRequestDone();
            }

            private void afterRequestDone() {
                PopupMgr.getInstance().commit();
            }
        });
    }

    private void checAdvertisementEntity(Activity activity, AbstractBusinessDataCallBack advertisementCallBack) {
        // No entity or an empty detail list means nothing to show, and the caller gets false.
        if (isEmpty(advertmanagerEntity) || advertmanagerEntity.getDetailList() == null || advertmanagerEntity.getDetailList().size() <= 0) {
            advertisementCallBack.onDataSucess(false);
            return;
        }
        // Only the first detail's type decides the route; on the lazy-task route the caller's
        // callback is not called here.
        if (TextUtils.equals(advertmanagerEntity.getDetailList().get(0).getType(), "7")) {
            PopupMgr.getInstance().addLazyPriorityTask(new TTPriorityTask(activity, advertmanagerEntity, 0));
            return;
        }
        // Every other type is handed to showAutumnCampaign together with the caller's callback.
        mAdvertmanagerBusiness.showAutumnCampaign(activity, advertmanagerEntity, advertisementCallBack);
    }

    private void checkPurchasingCoursesInfo(Activity activity, JSONObject jsonObject,AbstractBusinessDataCallBack advertisementCallBack) {
        if (isEmpty(jsonObject)) {
            advertisementCallBack.onDataSucess(false);
            return;
        }
        try {
            // Both keys are required. A missing or non-numeric value throws JSONException, which
            // is caught below so that no task is queued.
            int status = jsonObject.getInt("status");
            // A task is queued only when is_show is "1" and status is 0:
            // {"status":0,"is_show":"1"} queues one, while status 1 or is_show "0" queues none.
            // getString coerces a numeric 1 to "1".
            if (TextUtils.equals(jsonObject.getString("is_show"), "1")&&status==0) {
                PurchasingCourseTask priorityTask = new PurchasingCourseTask(activity, jsonObject);
                PopupMgr.getInstance().addPriorityTask(priorityTask);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getMsgCount(AbstractBusinessDataCallBack dataCallBack) {
         // The target class and its getMsgCount method are looked up by name through ReflexCenter,
         // with mContext and the callback as arguments matching the Class array.
         ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "getMsgCount",
                 new Class[]{Context.class, AbstractBusinessDataCallBack.class},new Object[]{mContext,dataCallBack});
    }
}
