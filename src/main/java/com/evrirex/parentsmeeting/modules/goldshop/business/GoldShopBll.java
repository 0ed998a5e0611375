/*
 * Gold shop business layer. Each public method gathers its inputs, sends one request through
 * GoldShopManager with an anonymous HttpCallBack built on the caller's DataLoadEntity, and on
 * success hands the response to GoldShopHttpResponseParser. Three of the methods also read the
 * current user's enstu id from the UserBll singleton. Results go back through the caller's
 * AbstractBusinessDataCallBack, but the methods differ in which outcomes reach it: getGiftDetail
 * reports only success, and useGiftCard shows a toast on failure instead. The manager and parser
 * are created once in the constructor and shared by every request.
 */
package com.evrirex.parentsmeeting.modules.goldshop.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GoldShopEntity;
import com.evrirex.parentsmeeting.modules.goldshop.http.GoldShopHttpResponseParser;
import com.evrirex.parentsmeeting.modules.goldshop.http.GoldShopManager;
import com.evrirex.ui.dataload.DataLoadEntity;

public class GoldShopBll extends BaseBll {
    /**
     * Sends every gold shop request; built in the constructor from the same Context passed to
     * BaseBll.
     */
    private GoldShopManager goldShopManager;
    /**
     * The one parser used by all methods; depending on the call it yields a GoldShopEntity, a
     * GiftEntity or a String.
     */
    private GoldShopHttpResponseParser courseSearchResponseParser;
    private String TAG = "GoldShopBll";

    public GoldShopBll(Context context) {
        super(context);
        goldShopManager = new GoldShopManager(context);
        courseSearchResponseParser = new GoldShopHttpResponseParser();
    }

    /**
     * 获取金币商城首页数据
     *
     * @param dataLoadEntity
     * @param shopGiftCallBack
     */
    public void getGoldShopGift(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack shopGiftCallBack) {
        UserBll userBll = UserBll.getInstance();
        // The result is dereferenced without a null check, so a user must be loaded before this
        // method is called.
        MyUserInfoEntity myUserInfoEntity = userBll.getMyUserInfoEntity();
        goldShopManager.getGoldShopGift(myUserInfoEntity.getEnstuId(), new HttpCallBack(dataLoadEntity) {
            // Error and failure run the default handling and end in onDataFail, so shopGiftCallBack
            // hears about them as well as about a successful, non-empty page.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                shopGiftCallBack.onDataFail(0, "");
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                GoldShopEntity courseSearchEntity = courseSearchResponseParser.parserGoldShopGiftResult(responseEntity);
                // Only both lists being null counts as empty; then dataIsEmpty is posted and
                // shopGiftCallBack gets no call at all. If either list is present, even with no
                // items, the entity goes to onDataSucess.
                if (null == courseSearchEntity.getMagicCardList() && null == courseSearchEntity.getMaterialList()) {
                    postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                } else {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    shopGiftCallBack.onDataSucess(courseSearchEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                shopGiftCallBack.onDataFail(0, "");
            }
        });
    }

    /**
     * 分类获取金币商城礼物数据
     *
     * @param shopGiftCallBack
     */
    public void getGoldShopGiftByType(String materiaKind, String level, int page, final boolean isLoadMore,
                                      final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack shopGiftCallBack) {
        // Unlike getGoldShopGift, the error and failure overrides skip the super calls, so the
        // inherited HttpCallBack handling does not run and onDataFail(0, "") is the only report.
        goldShopManager.getGoldShopGiftList(materiaKind, level, page, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                shopGiftCallBack.onDataFail(0, "");
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                GoldShopEntity courseSearchEntity = courseSearchResponseParser.parserGoldShopGiftList(responseEntity);
                // isEmpty from BaseBll is given the DataLoadEntity along with the gift list; a
                // non-empty list goes out with isLoadMore unchanged, so the callback gets the same
                // flag the caller passed for this page.
                if (!isEmpty(courseSearchEntity.getGiftAdapterList(), dataLoadEntity)) {
                    shopGiftCallBack.onDataSucess(courseSearchEntity, isLoadMore);
                } else {
                    shopGiftCallBack.onDataFail(0, "");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                shopGiftCallBack.onDataFail(0, "");
            }
        });
    }


