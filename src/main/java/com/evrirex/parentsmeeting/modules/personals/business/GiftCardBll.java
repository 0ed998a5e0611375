/*
 * Gift card business layer: it wraps GiftCardHttpManager requests and turns their responses into
 * data-load state events and caller callbacks. The list request drives a container's loading,
 * empty and error states. The count request hits the same endpoint silently and reports only a
 * number. Activation shows a generic loading state. onProcessData parses a body only when the
 * status equals REQ_STATUS_SUCC and a JSON object is present; otherwise it returns null.
 */
package com.evrirex.parentsmeeting.modules.personals.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.GiftCardListEntity;
import com.evrirex.parentsmeeting.modules.personals.http.GiftCardHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public class GiftCardBll extends BaseBll {

    //成功状态码
    public static final int REQ_STATUS_SUCC = 1;


    /**
     * Created lazily by the first list request and reused by every later one, so repeated loads
     * drive the same container state.
     */
    private DataLoadEntity dataLoadEntity;

    private GiftCardHttpManager giftCardHttpManager;

    public GiftCardBll(Context ct) {
        super(ct);
        giftCardHttpManager = new GiftCardHttpManager(ct);
    }

    /**
     * 获取礼品卡列表
     *
     * @param callBack dataCallBack
     */
    public void getGiftCardList(final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity == null) {
            // The entity is bound to the gift card error container and uses the string resource
            // shown when the list is empty.
            dataLoadEntity = new DataLoadEntity(R.id.fl_giftcard_error_container, 4)
                    .setDataIsEmptyTip(R.string.personal_giftcard_empty_tip);
        }
        postDataLoadEvent(dataLoadEntity.beginLoading());
        giftCardHttpManager.getGiftCardList(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // There are three outcomes. A missing callback or a null parse posts the error
                // state. An empty or null list posts the empty state without calling back. A
                // non-empty list posts success and then delivers the whole entity.
                GiftCardListEntity giftCardListEntity = onProcessData(responseEntity, GiftCardListEntity.class);
                if (callBack != null && giftCardListEntity != null) {
                    List<GiftCardListEntity.GiftCardEntity> giftCardlist = giftCardListEntity.getGiftCardlist();
                    if (giftCardlist == null || giftCardlist.isEmpty()) {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    } else {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                        callBack.onDataSucess(giftCardListEntity);
                    }
                } else {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Both failure paths only delegate to the base callback; the caller's callBack is
                // never told about them.
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * 获取可用礼品卡数量
     *
     * @param callBack dataCallBack
     */
    public void getGiftCardNum(final AbstractBusinessDataCallBack callBack) {
        // This reuses the list endpoint without a DataLoadEntity, so it changes no loading UI. The
        // callback fires even when the status is not successful, and then reports 0.
        giftCardHttpManager.getGiftCardList(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                GiftCardListEntity giftCardListEntity = onProcessData(responseEntity, GiftCardListEntity.class);
                int canUseGiftCardNum = giftCardListEntity == null ? 0 : giftCardListEntity.getCanUseAllNum();
                if (callBack != null) {
                    callBack.onDataSucess(canUseGiftCardNum);
                }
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
     * 激活礼品卡
     *
     * @param giftCardNum 礼品卡号
     * @param giftPwd     礼品卡密码
     */
    public void postActivateGiftCard(String giftCardNum, String giftPwd, final AbstractBusinessDataCallBack callBack) {
        // Each activation gets its own DataLoadEntity, which is already in its loading state when
        // the request starts.
        DataLoadEntity dataLoadEntity = beginLoading();
        giftCardHttpManager.postActivateGiftCard(giftCardNum, giftPwd, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The callback fires only for status 1; any other status arriving here produces no
                // callback. callBack must be non-null, since it is called without a check.
                if (isRequestSuccess(responseEntity.getmStatus())) {
                    callBack.onDataSucess();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // The base handling runs first, then the caller receives the server status and
                // error message.
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());

            }
        });
    }

    /**
     * 解析数据
     *
     * @param responseEntity 返回体
     */
    public <T> T onProcessData(ResponseEntity responseEntity, Class<T> cls) {
        // The result stays null for a non-success status or a missing JSON object, and the list
        // and count callers branch on that null.
        T e = null;
        if (isRequestSuccess(responseEntity.getmStatus()) && responseEntity.getJsonObject() != null) {
            e = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), cls);
        }
        return e;
    }

    /**
     * 开始加载
     */
    private DataLoadEntity beginLoading() {
        // Built from the context held by BaseBll; the loading event is posted before the entity is
        // returned to the caller.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        return dataLoadEntity;
    }

    /**
     * 判断请求状态码
     *
     * @param status 接口返回状态码
     * @return true 成功，false 失败
     */
    private boolean isRequestSuccess(int status) {
        return status == REQ_STATUS_SUCC;
    }

}
