package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GiveAwayInfoListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.GiftCardCourseHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.http.GiftCardHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.OrderPayHttpResponseParser;

import java.util.List;

import org.json.JSONObject;

/**
 * The course gift card's business: the courses a card can be exchanged for, the exchange order
 * (courses, address), the giveaways of the chosen courses and the exchange itself. Answers of the
 * tagged requests come as (tag, payload); failures as (status, message).
 */
public class GiftCardBll extends BaseBll {
    private final GiftCardHttpManager mHttpManager;

    public GiftCardBll(Context context) {
        super(context);
        mHttpManager = new GiftCardHttpManager(context);
    }

    /** The courses of the card (objData[0]: List of CourseMallEntity, null when unreadable). */
    public void getGiftCardCourseList(final String cardBranchId, String giftCardId, final AbstractBusinessDataCallBack callBack) {
        mHttpManager.getGiftCardCourseList(cardBranchId, giftCardId, new FailCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Object data = responseEntity.getJsonObject();
                List<CourseMallEntity> list = new GiftCardCourseHttpResponseParser()
                        .parseCourseGiftCardInfo(cardBranchId, data instanceof JSONObject ? (JSONObject) data : null);
                callBack.onDataSucess(list);
            }
        });
    }

    /** The exchange order of the courses (objData[1]: OrderPayEntity). */
    public void getOrderConfirm(final int tag, String courseIds, int productType, final AbstractBusinessDataCallBack callBack) {
        mHttpManager.getGiftCardExchangeProduct(courseIds, String.valueOf(productType), new FailCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                OrderPayEntity entity = new OrderPayHttpResponseParser().parserOrderConfirmInfo(responseEntity);
                if (entity == null) {
                    callBack.onDataFail(0, "数据解析失败");
                } else {
                    callBack.onDataSucess(tag, entity);
                }
            }
        });
    }

    /** The giveaways of the courses (objData[1]: List of GiveAwayInfoEntity, null when none). */
    public void getGiveAwayInfo(final int tag, String ids, final AbstractBusinessDataCallBack callBack) {
        mHttpManager.getGiveAwayInfo(ids, new FailCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Object data = responseEntity.getJsonObject();
                GiveAwayInfoListEntity entity = data == null ? null
                        : JsonUtil.getEntityFromJson(data.toString(), GiveAwayInfoListEntity.class);
                callBack.onDataSucess(tag, entity == null ? null : entity.getGiveAwayInfoList());
            }
        });
    }

    /** Exchanges the card for the courses; success answers only the tag. */
    public void postExchangeCourse(final int tag, String productIds, String giftCardId, String classId, String addressId,
                                   int productCategory, final AbstractBusinessDataCallBack callBack) {
        mHttpManager.postExchangeCourse(productIds, giftCardId, classId, addressId, productCategory, new FailCallBack(callBack) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                callBack.onDataSucess(tag);
            }
        });
    }

    /** Hands a request failure or a server error on as (status, message). */
    private abstract static class FailCallBack extends HttpCallBack {
        private final AbstractBusinessDataCallBack callBack;

        FailCallBack(AbstractBusinessDataCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onPmFailure(Throwable error, String msg) {
            callBack.onDataFail(0, msg);
        }

        @Override
        public void onPmError(ResponseEntity responseEntity) {
            callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
        }
    }
}
