/*
 * Loads the secondary cart course list and submits the courses chosen on it. getCourseList
 * requests one page of courses described by a RequestListBody, parses the response and updates the
 * loading view. init stores a main course and its promotion, which subCheck reads to build the
 * promotion fields of the check request. That request also carries the cart ids of the first-level
 * selection and the keys of the second-level selection; without init, the promotion fields are
 * passed as null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.http.CartSecondPagerHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.http.CartSecondPagerHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartSecondPagerBll extends BaseBll {

    private CartSecondPagerHttpManager cartSecondPagerHttpManager;
    private CartSecondPagerHttpResponseParser cartSecondPagerHttpResponseParser;

    /**
     * Set by init and null until then; read only by subCheck.
     */
    private CartCourseEntity mainCourseEntity;

    private CartPromotionInfoEntity mainPromotionEntity;

    public void init(CartCourseEntity mainCourseEntity, CartPromotionInfoEntity mainPromotionEntity) {
        this.mainCourseEntity = mainCourseEntity;
        this.mainPromotionEntity = mainPromotionEntity;
    }


    public CartSecondPagerBll(Context context) {
        super(context);
        cartSecondPagerHttpManager = new CartSecondPagerHttpManager(context);
        cartSecondPagerHttpResponseParser = new CartSecondPagerHttpResponseParser();
    }

    public void getCourseList(final RequestListBody requestListBody, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        cartSecondPagerHttpManager.getCourseList(requestListBody, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A response that parses to null is reported through onDataFail with the
                // response's status and message.
                CartSecondListEntity cartSecondListEntity = cartSecondPagerHttpResponseParser.cartListParser(responseEntity);
                if (callBack != null) {
                    if (cartSecondListEntity != null) {
                        // The callback gets the parsed list together with the page number that was
                        // requested.
                        callBack.onDataSucess(cartSecondListEntity, requestListBody.curPage);
                    } else {
                        callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                }
                if (dataLoadEntity != null) {
                    // Only an empty first page shows the empty state; an empty later page, for
                    // example page 2 with no items, counts as success.
                    if (requestListBody.curPage == 1 && (cartSecondListEntity == null || ListUtil.isEmpty(cartSecondListEntity.getList()))) {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    } else {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError(msg));
                }
                if (callBack != null) {
                    // A network failure reports code 0 along with the failure message.
                    callBack.onDataFail(0, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                }
                if (callBack != null) {
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    public void subCheck(List<CartCourseEntity> fstCheckedList, List<CartCourseEntity> secCheckedList, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {

        String promotionEleKey = null;
        String promotionEleVal = null;
        String promotionInfo = null;
        String ruleId = null;

        if (mainCourseEntity != null) {
            // Keys join the product id and the class id with a dash, so product 101 and class 7
            // give "101-7".
            promotionEleKey = mainCourseEntity.getProductId() + "-" + mainCourseEntity.getClassId();
        }
        if (mainPromotionEntity != null) {
            promotionEleVal = String.valueOf(mainPromotionEntity.getPromotionId());
            promotionInfo = String.valueOf(mainPromotionEntity.getPromotionType());
            ruleId = String.valueOf(mainPromotionEntity.getRuleId());
        }

        List<String> promotionEleKeyList = new ArrayList<>();
        // Second-level courses are sent as product-class keys, while first-level courses are sent
        // by cart id.
        for (int i = 0; i < ListUtil.size(secCheckedList); i++) {
            CartCourseEntity cartCourseEntity = secCheckedList.get(i);
            promotionEleKeyList.add(cartCourseEntity.getProductId() + "-" + cartCourseEntity.getClassId());
        }

        List<String> cartIdList = new ArrayList<>();

        for (int i = 0; i < ListUtil.size(fstCheckedList); i++) {
            CartCourseEntity cartCourseEntity = fstCheckedList.get(i);
            cartIdList.add(cartCourseEntity.getCartId());
        }

        // Loading starts only after both lists are built.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        cartSecondPagerHttpManager.check(cartIdList, promotionEleKeyList, promotionEleKey, promotionInfo, promotionEleVal, ruleId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (callBack != null) {
                    // The raw response JSON is passed on without parsing.
                    callBack.onDataSucess(responseEntity.getJsonObject());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    // Both failure paths show the generic error state without a message and report
                    // the failure to the callback.
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (callBack != null) {
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });

    }

    /**
     * Request fields filled by the caller for getCourseList; curPage must be set, since the
     * success handler reads it to decide whether to show the empty state.
     */
    public static class RequestListBody {
        public int curPage;
        public int perPage;
        public List<String> checkedList;
        public HashMap<String, String> filterParams;
        public String courseId;
        public String classId;
        public String promotionId;
        public String ruleId;
        public String promotionType;
    }

}
