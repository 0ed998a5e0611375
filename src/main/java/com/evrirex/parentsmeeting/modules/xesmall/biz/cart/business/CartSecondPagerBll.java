/*
 * Loads the paged course lists for a cart's second page and checks the cart against the chosen
 * products, all through one HTTP manager. List responses go through the response parser into a
 * CartSecondListEntity. Each outcome is reported twice: as a load-state event when a
 * DataLoadEntity is given, and to the data callback when one is given. Each request posts a
 * loading event before it is sent. init supplies the main course and promotion that subCheck
 * reads. Without init, those request fields stay null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartSecondListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http.CartSecondPagerHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http.CartSecondPagerHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartSecondPagerBll extends BaseBll {

    private CartSecondPagerHttpManager cartSecondPagerHttpManager;
    private CartSecondPagerHttpResponseParser cartSecondPagerHttpResponseParser;
    /**
     * Set only by init and read only by subCheck, which builds the main product key and promotion
     * fields from them.
     */
    private CartCourseEntity mainCourseEntity;
    private CartPromotionInfoEntity mainPromotionEntity;

    public CartSecondPagerBll(Context context) {
        super(context);
        this.cartSecondPagerHttpManager = new CartSecondPagerHttpManager(context);
        this.cartSecondPagerHttpResponseParser = new CartSecondPagerHttpResponseParser();
    }

    /**
     * Only stores the references and may be called again to replace them. Passing null leaves the
     * matching subCheck parameters null.
     */
    public void init(CartCourseEntity mainCourseEntity, CartPromotionInfoEntity mainPromotionEntity) {
        this.mainCourseEntity = mainCourseEntity;
        this.mainPromotionEntity = mainPromotionEntity;
    }

    /**
     * Request settings handed to the HTTP manager for both list calls. curPage is also passed back
     * to the success callback and decides whether an empty result shows the empty state.
     */
    public static class RequestListBody {
        public String courseId;
        public String classId;
        public String promotionId;
        public String promotionType;
        public String ruleId;
        public int curPage;
        public int perPage;
        public HashMap<String, String> filterParams;
        public List<String> checkedList;
    }

    /**
     * Flow: post the loading event, send the request, then on success parse, notify the callback
     * and post exactly one final load-state event. Failure and error paths post an error state and
     * report onDataFail.
     */
    public void getCourseList(final RequestListBody body, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack businessDataCallBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        cartSecondPagerHttpManager.getCourseList(body, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parser may return null; the callback then gets onDataFail with the server's
                // status and message, even though the HTTP call succeeded.
                CartSecondListEntity entity = cartSecondPagerHttpResponseParser.cartListParser(responseEntity);
                if (businessDataCallBack != null) {
                    if (entity != null) {
                        businessDataCallBack.onDataSucess(entity, body.curPage);
                    } else {
                        businessDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                }
                if (dataLoadEntity != null) {
                    // Only the first page can produce the empty state. For example, curPage 1 with
                    // a null entity or empty list gives dataIsEmpty, while curPage 2 with an empty
                    // list gives webDataSuccess, so rows already loaded stay on screen.
                    if (body.curPage == 1 && (entity == null || XesEmptyUtils.isEmpty(entity.getList()))) {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    } else {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The base handling runs first, before this page's own state and callback updates.
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError(msg));
                }
                if (businessDataCallBack != null) {
                    // A transport failure carries no server status, so 0 stands as the status code
                    // alongside the message.
                    businessDataCallBack.onDataFail(0, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                }
                if (businessDataCallBack != null) {
                    businessDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });

    }

    /**
     * Same handling as getCourseList, step for step; only the manager method, and so the endpoint,
     * differs.
     */
    public void getCourseSubCommonList(final RequestListBody body, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack businessDataCallBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        cartSecondPagerHttpManager.getCourseSubCommonList(body, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CartSecondListEntity entity = cartSecondPagerHttpResponseParser.cartListParser(responseEntity);
                if (businessDataCallBack != null) {
                    if (entity != null) {
                        businessDataCallBack.onDataSucess(entity, body.curPage);
                    } else {
                        businessDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                }
                if (dataLoadEntity != null) {
                    if (body.curPage == 1 && (entity == null || XesEmptyUtils.isEmpty(entity.getList()))) {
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
                if (businessDataCallBack != null) {
                    businessDataCallBack.onDataFail(0, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                }
                if (businessDataCallBack != null) {
                    businessDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });

    }

    /**
     * 校验购物车与所选商品
     *
     * @param cartList             购物车条目
     * @param productList          所选商品
     * @param dataLoadEntity
     * @param businessDataCallBack
     */
    public void subCheck(List<CartCourseEntity> cartList, List<CartCourseEntity> productList, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack businessDataCallBack) {
        // The main course goes out as a productId-classId key, so product 12 with class 34 becomes
        // "12-34". It stays null when init was not given a course.
        String productId = null;
        if (this.mainCourseEntity != null) {
            productId = this.mainCourseEntity.getProductId() + "-"
                    + this.mainCourseEntity.getClassId();
        }
        String promotionType = null;
        String promotionId = null;
        String ruleId = null;
        // Promotion id, type and rule are sent as strings, all three together or none, depending
        // on whether init supplied a promotion.
        if (this.mainPromotionEntity != null) {
            promotionId = String.valueOf(this.mainPromotionEntity.getPromotionId());
            promotionType = String.valueOf(this.mainPromotionEntity.getPromotionType());
            ruleId = String.valueOf(this.mainPromotionEntity.getRuleId());
        }
        List<String> rProductList = new ArrayList<>();
        // Each selected product becomes a key in the same productId-classId format as the main
        // course, kept in list order.
        for (int i = 0; i < XesEmptyUtils.size(productList); i++) {
            CartCourseEntity entity = productList.get(i);
            rProductList.add(entity.getProductId() + "-"
                    + entity.getClassId());
        }
        List<String> cartIdList = new ArrayList<>();
        for (int i = 0; i < XesEmptyUtils.size(cartList); i++) {
            // Cart entries are identified to the server by cart id alone, unlike selected
            // products.
            cartIdList.add(cartList.get(i).getCartId());
        }
        // The loading event is posted only after the request lists are built, just before the call
        // goes out.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        cartSecondPagerHttpManager.check(cartIdList, rProductList, productId, promotionType, promotionId, ruleId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (businessDataCallBack != null) {
                    // The raw JSON object is handed over unparsed; the caller must read the check
                    // result from it. No page number is passed here, unlike the list loaders.
                    businessDataCallBack.onDataSucess(responseEntity.getJsonObject());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    // Unlike the list loaders, the error state carries no message, so the failure
                    // text reaches only the callback.
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (businessDataCallBack != null) {
                    businessDataCallBack.onDataFail(0, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (businessDataCallBack != null) {
                    // Server-side errors pass the response's own status and message, so the caller
                    // can tell them apart from the 0 status of a transport failure.
                    businessDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }
}
