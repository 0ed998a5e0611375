/*
 * Number card business layer: it forwards paged list and summary requests to NumCardHttpManager
 * and reports the results through AbstractBusinessDataCallBack. The list request also moves a
 * PageDataLoadEntity through its loading, empty and success styles via PageDataLoadManager. The
 * summary request shows no loading UI and passes the parsed info on unchanged.
 */
package com.evrirex.parentsmeeting.modules.personals.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.personals.entity.NumCardEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.NumCardInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.http.NumCardHttpManager;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

public class NumCardBll extends BaseBll {

    /**
     * http
     */
    private NumCardHttpManager numCardHttpManager;

    public NumCardBll(Context ct) {
        super(ct);
        numCardHttpManager = new NumCardHttpManager(ct);
    }

    /**
     * 获取数字卡列表
     *
     * @param type            类型
     * @param page            第几页
     */
    public void getNumCardsWithType(int type, final int page, boolean isShowLoading, final boolean isLoadMore, final PageDataLoadEntity pageDataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        // The loading style is applied only when isShowLoading is set; otherwise the request runs
        // with the current page style left as it is.
        if (isShowLoading) {
            PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
        }
        numCardHttpManager.getNumCardByType(type, page, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Without a PageDataLoadEntity the response is dropped and dataCallBack is never
                // called.
                if (pageDataLoadEntity == null) {
                    return;
                }
                // The body is parsed without checking the response status, which differs from how
                // GiftCardBll parses its responses.
                NumCardEntity numCardEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), NumCardEntity.class);
                // A null entity, or a null or empty card list, shows the empty style and is
                // reported as a failure carrying the server's status and message.
                if (numCardEntity == null || numCardEntity.getNumCardEntities() == null || numCardEntity.getNumCardEntities().isEmpty()) {
                    PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.dataIsEmpty());
                    dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                } else {
                    PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.webDataSuccess());
                    // isLoadMore goes back to the caller unchanged, together with the parsed
                    // entity.
                    dataCallBack.onDataSucess(isLoadMore, numCardEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Network-level failures have no server status, so -1 is reported alongside the
                // message.
                dataCallBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * 有没有未使用数量加是否显示购买链接
     */
    public void getNumCardNotUsedNumAndBuyUrl(final AbstractBusinessDataCallBack dataCallBack) {
        // Only success is overridden: the parsed info, possibly null, goes to the callback, while
        // errors and failures get the base HttpCallBack handling and no callback.
        numCardHttpManager.getNumCardNumUrlInfo(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                NumCardInfoEntity numCardInfoEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), NumCardInfoEntity.class);
                dataCallBack.onDataSucess(numCardInfoEntity);
            }
        });

    }


}
