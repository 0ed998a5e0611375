/*
 * Turns course-cart actions (add, list, count, remove, check, clean expired, pay check) into HTTP
 * requests and reports the outcome. Each public method first builds request parameters from the
 * cart entries it is given, mostly their cart ids, and then calls CourseCartHttpManager with an
 * anonymous HttpCallBack. On success the callback uses CourseCartHttpResponseParser to turn the
 * response into an entity where needed. It then reports back in two ways: loading-state events
 * through postDataLoadEvent on the optional DataLoadEntity, and the result or failure through the
 * optional AbstractBusinessDataCallBack. Every method returns before its request finishes, so
 * results arrive only through the callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.AddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartListParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.http.CourseCartHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.http.CourseCartHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车业务类
 */

public class CourseCartBll extends BaseBll {
    /**
     * Sends every cart request; it is created once in the constructor and shared by all methods.
     */
    private CourseCartHttpManager courseCartHttpManager;

    /**
     * Converts successful responses into AddCartEntity, CartListParserResult, CartCheckEntity or
     * CartVerifyResultEntity. It holds no request state, so one instance serves all calls.
     */
    private CourseCartHttpResponseParser courseCartHttpResponseParser;


    /**
     * Both helpers are built here, so they are non-null before any public method runs.
     */
    public CourseCartBll(Context context) {
        super(context);

        courseCartHttpManager = new CourseCartHttpManager(context);
        courseCartHttpResponseParser = new CourseCartHttpResponseParser();


    }