    /**
     * 获取商品详情
     *
     * @param shopGiftCallBack
     */
    public void getGiftDetail(String giftId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack shopGiftCallBack) {
        // No failure reaches shopGiftCallBack here: error and failure only run the inherited
        // HttpCallBack handling, and an empty parsed gift is dropped without any callback.
        goldShopManager.getGiftDetail(giftId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                GiftEntity courseSearchEntity = courseSearchResponseParser.parserGiftDetail(responseEntity);
                if (!isEmpty(courseSearchEntity, dataLoadEntity)) {
                    shopGiftCallBack.onDataSucess(courseSearchEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * 兑换商品
     *
     * @param giftId
     * @param dataLoadEntity
     * @param shopGiftCallBack
     */
    public void exChangeGift(String giftId, String name, String address, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack shopGiftCallBack) {
        UserBll userBll = UserBll.getInstance();
        MyUserInfoEntity myUserInfoEntity = userBll.getMyUserInfoEntity();
        // The only request here built with the two-argument HttpCallBack constructor. Every
        // outcome reaches the callback: the server's error message, the failure message, or the
        // fixed "兑换异常，请联系客服" text when the parsed result is empty.
        goldShopManager.exChangeGift(myUserInfoEntity.getEnstuId(), giftId, name, address, new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                shopGiftCallBack.onDataFail(0, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String courseSearchEntity = courseSearchResponseParser.parserExChangeGift(responseEntity);
                if (!isEmpty(courseSearchEntity, dataLoadEntity)) {
                    shopGiftCallBack.onDataSucess(courseSearchEntity);
                } else {
                    shopGiftCallBack.onDataFail(0, "兑换异常，请联系客服");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                shopGiftCallBack.onDataFail(0, msg);
            }
        });

    }

    /**
     * 获取礼品兑换记录
     *
     * @param page
     * @param isLoadMore
     * @param dataLoadEntity
     * @param shopGiftCallBack
     */
    public void exChangeGiftRecord(int page, final boolean isLoadMore, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack shopGiftCallBack) {
        // Paged like getGoldShopGiftByType: page goes to the manager and isLoadMore comes back
        // with the result. Unlike that method, error and failure still run the inherited handling
        // before onDataFail.
        goldShopManager.exChangeGiftRecord(page, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                shopGiftCallBack.onDataFail(0, "");
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                GoldShopEntity courseSearchEntity = courseSearchResponseParser.parserExchangeRecord(responseEntity);
                // An empty record list ends in onDataFail, like error and failure.
                if (!isEmpty(courseSearchEntity.getMaterialList(), dataLoadEntity)) {
                    shopGiftCallBack.onDataSucess(courseSearchEntity, isLoadMore);
                } else {
                    shopGiftCallBack.onDataFail(0, "");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                shopGiftCallBack.onDataFail(0, "");
            }
        });
    }

    /**
     * 使用魔法卡
     *
     * @param cardId
     * @param dataLoadEntity
     * @param shopGiftCallBack
     */
    public void useGiftCard(String cardId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack shopGiftCallBack) {
        UserBll userBll = UserBll.getInstance();
        MyUserInfoEntity myUserInfoEntity = userBll.getMyUserInfoEntity();
        // The response body is never parsed; success alone yields the fixed "成功使用魔法卡" message. On
        // error or failure shopGiftCallBack is not called. webDataSuccess is posted on all three
        // paths, and the failure text is shown as a toast through the inherited mContext.
        goldShopManager.useGiftCard(myUserInfoEntity.getEnstuId(), cardId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                shopGiftCallBack.onDataSucess("成功使用魔法卡");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XESToastUtils.showToast(mContext, msg);
            }
        });
    }
}