    /**
     * Sends one AddCartBody per course. The begin-loading event is gated on showLoading, but the
     * success and error events of the request itself are posted whenever dataLoadEntity is
     * non-null. The pub argument supplies one parent id shared by all bodies.
     */
    public void addCourseToCart(List<CartCourseEntity> courses, CartCourseEntity pub, Integer promotionId, Integer promotionType, final DataLoadEntity dataLoadEntity,
                                final boolean showLoading, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            if (showLoading) {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }
        }
        // A null or empty list sends no request: the callback gets code 0 with a message, and an
        // error event follows only when loading was shown.
        if (ListUtil.isEmpty(courses)) {
            if (callBack != null) {
                callBack.onDataFail(0, "参数有误");
            }
            if (dataLoadEntity != null && showLoading) {
                postDataLoadEvent(dataLoadEntity.webDataError());
            }
            return;
        }
        // Sized to courses so there is exactly one body per course, in the same order.
        List<AddCartBody> list = new ArrayList<>(courses.size());
        for (CartCourseEntity entity : courses) {
            AddCartBody body = new AddCartBody();
            // Joins product and class id with a dash, e.g. product 101 and class 7 give "101-7".
            body.productId = String.valueOf(entity.getProductId() + "-" + entity.getClassId());
            // Without pub, parentProductId stays null on every body.
            if (pub != null) {
                body.parentProductId = String.valueOf(pub.getProductId());
            }
            // The same promotion pair, which may be null, goes on every body in the request.
            body.promotionId = promotionId;
            body.promotionType = promotionType;
            list.add(body);
        }
        courseCartHttpManager.addToCart(list, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parsed entity goes to the callback before the success event is posted.
                AddCartEntity resultEntity = courseCartHttpResponseParser.parseAddCartResult(responseEntity);
                if (callBack != null) {
                    callBack.onDataSucess(resultEntity);
                }

                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The superclass handling runs first, then this method's own reporting.
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    // A network failure reports an empty message, while onPmError below passes the
                    // server's error message.
                    callBack.onDataFail(0, "");
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, responseEntity.getErrorMsg());
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }
        });

    }

    /**
     * 获取购物车数据
     *
     * @param currentData 当前本地数据
     * @param callBack
     */
    public void getCartList(List<CartCourseEntity> currentData, final DataLoadEntity dataLoadEntity, final boolean showLoading, final AbstractBusinessDataCallBack callBack) {
        // Unlike addCourseToCart, every loading event in this method, including the end events, is
        // gated on showLoading.
        if (dataLoadEntity != null) {
            if (showLoading) {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }
        }
        // Each local entry contributes its cart id, in list order. A null currentData sends an
        // empty id list instead of skipping the request.
        List<String> cartIds = new ArrayList<>();
        if (currentData != null) {
            for (CartCourseEntity entity : currentData) {
                cartIds.add(entity.getCartId());
            }
        }
        courseCartHttpManager.getCartList(cartIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CartListParserResult result = courseCartHttpResponseParser.cartListParser(responseEntity);
                // A null parse result counts as failure: the callback gets code 0 with an empty
                // message, and the view gets dataIsEmpty rather than an error.
                if (result != null) {
                    if (callBack != null) {
                        callBack.onDataSucess(result);
                    }

                    if (showLoading && dataLoadEntity != null) {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onDataFail(0, "");
                    }
                    if (showLoading && dataLoadEntity != null) {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    // Here the failure message from the network layer is passed through unchanged.
                    callBack.onDataFail(0, msg);
                }
                if (showLoading && dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
                if (showLoading && dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }
        });

    }

    /**
     * Posts no loading events. The callback must be non-null, since the success path calls it
     * unchecked and without a parsed count. The failure and error paths only run the default
     * handling, so the callback hears nothing on failure.
     */
    public void getCartCount(final AbstractBusinessDataCallBack callBack) {
        courseCartHttpManager.getCartCount(new HttpCallBack() {
            // Success is signalled with the no-argument onDataSucess.
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // todo 解析购物车数量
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
     * A null or empty list returns at once, with no request, no loading event and no callback.
     */
    public void removeCartCourses(List<CartCourseEntity> removeEntities, DataLoadEntity dataLoadEntity, AbstractBusinessDataCallBack callBack) {
        if (ListUtil.size(removeEntities) <= 0) {
            return;
        }
        //删除购物车请求，包含父购物车id和普通课程购物车id
        List<String> ids = null, parentIds = null;
        for (CartCourseEntity entity : removeEntities) {
            // Entries with child courses go to parentIds and all others to ids. Each list is
            // created only when its first entry arrives, so a kind with no entries reaches
            // editCart as null. Example: one package with two children plus one plain course gives
            // parentIds = [package cart id] and ids = [plain cart id].
            if (ListUtil.size(entity.getChildrenCourseList()) > 0) {
                //todo 是否为订单课程？？？
                if (parentIds == null) {
                    parentIds = new ArrayList<>();
                }
                parentIds.add(String.valueOf(entity.getCartId()));
            } else {
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                ids.add(String.valueOf(entity.getCartId()));
            }
        }
        // Both lists go out in a single request.
        editCart(ids, parentIds, dataLoadEntity, callBack);
    }

    /**
     * Always posts begin-loading, as it has no showLoading flag. On success the view event comes
     * before the callback, and the callback receives the raw ResponseEntity.
     */
    private void editCart(List<String> ids, List<String> parentIds, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        courseCartHttpManager.editCart(ids, parentIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (callBack != null) {
                    //todo 定义新的成功接受实体
                    callBack.onDataSucess(responseEntity);
                }


            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 校验购物车中选中的课程，每个父课程与其选中的子课程为一组
     *
     * @param cartCourseEntities
     * @param dataLoadEntity
     * @param callBack
     */
    public void checkCart(List<CartCourseEntity> cartCourseEntities, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {

        // The list must be non-null, since it is iterated without a check. Begin-loading is posted
        // before any grouping is done.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // Each kept entry yields one group: its own cart id first, then the cart ids of those of
        // its children that are also in the given list.
        ArrayList<ArrayList<String>> cartIds = new ArrayList<>();
        for (CartCourseEntity entity : cartCourseEntities) {
            // 条目类型 12 不参与校验
            if (entity == null || entity.getItemType() == 12) {
                continue;
            }
            List<CartCourseEntity> cs = entity.getChildrenCourseList();
            ArrayList<String> ids = new ArrayList<>();
            ids.add(entity.getCartId());
            if (cs != null) {
                for (CartCourseEntity c : cs) {
                    // Membership is decided by List.contains, i.e. by the entities' equals. A
                    // selected child still forms its own group in a later pass unless it is
                    // skipped above. Example: for the list [P, A], where P has children A and B, P
                    // gives [P, A] and A gives its own group [A].
                    if (cartCourseEntities.contains(c)) {
                        ids.add(c.getCartId());
                    }
                }
            }
            cartIds.add(ids);
        }

        courseCartHttpManager.checkCart(cartIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The success event is posted before parsing, so a null parse result still shows
                // the success state while the callback gets a failure.
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                CartCheckEntity checkEntity = courseCartHttpResponseParser.parseCheckEntity(responseEntity);
                if (checkEntity != null) {
                    if (callBack != null) {
                        callBack.onDataSucess(checkEntity);
                    }

                } else {
                    if (callBack != null) {
                        callBack.onDataFail(0, "");
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }
        });
    }

    /**
     * 清理购物车中过期的课程
     *
     * @param expireDatas
     * @param dataLoadEntity
     * @param callBack
     */
    public void cleanExpireCourse(List<CartCourseEntity> expireDatas, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // A null or empty list returns silently. This method never posts begin-loading, only the
        // end events.
        if (ListUtil.size(expireDatas) <= 0) {
            return;
        }

        // Only cart ids are sent, in list order.
        List<String> ids = new ArrayList<>();
        for (CartCourseEntity entity : expireDatas) {
            ids.add(entity.getCartId());
        }

        courseCartHttpManager.cleanExpireCarts(ids, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (callBack != null) {
                    // The success callback carries no data.
                    callBack.onDataSucess();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }
        });
    }

    /**
     * 获取cartIds 提供支付前的验证
     *
     * @param weicourseId
     * @param cartCourseEntities
     * @param dataLoadEntity
     * @param callBack
     */
    public void goPay(String weicourseId, List<CartCourseEntity> cartCourseEntities, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // Begin-loading is posted before the id string is built.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // Builds a comma-joined id string. For example, ids "a" and "b" build "a,b," and the
        // trailing comma is then removed.
        StringBuilder cartIds = new StringBuilder();
        // ListUtil.size is used for the bound, so a null list yields zero iterations and an empty
        // id string.
        int size = ListUtil.size(cartCourseEntities);
        for (int i = 0; i < size; i++) {
            CartCourseEntity c = cartCourseEntities.get(i);
            String cartId = c.getCartId();
            cartIds.append(cartId);
            cartIds.append(",");
        }
        // With an empty list the builder is "" and nothing is deleted. With a single id "a" the
        // builder is "a," and lastIndexOf returns 1, so the comma goes.
        if (cartIds.lastIndexOf(",") > 0) {
            cartIds.deleteCharAt(cartIds.length() - 1);
        }
        // weicourseId is forwarded unchanged together with the joined ids.
        courseCartHttpManager.goPay(weicourseId, cartIds.toString(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                // The verify result goes to the callback as parsed, without a null check.
                CartVerifyResultEntity resultEntity = courseCartHttpResponseParser.parseVerifyResult(responseEntity);
                if (callBack != null) {
                    callBack.onDataSucess(resultEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    // All three outcomes post webDataSuccess, so the view's loading state always
                    // ends the same way and failures reach only the callback.
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (callBack != null) {
                    // A server error passes its status and message through. A network failure
                    // below passes code 0 and the network message.
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, msg);
                }
            }
        });
    }

    /**
     * 添加购物车的body
     */
    public static final class AddCartBody {
        // 商品id
        public String productId;

        // 父商品id/套餐id/主课id
        public String parentProductId;

        /**
         * A nullable Integer, copied from the addCourseToCart argument onto every body.
         */
        public Integer promotionId;

        /**
         * Copied onto every body in the same way as promotionId.
         */
        public Integer promotionType;

    }
}
